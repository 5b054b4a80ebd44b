/*
 * Runs the phone-and-password login screen. A shared text watcher enables the login button only
 * for plausible input. login prefixes the phone number, then either reopens the captcha dialog or
 * calls UserApi.login, and the callback routes on the response count to sign the user in, record a
 * captcha demand or show an error. The captcha flag, number and text live in AuthCaptchaActivity,
 * and the captcha dialog's confirm action reruns login.
 */
package com.mivibex.bookreader;

import app.bind.proto.BindInfo;
import app.bind.proto.UserInfoMessage;
import app.bind.proto.Notice;

import app.common.base.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.mivibex.bookreader.api.ApiCallback;
import com.mivibex.bookreader.api.ApiObserver;
import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.data.User;

import java.util.HashMap;

/**
 * 用户登录
 */
public final class LoginActivity extends AuthCaptchaActivity {

    /**
     * Lazily created map from view id to the view found for it, filled by findCachedViewById so
     * repeated lookups skip findViewById.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Shared by the phone and password fields, so an edit to either one re-evaluates the login
     * button; only afterTextChanged does any work.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Button button_login = (Button) findCachedViewById(ViewIds.button_login);
            // Throws at once if the layout has no login button, instead of failing later on a null
            // reference.
            Intrinsics.checkExpressionValueIsNotNull(button_login, "button_login");
            // Login needs exactly 11 phone characters and at least 6 password characters:
            // '13812345678' with 'abc123' enables it, while a 5-character password or a
            // 10-character phone keeps it off.
            button_login.setEnabled(((EditText) findCachedViewById(ViewIds.edit_phone)).length() == 11 && ((EditText) findCachedViewById(ViewIds.edit_pwd)).length() > 5);
        }
    };

    /**
     * Calls login, replacing view with null when bit 0 of mask is set: mask 1 passes null, mask 0
     * passes view through; the last argument is ignored.
     */
    public static void login$default(LoginActivity activity, View view, int mask, Object unused) {
        activity.login((mask & 1) != 0 ? null : view);
    }

    /**
     * Looks the id up once and caches the result; a missing view is stored as null, which reads
     * back as a miss, so findViewById is tried again on every call for that id.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first; otherwise the lookups on the next lines return null
        // and the listener calls fail.
        setContentView(LayoutIds.activity_login);
        ((EditText)findCachedViewById(ViewIds.edit_phone)).addTextChangedListener(this.textWatcher);
        ((EditText)findCachedViewById(ViewIds.edit_pwd)).addTextChangedListener(this.textWatcher);

        // Sets the action the captcha dialog runs on confirm: it reruns login with a null view,
        // which login never reads.
        setOnConfirm(new Function0() {
            @Override
            public Object invoke() {
                runLoginAction();
                return Unit.INSTANCE;
            }

            public final void runLoginAction() {
                LoginActivity.login$default(LoginActivity.this, null, 1, null);
            }
        });
    }

    /**
     * 提交登录
     */
    public final void login(View v) {
        TextView text_error = (TextView) findCachedViewById(ViewIds.text_error);
        Intrinsics.checkExpressionValueIsNotNull(text_error, "text_error");
        // Clears any earlier error and disables the button so a second tap cannot start a parallel
        // request; every path except a successful login enables it again.
        text_error.setText("");
        Button button_login = (Button) findCachedViewById(ViewIds.button_login);
        Intrinsics.checkExpressionValueIsNotNull(button_login, "button_login");
        button_login.setEnabled(false);
        EditText edit_phone = (EditText) findCachedViewById(ViewIds.edit_phone);
        Intrinsics.checkExpressionValueIsNotNull(edit_phone, "edit_phone");
        // The typed digits get a fixed prefix, e.g. '13812345678' becomes '86-13812345678'; the
        // captcha number is stored in the same form, so the comparison below can match.
        String phoneNumber = "86-" + edit_phone.getText();

        // If an earlier reply demanded a captcha for this same number, the dialog is shown again
        // instead of sending; a different number goes straight to the server.
        if (isCaptchaRequired() && Intrinsics.areEqual(getCaptchaMobile(), phoneNumber)) {
            showCaptchaDialog();
            Button button_login2 = (Button) findCachedViewById(ViewIds.button_login);
            Intrinsics.checkExpressionValueIsNotNull(button_login2, "button_login");
            button_login2.setEnabled(true);
        } else {
            EditText edit_pwd = (EditText) findCachedViewById(ViewIds.edit_pwd);
            Intrinsics.checkExpressionValueIsNotNull(edit_pwd, "edit_pwd");
            // Sends the prefixed number, the password text and the current captcha text; the reply
            // arrives in onResponse.
            UserApi.Companion.login(this, phoneNumber, edit_pwd.getText().toString(), getCaptchaText()).subscribe(new ApiCallback() {
                @Override
                public void onResponse(Notice apiResponse) {
                    Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
                    // Routes on the response count: 200 signs in, 4304 records a captcha demand,
                    // and anything else shows an error.
                    switch(apiResponse.getCount()) {
                        case 200:
                            // Parses the payload as user info and signs the user in; the return
                            // after the broadcast skips the re-enable at the end, so the button
                            // stays disabled.
                            User.Companion.login(User.Companion, UserInfoMessage.fromByteString(apiResponse.getPayload()), false, 2, null);
                            ToastUtil.show(StringRes.login_success);
                            LoginActivity.this.sendBroadcast(new Intent("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN"));
                            return;
                        case 4304:
                            // The payload's isBound flag decides whether a captcha is needed, and
                            // it is tied to this number, so the next login attempt with it reopens
                            // the dialog.
                            BindInfo resp = BindInfo.parseBytes(apiResponse.getPayload());
                            LoginActivity.this.setCaptchaRequired(resp.isBound());
                            LoginActivity.this.setCaptchaMobile(phoneNumber);
                            LoginActivity.this.showCaptchaDialog();
                            break;
                        default:
                            TextView errorView = (TextView) LoginActivity.this.findCachedViewById(ViewIds.text_error);
                            Intrinsics.checkExpressionValueIsNotNull(errorView, "text_error");
                            String it = ApiObserver.helper.getRespCodeMessage(apiResponse.getCount());
                            // Prefers the message mapped from the response count and falls back to
                            // the response label when there is no mapping.
                            String message = it != null?it:apiResponse.getLabel();
                            errorView.setText(message);
                    }
                    // Reached after the captcha and error branches, which enables the button again
                    // for another attempt.
                    Button button = (Button) LoginActivity.this.findCachedViewById(ViewIds.button_login);
                    Intrinsics.checkExpressionValueIsNotNull(button, "button_login");
                    button.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    /**
     * Opens the registration screen; a null v makes the check below throw.
     */
    public final void registerAccount(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Opens the password reset screen; like registerAccount, it rejects a null view.
     */
    public final void resetPwd(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        startActivity(new Intent(this, ResetPwdActivity.class));
    }

    public static final class Companion {
        private Companion() {
        }

    }

    static {
        new LoginActivity.Companion();
    }
}
