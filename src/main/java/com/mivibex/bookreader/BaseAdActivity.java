package com.mivibex.bookreader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mivibex.bookreader.data.AppState;

/**
 * Activity with an ad banner in its adLayout. Ads are a stand-in here: a blank banner view, no ad network.
 */
public abstract class BaseAdActivity extends Activity {
    protected ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = (ViewGroup) findViewById(ViewIds.adLayout);
        if (adContainer != null && AppState.instance.getPaidState() == AppState.PaidState.UNKNOWN) {
            adContainer.addView(new View(this), ViewGroup.LayoutParams.MATCH_PARENT, 100);
        }
    }
}
