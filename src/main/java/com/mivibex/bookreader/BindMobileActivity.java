/*
 * Binds a "86-" prefixed phone number to the signed-in user, either by requesting an sms code in
 * getSms or by sending number, code and password in submit. When the server answers 4304, both
 * store the captcha requirement and number, record the interrupted action in method and show the
 * captcha dialog. The confirm handler set in onCreate then reruns that action. A shared sms
 * cool-down timer drives the sms button through onSmsCoolDown, and one text watcher enables both
 * buttons from the field lengths.
 */
package com.mivibex.bookreader;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bind.proto.BindInfo;
import app.bind.proto.Notice;
import app.common.base.util.ToastUtil;

import com.mivibex.bookreader.R.id;
import com.mivibex.bookreader.R.layout;
import com.mivibex.bookreader.api.ApiCallback;
import com.mivibex.bookreader.api.ApiObserver;
import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.timer.Timers;

import java.util.HashMap;

public final class BindMobileActivity extends AuthCaptchaActivity {

    public enum BindMethod {SMS, PWD}

    /**
     * Which action the captcha dialog's confirm reruns; set when a 4304 reply interrupts getSms or
     * submit.
     */
    private BindMethod method = BindMethod.SMS;
    /**
     * Maps view ids to views so each id is looked up once. An id whose lookup gave null is looked
     * up again on every call.
     */
    private HashMap viewCache;

