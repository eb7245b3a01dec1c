/*
 * Reports whether a badge value is numeric text: the IValue overload returns false for anything
 * that is not a TextValue, null included, and otherwise hands the text to the CharSequence
 * overload, which tries a Double parse.
 */
package com.evrero.hhej.ui.widget.badgeview.utils;

import com.evrero.hhej.ui.widget.badgeview.values.IValue;
import com.evrero.hhej.ui.widget.badgeview.values.TextValue;

public class StringUtils {
    public static boolean isNumber(IValue value) {
        boolean isNumber = false;
        if (value instanceof TextValue) {
            CharSequence text = ((TextValue) value).getValue();
            isNumber = isNumber(text);
        }
        return isNumber;
    }

    public static boolean isNumber(CharSequence text) {
        try {
            // Whatever Double parsing accepts counts as a number, e.g. "3.5" or "1e3".
            Double.parseDouble(text.toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
