package com.mivibex.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private boolean keepsScreenOn(boolean setting) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_keep_screen", setting).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int flags = controller.get().getWindow().getAttributes().flags;
        controller.pause().stop().destroy();
        return (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void keepScreenOnFollowsTheSetting() {
        assertTrue(keepsScreenOn(true));
        assertFalse(keepsScreenOn(false));
    }

    private Intent click(ReadingSetting settings, String key) {
        Preference preference = settings.findPreference(key);
        preference.performClick(settings.getPreferenceScreen());
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        ActivityController<MainActivity> reader = Robolectric.buildActivity(MainActivity.class).setup();
        reader.get().findViewById(ViewIds.btn_setting).performClick();
        Intent intent = shadowOf(reader.get()).getNextStartedActivity();
        reader.pause().stop().destroy();
        assertEquals(ReadingSetting.class.getName(), intent.getComponent().getClassName());

        ReadingSetting settings = Robolectric.buildActivity(ReadingSetting.class, intent).setup().get();
        assertEquals(UserActivity.class.getName(), click(settings, "pref_key_unlock_click_read").getComponent().getClassName());
        assertEquals(DonateActivity.class.getName(), click(settings, "pref_key_donate").getComponent().getClassName());
        assertEquals("https://app.example/download/apk/index.html", click(settings, "pref_key_more").getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("https://app.example/policies/agreement/index.html", click(settings, "pref_key_user_agreement").getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("https://app.example/policies/privacy/index.html", click(settings, "pref_key_privacy").getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("https://app.example/help/index.html", click(settings, "pref_key_about").getStringExtra(WebActivity.EXTRA_URL));

        Preference disclaimer = ((PreferenceGroup) settings.getPreferenceScreen().getPreference(1)).getPreference(4);
        disclaimer.performClick(settings.getPreferenceScreen());
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheScrollingDisclaimer() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView text = about.findViewById(ViewIds.text_disclaimer_content);
        assertEquals(about.getString(StringRes.disclaimer_content), text.getText().toString());
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void webPageLoadsTheAddressItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.EXTRA_URL, "https://app.example/help/index.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://app.example/help/index.html", shadowOf((WebView) web.findViewById(ViewIds.web_list)).getLastLoadedUrl());
    }

    /** Starts the reader, waits for its prompt from the server and presses OK: what OK opens, or null for no prompt. */
    private Intent promptTarget(String title) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = null;
        for (int i = 0; i < 50 && dialog == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        Intent target = null;
        assertEquals(title, dialog == null ? null : shadowOf(dialog).getTitle().toString());
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            target = shadowOf(controller.get()).getNextStartedActivity();
        }
        ShadowAlertDialog.reset();
        controller.pause().stop().destroy();
        return target;
    }

    @Test
    public void serverPromptsShowOncePerMessageAndOpenTheirTarget() throws InterruptedException {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the host's clock on today's date
        MyApp.loggingEnabled = true;
        try {
            Intent download = promptTarget("More picture books");
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(Uri.parse("https://app.promptserver.example/download/bookreader-more.apk"), download.getData());

            Intent component = promptTarget("About the reader");
            assertEquals(AboutActivity.class.getName(), component.getComponent().getClassName());
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("bookreader", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            assertNull(promptTarget("Reading tips"));   // a plain message: OK just closes it
            assertNull(promptTarget(null));
        } finally {
            MyApp.loggingEnabled = false;
        }
    }
}
