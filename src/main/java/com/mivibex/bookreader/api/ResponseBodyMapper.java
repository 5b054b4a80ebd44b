package com.mivibex.bookreader.api;

import d.d0;

import g.r;

final class ResponseBodyMapper<T, R> implements b.a.u.e_2 {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper<>();

    ResponseBodyMapper() {
    }

    public final byte[] apply(r<d0> response) {
        if (response.b() == 200) {
            d0 body = response.a();
            return body != null ? body.a() : null;
        } else {
            throw new g.h(response);
        }
    }

    @Override
    public Object apply(Object o) {
        return apply((r) o);
    }
}
