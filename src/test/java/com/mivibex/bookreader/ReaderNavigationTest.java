package com.mivibex.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivibex.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReaderNavigationTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void mediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(7000, 0));
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The launcher, then the reader it starts. */
    private MainActivity start() {
        if (controller != null) controller.pause().stop().destroy();
        controller = TestReader.launch();
        return controller.get();
    }

    /** A finger drag across most of the pager's width: leftwards for the next page. */
    private void swipe(MainActivity r, boolean next) {
        float w = r.pager.getWidth(), y = r.pager.getHeight() / 2f;
        float from = next ? w * 0.9f : w * 0.1f, to = next ? w * 0.1f : w * 0.9f;
        long t0 = SystemClock.uptimeMillis();
        r.pager.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 4; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            r.pager.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, y, 0));
        }
        r.pager.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** What the reader shows: the page number, and the page of the fragment laid out at the pager's current item. */
    private String shown(MainActivity r) {
        String number = ((TextView) r.findViewById(ViewIds.page_number)).getText().toString();
        for (int i = 0; i < r.pager.getChildCount(); i++) {
            View child = r.pager.getChildAt(i);
            if (child.getLeft() == r.pager.getCurrentItem() * r.pager.getWidth()) {
                for (android.app.Fragment f : r.getFragmentManager().getFragments()) {
                    if (f.getView() == child && ((ImageView) ((ViewGroup) child).getChildAt(0)).getDrawable() != null) {
                        return number + " image " + ((PageFragment) f).page;
                    }
                }
            }
        }
        return number + " no image";
    }

    @Test
    public void swipingShowsNextAndPreviousPagesAndWrapsAround() {
        MainActivity r = start();
        assertEquals("1 image 1", shown(r));
        swipe(r, true);
        assertEquals("2 image 2", shown(r));
        swipe(r, false);
        swipe(r, false);
        assertEquals("8 image 8", shown(r));
        swipe(r, true);
        assertEquals("1 image 1", shown(r));
    }

    @Test
    public void theReaderReopensOnTheLastPageInView() {
        swipe(start(), true);
        swipe(controller.get(), true);
        assertEquals("3 image 3", shown(start()));
    }

    /** The texts the wheel draws, top to bottom. */
    private List<String> wheelShows(WheelView wheel) {
        final List<String> texts = new ArrayList<>();
        wheel.draw(new Canvas() {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                texts.add(text.subSequence(start, end).toString());
            }
        });
        return texts;
    }

    private void drag(View wheel, float fromY, float toY) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void pageJumpListsTitlesStartsAtTheCurrentOneAndJumps() {
        MainActivity r = start();
        r.findViewById(ViewIds.page_number).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        WheelView wheel = dialog.findViewById(ViewIds.wheel);
        assertEquals("[1-Cover, 3-The Fox, 6-The River]", wheelShows(wheel).toString());
        assertEquals(0, wheel.getCurrentItem());
        drag(wheel, 1000, 0); // up to its end, the last title
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals("6 image 6", shown(r));

        swipe(r, false);
        r.findViewById(ViewIds.page_number).performClick();
        assertEquals(1, wheel.getCurrentItem());
        drag(wheel, 0, 1000);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals("5 image 5", shown(r));
    }

    private void pressBack(MainActivity r) {
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backOnceShowsTheExitToastTwiceFinishes() {
        MainActivity r = start();
        pressBack(r);
        assertEquals(r.getString(StringRes.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        pressBack(r);
        assertTrue(r.isFinishing());
    }

    @Test
    public void returningAfterThreeMinutesShowsTheSplashWhichEndsByItself() {
        MainActivity r = start();
        controller.pause().stop().restart().resume();
        assertNull(shadowOf(r).getNextStartedActivity());

        controller.pause().stop();
        // the reader reads System.currentTimeMillis(), which Robolectric does not fake in app code: move the stop 3 min 1 s back
        r.pausedTime -= 3 * 60 * 1000 + 1000;
        controller.restart().resume();
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.restart().resume();
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void aCallPausesPlayingAudioAndIdleResumesIt() {
        MainActivity r = start();
        r.musicButton.performClick();
        assertTrue(r.player.isPlaying());
        ShadowTelephonyManager phone = shadowOf(r.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(r.player.isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(r.player.isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(r.player.isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(r.player.isPlaying());
        // audio the user stopped stays stopped after a call
        r.musicButton.performClick();
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(r.player.isPlaying());
    }
}
