/*
 * Stand-in for the Alipay security SDK's settings store (obfuscated class in
 * com.alipay.apmobilesecuritysdk.e): reads the token validity period and a biz id's last
 * access time from the SharedPreferences file "apmobilesecuritysdk". Nothing in the app
 * writes them, so by default there is no period (-1) and no access (0).
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;
import android.content.SharedPreferences;

public class h {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apmobilesecuritysdk", Context.MODE_PRIVATE);
    }

    /** Configured token validity period in ms, -1 when none. */
    public static long a(Context context) {
        return prefs(context).getLong("token_validity_period", -1L);
    }

    /** Last access time (ms) of the given biz id, 0 when never. */
    public static long h(Context context, String bizId) {
        return prefs(context).getLong("last_access_" + bizId, 0L);
    }
}
