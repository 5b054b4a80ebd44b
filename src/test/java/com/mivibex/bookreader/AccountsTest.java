package com.mivibex.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.base.util.AppHelper;
import app.common.base.util.ConfigConstants;

import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;
import com.mivibex.bookreader.timer.Timers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Accounts (issue 7) against the stand-in server: launcher, reader, settings, unlock entry, user screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static final String TOKEN = "com.mivibex.taijijiaoxue.data.User.PREF_KEY_TOKEN";
    static final String PAY_CHECK = "com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME";
    private static long nextPhone = 10_000_000_000L + System.currentTimeMillis() % 1_000_000_000L * 9;
    private ActivityController<MainActivity> reader;
    private ActivityController<UserActivity> user;

    @Before
    public void reset() {
        User.Companion.logout();   // AppState.instance keeps the user of an earlier test
        AppState.instance.setPaidState(AppState.PaidState.UNKNOWN);
        Timers.SmsCoolDown.start(() -> Unit.INSTANCE);   // let an earlier test's count-down run out
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }

    @After
    public void closeReader() {
        reader.pause().stop().destroy();
        User.Companion.logout();
    }

    /** Idles the main looper until done, up to 15 s real time (requests run on io threads). */
    static void await(BooleanSupplier done) {
        for (long end = System.nanoTime() + 15_000_000_000L; !done.getAsBoolean(); ShadowLooper.idleMainLooper()) {
            assertTrue("timed out", System.nanoTime() < end);
            LockSupport.parkNanos(5_000_000);
        }
    }

    static String phone() {
        return String.valueOf(nextPhone++);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the phone, code and password fields those not null. */
    static void type(Activity activity, String phone, String code, String pwd) {
        int[] ids = {ViewIds.edit_phone, ViewIds.edit_sec_code, ViewIds.edit_pwd};
        String[] texts = {phone, code, pwd};
        for (int i = 0; i < 3; i++) {
            if (texts[i] != null) ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** Waits for the SMS code's count-down to show on the button. */
    static void awaitCountDown(Activity activity) {
        await(() -> text(activity, ViewIds.button_sms).equals("60"));
    }

    /** Clicks the button and answers the error the screen then shows. */
    static String error(Activity activity, int button) {
        click(activity, button);
        await(() -> !text(activity, ViewIds.text_error).isEmpty());
        return text(activity, ViewIds.text_error);
    }

    /** Builds the activity that from started last, of that class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher; again a day after the last payment check, when it is running. */
    void startReader() {
        if (reader != null) {
            reader.pause().stop().destroy();
            AppHelper.prefs.edit().putLong(PAY_CHECK, System.currentTimeMillis() - ConfigConstants.payCheckInterval - 1).commit();
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivibex.bookreader");
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        reader = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    UserActivity openUserScreen() {
        startReader();
        click(reader.get(), ViewIds.btn_setting);
        ReadingSetting settings = next(reader.get(), ReadingSetting.class);
        settings.findPreference("pref_key_unlock_click_read").performClick(settings.getPreferenceScreen());
        user = Robolectric.buildActivity(UserActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        return user.get();
    }

    /** The login screen from the user screen (logging out first). */
    LoginActivity openLogin() {
        UserActivity screen = user == null ? openUserScreen() : user.get();
        if (AppState.instance.getUser() != null) click(screen, ViewIds.button_login);
        click(screen, ViewIds.button_login);
        return next(screen, LoginActivity.class);
    }

    /** Signs up a new number through the register screen; answers its mobile. */
    static String signUp(LoginActivity login) {
        click(login, ViewIds.text_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = phone();
        type(register, phone, null, null);
        click(register, ViewIds.button_sms);
        awaitCountDown(register);
        type(register, null, StandInServer.lastSmsCode("86-" + phone), "secret1");
        click(register, ViewIds.button_register);
        await(register::isFinishing);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);   // the code's count-down runs out
        return "86-" + phone;
    }

    /** Waits for the captcha dialog and its image, types the captcha and confirms. */
    static void confirmCaptcha(String mobile) {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageView image = dialog.findViewById(ViewIds.image_captcha);
        await(() -> image.getDrawable() != null);
        ((EditText) dialog.findViewById(ViewIds.edit_captcha)).setText(StandInServer.lastCaptcha(mobile));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void userScreenLeadsToLoginShowsTheUserAndLogsOut() {
        UserActivity screen = openUserScreen();
        assertEquals(screen.getString(StringRes.user_login), text(screen, ViewIds.text_name));
        String mobile = signUp(openLogin());
        user.pause().resume();
        assertEquals(mobile, text(screen, ViewIds.text_name));
        click(screen, ViewIds.button_submit);
        assertEquals(BindMobileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        AppState.instance.setPaidState(AppState.PaidState.USER_PAID);
        click(screen, ViewIds.button_login);
        ShadowLooper.idleMainLooper();
        assertNull(AppState.instance.getUser());
        assertEquals(AppState.PaidState.UNKNOWN, AppState.instance.getPaidState());
        assertTrue(ShadowToast.showedToast(screen.getString(StringRes.logout_success)));
        assertEquals(screen.getString(StringRes.user_login), text(screen, ViewIds.text_name));
    }

    @Test
    public void loginNeedsPhoneAndPasswordAndAsksForTheCaptchaAfterAWrongPassword() {
        String mobile = signUp(openLogin());
        LoginActivity login = openLogin();
        View button = login.findViewById(ViewIds.button_login);
        type(login, mobile.substring(4), null, "wrong1");
        assertFalse(button.isEnabled());
        type(login, mobile.substring(3), null, "wrong");
        assertFalse(button.isEnabled());
        type(login, null, null, "wrong1");
        assertEquals("Wrong phone number or password.", error(login, ViewIds.button_login));
        type(login, null, null, "secret1");
        click(login, ViewIds.button_login);
        confirmCaptcha(mobile);
        await(login::isFinishing);
        assertEquals(mobile, AppState.instance.getUser().getMemberKey());
        assertTrue(ShadowToast.showedToast(login.getString(StringRes.login_success)));
    }

    @Test
    public void registerCountsDownTheSmsButtonAndAsksForTheCaptchaAfterAWrongCode() {
        LoginActivity login = openLogin();
        click(login, ViewIds.text_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = phone(), mobile = "86-" + phone;
        View sms = register.findViewById(ViewIds.button_sms);
        type(register, phone, null, null);
        click(register, ViewIds.button_sms);
        awaitCountDown(register);
        assertFalse(sms.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59", text(register, ViewIds.button_sms));

        type(register, null, "0000", "secret1");
        assertEquals("Wrong or expired verification code.", error(register, ViewIds.button_register));
        assertFalse(sms.isEnabled());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(register.getString(StringRes.get_sms_sec_code), text(register, ViewIds.button_sms));

        click(register, ViewIds.button_sms);   // after a wrong code the server wants a captcha first
        confirmCaptcha(mobile);
        awaitCountDown(register);
        type(register, null, StandInServer.lastSmsCode(mobile), null);
        click(register, ViewIds.button_register);
        await(() -> register.isFinishing() && login.isFinishing());
        assertEquals(mobile, AppState.instance.getUser().getMemberKey());
        assertTrue(ShadowToast.showedToast(register.getString(StringRes.register_success)));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String mobile = signUp(openLogin());
        LoginActivity login = openLogin();
        ((ViewGroup) login.findViewById(ViewIds.text_register).getParent()).getChildAt(1).performClick();   // forgot password
        ResetPwdActivity reset = next(login, ResetPwdActivity.class);
        type(reset, mobile.substring(3), null, null);
        click(reset, ViewIds.button_sms);
        awaitCountDown(reset);
        type(reset, null, StandInServer.lastSmsCode(mobile), "newpass1");
        click(reset, ViewIds.button_submit);
        await(reset::isFinishing);
        assertTrue(ShadowToast.showedToast(reset.getString(StringRes.reset_success)));

        type(login, mobile.substring(3), null, "newpass1");
        click(login, ViewIds.button_login);
        await(login::isFinishing);
        assertEquals(mobile, AppState.instance.getUser().getMemberKey());
    }

    @Test
    public void bindMobileFollowsTheCaptchaForBothButtons() {
        LoginActivity login = openLogin();
        String newPhone = phone(), newMobile = "86-" + newPhone;
        click(login, ViewIds.text_register);   // a failed sign-up with the new number: the server wants a captcha for it
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, newPhone, "0000", "secret1");
        error(register, ViewIds.button_register);
        register.finish();
        String mobile = signUp(login);
        user.pause().resume();
        click(user.get(), ViewIds.button_submit);
        BindMobileActivity bind = next(user.get(), BindMobileActivity.class);

        type(bind, newPhone, null, null);
        click(bind, ViewIds.button_sms);
        confirmCaptcha(newMobile);
        awaitCountDown(bind);
        type(bind, null, StandInServer.lastSmsCode(newMobile), "wrong1");
        assertEquals("Wrong phone number or password.", error(bind, ViewIds.button_submit));
        type(bind, null, null, "secret1");
        click(bind, ViewIds.button_submit);
        confirmCaptcha(mobile);   // the account's captcha, on its old number
        await(bind::isFinishing);
        assertTrue(ShadowToast.showedToast(bind.getString(StringRes.change_success)));
        user.pause().resume();
        assertEquals(newMobile, text(user.get(), ViewIds.text_name));
    }

    @Test
    public void readerStartRefreshesTheTokenAndLogsOutWhenTheServerNoLongerKnowsIt() {
        String mobile = signUp(openLogin());
        SharedPreferences prefs = AppHelper.prefs;
        await(() -> prefs.getLong(PAY_CHECK, 0) > 0);   // the login's payment check
        for (int day = 1; day <= 2; day++) {   // the second refresh is signed with the token of the first
            String token = prefs.getString(TOKEN, null);
            startReader();
            await(() -> !token.equals(prefs.getString(TOKEN, null)) && prefs.getLong(PAY_CHECK, 0) > System.currentTimeMillis() - 60_000);
            assertEquals(prefs.getString(TOKEN, null), AppState.instance.getUser().getValidToken());
        }

        boolean[] elsewhere = {false};   // the account logs in on another device: the server has a new token
        UserApi.Companion.login(null, mobile, "secret1", null).subscribe(body -> elsewhere[0] = true);
        await(() -> elsewhere[0]);
        startReader();
        await(() -> AppState.instance.getUser() == null);
        assertNull(prefs.getString(TOKEN, null));
    }

    @Test
    public void serverDownSilentOrFailingShowsItsMessage() throws Exception {
        LoginActivity login = openLogin();
        type(login, phone(), null, "secret1");
        int port = Integer.parseInt(StandInServer.startOnce().replaceAll(".*:", ""));
        StandInServer.setDown(true);
        try {
            assertEquals(login.getString(StringRes.resp_code_3001), error(login, ViewIds.button_login));
            try (ServerSocket silent = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {   // takes the connection, never answers
                assertEquals(login.getString(StringRes.resp_code_3002), error(login, ViewIds.button_login));
            }
            try (ServerSocket failing = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {   // answers a code the app has no text for
                new Thread(() -> {
                    try (Socket connection = failing.accept()) {
                        connection.getOutputStream().write("HTTP/1.1 429 Too Many Requests\r\nContent-Length: 0\r\n\r\n".getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
                assertEquals("Too Many Requests", error(login, ViewIds.button_login));
            }
        } finally {
            StandInServer.setDown(false);
        }
    }
}
