/*
 * Shows a teacher's profile and their courses. created builds the view references first, then http
 * posts the teacher id from the "techer" extra. On success, initData fills the header and inflates
 * one item_course row per Longre entry into the container. The name shown comes from the "n" extra
 * rather than the response, and scrolling the page passes its vertical offset to the custom title
 * bar.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.Longre;
import com.evrero.hhej.entity.TeacherBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class TeacherDetailActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    private ImageView iv_background_wall;
    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_info;
    private TextView tv_introduce;
    private TextView tv_seniority;
    private LinearLayout container;

    private Button btn_call_teacher;

    /**
     * Used to inflate course rows; it is set in created before http so it exists when the response
     * arrives.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The views and the inflater must exist before http, because its success callback writes
        // into them.
        inflater = LayoutInflater.from(this);
        initView();
        http();
        initListener();
    }

    private void initView() {
        iv_background_wall = (ImageView) UIHelper.find(this, R.id.iv_background_wall);
        iv_photo = (ImageView) UIHelper.find(this, R.id.iv_photo);
        tv_name = (TextView) UIHelper.find(this, R.id.tv_name);
        tv_info = (TextView) UIHelper.find(this, R.id.tv_info);
        tv_introduce = (TextView) UIHelper.find(this, R.id.tv_introduce);
        tv_seniority = (TextView) UIHelper.find(this, R.id.tv_seniority);
        container = (LinearLayout) UIHelper.find(this, R.id.container);

        btn_call_teacher = (Button) UIHelper.find(this, R.id.btn_call_teacher);

        CustomTitleBar titleBar = UIHelper.setTitleBar(this, "教师详情", false);
        ScrollView sv_container = (ScrollView) UIHelper.find(this, R.id.sv_container);
        // On each scroll change the current getScrollY value is passed to the title bar.
        sv_container.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                titleBar.onScroll(sv_container.getScrollY());
            }
        });
    }

    private void http() {
        showProgressDialog();
        new BaseHttpRequest.ShowTeacher().post(getIntent().getStringExtra("techer"), new BaseHttpCallback.ShowTeacherCallback() {
            @Override
            protected void success(TeacherBean tech) {
                // initData runs before the dialog closes; on error only a toast with the server
                // message is shown and the page stays unfilled.
                initData(tech);
                dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(errorMange);
            }
        });
    }

    private void initData(TeacherBean tech) {

        UIHelper.setTextView(tv_name, getIntent().getStringExtra("n"));
        // Course and student counts are joined under fixed labels, so cc 3 and sc 40 give "课程3
        // 学员40".
        UIHelper.setTextView(tv_info, "课程" + tech.getCc() + "   学员" + tech.getSc());
        UIHelper.setTextView(tv_introduce, tech.getI());
        UIHelper.setTextView(tv_seniority, tech.getA());

        ImageLoaderUtils.putCircleImageView(tech.getP(), iv_photo);
        if (tech.getLongres() != null && !"".equals(tech.getLongres())) {
            // Adds one row per list entry after any children the container already has; a null
            // entry still adds a row with the layout's default content.
            for (int i = 0; i < tech.getLongres().size(); i++) {
                View child = inflater.inflate(R.layout.item_course, null);
                ImageView iv_logo = (ImageView) UIHelper.find(child, R.id.iv_logo);
                TextView tv_title = (TextView) UIHelper.find(child, R.id.tv_title);
                TextView tv_curricula_time = (TextView) UIHelper.find(child, R.id.tv_curricula_time);
                TextView tv_price = (TextView) UIHelper.find(child, R.id.tv_price);
                TextView tv_apply_num = (TextView) UIHelper.find(child, R.id.tv_apply_num);
                Longre model = tech.getLongres().get(i);
                if (model != null) {
                    ImageLoaderUtils.putSquareImageView(model.getP(), iv_logo);
                    UIHelper.setTextView(tv_title, model.getN());
                    // Start and end are each reduced to month and day, so a null or unparsable
                    // time leaves that side of the dash empty.
                    UIHelper.setTextView(tv_curricula_time, dateTime(model.getSt()) + "-" + dateTime(model.getEt()));
                    // The price gets the yuan sign as a prefix and the apply count gets "报名" as a
                    // suffix.
                    UIHelper.setTextView(tv_price, "￥" + model.getPr());
                    UIHelper.setTextView(tv_apply_num, model.getAc() + "报名");
                }
                container.addView(child);
            }
        }
    }

    private void initListener() {
        UIHelper.setOnClickListener(this, btn_call_teacher);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }
    /**
     * Converts a "yyyy-MM-dd hh:mm:ss" string to a month-and-day label, returning "" for null
     * input without parsing; parse failures print their stack trace. For example, month field 03
     * and day field 05 give "3月5日".
     */
    public String dateTime(String time){
        String kai="";
        if (time!=null){
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date dates = null;
            try {
                dates = formatter.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // an unparsable date yields an empty string
            if (dates != null) {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(dates);
                // Calendar months start at 0, hence the +1.
                kai=(calendar.get(GregorianCalendar.MONTH) + 1) + "月"
                        + calendar.get(GregorianCalendar.DATE) + "日";
            }
        }
        return  kai;
    }
}
