/*
 * Shows a paged list of news items from the ShippingNewsList request and opens the detail screen
 * for a tapped item. created wires up the list, pull-to-refresh and the load-more footer, then
 * makes the first fetch. onRefresh and the load-more handler both go through getData, which sends
 * the stored timeLine cursor, and setData merges each response into the adapter. timeLine is the
 * only paging state: a fresh load clears it, and each successful response replaces it, so the next
 * load-more continues after the last page received.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.adapter.ShippingNewsAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

/**
 * @describe 开班信息Activity
 */
public class OpenClassActivity extends BaseLoadingAppCompatActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

	private ShippingNewsAdapter adapter;
	/**
	 * Paging cursor sent with each request; null asks for the first page, and each success
	 * overwrites it with the cursor from the response.
	 */
	private String timeLine;

	private ListView lv_info;
	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListViewContainer loadMore;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_open_class;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);

		lv_info = (ListView) findViewById(R.id.lv_info);
		// The adapter starts with an empty list that setData later fills in place through
		// getDatas(), so the same list stays bound to the view.
		lv_info.setAdapter(adapter = new ShippingNewsAdapter(this, new ArrayList<>()));
		lv_info.setOnItemClickListener(this);

		swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
		UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

		loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
		loadMore.useDefaultFooter();
		loadMore.setCanRefresh(swipeRefreshLayout);
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getData(true);
			}
		});

		// This dialog is dismissed in both setData and the error callback, so the first fetch
		// always closes it.
		showProgressDialog();
		getData(false);
	}

	public void back(View view) {
		finishActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the adapter at the clicked position and sent to the detail screen
		// with a type extra of "4".
		startBaseActivity(new Intent(this, ShippingNewsDetailActivity.class)
				.putExtra("extra.shipping.news", adapter.getItem(position))
				.putExtra("extra.type", "4"));
	}

	private void getData(final boolean isLoadMore) {
		// A load that is not load-more resets the cursor so the request returns the first page;
		// for example, a pull-to-refresh after three loaded pages starts again from page one.
		if (!isLoadMore) {
			timeLine = null;
		}

		new BaseHttpRequest.ShippingNewsList().post("99", timeLine, new BaseHttpCallback.ShippingNewsListCallback() {
			@Override
			protected void success(ShippingNewsListBean shippingNewsList) {
				setData(isLoadMore, shippingNewsList);
			}

			@Override
			protected void error(String errorMange) {
				ToastUtils.toast(errorMange);
				// On failure the refresh spinner is stopped, and a pending load-more is closed
				// with (false, true) so the footer stops waiting; a first load has no footer state
				// to clear.
				swipeRefreshLayout.setRefreshing(false);
				if (isLoadMore) {
					loadMore.loadMoreFinish(false, true);
				}
				dismissProgressDialog();
			}
		});

	}

	public void setData(boolean isLoadMore, ShippingNewsListBean shippingNewsList) {
		if (!isLoadMore) {
			// A fresh load replaces the rows, while a load-more keeps them and appends the new
			// page below.
			adapter.getDatas().clear();
		}
		timeLine = shippingNewsList.getTimeLine();
		adapter.getDatas().addAll(shippingNewsList.getList());
		adapter.notifyDataSetChanged();
		swipeRefreshLayout.setRefreshing(false);
		// The second argument is true only when getEnd() equals "0"; because the literal is on the
		// left, a null end gives false instead of throwing.
		loadMore.loadMoreFinish(shippingNewsList.isEmpty(), "0".equals(shippingNewsList.getEnd()));
		dismissProgressDialog();
	}

	@Override
	public void onRefresh() {
		getData(false);
	}
}
