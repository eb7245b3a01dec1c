/*
 * Fills the option list of a filter popup with one string per row. It asks the listener which
 * option is chosen for the filter column pos and marks the matching row as selected.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.ui.fragment.CoursePopupFragment;

import java.util.List;

/**
 * 筛选条的适配器
 */
public class ScreenAdapter extends ViewHolderAdapter<ScreenAdapter.ScreenHolder,String>{

    /**
     * The listener is asked on every bind, so a selection recorded between binds shows up when
     * rows are redrawn.
     */
    private CoursePopupFragment.OnPopupFragmentListener mListener;
    /**
     * pos is the column index passed to getPopupContentPosition; it is not a row index.
     */
    private int pos;

    public ScreenAdapter(Context context, List<String> datas , CoursePopupFragment.OnPopupFragmentListener mListener , int pos) {
        super(context, datas);
        this.mListener = mListener;
        this.pos = pos;
    }

    @Override
    public ScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenHolder(inflate(R.layout.item_course_popup,parent));
    }

    @Override
    public void onBindViewHolder(ScreenHolder holder, int position) {
        TextView tv = holder.tv;
        tv.setText(getItem(position));
        // Row 0 is never marked, even if the listener returns 0. If it returns 2, only the third
        // row is selected. The else branch clears a selection left on a recycled row.
        if (position > 0 && position == mListener.getPopupContentPosition(pos)){
            tv.setSelected(true);
        }else {
            tv.setSelected(false);
        }


    }

    class ScreenHolder extends ViewHolder{
        TextView tv;
        public ScreenHolder(View itemView) {
            super(itemView);
            tv = (TextView)itemView.findViewById(R.id.tv);
        }
    }
}
