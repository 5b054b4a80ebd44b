package com.mivibex.bookreader.api;

import app.bind.proto.Item;

import app.util.StreamUtil;

import b.a.j;

import c.k;
import c.p.w;

import com.mivibex.bookreader.data.User;

import d.b0;
import d.d0;
import d.v;

import g.r;

import java.util.Date;

// Signs the SMS code request with the server time (no user id yet), then posts it.
final class SignedRequestMapper<T, R> implements b.a.u.e_2 {
    final a.b.a.a_2 $lifecycleProvider;
    final Item.Builder $this_sendSmsCode;

    SignedRequestMapper(Item.Builder builder, a.b.a.a_2 lifecycleProvider) {
        this.$this_sendSmsCode = builder;
        this.$lifecycleProvider = lifecycleProvider;
    }

    public final j<byte[]> apply(r<d0> timeResp) {
        long time = 0;
        Date date = timeResp.c().b("date");
        if (date != null) {
            time = date.getTime();
        }
        byte[] proto = this.$this_sendSmsCode.build().toByteArray();
        j observable = UserApi.Companion.getUserService().getSmsCode(w.a(k.a("time", String.valueOf(time)), k.a("sign", StreamUtil.encode(User.Companion.getSign(proto, proto.length, time, 0L)))), b0.a(v.b("application/x-protobuf"), this.$this_sendSmsCode.build().toByteArray())).a(ApiObserver.helper.bindLifecycle(this.$lifecycleProvider));
        return observable;
    }

    @Override
    public Object apply(Object o) {
        return apply((r) o);
    }
}
