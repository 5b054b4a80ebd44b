/*
 * Stand-in for the Alipay security SDK's error logger (obfuscated class
 * com.alipay.apmobilesecuritysdk.c.a_2): logs the throwable.
 */
package com.alipay.apmobilesecuritysdk.c;

import android.util.Log;

public class a_2 {
    public static void a(Throwable t) {
        Log.w("apmobilesecuritysdk", "error", t);
    }
}
