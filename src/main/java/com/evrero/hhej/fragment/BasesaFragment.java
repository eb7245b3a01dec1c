/*
 * Tracks page starts and ends with Umeng's MobclickAgent under the class name, and also prints
 * each start (开始) and end (结束) with that name to standard output. setUserVisibleHint stores the
 * visibility in mVisiable. onResume and onPause report only while it is true, and hasStarted keeps
 * resume from sending a second start.
 */
package com.evrero.hhej.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrero.hhej.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

public class BasesaFragment extends Fragment {

    private boolean mVisiable;
    private boolean hasStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mVisiable && !hasStarted) {
            hasStarted=true;

            System.out.println("开始"+AndroidUtils.getClassName(this));
            MobclickAgent.onPageStart(AndroidUtils.getClassName(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause ends the page whenever the fragment is marked visible, clearing hasStarted so the
        // next resume starts it again.
        if(mVisiable) {
            hasStarted=false;
            System.out.println("结束"+AndroidUtils.getClassName(this));
            MobclickAgent.onPageEnd(AndroidUtils.getClassName(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mVisiable = isVisibleToUser;

        if(isVisibleToUser) {
            hasStarted=true;
            System.out.println("开始"+AndroidUtils.getClassName(this));
            MobclickAgent.onPageStart(AndroidUtils.getClassName(this));
        }else {
            if(hasStarted) {
                hasStarted=false;
                System.out.println("结束"+AndroidUtils.getClassName(this));
                MobclickAgent.onPageEnd(AndroidUtils.getClassName(this));
            }
        }
    }
}
