package com.mivibex.bookreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Splash screen (the ad stand-in shows no ad). Started by the launcher it goes on to the reader;
 * opened by the reader on its return it just ends, back to the reader.
 */
public class SplashAdActivity extends Activity {
    static final long SHOW_TIME = 2000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_splash);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                    startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
                }
                finish();
            }
        }, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
