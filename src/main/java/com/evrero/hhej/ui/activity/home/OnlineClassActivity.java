/*
 * Shows a paged list of courses filtered by a CourseScreenBean. The popup fragment reports the
 * user's choices through the listener setters, which only change screenBean or tabPositions;
 * startScreen then reloads from page 1. getData serves the first load, pull-to-refresh and
 * load-more alike. It asks OnlineClassModel for a page number and advances page only when that
 * request succeeds. The three tab check boxes mirror which popup panel is open, and doClick and
 * handPopup keep them in step.
 */
package com.evrero.hhej.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.CourseScreenBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.bean.config.UpdateCourseTypeBean;
import com.evrero.hhej.http.bean.onlineclass.CourseListBean;
import com.evrero.hhej.model.OnlineClassModel;
import com.evrero.hhej.ui.activity.onlineclass.CourseDetailActivity;
import com.evrero.hhej.ui.adapter.OnlineClassAdapter;
import com.evrero.hhej.ui.fragment.CoursePopupFragment;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Course list with three filter tabs (order, course type, more filters) shown in the popup fragment;
 * a change of filter loads the list again from page 1.
 */
public class OnlineClassActivity extends BaseLoadingAppCompatActivity implements CoursePopupFragment.OnPopupFragmentListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Filter state sent with every list request. The setters write null for a filter's default
     * choice.
     */
    private final CourseScreenBean screenBean = new CourseScreenBean();
    private final OnlineClassModel model = new OnlineClassModel();
    /**
     * Indexes 0 to 2 are the order, course type and more-filters tabs, the same indexes the popup
     * uses for open, dismiss and handPopup.
     */
    private final CheckBox[] tabs = new CheckBox[3];
    /**
     * Selected rows of the order panel (index 0) and the course type panel (index 1); the third
     * tab keeps no row here.
     */
    private final int[] tabPositions = {0, 0};
    private CoursePopupFragment popupFragment;
    private OnlineClassAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMore;
    /**
     * The last page that loaded successfully. It starts at 1 and changes only in the success
     * callback.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_online_class;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        tabs[0] = (CheckBox) findViewById(R.id.cb_default);
        tabs[1] = (CheckBox) findViewById(R.id.cb_type);
        tabs[2] = (CheckBox) findViewById(R.id.cb_screen);
        popupFragment = (CoursePopupFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_course_popup);
        ListView lv = (ListView) findViewById(R.id.lv_course);
        lv.setAdapter(adapter = new OnlineClassAdapter(this, new ArrayList<CourseListBean.Course>()));
        lv.setOnItemClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setCanRefresh(swipeRefreshLayout);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getData(true);
            }
        });
        // Only the first load and startScreen show the progress dialog; pull-to-refresh relies on
        // the swipe indicator.
        showProgressDialog();
        getData(false);
    }

    private void getData(final boolean isLoadMore) {
        // With page at 3, load-more asks for 4 and a refresh asks for 1. A failed load-more leaves
        // page at 3, so the next attempt asks for 4 again.
        final int nextPage = isLoadMore ? page + 1 : 1;
        model.getCourseList(screenBean, null, String.valueOf(nextPage), new BaseHttpCallback.CourseListCallback() {
            @Override
            protected void success(CourseListBean courseListBean) {
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                // A null course list is treated as an empty page.
                List<CourseListBean.Course> courses = courseListBean.courses == null
                        ? new ArrayList<CourseListBean.Course>() : courseListBean.courses;
                page = nextPage;
                if (isLoadMore) {
                    adapter.addDatas(courses);
                } else {
                    // A fresh load replaces all rows, while load-more appends to them.
                    adapter.updateDatas(courses);
                }
                // The first value is true only when the whole list is empty. The second is false
                // whenever this page brought no rows, so an empty page is what ends the paging; a
                // short page is not checked.
                loadMore.loadMoreFinish(adapter.getCount() == 0, !courses.isEmpty());
            }

            @Override
            protected void error(String errorMsg) {
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                // After a failure the second value is always false and page is left unchanged.
                loadMore.loadMoreFinish(adapter.getCount() == 0, false);
                ToastUtils.toast(errorMsg);
            }
        });
    }

    /**
     * Clicking a CheckBox toggles it before this runs. The clicked tab's panel is opened or
     * dismissed to match its new state, and every other tab is unchecked, so at most one stays
     * checked.
     */
    public void doClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                if (tabs[i].isChecked()) {
                    popupFragment.open(i);
                } else {
                    popupFragment.dismiss(i);
                }
            } else {
                tabs[i].setChecked(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        getData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CourseListBean.Course course = adapter.getItem(position);
        // The price pr and ac are passed under the same keys that CourseDetailActivity reads to
        // fill its price and count fields.
        startBaseActivity(new Intent(this, CourseDetailActivity.class)
                .putExtra("pr", course.pr).putExtra("ac", course.ac).putExtra("id", course.id));
    }

    @Override
    public int getPopupContentPosition(int tabPosition) {
        // Tab 2 has no stored row, so it always gets 0.
        return tabPosition < tabPositions.length ? tabPositions[tabPosition] : 0;
    }

    @Override
    public void setDefaultCbWithPosition(int position) {
        // Row 0 is sent as "0" and is not cleared. For example, row 2 sends defaultScreen "2".
        tabPositions[0] = position;
        screenBean.defaultScreen = String.valueOf(position);
    }

    @Override
    public List<String> getCourseTypePop() {
        // The names are in the same order as courseTypes(), so the index the popup picks maps back
        // to the same type in setTypeCbWithPosition.
        List<String> names = new ArrayList<>();
        for (UpdateCourseTypeBean.CourseType type : courseTypes()) {
            names.add(type.n);
        }
        return names;
    }

    private List<UpdateCourseTypeBean.CourseType> courseTypes() {
        // Read from AppConfig on every call. A missing bean or list gives an empty list, so the
        // popup shows no types and any index clears the filter.
        UpdateCourseTypeBean bean = AppConfig.getAppConfig().getCourseTypes();
        return bean == null || bean.courseTypes == null ? new ArrayList<UpdateCourseTypeBean.CourseType>() : bean.courseTypes;
    }

    @Override
    public void setCourseContent(Set<Integer> position) {
        StringBuilder contentType = new StringBuilder();
        for (Integer p : position) {
            if (p < 3) {
                contentType.append(contentType.length() > 0 ? "," : "").append(p);
            }
        }
        screenBean.contentType = contentType.length() > 0 ? contentType.toString() : null;
        boolean compulsory = position.contains(3);
        boolean elective = position.contains(4);
        // When both 3 and 4 are selected, or neither, the value is null. Only 3 gives "1" and only
        // 4 gives "0".
        screenBean.compulsory = compulsory == elective ? null : compulsory ? "1" : "0";
    }

    @Override
    public void setOpenClassTimePosition(int position) {
        // Position 0 clears the filter; any other index is sent as its number, so 2 becomes "2".
        screenBean.openClassTime = position > 0 ? String.valueOf(position) : null;
    }

    @Override
    public void setPricePosition(int position) {
        // The same rule as the class time: 0 means null, otherwise the index as text.
        screenBean.price = position > 0 ? String.valueOf(position) : null;
    }

    @Override
    public void setTypeCbWithPosition(int position) {
        // The row is stored even when it falls outside the type list, so the popup reopens on it.
        tabPositions[1] = position;
        List<UpdateCourseTypeBean.CourseType> types = courseTypes();
        // An index outside the list clears the filter instead of throwing. Otherwise the type's
        // code c is sent, not its name n.
        screenBean.courseTypeScreen = position >= 0 && position < types.size() ? types.get(position).c : null;
    }

    @Override
    public void startScreen() {
        // Filter changes always restart from page 1 and replace the current rows.
        showProgressDialog();
        getData(false);
    }

    @Override
    public void handPopup(int position, boolean isopen) {
        // Positions outside the three tabs are ignored.
        if (position >= 0 && position < tabs.length) {
            tabs[position].setChecked(isopen);
        }
    }
}
