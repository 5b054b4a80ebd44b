package com.mivibex.bookreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.base.util.ToastUtil;

import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;

/**
 * The account: login when logged out; the user, change of mobile and logout when logged in.
 */
public class UserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_user);
        findViewById(ViewIds.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.instance.getUser() == null) {
                    startActivity(new Intent(UserActivity.this, LoginActivity.class));
                } else {
                    User.Companion.logout();
                    ToastUtil.show(StringRes.logout_success);
                    showUser();
                }
            }
        });
        findViewById(ViewIds.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserActivity.this, BindMobileActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    void showUser() {
        User user = AppState.instance.getUser();
        ((TextView) findViewById(ViewIds.text_name)).setText(user == null ? getString(StringRes.user_login) : user.getMemberKey());
        ((Button) findViewById(ViewIds.button_login)).setText(user == null ? StringRes.login : StringRes.logout);
        findViewById(ViewIds.button_submit).setVisibility(user == null ? View.GONE : View.VISIBLE);
    }
}
