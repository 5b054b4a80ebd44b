package com.mivibex.bookreader.api;

import b.a.j;
import b.a.l;

import d.d0;

import g.r;

final class ResponseTransformer<Upstream, Downstream> implements l<r<d0>, byte[]> {
    final a.b.a.a_2 lifecycleProvider;

    ResponseTransformer(a.b.a.a_2 lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public final j<byte[]> a(j<r<d0>> observable) {
        j observeOn = observable.b(b.a.y.b_2.a()).b(ResponseBodyMapper.INSTANCE).a(b.a.r.b.a_2.a());
        if (this.lifecycleProvider != null) {
            observeOn = a.b.a.g.a_2.a(observeOn, this.lifecycleProvider, a.b.a.d.a_2.DESTROY);
        }
        return observeOn;
    }
}
