/*
 * Fetches a URL over HTTP and reads the whole response body into a string, line by line. Both
 * methods print the exception and return null on failure.
 */
package com.mivibex.bookreader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {
	 /**
	  * Bound to the main looper, so work posted to it runs on the UI thread.
	  */
	 final static Handler mainHandler =  new Handler(Looper.getMainLooper());
	 public static String readStream(InputStream is) {
		 final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		 final StringBuffer buffer = new StringBuffer();
		 String str;
		 try {
			 while (null !=(str=reader.readLine())) {
				 // Every line, the last included, gets a trailing newline, so "a\r\nb" yields
				 // "a\nb\n".
				 buffer.append(str).append('\n');
			 }
		 } catch (IOException e) {
			 e.printStackTrace();
			 return null;
		 }finally{
			 try {
				 reader.close();
			 } catch (IOException e) {
				 e.printStackTrace();
			 }
		 }
		 return buffer.toString();
	 }

	 public static String downloadUrlToString(String url) {
		 Log.d("NetRequest", "downloadUrlToString:"+url);
		 HttpURLConnection conn=null;
		 try {
			 URL reqUrl = new URL(url);
			 conn = (HttpURLConnection) reqUrl.openConnection();
			 return readStream(conn.getInputStream());
		 } catch (Exception e) {
			 e.printStackTrace();
		 }finally{
			 // The connection is released whether reading succeeded or threw.
			 if(conn!=null)conn.disconnect();
		 }
		 return null;
	 }
}
