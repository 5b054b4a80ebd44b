/*
 * Builds the account and device requests for the user endpoints: each method fills a protobuf
 * builder from its arguments and, where needed, the current user in AppState, serializes it as an
 * application/x-protobuf body and returns the call's Observable passed through ApiObserver's
 * transformers. The SMS-code, device-binding and signature-refresh calls first fetch the server
 * time and hand that response to a mapper that signs the payload before posting; the rest post
 * directly. Every password argument goes through User.getPwd and StreamUtil.encode before it is
 * sent.
 */
package com.mivibex.bookreader.api;

import app.bind.proto.Account;
import app.bind.proto.BindRecord;
import app.bind.proto.CaptchaRequest;
import app.bind.proto.Contact;
import app.bind.proto.Credential;
import app.bind.proto.Event;
import app.bind.proto.Item;
import app.bind.proto.Record;

import android.graphics.Bitmap;

import app.common.base.util.StreamUtil;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.mivibex.bookreader.AppUtils;
import com.mivibex.bookreader.ReaderActivity;
import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class UserApi {
    public static final Companion Companion = new Companion();
    /**
     * Created on the first getValue; single-argument LazyKt.lazy initializes under a lock, so
     * concurrent first calls still build one proxy.
     */
    private static final Lazy userServiceLazy = LazyKt.lazy(ServiceProvider.INSTANCE);

    public static final Lazy getUserServiceLazy() {
        return userServiceLazy;
    }

    public static final class Companion {
        /**
         * Kotlin property-reference metadata for the lazily delegated userService property, filled
         * once in the static block.
         */
        static final KProperty[] $$delegatedProperties;

        static {
            PropertyReference1Impl userServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "userService", "getUserService()Lcom/mivibex/bookreader/server/UserService;");
            Reflection.property1(userServiceProperty);
            $$delegatedProperties = new KProperty[] {userServiceProperty};
        }

        private Companion() {
        }

        /**
         * Each call returns the same cached proxy; the first call runs ServiceProvider and so
         * needs MyApp.retrofit ready.
         */
        public final UserService getUserService() {
            Lazy lazy = UserApi.getUserServiceLazy();
            return (UserService) lazy.getValue();
        }

        /**
         * The mobile number is the only field set. A body that BitmapFactory cannot decode yields
         * null from map, which RxJava 2 turns into an error.
         */
        public final Observable<Bitmap> fetchCaptcha(LifecycleProvider<ActivityEvent> lifecycleProvider, String mobile) {
            CaptchaRequest.CaptchaRequestBuilder builder = CaptchaRequest.createBuilder();
            builder.setMobile(mobile);
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            // The captcha image bytes are decoded off the main thread and delivered on it.
            return getUserService().getCaptcha(body).compose(ApiObserver.helper.bodyTransformer(lifecycleProvider)).observeOn(Schedulers.io()).map(BitmapDecoder.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * smsType goes into the Item's count field and the optional captcha into its description;
         * a null captcha leaves description unset. The time fetch is bound to the lifecycle here,
         * and SignedRequestMapper binds the follow-up post.
         */
        public final Observable<byte[]> sendSmsCode(LifecycleProvider<ActivityEvent> lifecycleProvider, String mobile, int smsType, String captcha) {
            Item.ItemBuilder builder = Item.newBuilder();
            builder.setName(mobile);
            builder.setCount(smsType);
            if (captcha != null) {
                builder.setDescription(captcha);
            }
            builder.setDetail(ApiObserver.helper.buildCommonParams());
            return getUserService().getTime().compose(ApiObserver.helper.lifecycleTransformer(lifecycleProvider)).flatMap(new SignedRequestMapper(builder, lifecycleProvider));
        }

        /**
         * The SMS code goes into code, the encoded password hash into email and the common params
         * into address; the post is unsigned.
         */
        public final Observable<byte[]> register(LifecycleProvider<ActivityEvent> lifecycleProvider, String mobile, int code, String password) {
            Contact.ContactBuilder builder = Contact.newBuilder();
            builder.setName(mobile);
            builder.setCode(code);
            builder.setEmail(StreamUtil.encode(User.Companion.getPwd(password)));
            builder.setAddress(ApiObserver.helper.buildCommonParams());
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            return getUserService().register(body).compose(ApiObserver.helper.bodyTransformer(lifecycleProvider));
        }

        /**
         * Unlike register, no common params are attached; a null captcha leaves value unset.
         */
        public final Observable<byte[]> login(LifecycleProvider<ActivityEvent> lifecycleProvider, String mobile, String password, String captcha) {
            Record.RecordBuilder builder = Record.newBuilder();
            builder.setKey(mobile);
            builder.setLabel(StreamUtil.encode(User.Companion.getPwd(password)));
            if (captcha != null) {
                builder.setValue(captcha);
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            return getUserService().loginByPwd(body).compose(ApiObserver.helper.bodyTransformer(lifecycleProvider));
        }

        /**
         * Sends the current user's id and valid token: the server time is fetched on the io
         * scheduler, then SignedUserMapper signs and posts. Only the signed post gets a lifecycle
         * transformer, not the time call.
         */
        public final Observable<byte[]> refreshSig(LifecycleProvider<ActivityEvent> lifecycleProvider) {
            Ref.ObjectRef<BindRecord.BindRecordBuilder> builderRef = new Ref.ObjectRef<>();
            builderRef.element = BindRecord.createBuilder();
            User user = AppState.instance.getUser();
            builderRef.element.setUserId(user.getUserId());
            User user2 = AppState.instance.getUser();
            builderRef.element.setName(user2.getValidToken());
            return getUserService().getTime().subscribeOn(Schedulers.io()).flatMap(new SignedUserMapper(builderRef, lifecycleProvider));
        }

        /**
         * The mobile goes into appId, the SMS code into flags, the encoded password hash into
         * openId and the common params into token; a null captcha leaves code unset.
         */
        public final Observable<byte[]> bindMobile(LifecycleProvider<ActivityEvent> lifecycleProvider, String mobile, int smsCode, String password, String captcha) {
            Credential.Builder builder = Credential.newBuilder();
            User user = AppState.instance.getUser();
            builder.setUserId(user.getUserId());
            builder.setAppId(mobile);
            builder.setFlags(smsCode);
            builder.setOpenId(StreamUtil.encode(User.Companion.getPwd(password)));
            if (captcha != null) {
                builder.setCode(captcha);
            }
            builder.setToken(ApiObserver.helper.buildCommonParams());
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            return getUserService().bindMobile(body).compose(ApiObserver.helper.bodyTransformer(lifecycleProvider));
        }

        /**
         * Reads AppUtils.deviceId and ReaderActivity.bookId at call time, so both must be set
         * first; SignedUserInfoMapper signs and posts once the server time arrives on the io
         * scheduler.
         */
        public final Observable<byte[]> bindDevice(LifecycleProvider<ActivityEvent> lifecycleProvider) {
            Ref.ObjectRef<Event.EventBuilder> builderRef = new Ref.ObjectRef<>();
            builderRef.element = Event.newBuilder();
            User user = AppState.instance.getUser();
            builderRef.element.setUserId(user.getUserId());
            User user2 = AppState.instance.getUser();
            builderRef.element.setToken(user2.getValidToken());
            builderRef.element.setDeviceId(AppUtils.deviceId);
            builderRef.element.setBookId(ReaderActivity.bookId);
            return getUserService().getTime().subscribeOn(Schedulers.io()).flatMap(new SignedUserInfoMapper(builderRef, lifecycleProvider));
        }

        /**
         * Same field layout as register, sent to the reset-password endpoint instead.
         */
        public final Observable<byte[]> resetPwd(LifecycleProvider<ActivityEvent> lifecycleProvider, String mobile, int code, String password) {
            Account.AccountBuilder builder = Account.newBuilder();
            builder.setName(mobile);
            builder.setCode(code);
            builder.setEmail(StreamUtil.encode(User.Companion.getPwd(password)));
            builder.setAddress(ApiObserver.helper.buildCommonParams());
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            return getUserService().resetPwd(body).compose(ApiObserver.helper.bodyTransformer(lifecycleProvider));
        }

        /**
         * Posts the current user's id and token with ReaderActivity.bookId in the timestamp field;
         * unlike bindDevice it is unsigned and needs no server time.
         */
        public final Observable<byte[]> getPaymentInfo(LifecycleProvider<ActivityEvent> lifecycleProvider) {
            BindRecord.BindRecordBuilder builder = BindRecord.createBuilder();
            User user = AppState.instance.getUser();
            builder.setUserId(user.getUserId());
            User user2 = AppState.instance.getUser();
            builder.setName(user2.getValidToken());
            builder.setTimestamp(ReaderActivity.bookId);
            RequestBody body = RequestBody.create(MediaType.parse("application/x-protobuf"), builder.build().toByteArray());
            Observable observable = getUserService().getPaymentInfo(body).compose(ApiObserver.helper.bodyTransformer(lifecycleProvider));
            return observable;
        }
    }
}
