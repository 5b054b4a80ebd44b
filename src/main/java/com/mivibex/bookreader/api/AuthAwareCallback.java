package com.mivibex.bookreader.api;

import app.bind.proto.Notice;

import com.mivibex.bookreader.data.User;

public abstract class AuthAwareCallback extends ApiCallback {
    public abstract void onBusinessResponse(Notice apiResponse);

    @Override
    public void onResponse(Notice apiResponse) {
        int resp_code = apiResponse.getCount();
        if (resp_code == 4305 || resp_code == 4306) {
            User.Companion.logout();
            return;
        }
        onBusinessResponse(apiResponse);
    }
}
