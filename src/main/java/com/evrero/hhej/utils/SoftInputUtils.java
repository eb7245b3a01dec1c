/*
 * Hides the on-screen keyboard for whichever view currently holds focus in the given activity.
 */
package com.evrero.hhej.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrero.hhej.TApplication;

/**
 * 键盘管理类
 *
 */
public class SoftInputUtils {

	private static InputMethodManager manager;

	/**
	 * @param mActivity
	 * @Description 隐藏软键盘
	 */
	public static void hideSoftInputFromWindow(Activity mActivity) {


		if (manager == null) {
			// The input manager is fetched once from the application context and kept for later
			// calls.
			manager = (InputMethodManager) TApplication.instance.getSystemService(
					Context.INPUT_METHOD_SERVICE);
		}
		View view = mActivity.getCurrentFocus();
		// Nothing happens when no view has focus or its window token is null.
		if (view != null) {
			IBinder iBinder = mActivity.getCurrentFocus().getWindowToken();
			if (iBinder != null) {
				manager.hideSoftInputFromWindow(iBinder,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}
}
