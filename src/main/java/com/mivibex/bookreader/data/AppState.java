package com.mivibex.bookreader.data;

import android.content.Intent;

import app.bind.proto.BindInfo;
import app.bind.proto.Notice;
import app.common.base.util.AppHelper;
import app.common.base.util.ConfigConstants;

import com.mivibex.bookreader.api.AuthAwareCallback;
import com.mivibex.bookreader.api.UserApi;

public final class AppState {
    public static final AppState instance = new AppState();

    public enum PaidState {UNKNOWN, DEVICE_PAID, USER_PAID}

    /** the user's account was found paid by the last check; User.logout removes it */
    static final String PREF_KEY_USER_PAID = "com.mivibex.xxyy.Data.PREF_KEY_USER_PAID";

    /** null until first read: a process started within the check interval starts from what the last check found */
    private PaidState paidState;
    private float bookPrice = 6f;
    private User user;

    private AppState() {
    }

    public PaidState getPaidState() {
        if (paidState == null) {
            paidState = PaidState.UNKNOWN;
            if (System.currentTimeMillis() - AppHelper.prefs.getLong("com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME", 0) <= ConfigConstants.payCheckInterval) {
                if (getUser() != null && AppHelper.prefs.getBoolean(PREF_KEY_USER_PAID, false)) {
                    paidState = PaidState.USER_PAID;
                } else if (AppHelper.prefs.getBoolean("com.mivibex.xxyy.ReaderActivity.PREF_KEY_IS_PAYED", false)) {
                    paidState = PaidState.DEVICE_PAID;
                }
            }
        }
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
                    boolean bound = BindInfo.parseBytes(notice.getPayload()).isBound();
                    if (bound) {
                        setPaidState(PaidState.USER_PAID);
                    }
                    AppHelper.prefs.edit().putBoolean(PREF_KEY_USER_PAID, bound).putLong("com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME", System.currentTimeMillis()).apply();
                }
                AppHelper.context.sendBroadcast(new Intent("com.mivibex.xxyy.Data.ACTION_USER_PAID_STATE_LOADED"));
            }
        });
    }

    /** The device's own payment, kept since it was made, then tells the reader. */
    public void loadPaidState() {
        if (AppHelper.prefs.getBoolean("com.mivibex.xxyy.ReaderActivity.PREF_KEY_IS_PAYED", false)) {
            if (getPaidState() == PaidState.UNKNOWN) {
                setPaidState(PaidState.DEVICE_PAID);
            }
            AppHelper.context.sendBroadcast(new Intent("com.mivibex.xxyy.Data.ACTION_DEVICE_PAID_STATE_LOADED"));
        }
    }
}
