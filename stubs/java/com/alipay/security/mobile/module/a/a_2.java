/*
 * Stand-in for the Alipay security module's string helper (obfuscated class
 * com.alipay.security.mobile.module.a.a_2): only b, the "not blank" test.
 */
package com.alipay.security.mobile.module.a;

public class a_2 {
    /** True when s has a character other than white space. */
    public static boolean b(String s) {
        return s != null && s.trim().length() > 0;
    }
}
