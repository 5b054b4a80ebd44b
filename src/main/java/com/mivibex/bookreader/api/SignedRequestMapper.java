/*
 * Turns a server-time response into the signed SMS-code call, reading the time from the response's
 * Date header and signing the serialized Item with it; the resulting body stream is bound to the
 * given lifecycle.
 */
package com.mivibex.bookreader.api;

import app.bind.proto.Item;

import app.common.base.util.StreamUtil;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.mivibex.bookreader.data.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import java.util.Date;

// Signs the SMS code request with the server time (no user id yet), then posts it.
final class SignedRequestMapper<T, R> implements io.reactivex.functions.Function {
    final LifecycleProvider lifecycleProvider;
    final Item.ItemBuilder builder;

    SignedRequestMapper(Item.ItemBuilder builder, LifecycleProvider lifecycleProvider) {
        this.builder = builder;
        this.lifecycleProvider = lifecycleProvider;
    }

    public final Observable<byte[]> apply(Response<ResponseBody> timeResp) {
        // A missing Date header leaves time at 0, and that 0 is both signed and sent in the time
        // header.
        long time = 0;
        Date date = timeResp.headers().getDate("date");
        if (date != null) {
            time = date.getTime();
        }
        // The signed bytes and the posted body come from two build() calls on the same builder, so
        // the builder must not change between them.
        byte[] proto = this.builder.build().toByteArray();
        return UserApi.Companion.getUserService().getSmsCode(MapsKt.mapOf(TuplesKt.to("time", String.valueOf(time)), TuplesKt.to("sign", StreamUtil.encode(User.Companion.getSign(proto, proto.length, time, 0L)))), RequestBody.create(MediaType.parse("application/x-protobuf"), this.builder.build().toByteArray())).compose(ApiObserver.helper.bodyTransformer(this.lifecycleProvider));
    }

    @Override
    public Object apply(Object o) {
        return apply((Response) o);
    }
}
