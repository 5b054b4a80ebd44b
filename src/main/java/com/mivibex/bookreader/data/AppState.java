package com.mivibex.bookreader.data;

import android.content.Intent;

import app.bind.proto.BindInfo;
import app.bind.proto.Notice;
import app.common.base.util.AppHelper;

import com.mivibex.bookreader.api.AuthAwareCallback;
import com.mivibex.bookreader.api.UserApi;

public final class AppState {
    public static final AppState instance = new AppState();

    public enum PaidState {UNKNOWN, DEVICE_PAID, USER_PAID}

    private PaidState paidState = PaidState.UNKNOWN;
    private float bookPrice = 6f;
    private User user;

    private AppState() {
    }

    public PaidState getPaidState() {
        return paidState;
    }

    public void setPaidState(PaidState paidState) {
        this.paidState = paidState;
    }

    public float getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(float bookPrice) {
        this.bookPrice = bookPrice;
    }

    /** the logged-in user, read from preferences; null when nobody is logged in */
    public User getUser() {
        if (user == null) {
            user = User.load();
        }
        return user;
    }

    void setUser(User user) {
        this.user = user;
    }

    /** Asks the server whether the user paid for this book, then tells the reader. */
    public void loadUser() {
        if (getUser() == null) {
            return;
        }
        UserApi.Companion.getPaymentInfo(null).subscribe(new AuthAwareCallback() {
            @Override
            public void onBusinessResponse(Notice notice) {
                if (notice.getCount() == 200) {
                    if (BindInfo.parseBytes(notice.getPayload()).isBound()) {
                        setPaidState(PaidState.USER_PAID);
                    }
                    AppHelper.prefs.edit().putLong("com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME", System.currentTimeMillis()).apply();
                }
                AppHelper.context.sendBroadcast(new Intent("com.mivibex.xxyy.Data.ACTION_USER_PAID_STATE_LOADED"));
            }
        });
    }

    /** The device's own payment, kept since it was made, then tells the reader. */
    public void loadPaidState() {
        if (AppHelper.prefs.getBoolean("com.mivibex.xxyy.ReaderActivity.PREF_KEY_IS_PAYED", false)) {
            if (paidState == PaidState.UNKNOWN) {
                setPaidState(PaidState.DEVICE_PAID);
            }
            AppHelper.context.sendBroadcast(new Intent("com.mivibex.xxyy.Data.ACTION_DEVICE_PAID_STATE_LOADED"));
        }
    }
}
