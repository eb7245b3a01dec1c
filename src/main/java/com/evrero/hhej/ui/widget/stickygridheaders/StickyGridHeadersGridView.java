/*
 * Wraps a StickyGridHeadersBaseAdapter in SectionAdapter, which lays the sections out as one flat
 * list of grid cells. Each section is a header cell padded by blank fillers to the end of its row,
 * followed by the section's items, padded again. The cell list depends on the column count, so
 * onMeasure rebuilds it whenever the measured count differs from the one it was built with. A
 * change in the delegate's data also triggers a rebuild.
 */
package com.evrero.hhej.ui.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that, given a StickyGridHeadersBaseAdapter, starts each section on a new row with its header
 * view; other adapters are shown as they are.
 */
public class StickyGridHeadersGridView extends GridView {

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        // Compares with Math.max(1, ...) the same way build counts columns, so a count below 1
        // matches a build done with one column. After a rebuild, notifyDataSetChanged makes the
        // grid fetch the new cells.
        if (adapter instanceof SectionAdapter
                && ((SectionAdapter) adapter).mColumns != Math.max(1, getNumColumns())) {
            ((SectionAdapter) adapter).build();
            ((SectionAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersBaseAdapter) {
            // Only adapters of this type are wrapped, and others pass straight through. getAdapter
            // then returns the wrapper, not the caller's adapter.
            adapter = new SectionAdapter((StickyGridHeadersBaseAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    private class SectionAdapter extends BaseAdapter {
        /**
         * Both markers are negative, so any cell value of 0 or more is a delegate item position.
         */
        private static final int HEADER = -1;
        private static final int FILLER = -2;
        private final StickyGridHeadersBaseAdapter mDelegate;
        /** For each cell: an item position of the delegate, HEADER - header index encoded in mHeaders, or FILLER. */
        private final List<Integer> mCells = new ArrayList<>();
        /**
         * Runs parallel to mCells with the same length: the header index for header and item
         * cells, and -1 for fillers.
         */
        private final List<Integer> mHeaders = new ArrayList<>();
        private int mColumns;

        SectionAdapter(StickyGridHeadersBaseAdapter delegate) {
            mDelegate = delegate;
            // Any change the delegate announces rebuilds the cells and passes the change on to the
            // grid.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                    notifyDataSetChanged();
                }
            });
            // Built with the column count known at construction; onMeasure rebuilds if the
            // measured count differs.
            build();
        }

        private void build() {
            mCells.clear();
            mHeaders.clear();
            int columns = Math.max(1, getNumColumns());
            mColumns = columns;
            // Items are numbered across sections, so after a section of 4 the next section's first
            // item is delegate position 4.
            int item = 0;
            for (int h = 0; h < mDelegate.getNumHeaders(); h++) {
                mCells.add(HEADER);
                mHeaders.add(h);
                // With 3 columns, a header plus sections of 4 and 2 items give H F F, 0 1 2, 3 F
                // F, H F F, 4 5 F, which is 15 cells.
                fillRow(columns);
                int count = mDelegate.getCountForHeader(h);
                for (int i = 0; i < count; i++) {
                    mCells.add(item++);
                    mHeaders.add(h);
                }
                fillRow(columns);
            }
        }

        private void fillRow(int columns) {
            // Does nothing when the row is already full; 7 cells in 3 columns get 2 fillers.
            while (mCells.size() % columns != 0) {
                mCells.add(FILLER);
                mHeaders.add(-1);
            }
        }

        @Override
        public int getCount() {
            return mCells.size();
        }

        @Override
        public Object getItem(int position) {
            int cell = mCells.get(position);
            // Headers and fillers have no item, so they return null.
            return cell >= 0 ? mDelegate.getItem(cell) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers and fillers cannot be clicked or selected.
            return mCells.get(position) >= 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            int cell = mCells.get(position);
            // Types 0 for items, 1 for headers and 2 for fillers match getViewTypeCount's 3, so a
            // recycled convertView is always of the same kind.
            return cell >= 0 ? 0 : cell == HEADER ? 1 : 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cell = mCells.get(position);
            if (cell == HEADER) {
                return mDelegate.getHeaderView(mHeaders.get(position), convertView, parent);
            }
            if (cell == FILLER) {
                // A filler reuses its recycled blank view, or else gets a new empty View.
                return convertView != null ? convertView : new View(parent.getContext());
            }
            return mDelegate.getView(cell, convertView, parent);
        }
    }
}
