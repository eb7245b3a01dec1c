/*
 * Reports page starts and ends to Umeng's MobclickAgent under the fragment's class name, combining
 * the visibility hint with resume and pause. mVisiable holds the last hint, and hasStarted marks
 * an open page so the resume path does not start it twice.
 */
package com.evrero.hhej.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrero.hhej.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    private boolean mVisiable;
    private boolean hasStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume starts tracking only for a fragment marked visible whose page is not already
        // open.
        if(mVisiable && !hasStarted) {
            hasStarted=true;
            MobclickAgent.onPageStart(AndroidUtils.getClassName(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mVisiable) {
            hasStarted=false;
            MobclickAgent.onPageEnd(AndroidUtils.getClassName(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mVisiable = isVisibleToUser;

        if(isVisibleToUser) {
            hasStarted=true;
            MobclickAgent.onPageStart(AndroidUtils.getClassName(this));
        }else {
            // Hiding ends the page only if one was started, so a never-shown fragment sends no end
            // event.
            if(hasStarted) {
                hasStarted=false;
                MobclickAgent.onPageEnd(AndroidUtils.getClassName(this));
            }
        }
    }
}
