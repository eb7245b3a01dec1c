/*
 * A single instance per process, built eagerly, holds a plain int with no synchronisation. Because
 * it lives in memory, it goes back to its starting value whenever the process starts again.
 */
package com.evrero.hhej.view;

/**
 * Holds the app's run state (one of the STATUS_ values of {@link AppStatusConstant}). It starts as
 * STATUS_FORCE_KILLED, so a process that the system rebuilt is told apart from one that went through
 * the launcher, which sets STATUS_NORMAL.
 */
public class AppStatusManager {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
