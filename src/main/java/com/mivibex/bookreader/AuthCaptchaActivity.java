package com.mivibex.bookreader;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.common.base.util.ToastUtil;

import com.mivibex.bookreader.api.UserApi;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

/**
 * Base of the account screens: the captcha the server may ask for (4304), and the login/logout broadcasts.
 */
public abstract class AuthCaptchaActivity extends RxActivity {
    private boolean captchaRequired;
    private String captchaMobile;
    private String captchaText;
    private Function0 onConfirm;

    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN".equals(intent.getAction())) {
                onLogin();
            } else {
                onLogout();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN");
        filter.addAction("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGOUT");
        registerReceiver(userReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(userReceiver);
        super.onDestroy();
    }

    public abstract void onLogin();

    public abstract void onLogout();

    /** true while the server wants a captcha for the mobile in captchaMobile before the next request */
    public boolean isCaptchaRequired() {
        return captchaRequired;
    }

    public void setCaptchaRequired(boolean captchaRequired) {
        this.captchaRequired = captchaRequired;
    }

    public String getCaptchaMobile() {
        return captchaMobile;
    }

    public void setCaptchaMobile(String captchaMobile) {
        this.captchaMobile = captchaMobile;
    }

    public String getCaptchaText() {
        return captchaText;
    }

    public void setOnConfirm(Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void showCaptchaDialog() {
        View v = LayoutInflater.from(this).inflate(LayoutIds.dialog_captcha, null);
        final ImageView image = (ImageView) v.findViewById(ViewIds.image_captcha);
        final EditText edit = (EditText) v.findViewById(ViewIds.edit_captcha);
        UserApi.Companion.fetchCaptcha(this, captchaMobile).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                ToastUtil.show(StringRes.resp_code_4001);
            }
        });
        new AlertDialog.Builder(this).setTitle(StringRes.captcha).setView(v)
                .setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        captchaText = edit.getText().toString();
                        captchaRequired = false;
                        onConfirm.invoke();
                    }
                })
                .setNegativeButton(StringRes.cancel, null)
                .show();
    }
}
