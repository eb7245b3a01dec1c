/*
 * Fills one member card per PersonalMemberBean. UIHelper sets the photo or name placeholder, age
 * with gender, name, mapped position, city and introduction. The card level appears only when
 * AppConfig classifies the position as CREW. The holder finds all of its views once, when it is
 * created.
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
import com.evrero.hhej.http.HttpRequestParams;
import com.evrero.hhej.http.bean.personalInfo.PersonalMemberBean;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

/**
 * 主页面开放我Adapter
 * */
public class PersonalMemberAdapter extends ViewHolderAdapter<PersonalMemberAdapter.PersonalMemberViewHolder,PersonalMemberBean> {
    public PersonalMemberAdapter(Context context, List<PersonalMemberBean> datas) {
        super(context, datas);
    }

    @Override
    public PersonalMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalMemberViewHolder(inflate(R.layout.item_personal_member,parent));
    }

    @Override
    public void onBindViewHolder(PersonalMemberViewHolder holder, int position) {
        // Every view is written on each bind, so a recycled card shows no value left over from a
        // previous member.
        PersonalMemberBean personalMemberBean = getItem(position);

        /** 个人头像 */
        UIHelper.setPersonalPhoto(holder.tv_photo, holder.iv_photo, personalMemberBean.getF() , personalMemberBean.getN());
        /** 年龄 */
        UIHelper.setPersonalAgeAndGender(holder.tv_age ,personalMemberBean.getBd() , personalMemberBean.getG());

        /** 姓名 */
        UIHelper.setTextView(holder.tv_name , personalMemberBean.getN());

        /** 职位 */
        UIHelper.setTextView(holder.tv_position , AppConfig.getAppConfig().getPositionForMapKey(personalMemberBean.getP()));

        /** 证书等级 */
        /**是否是船上人员,等级职位*/
        boolean isCrew = AppConfig.getAppConfig().getPositionType(personalMemberBean.getP()) == HttpRequestParams.JobType.CREW;
        // Crew members get the level with a leading slash, so a level named "A" shows as "/A"
        // right after the position. Non-crew members get an empty string, which clears a level
        // left by a recycled crew card.
        UIHelper.setTextView(holder.tv_card_level, isCrew ? String.format("/%s", AppConfig.getAppConfig().cardLevels.getNameNoRegular(personalMemberBean.getCt())) : "");

        /** 城市 */
        UIHelper.setTextView(holder.tv_city , AppConfig.getAppConfig().getShortCityForMapKey(personalMemberBean.getC()));

        /** 自我介绍 */
        UIHelper.setTextView(holder.tv_introduce , personalMemberBean.getI());

    }




    /**
     * Field initializers run after super(itemView) returns, in declaration order. Every view
     * lookup therefore happens once per holder, not on each bind. Both iv_photo and tv_photo are
     * passed to setPersonalPhoto.
     */
    public static class PersonalMemberViewHolder extends ViewHolder{

        /** 头像 */
        ImageView iv_photo = $(R.id.iv_photo);
        /** 头像 */
        TextView tv_photo = $(R.id.tv_photo);
        /** 姓名 */
        TextView tv_name = $(R.id.tv_name);
        /** 职位名称 */
        TextView tv_position = $(R.id.tv_position);
        /** 证书等级 */
        TextView tv_card_level = $(R.id.tv_card_level);
        /** 城市 */
        TextView tv_city = $(R.id.tv_city);
        /** 自我介绍 */
        TextView tv_introduce = $(R.id.tv_introduce);
        /** 年龄 */
        TextView tv_age = $(R.id.tv_age);

        /**
         * The item view comes from onCreateViewHolder, inflated from item_personal_member.
         */
        public PersonalMemberViewHolder(View itemView) {
            super(itemView);
        }
    }
}
