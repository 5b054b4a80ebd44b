package app.common.base.util;

import android.widget.Toast;

public final class ToastUtil {

    public static void show(final int resId) {
        AppHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppHelper.context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
