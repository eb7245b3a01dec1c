/*
 * Training page with two views switched by a radio group: a list of institutions loaded once from
 * TrainingInstitutionModel, and a paged news list fetched with a ShippingNewsList request. The
 * attached host serves as Context, as the TrainingAndCertificateActivity that owns the progress
 * dialog, and as the OnTrainFragmentListener told whether the filter control should be visible.
 * For the news list, getData clears timeLine on refresh, and setData replaces or appends rows and
 * stores the next key. The first switch to the news view triggers the first load, because timeLine
 * is still null then. Institution filtering runs through screenInstitution, which starts
 * SelectInstitutionActivity with request code 2005, and onActivityResult applies the chosen
 * criteria.
 */
package com.evrero.hhej.ui.fragment.trainAndRush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.entity.TrainingInstitutionBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.model.TrainingInstitutionModel;
import com.evrero.hhej.ui.activity.InstitutionInfoActivity;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.activity.home.TrainingAndCertificateActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectInstitutionActivity;
import com.evrero.hhej.ui.adapter.ShippingNewsAdapter;
import com.evrero.hhej.ui.adapter.TrainingInstitutionAdapter;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

/**
 * 培训Tab页面
 */
public class TrainFragment extends BaseFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private ListView lv_institution_info;
    private ShippingNewsAdapter classAdapter;
    private TrainingInstitutionAdapter institutionAdapter;
    private RadioGroup rg_institution_class;
    /**
     * Set only when the attaching context implements OnTrainFragmentListener, and nulled in
     * onDetach; the code also casts it to Context and to TrainingAndCertificateActivity.
     */
    private Object host;
    private ListView lv_class_info;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;

    /**
     * 下一页请求的Key值
     */
    private String timeLine;

    /**
     * 筛选框是否可见
     */
    public static interface OnTrainFragmentListener {
        /**
         * Called with true when the institution view is selected and with false for the news view.
         */
        void screenIsVisibility(boolean isVisibility);
    }

    public static TrainFragment newInstance() {
        TrainFragment fragment = new TrainFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        lv_institution_info = UIHelper.find(rootView, R.id.lv_institution_info);
        rg_institution_class = (RadioGroup) UIHelper.find(rootView, R.id.rg_institution_class);
        rg_institution_class.setOnCheckedChangeListener(this);
        //加载数据
        lv_institution_info.setAdapter(institutionAdapter = new TrainingInstitutionAdapter((Context) host, new ArrayList<>()));
        lv_institution_info.setOnItemClickListener(this);

        ((TrainingAndCertificateActivity)host).showProgressDialog();
        // The progress dialog shown just above is dismissed in this callback; the host check skips
        // that once onDetach has nulled host.
        TrainingInstitutionModel.newInstance().getAllTrainingInstitutions(getActivity(), new TrainingInstitutionModel.InstitutionListCallBack() {
            @Override
            public void getInstitutionList(ArrayList<TrainingInstitutionBean> datas) {
                if (institutionAdapter != null)
                    institutionAdapter.updateDatas(datas);
                if (host != null)
                    ((TrainingAndCertificateActivity)host).dismissProgressDialog();
            }
        });

        lv_class_info = (ListView) UIHelper.find(rootView, R.id.lv_class_info);
        lv_class_info.setAdapter(classAdapter = new ShippingNewsAdapter((Context) host, new ArrayList<>()));
        lv_class_info.setOnItemClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) UIHelper.find(rootView, R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);
        loadMore = (LoadMoreListViewContainer) UIHelper.find(rootView, R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more keeps the current timeLine, so the request asks for the page after the
                // last one received.
                getData(true);
            }
        });
    }

    // 获取新数据
    private void getData(final boolean isLoadMore) {
        // A refresh drops the page key, so the request starts again from the first page.
        if (!isLoadMore) {
            timeLine = null;
        }

        new BaseHttpRequest.ShippingNewsList()
                .post("99", timeLine, new BaseHttpCallback.ShippingNewsListCallback() {
                    @Override
                    protected void success(ShippingNewsListBean shippingNewsList) {
                        setData(isLoadMore, shippingNewsList);
                    }

                    @Override
                    protected void error(String errorMange) {
                        // A debug toast is shown on error; the refresh spinner, load-more footer
                        // and progress dialog are stopped.
                        ToastUtils.toastDebug(errorMange);
                        swipeRefreshLayout.setRefreshing(false);
                        // Stops both the swipe spinner and the footer so neither keeps spinning
                        // after a failure.
                        loadMore.loadMoreFinish(false, true);
                        if (host != null)
                            ((TrainingAndCertificateActivity)host).dismissProgressDialog();
                    }
                });

    }

    // 填充界面数据
    private void setData(boolean isLoadMore, ShippingNewsListBean shippingNewsList) {
        // On refresh the old rows are removed before the new page is added; on load-more the new
        // page is appended after the existing rows.
        if (!isLoadMore) {
            classAdapter.getDatas().clear();
        }
        // A response without a key leaves the previous key in place. If the very first page has no
        // key, timeLine stays null, and selecting the news view again reloads it.
        if (shippingNewsList.getTimeLine() != null) {
            timeLine = shippingNewsList.getTimeLine();
        }
        classAdapter.getDatas().addAll(shippingNewsList.getList());
        classAdapter.notifyDataSetChanged();

        // 完成刷新
        swipeRefreshLayout.setRefreshing(false);
        loadMore.loadMoreFinish(
                shippingNewsList.isEmpty(),     // 显示加载完成控件
                "0".equals(shippingNewsList.getEnd()));    // 显示没有更多数据控件
        // Closes the dialog opened either in created or in onCheckedChanged.
        if (host != null)
            ((TrainingAndCertificateActivity)host).dismissProgressDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 2005:
                // The filter is applied only when both string lists came back; the model's result
                // replaces the institution rows.
                if (data.hasExtra("datas") && data.hasExtra("datas1")) {
                    institutionAdapter.updateDatas(
                            TrainingInstitutionModel.newInstance().screenInstitution(data.getStringArrayListExtra("datas"), data.getStringArrayListExtra("datas1")));
                    // A filter that matches nothing leaves the list empty and shows a toast.
                    if (institutionAdapter.getDatas().size() == 0) {
                        ToastUtils.toast("没有符合要求的培训机构");
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing OnTrainFragmentListener is kept; any other context is logged
        // and host stays null.
        if (context instanceof TrainFragment.OnTrainFragmentListener) {
            host = context;
        } else {
            LogUtil.e(context.toString() + " must implement OnTrainFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both lists, and the parent view's identity decides which adapter and
        // which detail screen are used.
        if (parent == lv_institution_info) {
            startActivityToFragment(new Intent((Context) host, InstitutionInfoActivity.class)
                    .putExtra("key", institutionAdapter.getItem(position)));
        } else if (parent == lv_class_info) {
            startActivityToFragment(new Intent((Context) host, ShippingNewsDetailActivity.class)
                    .putExtra("extra.shipping.news", classAdapter.getItem(position))
                    .putExtra("extra.type", "4"));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Exactly one view is shown for each known button; any other id hides both.
        UIHelper.setVisibility(lv_institution_info, checkedId == R.id.rb_institution);
        UIHelper.setVisibility(swipeRefreshLayout, checkedId == R.id.rb_class);
        switch (checkedId) {
            case R.id.rb_institution:
                ((OnTrainFragmentListener) host).screenIsVisibility(true);
                break;
            case R.id.rb_class:
                ((OnTrainFragmentListener) host).screenIsVisibility(false);
                // A null key means no news page has been loaded yet, so the dialog is shown and
                // the first page is requested; later switches keep the rows already loaded.
                if (timeLine == null){
                    ((TrainingAndCertificateActivity)host).showProgressDialog();
                    getData(false);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the news list from its first page.
        getData(false);
    }

    /**
     * 判断是否是培训机构selected
     */
    public boolean isInstitution() {
        // True only while the institution button is the checked one.
        return rg_institution_class.getCheckedRadioButtonId() == R.id.rb_institution;
    }

    public void screenInstitution() {
        // The request code 2005 matches the case handled in onActivityResult.
        startActivityToFragmentForResult(new Intent((Context) host, SelectInstitutionActivity.class), 2005);
    }
}
