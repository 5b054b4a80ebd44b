/*
 * Builds the order parameters for a payment and turns them into URL-encoded key=value strings.
 * buildPayParams assembles the fixed fields plus the biz_content JSON. joinParams renders them in
 * map order for the SDK. requestSignature renders them in sorted key order, sends them to the pay
 * server's signing endpoint and parses the reply.
 */
package com.mivibex.bookreader.pay;

import android.text.format.Time;
import android.util.Log;

import app.common.base.util.ConfigConstants;

import com.mivibex.bookreader.AppUtils;
import com.mivibex.bookreader.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class OrderInfoUtil {

    private static String createOutTradeNo() {
        // The order number is AppUtils.deviceId, then the MMddHHmmss time, then four random
        // digits; the deviceId argument of buildBizContent is not used here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());

        Date curDate = new Date();
        String out_trade_no = AppUtils.deviceId + simpleDateFormat.format(curDate);
        DecimalFormat decimalFormat = new DecimalFormat("0000");
        // DecimalFormat rounds and pads, so 37.2 becomes 0037; values from 9999.5 upward print as
        // 10000.
        String rand = decimalFormat.format(Math.random() * 10000);
        out_trade_no += rand;
        return out_trade_no;
    }

    public static String buildBizContent(float totalAmount, String subject, String body, String deviceId, long bookId) {
        String content = null;

        try {
            JSONObject bizObj = new JSONObject();
            bizObj.put("timeout_express", "30m");
            bizObj.put("product_code", "QUICK_MSECURITY_PAY");
            // %.2f uses the default locale, so 3.5 becomes 3.50.
            bizObj.put("total_amount", String.format("%.2f", totalAmount));
            bizObj.put("subject", subject);
            bizObj.put("body", body);
            bizObj.put("out_trade_no", createOutTradeNo());
            bizObj.put("device_id", deviceId);
            // book_id is left out for ids of zero or below.
            if (bookId > 0) {
                bizObj.put("book_id", "" + bookId);
            }
            content = bizObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if building the JSON threw.
        return content;
    }

    /**
     * Only the value is URL-encoded, never the key; if UTF-8 were unsupported, the raw value is
     * used.
     */
    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("=");
        if (isEncode) {
            try {
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(value);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    public static String joinParams(Map<String, String> paramsMap) {
        // Keys come in HashMap order, so the output order is unspecified. The map needs at least
        // one entry, because an empty map makes keys.get(-1) throw.
        List<String> keys = new ArrayList<String>(paramsMap.keySet());

        StringBuilder orderParam = new StringBuilder();

        int keySize = keys.size();
        for (int i = 0; i < keySize - 1; i++) {
            String key = keys.get(i);
            String value = paramsMap.get(key);
            orderParam.append(buildKeyValue(key, value, true));
            orderParam.append("&");
        }

        // The last pair is appended outside the loop so that no trailing & is written; for example
        // {a=1, b=x y} gives a=1&b=x+y.
        String tailKey = keys.get(keySize - 1);
        String tailValue = paramsMap.get(tailKey);
        orderParam.append(buildKeyValue(tailKey, tailValue, true));

        return orderParam.toString();
    }

    public static AlipayPayHelper.SignResult requestSignature(Map<String, String> paramsMap){

        List<String> keys = new ArrayList<String>(paramsMap.keySet());
        // Sorting fixes the key order regardless of HashMap iteration, so biz_content comes before
        // charset.
        Collections.sort(keys);

        StringBuilder orderParam = new StringBuilder();

        int keySize = keys.size();
        for (int i = 0; i < keySize - 1; i++) {
            String key = keys.get(i);
            String value = paramsMap.get(key);
            orderParam.append(buildKeyValue(key, value, true));
            orderParam.append("&");
        }

        String tailKey = keys.get(keySize - 1);
        String tailValue = paramsMap.get(tailKey);
        orderParam.append(buildKeyValue(tailKey, tailValue, true));

        String url = ConfigConstants.payUrl + "signatures_url.php?" + orderParam.toString();
        // The reply body is parsed into SignResult; a reply that is not valid JSON leaves its code
        // at -1.
        String signResult = NetUtil.downloadUrlToString(url);
        Log.d("OrderInfoUtil2_0", "signResult="+signResult);
        return new AlipayPayHelper.SignResult(signResult);
    }

    /**
     * Builds seven entries. notify_url points at the pay server, and timestamp is local time in
     * the %Y-%m-%d %H:%M:%S form.
     */
    public static Map<String, String> buildPayParams(float totalAmount, String subject, String body, String deviceId, long bookId) {
        Map<String, String> params = new HashMap<>();

        params.put("notify_url", ConfigConstants.payUrl + "notify_url.php");
        params.put("biz_content", buildBizContent(totalAmount, subject, body, deviceId, bookId));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        Time t = new Time();
        t.setToNow(); // 取得系统时间
        String timestamp = t.format("%Y-%m-%d %H:%M:%S");
        params.put("timestamp", timestamp);
        params.put("version", "1.0");
        return params;
    }

}
