/*
 * Hosts seven filter panels for a parent CrewOrCompanyFragment and shows one panel at a time over
 * a dark backdrop. Each panel has its own adapter, and most rows are highlighted from the parent's
 * popupContentPosition array. A row click calls the parent's setter for that filter, redraws the
 * adapter and starts a new search with startSearch(null). Job type and area are two-level pickers:
 * the first click only fills the second list and keeps the panel open. setCrewOrCompanyFragment
 * must be called before panels are bound or opened, because open, dismiss and most row bindings
 * read the parent's arrays.
 */
package com.evrero.hhej.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.http.bean.config.UpdateShipRouteBean;
import com.evrero.hhej.http.bean.config.UpdateShipTypeBean;

import java.util.ArrayList;

public class PopupFragment extends BaseFragment {
    /**
     * Parent that owns the shared filter state read here: popupContentPosition, isShow and
     * cbArray. It is only set from outside through setCrewOrCompanyFragment.
     */
    private CrewOrCompanyFragment crewOrCompanyFragment;
    /**
     * Panels indexed by tab: 0 position, 1 ship route, 2 card level, 3 area, 4 ship type, 5 work
     * year, 6 salary. The same index is used for the parent's isShow and cbArray.
     */
    private View[] popupView;
    private View viewDark;
    /**
     * Container of all panels; open makes it visible and dismiss hides it, while each panel inside
     * is toggled on its own.
     */
    private LinearLayout llFragment;
    private ListView lv_position_type;
    private ListView lv_position;
    private ListView popup_work_year;
    private GridView popup_ship_type;
    private GridView popup_ship_route;
    private GridView popup_salary;

    private GridView popup_card_level;//证书级别
    private ListView lv_city;
    private ListView lv_area;
    private ViewHolderAdapter<MyViewHolder, UpdatePositionBean.Position> positionTypeAdapter;
    private ViewHolderAdapter<MyViewHolder, UpdatePositionBean.Position.Pos> positionAdapter;
    private ViewHolderAdapter<MyViewHolder, String> workYearAdapter;
    private ViewHolderAdapter<MyViewHolder, String> salaryAdapter;
    private ViewHolderAdapter<MyViewHolder, UpdateShipRouteBean.ShipRoute> shipRouteAdapter;
    private ViewHolderAdapter<MyViewHolder, UpdateShipTypeBean.ShipType> shipTypeAdapter;
    private ViewHolderAdapter<MyViewHolder, String> cardLevelAdapter;
    private ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean.CityBean> cityAdapter;
    private ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean> areaAdapter;
    /**
     * Job type row picked inside this popup, or -1 when none is picked. It decides which sublist
     * lv_position shows, and it can differ from the job type already stored in the parent.
     */
    private int jobTypePosition;
    /**
     * Area row picked inside this popup, or -1 when none is picked; it decides which cities
     * lv_city shows.
     */
    private int areaPosition;
    /**
     * Tab of the panel opened last. It stays 0 until open is first called, and it is the panel
     * that the backdrop and the one-level row clicks close.
     */
    private int tabPosition;

    public PopupFragment() {
        // One slot per tab, so open, dismiss and update only accept tab indexes 0..6.
        popupView = new View[7];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_popup;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        // initData must run before initView, which attaches the adapters it builds, and initView
        // before initListener, which needs the views that initView finds.
        super.created(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // -1 marks that no job type and no area have been picked yet.
        jobTypePosition = -1;
        areaPosition = -1;
        // Job type rows are highlighted from this fragment's own jobTypePosition, not from the
        // parent, so the highlight follows clicks before any filter is applied.
        positionTypeAdapter = new ViewHolderAdapter<MyViewHolder, UpdatePositionBean.Position>(getContext(),
                AppConfig.getAppConfig().getPositionTypePop()) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position).n);
                if (position == jobTypePosition) {
                    tv.setSelected(true);
                    // The picked row also gets the color_f0f0f0 background instead of color_fff,
                    // so the parent row stays marked while its sublist is browsed.
                    tv.setBackgroundResource(R.color.color_f0f0f0);
                } else {
                    tv.setSelected(false);
                    tv.setBackgroundResource(R.color.color_fff);
                }
            }
        };

        //地区
        areaAdapter = new ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean>(getContext(),
                AppConfig.getAppConfig().getAreaPop()) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position).n);
                if (position == areaPosition) {
                    tv.setSelected(true);
                    tv.setBackgroundResource(R.color.color_f0f0f0);
                } else {
                    tv.setSelected(false);
                    tv.setBackgroundResource(R.color.color_fff);
                }
            }
        };

        // Both indexes were just reset to -1, so the position and city lists start empty;
        // clickJobType and clickArea fill them later.
        ArrayList<UpdatePositionBean.Position.Pos> poss;
        if (jobTypePosition < 0) poss = new ArrayList<>();
        else poss = new ArrayList<>(positionTypeAdapter.getItem(jobTypePosition).poss);

        ArrayList<UpdateAreaBean.AreaBean.CityBean> cityBeans;
        if (areaPosition < 0) cityBeans = new ArrayList<>();
        else cityBeans = new ArrayList<>(areaAdapter.getItem(areaPosition).citys);
