/*
 * Shows a paged, searchable list of learning materials fetched from the server, and opens a detail
 * screen for a tapped item. initData posts the current timeLine cursor and keyWord. Its callback
 * either replaces or appends rows depending on flag, then stores the server's next cursor and end
 * marker for the following page. Pull-to-refresh and a search submit both reset the cursor and
 * flag before loading, while the load-more footer loads with the stored state. Search terms are
 * kept as one comma-joined string in SharedPreferences and fed back as suggestions to the
 * AutoCompleteTextView, which swaps places with the title when search mode is toggled.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.LearnModel;
import com.evrero.hhej.ui.adapter.LearningMaterialsAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.UIHelper;
import com.evrero.hhej.utils.ui.CustomPopWindow;

import java.util.ArrayList;

public class LearningMaterialsActivity extends BaseLoadingAppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler {
    private ListView lv_info;
    private TextView tv_me;
    private AutoCompleteTextView auto;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private LearningMaterialsAdapter adapter;
    /**
     * Mirrors the rows handed to the adapter so item clicks can look up the id and name by
     * position; it is replaced on a fresh load and extended on a paged one.
     */
    private ArrayList<LearnModel> data = new ArrayList<>();
    /**
     * Paging cursor sent with each request and overwritten by the value the server returns; "0"
     * asks for the first page.
     */
    private String timeLine = "0";
    private int end=0;//1 表示还有下一页   0 表示已是最后一页
    private boolean flag=false;//是否上啦加载
    private TextView title_tv;
    private CustomPopWindow popWindow = null;
    private LinearLayout parentLayout;
    /**
     * Search term sent with every request; it is null until the first search, then holds whatever
     * text was in the box, including an empty string once search is closed.
     */
    private String keyWord=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_materials;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        lv_info = (ListView) UIHelper.find(this, R.id.lv_info);
        tv_me=(TextView)UIHelper.find(this,R.id.tv_me);
        auto=(AutoCompleteTextView)findViewById(R.id.auto);
        title_tv=(TextView)UIHelper.find(this,R.id.title_tv);
        parentLayout=(LinearLayout)findViewById(R.id.product_enter_lnlt);
        initsa();
        // The first tap opens search mode by hiding the title and showing the input; a tap while
        // the input is showing submits its text.
        tv_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title_tv.getVisibility()==View.VISIBLE){
                    title_tv.setVisibility(View.GONE);
                    auto.setVisibility(View.VISIBLE);
                }else {
                    savesa();
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) UIHelper.find(this, R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

        // The back arrow leaves the screen only from title mode; from search mode it clears the
        // input and reloads the unfiltered list through savesa.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title_tv.getVisibility()==View.VISIBLE){
                    finish();
                }else {
                    title_tv.setVisibility(View.VISIBLE);
                    auto.setVisibility(View.GONE);
                    auto.setText("");
                    savesa();
                }


            }
        });
        adapter = new LearningMaterialsAdapter(this, new ArrayList<>());
        lv_info.setAdapter(adapter);
        lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LearningMaterialsActivity.this, LearnDetailsActivity.class);
                intent.putExtra("id" , data.get(position).getId());
                intent.putExtra("title" , data.get(position).getName());
                startBaseActivity(intent);
            }
        });

        loadMore = (LoadMoreListViewContainer)UIHelper.find(this, R.id.loadMore);
        UIHelper.setLoadMoreView(loadMore, swipeRefreshLayout, this);
    }

    private void initData() {
        showProgressDialog();
        // On error only the dialog is dismissed, so the list, cursor and flag stay as they were.
        new BaseHttpRequest.CourseWareList().post(timeLine,keyWord, new BaseHttpCallback.CourseWareListCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
            }

            @Override
            protected void success(String timeLine, int end, JSONArray resultData) {
                dismissProgressDialog();
                ArrayList<LearnModel>  datas = new ArrayList<>();
                // The cursor and end marker are stored before the rows are handled so the next
                // load-more request continues from where this page stopped.
                LearningMaterialsActivity.this.timeLine = timeLine;
                LearningMaterialsActivity.this.end = end;
                if (resultData != null) {
                    for(int i = 0; i < resultData.size(); i++) {
                        LearnModel learnModel = new LearnModel(resultData.getJSONObject(i));
                        datas.add(learnModel);
                    }
                    // When flag is true this response is the next page of the current list, so
                    // rows are appended; otherwise the list is rebuilt from this page alone.
                    if(flag==true) {
                        data.addAll(datas);
                        adapter.addDatas(datas);
                    } else {
                        data = new ArrayList<>();
                        data.addAll(datas);
                        adapter.updateDatas(datas);
                        lv_info.setAdapter(adapter);
                    }
                }
                // Once end is 1 the next call, coming from load-more, appends; refresh and search
                // set flag back to false themselves before loading.
                if(LearningMaterialsActivity.this.end == 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                // Tells the footer whether the list is empty and whether more pages remain; end 0
                // turns further loading off.
                loadMore.loadMoreFinish(data.isEmpty(), LearningMaterialsActivity.this.end == 0 ? false : true);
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
        timeLine = "0";
        flag=false;
        initData();
        swipeRefreshLayout.setRefreshing(false);
    }

    private ArrayAdapter<String> arr_adapter;
    private void initsa() {
        // History is stored as "term1,term2," so split yields each term, with the trailing empty
        // piece dropped by String.split; when nothing is stored, the default text becomes the
        // single suggestion.
        SharedPreferences mysp=getSharedPreferences("search_history",0);
        String history=mysp.getString("history","暂时没有搜索记录");
        String[] his_arr=history.split(",");
        arr_adapter = new ArrayAdapter<String>(LearningMaterialsActivity.this, android.R.layout.simple_list_item_1, his_arr);
        // Only the first 15 entries are offered, and since new terms are appended at the end these
        // are the oldest; with 20 saved terms, entries 0 to 14 show.
        if (his_arr.length>15){
            String[] newArrays=new String[15];
            System.arraycopy(his_arr,0,newArrays,0,15);
            arr_adapter = new ArrayAdapter<String>(LearningMaterialsActivity.this, android.R.layout.simple_list_item_1, newArrays);
        }
        auto.setAdapter(arr_adapter);
        // Picking a suggestion fills the box and submits it straight away.
        auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                savesa();
            }
        });

    }

    public void savesa() {
        // Order matters: keyWord, flag and cursor are reset before initData so the request uses
        // the new term and its response replaces the list. An empty term also returns the screen
        // to title mode.
        String text=auto.getText().toString();
         keyWord=text;
        flag=false;
        timeLine="0";
        if (auto.getText().toString().equals("")){
            title_tv.setVisibility(View.VISIBLE);
            auto.setVisibility(View.GONE);
        }
        initData();
        SharedPreferences mysp=getSharedPreferences("search_history",0);
        String old_text=mysp.getString("history","暂时没有搜索记录");

        // The new term is written only when the old string lacks "term," as a substring; with
        // "a,b," stored, submitting "b" writes nothing.
        StringBuilder builder = new StringBuilder(old_text);
        //将用户的输入框进行拼接   StringBuilder中append是拼接方法
        builder.append(text+ ",");
        //判断搜索内容是否在历史记录文件中    不存在输入文件中
        //sharedPreferences存并不会直接存进文件   通过editor提交
        if (!old_text.contains(text+ ",")){
            SharedPreferences.Editor myeditor=mysp.edit();
            myeditor.putString("history",builder.toString());
            myeditor.commit();
        }
        // Rebuilds the suggestion adapter so a newly saved term appears.
        initsa();
    }

    //清除搜索数据
    public void cleanHistory(View v){
        //sharedPreferences存并不会直接存进文件   通过editor提交
        //清除数据
        SharedPreferences sp=getSharedPreferences("search_history",0);
        // Clearing removes every key in search_history, so the next initsa falls back to the
        // default text; the View parameter is not read.
        SharedPreferences.Editor editor=sp.edit();
        editor.clear();
        editor.commit();
        Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show();
        // Reloads the suggestions so the cleared history takes effect.
        initsa();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key mirrors the back arrow: it finishes from title mode, and otherwise leaves
        // search mode and reloads unfiltered; for this key super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            if (title_tv.getVisibility()==View.VISIBLE){
                finish();
            }else {
                title_tv.setVisibility(View.VISIBLE);
                auto.setVisibility(View.GONE);
                auto.setText("");
                savesa();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
