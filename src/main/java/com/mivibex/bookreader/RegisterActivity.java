/*
 * Runs phone registration in two steps: getSms requests an SMS code for the prefixed number, then
 * register submits the number, code and password and signs the user in on success. A shared text
 * watcher gates both buttons. The shared timer Timers.SmsCoolDown drives the SMS button's
 * countdown through onSmsCoolDown until onDestroy detaches it. Captcha state comes from
 * AuthCaptchaActivity: a 4304 reply to the SMS request stores it, and the captcha dialog's confirm
 * action sends the SMS request again.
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
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.mivibex.bookreader.api.ApiCallback;
import com.mivibex.bookreader.api.ApiObserver;
import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.data.User;
import com.mivibex.bookreader.timer.Timers;

import java.util.HashMap;

/**
 * 用户注册
 */
public final class RegisterActivity extends AuthCaptchaActivity {

    /**
     * Lazily built cache from view id to view, filled by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Attached to the phone, code and password fields, so any edit re-evaluates both the register
     * and the SMS buttons.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final Button button_register = (Button) findCachedViewById(ViewIds.button_register);
            Intrinsics.checkExpressionValueIsNotNull(button_register, "button_register");
            // Register needs an 11-character phone, at least 4 code characters and at least 6
            // password characters: '13812345678', '1234' and 'secret' enable it, while code '123'
            // does not.
            button_register.setEnabled(((EditText) findCachedViewById(ViewIds.edit_phone)).length() == 11 &&
                    ((EditText) findCachedViewById(ViewIds.edit_sec_code)).length() > 3 &&
                    ((EditText) findCachedViewById(ViewIds.edit_pwd)).length() > 5);
            final Button button_sms = (Button) findCachedViewById(ViewIds.button_sms);
            Intrinsics.checkExpressionValueIsNotNull(button_sms, "button_sms");
            // The SMS button also waits for the cooldown: with 11 phone characters but 30
            // remaining it stays off, and at 0 it turns on.
            button_sms.setEnabled(Timers.SmsCoolDown.getRemaining() <= 0 && ((EditText) findCachedViewById(ViewIds.edit_phone)).length() == 11);
        }
    };

    /**
     * Returns the cached view for id and calls findViewById on a miss; a null result is stored but
     * reads back as a miss, so the id is looked up again next time.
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
        // The layout must be set before the lookups below, or they return null and the listener
        // calls fail.
        setContentView(LayoutIds.activity_register);
        ((EditText)findCachedViewById(ViewIds.edit_phone)).addTextChangedListener(this.textWatcher);
        ((EditText)findCachedViewById(ViewIds.edit_pwd)).addTextChangedListener(this.textWatcher);
        ((EditText)findCachedViewById(ViewIds.edit_sec_code)).addTextChangedListener(this.textWatcher);

        // Adapts onSmsCoolDown to Function0 with this activity bound as the receiver; the name,
        // owner and signature overrides describe that target to Kotlin reflection.
        final class SmsCoolDownRef extends FunctionReference implements Function0 {
            SmsCoolDownRef(RegisterActivity activity) {
                super(0, activity);
            }

            @Override
            public Object invoke() {
                this.runSmsCoolDown();
                return Unit.INSTANCE;
            }

            public final void runSmsCoolDown() {
                RegisterActivity.onSmsCoolDown((RegisterActivity) this.receiver);
            }

            @Override
            public final String getName() {
                return "onSmsCoolDown";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(RegisterActivity.class);
            }

            @Override
            public final String getSignature() {
                return "onSmsCoolDown()V";
            }
        }
        // Sends each tick of the shared timer to this activity's onSmsCoolDown until onDestroy
        // clears it.
        Timers.SmsCoolDown.setOnTick(new SmsCoolDownRef(this));

        // The captcha dialog's confirm sends the SMS request again, not the registration, with a
        // null view.
        setOnConfirm(new Function0() {
            @Override
            public Object invoke() {
                runRegisterAction();
                return Unit.INSTANCE;
            }

            public final void runRegisterAction() {
                RegisterActivity.getSms$default(RegisterActivity.this, null, 1, null);
            }
        });
    }

    public final void register(View view) {
        final TextView text_error = (TextView) findCachedViewById(ViewIds.text_error);
        Intrinsics.checkExpressionValueIsNotNull(text_error, "text_error");
        // Clears the previous error and disables the button, which blocks a repeat submit while
        // the request runs.
        text_error.setText("");
        Button button_register = (Button) findCachedViewById(ViewIds.button_register);
        Intrinsics.checkExpressionValueIsNotNull(button_register, "button_register");
        button_register.setEnabled(false);
        EditText edit_phone = (EditText) findCachedViewById(ViewIds.edit_phone);
        Intrinsics.checkExpressionValueIsNotNull(edit_phone, "edit_phone");
        String phoneNumber = "86-" + edit_phone.getText();
        EditText edit_sec_code = (EditText) findCachedViewById(ViewIds.edit_sec_code);
        Intrinsics.checkExpressionValueIsNotNull(edit_sec_code, "edit_sec_code");
        // The code field is parsed as a decimal int before it is sent.
        int seccode = Integer.parseInt(edit_sec_code.getText().toString());
        EditText edit_pwd = (EditText) findCachedViewById(ViewIds.edit_pwd);
        Intrinsics.checkExpressionValueIsNotNull(edit_pwd, "edit_pwd");
        // Unlike getSms, register makes no captcha check and sends no captcha text.
        UserApi.Companion.register(this, phoneNumber, seccode, edit_pwd.getText().toString()).subscribe(new ApiCallback() {
            @Override
            public void onResponse(Notice apiResponse) {
                Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
                // On 200 the payload is parsed as user info, the user is signed in and the login
                // broadcast is sent; the register button stays disabled.
                if(apiResponse.getCount() == 200) {
                    User.Companion.login(User.Companion, UserInfoMessage.fromByteString(apiResponse.getPayload()), false, 2, null);
                    ToastUtil.show(StringRes.register_success);
                    RegisterActivity.this.sendBroadcast(new Intent("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN"));
                } else {
                    TextView errorView = (TextView) RegisterActivity.this.findCachedViewById(ViewIds.text_error);
                    Intrinsics.checkExpressionValueIsNotNull(errorView, "text_error");
                    String it = ApiObserver.helper.getRespCodeMessage(apiResponse.getCount());
                    // The message mapped from the count, or the response label if there is none.
                    String s = it != null?it:apiResponse.getLabel();
                    errorView.setText(s);
                    Button button = (Button) RegisterActivity.this.findCachedViewById(ViewIds.button_register);
                    Intrinsics.checkExpressionValueIsNotNull(button, "button_register");
                    button.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onLogin() {
        this.finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the shared timer so later ticks cannot reach a destroyed
        // screen's views.
        Timers.SmsCoolDown.setOnTick(null);
        super.onDestroy();
    }

    /**
     * Runs on each cooldown tick: while time remains, the SMS button shows the remaining count (42
     * shows '42'); at 0 the label comes back and the button is enabled only for an 11-character
     * phone.
     */
    private final void onSmsCoolDown() {
        if(Timers.SmsCoolDown.getRemaining() > 0) {
            final Button button_sms = (Button) findCachedViewById(ViewIds.button_sms);
            Intrinsics.checkExpressionValueIsNotNull(button_sms, "button_sms");
            button_sms.setText(String.valueOf(Timers.SmsCoolDown.getRemaining()));
        } else {
            ((Button)findCachedViewById(ViewIds.button_sms)).setText(StringRes.get_sms_sec_code);
            Button button = (Button) this.findCachedViewById(ViewIds.button_sms);
            Intrinsics.checkExpressionValueIsNotNull(button, "button_sms");
            EditText editPhone = (EditText) this.findCachedViewById(ViewIds.edit_phone);
            button.setEnabled(editPhone.length() == 11);
        }

    }

