/*
 * Shows company members with a square photo, name, short city name and their application and job
 * counts.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.CompanyInfo.CorpMemberBean;
import com.evrero.hhej.utils.ImageLoaderUtils;

import java.util.List;

public class CorpMemberAdapter extends ViewHolderAdapter<CorpMemberAdapter.CorpMemberViewHolder, CorpMemberBean> {

    public CorpMemberAdapter(Context context, List<CorpMemberBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public CorpMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CorpMemberViewHolder(inflate(R.layout.item_corp_member, parent));
    }

    @Override
    public void onBindViewHolder(CorpMemberViewHolder holder, int position) {
        CorpMemberBean data = getItem(position);
        String name = data.getN();
        String photo = data.getL();
        // The photo is loaded square, unlike the circular avatars used elsewhere.
        ImageLoaderUtils.putSquareImageView(photo, holder.iv_photo);
        holder.tv_name.setText(name);
        // The city field is a map key that AppConfig turns into a short city name.
        holder.tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(data.getC()));
        // The counts are appended to fixed prefixes. For example, a count of 3 shows "申请3".
        holder.tv_apply_count.setText("申请" + data.getAc());
        holder.tv_job_count.setText("职位" + data.getPc());
    }

    public static class CorpMemberViewHolder extends ViewHolder {

        /**
         * These field initializers run right after super(itemView) returns, before the rest of the
         * constructor body.
         */
        ImageView iv_photo = (ImageView) $(R.id.iv_photo);
        TextView tv_job_count = (TextView) $(R.id.tv_job_count);
        TextView tv_name = (TextView) $(R.id.tv_name);
        TextView tv_apply_count = (TextView) $(R.id.tv_apply_count);
        TextView tv_city = (TextView) $(R.id.tv_city);

        public CorpMemberViewHolder(View itemView) {
            super(itemView);
        }
    }
}
