// Stand-in for Android-PickerView (not served here): the settings a picker builder collects for its dialog.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    public String titleText = "";
    public int titleColor = 0xFF000000;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = 0xFFFFFFFF;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int outSideColor = 0x60000000;
    /** In sp. */
    public int contentTextSize = 18;
    public boolean cancelable = true;
    public boolean cyclic = false;

    public boolean restoreItem = false;
    public boolean centerLabel = true;
    public String label1, label2, label3;
    public int option1, option2, option3;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
