/*
 * Looks up exam scores for the entered number and shows them in two tabs, each a
 * TestScoreFragment. Each fragment is tagged test_score_ plus its index, so when the activity is
 * recreated, created finds it again in the fragment manager instead of making a duplicate.
 * transformDatas splits a response into two lists whose index matches the fragment array and the
 * radio buttons radio0 and radio1. A tab not yet added gets a new fragment built with the data.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatFragmentActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.OtherHttpRequest;
import com.evrero.hhej.http.bean.practicalQuery.TestScoreBean;
import com.evrero.hhej.ui.fragment.TestScoreFragment;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryTestScoreActivity extends BaseLoadingAppCompatFragmentActivity {


    /**
     * Prefix for fragment tags: index 0 becomes test_score_0 and index 1 becomes test_score_1.
     */
    private static final String FRAGMENT_TAG = "test_score_";

    private TestScoreFragment[] fragmentArray = new TestScoreFragment[2];
    /**
     * Index of the visible fragment; it is 0 when the screen is created.
     */
    private int currentIndex;

    private TextView tv_no;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_test_score;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Both fragments are restored or created here, but only the first is added until its tab is chosen.
        for (int i = 0; i < fragmentArray.length; i++) {
            // Returns null when the manager holds no fragment with that tag, as on a first launch.
            fragmentArray[i] = (TestScoreFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + i);
            if (fragmentArray[i] == null) {
                fragmentArray[i] = TestScoreFragment.newInstance(new ArrayList<>());
            }
        }

        // A restored first fragment is already added, so it is not added a second time.
        if (!fragmentArray[0].isAdded()) {
            transaction.add(R.id.fragment_container, fragmentArray[0], FRAGMENT_TAG + 0);
            transaction.show(fragmentArray[0]);
        }


        transaction.commit();

        ((RadioGroup) findViewById(R.id.tab)).setOnCheckedChangeListener(mCheckdeChangeListener);

        tv_no = findViewById(R.id.tv_no);

    }

    public void back(View view) {
        finishActivity();
    }

    public void query(View view) {

        SoftInputUtils.hideSoftInputFromWindow(this);

        String content = tv_no.getText().toString();
        // Empty input only shows a prompt, and nothing is sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.toast("请输入查询条件");
        } else {
            showProgressDialog();
            OtherHttpRequest.queryTestScore(content, new BaseHttpCallback() {
                @Override
                protected void error(String errorMange) {
                    ToastUtils.toast("没有查询到5年内符合条件的考试成绩！");
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    String result = response.replaceAll("\\\\", "");
                    // Removing every backslash and the first and last character leaves a JSON
                    // array, with the status code at 0 and the payload or message at 1.
                    JSONArray jsonArray = JSON.parseArray(result.substring(1, result.length() - 1));
                    int code = jsonArray.getInteger(0);
                    TestScoreBean testScoreBean = null;
                    // Only code 1 yields a bean. Any other code shows element 1 as a toast and
                    // leaves the bean null, which clears both tabs below.
                    if (code == 1) {
                        testScoreBean = JSON.parseObject(jsonArray.getString(1), TestScoreBean.class);
                    } else {
                        ToastUtils.toast(jsonArray.getString(1));
                    }

                    ArrayList<TestScoreBean.KsListBean>[] kslist = transformDatas(testScoreBean);

                    for (int i = 0; i < fragmentArray.length; i++) {
                        // Added fragments get setDatas. Others are replaced by new instances
                        // holding the data, which showFragment adds later.
                        if (fragmentArray[i].isAdded()) {
                            fragmentArray[i].setDatas(kslist[i]);
                        } else {
                            fragmentArray[i] = TestScoreFragment.newInstance(kslist[i]);
                        }
                    }

                    dismissProgressDialog();
                }
            });
        }
    }

    private ArrayList<TestScoreBean.KsListBean>[] transformDatas(TestScoreBean testScoreBean) {

        //数据长度为两
        ArrayList<TestScoreBean.KsListBean>[] kslist = new ArrayList[]{new ArrayList<>(), new ArrayList<>()};

        // srksList fills slot 0 and pxksList fills slot 1, while a null or empty list leaves its
        // slot empty. A bean with three srks entries and no pxks entries gives sizes 3 and 0.
        if (testScoreBean != null) {

            List<TestScoreBean.KsListBean> srksList = testScoreBean.getSrksList();

            if (srksList != null && srksList.size() > 0) {

                kslist[0].addAll(srksList);

            }

            List<TestScoreBean.KsListBean> pxksList = testScoreBean.getPxksList();

            if (pxksList != null && pxksList.size() > 0) {

                kslist[1].addAll(pxksList);

            }

        }

        return kslist;
    }

    private RadioGroup.OnCheckedChangeListener mCheckdeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

            switch (i) {
                case R.id.radio0:
                    showFragment(0);
                    break;
                case R.id.radio1:
                    showFragment(1);
                    break;

                default:
                    break;
            }

        }
    };

    protected void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragmentArray[position].isAdded()) {
            // Adding the fragment with its tag lets created find it again after recreation.
            transaction.add(R.id.fragment_container, fragmentArray[position], FRAGMENT_TAG + position);
        }

        // Hides the currently shown fragment, shows the chosen one, then stores its index as
        // current.
        transaction.hide(fragmentArray[currentIndex]);
        transaction.show(fragmentArray[position]);
        transaction.commit();
        currentIndex = position;
    }

}
