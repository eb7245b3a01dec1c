/*
 * Shows a grid of job positions grouped under sticky headers, all read from the positions list in
 * AppConfig, and returns the tapped position's code. The inner adapter flattens the groups for the
 * grid. Each group becomes one header. The grid's flat item index is mapped back to a group and an
 * index within that group, and that pair is passed to AppConfig.getPositionCodeForIndex. Every
 * exit sets RESULT_OK with a "key" extra, and the close button and the back key send an empty
 * string in place of a code.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.ui.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.evrero.hhej.ui.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

/**
 * 描述：岗位选择页面
 */

public class ChoicePositionActivity extends BaseAppCompatActivity {

    /**
     * Set in created before the adapter is built, because the adapter's getView and getHeaderView
     * inflate their rows through it.
     */
    private LayoutInflater mInflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chioce_position;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        mInflater = LayoutInflater.from(this);
        StickyGridHeadersGridView jobGv = (StickyGridHeadersGridView) findViewById(R.id.gv_select_job);
        jobGv.setAdapter(new MyStickyGridHeadersBaseAdapter());

        findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToResults("");
            }
        });

    }

    /**
     * Consumes the back key so that leaving this way still sets a result with an empty code,
     * instead of running the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToResults("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sets RESULT_OK even when nothing was chosen, so the caller tells a cancel apart by the empty
     * code.
     */
    private void backToResults(String code) {
        setResult(RESULT_OK, new Intent().putExtra("key", code));
        finishActivity();
    }

    /**
     * Adapter over the global position groups: each group is one header, and the entries in its
     * poss list are the items beneath it.
     */
    class MyStickyGridHeadersBaseAdapter implements StickyGridHeadersBaseAdapter {

        /**
         * Holds the list from AppConfig itself, not a copy, and takes it once when the adapter is
         * built.
         */
        private List<UpdatePositionBean.Position> positions = AppConfig.getAppConfig().positions.positions;

        public MyStickyGridHeadersBaseAdapter() {
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemViewHolder ivh = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_rl_chiose_job, parent, false);
                ivh = new ItemViewHolder();
                ivh.tvItem = (TextView) convertView.findViewById(R.id.tv_position);
                convertView.setTag(ivh);
            } else {
                ivh = (ItemViewHolder) convertView.getTag();
            }

            // Walks the groups, subtracting each group's size, until the remainder fits inside one
            // group. With group sizes 3, 2 and 4, flat index 4 becomes 1 after group 0, and 1 < 2
            // stops the walk at group 1, item 1. A group with no items is skipped, and the walk
            // relies on position being below getCount.
            int tempPosition = position;
            int tempGroup = 0;
            //确定group
            while(tempPosition >= positions.get(tempGroup).poss.size()) {
                tempPosition -= positions.get(tempGroup).poss.size();
                tempGroup++;
            }

            ivh.tvItem.setText(positions.get(tempGroup).poss.get(tempPosition).n);
            // Copied into final locals so that the click listener captures the resolved group and
            // index.
            final int finalGroup = tempGroup;
            final int finalPosition = tempPosition;
            ivh.tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToResults(AppConfig.getAppConfig().getPositionCodeForIndex(finalGroup, finalPosition));
                }
            });

            return convertView;
        }


        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Items report as disabled, so the grid's own item selection is not used, and taps are
         * handled by the listener set on each item's TextView in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * No observers are kept, so the grid is not told of later changes to the position list.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Here position is a header index, and the header shows that group's name n.
         */
        @Override
        public View getHeaderView(final int position, View convertView, ViewGroup parent) {
            TabViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_textview_gridview_header, parent, false);
                holder = new TabViewHolder();
                holder.tvTab = (TextView) convertView.findViewById(R.id.tv);

                convertView.setTag(holder);
            } else {
                holder = (TabViewHolder) convertView.getTag();
            }
            holder.tvTab.setText(positions.get(position).n);
            return convertView;
        }

        @Override
        public int getNumHeaders() {
            return positions.size();
        }

        /**
         * Item ids and item objects go unused, because the click listeners built in getView carry
         * the group and index instead.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Sum of every group's size, for example 3 + 2 + 4 = 9 for the groups in getView, which is
         * the range of flat positions the grid asks for.
         */
        @Override
        public int getCount() {
            int count = 0;
            for (int i = 0; i < positions.size(); i++) {
                count += positions.get(i).poss.size();
            }

            return count;
        }

        @Override
        public int getCountForHeader(int header) {
            return positions.get(header).poss.size();
        }

        class TabViewHolder {
            TextView tvTab;
        }

        class ItemViewHolder {
            TextView tvItem;
        }
    }

}
