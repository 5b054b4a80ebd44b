/*
 * Shows the about screen from activity_about, with a disclaimer text view that scrolls on its own.
 */
package com.mivibex.bookreader;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.mivibex.bookreader.R.id;
import com.mivibex.bookreader.R.layout;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layout.activity_about);
        TextView disclaimerText = (TextView) this.findViewById(id.text_disclaimer_content);
        // Lets long disclaimer text scroll inside the view itself.
        disclaimerText.setMovementMethod(new ScrollingMovementMethod());
    }
}
