/*
 * Shows one member's posts, chosen by the "mid" intent extra, under a header holding that member's
 * avatar loaded from the "tic" extra. Paging works the same way as the theme feed: refresh resets
 * the shared page counter to 1 and load-more increments it, then initData posts the request and
 * either replaces or appends the ten-item pages. Tapping a post opens its details with the same
 * member id; nothing is read back from that screen.
 */
package com.evrero.hhej.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.CircleAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.view.RoundedImageView;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherCircleActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {

    private ListView lv_rush_info;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private CircleAdapter adapter;
    /**
     * One-based page counter, read when the response arrives to choose between replacing and
     * appending.
     */
    private int page = 1;
    private List<CireleListModel> data = new ArrayList<>();
    private RoundedImageView iv_avatar;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_other_circle);
        initView();
        // Loads the first page on creation, with no flag check or reload on resume.
        initData();
    }

    private void initView() {
        findViewById(R.id.img_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_rush_info = (ListView) findViewById(R.id.lv_rush_info);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new CircleAdapter(this, data, this);
        lv_rush_info.setAdapter(adapter);

        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
                // Position 0 is the header view
                if (position > 0) {
                    // CLEAR_TOP with the member id from this screen's intent, not from the tapped
                    // item; the details screen is not started for a result.
                    startActivity(new Intent(OtherCircleActivity.this, CircleDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("id", "" + data.get(position - 1).getId()).putExtra("mid", getIntent().getStringExtra("mid")));
                }
            }
        });
        head();
    }

    /**
     * Inflates the avatar header and adds it to the list; it must run after lv_rush_info is
     * assigned, and before the first tap, for the index shift above to hold.
     */
    private void head() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_other_circle, null);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        // The default portrait is shown while loading and if the image fails.
        Glide.with(this).load(getIntent().getStringExtra("tic"))
                .placeholder(R.mipmap.resume_head_portrait)
                .error(R.mipmap.resume_head_portrait)
                .into(iv_avatar);
        lv_rush_info.addHeaderView(view);
    }

    private void initData() {
        Map<String, Object> data1 = new HashMap<>();
        data1.put("page_size", "10");
        data1.put("page", page + "");
        // Filters the feed by the member id passed in; the server call uses the homepage endpoint
        // instead of the theme endpoint.
        data1.put("mid", getIntent().getStringExtra("mid"));

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    System.out.println("====6666=====" + jsonObject);

                    // Page 1 clears earlier items; later pages are appended to the same list the
                    // adapter shows.
                    if (page == 1) {
                        data.clear();
                    }
                    for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                    }
                    // More pages remain while total exceeds page times ten: with total 12, page 1
                    // gives 12 > 10 and continues, page 2 gives 12 > 20 and stops.
                    loadMore.loadMoreFinish(data.isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > page * 10);
                    adapter.notifyDataSetChanged();
                }
            }
        }.post("v1/dynamic/homepage", data1, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // The refresh spinner is cleared as soon as the request is sent, not when it completes.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Increments first so the next request fetches the following page and the reply is
        // appended.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_good:
                // The clicked view's tag must be an Integer or the cast throws.
                int id = (int) v.getTag();
                System.out.println("nadoal ====" + id);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume the press first, for example to leave full screen.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
