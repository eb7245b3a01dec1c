/*
 * Lets the user choose the camera or the gallery, and returns 1001 for taking a photo or 1002 for
 * picking one under "photo_key" with RESULT_OK. Any other clicked view, or a touch that no view
 * consumes, closes the screen without a result.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseActivity;

public class SelectPicPopupWindow extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.select_pic_popup_window;
	}

	public void doClick(View v) {
		switch (v.getId()) {

		case R.id.btn_take_photo: // 拍照
			setResult(RESULT_OK, new Intent().putExtra("photo_key", 1001));
			finish();
			break;
		case R.id.btn_pick_photo: // 相册
			setResult(RESULT_OK, new Intent().putExtra("photo_key", 1002));
			finish();
			break;
		}
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
