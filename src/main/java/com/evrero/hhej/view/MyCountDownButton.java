/*
 * Count-down button whose click listener is stored by reflection in the private onClickListener
 * field of its base class.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrero.hhej.util.ToastUtils;
import com.white.countdownbutton.CountDownButton;

import java.lang.reflect.Field;

public class MyCountDownButton extends CountDownButton {
    public MyCountDownButton(Context context) {
        super(context);
    }

    public MyCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        try {
            Field field = CountDownButton.class.getDeclaredField("onClickListener");
            field.setAccessible(true);
            field.set(this, l);
        }catch (Exception e){
            ToastUtils.makeText("计时器按钮出错");
        }
    }
}
