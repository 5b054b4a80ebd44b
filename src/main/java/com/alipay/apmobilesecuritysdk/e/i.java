/*
 * Keeps process-wide identity strings in the static fields a to e, plus a map of token entries
 * keyed by "apdidTokenCache" followed by a biz id, all starting empty. The a(...) overloads fill
 * the fields from a b_2 or c_2 object. g() copies them back into a new c_2, and h() empties the
 * map and every field.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class i {
    public static String a = "";
    public static String b = "";
    public static String c = "";
    public static String d = "";
    public static String e = "";
    public static Map<String, String> f = new HashMap<String, String>();

    /**
     * Returns the stored token only when a_2.b accepts it. A missing key or a rejected value both
     * give "".
     */
    public static synchronized String a(String bizId) {
        String actualKey = "apdidTokenCache" + bizId;
        if (f.containsKey(actualKey)) {
            String cachedToken = f.get(actualKey);
            if (com.alipay.security.mobile.module.a.a_2.b(cachedToken)) {
                return cachedToken;
            }
        }
        return "";
    }

    public static synchronized void a() {
    }

    /**
     * Copies only a, b and c; d and e keep their old values, and a null argument changes nothing.
     */
    public static synchronized void a(final b_2 basicDeviceInfo) {
        if (basicDeviceInfo != null) {
            i.a = basicDeviceInfo.a;
            i.b = basicDeviceInfo.b;
            i.c = basicDeviceInfo.c;
        }
    }

    public static synchronized void a(final c_2 deviceInfoSnapshot) {
        if (deviceInfoSnapshot != null) {
            i.a = deviceInfoSnapshot.a;
            i.b = deviceInfoSnapshot.b;
            i.d = deviceInfoSnapshot.d;
            i.e = deviceInfoSnapshot.e;
            i.c = deviceInfoSnapshot.c;
        }
    }

    public static synchronized void a(String bizId, final String deviceInfo) {
        String tokenKey = "apdidTokenCache" + bizId;
        if (f.containsKey(tokenKey)) {
            f.remove(tokenKey);
        }
        f.put(tokenKey, deviceInfo);
    }

    /**
     * True when the time from h.h lies within the period on either side of now, because the
     * difference is taken as absolute. With the one-day default, a time 23 hours old gives true
     * and one 25 hours old gives false. A negative or failing h.a keeps the default, and a failing
     * h.h is logged and gives false.
     */
    public static synchronized boolean a(Context context, String bizId) {
        // falls back to one day when no valid period is configured
        long validityPeriod = 86400000L;
        try {
            long config = h.a(context);
            if (config >= 0L) {
                validityPeriod = config;
            }
        } catch (Throwable th) {
        }
        try {
            long lastAccessTime = h.h(context, bizId);
            if (Math.abs(System.currentTimeMillis() - lastAccessTime) < validityPeriod) {
                return true;
            }
        } catch (Throwable th2) {
            com.alipay.apmobilesecuritysdk.c.a_2.a(th2);
        }
        return false;
    }

    public static synchronized String b() {
        return i.a;
    }

    public static void b(String value) {
        i.a = value;
    }

    public static synchronized String c() {
        return i.b;
    }

    public static void c(String value) {
        i.b = value;
    }

    public static synchronized String d() {
        return i.d;
    }

    /**
     * d(String) writes field c, which f() returns. Likewise e(String) writes d and f(String)
     * writes e.
     */
    public static void d(String value) {
        i.c = value;
    }

    public static synchronized String e() {
        return i.e;
    }

    public static void e(String value) {
        i.d = value;
    }

    public static synchronized String f() {
        return i.c;
    }

    public static void f(String value) {
        i.e = value;
    }

    public static synchronized c_2 g() {
        return new c_2(i.a, i.b, i.c, i.d, i.e);
    }

    public static synchronized void h() {
        f.clear();
        i.a = "";
        i.b = "";
        i.d = "";
        i.e = "";
        i.c = "";
    }
}
