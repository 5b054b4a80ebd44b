package com.mivibex.bookreader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivibex.bookreader.api.UserApi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's host under Robolectric (README: start command): opens the launcher activity, goes on to the
 * reader and prints what the screen shows, then the server time that the stand-in server (TestMyApp) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivibex.bookreader");
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("SCREEN " + reader.getClass().getSimpleName()
                + ": page " + ((TextView) reader.findViewById(ViewIds.page_number)).getText() + " of " + reader.pageCount
                + ", music button " + (reader.musicButton.isEnabled() ? "enabled" : "disabled")
                + ", playing " + (reader.playingPage > 0));
        System.out.println("SERVER " + MyApp.retrofit.baseUrl() + " get_time: "
                + UserApi.Companion.getUserService().getTime().blockingFirst().headers().getDate("Date"));
    }
}
