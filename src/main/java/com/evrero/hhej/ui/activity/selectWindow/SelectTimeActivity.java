/*
 * Shows the custom DatePicker. On tv_hold it returns the picker's getDate() text under "key" with
 * RESULT_OK, while tv_cancel and touches no view handles close the screen without a result.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseActivity;
import com.evrero.hhej.ui.widget.select_date.DatePicker;

public class SelectTimeActivity extends BaseActivity {
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_date_window);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_date_window;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        // The caller may pass "addYear"; without it, 0 is passed to addYear.
        datePicker.addYear(getIntent().getIntExtra("addYear", 0));
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel: {
                finish();
            }
            break;
            case R.id.tv_hold: {
                Intent intent = new Intent();
                // Read at confirm time, so the returned text is whatever the picker shows at the
                // moment of the tap.
                String date = datePicker.getDate();
                intent.putExtra("key", date);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
            break;
        }
    }

    /**
     * 点击屏幕空白处关闭界面
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
