package com.mivibex.bookreader.api;

import android.os.Build;

import app.common.base.util.AppHelper;
import app.common.base.util.ClientInfo;
import app.common.base.util.ResourceHelper;

import app.bind.proto.BindRequest;
import app.bind.proto.Notice;

import b.a.l;
import b.a.m;

import com.mivibex.bookreader.StringRes;

import com.google.protobuf.GeneratedMessageLite;

import d.d0;

import g.r;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ApiObserver<T> implements m<T> {
    public static final RequestFactory helper = new RequestFactory();

    @Override
    public void a(b.a.s.b_2 d) {
    }

    public abstract void handleResponse(Notice apiResponse);

    public abstract void onData(T t);

    @Override
    public void a(T t) {
        onData(t);
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
        Notice.NoticeBuilder builder = Notice.newBuilder();
        if (e instanceof g.h) {
            builder.setCount(((g.h) e).a());
            builder.setLabel(((g.h) e).b());
        } else if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
            helper.setRespCode(builder, 3001);
        } else if (e instanceof SocketTimeoutException) {
            helper.setRespCode(builder, 3002);
        } else {
            builder.setCount(4001);
            builder.setLabel(e.getMessage());
        }
        GeneratedMessageLite build = builder.build();
        handleResponse((Notice) build);
    }

    @Override
    public void b() {
    }

    public static final class RequestFactory {

        public final BindRequest buildCommonParams() {
            String str;
            BindRequest.BindRequestBuilder builder = BindRequest.createBuilder();
            builder.setBindType(101);
            builder.setSequence(AppHelper.getPackageInfo().versionCode);
            str = "Android";
            builder.setWechatId(str);
            str = Build.VERSION.RELEASE;
            builder.setNickname(str);
            str = Build.BRAND;
            builder.setAvatar(str);
            str = Build.MODEL;
            builder.setToken(str);
            builder.setSequence(ClientInfo.info);
            return builder.build();
        }

        public final l<r<d0>, byte[]> bodyTransformer(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider) {
            return new ResponseTransformer<>(lifecycleProvider);
        }

        public final String getRespCodeMessage(int respCode) {
            int resId = ResourceHelper.instance.findId("resp_code_", respCode);
            if (resId == 0) {
                return null;
            }
            return AppHelper.context.getString(resId);
        }

        public final void setRespCode(Notice.NoticeBuilder builder, int respCode) {
            builder.setCount(respCode);
            String respCodeMessage = getRespCodeMessage(respCode);
            builder.setLabel(respCodeMessage == null ? AppHelper.context.getString(StringRes.resp_code_unknown) : respCodeMessage);
        }

        private RequestFactory() {
        }

        public final <T> l<T, T> lifecycleTransformer(a.b.a.a_2<a.b.a.d.a_2> lifecycleProvider) {
            return new SchedulerTransformer(lifecycleProvider);
        }
    }
}
