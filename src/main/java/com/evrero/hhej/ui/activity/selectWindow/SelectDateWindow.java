/*
 * Date picker screen: the picker gets the "addYear" extra, or 0 when the extra is absent. The hold
 * button returns datePicker.getDate() under "key" with RESULT_OK. Cancel, or any touch that no
 * child view consumes, closes the screen without a result.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseActivity;
import com.evrero.hhej.ui.widget.select_date.DatePicker;

/**
 * 选择时间控件Activity
 */
public class SelectDateWindow extends BaseActivity {

	private DatePicker datePicker;

	@Override
	protected int getLayoutId() {
		return R.layout.select_date_window;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);
		init();
	}

	private void init() {
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		datePicker.addYear(getIntent().getIntExtra("addYear", 0));
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_hold:
			Intent intent = new Intent();
			String date = datePicker.getDate();
			intent.putExtra("key", date);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
