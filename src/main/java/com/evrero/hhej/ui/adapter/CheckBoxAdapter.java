/*
 * List of checkboxes. Each item's checked state is kept on its SelectBean and also tracked by
 * content string in selectDatas, which callers read through getSelectDatas.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.entity.SelectBean;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxAdapter extends ViewHolderAdapter<CheckBoxAdapter.CheckBoxHolder, SelectBean> {

    public CheckBoxAdapter(Context context, List<SelectBean> mDatas) {
        super(context, mDatas);
    }

    /**
     * Holds the content of each item the user ticks, in tick order. Unticking removes the first
     * equal string.
     */
    private ArrayList<String> selectDatas = new ArrayList<>();

    @Override
    public CheckBoxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckBoxHolder(inflate(R.layout.item_check_box, parent));
    }

    @Override
    public void onBindViewHolder(CheckBoxHolder holder, int position) {
        final SelectBean item = getItem(position);
        UIHelper.setTextView(holder.cb_content, item.getContent());
        // The old listener is detached before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous item's listener and wrongly add or remove content in
        // selectDatas.
        holder.cb_content.setOnCheckedChangeListener(null);
        holder.cb_content.setChecked(item.isCheck);
        holder.cb_content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isCheck = isChecked;
                if (isChecked) {
                    selectDatas.add(item.getContent());
                } else {
                    selectDatas.remove(item.getContent());
                }
            }
        });
    }

    public ArrayList<String> getSelectDatas() {
        // Returns the live list, not a copy, so later ticks show up in it until clear replaces it.
        return selectDatas;
    }

    /**
     * Resets the item flags and selectDatas, and redraws the rows. selectDatas is replaced, not
     * emptied, so a list already handed out (e.g. in a result Intent) keeps its entries.
     */
    public void clear() {
        List<SelectBean> datas = getDatas();
        for (SelectBean data : datas) {
            data.isCheck = false;
        }
        selectDatas = new ArrayList<>();
        notifyDataSetChanged();
    }

    class CheckBoxHolder extends ViewHolderAdapter.ViewHolder {

        CheckBox cb_content;

        public CheckBoxHolder(View itemView) {
            super(itemView);
            cb_content = (CheckBox) UIHelper.find(itemView, R.id.cb_content);
        }
    }
}
