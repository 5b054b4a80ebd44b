/*
 * Declares the Retrofit endpoints for the user API; paths are relative to the base URL of the
 * Retrofit instance that creates the proxy.
 */
package com.mivibex.bookreader.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

/**
 * Every call returns the full Response, so headers stay readable; the mappers read only the Date
 * header from getTime's reply.
 */
public interface UserService {
    /**
     * The three methods that take a HeaderMap receive the time and sign entries produced by the
     * signed mappers.
     */
    @POST("user/bind_device_payment.php")
    Observable<Response<ResponseBody>> bindDevice(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("user/bind_mobile.php")
    Observable<Response<ResponseBody>> bindMobile(@Body RequestBody body);

    @POST("user/get_captcha.php")
    Observable<Response<ResponseBody>> getCaptcha(@Body RequestBody body);

    @POST("user/get_payment_info.php")
    Observable<Response<ResponseBody>> getPaymentInfo(@Body RequestBody body);

    @POST("user/get_sms_sec_code.php")
    Observable<Response<ResponseBody>> getSmsCode(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Plain GET with no request body.
     */
    @GET("get_time")
    Observable<Response<ResponseBody>> getTime();

    @POST("user/login_by_pwd.php")
    Observable<Response<ResponseBody>> loginByPwd(@Body RequestBody body);

    @POST("user/refresh_sig.php")
    Observable<Response<ResponseBody>> refreshSig(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("user/register.php")
    Observable<Response<ResponseBody>> register(@Body RequestBody body);

    @POST("user/reset_pwd.php")
    Observable<Response<ResponseBody>> resetPwd(@Body RequestBody body);
}
