/*
 * Base for AppCompat screens. It adds the screen to ActivityManager, runs create before any layout
 * exists, and inflates getLayoutId() into rootView. It then sets rootView as the content and runs
 * created, where views can be found. onDestroy removes the screen from the manager again.
 */
package com.evrero.hhej.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrero.hhej.ActivityManager;

/**
 * Base of the older screens: sets the layout of getLayoutId() as rootView between the hooks
 * create (before) and created (after), and keeps the screen on the stack of open screens.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected View rootView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // No layout exists yet at this point, so create must not look up views; it suits reading
        // the intent or window setup.
        create(savedInstanceState);
        // With a null parent, the root's layout_width and layout_height from the XML are not
        // applied; setContentView(View) makes the root fill the window.
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        // Views in rootView are reachable from here on.
        created(savedInstanceState);
    }

    protected void create(Bundle savedInstanceState) {
    }

    protected void created(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Plain wrappers over the framework calls; startBaseActivityForResult returns its result to
     * this activity's onActivityResult with the same requestCode.
     */
    public void startBaseActivity(Intent intent) {
        startActivity(intent);
    }

    public void startBaseActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void finishActivity() {
        finish();
    }
}
