/*
 * Shows the signed-in user's own circle posts as a paged list with pull-to-refresh, load-more
 * paging and a delete popup. Each fetch goes through initData, which reads the shared page
 * counter. When a reply arrives, it either replaces the list (page 1) or appends to it, and then
 * tells the load-more footer whether more pages remain. A tap on a row opens the details screen
 * for a result. The returned extras then remove that post or copy its updated like, collect and
 * view counts into the row. A delete tap on a row opens a bottom popup. A confirmed delete posts
 * to the server and removes the row only after that call succeeds.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

public class MyCircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {

    /**
     * Pull-to-refresh container; onRefresh resets paging through it.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private ListView lv_rush_info;
    private CircleAdapter adapter;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CireleListModel> data = new ArrayList<>();
    /**
     * Delete popup built by the last initPopupWindow call; the delete callback dismisses it after
     * the server call succeeds.
     */
    private PopupWindow selectPopupWindow = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_circle_list, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Requests the current page and merges the reply into data from the success callback.
     */
    private void initData() {
        Map map = new HashMap();
        // The page size of 10 here must match the page * 10 used below to decide whether more
        // pages remain.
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
                    // On page 1 the old rows are dropped first, so a refresh replaces the list
                    // instead of appending duplicates.
                    if (page==1){
                        data.clear();
                    }
                    // Each entry of data.list is converted back to text and parsed into a
                    // CireleListModel.
                    for (int i = 0; i < message.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(message.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                    }
                    // The second argument is true while the server total exceeds the rows covered
                    // so far. With total 25, page 2 gives 25 > 20, which is true; page 3 gives 25
                    // > 30, which is false.
                    loadMore.loadMoreFinish(data.isEmpty(), message.getJSONObject("data").getIntValue("total") > page * 10);
                    adapter.notifyDataSetChanged();
                }

            }
        }.post("v1/dynamic/my", map, true);

    }

    private void initView(View view) {
        view.findViewById(R.id.tilte).setVisibility(View.GONE);
        view.findViewById(R.id.lnl_search).setVisibility(View.GONE);
        lv_rush_info = (ListView) view.findViewById(R.id.lv_rush_info);
        // Opens the search screen with type "3", though the bar is hidden by the line above.
        view.findViewById(R.id.lnl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", "3"));
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        // Links the load-more footer to the refresh layout.
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The fragment itself is passed in as the click listener, so the row buttons handled in
        // onClick report back here.
        adapter = new CircleAdapter(getContext(), data, this, true);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(id + "=====dsds=====" + position);
                // Request code 5 and the "items" position are what onActivityResult uses to find
                // this row again.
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
        // Resets to the first page so the reply clears the old rows.
        page = 1;
        initData();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before fetching, so the reply is appended after the existing rows.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // The clicked view's tag must hold an Integer list position; a missing tag would
                // fail the unboxing.
                int position = (Integer) v.getTag();
                System.out.println("nadoal ===="+position);
                initPopupWindow(position);
                break;
        }
    }

    /**
     * Builds a bottom popup that confirms or cancels deleting the row at position.
     */
    private void initPopupWindow(final int position) {
        // The popup is anchored to the first child of the activity's content frame, so it is
        // placed relative to the whole screen rather than the row.
        View view = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        View mPopView = getActivity().getLayoutInflater().inflate(R.layout.pop_delete, null);
        // Full width, wrapping its content in height, and focusable, so it takes touches while
        // shown.
        selectPopupWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        // 设置点击窗口外边窗口消失
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView tv_1 = mPopView.findViewById(R.id.tv_1);
        TextView tv_black = mPopView.findViewById(R.id.tv_black);
        mPopView.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap();
                // The position is captured when the popup opens, and the post id sent is read from
                // that row.
                map.put("id", data.get(position).getId());
                new BaseRetrofitHttpClient() {
                    /**
                     * 操作请求成功
                     */
                    @Override
                    protected void onRequestSuccess(JSONObject message) {
                        // The row is removed only after the server reports success; a failed call
                        // leaves the list unchanged.
                        data.remove(position);
                        adapter.notifyDataSetChanged();
                        selectPopupWindow.dismiss();
                    }
                }.post("v1/dynamic/status", map, true);
              
            }
        });
        mPopView.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // Tapping anywhere on the popup's own view also dismisses it.
        mPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
        // Handles only the details screen opened with request code 5 that returns result code 2
        // with data.
        if (requestCode == 5 && resultCode == 2 && data != null) {
            if (data.getBooleanExtra("isdelete", false)) {

                // "items" is the row position sent out at launch; the default 0 would remove the
                // first row if the extra were absent.
                this.data.remove(data.getIntExtra("items", 0));
            }
            System.out.println("item====="+data.getIntExtra("ShowNum", 0));
            // A deleted item must not pass its counters on to the next one
            if (!data.getBooleanExtra("isdelete", false)) {
                // Copies back the collect and like flags and the collect, like and view counts
                // from the details screen so the row matches without a reload.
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
