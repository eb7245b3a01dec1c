/*
 * Keyword entry screen that raises the keyboard on open. On Enter it either passes non-empty text
 * to TrainSearchActivity and closes itself, or shows a prompt toast and stays open.
 */
package com.evrero.hhej.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.traincertigicate.TrainSearchActivity;
import com.evrero.hhej.util.AndroidUtils;

public class NewSearchActivity extends StatusBarActivity {
    private EditText mEditText;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mEditText = findViewById(R.id.et);
    }

    private void initData() {
        // The keyboard pops immediately because typing is the screen's only job.
        AndroidUtils.popKeyboard(mEditText);
    }

    private void applyEvent() {
        findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hintKbT(NewSearchActivity.this);
                finish();
            }
        });


        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Non-empty text goes to TrainSearchActivity with two empty strings as the
                    // other arguments. finish() then removes this screen, so Back from the results
                    // skips it. Empty input instead shows a toast and keeps the screen open.
                    if(!TextUtils.isEmpty(mEditText.getText())) {
                        TrainSearchActivity.actionStart(NewSearchActivity.this, mEditText.getText().toString(), "", "");
                        finish();
                    }else{
                        showToast("请输入学校或培训名称");
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still processes
                // it.
                return false;
            }
        });
    }
    /**
     * Static launcher, so callers need not build the intent themselves.
     */
    public static void actionStart(Activity activity){
        activity.startActivity(new Intent(activity,NewSearchActivity.class));
    }

}
