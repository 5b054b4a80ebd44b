package com.mivibex.bookreader.api;

import b.a.j;
import b.a.l;

final class SchedulerTransformer implements l {
    final a.b.a.a_2 lifecycleProvider;

    SchedulerTransformer(a.b.a.a_2 lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public final j a(j observable) {
        j subscribed = observable.b(b.a.y.b_2.a());
        return a.b.a.g.a_2.a(subscribed, this.lifecycleProvider, a.b.a.d.a_2.DESTROY);
    }
}
