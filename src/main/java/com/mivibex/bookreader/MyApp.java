package com.mivibex.bookreader;

import android.app.Application;

import app.base.core.AppInitializer;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import d.x;

import g.s;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyApp extends Application {

	public static ExecutorService executor;
	public static s retrofit;

	public static boolean initialized = false;
	public static boolean loggingEnabled = false;
	public static boolean syncEnabled = true;

	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.init(this);
		ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
				.setNameFormat("demo-pool-%d").build();
		executor = new ThreadPoolExecutor(5, 10,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingDeque<Runnable>(1024),
				namedThreadFactory,
				new ThreadPoolExecutor.AbortPolicy());
		x.b_2 clientBuilder = new x().t();
		clientBuilder.a(true);
		clientBuilder.a(30L, TimeUnit.SECONDS);
		d.x retrofitClient = clientBuilder.a();
		s.b_2 retrofitBuilder = new s.b_2();
		retrofitBuilder.a("https://books.example/api/v1/");
		retrofitBuilder.a(g.x.a.h.a());
		retrofitBuilder.a(retrofitClient);
		retrofit = retrofitBuilder.a();
	}

}
