/*
 * Closes the screen when one of two buttons is tapped, first putting that button's fixed string
 * under "key" with RESULT_OK. Any other view passed to doClick, and any touch no view handles,
 * closes the screen without a result, so the caller gets RESULT_CANCELED.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseActivity;

public class SelectSexWindow extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.select_sex_window;
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_man: {
                Intent intent = new Intent();
                intent.putExtra("key", "男");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.btn_woman: {
                Intent intent = new Intent();
                intent.putExtra("key", "女");
                setResult(Activity.RESULT_OK, intent);
            }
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
