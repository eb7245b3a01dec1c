/*
 * Shows the user's wallet: the avatar and name from the cached enterprise or individual profile,
 * the balance, the points and a paged list of payment records filtered by the selected tab. indata
 * sends three independent requests, and each one's success or error dismisses the shared progress
 * dialog. Paging state lives in timeLine, the cursor the server returns, and gengduo, which says
 * whether the next page is appended. Resume, refresh and tab changes reset both so the list is
 * replaced. Load-more reuses them so the next page is appended. The withdraw and recharge buttons
 * open their own screens.
 */
package com.evrero.hhej.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppTitleActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.OrderModel;
import com.evrero.hhej.ui.alipay.EnchashmentActivity;
import com.evrero.hhej.ui.alipay.OderAdapter;
import com.evrero.hhej.ui.alipay.RechargeActivity;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

/**
 * 个人账户钱包
 */

public class AccountActivity extends BaseAppTitleActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, LoadMoreHandler, View.OnClickListener {
    private ListView lv_info;
    private TextView yue;
    private TextView tv_name;
    private TextView tv_jifen;
    private RadioGroup radioGroup;
    //    列表底部添加更多
    private LoadMoreListViewContainer loadMore;
    //    swipeRefreshLayout 刷新
    private SwipeRefreshLayout swipeRefreshLayout;

    private OderAdapter adapter;

    private ImageView iv_photo;

    private ArrayList<OrderModel> data = new ArrayList<>();
    //    新数据的基准值
    private String timeLine = null;
    //    gengduo 是否是不断更新列表
    private boolean gengduo = false;
//    status 查询的记录类型

    private int status = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        showProgressDialog();
    }

    /**
     * onResume runs after onCreate and again whenever the screen returns, for example from the
     * recharge or withdraw screens. Each time it reloads the balance and points and replaces the
     * records list from the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gengduo = false;
        timeLine = null;
        indata();
    }

    private void initView() {
        lv_info = (ListView) UIHelper.find(this, R.id.lv_info);
        yue = (TextView) UIHelper.find(this, R.id.yue);
        tv_name = (TextView) UIHelper.find(this, R.id.tv_name);
        tv_jifen = (TextView) UIHelper.find(this, R.id.tv_jifen);
//        设置返回监听
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_photo = (ImageView) UIHelper.find(this, R.id.iv_photo);
        // There is no default branch, so any other user type leaves the avatar and name as laid
        // out.
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                ImageLoaderUtils.putCircleImageView(AppConfig.getAppConfig().companyBaseInfo.sm, iv_photo);
                tv_name.setText(AppConfig.getAppConfig().companyBaseInfo.shortName);
                break;
            case INDIVIDUAL:
                ImageLoaderUtils.putCircleImageView(AppConfig.getAppConfig().personalBaseInfo.sm, iv_photo);
                tv_name.setText(AppConfig.getAppConfig().personalBaseInfo.name);
                break;
        }
        // The adapter starts empty. jsons fills it with updateDatas or addDatas.
        adapter = new OderAdapter(this, new ArrayList<OrderModel>());
        lv_info.setAdapter(adapter);
//        设置swipeRefreshLayout刷新监听
        swipeRefreshLayout = (SwipeRefreshLayout) UIHelper.find(this, R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);
//        设置加载更多的监听
        loadMore = (LoadMoreListViewContainer) UIHelper.find(this, R.id.loadMore);
        UIHelper.setLoadMoreView(loadMore, swipeRefreshLayout, this);


        findViewById(R.id.quxian).setOnClickListener(this);
        findViewById(R.id.chognzhi).setOnClickListener(this);

//        初始化条目点击事件
        radioGroup = (RadioGroup) UIHelper.find(this, R.id.rg_course_detail);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * All three requests share one progress dialog, and whichever callback finishes calls
     * dismissProgressDialog.
     */
    private void indata() {
        showProgressDialog();
        new BaseHttpRequest.SurplusMoney().post(new BaseHttpCallback.SurplusMoneyCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
            }

            @Override
            protected void success(String balance) {
                yue.setText(balance);
                dismissProgressDialog();
            }
        });

        new BaseHttpRequest.getVirtualCurrency().post(new BaseHttpCallback.getVirtualCurrencyCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
            }

            @Override
            protected void success(String points) {
                tv_jifen.setText(points);
                dismissProgressDialog();
            }
        });

        // Status goes as a string such as "2". A null timeLine requests the first page.
        new BaseHttpRequest.PaymentRecord().post(status + "", timeLine, new BaseHttpCallback.PaymentRecordCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
            }

            @Override
            protected void success(JSONArray records, String newTimeLine, String end) {
                // The new cursor is stored before jsons runs, so a following onLoadMore continues
                // from this page.
                timeLine = newTimeLine;
                jsons(records, end);
                // An end of "0" means no more pages, and any other value means more remain.
                // Example: the first response has end "1", so jsons sees gengduo false and
                // replaces the list, then gengduo becomes true. The next load-more sends the
                // stored timeLine, and jsons appends that page.
                if (!end.equals("0")) {
                    gengduo = true;
                } else {
                    gengduo = false;
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a fresh list of OrderModel from the JSON array. This local list shadows the field of
     * the same name.
     */
    private void jsons(JSONArray ja, String end) {
        ArrayList<OrderModel> data = new ArrayList<>();
        for (int i = 0; i < ja.size(); i++) {
            OrderModel model = new OrderModel(ja.getJSONObject(i));
            data.add(model);
        }
        // The load-more footer is told whether this page was empty and whether more pages remain,
        // using the same end check as the caller.
        loadMore.loadMoreFinish(data.isEmpty(), !end.equals("0"));
        if (gengduo) {
            adapter.addDatas(data);
        } else {
            adapter.updateDatas(data);
            lv_info.setAdapter(adapter);
        }
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        showProgressDialog();
        indata();
    }

    @Override
    public void onRefresh() {
        // Resetting gengduo and timeLine makes the next response replace the list instead of
        // appending to it.
        gengduo = false;
        timeLine = null;
        indata();
        // This runs right after the requests are sent, not when they finish. The swipe spinner
        // stops at once, and the progress dialog shows the load.
        swipeRefreshLayout.setRefreshing(false);
    }

    //    页面跳转
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            提现
            case R.id.quxian:
                Intent intent = new Intent(this, EnchashmentActivity.class);
                startActivity(intent);
                break;
//            充值
            case R.id.chognzhi:
                Intent intentPay = new Intent(this, RechargeActivity.class);
                intentPay.putExtra("TAG",1);
                startActivity(intentPay);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab sets its record type and resets paging, so the list is replaced by the first
        // page of that type.
        switch (checkedId) {
            case R.id.rb_course_introduce:
                gengduo = false;
                status = 0;
                timeLine = null;
                indata();
                break;
            case R.id.rb_course_content:
                gengduo = false;
                status = 1;
                timeLine = null;
                indata();
                break;
            case R.id.rb_teacher_introduce:
                gengduo = false;
                status = 2;
                timeLine = null;
                indata();
                break;
            case R.id.rb_evaluate_introduce:
                gengduo = false;
                status = 3;
                timeLine = null;
                indata();
                break;
        }
    }
}
