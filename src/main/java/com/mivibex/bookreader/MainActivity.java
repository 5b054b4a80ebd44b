package com.mivibex.bookreader;

import android.view.View;

/**
 * The reader of this app's book.
 */
public class MainActivity extends ReaderActivity {

    @Override
    public void onPurchased() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