    /**
     * Static bridge that lets SmsCoolDownRefA and SmsCoolDownRefB, which are separate classes,
     * reach the private onSmsCoolDown.
     */
    public static final void onSmsCoolDown(RegisterActivity activity) {
        activity.onSmsCoolDown();
    }

    /**
     * Calls getSms, substituting null for view when bit 0 of mask is set; mask 1, as passed by the
     * confirm callback, gives getSms(null).
     */
    public static void getSms$default(RegisterActivity activity, View view, int mask, Object unused) {
        activity.getSms((mask & 1) != 0 ? null : view);
    }

    /**
     * 注册短信
     * @param v 按钮
     */
    public final void getSms(View v) {
        final TextView text_error = (TextView) findCachedViewById(ViewIds.text_error);
        Intrinsics.checkExpressionValueIsNotNull(text_error, "text_error");
        // Clears any error and disables the SMS button while a request may be pending.
        text_error.setText("");
        Button button_sms = (Button) findCachedViewById(ViewIds.button_sms);
        Intrinsics.checkExpressionValueIsNotNull(button_sms, "button_sms");
        button_sms.setEnabled(false);
        EditText edit_phone = (EditText) findCachedViewById(ViewIds.edit_phone);
        Intrinsics.checkExpressionValueIsNotNull(edit_phone, "edit_phone");
        // Prefixed as in register, e.g. '13812345678' becomes '86-13812345678'; the captcha number
        // is stored in this form.
        final String phoneNumber = "86-" + edit_phone.getText();
        // A captcha demand already recorded for this same number reopens the dialog instead of
        // sending.
        if(this.isCaptchaRequired() && Intrinsics.areEqual(this.getCaptchaMobile(), phoneNumber)) {
            this.showCaptchaDialog();
            Button button_sms2 = (Button) findCachedViewById(ViewIds.button_sms);
            Intrinsics.checkExpressionValueIsNotNull(button_sms2, "button_sms");
            button_sms2.setEnabled(true);
        } else {
            // While the cooldown runs, the call stops here and the SMS button stays disabled until
            // onSmsCoolDown sees nothing remaining.
            if((Timers.SmsCoolDown.getRemaining() > 0)) return;
            // Sends the prefixed number together with the current captcha text.
            UserApi.Companion.sendSmsCode(this, phoneNumber, 2, getCaptchaText()).subscribe(new ApiCallback() {
                @Override
                public void onResponse(Notice apiResponse) {
                    Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
                    // A 200 reply starts the cooldown, 4304 records a captcha demand and
                    // re-enables the button, and anything else shows an error and also starts the
                    // cooldown.
                    switch(apiResponse.getCount()) {
                        case 200:
                            // The button stays disabled; the cooldown calls onSmsCoolDown through
                            // SmsCoolDownRefA, which enables it again when the countdown ends.
                            Timers.SmsCoolDown.start(new SmsCoolDownRefA(RegisterActivity.this));
                            ToastUtil.show(StringRes.get_sms_success);
                            break;
                        case 4304:
                            // isBound from the payload decides whether the next request for this
                            // number must go through the captcha dialog.
                            BindInfo resp = BindInfo.parseBytes(apiResponse.getPayload());
                            RegisterActivity.this.setCaptchaRequired(resp.isBound());
                            RegisterActivity.this.setCaptchaMobile(phoneNumber);
                            RegisterActivity.this.showCaptchaDialog();
                            Button button = (Button) RegisterActivity.this.findCachedViewById(ViewIds.button_sms);
                            Intrinsics.checkExpressionValueIsNotNull(button, "button_sms");
                            button.setEnabled(true);
                            break;
                        default:
                            TextView errorView = (TextView) RegisterActivity.this.findCachedViewById(ViewIds.text_error);
                            Intrinsics.checkExpressionValueIsNotNull(errorView, "text_error");
                            String it = ApiObserver.helper.getRespCodeMessage(apiResponse.getCount());
                            String message = it != null?it:apiResponse.getLabel();
                            errorView.setText(message);
                            // A failed request also starts the countdown, through SmsCoolDownRefB,
                            // so the user must wait before retrying.
                            Timers.SmsCoolDown.start(new SmsCoolDownRefB(RegisterActivity.this));
                    }
                }
            });
        }
    }
}
