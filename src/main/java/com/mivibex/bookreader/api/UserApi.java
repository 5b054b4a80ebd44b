package com.mivibex.bookreader.api;

import app.bind.proto.Account;
import app.bind.proto.BindRecord;
import app.bind.proto.CaptchaRequest;
import app.bind.proto.Contact;
import app.bind.proto.Credential;
import app.bind.proto.Event;
import app.bind.proto.Item;
import app.bind.proto.Record;
import app.bind.proto.UserInfoRequest;

import android.graphics.Bitmap;

import app.util.StreamUtil;

import b.a.j;

import c.s.c.k;
import c.s.c.m;
import c.s.c.n;

import com.mivibex.bookreader.AppUtils;
import com.mivibex.bookreader.ReaderActivity;
import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;

import d.b0;
import d.v;

public final class UserApi {
    public static final Companion Companion = new Companion();
    private static final c.c_2 userServiceLazy = c.d_2.a(ServiceProvider.INSTANCE);

    public static final c.c_2 getUserServiceLazy() {
        return userServiceLazy;
    }

    public static final class Companion {
        static final c.u.h[] $$delegatedProperties;

        static {
            k userServiceProperty = new k(n.a(Companion.class), "userService", "getUserService()Lcom/mivibex/bookreader/server/UserService;");
            n.a(userServiceProperty);
            $$delegatedProperties = new c.u.h[] {userServiceProperty};
        }

        private Companion() {
        }

        public final UserService getUserService() {
            c.c_2 lazy = UserApi.getUserServiceLazy();
            c.u.h property = $$delegatedProperties[0];
            return (UserService) lazy.getValue();
        }

        public final j<Bitmap> fetchCaptcha(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider, String mobile) {
            CaptchaRequest.Builder builder = CaptchaRequest.newBuilder();
            builder.setMobile(mobile);
            b0 body = b0.a(v.b("application/x-protobuf"), builder.build().toByteArray());
            // The captcha image bytes are decoded off the main thread and delivered on it.
            j observable = getUserService().getCaptcha(body).a(ApiObserver.helper.bindLifecycle(lifecycleProvider)).a(b.a.y.b_2.a()).b(BitmapDecoder.INSTANCE).a(b.a.r.b.a_2.a());
            return observable;
        }

        public final j<byte[]> sendSmsCode(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider, String mobile, int count, String description) {
            Item.Builder builder = Item.newBuilder();
            builder.setName(mobile);
            builder.setCount(count);
            if (description != null) {
                builder.setDescription(description);
            }
            builder.setDetail(ApiObserver.helper.deviceToken());
            j observable = getUserService().getTime().a(ApiObserver.helper.bindLifecycleOnDestroy(lifecycleProvider)).a(new SignedRequestMapper(builder, lifecycleProvider));
            return observable;
        }

        public final j<byte[]> register(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider, String mobile, int code, String password) {
            Contact.Builder builder = Contact.newBuilder();
            builder.setName(mobile);
            builder.setCode(code);
            builder.setEmail(StreamUtil.encode(User.Companion.getPwd(password)));
            builder.setAddress(ApiObserver.helper.deviceToken());
            b0 body = b0.a(v.b("application/x-protobuf"), builder.build().toByteArray());
            j observable = getUserService().register(body).a(ApiObserver.helper.bindLifecycle(lifecycleProvider));
            return observable;
        }

        public final j<byte[]> login(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider, String mobile, String password, String value) {
            Record.Builder builder = Record.newBuilder();
            builder.setKey(mobile);
            builder.setLabel(StreamUtil.encode(User.Companion.getPwd(password)));
            if (value != null) {
                builder.setValue(value);
            }
            b0 body = b0.a(v.b("application/x-protobuf"), builder.build().toByteArray());
            j observable = getUserService().loginByPwd(body).a(ApiObserver.helper.bindLifecycle(lifecycleProvider));
            return observable;
        }

        public final j<byte[]> refreshSig(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider) {
            m<UserInfoRequest.Builder> builderRef = new m<>();
            builderRef.a = UserInfoRequest.createBuilder();
            User user = AppState.INSTANCE.getUser();
            builderRef.a.setUserId(user.getUserId());
            User user2 = AppState.INSTANCE.getUser();
            builderRef.a.setToken(user2.getValidToken());
            j observable = getUserService().getTime().b(b.a.y.b_2.a()).a(new SignedUserMapper(builderRef, lifecycleProvider));
            return observable;
        }

        public final j<byte[]> bindMobile(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider, String mobile, int flags, String password, String code) {
            Credential.Builder builder = Credential.newBuilder();
            User user = AppState.INSTANCE.getUser();
            builder.setUserId(user.getUserId());
            builder.setAppId(mobile);
            builder.setFlags(flags);
            builder.setOpenId(StreamUtil.encode(User.Companion.getPwd(password)));
            if (code != null) {
                builder.setCode(code);
            }
            builder.setToken(ApiObserver.helper.deviceToken());
            b0 body = b0.a(v.b("application/x-protobuf"), builder.build().toByteArray());
            j observable = getUserService().bindMobile(body).a(ApiObserver.helper.bindLifecycle(lifecycleProvider));
            return observable;
        }

        public final j<byte[]> bindDevice(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider) {
            m<Event.Builder> builderRef = new m<>();
            builderRef.a = Event.newBuilder();
            User user = AppState.INSTANCE.getUser();
            builderRef.a.setUserId(user.getUserId());
            User user2 = AppState.INSTANCE.getUser();
            builderRef.a.setToken(user2.getValidToken());
            builderRef.a.setDeviceId(AppUtils.deviceId);
            builderRef.a.setBookId(ReaderActivity.bookId);
            j observable = getUserService().getTime().b(b.a.y.b_2.a()).a(new SignedUserInfoMapper(builderRef, lifecycleProvider));
            return observable;
        }

        public final j<byte[]> resetPwd(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider, String mobile, int code, String password) {
            Account.Builder builder = Account.newBuilder();
            builder.setName(mobile);
            builder.setCode(code);
            builder.setEmail(StreamUtil.encode(User.Companion.getPwd(password)));
            builder.setAddress(ApiObserver.helper.deviceToken());
            b0 body = b0.a(v.b("application/x-protobuf"), builder.build().toByteArray());
            j observable = getUserService().resetPwd(body).a(ApiObserver.helper.bindLifecycle(lifecycleProvider));
            return observable;
        }

        public final j<byte[]> getPaymentInfo(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider) {
            BindRecord.Builder builder = BindRecord.createBuilder();
            User user = AppState.INSTANCE.getUser();
            builder.setUserId(user.getUserId());
            User user2 = AppState.INSTANCE.getUser();
            builder.setToken(user2.getValidToken());
            builder.setBookId(ReaderActivity.bookId);
            b0 body = b0.a(v.b("application/x-protobuf"), builder.build().toByteArray());
            j observable = getUserService().getPaymentInfo(body).a(ApiObserver.helper.bindLifecycle(lifecycleProvider));
            return observable;
        }
    }
}
