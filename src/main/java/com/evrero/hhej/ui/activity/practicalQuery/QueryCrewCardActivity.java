/*
 * Looks up crew certificates by the entered number and shows them in four tabs, each a
 * CrewCardFragment. transformDatas splits a response into four lists whose index matches both the
 * fragment array and the radio buttons radio0 to radio3. All fragments are created up front, but
 * each is only added to the container when its tab is first shown. Results for a tab not yet shown
 * are therefore passed by building a new fragment with the data.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import android.app.ProgressDialog;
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
import com.evrero.hhej.http.bean.practicalQuery.CrewCardBean;
import com.evrero.hhej.ui.fragment.CrewCardFragment;
import com.evrero.hhej.ui.widget.dialog.DialogFactory;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryCrewCardActivity extends BaseLoadingAppCompatFragmentActivity {

    /**
     * The slot order is fixed: slots 0 to 3 follow the tabs and the lists from transformDatas.
     */
    private CrewCardFragment[] fragmentArray = new CrewCardFragment[4];
    /**
     * Index of the visible fragment; it starts at 0 because created shows the first one.
     */
    private int currentIndex;

    private TextView tv_no;

    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_crew_card;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < fragmentArray.length; i++) {
            // Each fragment gets its index and an empty list, so tabs that have not been queried
            // show nothing.
            fragmentArray[i] = CrewCardFragment.newInstance(i, new ArrayList<>());
        }

        transaction.add(R.id.fragment_container, fragmentArray[0]);
        transaction.show(fragmentArray[0]);


        transaction.commit();

        ((RadioGroup) findViewById(R.id.tab)).setOnCheckedChangeListener(mCheckdeChangeListener);

        tv_no = findViewById(R.id.tv_no);

        progressDialog = DialogFactory.newProgressDialog(this);
    }

    public void back(View view) {
        finishActivity();
    }

    public void query(View view) {

        SoftInputUtils.hideSoftInputFromWindow(this);

        String content = tv_no.getText().toString();
        // Empty input is stopped here with a prompt, and no request is made.
        if (StringUtils.isEmpty(content)){
            ToastUtils.toast("请输入查询条件");
        }else {
            showProgressDialog();
            OtherHttpRequest.queryCrewCard(content, new BaseHttpCallback() {
                @Override
                protected void error(String errorMange) {
                    ToastUtils.toast("没有查询到符合条件的证书信息！");
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    String result = response.replaceAll("\\\\","");
                    // Removing every backslash and the first and last character turns the quoted
                    // body into a JSON array. Element 0 is the status code and element 1 is the
                    // payload.
                    JSONArray jsonArray = JSON.parseArray(result.substring(1,result.length()-1));
                    int code = jsonArray.getInteger(0);
                    CrewCardBean crewCardBean = null;
                    // With code 1, element 1 is the certificate object. Otherwise element 1 is
                    // shown as the message and the bean stays null.
                    if (code == 1){
                        crewCardBean = JSON.parseObject(jsonArray.getString(1),CrewCardBean.class);
                    }else {
                        ToastUtils.toast(jsonArray.getString(1));
                    }

                    // A null bean yields four empty lists, so a failed lookup clears every tab.
                    ArrayList<CrewCardBean.CardBean>[] lists = transformDatas(crewCardBean);
                    for (int i = 0; i < fragmentArray.length; i++) {
                        // Added fragments are updated in place. Any other fragment is replaced by
                        // a new instance carrying the data, which showFragment adds later.
                        if (fragmentArray[i].isAdded()){
                            fragmentArray[i].setDatas(lists[i]);
                        }else {
                            fragmentArray[i] = CrewCardFragment.newInstance(i,lists[i]);
                        }
                    }

                    dismissProgressDialog();
                }
            });
        }
    }

    public ArrayList<CrewCardBean.CardBean>[] transformDatas(CrewCardBean crewCardBean){

        // Always returns four non-null lists, so callers can index 0 to 3 without checks.
        ArrayList<CrewCardBean.CardBean>[] cards = new ArrayList[]{new ArrayList<>(),new ArrayList<>(),new ArrayList<>(),new ArrayList<>()};

        // Each group fills its own slot: hgz goes to 0, srz to 1, jkzs to 2 and hyz to 3. A bean
        // with two hgz cards and nothing else gives sizes 2, 0, 0, 0.
        if (crewCardBean != null){

            List<CrewCardBean.CardBean> hgz = crewCardBean.getHgz();

            if (hgz!=null && hgz.size()>0){
                cards[0].addAll(hgz);
            }

            List<CrewCardBean.CardBean> srz = crewCardBean.getSrz();

            if (srz!=null && srz.size()>0){
                cards[1].addAll(srz);
            }

            List<CrewCardBean.CardBean> jkzs = crewCardBean.getJkzs();

            if (jkzs!=null && jkzs.size()>0){
                cards[2].addAll(jkzs);
            }

            List<CrewCardBean.CardBean> hyz = crewCardBean.getHyz();

            if (hyz!=null && hyz.size()>0){
                cards[3].addAll(hyz);
            }


        }

        return cards;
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
                case R.id.radio2:
                    showFragment(2);
                    break;
                case R.id.radio3:
                    showFragment(3);
                    break;

                default:
                    break;
            }

        }
    };

    protected void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added the first time it is shown; later showings only toggle its
        // visibility.
        if (!fragmentArray[position].isAdded()) {
            transaction.add(R.id.fragment_container, fragmentArray[position]);
        }

        // Hides the fragment at currentIndex before showing the new one, then records the new
        // index for the next switch.
        transaction.hide(fragmentArray[currentIndex]);
        transaction.show(fragmentArray[position]);
        transaction.commit();
        currentIndex = position;
    }


}
