/*
 * Intercepts codes 4305 and 4306 by logging the user out and dropping the response; every other
 * Notice goes on to onBusinessResponse.
 */
package com.mivibex.bookreader.api;

import app.bind.proto.Notice;

import com.mivibex.bookreader.data.User;

public abstract class AuthAwareCallback extends ApiCallback {
    public abstract void onBusinessResponse(Notice apiResponse);

    @Override
    public void onResponse(Notice apiResponse) {
        int respCode = apiResponse.getCount();
        if (respCode == 4305 || respCode == 4306) {
            User.Companion.logout();
            return;
        }
        onBusinessResponse(apiResponse);
    }
}
