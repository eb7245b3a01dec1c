/*
 * Shows a pull-to-refresh, load-more list of search results, and a row of seven filter tabs that
 * open a popup child fragment. The host activity decides which list it is: under
 * SearchObjectiveActivity it lists personal objectives and opens a personal detail page, and under
 * any other host it lists job postings and opens a job detail page. Filter choices arrive as list
 * indices through the public set…WithPosition methods, which update the tab labels,
 * popupContentPosition and the codes in searchBean. getSearchBean turns those codes into a
 * request, and the matching search call on SearchJobOrObjectiveBiz is made. jobSearchComplete,
 * objectiveSearchComplete or searchFail then receive the outcome, and isLoadMore decides whether
 * rows are replaced or appended.
 */
package com.evrero.hhej.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.biz.SearchJobOrObjectiveBiz;
import com.evrero.hhej.http.HttpRequestParams;
import com.evrero.hhej.http.bean.CompanyInfo.SearchJobBean;
import com.evrero.hhej.http.bean.SearchBean;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.http.bean.config.UpdateShipRouteBean;
import com.evrero.hhej.http.bean.config.UpdateShipTypeBean;
import com.evrero.hhej.http.bean.personalInfo.SearchObjectiveBean;
import com.evrero.hhej.ui.activity.company.JobDetailActivity;
import com.evrero.hhej.ui.activity.home.SearchActivity;
import com.evrero.hhej.ui.activity.home.SearchObjectiveActivity;
import com.evrero.hhej.ui.activity.personal.PersonalDetailActivity;
import com.evrero.hhej.ui.viewholder.SearchJobViewHolder;
import com.evrero.hhej.ui.viewholder.SearchObjectiveViewHolder;
import com.evrero.hhej.view.loadmore.LoadMoreContainer;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

/**
 * 提供刷新/加载的动画
 */
