/*
 * Drives a training-course search screen: a typed or passed-in keyword first fetches a month
 * summary, whose months fill a horizontal strip, and the courses of the selected month are then
 * fetched page by page into a vertical list. State shared across the methods ties these steps
 * together: mTrainMonthBean and monthDataList come from the month response, thisyear, thismonth
 * and monthposition mark the selected month, and page and total track paging inside it.
 * updateMonthData has to run before any course request, because requestData reads mTrainMonthBean
 * and month navigation reads monthlist. Pull-to-refresh steps back to the previous month that has
 * courses, load-more pages forward, and once a month is used up a button jumps to the next month
 * with courses.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.adapter.MyTrainAdapter;
import com.evrero.hhej.adapter.SearchMonthAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.MonthData;
import com.evrero.hhej.model.SearchTrainBean;
import com.evrero.hhej.model.TrainMonthBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.CustomProgressDialog;
import com.evrero.hhej.widget.DragLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own refresh and load-more listener, so the pull gestures of mSwipeRefreshLayout land
 * in onRefresh and onLoadMore below.
 */
public class TrainSearchActivity extends StatusBarActivity implements OnRefreshLoadMoreListener {

    private      ImageView                   mBack;
    private      EditText                    mEditText;
    private      LinearLayout                mSearchResultLl;
    private      TextView                    mSearchResultTv;
    private      TextView                    mResultTv;
    private      TextView                    mCountTv;
    private      TextView                    mYearTv;
    private      TextView                    mYearSearchTv;
    private      RecyclerView                mTimeRv,mTrainRv;
    private      MyTrainAdapter              mTrainAdapter;
    private      SmartRefreshLayout          mSwipeRefreshLayout;
    private      LinearLayoutManager         linearLayoutManager;
    /**
     * 1-based page number within the selected month. It resets to 1 whenever the month changes and
     * is raised only by onLoadMore.
     */
    private      int                         page=1;
    private      PopupWindow                 selectPopupWindow;
    private      SearchMonthAdapter          searchMonthAdapter;
    private      TrainMonthBean              mTrainMonthBean;
    private      String                      lastMonth;
    private      String                      leastMonth;
    private      String                      nowyear,thisyear,thismonth,thisKeyword;
    private      CustomProgressDialog        mProgressDialog;
    /**
     * Index of the selected month in monthDataList, kept as a string so it can be compared
     * directly with the entries of monthlist.
     */
    private      String                      monthposition = "0";
    /**
     * Indexes, as strings, of the months in monthDataList whose course count is above zero, in
     * list order; all month stepping walks this list.
     */
    private      List<String>                monthlist;
    private      String                      mKeyword;
    /**
     * Total number of courses in the selected month as reported by the last list response; paging
     * stops once trainSearchList reaches it.
     */
    private      int                         total=0;
    /**
     * Months of the current search. This list is replaced by the object from each successful month
     * response, not refilled.
     */
    private      List<MonthData>             monthDataList=new ArrayList<>();
    private      LinearLayout                search_result;
    /**
     * Courses shown for the selected month. A first-page response replaces it, and later pages
     * append to it.
     */
    private      List<SearchTrainBean.ListBean>  trainSearchList=new ArrayList<>();
    /**
     * Origin marker from the launching intent; only the value "home" changes behaviour, by adding
     * an analytics point on each Enter search.
     */
    private      String                      isfrom="none";
    private      TextView                    kefu_btn;
    private      LinearLayout                kefu_layout;
    private      ImageView                   close_img;
    private      LinearLayout                mEmptyTrain;
    private      LinearLayout                search_nomore_lay;
    private      NestedScrollView            nostedscrollview;
    private      LinearLayout                search_more_btn;
    /**
     * Action id passed in by the launcher and forwarded with the home-search analytics point.
     */
    private      String                      from_action_rand_id;
    private      String                      action_rand_id;
    private      DragLineLayout              kefudrag_layout;
    private      ImageView                   kefu_button;


    @Override
    protected void created(Bundle savedInstanceState) {
        // Views must be bound in initView before initData reads them and before applyEvent
        // attaches listeners, so the order of these three calls matters.
        super.created(savedInstanceState);
        setContentView(R.layout.activity_train_search);
        initView();
        initData();
        applyEvent();
    }

