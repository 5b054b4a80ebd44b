package com.mivibex.bookreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReaderStartTest {

    @Test
    public void launcherOpensTheReaderOnPageOne() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivibex.bookreader");
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity reader = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(8, reader.pageCount);
        assertEquals("1", ((TextView) reader.findViewById(ViewIds.page_number)).getText().toString());
        assertEquals(8 * 100, reader.pager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    @Test
    public void helpOverlayShowsOnTheFirstStartOnly() {
        ActivityController<MainActivity> controller = TestReader.launch();
        View help = controller.get().findViewById(ViewIds.help_mask);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        controller.pause().stop().destroy();

        controller = TestReader.launch();
        assertEquals(View.GONE, controller.get().findViewById(ViewIds.help_mask).getVisibility());
        controller.pause().stop().destroy();
    }

    /** Android 10 and newer: the hardware serial is refused to ordinary apps. */
    @Implements(Build.class)
    public static class SerialRefusedBuild extends ShadowBuild {
        @Implementation
        protected static String getSerial() {
            throw new SecurityException("getSerial: The user has no READ_PRIVILEGED_PHONE_STATE");
        }
    }

    @Test
    @Config(shadows = SerialRefusedBuild.class)
    public void readerStartsWhenTheSerialIsRefused() {
        ActivityController<MainActivity> controller = TestReader.launch();
        assertEquals("1", ((TextView) controller.get().findViewById(ViewIds.page_number)).getText().toString());
        controller.pause().stop().destroy();
    }
}
