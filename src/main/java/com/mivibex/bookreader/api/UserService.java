package com.mivibex.bookreader.api;

import b.a.j;

import d.b0;
import d.d0;

import g.r;
import g.y.i;
import g.y.m;

import java.util.Map;

public interface UserService {
    @m("user/bind_device_payment.php")
    j<r<d0>> bindDevice(@g.y.i Map<String, String> headers, @g.y.a_2 b0 body);

    @m("user/bind_mobile.php")
    j<r<d0>> bindMobile(@g.y.a_2 b0 body);

    @m("user/get_captcha.php")
    j<r<d0>> getCaptcha(@g.y.a_2 b0 body);

    @m("user/get_payment_info.php")
    j<r<d0>> getPaymentInfo(@g.y.a_2 b0 body);

    @m("user/get_sms_sec_code.php")
    j<r<d0>> getSmsCode(@i Map<String, String> headers, @g.y.a_2 b0 body);

    @g.y.e_2("get_time")
    j<r<d0>> getTime();

    @m("user/login_by_pwd.php")
    j<r<d0>> loginByPwd(@g.y.a_2 b0 body);

    @m("user/refresh_sig.php")
    j<r<d0>> refreshSig(@i Map<String, String> headers, @g.y.a_2 b0 body);

    @m("user/register.php")
    j<r<d0>> register(@g.y.a_2 b0 body);

    @m("user/reset_pwd.php")
    j<r<d0>> resetPwd(@g.y.a_2 b0 body);
}
