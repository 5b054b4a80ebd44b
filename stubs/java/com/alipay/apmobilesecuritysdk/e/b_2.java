/*
 * Stand-in for the Alipay security SDK's basic device info holder (obfuscated class in
 * com.alipay.apmobilesecuritysdk.e): the three strings that i.a(b_2) copies.
 */
package com.alipay.apmobilesecuritysdk.e;

public class b_2 {
    public String a;
    public String b;
    public String c;
}