//        职位
        positionAdapter = new ViewHolderAdapter<MyViewHolder, UpdatePositionBean.Position.Pos>(getContext(), poss) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position).n);
                // A row counts as chosen only when its index matches slot 0 and the job type on
                // show matches slot 7. For example, a stored position 2 under type 1 highlights
                // row 2 only while jobTypePosition is 1, not row 2 of type 3.
                if (position >= 0 && position == crewOrCompanyFragment.popupContentPosition[0] && jobTypePosition == crewOrCompanyFragment.popupContentPosition[7]) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        };

        //        航线
        shipRouteAdapter = new ViewHolderAdapter<MyViewHolder, UpdateShipRouteBean.ShipRoute>(getContext(),
                AppConfig.getAppConfig().getShipRoutePop()) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position).n);
                // Highlight follows slot 1 of the parent's array; row 0 is never marked because
                // the test is position > 0.
                if (position > 0 && position == crewOrCompanyFragment.popupContentPosition[1]) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        };
//        船型
        shipTypeAdapter = new ViewHolderAdapter<MyViewHolder, UpdateShipTypeBean.ShipType>(getContext(),
                AppConfig.getAppConfig().getShipTypePop()) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position).n);
                // Same rule as the ship route list, using slot 4; row 0 is never marked.
                if (position > 0 && position == crewOrCompanyFragment.popupContentPosition[4]) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        };

//        薪资
        salaryAdapter = new ViewHolderAdapter<MyViewHolder, String>(getContext(),
                AppConfig.getAppConfig().getSalaryPop()) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position));
                // Salary highlight uses slot 6, again skipping row 0.
                if (position > 0 && position == crewOrCompanyFragment.popupContentPosition[6]) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        };


//                工作年限
        workYearAdapter =
                new ViewHolderAdapter<MyViewHolder, String>(getContext(), AppConfig.getAppConfig().getWorkYearPop()) {
                    @Override
                    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                        return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
                    }

                    @Override
                    public void onBindViewHolder(final MyViewHolder holder, int position) {
                        final TextView tv = holder.tv;
                        tv.setText(getItem(position));
                        // Work year highlight uses slot 5, again skipping row 0.
                        if (position > 0 && position == crewOrCompanyFragment.popupContentPosition[5]) {
                            tv.setSelected(true);
                        } else {
                            tv.setSelected(false);
                        }
                    }
                };
        cardLevelAdapter = new ViewHolderAdapter<MyViewHolder, String>(getContext(),
                AppConfig.getAppConfig().getCardLevelPop()) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position));
                // Card level highlight uses slot 2, again skipping row 0.
                if (position > 0 && position == crewOrCompanyFragment.popupContentPosition[2]) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        };


