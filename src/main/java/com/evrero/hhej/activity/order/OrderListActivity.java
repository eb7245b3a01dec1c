/*
 * Shows the member's orders in a ListView, filtered by four status tabs and a type popup, and
 * paged from the "v1/member/order/list" endpoint. The request filters live in mParam across
 * requests. Each tab, type choice, pull-to-refresh and onResume resets mPage to 1 and calls
 * getData, which empties mData and refetches. Load-more instead increments mPage and calls
 * addData, which appends the next page. The adapter is built over the same mData instance, so
 * every request changes that array and then calls notifyDataSetChanged.
 */
package com.evrero.hhej.activity.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.OrderListAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SimpleListItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.MyTopTabView;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreContainerBase;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:我的订单
 */
public class OrderListActivity extends StatusBarActivity {

    private RelativeLayout mRlAll;
    private TextView mTvAll;
    private View mVAll;
    private RelativeLayout mRlDzf;
    private TextView mTvDzf;
    private View mVDzf;
    private RelativeLayout mRlYzf;
    private TextView mTvYzf;
    private View mVYzf;
    private RelativeLayout mRlYgb;
    private TextView mTvYgb;
    private View mVYgb;
    private RelativeLayout mRlType;
    private ListView mLvMain;
    private TextView mTvGoodsType;
    private SwipeRefreshLayout mRefresh;
    private LoadMoreListViewContainer mLoadMore;
    private MyTopTabView mMyTopTabView;
    private OrderListAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so it must be cleared and appended to, never reassigned,
     * or the list would stop reflecting new data.
     */
    private JSONArray mData = new JSONArray();
    /**
     * Keys written here stay until overwritten, so a chosen status or type still applies to later
     * pages, refreshes and resumes.
     */
    private Map<String, Object> mParam = new HashMap<String, Object>();


