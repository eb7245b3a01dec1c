/*
 * Binds job-record rows from an optional userInfo: name, position label, avatar and, for crew
 * positions, a card-level suffix. When a listener is registered at bind time, tapping the row
 * reports the record's job id. A record without userInfo gets a placeholder "N" avatar and empty
 * texts.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.CompanyInfo.CorpUserJobRecodeBean;
import com.evrero.hhej.ui.viewholder.CorpJobRecordViewHolder;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.Tools;

import java.util.List;

public class CorpJobRecordAdapter extends ViewHolderAdapter<CorpJobRecordViewHolder, CorpUserJobRecodeBean.JobRecode> {


    private onItemChildClickListener listener;
    /**
     * The extra string passed to the three-argument constructor. It is kept here as well as passed
     * to the superclass.
     */
    private String str;

    public CorpJobRecordAdapter(Context context, List<CorpUserJobRecodeBean.JobRecode> mDatas) {
        super(context, mDatas);
    }

    public CorpJobRecordAdapter(Context context, List<CorpUserJobRecodeBean.JobRecode> mDatas, String str) {
        super(context, mDatas, str);
        this.str = str;
    }

    @Override
    public CorpJobRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CorpJobRecordViewHolder(inflate(R.layout.item_listview_cecruit_message, parent));
    }

    @Override
    public void onBindViewHolder(CorpJobRecordViewHolder holder, int position) {
        final CorpUserJobRecodeBean.JobRecode data = getItem(position);
        System.out.println("类型==============+" + str);
        CorpUserJobRecodeBean.JobRecode.UserInfo userInfo = data.userInfo;
        List<CorpUserJobRecodeBean.JobRecode.JobOperInfo> jobOperInfo = data.jobOperInfo;

        if (userInfo != null) {

            String name = userInfo.n;
            String fromInfo = userInfo.f;
            String positionKey = userInfo.p;
            String cardType = userInfo.ct;

            holder.tv_name.setText(name);
            // The raw position key goes through AppConfig's map. getPositionType uses the same key
            // to choose the card-level text.
            holder.tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(positionKey));

            // With no photo URL, the row shows the name's first letter on a background picked for
            // that letter. Otherwise it shows the photo loaded as a circle.
            if (StringUtils.isEmpty(fromInfo)) {
                String firstLetter = Tools.getFirstLetter(name);
                holder.iv_photo.setVisibility(View.GONE);
                holder.tv_photo.setVisibility(View.VISIBLE);
                holder.tv_photo.setText(firstLetter);
                holder.tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(firstLetter));
            } else {
                holder.iv_photo.setVisibility(View.VISIBLE);
                holder.tv_photo.setVisibility(View.GONE);
                ImageLoaderUtils.putCircleImageView(fromInfo, holder.iv_photo);
            }

            switch (AppConfig.getAppConfig().getPositionType(positionKey)) {
                case CREW:
                    // Crew positions append the card level after a slash. For example, a level
                    // named "Y" shows "/Y" next to the position.
                    holder.tv_card_level.setText("/" + AppConfig.getAppConfig().cardLevels.getNameNoRegular(cardType));
                    break;
                case OTHER:
                    holder.tv_card_level.setText("");
                    break;
            }

            // The click listener is set only when one is registered at bind time; rows without
            // userInfo have any old listener cleared.
            if (listener != null) {
                holder.ll_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The job id is read from the row's own record when the row is tapped.
                        listener.childClick(data.userInfo.jid);
                    }
                });
            }
        } else {
            holder.iv_photo.setVisibility(View.GONE);
            holder.tv_photo.setVisibility(View.VISIBLE);
            holder.tv_photo.setText("N");
            holder.tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg("N"));
            holder.tv_name.setText("");
            holder.tv_position.setText("");
            holder.tv_card_level.setText("");
            holder.ll_job.setOnClickListener(null);
        }
    }

    /**
     * Applies only to rows bound after this call, because setting the listener does not redraw the
     * list.
     */
    public void setOnItemChildClickListener(onItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface onItemChildClickListener {
        /**
         * Receives the jid of the tapped row's userInfo.
         */
        public void childClick(String jobId);
    }
}
