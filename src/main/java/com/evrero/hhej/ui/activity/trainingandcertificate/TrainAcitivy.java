/*
 * Shows two switchable lists, training institutions and class news, chosen with a radio group. The
 * institution list is loaded in created through TrainingInstitutionModel. It can be narrowed by
 * SelectInstitutionActivity, whose result under request code 2005 is filtered by the same model.
 * The class list uses the same timeLine paging with getData and setData, but its first fetch
 * happens only when its tab is selected while timeLine is still null. One onItemClick serves both
 * lists by comparing the parent view, and onCheckedChanged toggles which list and the filter
 * button are visible.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.TrainingInstitutionBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.model.TrainingInstitutionModel;
import com.evrero.hhej.ui.activity.InstitutionInfoActivity;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectInstitutionActivity;
import com.evrero.hhej.ui.adapter.ShippingNewsAdapter;
import com.evrero.hhej.ui.adapter.TrainingInstitutionAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

public class TrainAcitivy extends BaseLoadingAppCompatActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {


	/**
	 * Filter button, visible only while the institution tab is checked.
	 */
	private TextView tv_screen;

	private ListView lv_institution_info;
	private TrainingInstitutionAdapter institutionAdapter;


	private ListView lv_class_info;
	private ShippingNewsAdapter classAdapter;
	/**
	 * Cursor for the class list; while it is null, selecting the class tab triggers a first fetch.
	 */
	private String timeLine;

	private RadioGroup rg_institution_class;

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListViewContainer loadMore;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_train;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);
		lv_institution_info = UIHelper.find(rootView, R.id.lv_institution_info);
		rg_institution_class = UIHelper.find(rootView, R.id.rg_institution_class);
		rg_institution_class.setOnCheckedChangeListener(this);
		// The institution list starts empty and is filled by the model callback below.
		lv_institution_info.setAdapter(institutionAdapter = new TrainingInstitutionAdapter(this, new ArrayList<TrainingInstitutionBean>()));
		lv_institution_info.setOnItemClickListener(this);

		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		tv_screen = (TextView) findViewById(R.id.tv_screen);
		tv_screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				screenInstitution();
			}
		});

		// This dialog covers only the institution load; the class list is not fetched here.
		showProgressDialog();
		TrainingInstitutionModel.newInstance().getAllTrainingInstitutions(this, new TrainingInstitutionModel.InstitutionListCallBack() {
			@Override
			public void getInstitutionList(ArrayList<TrainingInstitutionBean> institutionList) {
				if (institutionAdapter != null)
					institutionAdapter.updateDatas(institutionList);
				dismissProgressDialog();
			}
		});

		lv_class_info = UIHelper.find(rootView, R.id.lv_class_info);
		lv_class_info.setAdapter(classAdapter = new ShippingNewsAdapter(this, new ArrayList<>()));
		// Both lists use this activity as their item listener, and onItemClick tells them apart by
		// parent.
		lv_class_info.setOnItemClickListener(this);

		swipeRefreshLayout = UIHelper.find(rootView, R.id.swipeRefreshLayout);
		UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

		loadMore = UIHelper.find(rootView, R.id.loadMore);
		loadMore.useDefaultFooter();
		loadMore.setCanRefresh(swipeRefreshLayout);
		// Load-more appends the next class page using the current cursor.
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getData(true);
			}
		});
	}

	private void getData(final boolean isLoadMore) {
		if (!isLoadMore) {
			// A fresh load clears the cursor so the request returns the first class page.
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
				swipeRefreshLayout.setRefreshing(false);
				if (isLoadMore) {
					loadMore.loadMoreFinish(false, true);
				}
				dismissProgressDialog();
			}
		});

	}

	private void setData(boolean isLoadMore, ShippingNewsListBean shippingNewsList) {
		if (!isLoadMore) {
			classAdapter.getDatas().clear();
		}
		// A null cursor in the response keeps the current value; for example, a first page without
		// a cursor leaves timeLine null, so the next switch to the class tab fetches again.
		if(shippingNewsList.getTimeLine()!=null)
		timeLine = shippingNewsList.getTimeLine();
		classAdapter.getDatas().addAll(shippingNewsList.getList());
		classAdapter.notifyDataSetChanged();
		swipeRefreshLayout.setRefreshing(false);
		// More pages are reported only when getEnd() equals "0", and a null end gives false.
		loadMore.loadMoreFinish(shippingNewsList.isEmpty(), "0".equals(shippingNewsList.getEnd()));
		dismissProgressDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 2005 is handled, and only when both string-list extras are
		// present; otherwise the list stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 2005://培训机构筛选
					if (data.hasExtra("datas") && data.hasExtra("datas1")) {
						// The model filters using the two lists returned by the selection screen,
						// and the adapter's data is replaced with the result.
						institutionAdapter.updateDatas(TrainingInstitutionModel.newInstance().screenInstitution(data.getStringArrayListExtra("datas"), data.getStringArrayListExtra("datas1")));
						// An empty result keeps the empty list and tells the user that no
						// institution matched.
						if (institutionAdapter.getDatas().size() == 0) {
							ToastUtils.toast("没有符合要求的培训机构");
						}
					}
					break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Compares the parent with each ListView by identity; clicks from any other view are
		// ignored.
		if (parent == lv_institution_info) {
			startActivity(new Intent(this, InstitutionInfoActivity.class).putExtra("key", institutionAdapter.getItem(position)));
		} else if (parent == lv_class_info) {
			startActivity(new Intent(this, ShippingNewsDetailActivity.class)
					.putExtra("extra.shipping.news", classAdapter.getItem(position))
					.putExtra("extra.type", "4"));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each list is visible only while its radio button is checked, and the class list is shown
		// or hidden through swipeRefreshLayout.
		UIHelper.setVisibility(lv_institution_info, checkedId == R.id.rb_institution);
		UIHelper.setVisibility(swipeRefreshLayout, checkedId == R.id.rb_class);
		switch (checkedId) {
			case R.id.rb_institution:
				tv_screen.setVisibility(View.VISIBLE);
				break;
			case R.id.rb_class:
				tv_screen.setVisibility(View.GONE);
				// Only the first selection of the class tab loads data; later selections keep the
				// pages already loaded.
				if (timeLine == null) {
					showProgressDialog();
					getData(false);
				}
				break;
		}

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads only the class list from its first page.
		getData(false);
	}

	/**
	 * 选择机构
	 */
	public void screenInstitution() {
		// 2005 is the request code that onActivityResult matches for the filter result.
		startActivityForResult(new Intent(this,
				SelectInstitutionActivity.class), 2005);

	}

	/**
	 * 作用：创建一个可供外部调用的接口
	 */
	public interface OnTrainFragmentListener {
		void screenIsVisibility(boolean isVisible);
	}
}
