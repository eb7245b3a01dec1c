/*
 * Base for plain Activity screens. It registers the screen with ActivityManager on create and
 * removes it on destroy. It sets the subclass's layout and then calls the created hook.
 */
package com.evrero.hhej.base;

import android.app.Activity;
import android.os.Bundle;

import com.evrero.hhej.ActivityManager;

/**
 * Base of the older popup-like screens: sets the layout of getLayoutId() and calls created.
 */
public abstract class BaseActivity extends Activity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, so the screen is in the manager even if
        // setContentView fails.
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Runs after setContentView, so findViewById works inside created.
        created(savedInstanceState);
    }

    protected void created(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the manager drops this screen when it is
        // destroyed.
        ActivityManager.getInstance().removeActivity(this);
    }
}
