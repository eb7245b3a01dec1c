/*
 * Shows a paged, pull-to-refresh feed of circle posts under a header of up to four recommended
 * theme tags, both filled from server posts. onCreateView builds the views through initView, which
 * runs headInit to attach the header and request themes, then loads page 1 unless the static
 * refresh flag is set; onResume reloads page 1 when that flag is set. initData is the single list
 * loader: onRefresh resets page to 1, onLoadMore increments it, and the success callback replaces
 * or appends to the shared data list that CircleAdapter displays. Opening a post's details uses
 * request code 5, and onActivityResult deletes or updates that list entry in place.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.circle.CircleDetailsActivity;
import com.evrero.hhej.activity.circle.CircleTopicActivity;
import com.evrero.hhej.activity.circle.PublishCircleActivity;
import com.evrero.hhej.activity.circle.SearchActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.adapter.CircleAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.RoundedImageView;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {
    /**
     * Public and static so a reload can be requested from outside this instance; while true,
     * onCreateView skips its first load and onResume reloads from page 1, and every successful
     * list response sets it back to false.
     */
    public static boolean shuaxinga = false;
    private ListView lv_rush_info;
    private View headView;
    private LoadMoreListViewContainer loadMore;
    /**
     * One-based page number sent to the server; page size is fixed at 10, and the has-more check
     * in initData assumes that same size.
     */
    private int page = 1;
    private CircleAdapter adapter;
    private TextView tv_1,tv_2,tv_3,tv_4;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list shared with CircleAdapter; ListView positions are one ahead of its indexes
     * because the header view occupies position 0.
     */
    private List<CireleListModel> data = new ArrayList<>();
    private ImageView img_search;
    private RoundedImageView iv_avatar;
    private PopupWindow selectPopupWindow;
    private LinearLayout mThemContain;
    private View mThemLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_list, container, false);
        initView(view);
        if (!shuaxinga) {
            initData();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shuaxinga) {
            page = 1;
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Records a page-view event each time this tab becomes visible to the user.
            Track.trackActionEvent(getContext(), "quanzi_pv");
        }
    }

    /**
     * Requests one page of posts for the current page value with an empty keyword; callers set
     * page before calling.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page_size", "10");
        map.put("page", page + "");
        map.put("keyword", "");
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                shuaxinga = false;
                if (jsonObject != null) {
                    // Page 1 replaces the list for a first load or refresh, and later pages
                    // append, so page must be reset to 1 before reloading or old items stay in the
                    // list.
                    if (page == 1) {
                        data.clear();
                    }
                    for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                    }
                    // First argument tells the footer whether the list is empty; the second says
                    // whether more pages exist, e.g. total 25: page 2 gives 25 > 20 so more
                    // remain, page 3 gives 25 > 30 so loading stops.
                    loadMore.loadMoreFinish(data.isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > (page * 10));
                    adapter.notifyDataSetChanged();
                }
            }
        }.post("v1/dynamic/list", map, true);
    }

    private void initView(View view) {
        view.findViewById(R.id.tilte).setVisibility(View.GONE);
        lv_rush_info = (ListView) view.findViewById(R.id.lv_rush_info);
        // Cleared so headInit inflates and attaches a fresh header to this newly inflated
        // ListView.
        headView = null;
        headInit();
        view.findViewById(R.id.lnl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", "3"));
                Track.trackActionEvent(getContext(), "quanzi_click");
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) view.findViewById(R.id.loadMore);
        // Wires the load-more footer to this fragment's onLoadMore and lets it coordinate with the
        // swipe-refresh layout.
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new CircleAdapter(getContext(), data, this);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header and is ignored; post positions map to data index i - 1,
                // which is also sent as "items" so onActivityResult can find the same entry, using
                // request code 5.
                if (i > 0)
                    startActivityForResult(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("id", data.get(i - 1).getId() + "").putExtra("mid",  data.get(i - 1).getMid() + "").putExtra("items", i - 1), 5);
            }
        });
    }

    /**
     * Adds the header only while none exists, then on every call requests the recommended themes
     * and fills the tag labels.
     */
    private void headInit() {
        if (headView == null) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.head_circle_list, null);
            tv_1 = (TextView) headView.findViewById(R.id.tv_1);
            tv_2 = (TextView) headView.findViewById(R.id.tv_good_nums);
            tv_3 = (TextView) headView.findViewById(R.id.tv_collection_nums);
            tv_4 = (TextView) headView.findViewById(R.id.tv_4);
            mThemContain = headView.findViewById(R.id.them_contain);
            mThemLine = headView.findViewById(R.id.them_line);
            lv_rush_info.addHeaderView(headView);
        }
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Only the first four entries are used, each shown as "#name#"; when fewer
                    // come back, the remaining labels keep whatever text and listener they had
                    // before.
                    int len = jsonObject.getJSONArray("data").size();
                    for (int i = 0; i < len; i++) {
                        if (i == 0) {
                            tv_1.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_1.setOnClickListener(CircleFragment.this);
                        } else if (i == 1) {
                            tv_2.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_2.setOnClickListener(CircleFragment.this);
                        } else if (i == 2) {
                            tv_3.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_3.setOnClickListener(CircleFragment.this);
                        } else if (i == 3) {
                            tv_4.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_4.setOnClickListener(CircleFragment.this);
                        }
                    }
                    // The theme container and its divider appear only with three or more themes;
                    // e.g. two themes hide them even though tv_1 and tv_2 were filled.
                    if (len > 2) {
                        mThemContain.setVisibility(View.VISIBLE);
                        mThemLine.setVisibility(View.VISIBLE);
                    } else {
                        mThemContain.setVisibility(View.GONE);
                        mThemLine.setVisibility(View.GONE);
                    }
                }
            }
        }.post("v1/dynamic/recommend/theme", null);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and reloads both the header themes and the list, then hides the spinner
        // immediately instead of waiting for either response.
        page = 1;
        headInit();
        initData();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances before loading so initData appends the next page instead of replacing the list.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        // tv_2 and tv_3 were bound to the header ids tv_good_nums and tv_collection_nums, so those
        // ids here stand for the second and third theme tags.
        switch (v.getId()) {
            case R.id.tv_good_nums:
            case R.id.tv_collection_nums:
            case R.id.tv_1:
            case R.id.tv_4: {
                String str = "";
                if (v.getId() == R.id.tv_1) {
                    // Labels hold "#name#", so splitting on '#' leaves an empty first element and
                    // the name at index 1; e.g. "#abc#" gives "abc".
                    str = tv_1.getText().toString().split("#")[1];
                } else if (v.getId() == R.id.tv_good_nums) {
                    str = tv_2.getText().toString().split("#")[1];
                } else if (v.getId() == R.id.tv_collection_nums) {
                    str = tv_3.getText().toString().split("#")[1];
                } else if (v.getId() == R.id.tv_4) {
                    str = tv_4.getText().toString().split("#")[1];
                }
                Intent intent = new Intent(getActivity(), CircleTopicActivity.class);
                intent.putExtra("theme", str);
                startActivity(intent);
                Map<String, Object> map = new HashMap<>();
                map.put("theme", str);
                // The chosen theme is both passed to the topic screen and attached to the click
                // tracking event.
                Track.trackActionEventObject(getContext(), "quanzi_click_item", map);
            }
            break;
            case R.id.cb_good:
                int t = (int) v.getTag();
                System.out.println("nadoal ====" + t);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(resultCode + "====dfj321dslkfs====" + (data != null));
        // Handles only the details screen opened with code 5 and returning result 2; "items" is
        // the data index sent when it was opened, defaulting to 0.
        if (requestCode == 5 && resultCode == 2 && data != null) {
            if (data.getBooleanExtra("isdelete", false)) {
                // Removing shifts every later index down by one; the adapter refresh below keeps
                // the visible list in step.
                this.data.remove(data.getIntExtra("items", 0));
            } else {
                System.out.println("item=====" + data.getIntExtra("ShowNum", 0));
                // Otherwise the like and collect states, their counts and the show count returned
                // by the details screen overwrite the cached entry, each defaulting to 0 when
                // absent.
                this.data.get(data.getIntExtra("items", 0)).setIs_collect(data.getIntExtra("collect", 0));
                this.data.get(data.getIntExtra("items", 0)).setIs_liked(data.getIntExtra("liked", 0));
                this.data.get(data.getIntExtra("items", 0)).setCollect_num(data.getIntExtra("collectn", 0));
                this.data.get(data.getIntExtra("items", 0)).setLiked_num(data.getIntExtra("likedn", 0));
                this.data.get(data.getIntExtra("items", 0)).setShow_num(data.getIntExtra("ShowNum", 0));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds and shows a bottom popup with two publish choices; without a saved token it opens
     * login and returns before the popup is shown.
     */
    private void initPopupWindows() {
        // Anchors to the first child of the activity's content view so the popup appears at the
        // bottom of the whole screen.
        View root = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        View content = getActivity().getLayoutInflater().inflate(R.layout.pop_tongyong, null);
        selectPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView listView;
        listView = content.findViewById(R.id.lv_select);
        List<String> data = new ArrayList<>();
        if (!UserInfoSPCache.getInstance().isTokenExist()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        data.add("发布图片动态");
        data.add("发布视频动态");
        content.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(getContext(), "social_life_page_click_add");
                // The first choice opens the publish screen and the second only shows a toast;
                // both close the popup.
                if (position == 0) {
                    //发布
                    startActivity(new Intent(getActivity(), PublishCircleActivity.class));
                    selectPopupWindow.dismiss();
                } else if (position == 1) {
                    ToastUtils.makeText("暂未开通,敬请期待");
                    selectPopupWindow.dismiss();
                }
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // The color resource replaces the empty BitmapDrawable set earlier as the window
        // background.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

}