    public View findCachedView(int viewId) {
        if(viewCache == null) {viewCache = new HashMap();}
        View view = (View) viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final BindMethod getMethod() {return method;}
    public final void setMethod(BindMethod next) {this.method = next;}

    //  entry point used by the cool-down timer callbacks
    public static final void onSmsCoolDown(BindMobileActivity activity) {
        activity.onSmsCoolDown();
    }

    /**
     * While the timer has time left, the sms button shows the remaining count. At zero the button
     * gets its label back and is enabled only if the phone field holds exactly 11 characters.
     */
    private final void onSmsCoolDown() {
        if (Timers.SmsCoolDown.getRemaining() > 0) {
            Button btn_sms = (Button) this.findCachedView(id.button_sms);
            btn_sms.setText(String.valueOf(Timers.SmsCoolDown.getRemaining()));
        } else {
            ((Button) this.findCachedView(id.button_sms)).setText(StringRes.get_sms_sec_code);
            Button btn_sms = (Button) this.findCachedView(id.button_sms);
            btn_sms.setEnabled(((EditText) this.findCachedView(id.edit_phone)).length() == 11);
        }
    }

    @Override
    public void onLogin() {   }
    @Override
    public void onLogout() {finish();}
    @Override
    protected void onDestroy() {
        // Detaches this activity from the shared timer's tick callback set in onCreate before the
        // activity goes away.
        Timers.SmsCoolDown.setOnTick(null);
        super.onDestroy();
    }
    /**
     * Disables the sms button first; each branch below either re-enables it or leaves it to the
     * cool-down.
     */
    public final void getSms(View view) {
        TextView err = (TextView) this.findCachedView(id.text_error);
        err.setText("");
        Button b_sms = (Button) this.findCachedView(id.button_sms);
        b_sms.setEnabled(false);

        EditText phoneInput = (EditText) this.findCachedView(id.edit_phone);
        final String goal = "86-" + phoneInput.getText();

        //  a captcha is required for this number: show the captcha dialog again and re-enable the button
        if (this.isCaptchaRequired()) {
            // Reopens the dialog only for the same number that hit the captcha and only when the
            // interrupted action was the sms request. Otherwise the request goes out with the
            // captcha text currently held.
            if(goal.equals(this.getCaptchaMobile())) {
                if (this.method == BindMethod.SMS) {
                    showCaptchaDialog();
                    b_sms = (Button) this.findCachedView(id.button_sms);
                    b_sms.setEnabled(true);
                    return;
                }
            }
        }

        // During a running cool-down nothing is sent, and the button stays disabled until
        // onSmsCoolDown re-enables it at zero.
        if (Timers.SmsCoolDown.getRemaining() > 0) {}
        else {
            UserApi.Companion.sendSmsCode(this, goal, 5, getCaptchaText()).subscribe(new ApiCallback() {
                @Override
                public void onResponse(Notice apiResponse) {
                    switch (apiResponse.getCount()) {
                        case 200: {
                            // The button stays disabled while the cool-down runs, and its ticks
                            // rewrite the button text with the remaining count.
                            Timers.SmsCoolDown.start(new SmsCoolDownOnSuccess(BindMobileActivity.this));
                            ToastUtil.show(StringRes.get_sms_success);
                            break;
                        }
                        case 4304: {
                            BindInfo resp = BindInfo.parseBytes(apiResponse.getPayload());
                            // isBound from the reply decides whether a captcha is now required.
                            // The number is remembered so the next tap on it reopens the dialog.
                            setCaptchaRequired(resp.isBound());
                            setCaptchaMobile(goal);

                            BindMobileActivity.this.setMethod(BindMethod.SMS);
                            showCaptchaDialog();

                            //  allow sms click again
                            Button btn_sms = (Button) findCachedView(id.button_sms);
                            btn_sms.setEnabled(true);
                            break;
                        }
                        default: {
                            TextView errorText = (TextView) findCachedView(id.text_error);
                            // Prefers the helper's message for the response code and falls back to
                            // the reply's label. A cool-down still starts, so a failed request
                            // also locks the button.
                            String readableName = ApiObserver.helper.getRespCodeMessage(apiResponse.getCount());
                            if (readableName == null) {readableName = apiResponse.getLabel();}
                            errorText.setText(readableName);

                            Timers.SmsCoolDown.start(new SmsCoolDownOnError(BindMobileActivity.this));
                        }
                    }
                }
            });
        }
    }

    /**
     * Mirrors getSms for binding: clears the error, disables submit, and reopens the dialog only
     * when this number hit a captcha during a PWD submit.
     */
    public final void submit(View view) {
        TextView err = (TextView)this.findCachedView(id.text_error);
        err.setText("");
        Button submitButton = (Button)this.findCachedView(id.button_submit);
        submitButton.setEnabled(false);
        EditText phoneInput = (EditText)this.findCachedView(id.edit_phone);
        final String goal = "86-" + phoneInput.getText();
        if (this.isCaptchaRequired()) {
            if (goal.equals(this.getCaptchaMobile())) {
                if (this.method == BindMethod.PWD) {
                    //  a captcha is required for this number: show the captcha dialog again
                    showCaptchaDialog();
                    Button b_submit = (Button)this.findCachedView(id.button_submit);
                    b_submit.setEnabled(true);
                    return;
                }
            }
        }

        // The code field must parse as an int, or parseInt throws before any request is sent. The
        // watcher enables submit once that field has four or more characters.
        UserApi.Companion.bindMobile(
                this, goal,
                Integer.parseInt(((EditText)this.findCachedView(id.edit_sec_code))
                        .getText().toString()),
                ((EditText)this.findCachedView(id.edit_pwd)).getText().toString(),
                getCaptchaText()
        ).subscribe(new ApiCallback() {
            @Override
            public void onResponse(Notice apiResponse) {
                boolean enableSubmit = true;
                switch(apiResponse.getCount()) {
                    case 200: {
                        // On success the number becomes the user's member key and is saved, and
                        // the screen closes without re-enabling submit.
                        AppState.instance.getUser().setMemberKey(goal);
                        AppState.instance.getUser().save();
                        ToastUtil.show(StringRes.change_success);
                        BindMobileActivity.this.finish();
                        return;}
                    case 4304: {
                        BindInfo resp = BindInfo.parseBytes(apiResponse.getPayload());
                        setCaptchaRequired(resp.isBound());
                        // Stores the user's current member key, not the typed number, as the
                        // captcha number. Method becomes PWD so the confirm reruns submit.
                        setCaptchaMobile(AppState.instance.getUser().getMemberKey());
                        BindMobileActivity.this.showCaptchaDialog();
                        BindMobileActivity.this.setMethod(BindMethod.PWD);
                        break;}
                    default: {
                        TextView errorText = (TextView)BindMobileActivity.this.findCachedView(id.text_error);
                        String readableName = ApiObserver.helper.getRespCodeMessage(apiResponse.getCount());
                        if (readableName == null) {readableName = apiResponse.getLabel();}
                        errorText.setText(readableName);
                    }
                }
                Button btn_submit = (Button)BindMobileActivity.this.findCachedView(id.button_submit);
                btn_submit.setEnabled(enableSubmit);
                return;
            }
        });
    }

    //  watch text change in edittext, enabling/disabling send/get button
    private final TextWatcher smsWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
            Button btn_submit = (Button)findCachedView(id.button_submit);
            int len_phone = ((EditText)findCachedView(id.edit_phone)).length();
            int len_code = ((EditText)findCachedView(id.edit_sec_code)).length();
            int len_pwd = ((EditText)findCachedView(id.edit_pwd)).length();
            boolean canSubmit = len_phone == 11 && len_code > 3 && len_pwd > 5;
            btn_submit.setEnabled(canSubmit);
            Button btn_sms = (Button)findCachedView(id.button_sms);
            boolean canGetSms = Timers.SmsCoolDown.getRemaining() <= 0 && len_phone == 11;
            btn_sms.setEnabled(canGetSms);
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {   }

        public void onTextChanged(CharSequence sequence, int start, int before, int count) {    }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layout.activity_bind_mobile);
        //  text change at input box should change button status
        ((EditText)this.findCachedView(id.edit_phone)).addTextChangedListener(smsWatcher);
        ((EditText)this.findCachedView(id.edit_pwd)).addTextChangedListener(smsWatcher);
        ((EditText)this.findCachedView(id.edit_sec_code)).addTextChangedListener(smsWatcher);
        //  sms cool down timers and related
        final class SmsCoolDownRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
            SmsCoolDownRef(BindMobileActivity ref) {super(0, ref);}
            @Override
            public Object invoke() {
                run();
                return kotlin.Unit.INSTANCE;
            }
            public final void run() {BindMobileActivity.onSmsCoolDown((BindMobileActivity)this.receiver);}
            @Override
            public final String getName() {return "onSmsCoolDown";}
            @Override
            public final kotlin.reflect.KDeclarationContainer getOwner() {return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BindMobileActivity.class);}
            @Override
            public final String getSignature() {return "onSmsCoolDown()V";}
        }
        Timers.SmsCoolDown.setOnTick(new SmsCoolDownRef(this));
        //  dialog confirm click
        setOnConfirm(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                BindMobileActivity.BindMethod method = getMethod();
                switch(method) {
                    case SMS: {
                        BindMobileActivity.this.getSms(null);
                        break;}
                    case PWD: {
                        BindMobileActivity.this.submit(null);
                        break;}
                }
                return kotlin.Unit.INSTANCE;
            }
        });
    }
}
