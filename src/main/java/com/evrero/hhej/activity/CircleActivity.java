/*
 * Shows a paged feed of crew-circle posts in a ListView, with a header row of up to four
 * recommended theme tags and a title-bar "more" toggle that opens the my-circle and publish
 * screens. Two POST requests feed the screen: v1/dynamic/list fills the `data` list that the
 * CircleAdapter renders, and v1/dynamic/recommend/theme fills the header tags. The `page` field
 * links pull-to-refresh (reset to 1) and load-more (increment) to initData, which clears the list
 * only when loading page 1. Tapping a post opens its details with request code 5, and
 * onActivityResult then removes or updates that entry by the index it was given.
 */
package com.evrero.hhej.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.evrero.hhej.activity.circle.MyCircleActivity;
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
import com.evrero.hhej.view.TitleViewNew;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {

    private ListView lv_rush_info;
    private View headView;
    /**
     * One-based page number sent with each list request; the page size is fixed at 10 in initData
     * and in the has-more check.
     */
    private int page = 1;
    private CircleAdapter adapter;
    /**
     * Passed to the adapter; this class changes it in place and then calls notifyDataSetChanged
     * instead of handing over a new list.
     */
    private List<CireleListModel> data = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private PopupWindow selectPopupWindow;
    private LinearLayout more_layout_other, more_layout_btn;
    private TextView my_circle_tx, put_tx;
    /**
     * True while both "more" layouts are visible; every handler that hides them also resets this
     * flag so the title-bar toggle stays in step.
     */
    private boolean isshowmore = false;
    private TextView tv_1, tv_2, tv_3, tv_4;
    private LinearLayout mThemContain;
    private View mThemLine;
    /**
     * Public static flag; the only write in this class clears it on each successful list response.
     */
    public static boolean shuaxinga = false;
    private RoundedImageView iv_avatar;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.fragment_circle_list);
        initView();
        // initView must run first, because the list callback in initData uses loadMore and
        // adapter, which initView creates.
        initData();


    }

    private void initView() {
        TitleViewNew mTitleView = ((TitleViewNew) findViewById(R.id.tilte));
        mTitleView.setTitleText("船员圈");

        TextView mMore = new TextView(this);
        mMore.setTextColor(getColorById(R.color.white));
        mMore.setTextSize(15);
        mMore.setText("更多");
        mMore.setPadding(10, 10, 10, 10);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the button panel and its overlay together, so one tap on "更多" opens the
                // menu and the next tap closes it.
                if (isshowmore) {
                    more_layout_btn.setVisibility(View.GONE);
                    more_layout_other.setVisibility(View.GONE);
                    isshowmore = false;
                } else {
                    more_layout_btn.setVisibility(View.VISIBLE);
                    more_layout_other.setVisibility(View.VISIBLE);
                    isshowmore = true;
                }
            }
        });
        mTitleView.getTitle_ll_right().addView(mMore);
        more_layout_other = (LinearLayout) findViewById(R.id.more_layout_other);
        more_layout_btn = (LinearLayout) findViewById(R.id.more_layout_btn);
        my_circle_tx = (TextView) findViewById(R.id.my_circle_tx);
        put_tx = (TextView) findViewById(R.id.put_tx);

        // Tapping the overlay around the buttons closes the menu, but only if it is open.
        more_layout_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isshowmore) {
                    more_layout_btn.setVisibility(View.GONE);
                    more_layout_other.setVisibility(View.GONE);
                    isshowmore = false;
                }
            }
        });

        my_circle_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleActivity.this, MyCircleActivity.class));
                more_layout_btn.setVisibility(View.GONE);
                more_layout_other.setVisibility(View.GONE);
                isshowmore = false;


            }
        });
        put_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CircleActivity.this, PublishCircleActivity.class));
                more_layout_btn.setVisibility(View.GONE);
                more_layout_other.setVisibility(View.GONE);
                isshowmore = false;

            }
        });
        lv_rush_info = (ListView) findViewById(R.id.lv_rush_info);
        // Clearing headView makes headInit inflate and attach the header once; later headInit
        // calls from onRefresh reuse the existing views and only fetch the themes again.
        headView = null;
        headInit();

        findViewById(R.id.lnl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CircleActivity.this, SearchActivity.class).putExtra("type", "3"));
                Track.trackActionEvent(CircleActivity.this, "quanzi_click");
            }
        });


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(this);
        swipeRefreshLayout.setOnRefreshListener(this);


        adapter = new CircleAdapter(CircleActivity.this, data, this);
        lv_rush_info.setAdapter(adapter);
        lv_rush_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header view, so list position i maps to data index i - 1; for
                // example, the first post sits at position 1 and is data.get(0). That index is
                // sent as "items" so onActivityResult can find the same entry.
                if (i > 0) {
                    startActivityForResult(new Intent(CircleActivity.this, CircleDetailsActivity.class)
                            .putExtra("id", "" + data.get(i - 1).getId()).putExtra("mid", data.get(i - 1).getMid() + "").putExtra("items", i - 1), 5);
                }
            }
        });


    }

    private void initData() {

        Map<String, Object> mParameters = new HashMap<>();
        mParameters.put("page_size", "10");
        mParameters.put("page", "" + page);
        mParameters.put("keyword", "");

        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {

                shuaxinga = false;
                if (jsonObject != null) {
                    // A page-1 response replaces the list, which is how pull-to-refresh discards
                    // old posts; any later page is appended.
                    if (page == 1) data.clear();
                    // Each entry of data.list is turned back into a JSON string and parsed into a
                    // CireleListModel.
                    for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").size(); i++) {
                        data.add(JSON.parseObject(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), CireleListModel.class));
                    }

                    // Reports whether the list is empty and whether more pages exist: total > page
                    // * 10. With total 25, page 2 gives 25 > 20, so load-more stays on; page 3
                    // gives 25 > 30, so it stops.
                    loadMore.loadMoreFinish(data.isEmpty(), jsonObject.getJSONObject("data").getIntValue("total") > page * 10);
                    adapter.notifyDataSetChanged();

                }
            }
        }.post("v1/dynamic/list", mParameters, true);
    }


    private void headInit() {
        // The header views are found and added to the ListView only on the first call, so repeated
        // refreshes do not stack extra headers.
        if (headView == null) {
            headView = LayoutInflater.from(this).inflate(R.layout.head_circle_list, null);
            tv_1 = (TextView) headView.findViewById(R.id.tv_1);
            tv_2 = (TextView) headView.findViewById(R.id.tv_good_nums);
            tv_3 = (TextView) headView.findViewById(R.id.tv_collection_nums);
            tv_4 = (TextView) headView.findViewById(R.id.tv_4);
            mThemContain = (LinearLayout) headView.findViewById(R.id.them_contain);
            mThemLine = headView.findViewById(R.id.them_line);
            lv_rush_info.addHeaderView(headView);


        }


        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {

                    // Only the first four themes are used, one per TextView in order; extra
                    // entries are ignored. Each tag is shown as "#name#", and that format is what
                    // onClick later splits.
                    int size = jsonObject.getJSONArray("data").size();
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            tv_1.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_1.setOnClickListener(CircleActivity.this);
                        } else if (i == 1) {
                            tv_2.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_2.setOnClickListener(CircleActivity.this);
                        } else if (i == 2) {
                            tv_3.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_3.setOnClickListener(CircleActivity.this);
                        } else if (i == 3) {
                            tv_4.setText("#" + jsonObject.getJSONArray("data").getJSONObject(i).getString("name") + "#");
                            tv_4.setOnClickListener(CircleActivity.this);
                        }
                    }
                    // The tag block and its divider show only when there are at least three
                    // themes; with two or fewer they are hidden, even though those tags were still
                    // filled in.
                    if (size > 2) {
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
        page = 1;
        headInit();
        initData();
        // The spinner is stopped right after both requests are sent, not when their responses
        // arrive.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is increased before the request, so initData asks for the next page and its
        // callback appends the result.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
            case R.id.tv_good_nums:
            case R.id.tv_collection_nums:
            case R.id.tv_4:
                // Every tag click ends up here; the theme name is taken back out of the label text
                // rather than kept from the response.
                String theme = "";
                if (v.getId() == R.id.tv_1) {
                    // Splitting "#Safety#" on "#" gives ["", "Safety"], so index 1 is the bare
                    // theme name.
                    theme = tv_1.getText().toString().split("#")[1];
                } else if (v.getId() == R.id.tv_good_nums) {
                    theme = tv_2.getText().toString().split("#")[1];
                } else if (v.getId() == R.id.tv_collection_nums) {
                    theme = tv_3.getText().toString().split("#")[1];
                } else if (v.getId() == R.id.tv_4) {
                    theme = tv_4.getText().toString().split("#")[1];
                }

                Intent intent = new Intent(CircleActivity.this, CircleTopicActivity.class);
                intent.putExtra("theme", theme);
                startActivity(intent);

                // The same theme name is sent with the tracking event so each click is logged per
                // theme.
                Map<String, Object> maps = new HashMap<>();
                maps.put("theme", theme);
                Track.trackActionEventObject(CircleActivity.this, "quanzi_click_item", maps);
                break;
            case R.id.cb_good:
                // Reads the Integer tag stored on the view and only prints it.
                int position = (int) v.getTag();
                System.out.println("nadoal ====" + position);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video player when the screen loses focus, so playback does not go on in the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(resultCode + "====dfj321dslkfs====" + (data != null));
        // Handles only results from the details screen (request code 5) that come back with result
        // code 2 and carry an Intent.
        if (requestCode == 5 && resultCode == 2 && data != null) {
            // "isdelete" removes the entry at the index given by "items"; otherwise the collect,
            // like and view counts from the details screen are copied onto that entry so the list
            // matches without a new request.
            if (data.getBooleanExtra("isdelete", false)) {
                this.data.remove(data.getIntExtra("items", 0));
            } else {
                //动态详情更改了点赞数后，刷新列表
                System.out.println("item=====" + data.getIntExtra("ShowNum", 0));
                this.data.get(data.getIntExtra("items", 0)).setIs_collect(data.getIntExtra("collect", 0));
                this.data.get(data.getIntExtra("items", 0)).setIs_liked(data.getIntExtra("liked", 0));
                this.data.get(data.getIntExtra("items", 0)).setCollect_num(data.getIntExtra("collectn", 0));
                this.data.get(data.getIntExtra("items", 0)).setLiked_num(data.getIntExtra("likedn", 0));
                this.data.get(data.getIntExtra("items", 0)).setShow_num(data.getIntExtra("ShowNum", 0));
            }
            // One notifyDataSetChanged covers both the remove branch and the update branch.
            adapter.notifyDataSetChanged();
        }
    }

    private void initPopupWindows() {
        // The first child of the content frame is the root of this screen's layout and is used as
        // the anchor for showAtLocation.
        final View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view1 = getLayoutInflater().inflate(R.layout.pop_tongyong, null);
        // The popup is full width and as tall as its content; passing true makes it focusable, so
        // it takes key and touch input while shown.
        selectPopupWindow = new PopupWindow(view1, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView listView = view1.findViewById(R.id.lv_select);
        List<String> lists = new ArrayList<>();


        // Without a stored token the user is sent to login and the method returns before the popup
        // is shown.
        if (!UserInfoSPCache.getInstance().isTokenExist()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        lists.add("发布图片动态");
        lists.add("发布视频动态");

        //get hide btn and set listener
        View temp = view1.findViewById(R.id.tv_black);
        // The tv_black view in the popup layout closes the popup when tapped.
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPopupWindow.dismiss();
            }
        });


        // Wraps the built-in one-line item layout only to center each option's text.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lists) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MobclickAgent.onEvent(CircleActivity.this, "social_life_page_click_add");
                // Position 0 opens the publish screen; position 1 shows a toast in place of a
                // video option. Both close the popup.
                if (i == 0) {
                    startActivity(new Intent(CircleActivity.this, PublishCircleActivity.class));
                    selectPopupWindow.dismiss();
                } else if (i == 1) {
                    ToastUtils.makeText("暂未开通,敬请期待");
                    selectPopupWindow.dismiss();
                }

            }
        });


        // A tap anywhere on the popup's root view that no child handles also closes it.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });

        // Replaces the empty BitmapDrawable set above with the color resource, so this background
        // is the one shown.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));

        // The popup appears at the bottom of the window, centered horizontally, with no offset.
        selectPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

}
