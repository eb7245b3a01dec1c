/*
 * Renders one job-record row for a personal profile page. onBindViewHolder reads the record's
 * short fields and loads the photo. Only when the position code p is present does it fill the text
 * views. It then branches on AppConfig's position type, so crew and non-crew records share the
 * same four detail views with different meanings. Finally it rebuilds the container with one line
 * per operation entry.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.ui.viewholder.PersonalJobRecordViewHolder;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

/**
 * 普通人个人信息  主页面
 * 工作记录适配器
 * */
public class PersonalJobRecordAdapter extends ViewHolderAdapter<PersonalJobRecordViewHolder,PersonalUserJobRecodeBean.JobRecode> {

    /**
     * The list handed to ViewHolderAdapter is the one getItem reads from during binding.
     */
    public PersonalJobRecordAdapter(Context context, List<PersonalUserJobRecodeBean.JobRecode> datas) {
        super(context, datas);
    }

    @Override
    public PersonalJobRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalJobRecordViewHolder(inflate(R.layout.item_job_record_info, parent));
    }

    @Override
    public void onBindViewHolder(PersonalJobRecordViewHolder holder, int position) {
        PersonalUserJobRecodeBean.JobRecode jobRecode = getItem(position);
        String photo_url = jobRecode.l;
        String shipName = jobRecode.sn;
        String position1 = jobRecode.p;
        String departurePort = jobRecode.dp;
        String cardType = jobRecode.ct;
        String workYear = jobRecode.wy;

        // The time comes from getRt() rather than a raw field, unlike the neighbouring values.
        String hireTime = jobRecode.getRt();
        String duty = jobRecode.d;
        String proofStatus = jobRecode.ps;
        String shipType = jobRecode.st;
        String shipTonnage = jobRecode.t;
        String shipRoute = jobRecode.sr;

        // With a null l no load is started, so the image view keeps whatever it last held.
        if (photo_url != null) {
            ImageLoaderUtils.putSquareImageView(photo_url, holder.iv_photo);
        }

        // Every text binding and the operation list depend on p being non-null; a row with null p
        // keeps the text from its previous binding.
        if (position1 != null) {

            holder.tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position1));

            holder.tv_company_name.setText(shipName);
            holder.tv_date.setText(hireTime);
            UIHelper.setSalary(holder.tv_salary, proofStatus);
            holder.tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(departurePort));

            // tv_card_level and tv_ship_type are reused: CREW puts card level and ship type in
            // them, and OTHER puts degree and work age there. OTHER blanks tonnage and route so
            // that values from a recycled crew row are cleared. Any other type leaves all four
            // views unchanged.
            switch (AppConfig.getAppConfig().getPositionType(position1)) {
                case CREW:


                    holder.tv_card_level.setText(AppConfig.getAppConfig().cardLevels.getNameNoRegular(cardType));
                    holder.tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(shipType));
                    holder.tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(shipTonnage));
                    holder.tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(shipRoute));

                    break;
                case OTHER:
                    holder.tv_card_level.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(duty));
                    holder.tv_ship_type.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(workYear));
                    holder.tv_ship_tonnage.setText("");
                    holder.tv_ship_route.setText("");
                    break;
            }

            // The container is emptied first so that a recycled row does not pile up lines. For
            // example, a holder that showed three entries and is rebound to a record with one
            // shows just one.
            holder.container.removeAllViews();
            for (PersonalUserJobRecodeBean.JobRecode.JobOperInfo jobOperInfo :jobRecode.jobOperInfos){
                View view = inflate(R.layout.item_corp_job_record_desc);
                TextView tv = (TextView)view.findViewById(R.id.tv);
                // Each entry becomes the text "time info", joined by a single space.
                tv.setText(jobOperInfo.time + " " + jobOperInfo.info);
                // A TextView must be selected for marquee scrolling to run when its ellipsize mode
                // is marquee.
                tv.setSelected(true);
                holder.container.addView(view);
            }
        }
    }
}