//        城市
        cityAdapter = new ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean.CityBean>(getContext(), cityBeans) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((LinearLayout) inflate(R.layout.item_popup, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, int position) {
                final TextView tv = holder.tv;
                tv.setText(getItem(position).n);
                // Same two-part check as the position list: slot 3 holds the city and slot 8 holds
                // the area it belongs to.
                if (position >= 0 && position == crewOrCompanyFragment.popupContentPosition[3]
                        && areaPosition == crewOrCompanyFragment.popupContentPosition[8]) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        };
    }

    private void initListener() {
        // A single item listener serves all nine lists and tells them apart by the parent view
        // they pass in.
        viewDark.setOnClickListener(mClickListener);
        popup_work_year.setOnItemClickListener(mItemClickListener);
        popup_ship_route.setOnItemClickListener(mItemClickListener);
        popup_ship_type.setOnItemClickListener(mItemClickListener);
        popup_salary.setOnItemClickListener(mItemClickListener);
        popup_card_level.setOnItemClickListener(mItemClickListener);


        lv_position_type.setOnItemClickListener(mItemClickListener);
        lv_position.setOnItemClickListener(mItemClickListener);
        lv_city.setOnItemClickListener(mItemClickListener);
        lv_area.setOnItemClickListener(mItemClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the dark backdrop is wired to this listener; tapping it closes the open panel
            // without changing any filter.
            switch (v.getId()) {
                case R.id.view_dark:
                    dismiss(tabPosition);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Job type and area clicks return early so the panel stays open for the second level.
            // Every other list falls through to dismiss, even when the clicked row was already the
            // chosen one.
            if (parent == lv_position_type) {
                clickJobType(position);
                return;
            } else if (parent == lv_position) {
                clickPosition(position);
            } else if (parent == popup_ship_route) {
                clickShipRoute(position);
            } else if (parent == popup_card_level) {
                clickCardLevel(position);
            } else if (parent == lv_city) {
                clickCity(position);
            } else if (parent == popup_ship_type) {
                clickShipType(position);
            } else if (parent == popup_work_year) {
                clickWorkYear(position);
            } else if (parent == popup_salary) {
                clickSalary(position);
            } else if (parent == lv_area) {
                clickArea(position);
                return;
            }
            dismiss(tabPosition);
        }
    };

    //点击工种
    private void clickJobType(int position) {
        // Re-clicking the current job type does nothing. Otherwise the position list is refilled
        // with that type's poss, and both adapters redraw so the highlight moves.
        if (position != jobTypePosition) {
            jobTypePosition = position;
            positionAdapter.getDatas().clear();
            positionAdapter.getDatas().addAll(positionTypeAdapter.getItem(position).poss);
            positionAdapter.notifyDataSetChanged();
            positionTypeAdapter.notifyDataSetChanged();
        }
    }

    //点击工种下职位
    private void clickPosition(int position) {
        // Acts only when the row or its job type differs from what the parent holds, so choosing
        // the same position twice starts no new search.
        if (position != crewOrCompanyFragment.popupContentPosition[0] || jobTypePosition != crewOrCompanyFragment.popupContentPosition[7]) {
            // The parent setter runs before notifyDataSetChanged, so the rebind reads
            // popupContentPosition after the setter has run.
            crewOrCompanyFragment.setJobCbWithPosition(jobTypePosition, position);
            positionAdapter.notifyDataSetChanged();//通知刷新
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击航线
    private void clickShipRoute(int position) {
        // Single-level filters share one pattern: skip when the index is unchanged, otherwise hand
        // it to the parent, redraw, and search again.
        if (position != crewOrCompanyFragment.popupContentPosition[1]) {
            crewOrCompanyFragment.setShipRouteCbWithPosition(position);
            shipRouteAdapter.notifyDataSetChanged();
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击证书级别
    private void clickCardLevel(int position) {
        // Same pattern, for slot 2.
        if (position != crewOrCompanyFragment.popupContentPosition[2]) {
            crewOrCompanyFragment.setCardLevelCbWithPosition(position);
            cardLevelAdapter.notifyDataSetChanged();
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击城市
    private void clickCity(int position) {
        // The city index is compared together with areaPosition, because the same city index
        // inside another area is a different choice.
        if (position != crewOrCompanyFragment.popupContentPosition[3] || areaPosition != crewOrCompanyFragment.popupContentPosition[8]) {
            crewOrCompanyFragment.setCityCbWithPosition(areaPosition, position);
            cityAdapter.notifyDataSetChanged();
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击船型
    private void clickShipType(int position) {
        // Same pattern, for slot 4.
        if (position != crewOrCompanyFragment.popupContentPosition[4]) {
            crewOrCompanyFragment.setShipTypeWithPosition(position);
            shipTypeAdapter.notifyDataSetChanged();
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击年资
    private void clickWorkYear(int position) {
        // Same pattern, for slot 5.
        if (position != crewOrCompanyFragment.popupContentPosition[5]) {
            crewOrCompanyFragment.setWorkYearWithPosition(position);
            workYearAdapter.notifyDataSetChanged();
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击薪资
    private void clickSalary(int position) {
        // Same pattern, for slot 6.
        if (position != crewOrCompanyFragment.popupContentPosition[6]) {
            crewOrCompanyFragment.setSalaryWithPosition(position);
            salaryAdapter.notifyDataSetChanged();
            crewOrCompanyFragment.startSearch(null);
        }
    }

    //点击 地区
    private void clickArea(int position) {
        // Mirrors clickJobType: it refills the city list from the chosen area's citys and redraws
        // both lists, and it does nothing when the same area is clicked again.
        if (position != areaPosition) {
            areaPosition = position;
            cityAdapter.getDatas().clear();
            cityAdapter.getDatas().addAll(areaAdapter.getItem(position).citys);
            areaAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row holder for item_popup; that layout must contain a TextView with id tv, which every
     * adapter writes its label into.
     */
    class MyViewHolder extends ViewHolderAdapter.ViewHolder {
        LinearLayout view;
        TextView tv;

        public MyViewHolder(LinearLayout view) {
            super(view);
            this.view = view;
            tv = (TextView) view.findViewById(R.id.tv);
        }
    }

    /**
     * Fills popupView for each tab and attaches the adapters built in initData. Slots 0 and 3 hold
     * container views, so their inner lists lv_position_type, lv_position, lv_area and lv_city are
     * looked up separately.
     */
    private void initView() {
        llFragment = (LinearLayout) rootView.findViewById(R.id.fragment_popup_type_ll);
        popupView[0] = rootView.findViewById(R.id.popup_position);
        popup_ship_route = (GridView) rootView.findViewById(R.id.popup_ship_route);
        popupView[1] = popup_ship_route;
        popup_card_level = (GridView) rootView.findViewById(R.id.popup_card_level);
        popupView[2] = popup_card_level;
        popupView[3] = rootView.findViewById(R.id.popup_area);
        popup_ship_type = (GridView) rootView.findViewById(R.id.popup_ship_type);
        popupView[4] = popup_ship_type;
        popup_work_year = (ListView) rootView.findViewById(R.id.popup_work_year);
        popupView[5] = popup_work_year;
        popup_salary = (GridView) rootView.findViewById(R.id.popup_salary);
        popupView[6] = popup_salary;
        viewDark = rootView.findViewById(R.id.view_dark);
        lv_position_type = (ListView) rootView.findViewById(R.id.lv_position_type);
        lv_position = (ListView) rootView.findViewById(R.id.lv_position);
        lv_area = (ListView) rootView.findViewById(R.id.lv_area);
        lv_city = (ListView) rootView.findViewById(R.id.lv_city);

        popup_salary.setAdapter(salaryAdapter);
        popup_work_year.setAdapter(workYearAdapter);
        popup_ship_route.setAdapter(shipRouteAdapter);
        popup_ship_type.setAdapter(shipTypeAdapter);
        popup_card_level.setAdapter(cardLevelAdapter);

        lv_position_type.setAdapter(positionTypeAdapter);
        lv_position.setAdapter(positionAdapter);
        lv_area.setAdapter(areaAdapter);
        lv_city.setAdapter(cityAdapter);
    }


    /**
     * popup关闭
     */
    public void dismiss(int position) {
        // position must be 0..6. It also clears the parent's isShow and cbArray entries for that
        // tab, so the tab's checkbox is unticked.
        popupView[position].setVisibility(View.GONE);
        llFragment.setVisibility(View.GONE);
        crewOrCompanyFragment.isShow[position] = false;
        crewOrCompanyFragment.cbArray[position].setChecked(false);
    }

    /**
     * popup更新
     */
    public void update(int position) {
        // Closes the current tab's panel and parent state but leaves llFragment visible, then open
        // shows the new tab.
        crewOrCompanyFragment.isShow[tabPosition] = false;
        crewOrCompanyFragment.cbArray[tabPosition].setChecked(false);
        popupView[tabPosition].setVisibility(View.GONE);
        open(position);
    }

    /**
     * popup打开
     */
    public void open(int position) {
        // Records the tab so that a later dismiss(tabPosition) or update acts on this panel.
        tabPosition = position;
        popupView[position].setVisibility(View.VISIBLE);
        llFragment.setVisibility(View.VISIBLE);
        crewOrCompanyFragment.isShow[position] = true;
        crewOrCompanyFragment.cbArray[position].setChecked(true);
    }


    /**
     * Must be called before the panels are drawn or open is called.
     */
    public void setCrewOrCompanyFragment(CrewOrCompanyFragment crewOrCompanyFragment) {
        this.crewOrCompanyFragment = crewOrCompanyFragment;
    }
}
