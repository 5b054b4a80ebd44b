/*
 * Runs one payment on a background thread. The pay server signs the order parameters, the SDK's
 * PayTask takes the signed order, and for a pending or finished status the pay server is polled
 * until it confirms the order. Outcomes go to PayCallback. onError receives a status code, a
 * server message, an exception string or a ready message, and getErrorMessage turns known codes
 * into display text.
 */
package com.mivibex.bookreader.pay;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.mivibex.bookreader.NetUtil;
import com.mivibex.bookreader.StringRes;
import com.mivibex.bookreader.data.AppState;

import app.common.base.util.AppHelper;
import app.common.base.util.ConfigConstants;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlipayPayHelper {
    public interface PayCallback {
        void onPaymentStart();
        void onPaymentConfirming();
        void onSuccess();
        void onError(String error);
    }

    public static class SignResult {
        /**
         * Fields read before a parse failure keep their values and the rest stay at their
         * defaults, so an unreadable reply leaves code at -1.
         */
        public SignResult(String resultJson) {
            try {
                JSONObject obj = new JSONObject(resultJson);
                code = obj.getInt("code");
                message = obj.getString("message");
                response = obj.getJSONArray("response");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public JSONArray response;
        public String message;
        public int code = -1;
    }

    public static String getErrorMessage(String error, Context context) {
        int msgId;
        // Matching ignores case; any other string, including a server message or exception text,
        // maps to the generic pay_error_unknow text.
        if (error.equalsIgnoreCase("4000"))
            msgId = StringRes.pay_error_4000;
        else if (error.equalsIgnoreCase("6001"))
            msgId = StringRes.pay_error_6001;
        else if (error.equalsIgnoreCase("6002"))
            msgId = StringRes.pay_error_6002;
        else if (error.equalsIgnoreCase("PRICE_WRONG"))
            msgId = StringRes.pay_error_price;
        else
            msgId = StringRes.pay_error_unknow;

        return context.getString(msgId);
    }

    public static void startAlipayPay(Activity activity, double price, final String subject, final String body, String deviceId, long bookId, PayCallback callback) {
        // The price is narrowed to float here. The joined string keeps map order and becomes the
        // order info sent to the SDK, while requestSignature sorts the same keys.
        final Map<String, String> params = OrderInfoUtil.buildPayParams((float)price, subject, body, deviceId, bookId);
        final String orderInfo = OrderInfoUtil.joinParams(params);

        // Everything below runs on a new thread, so each PayCallback method is called off the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    SignResult signResult = OrderInfoUtil.requestSignature(params);
                    switch (signResult.code) {
                        case 200:
                            // Only the first element of the response array is read; the sign is
                            // URL-encoded and appended, together with app_id, after the order
                            // info.
                            String sign = URLEncoder.encode(signResult.response.getJSONObject(0).getString("sign"), "UTF-8");
                            final String signResultParams = "app_id=" + signResult.response.getJSONObject(0).getString("app_id") + "&sign=" + sign;
                            callback.onPaymentStart();
                            final String payInfo = orderInfo + "&" + signResultParams;
                            PayTask alipay = new PayTask(activity);

                            Log.d("Payment", "orderInfo="+payInfo);
                            Map<String, String> resultMap = alipay.payV2(payInfo, true);

                            JSONObject jsonRet = new JSONObject(resultMap);
                            final String result = jsonRet.getString("result");
                            final String resultStatus = jsonRet.getString("resultStatus");
                            Log.d("Payment", "resultStatuspayV2="+resultStatus + ", resultInfo=" + result);
                            // These three statuses are checked against the server; any other
                            // status goes to onError as the raw code.
                            if (resultStatus.equalsIgnoreCase("9000")
                            || resultStatus.equalsIgnoreCase("8000")
                            || resultStatus.equalsIgnoreCase("6004")) {
                                callback.onPaymentConfirming();
                                JSONObject payResInfo = new JSONObject(result);
                                payResInfo = payResInfo.getJSONObject("alipay_trade_app_pay_response");
                                String out_trade_no = payResInfo.getString("out_trade_no");
                                // polling status from server
                                int maxRetry = 10;
                                // maxRetry-- > 0 runs the body ten times, from 10 down to 1, with
                                // a one-second sleep after each miss. Confirmation therefore waits
                                // about ten seconds before reporting pay_confirming.
                                while (maxRetry-- > 0) {
                                    String checkUrl = ConfigConstants.payUrl + "pay_success.php?device_pay_order=" + out_trade_no;
                                    String checkResult = NetUtil.downloadUrlToString(checkUrl);
                                    Log.d("Payment", "checkResult="+checkResult);
                                    SignResult checkPayResult = new SignResult(checkResult);
                                    // A code of 200 or 4404 counts as paid; 4404 from the signing
                                    // step also ends the flow early in the outer switch.
                                    if (checkPayResult.code == 200 || checkPayResult.code == 4404) {
                                        callback.onSuccess();
                                        return;
                                    }
                                    SystemClock.sleep(1000);
                                }
                                callback.onError(activity.getString(StringRes.pay_confirming));
                            } else {
                                callback.onError(resultStatus);
                            }
                            break;
                        case 4404:
                            callback.onSuccess();
                            break;
                        case 4501:
                            // The server's price replaces the stored book price in AppState and in
                            // preferences before PRICE_WRONG is reported.
                            AppState.instance.setBookPrice((float) signResult.response.getJSONObject(0).getDouble("price"));
                            AppHelper.prefs.edit().putFloat("com.mivibex.xxyy.ReaderActivity.PREF_KEY_BOOK_PRICE", AppState.instance.getBookPrice()).apply();
                            callback.onError("PRICE_WRONG");
                            break;
                        default:
                            callback.onError(signResult.message);
                    }
                } catch (Exception e) {
                    // JSON, encoding and SDK failures all land here, including a missing sign or
                    // app_id.
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
