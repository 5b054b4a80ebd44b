/*
 * Shows the reading preferences from an XML resource with an up arrow, and turns six entries into
 * links. One entry opens the user screen, one opens the donate screen, and four open WebActivity
 * on fixed pages; each listener returns true to mark the click as handled.
 */
package com.mivibex.bookreader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

public class ReadingSetting extends PreferenceActivity {

	public ReadingSetting() {
		new Handler();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the up arrow, whose press reaches onOptionsItemSelected as android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The preferences must be loaded before the findPreference calls below, which look up
		// entries by their string-resource keys.
		addPreferencesFromResource(FilePathRes.preference);
		// The first five lookups are used without a null check, so each of these keys must exist
		// in the preference XML.
		getPreferenceScreen().findPreference(getString(StringRes.pref_key_unlock_click_read)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				ReadingSetting.this.startActivity(new Intent(ReadingSetting.this, UserActivity.class));
				return true;
			}
		});

		getPreferenceScreen().findPreference(getString(StringRes.pref_key_donate)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				ReadingSetting.this.startActivity(new Intent(ReadingSetting.this, DonateActivity.class));
				return true;
			}
		});

		getPreferenceScreen().findPreference(getString(StringRes.pref_key_more)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent =
						new Intent(ReadingSetting.this, WebActivity.class);
				// The page to show is passed in the EXTRA_URL extra; the agreement, privacy and
				// about entries below follow the same pattern with other pages.
				intent.putExtra(WebActivity.EXTRA_URL,
						"https://app.example/download/apk/index.html");
				ReadingSetting.this.startActivity(intent);
				return true;
			}
		});

		getPreferenceScreen().findPreference(getString(StringRes.pref_key_user_agreement)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent =
						new Intent(ReadingSetting.this, WebActivity.class);
				intent.putExtra(WebActivity.EXTRA_URL,
						"https://app.example/policies/agreement/index.html");
				ReadingSetting.this.startActivity(intent);
				return true;
			}
		});

		getPreferenceScreen().findPreference(getString(StringRes.pref_key_privacy)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent =
						new Intent(ReadingSetting.this, WebActivity.class);
				intent.putExtra(WebActivity.EXTRA_URL,
						"https://app.example/policies/privacy/index.html");
				ReadingSetting.this.startActivity(intent);
				return true;
			}
		});

		// Unlike the entries above, about is looked up first and wired only if it is present, so
		// the XML may leave it out.
		Preference aboutPreference =
				getPreferenceScreen().findPreference(getString(StringRes.pref_key_about));
		if (aboutPreference != null) {
			aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent intent =
							new Intent(ReadingSetting.this, WebActivity.class);
					intent.putExtra(WebActivity.EXTRA_URL,
							"https://app.example/help/index.html");
					ReadingSetting.this.startActivity(intent);
					return true;
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is handled here, and it closes the screen; every other item goes to
		// the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
