/*
 * Static helpers with one piece of state: the last accepted click time used by isFastDoubleClick,
 * shared by every caller in the process. The other helpers keep no state. The price watcher
 * rewrites the very field it is attached to from inside its own callback.
 */
package com.evrero.hhej.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input helpers of the older screens.
 */
public class AppUtils {

    /**
     * Separate from the clock in Tools, so the two guards never see each other's clicks.
     */
    private static long lastClickTime;

    /**
     * Turns full-width characters (digits, letters, signs, the ideographic space) into their
     * half-width forms; other characters stay as they are.
     */
    public static String zhuanhuan(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // Each full-width form in this range sits 0xFEE0 above its ASCII form; for
                // example, U+FF11 becomes '1' (U+0031).
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so taps less than 500 ms apart keep
        // being rejected until a gap of 500 ms comes.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Keeps a price entry to at most two decimals, with a leading 0 before a bare point.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Counts the digits after the first point; "12.345" has three, so it is cut to
                // "12.34".
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    // setText fires this watcher again, but the new text passes both tests, so the
                    // recursion stops there; the cursor is then put back at the end.
                    editText.setText(text);
                    editText.setSelection(text.length());
                } else if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
