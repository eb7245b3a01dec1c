/*
 * Binds one application message per row: an avatar, an unread badge, the sender name, a formatted
 * date, a line of text chosen by the message's handle code, and a tag. The handle code also
 * decides the tag text and colour. setRead, handMessage and deleteMessage look up the first row
 * whose id equals the given id, change it, redraw the list and stop. When no row matches, they do
 * nothing and do not redraw.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.CompanyInfo.ApplicationBean;
import com.evrero.hhej.ui.viewholder.ApplicationViewHolder;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.MDateUtils;
import com.evrero.hhej.utils.Tools;

import java.util.List;

public class ApplicationAdapter extends ViewHolderAdapter<ApplicationViewHolder, ApplicationBean> {

    public ApplicationAdapter(Context context, List<ApplicationBean> mDatas) {
        super(context, mDatas);
    }


    @Override
    public ApplicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplicationViewHolder(inflate(R.layout.item_application, parent));
    }

    @Override
    public void onBindViewHolder(ApplicationViewHolder holder, int position) {
        ApplicationBean message = getItem(position);
        String photo = message.f;
        String name = message.n;

        // With no photo URL, the row shows a text avatar: the name's first letter on a background
        // that GlobalConsts picks from that letter. Otherwise it shows the photo loaded as a
        // circle.
        if (StringUtils.isEmpty(photo)) {
            holder.iv_photo.setVisibility(View.GONE);
            holder.tv_photo.setVisibility(View.VISIBLE);
            String firstLetter = Tools.getFirstLetter(name);
            holder.tv_photo.setText(firstLetter);
            holder.tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(firstLetter));
        } else {
            holder.iv_photo.setVisibility(View.VISIBLE);
            holder.tv_photo.setVisibility(View.GONE);
            ImageLoaderUtils.putCircleImageView(photo, holder.iv_photo);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the row layout.
        if (message.hasUnRead()) {
            holder.tv_unread.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unread.setVisibility(View.INVISIBLE);
        }
        holder.tv_name.setText(message.n);
        holder.tv_date.setText(MDateUtils.formatSimpleString(message.at, "yyyy-MM-dd HH:mm:ss", 1));
        String content = "";
        // Codes "0" and "4" show which position was applied for, looked up from message.p through
        // AppConfig. Codes "1" to "3" show fixed texts. An empty or unknown code leaves the
        // content empty.
        String handleType = message.a;
        if (!StringUtils.isEmpty(handleType)) {
            switch (handleType) {
                case "0":
                case "4":
                    content = "申请了" + AppConfig.getAppConfig().getPositionForMapKey(message.p) + "职位";
                    break;
                case "1":
                    content = "您发送了船长面试通知";
                    break;
                case "2":
                    content = "您选择了职位已满";
                    break;
                case "3":
                    content = "您选择了不合适";
                    break;
            }
        }
        // Only code "1" gets the interview tag and its background. Every other code, including
        // empty, gets the apply tag.
        changeTag(holder.tv_tag, handleType);
        holder.tv_content.setText(content);
    }

    private void changeTag(TextView tv_tag, String handleType) {
        if ("1".equals(handleType)) {
            tv_tag.setText("面试");
            tv_tag.setBackgroundResource(R.drawable.shape_tv_bg_f50);
        } else {
            tv_tag.setText("申请");
            tv_tag.setBackgroundResource(R.drawable.shape_tv_bg_00c13f);
        }
    }

    public void setRead(String applyId) {
        List<ApplicationBean> datas = getDatas();
        for (ApplicationBean msg : datas) {
            if (msg.id.equals(applyId)) {
                // Only the first matching row is changed.
                msg.read();
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void handMessage(String applyId, String flgType) {
        List<ApplicationBean> datas = getDatas();
        for (ApplicationBean msg : datas) {
            if (msg.id.equals(applyId)) {
                // flgType is passed straight to the bean, and the row is redrawn from the bean's
                // new state.
                msg.handle(flgType);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void deleteMessage(String applyId) {
        List<ApplicationBean> datas = getDatas();
        for (ApplicationBean msg : datas) {
            if (msg.id.equals(applyId)) {
                // Removing inside the for-each is followed at once by break, so the iterator is
                // never advanced after the change. That avoids a ConcurrentModificationException.
                datas.remove(msg);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
