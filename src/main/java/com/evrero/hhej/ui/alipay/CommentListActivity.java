/*
 * Lists the comments for one item, filtered by rating, with pull-to-refresh and paging. Every
 * request goes through indata, which posts the goodsType and id intent extras together with the
 * current commentType and the timeLines cursor. Its success callback updates the four count
 * labels, parses the rows, and either replaces or extends the adapter depending on gongduo.
 * Refresh, load-more and the four filter tabs differ only in how they set commentType, timeLines
 * and gongduo before calling indata, so those three fields are the shared state that decides what
 * the next response does.
 */
package com.evrero.hhej.ui.alipay;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.CommentModel;
import com.evrero.hhej.model.CommentTitle;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

public class CommentListActivity extends BaseLoadingAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreHandler, View.OnClickListener {

	private ListView lv_info;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ArrayList<CommentModel> data = new ArrayList<CommentModel>();
	private CommentAdapter adapter;
	private LoadMoreListViewContainer loadMore;
	/**
	 * When true, the next successful response is appended to the list; when false, it replaces the
	 * list. It is set from the end value of each response and cleared by refresh and by tab
	 * changes.
	 */
	private boolean gongduo = false;
	private String commentType = "0";		//0全部 1好评 2中评 3 差评
	/**
	 * Paging cursor sent with each request and replaced by the timeLine of each successful
	 * response; null asks for the first page.
	 */
	private String timeLines = null;
	private TextView all_tv1;
	private TextView all_tv2;
	private TextView good_tv1;
	private TextView good_tv2;
	private TextView general_tv1;
	private TextView general_tv2;
	private TextView bad_tv1;
	private TextView bad_tv2;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);
		// initView must run first so the adapter, the labels and loadMore exist before the
		// request's callbacks touch them.
		initView();
		showProgressDialog();
		indata();
	}

	private void initView() {
		lv_info = (ListView) UIHelper.find(this, R.id.lv_info);
		all_tv1 = (TextView) UIHelper.find(this, R.id.all_tv1);
		all_tv2 = (TextView) UIHelper.find(this, R.id.all_tv2);
		good_tv1 = (TextView) UIHelper.find(this, R.id.good_tv1);
		good_tv2 = (TextView) UIHelper.find(this, R.id.good_tv2);
		general_tv1 = (TextView) UIHelper.find(this, R.id.general_tv1);
		general_tv2 = (TextView) UIHelper.find(this, R.id.general_tv2);
		bad_tv1 = (TextView) UIHelper.find(this, R.id.bad_tv1);
		bad_tv2 = (TextView) UIHelper.find(this, R.id.bad_tv2);
		findViewById(R.id.all_lnl).setOnClickListener(this);
		findViewById(R.id.rlla).setOnClickListener(this);
		findViewById(R.id.good_lnl).setOnClickListener(this);
		findViewById(R.id.bad_lnl).setOnClickListener(this);
		findViewById(R.id.general_lnl).setOnClickListener(this);

		adapter = new CommentAdapter(this,new ArrayList<>());
		lv_info.setAdapter(adapter);

		this.swipeRefreshLayout = (SwipeRefreshLayout) UIHelper.find(this, R.id.swipeRefreshLayout);
		UIHelper.setSwipeRefreshStyles(this.swipeRefreshLayout, this);

		this.loadMore = (LoadMoreListViewContainer) UIHelper.find(this,R.id.loadMore);
		UIHelper.setLoadMoreView(this.loadMore, this.swipeRefreshLayout, this);
	}

	private void indata(){
		// goodsType and id are read from the launching intent on every call, while commentType and
		// timeLines come from the current field values.
		new BaseHttpRequest.CommentList().post(getIntent().getStringExtra("goodsType"),getIntent().getStringExtra("id"), commentType,timeLines,new BaseHttpCallback.CommentCallback() {
			@Override
			protected void error(String errorMange) {
				// A failed request still tells the load-more container it has finished, and it
				// always dismisses the progress dialog, whichever caller opened it.
				loadMore.loadMoreFinish(false, true);
				Toast.makeText(CommentListActivity.this, errorMange, Toast.LENGTH_SHORT).show();
				dismissProgressDialog();
			}

			@Override
			protected void success(JSONArray d,String timeLine,String end,CommentTitle ct) {
				ArrayList<CommentModel> data = new ArrayList<>();
				// The counts for all four tabs are refreshed from CommentTitle on every success,
				// including appended pages.
				all_tv2.setText(ct.getAllCount());
				good_tv2.setText(ct.getGoodCount());
				general_tv2.setText(ct.getGeneralCount());
				bad_tv2.setText(ct.getBadCount());
				for (int i=0;i<d.size();i++){
					CommentModel carousel = new CommentModel(d.getJSONObject(i));
					data.add(carousel);
				}
				// Passes whether this page was empty and whether end was anything other than "0".
				loadMore.loadMoreFinish(data.isEmpty(),!end.equals("0"));
				if(gongduo){
					adapter.addDatas(data);
				}else {
					adapter.updateDatas(data);
					lv_info.setAdapter(adapter);
				}
				// Trace: a first page that returns end "1" sets gongduo to true and stores the
				// cursor, so onLoadMore then appends the next page. A page with end "0" sets
				// gongduo to false, so a later request made with the stored cursor replaces the
				// list instead of appending to it.
				timeLines = timeLine;
				if(!end.equals("0")){
					gongduo = true;
				}else {
					gongduo = false;
				}
				dismissProgressDialog();
			}
		});
	}

	@Override
	public void onRefresh() {
		timeLines = null;
		gongduo = false;
		indata();
		// The request is asynchronous, so the refresh spinner is hidden right away rather than
		// when the response arrives.
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// Keeps the current cursor and gongduo, so the response is treated as the next page
		// whenever gongduo is true.
		showProgressDialog();
		indata();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rlla://头部返回键
				finish();
				break;
			// Each tab colours its own two labels blue_1 and the other six black_1, sets its
			// commentType code, then clears the cursor and gongduo so the filtered first page
			// replaces the list. No progress dialog is shown here, though the callbacks still
			// dismiss it.
			case R.id.all_lnl:
				all_tv1.setTextColor(getResources().getColor(R.color.blue_1));
				all_tv2.setTextColor(getResources().getColor(R.color.blue_1));
				good_tv1.setTextColor(getResources().getColor(R.color.black_1));
				good_tv2.setTextColor(getResources().getColor(R.color.black_1));
				general_tv1.setTextColor(getResources().getColor(R.color.black_1));
				general_tv2.setTextColor(getResources().getColor(R.color.black_1));
				bad_tv1.setTextColor(getResources().getColor(R.color.black_1));
				bad_tv2.setTextColor(getResources().getColor(R.color.black_1));
				commentType = "0";
				timeLines = null;
				gongduo = false;
				indata();
				break;
			case R.id.good_lnl:
				all_tv1.setTextColor(getResources().getColor(R.color.black_1));
				all_tv2.setTextColor(getResources().getColor(R.color.black_1));
				good_tv1.setTextColor(getResources().getColor(R.color.blue_1));
				good_tv2.setTextColor(getResources().getColor(R.color.blue_1));
				general_tv1.setTextColor(getResources().getColor(R.color.black_1));
				general_tv2.setTextColor(getResources().getColor(R.color.black_1));
				bad_tv1.setTextColor(getResources().getColor(R.color.black_1));
				bad_tv2.setTextColor(getResources().getColor(R.color.black_1));
				commentType = "1";
				timeLines = null;
				gongduo = false;
				indata();
				break;
			case R.id.general_lnl:
				all_tv1.setTextColor(getResources().getColor(R.color.black_1));
				all_tv2.setTextColor(getResources().getColor(R.color.black_1));
				good_tv1.setTextColor(getResources().getColor(R.color.black_1));
				good_tv2.setTextColor(getResources().getColor(R.color.black_1));
				general_tv1.setTextColor(getResources().getColor(R.color.blue_1));
				general_tv2.setTextColor(getResources().getColor(R.color.blue_1));
				bad_tv1.setTextColor(getResources().getColor(R.color.black_1));
				bad_tv2.setTextColor(getResources().getColor(R.color.black_1));
				commentType = "2";
				timeLines = null;
				gongduo = false;
				indata();
				break;
			case R.id.bad_lnl:
				all_tv1.setTextColor(getResources().getColor(R.color.black_1));
				all_tv2.setTextColor(getResources().getColor(R.color.black_1));
				good_tv1.setTextColor(getResources().getColor(R.color.black_1));
				good_tv2.setTextColor(getResources().getColor(R.color.black_1));
				general_tv1.setTextColor(getResources().getColor(R.color.black_1));
				general_tv2.setTextColor(getResources().getColor(R.color.black_1));
				bad_tv1.setTextColor(getResources().getColor(R.color.blue_1));
				bad_tv2.setTextColor(getResources().getColor(R.color.blue_1));
				commentType = "3";
				timeLines = null;
				gongduo = false;
				indata();
				break;
		}
	}
}
