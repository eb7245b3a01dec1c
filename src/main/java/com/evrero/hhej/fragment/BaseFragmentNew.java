/*
 * onResume and setUserVisibleHint both call one guarded check. A pager may mark a page visible
 * before its view exists, or resume a page while it is hidden, so the load waits for both
 * conditions. Whichever event first finds both true triggers it.
 */
package com.evrero.hhej.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A pager page that inflates getLayoutId(), hands the view to initView(), and calls fetchData()
 * once, the first time the page is shown to the user.
 */
public abstract class BaseFragmentNew extends Fragment {

    private boolean isDataFetched;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchDataIfVisible();
    }

    private void fetchDataIfVisible() {
        if (!isDataFetched && getUserVisibleHint() && getView() != null) {
            // The flag is set before fetchData runs, so a nested call from fetchData cannot load
            // twice. It is never cleared, so a recreated view gets initView again but no second
            // fetch.
            isDataFetched = true;
            fetchData();
        }
    }

    public abstract void fetchData();

    protected abstract void initView(View view);

    protected abstract int getLayoutId();
}
