/*
 * Decodes a response body's bytes into a Bitmap for an Rx map step; the generic bridge casts its
 * argument to byte[] before decoding.
 */
package com.mivibex.bookreader.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapDecoder<T, R> implements io.reactivex.functions.Function {
    public static final BitmapDecoder INSTANCE = new BitmapDecoder();

    BitmapDecoder() {
    }

    public final Bitmap apply(byte[] body) {
        return BitmapFactory.decodeByteArray(body, 0, body.length);
    }

    @Override
    public Object apply(Object o) {
        return apply((byte[]) o);
    }
}
