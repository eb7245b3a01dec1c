/*
 * Base for support fragments. create runs in onCreate, before any view exists. The layout of
 * getLayoutId() is inflated as rootView, then created runs with it. The start helpers wrap the
 * framework calls, from either the fragment or a given activity.
 */
package com.evrero.hhej.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the older fragments: create runs in onCreate, then the layout of getLayoutId() becomes
 * rootView and created runs.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view exists yet, so create is for arguments and state; it runs once per fragment
        // instance.
        create(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies the layout params, but with false the fragment manager attaches
        // the view, not the inflater.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // created runs each time the view is rebuilt, for example when coming back from the back
        // stack; rootView is not attached yet.
        created(savedInstanceState);
        return rootView;
    }

    protected void create(Bundle savedInstanceState) {
    }

    protected void created(Bundle savedInstanceState) {
    }

    /**
     * Starts from the given activity, so any result goes to that activity rather than to this
     * fragment.
     */
    public void startActivityToFragment(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityToFragment(Intent intent) {
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void startActivityToFragmentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