public class CrewOrCompanyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    /**
     * Set false by startSearch and true by startLoadMore. The completion handlers read it to
     * choose between clearing the list and appending to it.
     */
    private boolean isLoadMore; // 是否属于加载更多
    /**
     * Stored filter state, not a request. The setters write codes here, startSearch stores the
     * keyword here, and each response stores its timeLine here so that startLoadMore can send it
     * with the next page.
     */
    private SearchBean searchBean;// 记录上一次查询的bean
    /**
     * Set true by showTab. While false, getSearchBean ignores every stored filter and sends a
     * blank SearchBean.
     */
    public boolean isScreen; // 是否筛选
    private LinearLayout tab_list;
    /**
     * Only one of the two adapters is created, chosen by the host activity in setAdapter; the
     * other stays null.
     */
    private ViewHolderAdapter<SearchJobViewHolder, SearchJobBean.SearchJob> searchJobAdapter;
    private ViewHolderAdapter<SearchObjectiveViewHolder, SearchObjectiveBean.SearchObjective> searchObjectiveAdapter;
    /**
     * Child fragment declared in the layout that shows the option list for a tab. It gets a
     * reference back to this fragment so it can call the setters.
     */
    private PopupFragment popupFragment;

    public ListView lv;
    /**
     * Indices 0 to 6 line up with tabContent and with popupContentPosition[0..6].
     */
    public CheckBox[] cbArray = new CheckBox[7];
    /**
     * Tells which tab's popup is open. tabOnClick reads it to choose between dismiss, update and
     * open.
     */
    public boolean[] isShow = new boolean[7];
    /**
     * Slots 7 and 8 start at -1, which the job and area setters treat as nothing chosen. Slots 0
     * to 6 start at 0, which setCbWithDefault treats as the "please choose" entry, so every tab
     * starts unselected.
     */
    public int[] popupContentPosition = {0, 0, 0, 0, 0, 0, 0, -1, -1};  // 0-6分别代表服务器数据中职位,航线,证书等级,区域,船舶种类,工作经验,薪资待遇的位置,第7个值代表职位类型,第8个值代表城市的地区
    /**
     * Default label restored on a tab whenever its selection is cleared.
     */
    public String[] tabContent = {"职位", "航线", "证书等级", "地区", "船舶种类", "工作经验", "薪资待遇"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crew_or_company_info;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        // Order matters: initView fills cbArray, lv and popupFragment, which initListener and
        // recoverState both dereference.
        super.created(savedInstanceState);
        initView();
        initListener();
        recoverState();
    }


    private void initListener() {
        // All seven tabs share one listener, which maps the clicked view id to a tab index.
        for (CheckBox aCbArray : cbArray) {
            aCbArray.setOnClickListener(mClickListener);
        }
        // The position is read from the adapter that matches the host, so the other adapter, which
        // is null, is never touched here.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getContext() instanceof SearchObjectiveActivity) {
                    startActivityToFragment(getActivity(), new Intent(getContext(), PersonalDetailActivity.class).putExtra("extra.userid", searchObjectiveAdapter.getItem(position).rid));
                } else {
                    startActivityToFragment(getActivity(), new Intent(getContext(), JobDetailActivity.class).putExtra("extra.jobid", searchJobAdapter.getItem(position).jid));
                }

            }
        });
    }

    private void initView() {
        // The order of these assignments fixes the tab indices used everywhere else in the class.
        cbArray[0] = (CheckBox) rootView.findViewById(R.id.btn_tab_job);
        cbArray[1] = (CheckBox) rootView.findViewById(R.id.btn_tab_route);
        cbArray[2] = (CheckBox) rootView.findViewById(R.id.btn_tab_card_level);
        cbArray[3] = (CheckBox) rootView.findViewById(R.id.btn_tab_area);
        cbArray[4] = (CheckBox) rootView.findViewById(R.id.btn_tab_shiptype);
        cbArray[5] = (CheckBox) rootView.findViewById(R.id.btn_tab_work_year);
        cbArray[6] = (CheckBox) rootView.findViewById(R.id.btn_tab_salary);

        tab_list = (LinearLayout) rootView.findViewById(R.id.tab_list);

        popupFragment = (PopupFragment) getChildFragmentManager().findFragmentById(R.id.fragment_popup);
        popupFragment.setCrewOrCompanyFragment(this);
        // 关联ListView
        lv = (ListView) rootView.findViewById(R.id.lv_crew_or_company_info);
        // Must follow the lv assignment, because setAdapter attaches the adapter to lv.
        setAdapter();

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Registers this fragment as the refresh listener, so a pull-down gesture reaches
        // onRefresh.
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.loadMore_crew_or_company_info);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setCanRefresh(swipeRefreshLayout);
        // Reaching the list footer triggers startLoadMore, which asks for the next page.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // 开始加载更多
                startLoadMore();
            }
        });
    }

    private void setAdapter() {
        // Objective rows use the crew info layout; job rows use the company info layout.
        if (getContext() instanceof SearchObjectiveActivity) {
            searchObjectiveAdapter = new ViewHolderAdapter<SearchObjectiveViewHolder, SearchObjectiveBean.SearchObjective>(getContext(), new ArrayList<SearchObjectiveBean.SearchObjective>()) {

                @Override
                public SearchObjectiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    SearchObjectiveViewHolder holder = new SearchObjectiveViewHolder(inflate(R.layout.item_listview_crewinfo, parent));
                    return holder;
                }

                @Override
                public void onBindViewHolder(SearchObjectiveViewHolder holder, int position) {
                    SearchObjectiveBean.SearchObjective item = getItem(position);
                    // Single-letter fields of the bean are copied into locals under the same
                    // names.
                    String n = item.n;
                    String f = item.f;
                    String wy = item.wy;
                    String p = item.p;
                    String st = item.st;
                    String t = item.t;
                    String d = item.d;
                    String sr = item.sr;
                    String s = item.s;
                    String rt = item.getRt();
                    String ct = item.ct;
                    String wp = item.wp; // 工作城市
                    String c = item.c; // 城市

                    // 照片
                    if (StringUtils.isEmpty(f)) {
                        holder.iv_photo.setVisibility(View.GONE);
                        holder.tv_photo.setVisibility(View.VISIBLE);
                        String firstLetter = Tools.getFirstLetter(n);
                        holder.tv_photo.setText(firstLetter);
                        holder.tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(firstLetter));
                    } else {
                        holder.iv_photo.setVisibility(View.VISIBLE);
                        holder.tv_photo.setVisibility(View.GONE);
                        ImageLoaderUtils.putCircleImageView(f, holder.iv_photo);
                    }
                    holder.tv_name.setText(n);
                    holder.tv_date.setText(rt);
                    UIHelper.setSalary(holder.tv_salary, s);

                    // Route and the position-dependent fields are set only when a position code is
                    // present; the position type then decides what the shared views show.
                    if (p != null) {
                        holder.tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(sr));
                        System.out.println("求职===========" + p);
                        // For OTHER, the ship-type and tonnage views are reused to show work years
                        // and degree, and the city comes from wp rather than c.
                        switch (AppConfig.getAppConfig().getPositionType(p)) {
                            case CREW: // 船员
                                holder.tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(p));
                                holder.tv_position_info.setText(String.format("/%s", AppConfig.getAppConfig().cardLevels.getNameNoRegular(ct)));
                                holder.tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(st));
                                holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(t));
                                holder.tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(c));
                                break;
                            case OTHER: // 其他
                                holder.tv_city.setText(AppConfig.getAppConfig().getCityForMapKey(wp));
                                holder.tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(p));
                                holder.tv_ship_type.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(wy));
                                holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(d));
                                holder.tv_position_info.setText("");
                                break;
                        }
                    }
                }
            };
            lv.setAdapter(searchObjectiveAdapter);
        } else {
            searchJobAdapter = new ViewHolderAdapter<SearchJobViewHolder, SearchJobBean.SearchJob>(getContext(), new ArrayList<SearchJobBean.SearchJob>()) {

                @Override
                public SearchJobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    SearchJobViewHolder holder = new SearchJobViewHolder(inflate(R.layout.item_listview_companyinfo, parent));
                    return holder;
                }

                @Override
                public void onBindViewHolder(SearchJobViewHolder holder, int position) {
                    SearchJobBean.SearchJob item = getItem(position);

                    String l = item.l;
                    String n = item.n;
                    String p = item.p;
                    String ct = item.ct;
                    String wy = item.wy;
                    String rt = item.getRt();
                    String d = item.d;
                    String s = item.s;
                    String st = item.st;
                    String t = item.t;
                    String sr = item.sr;
                    String c = item.c;
                    // 图片
                    ImageLoaderUtils.putSquareImageView(l, holder.iv_photo);
                    // 职位
                    if (p != null) {
                        holder.tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(p));
                        // 公司
                        holder.tv_company_name.setText(n);
                        // 日期
                        holder.tv_date.setText(rt);
                        // 待遇
                        UIHelper.setSalary(holder.tv_salary, s);
                        // 城市
                        holder.tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(c));

                        // For CREW, the row shows card level, ship type, tonnage and route. For
                        // OTHER, the ship-type and tonnage views show work years and degree, and
                        // card level and route are blanked.
                        switch (AppConfig.getAppConfig().getPositionType(p)) {
                            case CREW: // 船员
                                holder.tv_card_level.setText(AppConfig.getAppConfig().cardLevels.getNameNoRegular(ct));
                                holder.tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(st));
                                holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(t));
                                holder.tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(sr));
                                break;
                            case OTHER: // 其他
                                holder.tv_card_level.setText("");
                                holder.tv_ship_type.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(wy));
                                holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(d));
                                holder.tv_ship_route.setText("");
                        }

                    }
                }
            };
            lv.setAdapter(searchJobAdapter);
        }

    }

    /**
     * 船公司
     */
    public void jobSearchComplete(SearchJobBean searchJobBean) {
        // Keeping the response timeLine lets the next startLoadMore continue from where this page
        // ended.
        searchBean.timeLine = searchJobBean.timeLine;
        if (!isLoadMore) {// 不是加载更多就对需要清除原来ListView数据
            // A fresh search or refresh replaces the rows. A load-more response is appended below
            // the existing ones.
            searchJobAdapter.getDatas().clear();
        }
        searchJobAdapter.getDatas().addAll(searchJobBean.list);
        searchJobAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        // The footer is told whether this page was empty and whether the end field equals "0", and
        // uses both to update its state.
        loadMoreContainer.loadMoreFinish(searchJobBean.isEmpty(), "0".equals(searchJobBean.end));
    }

    /**
     * 个人
     */
    public void objectiveSearchComplete(SearchObjectiveBean searchObjectiveBean) {

        searchBean.timeLine = searchObjectiveBean.timeLine;
        if (!isLoadMore) {// 不是加载更多就对需要清除原来ListView数据
            searchObjectiveAdapter.getDatas().clear();
        }
        searchObjectiveAdapter.getDatas().addAll(searchObjectiveBean.list);
        searchObjectiveAdapter.notifyDataSetChanged();
        // Stops the pull-down spinner whichever of the two gestures started the request.
        swipeRefreshLayout.setRefreshing(false);
        loadMoreContainer.loadMoreFinish(searchObjectiveBean.isEmpty(), "0".equals(searchObjectiveBean.end));
    }

    /**
     * 搜索失败
     */
    public void searchFail(String errorMessage) {
        // Both indicators are reset so that a failed request does not leave a spinner running; the
        // footer gets error code 0 and the message.
        swipeRefreshLayout.setRefreshing(false);
        loadMoreContainer.loadMoreError(0, errorMessage);
    }


    private void prepareSearch() {
        // Undoes hintList, so a new search shows the list again.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 开始查询
     */
    public void startSearch(String keyWord) {
        prepareSearch();
        isLoadMore = false;
        // This local shadows the field. The local is the request to send, while this.searchBean
        // keeps the stored state.
        SearchBean searchBean = this.getSearchBean();
        // A non-null keyword is written both to the request and to the stored state, so later
        // refreshes, which pass null, can reuse it.
        if (keyWord != null) {
            searchBean.keyword = keyWord;
            this.searchBean.keyword = keyWord;
        }
        // Under SearchActivity the stored keyword always overrides the request's. For example,
        // after searching "abc", a pull to refresh calls startSearch(null), getSearchBean returns
        // a blank bean, and this line puts "abc" back.
        if (getContext() instanceof SearchActivity) {
            searchBean.keyword = this.searchBean.keyword;
        }

        if (getContext() instanceof SearchObjectiveActivity) {
            SearchJobOrObjectiveBiz.getInstance().searchObjective(searchBean);
        } else {
            SearchJobOrObjectiveBiz.getInstance().searchJob(searchBean);
        }
    }

    /**
     * 加载更多
     */
    private void startLoadMore() {
        prepareSearch();
        isLoadMore = true;
        // Built from the same filters as startSearch, then given the stored timeLine so that the
        // server returns the page after the last one received.
        SearchBean sb = getSearchBean();
        sb.timeLine = searchBean.timeLine;
        if (getContext() instanceof SearchActivity) {
            sb.keyword = searchBean.keyword;
        }

        if (getContext() instanceof SearchObjectiveActivity) {
            SearchJobOrObjectiveBiz.getInstance().searchObjective(sb);
        } else {
            SearchJobOrObjectiveBiz.getInstance().searchJob(sb);
        }
    }

    public SearchBean getSearchBean() {
        SearchBean sb;
        // Without filtering, a blank bean is returned, so no filter and no keyword is sent from
        // here.
        if (!isScreen) { // 未筛选时使用空的查询条件
            sb = new SearchBean();
        } else {
            String position = searchBean.position;
            String cardType = searchBean.cardType;
            String shipType = searchBean.shipType;
            String salary = searchBean.salary;
            String area = searchBean.area;
            String workYear = searchBean.workYear;
            String shipRoute = searchBean.shipRoute;
            String keyWord = searchBean.keyword;

            // The position type chooses which filter fields go into the request, matching the tabs
            // that changeState leaves visible.
            boolean isCrew = false;
            if (AppConfig.getAppConfig().getPositionType(position) == HttpRequestParams.JobType.CREW) {
                isCrew = true;
            }
            // Objective search sends, for a crew position, ship type, salary and card type, or,
            // for any other position, area, work year and salary. Job search sends keyword and
            // salary in both cases, plus ship type and route for crew or area and work year
            // otherwise. A value stored on a now-hidden tab stays in searchBean but is not sent;
            // for example, an area picked before switching to a crew position is dropped from the
            // request.
            if (getContext() instanceof SearchObjectiveActivity) {
                if (isCrew) {
                    sb = new SearchBean(null, null, null, position, shipType, null, null, salary, cardType);
                } else {
                    sb = new SearchBean(null, null, area, position, null, null, workYear, salary, null);
                }
            } else {
                if (isCrew) {
                    sb = new SearchBean(null, keyWord, null, position, shipType, shipRoute, null, salary, null);
                } else {
                    sb = new SearchBean(null, keyWord, area, position, null, null, workYear, salary, null);
                }
            }
        }
        return sb;
    }

    /**
     * 隐藏列表
     */
    public void hintList() {
        // Hides the whole fragment view; prepareSearch makes it visible again.
        rootView.setVisibility(View.GONE);
    }

    /**
     * 显示tab
     */
    public void showTab() {
        // Turns filtering on. Selections made before this call are stored but not sent.
        tab_list.setVisibility(View.VISIBLE);
        isScreen = true;
    }

    @Override
    public void onRefresh() {
        // A refresh is a new search with no new keyword, so the list is replaced and not appended
        // to.
        startSearch(null);
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_tab_job: // 职位
                    tabOnClick(0);
                    break;
                case R.id.btn_tab_route: //航线
                    tabOnClick(1);
                    break;
                case R.id.btn_tab_card_level: // 证书等级
                    tabOnClick(2);
                    break;
                case R.id.btn_tab_area: // 地区
                    tabOnClick(3);
                    break;
                case R.id.btn_tab_shiptype: // 船舶种类
                    tabOnClick(4);
                    break;
                case R.id.btn_tab_work_year: // 工作经验
                    tabOnClick(5);
                    break;
                case R.id.btn_tab_salary: // 薪资待遇
                    tabOnClick(6);
                    break;
            }
        }
    };

    private void tabOnClick(int position) {
        // Clicking the tab whose popup is open closes it. If another tab's popup is open, the
        // popup switches to this tab; if none is open, it opens. For example, with tab 2 open,
        // clicking tab 4 finds isShow[4] false and isShow[2] true, so update(4) runs.
        if (isShow[position]) {
            popupFragment.dismiss(position);
        } else {
            if (isShow[0] || isShow[1] || isShow[2] || isShow[3] || isShow[4] || isShow[5] || isShow[6]) {
                popupFragment.update(position);
            } else {
                popupFragment.open(position);
            }
        }
    }

    /**
     * 重新返回页面时还原数据
     */
    private void recoverState() {
        // Created only once per fragment instance. If created runs again on the same instance, the
        // earlier filters are replayed onto the new tabs.
        if (searchBean == null) {
            searchBean = new SearchBean();
        }

        // Each tab's setter runs once, applying its stored indices to the label, the selected
        // state and searchBean. The job setter comes first and may also change which tabs are
        // visible.
        for (int i = 0; i < cbArray.length; i++) {
            switch (i) {
                case 0:
                    setJobCbWithPosition(popupContentPosition[7], popupContentPosition[0]);
                    break;
                case 1:
                    setShipRouteCbWithPosition(popupContentPosition[1]);
                    break;
                case 2:
                    setCardLevelCbWithPosition(popupContentPosition[2]);
                    break;
                case 3:
                    setCityCbWithPosition(popupContentPosition[8], popupContentPosition[3]);
                    break;
                case 4:
                    setShipTypeWithPosition(popupContentPosition[4]);
                    break;
                case 5:
                    setWorkYearWithPosition(popupContentPosition[5]);
                    break;
                case 6:
                    setSalaryWithPosition(popupContentPosition[6]);
                    break;
            }
        }
    }

    /**
     * 设置职位
     *
     * @param jobTypePosition 职位类型
     * @param jobPosition     职位
     */
    public void setJobCbWithPosition(int jobTypePosition, int jobPosition) {
        // Both indices are stored before validation, so recoverState can replay them. A negative
        // type index means nothing is chosen.
        popupContentPosition[0] = jobPosition;
        popupContentPosition[7] = jobTypePosition;
        if (jobTypePosition < 0) { // 请选择
            cbArray[0].setText(tabContent[0]);
            cbArray[0].setSelected(false);
            searchBean.position = null;
        } else {
            // Unlike the single-list tabs, the job indices are zero-based: jobTypePosition picks
            // the position type and jobPosition picks the entry within it.
            UpdatePositionBean.Position.Pos pos = AppConfig.getAppConfig().positions.positions.get(jobTypePosition).poss.get(jobPosition);
            // The selection is mirrored into AppConfig only when one is made, unlike the other
            // single-list setters, which always mirror it.
            AppConfig.getAppConfig().setPopupJobPosition(jobTypePosition, jobPosition);
            cbArray[0].setText(pos.n);
            cbArray[0].setSelected(true);
            searchBean.position = pos.c;
            // Changing the job can change which other filter tabs apply, so tab visibility is
            // recomputed from the new code.
            changeState(pos.c);
        }
    }

    /**
     * 设置航线
     *
     * @param shipRoutePosition 航线
     */
    public void setShipRouteCbWithPosition(int shipRoutePosition) {
        popupContentPosition[1] = shipRoutePosition;
        AppConfig.getAppConfig().setPopupRoutePosition(shipRoutePosition);
        // The index is one-based, with 0 meaning "please choose"; for example, position 3 reads
        // shipRoutes.get(2). The label and selected state for the cleared case are handled inside
        // setCbWithDefault.
        if (setCbWithDefault(1, shipRoutePosition)) {
            UpdateShipRouteBean.ShipRoute shipRoute = AppConfig.getAppConfig().shipRoutes.shipRoutes.get(shipRoutePosition - 1);
            cbArray[1].setText(shipRoute.n);
            searchBean.shipRoute = shipRoute.c;
        } else {
            searchBean.shipRoute = null;
        }

    }

    /**
     * 设置证书等级
     *
     * @param cardLevelPosition 证书等级
     */
    public void setCardLevelCbWithPosition(int cardLevelPosition) {
        popupContentPosition[2] = cardLevelPosition;
        AppConfig.getAppConfig().setPopupCardLevelPosition(cardLevelPosition);
        if (setCbWithDefault(2, cardLevelPosition)) {
            // The same one-based offset applies to both the label and the code taken from
            // cardLevels.
            cbArray[2].setText(AppConfig.getAppConfig().cardLevels.getName(cardLevelPosition - 1));
            searchBean.cardType = AppConfig.getAppConfig().cardLevels.getCode(cardLevelPosition - 1);
        } else {
            searchBean.cardType = null;
        }

    }

    /**
     * 设置区域
     *
     * @param areaPosition 地区
     * @param cityPosition 城市
     */
    public void setCityCbWithPosition(int areaPosition, int cityPosition) {
        // Both indices are stored before the check so that recoverState can replay them. A
        // negative area index means nothing is chosen.
        popupContentPosition[8] = areaPosition;
        popupContentPosition[3] = cityPosition;
        if (areaPosition < 0) { // 请选择
            cbArray[3].setText(tabContent[3]);
            cbArray[3].setSelected(false);
            searchBean.area = null;
        } else {
            // The area and city indices are zero-based, picking an area and then a city within it.
            UpdateAreaBean.AreaBean.CityBean cityBean = AppConfig.getAppConfig().areas.areas.get(areaPosition).citys.get(cityPosition);
            AppConfig.getAppConfig().setPopupAreaPosition(areaPosition, cityPosition);
            cbArray[3].setText(cityBean.n);
            cbArray[3].setSelected(true);
            searchBean.area = cityBean.c;
        }
    }

    /**
     * 设置船种类
     *
     * @param shipTypePosition 船舶种类
     */
    public void setShipTypeWithPosition(int shipTypePosition) {
        popupContentPosition[4] = shipTypePosition;
        AppConfig.getAppConfig().setPopupShipTypePosition(shipTypePosition);
        if (setCbWithDefault(4, shipTypePosition)) {
            // The one-based index maps to list entry shipTypePosition - 1.
            UpdateShipTypeBean.ShipType shipType = AppConfig.getAppConfig().shipTypes.shipTypes.get(shipTypePosition - 1);
            cbArray[4].setText(shipType.n);
            searchBean.shipType = shipType.c;
        } else {
            searchBean.shipType = null;
        }

    }


    /**
     * 设置工作经验
     *
     * @param workYearPosition 工作经验
     */
    public void setWorkYearWithPosition(int workYearPosition) {
        popupContentPosition[5] = workYearPosition;
        AppConfig.getAppConfig().setPopupWorkYearPosition(workYearPosition);
        if (setCbWithDefault(5, workYearPosition)) {
            // The name and code come from the same offset entry, so the label and the request stay
            // consistent.
            cbArray[5].setText(AppConfig.getAppConfig().workAges.getName(workYearPosition - 1));
            searchBean.workYear = AppConfig.getAppConfig().workAges.getCode(workYearPosition - 1);
        } else {
            searchBean.workYear = null;
        }

    }

    /**
     * 设置薪资待遇
     *
     * @param salaryPosition 薪资待遇
     */
    public void setSalaryWithPosition(int salaryPosition) {
        popupContentPosition[6] = salaryPosition;
        AppConfig.getAppConfig().setPopupSalaryPosition(salaryPosition);
        if (setCbWithDefault(6, salaryPosition)) {
            // Like the other single-list tabs, position n selects entry n - 1 for both the label
            // and the code.
            cbArray[6].setText(AppConfig.getAppConfig().salarys.getName(salaryPosition - 1));
            searchBean.salary = AppConfig.getAppConfig().salarys.getCode(salaryPosition - 1);
        } else {
            searchBean.salary = null;
        }
    }

    /**
     * For a positive position, the tab is marked selected and true is returned, and the caller
     * then sets the label and code. For 0 or below, the default label from tabContent is restored,
     * the tab is unselected and false is returned, and the caller clears the stored code.
     */
    private boolean setCbWithDefault(int indicate, int position) {
        boolean isSelected = false;
        if (position <= 0) { // 请选择
            cbArray[indicate].setText(tabContent[indicate]);
            cbArray[indicate].setSelected(false);
        } else {
            cbArray[indicate].setSelected(true);
            isSelected = true;
        }
        return isSelected;
    }

    /**
     * 当修改职位时, 根据不同的职位改变不同的筛选内容
     *
     * @param code 职位代码
     */
    private void changeState(String code) {
        // Only tabs 1 to 5 are switched; the job tab and the salary tab always stay as they are.
        switch (AppConfig.getAppConfig().getPositionType(code)) {
            case CREW: // 船员
                if (getContext() instanceof SearchObjectiveActivity) { // 个人列表
                    showCrewObjectiveCb();
                } else {
                    showCrewJobCb();
                }
                break;
            case OTHER: // 其他
                showOtherCb();
                break;
        }
    }

    /**
     * 查询职位时的选项
     */
    private void showCrewJobCb() {
        // Job search for a crew position shows the route and ship type tabs, which match the
        // fields getSearchBean sends in that case.
        cbArray[1].setVisibility(View.VISIBLE);
        cbArray[2].setVisibility(View.GONE);
        cbArray[3].setVisibility(View.GONE);
        cbArray[4].setVisibility(View.VISIBLE);
        cbArray[5].setVisibility(View.GONE);
    }

    /**
     * 查询船员时的选项
     */
    private void showCrewObjectiveCb() {
        // Objective search for a crew position shows the card level and ship type tabs.
        cbArray[1].setVisibility(View.GONE);
        cbArray[2].setVisibility(View.VISIBLE);
        cbArray[3].setVisibility(View.GONE);
        cbArray[4].setVisibility(View.VISIBLE);
        cbArray[5].setVisibility(View.GONE);
    }

    /**
     * 其他
     */
    private void showOtherCb() {
        // Any non-crew position shows the area and work year tabs, whichever list this is.
        cbArray[1].setVisibility(View.GONE);
        cbArray[2].setVisibility(View.GONE);
        cbArray[3].setVisibility(View.VISIBLE);
        cbArray[4].setVisibility(View.GONE);
        cbArray[5].setVisibility(View.VISIBLE);
    }

}
