/*
 * Binds a recommended-company row: logo, name, short city name, a row of star icons and one
 * coloured HTML line about hot positions. The star count and posCnt come as strings and are parsed
 * on each bind. posCnt decides which of two message layouts is built, or whether neither is.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;
import com.evrero.hhej.http.bean.RecommendCorpBean;
import com.evrero.hhej.ui.viewholder.RecommendCorpViewHolder;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

/**
 * 招聘信息--推荐企业列表适配器
 * */
public class RecommendCorpAdapter extends ViewHolderAdapter<RecommendCorpViewHolder,RecommendCorpBean> {

    public RecommendCorpAdapter(Context context, List<RecommendCorpBean> datas) {
        super(context, datas);
    }

    @Override
    public RecommendCorpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendCorpViewHolder(inflate(R.layout.item_recommend,parent));
    }

    @Override
    public void onBindViewHolder(RecommendCorpViewHolder holder, int position) {
        RecommendCorpBean recommendCorpBean = getItem(position);
        String corpName = recommendCorpBean.name;
        String logo = recommendCorpBean.logo;
        String addr = recommendCorpBean.addr;
        String posCnt = recommendCorpBean.posCnt;
        List<JobBean> hotJobs = recommendCorpBean.hotJobs;
        // Integer.valueOf throws NumberFormatException when star is null or not integer text.
        // posCnt is parsed the same way further down.
        int star = Integer.valueOf(recommendCorpBean.star);

        // 加载图片
        ImageLoaderUtils.putRecommendSquareImageView(logo, holder.iv_photo);
        holder.tv_name.setText(corpName);
        holder.tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(addr));

        // Old stars are removed before new ones are added, so a recycled row does not gain extra
        // icons.
        holder.container.removeAllViews();
        // A rating of zero is shown as three stars. For example, "0" inflates 3 item_star views,
        // "5" inflates 5 and a negative value inflates none.
        if (star == 0){ star = 3; }
        for (int i=0; i<star; i++){
            View v = inflate(R.layout.item_star);
            holder.container.addView(v);
        }



        // Each hot job adds its short position name plus a space. Two jobs "A" and "B" give "A B
        // ", and no jobs leave an empty string.
        String info = "";
        if (hotJobs != null && hotJobs.size()>0){
            for (JobBean hotJob : hotJobs){
                info += AppConfig.getAppConfig().getShotPositionForMapKey(hotJob.position) + " ";
            }
        }

        String title_1 = "热招职位：";
        String title_2 = "等";
        String title_3 = "个职位正在热招";
        Spanned text = null;
        // For 1 or 2 positions the line is a grey "热招职位：" followed by the blue list. For more than
        // 2 it is the blue list, grey "等", the count in blue, then the grey suffix. For 0 or less,
        // text stays null.
        int posCntInt = Integer.valueOf(posCnt);
        if (posCntInt <= 2 && posCntInt > 0){
            text = Html.fromHtml("<font color=#757575>"+title_1+"</font>" + "<font color=#02b4fe>"+info+"</font>");
        }else if (posCntInt > 2){
            text = Html.fromHtml("<font color=#02b4fe>"+info+"</font>" +
                    "<font color=#757575>"+title_2+"</font>"+
                    "<font color=#02b4fe>"+posCnt+"</font>"+
                    "<font color=#757575>"+title_3+"</font>");
        }
        // text may be null here when posCnt is 0 or negative.
        UIHelper.setTextView(holder.tv_info ,text);
    }
}
