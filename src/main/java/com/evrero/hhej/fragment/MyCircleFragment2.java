/*
 * Lists the posts the signed-in user has collected, with pull-to-refresh and load-more paging
 * driven by one shared page counter. Each fetch goes through initData. When a reply arrives, it
 * either replaces the list (page 1) or appends to it, and then tells the load-more footer whether
 * more pages remain. A tap on a row opens the details screen for a result. Coming back, the row is
 * dropped if it is no longer collected, or otherwise takes the returned flags and counts. Row
 * clicks reaching onClick only log the tagged position.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.circle.CircleDetailsActivity;
import com.evrero.hhej.activity.circle.SearchActivity;
import com.evrero.hhej.adapter.CircleAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCircleFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private ListView lv_rush_info;
    private CircleAdapter adapter;
    /**
     * One-based page number; refresh sets it to 1 and load-more increments it before fetching.
     */
    private int page = 1;
    /**
     * Shared with the adapter and changed in place, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<CireleListModel> data = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_circle_list, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        Map map = new HashMap();
        // The page size of 10 must match the page * 10 used below to judge whether another page
        // exists.
        map.put("page_size", "10");
        map.put("page", page + "");
        map.put("keyword", "");
        new BaseRetrofitHttpClient() {
            /**
             * 操作请求成功
             */
            @Override
            protected void onRequestSuccess(JSONObject message) {
                if (message != null) {
                    System.out.println("====6666====="+message);
                    // Clearing on page 1 makes a refresh replace the rows rather than append
                    // duplicates.
                    if (page==1){
                        data.clear();
                    }
                    for (int i = 0; i < message.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(message.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                    }
                    // With total 12, page 1 gives 12 > 10 so more pages remain, and page 2 gives
                    // 12 > 20, which is false.
                    loadMore.loadMoreFinish(data.isEmpty(), message.getJSONObject("data").getIntValue("total") > page * 10);
                    adapter.notifyDataSetChanged();
                }

            }
        }.post("v1/dynamic/my/collect", map, true);

    }

    private void initView(View view) {
        view.findViewById(R.id.tilte).setVisibility(View.GONE);
        view.findViewById(R.id.lnl_search).setVisibility(View.GONE);
        lv_rush_info = (ListView) view.findViewById(R.id.lv_rush_info);
        view.findViewById(R.id.lnl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", "3"));
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Unlike the own-posts list, the adapter is built without the extra true flag.
        adapter = new CircleAdapter(getContext(), data, this);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(id + "=====dsds=====" + position);
                // Request code 5 and the "items" row position let onActivityResult locate this row
                // when the details screen returns.
                startActivityForResult(new Intent(getActivity(), CircleDetailsActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("id", data.get(position).getId() + "")
                        .putExtra("mid", data.get(position).getMid() + "")
                        .putExtra("items", position)
                    , 5);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
        // Turns off the refresh spinner right after the request is sent, without waiting for the
        // reply.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        page++;
        // The page is advanced first, so the reply for the next page is appended.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_good:
                // The tag must be an Integer row position; the position is only logged.
                int position = (Integer) v.getTag();
                System.out.println("nadoal ===="+position);

                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases any video players when the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(resultCode + "====dfj321dslkfs====" + (data != null));
        // Accepts only results for request code 5 with result code 2 and non-null data.
        if (requestCode == 5 && resultCode == 2 && data != null) {
            if (data.getIntExtra("collect", 0) == 0) {
                // A collect value of 0, which is also the default when the extra is missing, means
                // the post is no longer collected, so it leaves this list.
                this.data.remove(data.getIntExtra("items", 0));
            }
            System.out.println("item====="+data.getIntExtra("ShowNum", 0));
            // A removed item must not pass its counters on to the next one
            if (data.getIntExtra("collect", 0) != 0) {
                // A post that is still collected keeps its row and takes the flags and counts
                // returned by the details screen.
                this.data.get(data.getIntExtra("items", 0)).setIs_collect(data.getIntExtra("collect", 0));
                this.data.get(data.getIntExtra("items", 0)).setIs_liked(data.getIntExtra("liked", 0));
                this.data.get(data.getIntExtra("items", 0)).setCollect_num(data.getIntExtra("collectn", 0));
                this.data.get(data.getIntExtra("items", 0)).setLiked_num(data.getIntExtra("likedn", 0));
                this.data.get(data.getIntExtra("items", 0)).setShow_num(data.getIntExtra("ShowNum", 0));
            }
            adapter.notifyDataSetChanged();

        }
    }
}
