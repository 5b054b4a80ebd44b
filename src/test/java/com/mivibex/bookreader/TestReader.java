package com.mivibex.bookreader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Shared test code: the reader started from the launcher, touches on it, waits for its background work. */
final class TestReader {
    private TestReader() {
    }

    /** The launcher, then the reader it starts. */
    static ActivityController<MainActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivibex.bookreader");
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Presses at (x, y), moves to (x, y2) if that differs, lifts there. */
    static void touch(View view, float x, float y, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (y2 != y) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y2, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown page at a point given in parts of its width and height. */
    static void tap(MainActivity reader, float fx, float fy) {
        View page = reader.fragments[reader.currentPage - 1].getView();
        touch(page, fx * page.getWidth(), fy * page.getHeight(), fy * page.getHeight());
    }

    static void goTo(MainActivity reader, int page) {
        reader.pager.setCurrentItem(reader.pageCount * 100 + page - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Idles the main looper until what() gives true or non-null, for the app's background threads; fails after 10 s real time. */
    static <T> T await(Supplier<T> what) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
        }
        throw new AssertionError("waited 10 s in vain");
    }
}
