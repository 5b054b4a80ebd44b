package com.mivibex.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bind.proto.UserInfoMessage;
import app.bind.proto.Notice;
import app.common.base.util.AppHelper;
import app.common.base.util.ConfigConstants;

import com.alipay.sdk.app.PayTask;
import com.mivibex.bookreader.api.ApiCallback;
import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    ActivityController<MainActivity> controller;
    MainActivity reader;

    /** Statics that outlive a test: the Alipay stand-in's answer, the paid state, the price, the logged-in user. */
    @Before
    public void reset() {
        PayTask.setAnswerPaid(false);
        User.Companion.logout();
        AppState.instance.setPaidState(AppState.PaidState.UNKNOWN);
        AppState.instance.setBookPrice(6f);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        reset();
    }

    void launch() {
        if (controller != null) controller.pause().stop().destroy();
        controller = TestReader.launch();
        reader = controller.get();
    }

    /** The latest dialog once its title or message is that text. */
    static AlertDialog dialogShowing(String text) throws InterruptedException {
        return TestReader.await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && (text.equals(String.valueOf(shadowOf(d).getTitle()))
                    || text.equals(String.valueOf(shadowOf(d).getMessage()))) ? d : null;
        });
    }

    /** Taps on page 6, pays from the pay_to_click dialog, waits for the dialog with that title. */
    AlertDialog pay(int title) throws InterruptedException {
        TestReader.goTo(reader, 6);
        TestReader.tap(reader, 0.5f, 0.17f);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialogShowing(reader.getString(title));
    }

    @Test
    public void unpaidAnswerShowsTheCodesMessage() throws InterruptedException {
        launch();
        AlertDialog failed = pay(StringRes.pay_failed);
        assertEquals(reader.getString(StringRes.pay_failed_msg, "6001", reader.getString(StringRes.pay_error_6001)), shadowOf(failed).getMessage().toString());
        assertEquals(AppState.PaidState.UNKNOWN, AppState.instance.getPaidState());
    }

    @Test
    public void paidAnswerUnlocksTheBookFromPageSix() throws InterruptedException {
        PayTask.setAnswerPaid(true);
        launch();
        assertEquals(1, reader.adContainer.getChildCount());
        AlertDialog success = pay(StringRes.pay_success);
        assertEquals(reader.getString(StringRes.pay_success_msg), shadowOf(success).getMessage().toString());
        assertEquals(AppState.PaidState.DEVICE_PAID, AppState.instance.getPaidState());
        assertTrue(AppHelper.prefs.getBoolean("com.mivibex.xxyy.ReaderActivity.PREF_KEY_IS_PAYED", false));
        assertEquals(0, reader.adContainer.getChildCount());
        assertEquals(View.GONE, reader.adContainer.getVisibility());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestReader.tap(reader, 0.5f, 0.17f);
        assertEquals(9, reader.currentTrackId);
        assertTrue(reader.player.isPlaying());
    }

    static final String CHECKED = "com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME";

    /** A new start of the app (the paid state not read yet, as in a new process); afterInterval moves the last check back past the interval, as
     *  Robolectric does not fake System.currentTimeMillis in app code. */
    void relaunch(boolean afterInterval) {
        AppState.instance.setPaidState(null);
        if (afterInterval) {
            AppHelper.prefs.edit().putLong(CHECKED, AppHelper.prefs.getLong(CHECKED, 0) - ConfigConstants.payCheckInterval - 1000).commit();
        }
        launch();
    }

    @Test
    public void aRestartKeepsThePaymentAndAPaymentLostOnTheDeviceAnswersAlreadyPaid() throws InterruptedException {
        PayTask.setAnswerPaid(true);
        launch();
        pay(StringRes.pay_success);
        PayTask.setAnswerPaid(false);
        relaunch(false);
        assertEquals(0, reader.adContainer.getChildCount());
        TestReader.goTo(reader, 6);
        TestReader.tap(reader, 0.5f, 0.17f);
        assertTrue(reader.player.isPlaying());
        relaunch(true);
        assertEquals(AppState.PaidState.DEVICE_PAID, AppState.instance.getPaidState());
        AppHelper.prefs.edit().remove("com.mivibex.xxyy.ReaderActivity.PREF_KEY_IS_PAYED").commit();
        relaunch(false);
        assertEquals(AppState.PaidState.UNKNOWN, AppState.instance.getPaidState());
        pay(StringRes.pay_success); // the server answers 4404: already paid
    }

    @Test
    public void wrongPriceIsReplacedByTheServersAndUsed() throws InterruptedException {
        AppHelper.prefs.edit().putFloat("com.mivibex.xxyy.ReaderActivity.PREF_KEY_BOOK_PRICE", 5f).commit();
        launch();
        AlertDialog failed = pay(StringRes.pay_failed);
        assertEquals(reader.getString(StringRes.pay_failed_msg, "PRICE_WRONG", reader.getString(StringRes.pay_error_price)), shadowOf(failed).getMessage().toString());
        assertEquals(6f, AppHelper.prefs.getFloat("com.mivibex.xxyy.ReaderActivity.PREF_KEY_BOOK_PRICE", 0), 0);
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PayTask.setAnswerPaid(true);
        pay(StringRes.pay_success);
    }

    @Test
    public void donateFromTheSettingsPaysTheAmountWithoutABook() throws InterruptedException {
        launch();
        reader.findViewById(ViewIds.btn_setting).performClick();
        ReadingSetting settings = Robolectric.buildActivity(ReadingSetting.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        settings.findPreference("pref_key_donate").performClick(settings.getPreferenceScreen());
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText amount = donate.findViewById(ViewIds.donate_value);
        View pay = donate.findViewById(ViewIds.btn_pay);
        int[] buttons = {ViewIds.donate_value1, ViewIds.donate_value2, ViewIds.donate_value3, ViewIds.donate_value4};
        int[] colors = {R.color.green, R.color.dark_orange, R.color.red, R.color.violet};
        String[] values = {"50", "100", "200", "999"};
        for (int i = 3; i >= 0; i--) {
            donate.findViewById(buttons[i]).performClick();
            assertEquals(values[i], amount.getText().toString());
            assertEquals(donate.getColor(colors[i]), amount.getCurrentTextColor());
        }
        amount.setText("");
        assertFalse(pay.isEnabled());
        amount.setText("0.5");
        assertEquals(donate.getColor(R.color.dark_blue), amount.getCurrentTextColor());

        pay.performClick();
        TextView result = donate.findViewById(ViewIds.text_pay_result);
        TestReader.await(() -> result.length() > 0);
        assertEquals("6001", result.getText().toString());
        String order = ShadowLog.getLogsForTag("Payment").get(0).msg;
        assertTrue(order.contains(URLEncoder.encode(donate.getString(StringRes.donate_title), StandardCharsets.UTF_8)));
        assertFalse(order.contains("book_id"));

        PayTask.setAnswerPaid(true);
        pay.performClick();
        TestReader.await(() -> donate.getString(StringRes.donate_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", result.getText().toString());
    }

    /** A new account made through the app's register API calls against the stand-in server, logged in as RegisterActivity does. */
    static void registerUser() throws InterruptedException {
        String mobile = String.format("86-1%010d", System.nanoTime() % 10_000_000_000L);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        UserApi.Companion.sendSmsCode(screen, mobile, 2, null).subscribe(new ApiCallback() {
            public void onResponse(Notice notice) {
            }
        });
        String code = TestReader.await(() -> StandInServer.lastSmsCode(mobile));
        UserApi.Companion.register(screen, mobile, Integer.parseInt(code), "secret1").subscribe(new ApiCallback() {
            public void onResponse(Notice notice) {
                User.Companion.login(UserInfoMessage.fromByteString(notice.getPayload()), true);
            }
        });
        TestReader.await(() -> AppState.instance.getUser());
    }

    @Test
    public void aPaymentWithAUserIsOfferedTheBindAtAStartAfterTheInterval() throws InterruptedException {
        launch();
        registerUser();
        PayTask.setAnswerPaid(true);
        pay(StringRes.pay_success);
        relaunch(true);
        dialogShowing(reader.getString(StringRes.bind_account_msg)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestReader.await(() -> reader.getString(StringRes.bind_success).equals(ShadowToast.getTextOfLatestToast()));
        relaunch(true);
        TestReader.await(() -> AppState.instance.getPaidState() == AppState.PaidState.USER_PAID);
        relaunch(false);
        assertEquals(AppState.PaidState.USER_PAID, AppState.instance.getPaidState());
    }
}
