/*
 * Holds the int codes for the app's run states and home-screen actions, together with the key
 * string for a home action.
 */
package com.evrero.hhej.view;

/**
 * App运行状态静态引用类
 *
 */
public class AppStatusConstant {
    /**
     * App被踢出状态
     */
    public static final int STATUS_KICK_OUT = 1;
    /**
     * App正常运行状态
     */
    public static final int STATUS_NORMAL = 2;
    /**
     * App强制退出状态
     */
    public static final int STATUS_FORCE_KILLED = -1;

    public static final String KEY_HOME_ACTION = "key_home_action";

    public static final int ACTION_BACK_TO_HOME = 6;

    /**
     * 重启应用
     */
    public static final int ACTION_RESTART_APP = 9;

    /**
     * 应用被踢出
     */
    public static final int ACTION_KICK_OUT = 10;
}
