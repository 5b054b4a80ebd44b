package com.mivibex.bookreader;

import android.widget.TextView;

import com.mivibex.bookreader.api.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host under Robolectric (README: start command): opens the launcher activity, goes on to the
 * reader and prints what the screen shows, then the server time that the stand-in server (TestMyApp) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        MainActivity reader = TestReader.launch().get();
        System.out.println("SCREEN " + reader.getClass().getSimpleName()
                + ": page " + ((TextView) reader.findViewById(ViewIds.page_number)).getText() + " of " + reader.pageCount
                + ", music button " + (reader.musicButton.isEnabled() ? "enabled" : "disabled")
                + ", playing " + (reader.playingPage > 0));
        System.out.println("SERVER " + MyApp.retrofit.baseUrl() + " get_time: "
                + UserApi.Companion.getUserService().getTime().blockingFirst().headers().getDate("Date"));
    }
}
