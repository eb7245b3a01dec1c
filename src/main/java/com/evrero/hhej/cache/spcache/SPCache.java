/*
 * Wraps one private SharedPreferences file, named by the caller. The puts save in the background
 * through apply(), and the getters return 0 or an empty string for unset keys. Subclasses reach
 * the store through sp.
 */
package com.evrero.hhej.cache.spcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrero.hhej.MyApplication;

/**
 * Base of the named SharedPreferences stores (system, user info, selector data).
 */
public class SPCache {

    protected SharedPreferences sp;

    public SPCache(String spName) {
        // Takes its Context from MyApplication, so a store can be made without an Activity.
        sp = MyApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Some keys are written both as int and as String, so the stored value is read as it is and
     * turned into text. An unset key gives "".
     */
    public String getString(String key) {
        Object value = sp.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * SharedPreferences.getInt throws ClassCastException if the key was last written as a String.
     * Use getString for keys that are stored both ways.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
