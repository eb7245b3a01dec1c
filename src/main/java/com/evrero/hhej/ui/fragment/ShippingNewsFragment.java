/*
 * Shows a paged, pull-to-refresh list of shipping news for one category type and opens an item's
 * detail screen on tap. It does not fetch data itself: getData asks the host activity through
 * OnFragmentInteractionListener, and the host answers by calling setData. Paging uses the timeLine
 * string that comes back with each page as a cursor, and a refresh clears it to request the first
 * page again.
 */
package com.evrero.hhej.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.activity.home.WebViewNewsDetailsActivity;
import com.evrero.hhej.ui.adapter.ShippingNewsAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

public class ShippingNewsFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Titles indexed by type parsed as an integer, used only for the web detail screen. type must
     * therefore be a digit from 0 to 4; for example, "2" selects the third title.
     */
    String[] titles = {"推荐", "资讯", "法规", "百科", "原创"};
    /**
     * Paging cursor from the last page received; null asks the host for the first page.
     */
    private String timeLine;
    private ShippingNewsAdapter adapter;
    private String type;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    private OnFragmentInteractionListener mListener;

    /**
     * Stores type under extra.type, which create reads back into the type field.
     */
    public static ShippingNewsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("extra.type", type);
        ShippingNewsFragment fragment = new ShippingNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_record;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("extra.type");
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        ListView lv_info = (ListView) rootView.findViewById(R.id.lv_info);
        // The list starts empty, and setData fills it.
        lv_info.setAdapter(adapter = new ShippingNewsAdapter(getContext(), new ArrayList<>()));
        lv_info.setOnItemClickListener(this);

		/*swipterfresh*/
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

		/*loadMore*/
        loadMore = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getData(true);
            }
        });

        // The first load requests page one.
        getData(false);
    }

    /**
     * mListener is set only when the host implements the interface, so this call needs such a
     * host.
     */
    private void getData(boolean isLoadMore) {
        if (!isLoadMore) timeLine = null;
        mListener.onGetData(isLoadMore, type, timeLine);

    }

    public void setData(boolean isLoadMore, ShippingNewsListBean shippingNewsList) {
        // A first page replaces the list and stops the refresh spinner; a load-more page is
        // appended instead.
        if (!isLoadMore) {
            adapter.getDatas().clear();
            swipeRefreshLayout.setRefreshing(false);

        }
        // The cursor is taken from every response, so the next load-more continues after this
        // page.
        timeLine = shippingNewsList.getTimeLine();
        adapter.getDatas().addAll(shippingNewsList.getList());
        adapter.notifyDataSetChanged();
        // Reports to the footer whether the page was empty and whether its end flag equals "0".
        loadMore.loadMoreFinish(shippingNewsList.isEmpty(), "0".equals(shippingNewsList.getEnd()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing or empty url opens the native detail screen; any other url opens the web view
        // with the category title.
        if (adapter.getItem(position).getUrl() == null || adapter.getItem(position).getUrl().equals("")) {
            System.out.println("type======" + type + "-----id========" + id + "-------adapter.getItem(position)=====" + adapter.getItem(position).getUrl());
            startActivityToFragment(getActivity(), new Intent(getContext(), ShippingNewsDetailActivity.class)
                    .putExtra("extra.shipping.news", adapter.getItem(position)).putExtra("extra.type", type));
        } else {
            startActivityToFragment(getActivity(), new Intent(getContext(), WebViewNewsDetailsActivity.class)
                    .putExtra("extra.shipping.news", adapter.getItem(position)).putExtra("url",adapter.getItem(position).getUrl())
                    .putExtra("titile", titles[Integer.parseInt(type)]).putExtra("extra.type", type));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Without the interface the fragment stays attached, but mListener remains null.
            LogUtil.e("%s must implement OnFragmentInteractionListener", context.toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onRefresh() {
        getData(false);
    }

    /**
     * Implemented by the host activity, which loads the page for type after timeLine and passes
     * the result back to setData.
     */
    public interface OnFragmentInteractionListener {
        void onGetData(boolean isLoadMore, String type, String timeLine);
    }
}
