package com.mivibex.bookreader.api;

import app.bind.proto.UserInfoRequest;

import app.util.StreamUtil;

import b.a.j;

import c.k;
import c.p.w;
import c.s.c.m;

import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;

import d.b0;
import d.d0;
import d.v;

import g.r;

import java.util.Date;

// Signs the refresh-signature request with the server time and the user id, then posts it.
final class SignedUserMapper<T, R> implements b.a.u.e_2 {
    final m<UserInfoRequest.Builder> $builderRef;
    final a.b.a.a_2 $lifecycleProvider;

    SignedUserMapper(m<UserInfoRequest.Builder> builderRef, a.b.a.a_2 lifecycleProvider) {
        this.$builderRef = builderRef;
        this.$lifecycleProvider = lifecycleProvider;
    }

    public final j<byte[]> apply(r<d0> timeResp) {
        long time = 0;
        Date date = timeResp.c().b("date");
        if (date != null) {
            time = date.getTime();
        }
        byte[] proto = this.$builderRef.a.build().toByteArray();
        j observable = UserApi.Companion.getUserService().refreshSig(w.a(k.a("time", String.valueOf(time)), k.a("sign", StreamUtil.encode(User.Companion.getSign(proto, proto.length, time, AppState.INSTANCE.getUser().getUserId())))), b0.a(v.b("application/x-protobuf"), this.$builderRef.a.build().toByteArray())).a(ApiObserver.helper.bindLifecycle(this.$lifecycleProvider));
        return observable;
    }

    @Override
    public Object apply(Object o) {
        return apply((r) o);
    }
}
