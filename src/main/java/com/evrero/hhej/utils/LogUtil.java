/*
 * Static logging facade with the fixed tag trace_log. Only tall writes anything, at info level
 * through android.util.Log. The v, d, i, w, e and f overloads take their arguments and return
 * without output.
 */
package com.evrero.hhej.utils;

import android.util.Log;

public class LogUtil {

	private final static String TAG = "trace_log";

	public static void v(String msg) {
	}

	public static void v(String msg, Throwable t) {
	}

	public static void v(String msg, Object... args) {
	}

	public static void d(String msg) {
	}

	public static void d(String msg, Throwable t) {
	}

	public static void d(String msg, Object... args) {
	}

	public static void i(String msg) {
	}

	public static void i(String msg, Throwable t) {
	}

	public static void i(String msg, Object... args) {
	}

	public static void w(String msg) {
	}

	public static void w(String msg, Throwable t) {
	}

	public static void w(String msg, Object... args) {
	}

	public static void e(String msg) {
	}

	public static void e(String msg, Throwable t) {
	}

	public static void e(String msg, Object... args) {
	}

	public static void f(String msg) {
	}

	public static void f(String msg, Throwable t) {
	}

	public static void f(String msg, Object... args) {
	}

	/**
	 * This is the only method here whose message reaches logcat.
	 */
	public static void tall(String str) {
			Log.i(TAG, str);
	}
}
