/*
 * Shows a paged list of insurance products. initData posts the timeLine cursor. The response
 * supplies the next cursor, an end flag and an array that becomes InsuranceModel items. flag
 * decides whether those items are appended to the list or replace it. Pull-to-refresh resets the
 * cursor and flag before reloading, while load-more requests again with the current cursor. data
 * mirrors the adapter's contents so a tapped position can open InsuranceDetailActivity with that
 * item's id and contact phone.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.InsuranceModel;
import com.evrero.hhej.ui.adapter.InsuranceAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

public class InsuranceListActivity extends BaseLoadingAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {

    private ListView lv_info;
    private SwipeRefreshLayout swipeRefreshLayout;
    private InsuranceAdapter adapter;
    private LoadMoreListViewContainer loadMore;    // 加载更多

    /**
     * Kept in the same order as the adapter's rows because item clicks index into it by position.
     */
    private ArrayList<InsuranceModel> data=new ArrayList<>();

    /**
     * "0" requests the first page. Each success replaces it with the server's cursor for the next
     * page.
     */
    private String timeLine = "0";
    /**
     * 1 means the server has more pages, and 0 means this was the last.
     */
    private int end = 0;
    /**
     * True means the next successful load appends. It becomes true only after a response whose end
     * is 1.
     */
    private boolean flag = false;//定义一个标志，当用户进入了可以下拉动条则将此标志定义为true，当用户重新进入时则此标志是false。
    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_agent;
    }

    @Override
    protected void created (Bundle savedInstanceState){
        super.created(savedInstanceState);

        initView();
        initData();
    }

    private void initView () {
        lv_info = UIHelper.find(this, R.id.lv_info);
        swipeRefreshLayout = UIHelper.find(this, R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter starts empty and is filled only by initData's success callback.
        adapter = new InsuranceAdapter(this,new ArrayList<InsuranceModel>());
        lv_info.setAdapter(adapter);
        lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in=new Intent(InsuranceListActivity.this, InsuranceDetailActivity.class);
                in.putExtra("id",data.get(position).getId());
                in.putExtra("contactTel",data.get(position).getContactTel());
                startBaseActivity(in);
            }
        });

        // 加载更多
        loadMore = UIHelper.find(this, R.id.loadMore);
        // Registers this activity as the load-more handler, so reaching the bottom calls
        // onLoadMore.
        UIHelper.setLoadMoreView(loadMore, swipeRefreshLayout, this);
    }

    private void initData(){
        showProgressDialog();//显示进度条
        new BaseHttpRequest.InsuranceList().post(timeLine, new BaseHttpCallback.InsuranceListCallback() {
            @Override
            protected void error(String errorMange) {
                // A failure leaves the list, cursor and flag unchanged, so the next load asks for
                // the same page.
                dismissProgressDialog();
            }
            @Override
            protected void success(String timeLines, int ends, JSONArray jsonArray) {
                dismissProgressDialog();
                ArrayList<InsuranceModel> datas=new ArrayList<>();
                // The new cursor is stored before the items are handled, so the next request
                // continues after this page.
                timeLine = timeLines;
                end = ends;
                InsuranceModel learnModel;
                // A null array leaves the list untouched, but end and the load-more state are
                // still updated.
                if(jsonArray!=null) {
                    for (int i=0;i<jsonArray.size();i++) {
                        learnModel=new InsuranceModel(jsonArray.getJSONObject(i));
                        datas.add(learnModel);
                    }
                    // For example, a first page of 10 items with end 1 sets flag, and the next
                    // page of 10 is appended, making 20 rows.
                    if(flag){
                        data.addAll(datas);
                        adapter.addDatas(datas);
                    }else{
                        // On a first load or refresh, data and the adapter are both replaced and
                        // the adapter is set on the list again.
                        data=new ArrayList<>();
                        data.addAll(datas);
                        adapter.updateDatas(datas);
                        lv_info.setAdapter(adapter);
                    }
                }
                //判断是否还有更多数据：end为1表示还有更多，下次加载追加到列表；为0表示没有更多
                if (end == 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                // Reports whether the list is empty and whether more pages remain, which is true
                // only when end is 1.
                loadMore.loadMoreFinish(data.isEmpty(), end == 0 ? false : true);
            }
        });
    }
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        showProgressDialog();
        initData();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page and replaces the rows rather than appending.
        this.timeLine = "0";
        this.flag = false;
        initData();
        // The swipe spinner is stopped right after the request is started, and the progress dialog
        // covers the load.
        swipeRefreshLayout.setRefreshing(false);   // 取消刷新
    }
}
