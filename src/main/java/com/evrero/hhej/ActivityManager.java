/*
 * Keeps one process-wide list of open activities, ordered by when each was last added, and lets
 * callers find the top BaseActivity or finish screens by class, or finish all but MainActivity.
 * The list is the only shared state. The finishing methods only call finish on a snapshot of it,
 * and the entries leave the list later when the activities remove themselves.
 */
package com.evrero.hhej;

import android.app.Activity;

import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.MainActivity;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The stack of open screens: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so the last entry is the screen on top.
 */
public class ActivityManager {

    /**
     * Created lazily on the first getInstance call; synchronized so two threads cannot each create
     * an instance.
     */
    private static ActivityManager instance;

    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * The screen on top, or null while no screen is open.
     */
    public static BaseActivity getContext() {
        // Walks from the end and skips anything that is not a BaseActivity, e.g. [Main
        // (BaseActivity), X (plain Activity)] returns Main.
        LinkedList<Activity> list = getInstance().activities;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof BaseActivity) {
                return (BaseActivity) list.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the live list itself; callers that finish activities while looping should iterate a
     * copy, as the methods here do.
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves a re-added one to
        // the end, the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of the given class; each leaves the stack in its onDestroy.
     */
    public void removeActivity(Class<?> cls) {
        // A copy is iterated so the live list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // An exact class match, so subclasses of cls stay open; screens already finishing are
            // skipped.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen except the main one, which the caller has just brought to the
     * front (or started).
     */
    public void clearOther() {
        for (Activity activity : new ArrayList<>(activities)) {
            // An instanceof test, so MainActivity and any subclass of it are kept.
            if (!(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
