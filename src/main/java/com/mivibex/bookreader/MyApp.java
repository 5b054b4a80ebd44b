/*
 * Sets up shared objects when the process starts. It initialises the base library, then stores a
 * bounded worker pool and a Retrofit client in static fields, which stay null until onCreate has
 * run.
 */
package com.mivibex.bookreader;

import android.app.Application;

import app.base.core.AppInitializer;
import app.common.base.util.ConfigConstants;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyApp extends Application {

	public static ExecutorService executor;
	public static Retrofit retrofit;

	public static boolean firstStart = false;
	public static boolean loggingEnabled = false;
	public static boolean syncEnabled = true;

	@Override
	public void onCreate() {
		super.onCreate();
		AppInitializer.init(this);
		// Threads are named demo-pool-0, demo-pool-1 and so on.
		ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
				.setNameFormat("demo-pool-%d").build();
		// A new thread beyond the 5 core threads starts only once the 1024-slot queue is full;
		// with 10 threads busy and 1024 tasks queued, AbortPolicy makes execute throw
		// RejectedExecutionException.
		executor = new ThreadPoolExecutor(5, 10,
				0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingDeque<Runnable>(1024),
				namedThreadFactory,
				new ThreadPoolExecutor.AbortPolicy());
		OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
		// Retries failed connections and allows 30 seconds to connect; the other timeouts keep
		// OkHttp's defaults.
		clientBuilder.retryOnConnectionFailure(true);
		clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
		OkHttpClient retrofitClient = clientBuilder.build();
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(ConfigConstants.apiUrl);
		// Lets service methods return RxJava2 types.
		retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		retrofitBuilder.client(retrofitClient);
		retrofit = retrofitBuilder.build();
	}

}
