/*
 * Search screen whose mode comes from the launching intent's "type" extra: "2" searches job
 * postings, "3" searches circle posts, and "1" only changes the hint, with no adapter or request.
 * Pressing Enter in the search box resets page to 1 and calls initData, which posts the keyword
 * with paging fields and fills the matching list. Pull-to-refresh and load-more go through the
 * same call, with page reset or advanced. A single map is reused for every request, so keys from
 * earlier calls remain and are overwritten. List video playback is released on pause and gets the
 * first chance at the back key.
 */
package com.evrero.hhej.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.CircleAdapter;
import com.evrero.hhej.adapter.JobAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.model.JobListItemModel;
import com.evrero.hhej.model.JobListModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {
    private EditText et;
    private ListView lv_rush_info;
    private CircleAdapter adapter;
    private JobAdapter adapter1;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String type = "0";
    /**
     * One-based page index shared by search, refresh and load-more; each page holds 10 items.
     */
    private int page = 1;
    private LoadMoreListViewContainer loadMore;
    private List<CireleListModel> data = new ArrayList<>();
    private List<JobListItemModel> data1 = new ArrayList<>();
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void created(Bundle bundle) {
        super.created(bundle);
        setContentView(R.layout.activity_search);
        initView();
        // Opens the soft keyboard on the search box as soon as the screen is set up.
        AndroidUtils.popKeyboard(et);
    }

    private void initView() {
        et = findViewById(R.id.et);
        lv_rush_info = findViewById(R.id.lv_rush_info);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loadMore = findViewById(R.id.loadMore);

        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtils.hintKbT(SearchActivity.this);
                finish();
            }
        });

        // The intent must carry a "type" extra, since getStringExtra returns null otherwise and
        // equals would throw. Each branch picks the adapter that shows its results.
        if (getIntent().getStringExtra("type").equals("1")) {
            et.setHint("搜简历");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            adapter1 = new JobAdapter(this,data1);
            lv_rush_info.setAdapter(adapter1);
            lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Job results open the web detail page: the URL comes from the "job_detail"
                    // string key, and the job id is passed as a string with from set to 1.
                    startActivity(new Intent(SearchActivity.this, AppToWebActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(SearchActivity.this, "job_detail"))
                            .putExtra("from", 1)
                            .putExtra("id", data1.get(position).getId() + ""));
                }
            });
        } else if (getIntent().getStringExtra("type").equals("3")) {

            adapter = new CircleAdapter(this, data,this);
            lv_rush_info.setAdapter(adapter);
            lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // CLEAR_TOP reuses an existing CircleDetailsActivity in the task and closes
                    // the activities above it; id and mid are passed as strings.
                    startActivity(new Intent(SearchActivity.this, CircleDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("id", data.get(position).getId() + "").putExtra("mid", data.get(position).getMid() + ""));
                }
            });

        }

        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果输入法的回车键 等于 搜索时
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //键盘回车事件
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Enter counts only on key-down, so a single press does not search again on
                    // the matching key-up.
                    manager.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    initData();
                }
                // Returning false leaves the key event unconsumed, so other handling still
                // receives it.
                return false;
            }
        });
    }

    private void initData() {

        // The page size of 10 must match the 10 used in the has-more checks in both callbacks.
        map.put("page_size", "" + 10);
        map.put("page", page + "");
        if (getIntent().getStringExtra("type").equals("1")) {
            et.setHint("搜简历");
        } else if (getIntent().getStringExtra("type").equals("2")) {
            map.put("keyword", et.getText().toString());
            map.put("do_status", "1");
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject object) {
                    JobListModel model = JSON.parseObject(object.getJSONObject("data").toJSONString(), JobListModel.class);
                    if (object != null) {
                        // Page 1 replaces the previous results; later pages append to them.
                        if (page == 1) {
                            data1.clear();
                        }
                        data1.addAll(model.getList());
                        // More pages exist while total exceeds the items covered so far: total 25
                        // at page 2 gives 25 > 20, so loading continues, but at page 3, 25 > 30 is
                        // false and load-more stops. The first argument reports whether this page
                        // came back empty.
                        loadMore.loadMoreFinish(model.getList().isEmpty(), object.getJSONObject("data").getIntValue("total") > page * 10);
                        adapter1.notifyDataSetChanged();
                    }
                }
            }.post("v1/job/getjobpublishsearch", map, true);
        } else if (getIntent().getStringExtra("type").equals("3")) {
            map.put("keyword", et.getText().toString());
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject object) {
                    if (object != null) {
                        System.out.println("====6666=====" + object);
                        if (page == 1) {
                            data.clear();
                        }
                        for (int i = 0; i < object.getJSONObject("data").getJSONArray("list").size(); i++) {
                            data.add(JSON.parseObject(object.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                        }
                        // Here the empty flag is taken from the whole accumulated list rather than
                        // from the page just received.
                        loadMore.loadMoreFinish(data.isEmpty(), object.getJSONObject("data").getIntValue("total") > page * 10);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.post("v1/dynamic/list", map, true);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, and the spinner is hidden as soon as initData returns
        // rather than from the response callback.
        page = 1;
        initData();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before requesting, so initData asks for the next page and the callback
        // appends to the list.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        // Clicks on cb_good views only print the index held in their tag.
        if (v.getId() == R.id.cb_good) {
            int i = (int) v.getTag();
            System.out.println("nadoal ====" + i);
        }
    }

    @Override
    public void onBackPressed() {
        // JCVideoPlayer.backPress() returns true when the player handled the back key itself, and
        // the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all list videos whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
