/*
 * Lists the user's certificates from AppConfig.certInfos with an add row at the end, and opens the
 * certificate edit screen to add a new one or modify a tapped one. The list is rebuilt in every
 * onResume, so edits made on that screen appear on return. The action this screen was started with
 * is passed on by the complete button to the job intention screen, and "action.mod.personal.info"
 * hides that button. getPhoneNumber1 screens text, rejecting an apparent phone number or too many
 * digits.
 */
package com.evrero.hhej.ui.activity.register.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.ui.activity.personal.JobIntentionActivity;
import com.evrero.hhej.ui.activity.personal.ModifyPersonalCertificateActivity;
import com.evrero.hhej.utils.AppUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加或修改职业证件
 */
public class PerfectCertificateActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Backed by certInfos, which onResume refills from AppConfig.
     */
    private ViewHolderAdapter<MyViewHolder, CertInfoEntity> certificateAdapter;
    private String action;// 接收上一个页面传过来的 action

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_certificate;
    }


    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initData();
        initView();
    }

    /**
     * The adapter keeps this same list, so clearing and refilling it through getDatas() changes
     * what the ListView shows.
     */
    private List<CertInfoEntity> certInfos = new ArrayList<>();

    private void initData() {

        // 创建adapter
        certificateAdapter = new ViewHolderAdapter<MyViewHolder, CertInfoEntity>(this, certInfos) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((RelativeLayout) inflate(R.layout.item_certificate, parent));
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // 初始化条目 控件
                RelativeLayout view = holder.view;
                TextView tv_certType = (TextView) view.findViewById(R.id.tv_certType);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                TextView tv_certNo = (TextView) view.findViewById(R.id.tv_certNo);
                TextView tv_certStatus = (TextView) view.findViewById(R.id.tv_certStatus);

                // 给控件赋值
                CertInfoEntity certInfo = getDatas().get(position);

                String certType = certInfo.certType;
                // Background chosen from the certificate type; 0 means no matching resource, and
                // the background is then left unchanged.
                int certBgDrawableId = AppConfig.getAppConfig().getResForCardType(certType);

                tv_certType.setText(certType);
                tv_time.setText(certInfo.takeTime());
                tv_certNo.setText(certInfo.certNo);
                //证件无审核
                if ("无".equals(certInfo.certStatus)) {
                    tv_certStatus.setVisibility(View.GONE);
                } else {
                    tv_certStatus.setVisibility(View.VISIBLE);
                }
                if (certBgDrawableId != 0) {
                    tv_certType.setBackgroundResource(certBgDrawableId);
                }
            }
        };
    }

    private void initView() {
        // 初始化控件
        ListView lv_main = (ListView) findViewById(R.id.lv_work_info);
        Button btn_complete = (Button) findViewById(R.id.btn_complete);

        // 加载添加条目的布局
        View item_add_certificate = View.inflate(getApplicationContext(), R.layout.item_add_certificate, null);
        // 给 ListView 添加 加号 条目 布局
        lv_main.addFooterView(item_add_certificate);
        // The footer is added before setAdapter, which older platform versions require.
        lv_main.setAdapter(certificateAdapter);

        lv_main.setOnItemClickListener(this);
        btn_complete.setOnClickListener(this);
        // 获取工具条返回箭头
        View ll_arrow_left = findViewById(R.id.ll_arrow_left);
        ll_arrow_left.setOnClickListener(this);

        // 接受事件
        action = getIntent().getAction();
        // Only this action changes the layout; other actions keep the complete button visible.
        switch (action) {
            case "action.mod.personal.info":
                btn_complete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled on every resume rather than once, so additions and edits from
        // ModifyPersonalCertificateActivity appear when returning.
        certificateAdapter.getDatas().clear();
        certificateAdapter.getDatas().addAll(AppConfig.getAppConfig().certInfos);
        certificateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击跳转至 ModifyPersonalCertificateActivity
        if (position == certificateAdapter.getCount()) {
            // 添加
            startBaseActivity(new Intent(this, ModifyPersonalCertificateActivity.class)
                    .setAction("action.add.cert.type"));
        } else {
            // 修改
            startBaseActivity(new Intent(this, ModifyPersonalCertificateActivity.class)
                    .setAction("action.mod.cert.type")
                    .putExtra("certInfo", (Serializable) certificateAdapter.getDatas().get(position)));
        }
    }

    @Override
    public void onClick(View v) {
        if (Tools.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_arrow_left:
                finishActivity();
                break;
            case R.id.btn_complete:
                complete();
                break;
        }
    }

    private void complete() {
        // Forwards the same action, so the next screen knows which flow it belongs to.
        startBaseActivity(new Intent(this, JobIntentionActivity.class).setAction(action));
    }

    class MyViewHolder extends ViewHolderAdapter.ViewHolder {
        RelativeLayout view;

        public MyViewHolder(RelativeLayout view) {
            super(view);
            this.view = view;
        }
    }


    /**
     * 检查文本中是否含有手机号，含有手机号或数字过多时返回空字符串，否则原样返回
     * @param numer 输入框文本
     */

    public String getPhoneNumber1(final String numer){

        // Empty input returns "" at once.
        if (StringUtils.isEmpty(numer))return "";

        char temp[]=numer.toCharArray();//先转换成字符数组

        // licz counts the current run of digits; spaces, hyphens and parentheses keep the run
        // going, while any other character resets it.
        int licz=0,i;//计数用变量
        String i1 = "";
        String str="";//存储所有数字
        String str1="";//存储不是数字的信息
        //分条检测

        for(i=0;i<temp.length;i++) {
            String temps= Character.toString(temp[i]);
            // Each character passes through AppUtils.zhuanhuan before being tested as a digit, and
            // str collects every digit in the whole text.
            if(AppUtils.zhuanhuan(temps).matches("[0-9]")){
                str=str+AppUtils.zhuanhuan(temps);//存储数字
            }

            // The check runs before the current character is counted, so any character that
            // follows a run of 11 digits rejects the text. Example: "12345678901a" is rejected
            // when "a" is reached.
            if(licz>=11){
                ToastUtils.toast("服务公司中数字过多");
                return "";
            }else if(AppUtils.zhuanhuan(temps).matches("[0-9]")){
                i1 = i1 + AppUtils.zhuanhuan(temps);
                licz++;
            }else if(AppUtils.zhuanhuan(temps).matches(" |\\-|\\(|\\)")){
                str1=str1+temps;
            }else{
                str1=str1+temps;
                i1="";
                licz=0;
            }
        }

        // The whole-text digit count decides next: exactly 11 that AppUtils.isPhoneNumberValid
        // accepts returns "", and more than 11 returns "". Example: "12345a1234567" has 12 digits
        // and is rejected.
        if(str.length()==11){
            if (AppUtils.isPhoneNumberValid(str)) {
                System.out.println("不允许输入手机号");
                ToastUtils.toast("服务公司中不允许输入手机号");

                return "";
            }
        }else if(str.length()>11){
            ToastUtils.toast("服务公司中数字过多");
            return "";
        }else if(i1.length()==11){
            if(AppUtils.isPhoneNumberValid(i1)){
                ToastUtils.toast("服务公司中不允许输入手机号");
                return "";
            }
        }
        // Text that passes every check is returned unchanged.
        return numer;
    }
}
