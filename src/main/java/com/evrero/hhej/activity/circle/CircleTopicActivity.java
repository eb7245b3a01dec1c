/*
 * Shows a paged feed of posts for one theme, named by the "theme" intent extra, with
 * pull-to-refresh, load-more paging and a popup for starting a new post. Both refresh and
 * load-more set the shared page counter and then call initData, whose response replaces the list
 * on page 1 and appends to it otherwise. Opening a post starts the details screen for a result,
 * and onActivityResult uses the returned position to remove that post or update its counts. Videos
 * in the list are released on pause and get the first chance to handle the back key.
 */
package com.evrero.hhej.activity.circle;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.adapter.CircleAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.CircleFragment;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleTopicActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {

    private ListView lv_rush_info;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private CircleAdapter adapter;
    /**
     * One-based page number sent to the server; initData reads it when the response arrives, so it
     * must not change between request and reply.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; it is mutated in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<CireleListModel> data = new ArrayList<>();
    private TextView tilte;
    private PopupWindow selectPopupWindow = null;
    private ImageView title_ll_right;

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is set, created skipped loading, so the first load happens here; it also
        // reloads from page 1 on every later resume while the flag stays set.
        if (CircleFragment.shuaxinga) {
            page = 1;
            initData();
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_circle_topic);
        initView();
        // Loads here only when onResume will not, so one launch with either flag value sends one
        // initial request.
        if (!CircleFragment.shuaxinga) {
            initData();
        }
    }

    private void initView() {
        tilte = (TextView) findViewById(R.id.title);
        tilte.setText(getIntent().getStringExtra("theme"));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_ll_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("发布");
                initPopupWindows();
            }
        });
        lv_rush_info = (ListView) findViewById(R.id.lv_rush_info);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        // Hands the refresh layout to the load-more container, which can then coordinate with
        // pull-to-refresh.
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The activity is passed as the adapter's click listener, so clicks the adapter routes to
        // it arrive in onClick below.
        adapter = new CircleAdapter(this, data, this);
        lv_rush_info.setAdapter(adapter);

        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                System.out.println(id + "=====dsds=====" + position);
                // No header view is added here, so the list position is the data index directly;
                // request code 5 and the "items" position are matched again in onActivityResult.
                startActivityForResult(new Intent(CircleTopicActivity.this, CircleDetailsActivity.class).putExtra("id", "" + data.get(position).getId()).putExtra("mid", "" + data.get(position).getMid()).putExtra("items", position), 5);
            }
        });
    }

    private void initData() {
        Map<String, Object> data1 = new HashMap<>();
        // Requests ten items per page; the load-more check below assumes this same size.
        data1.put("page_size", "10");
        data1.put("page", page + "");
        data1.put("theme_name", getIntent().getStringExtra("theme"));

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    System.out.println("====6666=====" + jsonObject);

                    // Page 1 means refresh or first load, so earlier items are dropped before the
                    // new ones are added; later pages are appended.
                    if (page == 1) {
                        data.clear();
                    }
                    // Each list entry is serialised back to a JSON string and parsed into a
                    // CireleListModel.
                    for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                    }
                    // More pages remain while total exceeds page times ten: with total 25, page 2
                    // gives 25 > 20 and keeps loading, page 3 gives 25 > 30 and stops.
                    loadMore.loadMoreFinish(data.isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > page * 10);
                    adapter.notifyDataSetChanged();
                }
            }
        }.post("v1/dynamic/theme", data1, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // The spinner is cleared right after the request is sent, without waiting for the reply.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before loading; the response then appends, since page is no longer 1.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_good:
                // The view's tag must hold an Integer, otherwise the cast throws.
                int id = (int) v.getTag();
                System.out.println("nadoal ====" + id);
                break;
        }
    }

    private void initPopupWindows() {
        // The first child of the content frame serves only as the anchor window for
        // showAtLocation.
        View parentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = getLayoutInflater().inflate(R.layout.pop_tongyong, null);
        // The final true makes the popup focusable so it receives touches and the back key.
        selectPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup; it is replaced by a colour
        // drawable before the popup is shown.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lvSelect = (ListView) popView.findViewById(R.id.lv_select);
        List<String> listToSelect = new ArrayList<>();

        // Without a stored token the popup is never shown and the login screen opens instead.
        if (UserInfoSPCache.getInstance().isTokenExist()) {
            listToSelect.add("发布图片动态");
            listToSelect.add("发布视频动态");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        //返回按钮
        popView.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        ArrayAdapter<String> selectDialogAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listToSelect) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the platform row view and only centres its text.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        };
        lvSelect.setAdapter(selectDialogAdapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //事件统计    _click     圈子tab_点击圈子里面的”发布“按钮
                MobclickAgent.onEvent(CircleTopicActivity.this, "social_life_page_click_add");
                // The first entry opens the publish screen; the second only shows a toast; both
                // close the popup.
                if (position == 0) {
                    startActivity(new Intent(CircleTopicActivity.this, PublishCircleActivity.class));
                    selectPopupWindow.dismiss();
                } else if (position == 1) {
                    ToastUtils.makeText("暂未开通,敬请期待");
                    selectPopupWindow.dismiss();
                }
            }
        });

        // Tapping the popup's own background closes it too.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing list video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player reports it handled the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 5 comes from the item click; only result code 2 from the details screen is
        // applied.
        if (requestCode == 5 && resultCode == 2) {
            if (data != null) {
                // The details screen returns the item position and its updated like/collect state
                try {
                    if (data.getBooleanExtra("isdelete", false)) {
                        // A deleted post is removed by the position it was opened from, so the
                        // list must not have changed order while details was open.
                        this.data.remove(data.getIntExtra("items", 0));
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    this.data.get(data.getIntExtra("items", 0)).setIs_collect(data.getIntExtra("collect", 0));
                    this.data.get(data.getIntExtra("items", 0)).setIs_liked(data.getIntExtra("liked", 0));
                    this.data.get(data.getIntExtra("items", 0)).setCollect_num(data.getIntExtra("collectn", 0));
                    this.data.get(data.getIntExtra("items", 0)).setLiked_num(data.getIntExtra("likedn", 0));
                    // Counts the visit by adding one to the shown view count locally, without
                    // reloading from the server.
                    this.data.get(data.getIntExtra("items", 0)).setShow_num(this.data.get(data.getIntExtra("items", 0)).getShow_num() + 1);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        }
    }

}
