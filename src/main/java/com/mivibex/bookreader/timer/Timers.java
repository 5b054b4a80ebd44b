package com.mivibex.bookreader.timer;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class Timers {

    /** The wait before another SMS code may be asked for, counted down in seconds on the main thread. */
    public static final class SmsCoolDown {
        static final int SECONDS = 60;
        private static final Handler handler = new Handler(Looper.getMainLooper());
        private static int remaining = 0;
        private static Function0 onTick;

        private static final Runnable tick = new Runnable() {
            @Override
            public void run() {
                remaining--;
                if (remaining > 0) {
                    handler.postDelayed(this, 1000);
                }
                if (onTick != null) {
                    onTick.invoke();
                }
            }
        };

        public static void start(Function0 f) {
            onTick = f;
            remaining = SECONDS;
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
            f.invoke();
        }

        public static int getRemaining() {
            return remaining;
        }

        public static void setOnTick(Function0 f) {
            onTick = f;
        }
    }
}