    /**
     * Looks up the views and wires the click handlers that need no search data; the more-months
     * button is the only handler here that depends on later state.
     */
    private void initView() {

        mProgressDialog =new CustomProgressDialog(this,R.style.progressdialog,R.layout.progress_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);  //触摸窗口以外的屏幕时间，不让关闭对话框
        mProgressDialog.setCancelable(false);  //按返回键不让关闭对话框
        mSearchResultLl  =   findViewById(R.id.search_result_ll);
        mBack  =   findViewById(R.id.back_img);
        mSearchResultTv  =   findViewById(R.id.search_result_tv);
        mResultTv  =   findViewById(R.id.result_tv);
        mEditText  =   findViewById(R.id.search_train_et);
        mCountTv  =   findViewById(R.id.count_tv);
        mYearTv  =   findViewById(R.id.year_tv);
        mSwipeRefreshLayout  =   findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setEnableAutoLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        mTimeRv  =   findViewById(R.id.time_rv);
        mTrainRv  =   findViewById(R.id.train_rv);
        mYearSearchTv  =   findViewById(R.id.year_search_tv);
        kefu_btn  =   findViewById(R.id.kefu_btn);
        // Underlines the customer-service link text by setting the paint flag on the TextView.
        kefu_btn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        kefu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoYZFUtil.genneralgoto(getBaseContext(),"nav_115","");
            }
        });
        kefu_layout  =   findViewById(R.id.kefu_layout);
        close_img  =   findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefu_layout.setVisibility(View.GONE);
            }
        });
        mEmptyTrain  =   findViewById(R.id.empty_layout_train);
        search_result  =   findViewById(R.id.search_result);
        search_nomore_lay  =   findViewById(R.id.search_nomore_lay);
        nostedscrollview  =   findViewById(R.id.nostedscrollview);
        search_more_btn  =   findViewById(R.id.search_more_btn);
        search_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // klfc stays 0 when the current month is the last entry of monthlist, and 0
                // doubles as "no next month" because a following month can never have index 0.
                // Example: course counts [3,0,5,2] give monthlist ["0","2","3"]; from
                // monthposition "0" klfc becomes 2, and from "3" it stays 0.
                int klfc = 0;
                for(int id=0;id<monthlist.size();id++){
                    if(monthposition.equals(monthlist.get(id))){
                        if(id<monthlist.size()-1) {
                            klfc = Integer.parseInt(monthlist.get(id + 1));
                        }
                    }
                }
                if(klfc==0){
                    search_nomore_lay.setVisibility(View.VISIBLE);
                    search_more_btn.setVisibility(View.GONE);
                }else {
                    // Switches to the next month with courses and starts again at its first page,
                    // then highlights and scrolls the month strip to that month so the strip
                    // matches the list.
                    page=1;
                    thisyear = monthDataList.get(klfc).getYear();
                    thismonth = monthDataList.get(klfc).getMonth();
                    monthposition = klfc+"";
                    requestData();
                    searchMonthAdapter.setLastPosition(klfc);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mTimeRv.getLayoutManager();
                    mLayoutManager.scrollToPosition(klfc);
                    searchMonthAdapter.notifyDataSetChanged();
                    search_nomore_lay.setVisibility(View.GONE);
                }
            }
        });

        kefudrag_layout  =   findViewById(R.id.kefudrag_layout);
        kefu_button  =   findViewById(R.id.kefu_button);
        // Shows the floating customer-service avatar only when cached data holds a non-empty
        // avatar address; otherwise the button keeps its layout visibility.
        JSONObject jsonObject = ACache.get(this).getAsJSONObject("wxCSData");
        if(jsonObject!=null&&!TextUtils.isEmpty(jsonObject.optString("special_avatar_uri"))){
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(jsonObject.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoYZFUtil.genneralgoto(getBaseContext(),"nav_115","");
                Track.trackActionEvent(TrainSearchActivity.this, "homepage_lxkf_click");
                Track.trackActionEventUV(TrainSearchActivity.this, "homepage_lxkf_clickUV");
            }
        });
        close_kefu  =   findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }
    private  ImageView close_kefu;

    /**
     * Sets up both lists and reads the launch extras written by actionStart. Only non-empty extras
     * replace the field defaults.
     */
    private void initData() {
        mTimeRv.setHasFixedSize(true);
        mTimeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        linearLayoutManager =   new LinearLayoutManager(this);
        mTrainRv.setLayoutManager(linearLayoutManager);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("isfrom"))) {
            isfrom=getIntent().getStringExtra("isfrom");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("action_rand_id"))) {
            from_action_rand_id=getIntent().getStringExtra("action_rand_id");
        }
        // A keyword passed at launch is searched at once; without one, the keyboard is raised and
        // the result header stays hidden until a search runs.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("keyword"))){
            mKeyword    =   getIntent().getStringExtra("keyword");
            mEditText.setText(mKeyword);
            startSearch(mKeyword);
        }else {
            AndroidUtils.popKeyboard(mEditText);
            mSearchResultTv.setVisibility(View.GONE);
        }
    }
    /**
     * Attaches the listeners for back, year choice, focus and the Enter key.
     */
    private void applyEvent() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hintKbT(TrainSearchActivity.this);
                finish();
            }
        });
        mYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on each tap, so its year list always comes from the latest
                // month response.
                initPopupWindow();
                AndroidUtils.showPopwindow(TrainSearchActivity.this,selectPopupWindow,v);
            }
        });
        // The result header is hidden while the field is being edited and shown again once focus
        // leaves it.
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mSearchResultTv.setVisibility(View.GONE);
                }else {
                    mSearchResultTv.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down half of Enter, so a single press starts one search
                // rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN ) {
                    //先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // mKeyword is set here, before the search, because updateMonthData and the
                    // course request both read this field rather than the argument.
                    mKeyword    =   mEditText.getText().toString();
                    startSearch(mKeyword);
                    // The analytics point is sent only for searches on a screen opened from the
                    // home page, with the keyword encoded as a JSON object under "kword".
                    if("home".equals(isfrom)){
                        Map<String, String> param = new HashMap<>();
                        param.put("kword",mKeyword);
                        String params = JSON.toJSONString(param);
                        HttpUtils.putPoint("tj_index_search_click", "首页-搜索-自由搜索-点击", "nav_001", from_action_rand_id, "hyej_click", params);
                    }
                }
                // Returning false leaves the key event unconsumed, so the field still gets its
                // default Enter handling.
                return false;
            }
        });
    }

    /**
     * Records the keyword and starts a month-summary request with no year. An empty keyword only
     * shows a toast, and the current results stay on screen.
     */
    private void startSearch(String keyword) {
        thisKeyword =   keyword;
        if(TextUtils.isEmpty(keyword)){
            showToast("请输入搜索学校或培训名称");
        }else {
            requestSearchMonthData(keyword,null);

        }
    }

    /**
     * Fetches one page of courses for the selected year and month. The progress dialog is shown
     * only if it is not already up, so overlapping requests share a single dialog.
     */
    private void requestData() {
        if(!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
        HttpUtils.requestSearchTrainData(this, mKeyword,thisyear,thismonth,page);
        nowyear =   mTrainMonthBean.getNearYear();
    }

    /**
     * A null year is passed for a fresh search; the year popup passes the chosen year.
     */
    private void requestSearchMonthData(String keyword, String year) {

        HttpUtils.requestSearchMonthData(this, keyword, year);

    }

    /**
     * Handles a month-summary response. A zero hasResult switches to the empty state; otherwise
     * the strip is rebuilt from the new months, the first month is selected and its first page is
     * requested.
     */
    public void updateMonthData(ResponseItem<TrainMonthBean> trainMonthBeanResponseItem) {
        if(trainMonthBeanResponseItem.getData().getHasResult()==0){
            mSearchResultLl.setVisibility(View.VISIBLE);
            mSearchResultTv.setVisibility(View.VISIBLE);
            mResultTv.setText(mKeyword);
            mYearTv.setVisibility(View.GONE);
            mCountTv.setText("0");
            // Clearing and unfocusing the field after every search means the focus listener shows
            // the result header again.
            mEditText.setText("");
            mEditText.clearFocus();
            // Old results are cleared so the hidden lists hold nothing from the previous keyword;
            // an adapter is notified only if one was already created.
            if(trainSearchList!=null&&trainSearchList.size()>0){
                trainSearchList.clear();
                if(mTrainAdapter!=null){
                    mTrainAdapter.notifyDataSetChanged();
                }
            }
            if(monthDataList!=null&&monthDataList.size()>0) {
                monthDataList.clear();
                if(searchMonthAdapter!=null){
                    searchMonthAdapter.notifyDataSetChanged();
                }
            }
            mEmptyTrain.setVisibility(View.VISIBLE);
            search_result.setVisibility(View.GONE);
            final TextView send_question    =   mEmptyTrain.findViewById(R.id.send_question);
            final EditText question_edt    =   mEmptyTrain.findViewById(R.id.question_edt);
            // Sends the typed request text together with the failed keyword. On success the field
            // is emptied and the button is set back to grey.
            send_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("need_state", question_edt.getText().toString().trim());
                    param.put("need_search_key", mKeyword);
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                            ToastUtils.makeText("留言成功");
                            question_edt.setText("");
                            send_question.setBackground(getResources().getDrawable(R.drawable.btn_bg_grey_ridius5));
                        }
                    }.get("v1/userneedregister/registernonekey", param,true);

                }
            });
            final TextView edt_strnum    =   mEmptyTrain.findViewById(R.id.edt_strnum);
            question_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // count is the number of characters just inserted, so any deletion turns the
                    // button grey and leaves the counter at its last value, while each insertion
                    // turns it orange and shows the length out of 200.
                    if(count==0){
                        send_question.setBackground(getResources().getDrawable(R.drawable.btn_bg_grey_ridius5));
                    }else {
                        send_question.setBackground(getResources().getDrawable(R.drawable.btn_bg_orange_ridius5));
                        edt_strnum.setText(s.length()+"/200");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            TextView cs_name    =   mEmptyTrain.findViewById(R.id.cs_name);
            // The empty-state avatar uses the "avatar_uri" entry of the cached data, while the
            // floating button in initView uses "special_avatar_uri".
            JSONObject jsonObject = ACache.get(this).getAsJSONObject("wxCSData");
            ImageView  ke_header   = mEmptyTrain.findViewById(R.id.ke_header);
            if(jsonObject!=null&&!TextUtils.isEmpty(jsonObject.optString("avatar_uri"))){
                Glide.with(this).load(jsonObject.optString("avatar_uri")).dontAnimate().into(ke_header);
            }
            LinearLayout kefu_layout    =   mEmptyTrain.findViewById(R.id.kefu_layout);
            kefu_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoYZFUtil.genneralgoto(getBaseContext(),"nav_115","");
                }
            });
        }else {
            search_result.setVisibility(View.VISIBLE);
            mEmptyTrain.setVisibility(View.GONE);
            kefu_layout.setVisibility(View.VISIBLE);
            mTrainMonthBean  =   trainMonthBeanResponseItem.getData();
            // lastMonth and leastMonth are kept from the response but are not read again in this
            // class.
            lastMonth   =   mTrainMonthBean.getLastMonth();
            leastMonth   =   mTrainMonthBean.getNearMonth();
            mTrainMonthBean.setKey(mKeyword);
            mSearchResultLl.setVisibility(View.VISIBLE);
            mSearchResultTv.setVisibility(View.VISIBLE);
            mEditText.setText("");
            mEditText.clearFocus();
            mResultTv.setText(mTrainMonthBean.getKey());
            mYearSearchTv.setText("共搜索到");
            mCountTv.setText(String.valueOf(mTrainMonthBean.getNum()));
            mYearTv.setText(String.valueOf(mTrainMonthBean.getNearYear()));
            // The old list is cleared before the field is pointed at the new list from the
            // response; any adapter still holding the old object sees it empty.
            monthDataList.clear();
            monthDataList  =   mTrainMonthBean.getAndroidData();
            // Builds the index list of months that have courses. Example: counts [0,4,0,1] give
            // ["1","3"].
            monthlist=new ArrayList<>();
            for(int p=0;p<monthDataList.size();p++){
                if(monthDataList.get(p).getTrainnum()>0){
                    monthlist.add(p+"");
                }
            }
            searchMonthAdapter = new SearchMonthAdapter(R.layout.month_item_view, monthDataList);
            searchMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps on months with no courses are ignored, so the selection always stays on
                    // a month with at least one course.
                    if (searchMonthAdapter.getData().get(position).getTrainnum()>0) {
                        searchMonthAdapter.setLastPosition(position);
                        page=1;
                        monthposition   =   ""+position;

                        thisyear = searchMonthAdapter.getData().get(position).getYear();
                        thismonth =  searchMonthAdapter.getData().get(position).getMonth();
                        requestData();
                    }
                }
            });
            mTimeRv.setAdapter(searchMonthAdapter);
            // A new summary always starts at month 0 and page 1, even when month 0 holds no
            // courses.
            page=1;
            monthposition = "0";
            searchMonthAdapter.setLastPosition(0);
            searchMonthAdapter.notifyDataSetChanged();
            // Assumes the response holds at least one month, since index 0 is read
            // unconditionally.
            thisyear = monthDataList.get(0).getYear();
            thismonth =  monthDataList.get(0).getMonth();
            requestData();
        }
    }

    /**
     * Handles a failed course request. page is moved back only when above 1, so a failed load-more
     * of page 3 returns it to 2 and the next load-more asks for page 3 again.
     */
    public void updateTrainFaile() {
        if(page>1){
            page--;
        }
        // Both the refresh and the load-more indicators are stopped because either gesture may
        // have started the failed request.
        mSwipeRefreshLayout.finishLoadMore();
        mSwipeRefreshLayout.finishRefresh();
        if(mProgressDialog!=null&&mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Handles a course-list response. Both navigation footers are hidden first and shown again
     * below only when the month has no more pages.
     */
    public void updateTrainList(ResponseItem<SearchTrainBean> trainSearchBeanResponseItem) {
        search_more_btn.setVisibility(View.GONE);
        search_nomore_lay.setVisibility(View.GONE);
        if(mProgressDialog!=null&&mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if(trainSearchBeanResponseItem.getData()!=null){
            total   =   trainSearchBeanResponseItem.getData().getTotal();
            // Page 1 replaces the list and scrolls back to the top; any other page appends to the
            // existing list.
            if(page==1){
                trainSearchList.clear();
                trainSearchList =   trainSearchBeanResponseItem.getData().getList();
                nostedscrollview.scrollTo(0,0);
            }else {
                trainSearchList.addAll(trainSearchBeanResponseItem.getData().getList());
            }
            // A new adapter is built for each response around the current list, so the click
            // handler always reads the adapter that is on screen.
            mTrainAdapter = new MyTrainAdapter(R.layout.item_train_new, trainSearchList);
            mTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转详情
                    Map<String, String> param = new HashMap<>();
                    param.put("id", String.valueOf(mTrainAdapter.getData().get(position).getId()));
                    // Courses flagged with isIs_wlr open the tools page with a configured address
                    // and the course id; all others open DetailsActivity with the id, school name
                    // and start date.
                    if(mTrainAdapter.getData().get(position).isIs_wlr()){
                        startActivity(new Intent(TrainSearchActivity.this, ToolsDescActivityNew.class).putExtra("url",  AndroidUtils.getStringByKey(TrainSearchActivity.this,"train-noprofit"))
                                .putExtra("newid", ""+mTrainAdapter.getData().get(position).getId()));
                    }else {
                        startActivity(new Intent(TrainSearchActivity.this, DetailsActivity.class).putExtra("url", "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ")
                                .putExtra("type", 0).putExtra("id", ""+mTrainAdapter.getData().get(position).getId())
                                .putExtra("school", mTrainAdapter.getData().get(position).getSchoolName())
                                .putExtra("date", mTrainAdapter.getData().get(position).getStartTime()));
                    }

                }
            });
            mTrainRv.setAdapter(mTrainAdapter);
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
            // Once every course of the month is loaded, the footer shows either the next-month
            // button or the no-more notice.
            if(trainSearchList.size()>=total){
                //有可能已经是最后一个月了
                if(thisyear.equals(monthDataList.get(monthDataList.size()-1).getYear())&&thismonth.equals(monthDataList.get(monthDataList.size()-1).getMonth())){
                    search_nomore_lay.setVisibility(View.VISIBLE);
                    search_more_btn.setVisibility(View.GONE);
                }else {
                    // Same next-month lookup as the more button: klfc stays 0 when the current
                    // month is last in monthlist, and the no-more notice is shown instead.
                    int klfc = 0;
                    for(int i=0;i<monthlist.size();i++){
                        if(monthposition.equals(monthlist.get(i))){
                            if(i<monthlist.size()-1) {
                                klfc = Integer.parseInt(monthlist.get(i + 1));
                            }
                        }
                    }
                    if(klfc==0){
                        search_nomore_lay.setVisibility(View.VISIBLE);
                        search_more_btn.setVisibility(View.GONE);
                    }else {
                        search_more_btn.setVisibility(View.VISIBLE);
                        search_nomore_lay.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds a full-screen popup listing the searchable years of the current summary. Picking a
     * year shows it in the year label and asks for that year's month summary, which comes back
     * through updateMonthData.
     */
    private void initPopupWindow(){
        //下拉菜单的值
        View customView = getLayoutInflater().inflate(R.layout.plane_ticket_pop, null);
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // open.
        selectPopupWindow    =   new PopupWindow(customView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lvSelect = customView.findViewById(R.id.lv_select);
        // Without any searchable years, the list stays without an adapter and the popup only
        // closes on a tap.
        if(mTrainMonthBean.getSearchYear()!=null&&mTrainMonthBean.getSearchYear().size()>0){
            lvSelect.setAdapter(new ArrayAdapter<>(TrainSearchActivity.this,
                    android.R.layout.simple_list_item_1, mTrainMonthBean.getSearchYear()));
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mYearTv.setText(mTrainMonthBean.getSearchYear().get(position));
                    requestSearchMonthData(mKeyword,mTrainMonthBean.getSearchYear().get(position));
                    selectPopupWindow.dismiss();
                }
            });
        }

        // A tap anywhere on the popup's root view closes it.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setBackgroundDrawable(TrainSearchActivity.this.getResources().getDrawable(R.color.bantoiming_chx));
    }

    /**
     * Opens the search screen and adds only the extras that are non-empty. A null or empty key
     * opens the screen with the keyboard up instead of starting a search.
     */
    public static void actionStart(Activity activity,String key,String isfrom,String action_rand_id) {
        Intent intent =  new Intent(activity,TrainSearchActivity.class);
        if(!TextUtils.isEmpty(key)) {
            intent.putExtra("keyword",key);
        }
        if(!TextUtils.isEmpty(isfrom)) {
            intent.putExtra("isfrom",isfrom);
        }
        if(!TextUtils.isEmpty(action_rand_id)) {
            intent.putExtra("action_rand_id",action_rand_id);
        }
        activity.startActivity(intent);
    }


    /**
     * Loads the next page while trainSearchList holds fewer than total items. Otherwise it resets
     * page to 1 and shows either the next-month button or the no-more notice, using the same rule
     * as updateTrainList.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // In this branch the load-more indicator is stopped by updateTrainList or updateTrainFaile
        // when the request finishes.
        if(trainSearchList.size()<total){
            page++;
            requestData();
        }else {
            //有可能已经是最后一个月了
            page = 1;
            // The last entry of monthDataList is the final month, so reaching it means nothing
            // further can be loaded.
            if(thisyear.equals(monthDataList.get(monthDataList.size()-1).getYear())&&thismonth.equals(monthDataList.get(monthDataList.size()-1).getMonth())){
                search_nomore_lay.setVisibility(View.VISIBLE);
                search_more_btn.setVisibility(View.GONE);
            }else {
                int klfc = 0;
                for(int i=0;i<monthlist.size();i++){
                    if(monthposition.equals(monthlist.get(i))){
                        if(i<monthlist.size()-1) {
                            klfc = Integer.parseInt(monthlist.get(i + 1));
                        }
                    }
                }
                if(klfc==0){
                    search_nomore_lay.setVisibility(View.VISIBLE);
                    search_more_btn.setVisibility(View.GONE);
                }else {
                    search_more_btn.setVisibility(View.VISIBLE);
                    search_nomore_lay.setVisibility(View.GONE);
                }
            }
            // Only the branch that sends no request stops the load-more indicator here.
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Steps back to the previous month with courses instead of reloading the current one. When
     * month 0 is already selected, it only shows a toast and stops the refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if(monthDataList.size()>0){
            if(thisyear.equals(monthDataList.get(0).getYear())&&thismonth.equals(monthDataList.get(0).getMonth())){
                Toast.makeText(this, "暂无更多数据",
                        Toast.LENGTH_LONG).show();
                refreshLayout.finishRefresh();
            }else {
                //刷新只需要刷月份条索引
                int klfc = 0;
                // klfc falls back to 0 when the current month is the first entry of monthlist.
                // Example: with monthlist ["1","3"] and monthposition "3" it becomes 1, and from
                // "1" it becomes 0.
                for(int i=0;i<monthlist.size();i++){
                    if(monthposition.equals(monthlist.get(i)) && i>0){
                        klfc = Integer.parseInt(monthlist.get(i - 1));
                    }
                }
                // Selects the chosen month, requests its first page, then moves the strip
                // highlight and scroll position so the strip matches the list.
                thisyear = monthDataList.get(klfc).getYear();
                thismonth = monthDataList.get(klfc).getMonth();
                monthposition = klfc+"";
                requestData();
                searchMonthAdapter.setLastPosition(klfc);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mTimeRv.getLayoutManager();
                mLayoutManager.scrollToPosition(klfc);
                searchMonthAdapter.notifyDataSetChanged();
            }
        }else {
            Toast.makeText(this, "暂无更多数据",
                    Toast.LENGTH_LONG).show();
            refreshLayout.finishRefresh();
        }
    }
}
