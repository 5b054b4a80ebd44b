/*
 * The host's part: points the app at the stand-in server (stubs/java/standin/server/StandInServer.java).
 * Robolectric uses this class in place of MyApp (a class named "Test" + the application class, in its package).
 * Before MyApp.onCreate builds Retrofit from ConfigConstants (which reads bookreader.server once, at class init),
 * it starts the stand-in, once per JVM, and sets bookreader.server to its address.
 */
package com.mivibex.bookreader;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.server.StandInServer;

public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        try {
            System.setProperty("bookreader.server", StandInServer.startOnce());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
