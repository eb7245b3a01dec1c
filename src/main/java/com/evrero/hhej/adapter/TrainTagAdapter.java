/*
 * Shows string tags, each followed by a separator line except the last. Binding is done in an
 * overridden onBindViewHolder on the adapter's own list, so convert is left empty.
 */
package com.evrero.hhej.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;

import java.util.ArrayList;
import java.util.List;

public class TrainTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> mydata=new ArrayList<>();
    public TrainTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // Holds the same list the base class was given.
        this.mydata=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tag_tx,mydata.get(position));
        // setGone with false hides the line; with 3 tags, positions 0 and 1 keep their separators
        // and position 2 hides its own.
        if (position==mydata.size()-1){
            holder.setGone(R.id.tag_line,false);
        }else{
            holder.setGone(R.id.tag_line,true);
        }
    }
}
