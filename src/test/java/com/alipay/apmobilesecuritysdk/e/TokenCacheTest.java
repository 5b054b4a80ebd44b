package com.alipay.apmobilesecuritysdk.e;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenCacheTest {

    @Test
    public void cachedTokenIsReturnedForItsBizIdUntilCleared() {
        i.a("biz1", "token-1");
        assertEquals("token-1", i.a("biz1"));
        assertEquals("", i.a("biz2"));
        i.h();
        assertEquals("", i.a("biz1"));
    }
}
