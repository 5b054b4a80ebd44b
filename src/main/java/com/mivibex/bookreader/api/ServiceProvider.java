package com.mivibex.bookreader.api;

import c.s.c.i;

import com.mivibex.bookreader.MyApp;

final class ServiceProvider extends i<UserService> implements c.s.b.a_2<UserService> {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    ServiceProvider() {
        super(0);
    }

    @Override
    public final UserService a() {
        return MyApp.Companion.createService(UserService.class);
    }
}
