/*
 * Adapts a stream element into a Notice and passes it to onResponse: raw bytes are parsed, a ready
 * Notice passes through, and any other type becomes a Notice with code 4005. Failures arrive
 * through handleResponse, which posts onResponse to the main thread.
 */
package com.mivibex.bookreader.api;

import app.common.base.util.AppHelper;

import app.bind.proto.Notice;

public abstract class ApiCallback extends ApiObserver<Object> {


    @Override
    public void onData(Object obj) {
        Notice apiResponse;
        if (obj instanceof byte[]) {
            try {
                apiResponse = Notice.parseFromBytes((byte[]) obj);
            } catch (Exception e) {
                e.printStackTrace();
                Notice.NoticeBuilder newBuilder = Notice.newBuilder();
                helper.setRespCode(newBuilder, 4002);
                apiResponse = newBuilder.build();
            }
        } else if (obj instanceof Notice) {
            apiResponse = (Notice) obj;
        } else {
            Notice.NoticeBuilder newBuilder = Notice.newBuilder();
            helper.setRespCode(newBuilder, 4005);
            apiResponse = newBuilder.build();
        }
        onResponse(apiResponse);
    }

    public abstract void onResponse(Notice apiResponse);

    @Override
    public void handleResponse(final Notice notice) {
        AppHelper.runOnMain(new Runnable() {
            @Override
            public final void run() {
                onResponse(notice);
            }
        });
    }
}
