/*
 * Lists InvitationBean messages, each either an invitation or an interview notice, showing name,
 * photo, unread badge, date and tag. The message kind picks the date field, the content text and
 * the tag colour. setRead, handMessage and deleteMessage each find the first item whose id equals
 * the given id, change or remove it, and redraw. addAllDatas puts a new batch at the top after
 * removing existing items equal to its entries.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.personalInfo.InvitationBean;
import com.evrero.hhej.ui.viewholder.InvitationViewHolder;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.MDateUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InvitationAdapter extends ViewHolderAdapter<InvitationViewHolder, InvitationBean> {

    public InvitationAdapter(Context context, List<InvitationBean> objects) {
        super(context, objects);
    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvitationViewHolder(inflate(R.layout.item_invitation, parent));
    }

    @Override
    public void onBindViewHolder(InvitationViewHolder holder, int position) {
        InvitationBean item = getItem(position);
        // A null entry leaves the row's views as they were.
        if (item == null) {
            return;
        }
        String location = item.l;
        // With no image URL the photo view is cleared, so a recycled row does not keep the previous
        // image.
        if (!StringUtils.isEmpty(location)) {
            ImageLoaderUtils.putSquareImageView(location, holder.iv_photo);
        } else {
            // A load still running for the row's previous item would set its image later.
            Picasso.with(holder.iv_photo.getContext()).cancelRequest(holder.iv_photo);
            holder.iv_photo.setImageDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // read and unread rows.
        if (item.hasUnRead()) {
            holder.tv_unread.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unread.setVisibility(View.INVISIBLE);
        }
        holder.tv_name.setText(item.n);
        String handleType = item.a;
        if (item.isInvitationMessage()) {
            // content stays null, so invitation rows show no content text, which clears any text
            // left from a recycled interview row.
            String content = null;
            // Invitations take their date from jit and interview notices from iit, both formatted
            // with the same pattern.
            holder.tv_date.setText(MDateUtils.formatSimpleString(item.jit, "yyyy-MM-dd HH:mm:ss", 1));
            holder.tv_content.setText(content);
            holder.tv_tag.setText("邀请");
            holder.tv_tag.setBackgroundResource(R.drawable.shape_tv_bg_00c13f);
        } else {
            holder.tv_date.setText(MDateUtils.formatSimpleString(item.iit, "yyyy-MM-dd HH:mm:ss", 1));
            // Example: if the p key maps to a position name X, the content reads 向您发送了X的面试通知.
            holder.tv_content.setText(String.format("向您发送了%s的面试通知", AppConfig.getAppConfig().getPositionForMapKey(item.p)));
            holder.tv_tag.setText("面试");
            holder.tv_tag.setBackgroundResource(R.drawable.shape_tv_bg_f50);
        }
    }


    /**
     * Stops at the first id match; a redraw happens only when one is found.
     */
    public void setRead(String showId) {
        List<InvitationBean> datas = getDatas();
        for (InvitationBean data : datas) {
            if (data.id.equals(showId)) {
                data.read();
                notifyDataSetChanged();
                break;
            }
        }
    }



    /**
     * Passes type to the matching item's handle and redraws; nothing changes when no id matches.
     */
    public void handMessage(String showId, String type) {
        List<InvitationBean> datas = getDatas();
        for (InvitationBean data : datas) {
            if (data.id.equals(showId)) {
                data.handle(type);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Removes existing items equal to incoming ones, then inserts the whole batch at index 0,
     * keeping its order. No redraw happens here, so the view reflects the change only after
     * notifyDataSetChanged is called.
     */
    public void addAllDatas(List<InvitationBean> invitationList) {
        List<InvitationBean> datas = getDatas();
        for (int i = 0; i < invitationList.size(); i++) {
            InvitationBean invitation = invitationList.get(i);
            for (int j = 0; j < datas.size(); j++) {
                InvitationBean invitationBean = datas.get(j);
                if (invitationBean.equals(invitation)) {
                    datas.remove(invitationBean);
                }
            }
        }
        datas.addAll(0, invitationList);
    }

    public void deleteMessage(String showId) {
        List<InvitationBean> datas = getDatas();
        for (InvitationBean data : datas) {
            // The loop ends right after the removal, so the for-each iterator is never advanced
            // over the changed list.
            if (data.id.equals(showId)) {
                datas.remove(data);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
