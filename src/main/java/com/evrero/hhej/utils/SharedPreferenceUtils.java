/*
 * Reads and writes simple values in one app-private preferences file, opened once when the class
 * is first loaded. It also offers a pair of calls that each store one string in its own
 * preferences file, using the file name as the key. Every write uses commit, so it finishes on the
 * calling thread before returning.
 */
package com.evrero.hhej.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrero.hhej.TApplication;

public class SharedPreferenceUtils {
    private final static String FILE_NAME = "versioninfo";
    private static SharedPreferences mSharedPreferences;

    private SharedPreferenceUtils() {
    }

    static {
        // Runs on first use of the class and needs TApplication.instance to be set already; if it
        // is null, class initialisation fails.
        mSharedPreferences = TApplication.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param name
     * @param contenxt
     * @Description 保存String
     */
    public static void saveString(String name, String contenxt) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(name, contenxt);
        // The boolean result of commit is dropped, so a failed write is not visible to callers.
        editor.commit();
    }

    /**
     * @param name
     * @param contenxt
     * @Description 保存int
     */
    public static void saveInt(String name, int contenxt) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(name, contenxt);
        editor.commit();
    }

    /**
     * @param name
     * @param contenxt
     * @Description 保存boolean
     */
    public static void saveBoolean(String name, boolean contenxt) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(name, contenxt);
        editor.commit();
    }

    public static int readInt(String name, int defaultState) {
        return mSharedPreferences.getInt(name, defaultState);
    }

    public static String readString(String name, String defaultContenxt) {
        return mSharedPreferences.getString(name, defaultContenxt);
    }

    public static boolean readBoolean(String name, boolean defaultState) {
        return mSharedPreferences.getBoolean(name, defaultState);
    }


    /**
     * 保存某个数据到SP里
     *
     * @param fileName
     * @param json
     */
    public static boolean SaveInfo(String fileName, String json) {
        // Mode 0 equals MODE_PRIVATE. For example, SaveInfo("user", json) writes key "user" into
        // file "user" and returns whether the commit succeeded.
        return TApplication.getContext().getSharedPreferences(fileName, 0).edit().putString(fileName, json).commit();
    }

    /**
     * 读取某个SharedPreferences文件中的数据
     *
     * @param fileName
     * @return
     */
    public static String ReadInfo(String fileName, String defaultValue) {
        return TApplication.getContext().getSharedPreferences(fileName, 0).getString(fileName, defaultValue);
    }
}
