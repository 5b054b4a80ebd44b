/*
 * Turns a server-time response into the signed refresh-signature call: the time comes from the
 * Date header, the BindRecord holding the user id and token is signed with that time and the
 * current user's id, and the body stream is tied to the lifecycle.
 */
package com.mivibex.bookreader.api;

import app.bind.proto.BindRecord;

import app.common.base.util.StreamUtil;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import java.util.Date;

// Signs the refresh-signature request with the server time and the user id, then posts it.
final class SignedUserMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Holder whose element is the BindRecord builder prepared in UserApi.refreshSig.
     */
    final Ref.ObjectRef<BindRecord.BindRecordBuilder> builderRef;
    final LifecycleProvider lifecycleProvider;

    SignedUserMapper(Ref.ObjectRef<BindRecord.BindRecordBuilder> builderRef, LifecycleProvider lifecycleProvider) {
        this.builderRef = builderRef;
        this.lifecycleProvider = lifecycleProvider;
    }

    public final Observable<byte[]> apply(Response<ResponseBody> timeResp) {
        long time = 0;
        Date date = timeResp.headers().getDate("date");
        if (date != null) {
            time = date.getTime();
        }
        // The user id passed to getSign is read from AppState here, when the response arrives, not
        // when the builder was filled, and the body is a second build() of the same builder.
        byte[] proto = this.builderRef.element.build().toByteArray();
        return UserApi.Companion.getUserService().refreshSig(MapsKt.mapOf(TuplesKt.to("time", String.valueOf(time)), TuplesKt.to("sign", StreamUtil.encode(User.Companion.getSign(proto, proto.length, time, AppState.instance.getUser().getUserId())))), RequestBody.create(MediaType.parse("application/x-protobuf"), this.builderRef.element.build().toByteArray())).compose(ApiObserver.helper.bodyTransformer(this.lifecycleProvider));
    }

    @Override
    public Object apply(Object o) {
        return apply((Response) o);
    }
}