    /**
     * One-based page index sent as "page"; also used with mPageSize to decide whether more pages
     * exist.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first load happens, and
        // every return to the screen reloads from page 1.
        mPage = 1;
        getData();
    }

    private void initView() {
        initTitle("我的订单");
        mRlAll = (RelativeLayout) findViewById(R.id.rl_all);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mVAll = findViewById(R.id.v_all);
        mRlDzf = (RelativeLayout) findViewById(R.id.rl_dzf);
        mTvDzf = (TextView) findViewById(R.id.tv_dzf);
        mVDzf = findViewById(R.id.v_dzf);
        mRlYzf = (RelativeLayout) findViewById(R.id.rl_yzf);
        mTvYzf = (TextView) findViewById(R.id.tv_yzf);
        mVYzf = findViewById(R.id.v_yzf);
        mRlYgb = (RelativeLayout) findViewById(R.id.rl_ygb);
        mTvYgb = (TextView) findViewById(R.id.tv_ygb);
        mVYgb = findViewById(R.id.v_ygb);
        mRlType = (RelativeLayout) findViewById(R.id.rl_type);
        mLvMain = (ListView) findViewById(R.id.lv_main);
        mTvGoodsType = (TextView) findViewById(R.id.tv_goods_type);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mLoadMore = (LoadMoreListViewContainer) findViewById(R.id.load_more);

        // Each tab sends its own status code ("0" to "3"), highlights itself and restarts at page
        // 1, so results from a different filter are never appended to the old ones.
        mRlAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenu(mTvAll, mVAll);
                mParam.put("status", "0");
                mPage = 1;
                getData();
            }
        });
        mRlDzf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenu(mTvDzf, mVDzf);
                mParam.put("status", "1");
                mPage = 1;
                getData();
            }
        });
        mRlYzf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenu(mTvYzf, mVYzf);
                mParam.put("status", "2");
                mPage = 1;
                getData();
            }
        });
        mRlYgb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMenu(mTvYgb, mVYgb);
                mParam.put("status", "3");
                mPage = 1;
                getData();

            }
        });
        // addData overwrites "page_size" with the integer mPageSize before every request, so this
        // value is replaced before it is ever posted.
        mParam.put("page_size", "10");
        mPage = 1;
        mRlType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsType();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, so the reload that follows shows no refresh
                // indicator.
                mRefresh.setRefreshing(false);
                mPage = 1;
                getData();
            }
        });
        // Toggles the empty_layout view whenever the load-more container reports that the list has
        // no items.
        mLoadMore.setOnEmptyListener(new LoadMoreContainerBase.OnEmptyListener() {
            @Override
            public void showEmpty(boolean isEmpty) {
                if (isEmpty) {
                    findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.empty_layout).setVisibility(View.GONE);
                }
            }
        });
        mLoadMore.useDefaultFooter();
        mLoadMore.setCanRefresh(mRefresh);
        mLoadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Incremented before the request so addData posts the next page; getData is not
                // used here, so earlier rows are kept.
                mPage++;
                addData();
            }
        });
        mAdapter = new OrderListAdapter(this, mData, R.layout.item_order);
        mLvMain.setAdapter(mAdapter);
        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(OrderListActivity.this, "my_myorder_list_click");
                Intent intent = null;
                // The row's "type" picks the screen: 1 opens TrainOrderActivity, 2 opens
                // CertOrderActivity and any other value opens OrderActivity, each given the row's
                // id, order_number and type.
                if (mData.getJSONObject(position).getIntValue("type") == 1) {
                    intent = new Intent(OrderListActivity.this, TrainOrderActivity.class);
                } else if (mData.getJSONObject(position).getIntValue("type") == 2) {
                    intent = new Intent(OrderListActivity.this, CertOrderActivity.class);
                } else {
                    intent = new Intent(OrderListActivity.this, OrderActivity.class);
                }
                intent.putExtra("id", mData.getJSONObject(position).getString("id"));
                intent.putExtra("order_num", mData.getJSONObject(position).getString("order_number"));
                intent.putExtra("type", mData.getJSONObject(position).getIntValue("type"));
                startActivity(intent);
            }
        });

    }

    /**
     * Opens a full-screen, focusable popup listing type filters with codes "0", "1", "2" and "4",
     * plus "6" only when the cached user type is "2". Picking one stores its code as "type",
     * reloads from page 1 and closes the popup; a tap on the popup's root view closes it without
     * change.
     */
    private void showGoodsType() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.plane_ticket_pop, null);
        final PopupWindow selectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);// 设置允许在外点击消失
        selectPopupWindow.setOutsideTouchable(true);
        // Gives the popup a non-null background so that outside touches can dismiss it.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lvSelect = (ListView) view.findViewById(R.id.lv_select);
        final List<SimpleListItem> lv = new ArrayList<>();
        lv.add(new SimpleListItem("0", "全部"));
        lv.add(new SimpleListItem("1", "培训"));
        lv.add(new SimpleListItem("2", "办证"));
        lv.add(new SimpleListItem("4", "体检"));
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            lv.add(new SimpleListItem("6", "会员"));
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, lv);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SimpleListItem simpleListItem = lv.get(position);
                // The "全部" entry restores the placeholder label "类型", but its code "0" is still
                // sent as the type filter.
                mTvGoodsType.setText("全部".equals(simpleListItem.getName()) ? "类型" : simpleListItem.getName());
                mParam.put("type", simpleListItem.getCode());
                mPage = 1;
                getData();
                selectPopupWindow.dismiss();
            }
        });
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        AndroidUtils.showPopwindow(this, selectPopupWindow, mRlType);
    }

    /**
     * Resets all four tabs to the unselected colour with hidden underlines, then highlights only
     * the given tab, so exactly one tab looks selected.
     */
    private void setMenu(TextView textView, View v) {
        mTvAll.setTextColor(getColorById(R.color.order_menu_unseleted));
        mVAll.setVisibility(View.GONE);
        mTvDzf.setTextColor(getColorById(R.color.order_menu_unseleted));
        mVDzf.setVisibility(View.GONE);
        mTvYzf.setTextColor(getColorById(R.color.order_menu_unseleted));
        mVYzf.setVisibility(View.GONE);
        mTvYgb.setTextColor(getColorById(R.color.order_menu_unseleted));
        mVYgb.setVisibility(View.GONE);

        textView.setTextColor(getColorById(R.color.order_menu_seleted));
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the shared rows and reattaches the adapter, which returns the list to the top, then
     * loads whatever mPage holds; every shown caller sets it to 1 first.
     */
    public void getData() {
        mData.clear();
        mLvMain.setAdapter(mAdapter);
        addData();
    }


    private void addData() {
        // Page and page size are written into the shared filter map just before each post, so the
        // current page always travels with the chosen status and type.
        mParam.put("page", mPage);
        mParam.put("page_size", mPageSize);
        new BaseRetrofitHttpClient(false) {
            // Only success is handled here, so a failed request leaves mData and the load-more
            // footer as they were.
            @Override
            protected void onRequestSuccess(JSONObject result) {
                super.onRequestSuccess(result);
                // Appends the "list" array under "data" after the rows already held.
                mData.addAll(result.getJSONObject("data").getJSONArray("list"));
                // More pages exist while total exceeds the rows the fetched pages can hold: with
                // total 25 and page size 10, page 2 gives 25 > 20 so loading continues, and page 3
                // gives 25 > 30 false so it stops.
                mLoadMore.loadMoreFinish(mData.isEmpty(), result.getJSONObject("data").getIntValue("total") > mPage * mPageSize);
                fillData();
            }
        }.post("v1/member/order/list", mParam, true);
    }

    private void fillData() {
        mAdapter.notifyDataSetChanged();
    }


}
