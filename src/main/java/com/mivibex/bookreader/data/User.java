package com.mivibex.bookreader.data;

import android.content.Intent;
import android.content.SharedPreferences;

import app.bind.proto.UserInfoMessage;
import app.common.base.util.AppHelper;
import app.common.base.util.HashUtil;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class User {
    public static final Companion Companion = new Companion();

    private static final String PREF_USER_ID = "com.mivibex.taijijiaoxue.data.User.PREF_KEY_USER_ID";
    private static final String PREF_TOKEN = "com.mivibex.taijijiaoxue.data.User.PREF_KEY_TOKEN";
    private static final String PREF_TOKEN_EXPIRE_TIME = "com.mivibex.taijijiaoxue.data.User.PREF_KEY_TOKEN_EXPIRE_TIME";
    private static final String PREF_MEMBER_KEY = "com.mivibex.taijijiaoxue.data.User.PREF_KEY_MEMBER_KEY";

    private long userId;
    private String token;
    private long tokenExpireTime;
    private String memberKey;

    static User load() {
        SharedPreferences prefs = AppHelper.prefs;
        if (prefs.getLong(PREF_USER_ID, 0) == 0) {
            return null;
        }
        User user = new User();
        user.userId = prefs.getLong(PREF_USER_ID, 0);
        user.token = prefs.getString(PREF_TOKEN, null);
        user.tokenExpireTime = prefs.getLong(PREF_TOKEN_EXPIRE_TIME, 0);
        user.memberKey = prefs.getString(PREF_MEMBER_KEY, null);
        Companion.nativeLogin(user.userId, user.getValidToken());
        return user;
    }

    public long getUserId() {
        return userId;
    }

    /** the token while it has not expired, else "" */
    public String getValidToken() {
        return System.currentTimeMillis() < tokenExpireTime ? token : "";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpireTime(long tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public void setMemberKey(String mobile) {
        this.memberKey = mobile;
    }

    public void save() {
        AppHelper.prefs.edit().putLong(PREF_USER_ID, userId).putString(PREF_TOKEN, token)
                .putLong(PREF_TOKEN_EXPIRE_TIME, tokenExpireTime).putString(PREF_MEMBER_KEY, memberKey).apply();
    }

    public static final class Companion {
        private long signUserId;
        private String signToken;

        private Companion() {
        }

        public static void login(Companion self, UserInfoMessage info, boolean notify, int mask, Object unused) {
            self.login(info, (mask & 2) != 0 ? false : notify);
        }

        /** Keeps the user that the server answered a login or register with. */
        public final void login(UserInfoMessage info, boolean notify) {
            User user = new User();
            user.userId = info.getAccountId();
            user.token = info.getToken();
            user.tokenExpireTime = info.getTokenExpireTime();
            user.memberKey = info.getOpenId();
            user.save();
            AppState.instance.setUser(user);
            nativeLogin(user.userId, user.token);
            if (notify) {
                AppHelper.context.sendBroadcast(new Intent("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN"));
            }
        }

        public final void logout() {
            AppHelper.prefs.edit().remove(PREF_USER_ID).remove(PREF_TOKEN).remove(PREF_TOKEN_EXPIRE_TIME).remove(PREF_MEMBER_KEY).remove(AppState.PREF_KEY_USER_PAID).apply();
            AppState.instance.setUser(null);
            nativeLogin(0, null);
            AppHelper.context.sendBroadcast(new Intent("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGOUT"));
        }

        /** Gives the signer the user whose token signs the requests. */
        public final void nativeLogin(long userId, String token) {
            signUserId = userId;
            signToken = token;
        }

        public final byte[] getPwd(String password) {
            return HashUtil.sha256(("bookreader:" + password).getBytes(StandardCharsets.UTF_8));
        }

        /** SHA-256 of the body, the time, the user id and, for a logged-in user, the token. */
        public final byte[] getSign(byte[] body, int length, long time, long userId) {
            String token = userId != 0 && userId == signUserId && signToken != null ? signToken : "";
            byte[] tail = (time + ":" + userId + ":" + token).getBytes(StandardCharsets.UTF_8);
            return HashUtil.sha256(ByteBuffer.allocate(length + tail.length).put(body, 0, length).put(tail).array());
        }
    }
}
