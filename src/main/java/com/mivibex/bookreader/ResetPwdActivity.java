package com.mivibex.bookreader;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bind.proto.Notice;
import app.common.base.util.ToastUtil;

import com.mivibex.bookreader.api.ApiCallback;
import com.mivibex.bookreader.api.ApiObserver;
import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.timer.Timers;
import com.trello.rxlifecycle2.components.RxActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a new password with an SMS code.
 */
public class ResetPwdActivity extends RxActivity {
    static final int SMS_TYPE_RESET_PWD = 3;

    EditText phoneInput;
    EditText codeInput;
    EditText pwdInput;
    Button smsButton;
    Button submitButton;
    TextView errorText;

    private final TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(phoneInput.length() == 11 && codeInput.length() > 3 && pwdInput.length() > 5);
            smsButton.setEnabled(Timers.SmsCoolDown.getRemaining() <= 0 && phoneInput.length() == 11);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_reset_pwd);
        phoneInput = (EditText) findViewById(ViewIds.edit_phone);
        codeInput = (EditText) findViewById(ViewIds.edit_sec_code);
        pwdInput = (EditText) findViewById(ViewIds.edit_pwd);
        smsButton = (Button) findViewById(ViewIds.button_sms);
        submitButton = (Button) findViewById(ViewIds.button_submit);
        errorText = (TextView) findViewById(ViewIds.text_error);
        phoneInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        pwdInput.addTextChangedListener(watcher);
    }

    void showError(Notice apiResponse) {
        String message = ApiObserver.helper.getRespCodeMessage(apiResponse.getCount());
        errorText.setText(message != null ? message : apiResponse.getLabel());
    }

    public final void getSms(View v) {
        errorText.setText("");
        smsButton.setEnabled(false);
        UserApi.Companion.sendSmsCode(this, "86-" + phoneInput.getText(), SMS_TYPE_RESET_PWD, null).subscribe(new ApiCallback() {
            @Override
            public void onResponse(Notice apiResponse) {
                if (apiResponse.getCount() == 200) {
                    ToastUtil.show(StringRes.get_sms_success);
                } else {
                    showError(apiResponse);
                }
                Timers.SmsCoolDown.start(new Function0() {
                    @Override
                    public Object invoke() {
                        smsButton.setText(Timers.SmsCoolDown.getRemaining() > 0 ? String.valueOf(Timers.SmsCoolDown.getRemaining()) : getString(StringRes.get_sms_sec_code));
                        smsButton.setEnabled(Timers.SmsCoolDown.getRemaining() <= 0 && phoneInput.length() == 11);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    public final void submit(View v) {
        errorText.setText("");
        submitButton.setEnabled(false);
        UserApi.Companion.resetPwd(this, "86-" + phoneInput.getText(), Integer.parseInt(codeInput.getText().toString()), pwdInput.getText().toString()).subscribe(new ApiCallback() {
            @Override
            public void onResponse(Notice apiResponse) {
                if (apiResponse.getCount() == 200) {
                    ToastUtil.show(StringRes.reset_success);
                    finish();
                } else {
                    showError(apiResponse);
                    submitButton.setEnabled(true);
                }
            }
        });
    }
}
