/*
 * Text area with a live character counter: the constructor inflates my_textarea, applies the
 * length limit to both the max label and an input filter, then attaches a watcher that writes the
 * current length into the counter after each edit. initView must run before setMaxLength, which
 * uses the views it finds.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrero.hhej.R;

public class MyTextarea extends FrameLayout {
    private TextView textarea_tv_current;
    private TextView textarea_tv_max;
    private EditText textarea_et;

    /**
     * Default limit: the label reads /500 and the filter cuts longer input, so pasting 600
     * characters into an empty field keeps the first 500.
     */
    private int maxLength = 500;


    public MyTextarea(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setMaxLength();

        textarea_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs the new length and the counter text before it is overwritten.
                Log.i("长度:",s.length()+"");
                Log.i("当前长度:",""+textarea_tv_current.getText());
                textarea_tv_current.setText(String.valueOf(s.length()));

            }

        });

    }


    private void setMaxLength(){
        textarea_tv_max.setText("/"+maxLength);
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        textarea_et.setFilters(filters);
    }

    private void initView(Context context){
        LayoutInflater inflate = LayoutInflater.from(context);
        View rootView = inflate.inflate(R.layout.my_textarea,this);
        textarea_et = rootView.findViewById(R.id.textarea_et);
        textarea_tv_current = rootView.findViewById(R.id.textarea_tv_current);
        textarea_tv_max = rootView.findViewById(R.id.textarea_tv_max);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Only stores the value; the filter and label were set in the constructor and are not updated
     * here.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public EditText getTextarea_et() {
        return textarea_et;
    }

    /**
     * Replacing the field does not move the watcher or filter, which stay on the inflated edit
     * text.
     */
    public void setTextarea_et(EditText textarea_et) {
        this.textarea_et = textarea_et;
    }
}
