/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: a billing stand-in with no Alipay
 * app and no payment network. By default every payment answers unpaid, as when the user
 * cancels (resultStatus 6001). Only a test's own call to setAnswerPaid(true) makes it pay:
 * then payV2 does what Alipay's server would for a paid order (posts the trade notice to the
 * order's notify_url) and answers 9000 with the trade response.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayTask {
    private static volatile boolean answerPaid = false;

    /** For tests only: true makes payV2 pay; false (the default) answers "user cancelled". */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (!answerPaid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "Payment cancelled by the user (billing stand-in)");
            return result;
        }
        try {
            Map<String, String> order = parseForm(orderInfo);
            JSONObject biz = new JSONObject(order.get("biz_content"));
            String outTradeNo = biz.optString("out_trade_no");
            String totalAmount = biz.optString("total_amount");

            StringBuilder form = new StringBuilder();
            addField(form, "out_trade_no", outTradeNo);
            addField(form, "total_amount", totalAmount);
            addField(form, "trade_status", "TRADE_SUCCESS");
            addField(form, "app_id", order.get("app_id"));
            addField(form, "device_id", biz.optString("device_id", null));
            addField(form, "book_id", biz.optString("book_id", null));
            notifyMerchant(order.get("notify_url"), form.toString());

            JSONObject response = new JSONObject();
            response.put("out_trade_no", outTradeNo);
            response.put("total_amount", totalAmount);
            response.put("code", "10000");
            JSONObject answer = new JSONObject();
            answer.put("alipay_trade_app_pay_response", response);

            result.put("resultStatus", "9000");
            result.put("result", answer.toString());
            result.put("memo", "");
        } catch (Exception e) {
            Log.w("PayTask", "payment notice failed", e);
            result.put("resultStatus", "6002");
            result.put("result", "");
            result.put("memo", "Network error: " + e);
        }
        return result;
    }

    private static Map<String, String> parseForm(String text) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void addField(StringBuilder form, String key, String value) throws Exception {
        if (value == null) {
            return;
        }
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static void notifyMerchant(String notifyUrl, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("notify_url answered HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            while (in.read() != -1) {
            }
            in.close();
        } finally {
            conn.disconnect();
        }
    }
}
