/*
 * Keeps three notification switches, message, sound and vibrate, in shared preferences under those
 * keys, each defaulting to true. initView restores the saved values before attaching listeners, so
 * restoring writes nothing back. After that, each change saves its own key. Turning messages off
 * disables and unchecks sound and vibrate. Turning messages back on only re-enables them and
 * leaves them unchecked.
 */
package com.evrero.hhej.ui.activity.setting;

import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.utils.SharedPreferenceUtils;

/**
 * 消息通知设置
 */
public class MessageNoticeSettingActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private SwitchCompat switch_control_message;
    private SwitchCompat switch_control_sound;
    private SwitchCompat switch_control_vibrate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notice_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        switch_control_message = (SwitchCompat) findViewById(R.id.switch_control_message);
        switch_control_sound = (SwitchCompat) findViewById(R.id.switch_control_sound);
        switch_control_vibrate = (SwitchCompat) findViewById(R.id.switch_control_vibrate);
        // These setChecked calls run before the listeners are attached, so restoring the saved
        // state does not fire onCheckedChanged or write to preferences.
        switch_control_message.setChecked(SharedPreferenceUtils.readBoolean("message", true));
        switch_control_sound.setChecked(SharedPreferenceUtils.readBoolean("sound", true));
        switch_control_vibrate.setChecked(SharedPreferenceUtils.readBoolean("vibrate", true));
        switch_control_message.setOnCheckedChangeListener(this);
        switch_control_sound.setOnCheckedChangeListener(this);
        switch_control_vibrate.setOnCheckedChangeListener(this);
    }

    public void back(View view) {
        finishActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_control_message:
                controlMessage(isChecked);
                break;
            case R.id.switch_control_sound:
                controlSound(isChecked);
                break;
            case R.id.switch_control_vibrate:
                controlVibrate(isChecked);
                break;
        }
    }

    private void controlSound(boolean isChecked) {
        SharedPreferenceUtils.saveBoolean("sound", isChecked);
    }

    private void controlVibrate(boolean isChecked) {
        SharedPreferenceUtils.saveBoolean("vibrate", isChecked);
    }

    private void controlMessage(boolean isChecked) {
        SharedPreferenceUtils.saveBoolean("message", isChecked);
        if (isChecked) {
            switch_control_sound.setEnabled(true);
            switch_control_vibrate.setEnabled(true);
        } else {
            switch_control_sound.setEnabled(false);
            // setEnabled(false) does not stop the checked-change listener, so unchecking here also
            // runs controlSound and controlVibrate, which save false.
            switch_control_sound.setChecked(false);
            switch_control_vibrate.setEnabled(false);
            switch_control_vibrate.setChecked(false);
        }
    }
}
