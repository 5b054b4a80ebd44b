package com.mivibex.bookreader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends Activity {
    public static final String EXTRA_URL = "com.mivibex.taijijiaoxue.WebActivity.EXTRA_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web);
        final View progress = findViewById(ViewIds.progress_web_loading);
        WebView web = (WebView) findViewById(ViewIds.web_list);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
