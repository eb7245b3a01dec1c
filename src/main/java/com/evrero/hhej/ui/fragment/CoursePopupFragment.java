/*
 * Hosts three filter panels: a default-order list, a course-type list and a tag-based screen
 * panel, shown one at a time above a dark backdrop. The host activity must implement
 * OnPopupFragmentListener. onAttach stores the host, and every selection and every open or close
 * is reported back to it. open, update and dismiss show and hide the panel at tab index 0 to 2 in
 * popupView, while tabPosition remembers which panel is open. Tapping the backdrop, choosing a
 * list item or pressing the apply button closes the current panel.
 */
package com.evrero.hhej.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.multidex.MultiDex;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.ui.adapter.ScreenAdapter;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class CoursePopupFragment extends BaseFragment {

    private ListView popup_default, popup_type;
    private LinearLayout popup_screen;
    private View viewDark;
    private ScreenAdapter defaultAdapter;
    private TagFlowLayout flowlayout_course_content, flowlayout_open_class_time, flowlayout_price;
    private int tabPosition;
    private LinearLayout llFragment;
    /**
     * Indexed by tab: 0 is the default list, 1 the type list and 2 the screen panel. A position
     * outside 0 to 2 throws ArrayIndexOutOfBoundsException in open, update or dismiss.
     */
    private View[] popupView = new View[3];
    private ScreenAdapter typeAdapter;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach;
     * initData and every handler call it directly.
     */
    private OnPopupFragmentListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_popup;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The order matters. initData builds the adapters that initView sets on the lists, and
        // initView finds the views that initListener attaches listeners to.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The host listener goes to both adapters. The type list's items come from the host
        // through getCourseTypePop, while the default list uses the fixed
        // GlobalConsts.DEFAULT_CONTENT.
        defaultAdapter = new ScreenAdapter(getContext(), GlobalConsts.DEFAULT_CONTENT, mListener, 0);
        typeAdapter = new ScreenAdapter(getContext(), mListener.getCourseTypePop(), mListener, 1);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_dark:
                    // A backdrop tap closes the panel without filtering, while the apply button
                    // calls startScreen first and then closes.
                    dismiss(tabPosition);
                    break;
                case R.id.btn_apple:
                    clickScreen();
                    dismiss(tabPosition);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A list pick applies at once: the host records the position, the adapter redraws so
            // its check marks update, startScreen runs, and then the panel closes.
            if (parent == popup_default) {
                clickDefault(position);
            } else if (parent == popup_type) {
                clickJobType(position);
            }
            dismiss(tabPosition);
        }
    };

    private void initListener() {
        viewDark.setOnClickListener(mClickListener);
        UIHelper.find(rootView, R.id.btn_apple).setOnClickListener(mClickListener);
        // popup_screen's id matches neither case in mClickListener, so a tap on the panel itself
        // closes nothing.
        popup_screen.setOnClickListener(mClickListener);
        popup_default.setOnItemClickListener(mItemClickListener);
        popup_type.setOnItemClickListener(mItemClickListener);
        flowlayout_open_class_time.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first element of the selected set is reported, so these two groups are
                // read as single choice; an empty set reports -1.
                if (selectPosSet.size() > 0) {
                    mListener.setOpenClassTimePosition((Integer) selectPosSet.toArray()[0]);
                } else {
                    mListener.setOpenClassTimePosition(-1);
                }
            }
        });
        flowlayout_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    mListener.setPricePosition((Integer) selectPosSet.toArray()[0]);
                } else {
                    mListener.setPricePosition(-1);
                }
            }
        });
        flowlayout_course_content.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Course content passes the whole set to the host, so several tags can be chosen
                // together.
                mListener.setCourseContent(selectPosSet);
            }
        });
        MultiDex.install(getContext());
    }

    private void initView() {
        // Each tag adapter inflates item_course_popup_1 without attaching it and returns a new
        // TextView per label; the three adapters differ only in their data source.
        final LayoutInflater mInflater = LayoutInflater.from(getActivity());
        llFragment = (LinearLayout) rootView.findViewById(R.id.fragment_popup_type_ll);
        popupView[0] = popup_default = (ListView) UIHelper.find(rootView, R.id.popup_default);
        popupView[1] = popup_type = (ListView) UIHelper.find(rootView, R.id.popup_type);
        popupView[2] = popup_screen = (LinearLayout) UIHelper.find(rootView, R.id.popup_screen);
        viewDark = UIHelper.find(rootView, R.id.view_dark);
        flowlayout_open_class_time = (TagFlowLayout) UIHelper.find(rootView, R.id.flowlayout_open_class_time);
        flowlayout_price = (TagFlowLayout) UIHelper.find(rootView, R.id.flowlayout_price);
        flowlayout_course_content = (TagFlowLayout) UIHelper.find(rootView, R.id.flowlayout_course_content);

        flowlayout_open_class_time.setAdapter(new TagAdapter<String>(GlobalConsts.OPEN_CLASS_CONTENT) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_course_popup_1, flowlayout_open_class_time, false);
                tv.setText(s);
                return tv;

            }
        });

        flowlayout_price.setAdapter(new TagAdapter<String>(GlobalConsts.COURSE_PRICE_CONTENT) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_course_popup_1, flowlayout_price, false);
                tv.setText(s);
                return tv;

            }
        });
        flowlayout_course_content.setAdapter(new TagAdapter<String>(GlobalConsts.COURSE_CONTENT) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_course_popup_1, flowlayout_course_content, false);
                tv.setText(s);
                return tv;

            }
        });

        popup_default.setAdapter(defaultAdapter);
        popup_type.setAdapter(typeAdapter);
    }

    private void clickScreen() {
        mListener.startScreen();
    }

    private void clickDefault(int position) {
        mListener.setDefaultCbWithPosition(position);
        defaultAdapter.notifyDataSetChanged();
        mListener.startScreen();
    }

    private void clickJobType(int position) {
        mListener.setTypeCbWithPosition(position);
        typeAdapter.notifyDataSetChanged();
        mListener.startScreen();
    }

    /**
     * Hides the panel at the given position and the whole container, but reports tabPosition to
     * the host; every caller here passes tabPosition, so both refer to the same tab.
     */
    public void dismiss(final int position) {
        popupView[position].setVisibility(View.GONE);
        llFragment.setVisibility(View.GONE);
        mListener.handPopup(tabPosition, false);
    }

    /**
     * Switches tabs: the host hears that the current tab has closed and its panel is hidden, then
     * open shows the new panel while the container stays visible.
     */
    public void update(final int position) {
        mListener.handPopup(tabPosition, false);
        popupView[tabPosition].setVisibility(View.GONE);
        open(position);
    }

    public void open(final int position) {
        // Stored first, because later dismiss and update calls read tabPosition to know which
        // panel to hide.
        tabPosition = position;
        popupView[position].setVisibility(View.VISIBLE);
        llFragment.setVisibility(View.VISIBLE);
        mListener.handPopup(position, true);
    }

    /**
     * Positions passed here are indices into the shown list or tag group. handPopup gets the tab
     * index, with true when a panel opens and false when it closes.
     */
    public interface OnPopupFragmentListener {
        int getPopupContentPosition(int tabPosition);

        void setDefaultCbWithPosition(int position);

        List<String> getCourseTypePop();

        void setCourseContent(Set<Integer> position);

        void setOpenClassTimePosition(int position);

        void setPricePosition(int position);

        void setTypeCbWithPosition(int position);

        void startScreen();

        void handPopup(int position, boolean isopen);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface only gets a log entry, and mListener stays null.
        if (context instanceof OnPopupFragmentListener) {
            mListener = (OnPopupFragmentListener) context;
        } else {
            LogUtil.e(context.toString() + " must implement OnPopupFragmentListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
