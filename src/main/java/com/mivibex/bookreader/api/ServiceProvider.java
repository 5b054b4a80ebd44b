/*
 * Supplies the lazy initializer that builds the UserService proxy from the app-wide Retrofit
 * instance, so MyApp.retrofit must be set before the first use.
 */
package com.mivibex.bookreader.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.mivibex.bookreader.MyApp;

final class ServiceProvider extends Lambda<UserService> implements Function0<UserService> {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    ServiceProvider() {
        super(0);
    }

    @Override
    public final UserService invoke() {
        return MyApp.retrofit.create(UserService.class);
    }
}
