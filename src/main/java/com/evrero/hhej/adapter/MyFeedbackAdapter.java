/*
 * Binds a user's feedback entries into rows: the feedback text and creation time always show, and
 * a reply block with its own text and time appears only for entries that carry a reply.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.MyFeedbackBean;

import java.util.List;

public class MyFeedbackAdapter extends BaseQuickAdapter<MyFeedbackBean.ListBean, BaseViewHolder> {


    public MyFeedbackAdapter(int layoutResId, List<MyFeedbackBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFeedbackBean.ListBean item) {
        helper.setText(R.id.fb_content,item.getContent());
        helper.setText(R.id.fb_time,item.getCreated_at());
        // In BaseQuickAdapter, setGone(id, false) sets the view to GONE, so a null or empty reply
        // removes the block. The else branch must turn it back on, because a reused row may have
        // had it hidden.
        if (TextUtils.isEmpty(item.getReply())){
            helper.setGone(R.id.relpy_contain,false);
        }else {
            helper.setGone(R.id.relpy_contain,true);
            helper.setText(R.id.relpy_content,item.getReply());
            helper.setText(R.id.relpy_time,item.getReply_time());
        }

    }
}
