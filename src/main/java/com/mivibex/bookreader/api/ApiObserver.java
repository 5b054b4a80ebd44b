/*
 * Base RxJava observer that turns both data and failures into Notice objects. onNext forwards to
 * the subclass's onData, and onError converts the throwable into a Notice for handleResponse. The
 * static RequestFactory is shared by all subclasses. It builds common request fields, resolves
 * response-code text from string resources, and supplies the transformers that pick threads and
 * tie a stream to an activity's lifetime.
 */
package com.mivibex.bookreader.api;

import android.os.Build;

import app.common.base.util.AppHelper;
import app.common.base.util.ClientInfo;
import app.common.base.util.ResourceHelper;

import app.bind.proto.BindRequest;
import app.bind.proto.Notice;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.mivibex.bookreader.StringRes;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ApiObserver<T> implements Observer<T> {
    /**
     * Single shared instance; RequestFactory's constructor is private, so callers reach it only
     * through this field.
     */
    public static final RequestFactory helper = new RequestFactory();

    @Override
    public void onSubscribe(Disposable d) {
    }

    public abstract void handleResponse(Notice apiResponse);

    public abstract void onData(T t);

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        // Each branch sets a code. HTTP failures keep the server status, so a 404 stays 404 with
        // the server's message; host and connect failures get 3001 and timeouts get 3002, both
        // with resource text.
        e.printStackTrace();
        Notice.NoticeBuilder builder = Notice.newBuilder();
        if (e instanceof HttpException) {
            builder.setCount(((HttpException) e).code());
            builder.setLabel(((HttpException) e).message());
        } else if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
            helper.setRespCode(builder, 3001);
        } else if (e instanceof SocketTimeoutException) {
            helper.setRespCode(builder, 3002);
        } else {
            // Unclassified failures bypass setRespCode, so the label is the exception's own
            // message, which may be null.
            builder.setCount(4001);
            builder.setLabel(e.getMessage());
        }
        handleResponse(builder.build());
    }

    @Override
    public void onComplete() {
    }

    public static final class RequestFactory {

        /**
         * Fills a BindRequest with client details under the builder's setters as named: the app's
         * versionCode, the OS release, brand, model and ClientInfo.info.
         */
        public final BindRequest buildCommonParams() {
            BindRequest.BindRequestBuilder builder = BindRequest.createBuilder();
            builder.setBindType(101);
            builder.setSequence(AppHelper.getPackageInfo().versionCode);
            builder.setWechatId("Android");
            builder.setNickname(Build.VERSION.RELEASE);
            builder.setAvatar(Build.BRAND);
            builder.setToken(Build.MODEL);
            builder.setRemark(ClientInfo.info);
            return builder.build();
        }

        public final ObservableTransformer<Response<ResponseBody>, byte[]> bodyTransformer(LifecycleProvider<ActivityEvent> lifecycleProvider) {
            return new ResponseTransformer<>(lifecycleProvider);
        }

        public final String getRespCodeMessage(int respCode) {
            // ResourceHelper resolves a string id from the prefix and the code; 0 means there is
            // no such resource, and the method returns null.
            int resId = ResourceHelper.instance.findId("resp_code_", respCode);
            if (resId == 0) {
                return null;
            }
            return AppHelper.context.getString(resId);
        }

        public final void setRespCode(Notice.NoticeBuilder builder, int respCode) {
            builder.setCount(respCode);
            String respCodeMessage = getRespCodeMessage(respCode);
            // Falls back to resp_code_unknown, so a code without its own text still gets a
            // non-null label.
            builder.setLabel(respCodeMessage == null ? AppHelper.context.getString(StringRes.resp_code_unknown) : respCodeMessage);
        }

        private RequestFactory() {
        }

        public final <T> ObservableTransformer<T, T> lifecycleTransformer(LifecycleProvider<ActivityEvent> lifecycleProvider) {
            return new SchedulerTransformer(lifecycleProvider);
        }
    }
}
