/*
 * Packs up to 63 boolean flags into one long stored under a single SharedPreferences key. MASK[i]
 * is bit i, so MASK[3] is 8. Calling setBoolean(true, MASK[3]) on a stored 0 writes 8, and
 * getBoolean then tests that bit. Each set rereads the long and commits synchronously.
 */
package com.evrero.hhej.utils;

import android.content.SharedPreferences;

import com.evrero.hhej.TApplication;

public class BooleanPreferences {
    private static SharedPreferences SP = TApplication.instance.getSharedPreferences("boolean_preferences", 0);
    private static SharedPreferences.Editor EDITOR = SP.edit();
    private static final String KEY_BOOLEAN_ONE_GROUP = "boolean_one_group";

    public static final long[] MASK = new long[63];

    static {
        for (int i = 0; i < MASK.length; i ++) {
            MASK[i] = 1l << i;
        }
    }

    public static boolean getBoolean(long mask) {
        return (getBooleanOneGroup() & mask) != 0;
    }

    public static void setBoolean(boolean value, long mask) {
        long originValue = getBooleanOneGroup();
        setBooleanOneGroup(value ? originValue | mask : originValue & (~mask));
    }

    private static long getBooleanOneGroup() {
        return SP.getLong(KEY_BOOLEAN_ONE_GROUP, 0);
    }

    private static void setBooleanOneGroup(long value) {
        EDITOR.putLong(KEY_BOOLEAN_ONE_GROUP, value);
        EDITOR.commit();
    }

}
