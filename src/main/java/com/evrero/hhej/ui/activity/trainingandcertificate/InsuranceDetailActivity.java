/*
 * Loads one insurance product by the "id" extra, then shows its name in the toolbar, its original
 * price struck through, its current price and up to five image-and-text blocks. The contact phone
 * comes from the caller's "contactTel" extra rather than from the loaded detail. Submit does
 * nothing until the detail has loaded. After that it forwards the id, title, both prices and the
 * phone to SubmitInsuranceActivity. obtainPhotoList turns the model's five image/text slots into a
 * list of pairs, which addContentView inflates into the container.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.legacy.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.InsuranceDetailModel;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDetailActivity extends BaseLoadingAppCompatActivity {

    private LayoutInflater inflater;
    private LinearLayout container;
    private TextView tv_toolbar, tv_original, tv_price, tv_submit, tv_contactel;
    /**
     * Null until the detail request succeeds. It gates the submit button and supplies the title
     * and prices that are forwarded.
     */
    private InsuranceDetailModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        inflater = LayoutInflater.from(this);
        getIntent();
        tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        tv_original = (TextView) findViewById(R.id.tv_original);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_contactel = (TextView) findViewById(R.id.tv_contactel);
        // The service phone label is the prefix "客服：" followed by the phone from the intent.
        tv_contactel.setText("客服："+getIntent().getStringExtra("contactTel"));
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 详情尚未加载成功时不能提交
                if (model == null) {
                    return;
                }
                Intent in = new Intent(InsuranceDetailActivity.this, SubmitInsuranceActivity.class);
                // The id is forwarded from this screen's intent, not from the model.
                in.putExtra("id",getIntent().getStringExtra("id"));
                in.putExtra("title",model.getName());
                in.putExtra("original",model.getOriginalPrice());
                in.putExtra("price",model.getPrice());
                in.putExtra("phone",getIntent().getStringExtra("contactTel"));
                startBaseActivity(in);
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The container must be found before the request starts because the success callback
        // appends rows to it.
        container = (LinearLayout) findViewById(R.id.container);
        // Both callbacks dismiss this dialog, whichever way the request ends.
        showProgressDialog();
        new BaseHttpRequest.InsuranceDetail().post(getIntent().getStringExtra("id"), new BaseHttpCallback.InsuranceDetailCallback() {
            @Override
            protected void success(JSONObject jsa) {
                model=new InsuranceDetailModel(jsa);
                tv_toolbar.setText(model.getName());
                tv_original.setText(model.getOriginalPrice());
                // Draws a line through the original price. setFlags sets the paint's flags to this
                // single value.
                tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText(model.getPrice());
                // obtainPhotoList returns a list even when no slot is filled, and an empty list
                // adds no rows.
                List<List<String>> datas = obtainPhotoList(model);
                if (datas != null) {
                    addContentView(obtainPhotoList(model));
                }
                dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(R.string.str_loading_fail);
            }
        });

    }
    /**
     * Each entry is a pair of image URL and text. One item_teletext row is inflated per entry and
     * appended to the container in list order.
     */
    private void addContentView(List<List<String>> datas) {

        int size=datas.size();

        for (int index = 0; index < size; index++) {

            final List<String> content = datas.get(index);

            View childView = inflater.inflate(R.layout.item_teletext, null);

            ImageView iv_picture = (ImageView) childView.findViewById(R.id.iv_picture);
            TextView tv_content = (TextView) childView.findViewById(R.id.tv_content);
            Space space_bottom = (Space) childView.findViewById(R.id.space_bottom);

            // 显示数据
            ImageLoaderUtils.putArticleImageView(content.get(0), iv_picture);
            tv_content.setText(content.get(1));
            // The bottom space is shown only on the last row. With three entries, for example,
            // only index 2 gets it because size - 1 == 2.
            UIHelper.setVisibility(space_bottom, size - 1 == index);      // 最后一个图文，设置space_bottom显示

            // 设置点击监听器
            iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // content is captured per iteration, so each image opens its own URL at full
                    // size.
                    UIHelper.lookBigImage(InsuranceDetailActivity.this,content.get(0));
                }
            });

            // 添加到容器
            container.addView(childView);
        }
    }
    /**
     * Each slot from 1 to 5 becomes a pair when either its image or its text is non-empty, and
     * slots with both empty are skipped. If only slots 2 and 5 are filled, the list holds two
     * pairs in that order, so a list index need not match the slot number.
     */
    public List<List<String>> obtainPhotoList(InsuranceDetailModel in) {

        List<List<String>> photoText=new ArrayList<>();
        if (!StringUtils.isEmpty(in.getI1())||!StringUtils.isEmpty(in.getT1())){
            List<String> s1=new ArrayList<>();
            s1.add(in.getI1());
            s1.add(in.getT1());
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(in.getI2())||!StringUtils.isEmpty(in.getT2())){
            List<String> s1=new ArrayList<>();
            s1.add(in.getI2());
            s1.add(in.getT2());
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(in.getI3())||!StringUtils.isEmpty(in.getT3())){
            List<String> s1=new ArrayList<>();
            s1.add(in.getI3());
            s1.add(in.getT3());
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(in.getI4())||!StringUtils.isEmpty(in.getT4())){
            List<String> s1=new ArrayList<>();
            s1.add(in.getI4());
            s1.add(in.getT4());
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(in.getI5())||!StringUtils.isEmpty(in.getT5())){
            List<String> s1=new ArrayList<>();
            s1.add(in.getI5());
            s1.add(in.getT5());
            photoText.add(s1);
        }
        return photoText;
    }
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back:      // 返回
                    finishActivity();
                    break;
            }
        }
    };
}
