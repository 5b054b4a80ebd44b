/*
 * Map step that turns a Retrofit response into its body bytes and accepts status 200 only. Any
 * other status, even another 2xx, becomes an HttpException, which ApiObserver.onError unpacks into
 * a Notice.
 */
package com.mivibex.bookreader.api;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

final class ResponseBodyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper<>();

    ResponseBodyMapper() {
    }

    public final byte[] apply(Response<ResponseBody> response) throws java.io.IOException {
        if (response.code() == 200) {
            ResponseBody body = response.body();
            return body != null ? body.bytes() : null;
        } else {
            throw new HttpException(response);
        }
    }

    @Override
    public Object apply(Object o) throws java.io.IOException {
        return apply((Response) o);
    }
}
