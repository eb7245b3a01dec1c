/*
 * Turns an exception's stack trace into text through Log.getStackTraceString.
 */
package com.evrero.hhej.utils;

import android.util.Log;

/**
 * app异常处理
 * 
 */
public class ExceptionUtil {

	public static void handleException(Exception e) {
		Log.getStackTraceString(e);
	}
}
