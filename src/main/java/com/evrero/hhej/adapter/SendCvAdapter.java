/*
 * Binds one received job application: applicant avatar, send time, applied position, processing
 * status and three résumé summary lines. Code values on the item become display names through
 * lookup maps held by the CacheMemory singleton. The land-job map is used for the position when
 * job_type is 2, and the general job map otherwise. Clicks on the position text and on cv_ll are
 * registered as child clicks, so the owning screen handles them through the adapter's child click
 * listener.
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.SendCvModel;
import com.evrero.hhej.util.StringUtils;

import java.util.List;

public class SendCvAdapter extends BaseQuickAdapter<SendCvModel.ListBean, BaseViewHolder> {

    public SendCvAdapter(int layoutResId, @Nullable List<SendCvModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendCvModel.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // The placeholder portrait shows until the avatar loads.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.seaman_head_portrait)
                .into(avatar);

        // The send time is followed by the "申请" suffix.
        helper.setText(R.id.update_time, String.format("%s 申请", item.getSendTime()));

        Spanny spanny;
        // A job_type of 2 looks up the job code in the land-job names. When the lookup is empty,
        // the "未填写" fallback is shown instead. The value is underlined, blue and bold.
        if (item.getJob_type() == 2) {
            spanny = new Spanny("申请职位：")
                    .append(!StringUtils.isEmpty(CacheMemory.getInstance().getLandjobCacheInfo().getCode2name().get(item.getJobEname())) ?
                                    CacheMemory.getInstance().getLandjobCacheInfo().getCode2name().get(item.getJobEname()) : "未填写",
                            new UnderlineSpan(),
                            new ForegroundColorSpan(Color.parseColor("#3473fe")),
                            new StyleSpan(Typeface.BOLD));
        } else {
            spanny = new Spanny("申请职位：").append(!StringUtils.isEmpty(CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getJobEname())) ?
                                    CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getJobEname()) : "未填写",
                            new UnderlineSpan(),
                            new ForegroundColorSpan(Color.parseColor("#3473fe")),
                            new StyleSpan(Typeface.BOLD));
        }
        TextView tv = helper.getView(R.id.position_tv);
        tv.setText(spanny);

        // Status codes 1 to 4 map to pending, processing, passed and not matched. Any other code
        // sets no text, so the view keeps whatever it showed before.
        if (item.getSendStatus() == 1) {
            helper.setText(R.id.status_tv, "待处理");
        } else if (item.getSendStatus() == 2) {
            helper.setText(R.id.status_tv, "正在处理");
        } else if (item.getSendStatus() == 3) {
            helper.setText(R.id.status_tv, "简历通过");
        } else if (item.getSendStatus() == 4) {
            helper.setText(R.id.status_tv, "简历不匹配");
        }

        // The line is built from the user name, the job name prefixed with "| " when present, and
        // the age. With an empty name, no job name and age 30, the result is "  | 30岁".
        helper.setText(R.id.cv_info1, String.format("%s %s | %d岁",
                StringUtils.isEmpty(item.getUserName()) ? "" : item.getUserName(),
                StringUtils.isEmpty(CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getJobEname())) ? "" : "| " + CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getJobEname()),
                item.getAge()));

        // The line holds the route name and then the certificate level prefixed with "| ". Either
        // part becomes empty when its lookup finds nothing.
        helper.setText(R.id.cv_info2, String.format("%s %s",
                StringUtils.isEmpty(CacheMemory.getInstance().getCertShipRoute().get(item.getCertShipRoute())) ? "" : CacheMemory.getInstance().getCertShipRoute().get(item.getCertShipRoute()),
                StringUtils.isEmpty(CacheMemory.getInstance().getCertLevel().get(item.getCertLevel())) ? "" : "| " + CacheMemory.getInstance().getCertLevel().get(item.getCertLevel())));


        // shipType holds comma-separated codes. Each name is appended with a leading comma, and
        // replaceFirst then removes the first comma. For example, codes "a,b" naming X and Y build
        // ",X,Y", which shows as "X,Y". An empty shipType leaves the text empty.
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(item.getShipType())) {
            String[] typeid = item.getShipType().split(",");
            for (int i = 0; i < typeid.length; i++) {
                sb.append("," + CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(typeid[i]));
            }
        }
        helper.setText(R.id.cv_info3, sb.toString().replaceFirst(",", ""));
        // Registers the views as child click targets, so taps on them reach the adapter's child
        // click listener instead of the row click.
        helper.addOnClickListener(R.id.position_tv);
        helper.addOnClickListener(R.id.cv_ll);
    }
}
