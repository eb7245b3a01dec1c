/*
 * Binds job posting rows: name, optional description, a detail line built from route, size,
 * tonnage and ship type, salary, a time label, company or status, and welfare tags in a wrapping
 * flexbox list. mFlg picks between company only, company plus application status, and view count.
 * thistabnum picks the wording of the time label. Both are fixed at construction.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evrero.hhej.R;
import com.evrero.hhej.model.PublishJobBean;
import com.evrero.hhej.util.StringUtils;

import java.util.List;

public class PublistJobAdapter extends BaseQuickAdapter<PublishJobBean.ListBean, BaseViewHolder> {
    /**
     * 1 shows the company, 2 shows the company and send status, and any other value (0 by default)
     * shows the view count.
     */
    private int mFlg;
    /**
     * "0" adds the stop-recruiting suffix to stop_time, "1" adds the published suffix to
     * updatedAt, and anything else shows updatedAt alone.
     */
    private String thistabnum="";
    public PublistJobAdapter(int layoutResId, @Nullable List<PublishJobBean.ListBean> data) {
        this(layoutResId,data,0);
    }
    public PublistJobAdapter(int layoutResId, @Nullable List<PublishJobBean.ListBean> data,int flg) {
        super(layoutResId,data);
        this.mFlg = flg;
    }
    /**
     * This constructor always leaves mFlg at 0.
     */
    public PublistJobAdapter(int layoutResId, @Nullable List<PublishJobBean.ListBean> data,String thistabnum) {
        this(layoutResId,data,0);
        this.thistabnum = thistabnum;
    }
    @Override
    protected void convert(BaseViewHolder helper, PublishJobBean.ListBean item) {
        // A null or empty job name shows as an empty string.
        helper.setText(R.id.job_info1, String.format("%s", StringUtils.isEmpty(item.getJobName()) ? "" : item.getJobName()));
        if(!TextUtils.isEmpty(item.getAbout_job())){
            // In this adapter library, setGone with true shows the view and with false hides it.
            helper.setGone(R.id.job_info3,true);
            helper.setText(R.id.job_info3, item.getAbout_job());
        }else {
            helper.setGone(R.id.job_info3, false);
        }
        LinearLayout jobinfo_layout = helper.getView(R.id.jobinfo_layout);
        TextView job_info2 = helper.getView(R.id.job_info2);

        // Job type 2 hides the whole detail line.
        if (item.getJob_type() == 2) {
            jobinfo_layout.setVisibility(View.GONE);
        } else {
            // Parts are added in a fixed order (certificate route, route, TEU or cubic-metre size,
            // tonnage, ship type name) with " | " only between parts; a route "X" and tonnage "Y"
            // give "X | Y".
            String jobinfo = "";
            if (!StringUtils.isEmpty(item.getCertShipRouteName())) {
                jobinfo = jobinfo + item.getCertShipRouteName();
            }
            if (!StringUtils.isEmpty(item.getShipRouteName())) {
                if (jobinfo.length() > 0) {
                    jobinfo = jobinfo + " | " + item.getShipRouteName();
                } else {
                    jobinfo = jobinfo + item.getShipRouteName();
                }
            }
            // ship_type 10024 单位TEU
            if ("10024".equals(item.getShipType()) && !StringUtils.isEmpty(item.getTeu())) {
                if (jobinfo.length() > 0) {
                    jobinfo = jobinfo + " | " + item.getTeu() + "TEU";
                } else {
                    jobinfo = jobinfo + item.getTeu() + "TEU";
                }
            }
            // ship_type 10031 单位立方米(m³)
            if ("10031".equals(item.getShipType()) && !StringUtils.isEmpty(item.getTeu())) {
                if (jobinfo.length() > 0) {
                    jobinfo = jobinfo + " | " + item.getTeu() + "立方米(m³)";
                } else {
                    jobinfo = jobinfo + item.getTeu() + "立方米(m³)";
                }
            }
            if (!StringUtils.isEmpty(item.getTonnageName())) {
                if (jobinfo.length() > 0) {
                    jobinfo = jobinfo + " | " + item.getTonnageName();
                } else {
                    jobinfo = jobinfo + item.getTonnageName();
                }
            }
            // The ship type name is added unless it is empty or equal to that literal string.
            if (!StringUtils.isEmpty(item.getShipTypeName()) && !"10052".equals(item.getShipTypeName())) {
                if (jobinfo.length() > 0) {
                    jobinfo = jobinfo + " | " + item.getShipTypeName();
                } else {
                    jobinfo = jobinfo + item.getShipTypeName();
                }
            }

            // If no part is added, the detail layout is hidden instead of shown empty.
            if (TextUtils.isEmpty(jobinfo)) {
                jobinfo_layout.setVisibility(View.GONE);
            } else {
                job_info2.setText(jobinfo);
                jobinfo_layout.setVisibility(View.VISIBLE);
            }
        }
        helper.setText(R.id.jab_salary, item.getSalaryRangeName());
        // 下面的文案变换
        if("0".equals(thistabnum)){
            helper.setText(R.id.job_update_time, item.getStop_time() + " 停招");
        }
        else if("1".equals(thistabnum)){
            helper.setText(R.id.job_update_time, item.getUpdatedAt() + " 发布");
        }
        else {
            // The plain update time is set only when it is non-empty.
            if (!StringUtils.isEmpty(item.getUpdatedAt())) {
                helper.setText(R.id.job_update_time, item.getUpdatedAt());
            }
        }

        if (mFlg == 1) {
            helper.setGone(R.id.job_company, true);
            helper.setText(R.id.job_company, item.getCompanyName());
            helper.setGone(R.id.tv_job_status, false);
        } else if (mFlg == 2) {
            helper.setGone(R.id.job_company, true);
            helper.setText(R.id.job_company, item.getCompanyName());
            helper.setGone(R.id.tv_job_status, true);
            if (item.getSendStatus() == 1) {
                helper.setText(R.id.tv_job_status, "待处理");
            } else if (item.getSendStatus() == 2) {
                helper.setText(R.id.tv_job_status, "处理中");
            } else if (item.getSendStatus() == 3) {
                helper.setText(R.id.tv_job_status, "通过");
            } else if (item.getSendStatus() == 4) {
                helper.setText(R.id.tv_job_status, "不匹配");
            } else {
                helper.setGone(R.id.tv_job_status, false);
            }
        } else {
            helper.setGone(R.id.job_company, false);
            helper.setGone(R.id.tv_job_status, false);
            // The view count text is set only when showNums is non-empty.
            if (!TextUtils.isEmpty(item.getShowNums())) {
                helper.setText(R.id.show_nums, String.format("浏览次数：%s", item.getShowNums()));
            }
        }
        RecyclerView rv_welfare = helper.getView(R.id.rv_welfare);
        // getJob_benefits_name() is dereferenced directly, so it must not be null; a new flexbox
        // manager and WelfareAdapter are built on each bind, with tags wrapping left-aligned.
        if (item.getJob_benefits_name().size() > 0) {
            rv_welfare.setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager1 = new FlexboxLayoutManager(mContext);
            manager1.setFlexDirection(FlexDirection.ROW);
            manager1.setFlexWrap(FlexWrap.WRAP);
            manager1.setJustifyContent(JustifyContent.FLEX_START);
            rv_welfare.setLayoutManager(manager1);
            rv_welfare.setHasFixedSize(true);
            WelfareAdapter mAdapter = new WelfareAdapter(R.layout.rv_train_item_view_new,item.getJob_benefits_name());
            rv_welfare.setAdapter(mAdapter);
        } else {
            rv_welfare.setVisibility(View.GONE);
        }

    }
}
