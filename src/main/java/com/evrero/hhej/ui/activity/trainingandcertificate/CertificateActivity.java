/*
 * Shows the application form for one certificate item passed in the "datas" extra and prefills the
 * applicant's name and phone from AppConfig according to the user type. On submit, the form is
 * read into an ApplyCertificateBean. Certificate name, applicant name, phone and card id must all
 * be filled, and the user must confirm before the bean is posted together with the item's id.
 * After a successful post, individual and enterprise users are offered online payment for the
 * returned id. Visitors and unknown user types simply leave the screen. A static field points at
 * the most recently created instance.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.RushBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ApplyCertificateBean;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.alipay.PayDemoActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;

public class CertificateActivity extends BaseLoadingAppCompatActivity {

    private EditText et_info;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_cardId;
    private SelectDialog submitDialog;
    private TextView tv_certificate_name;
    private TextView tv_price;
    private TextView youhui;
    private TextView yuanjia;
    private TextView tv_phone;
    /**
     * The RushBean received from the caller. setData, the request and the payment step all
     * dereference it, so the "datas" extra must be present.
     */
    private RushBean certificate;
    /**
     * Built in clickSubmit and read later by the confirm dialog's callback, so the request posts
     * whatever bean the latest submit produced.
     */
    private ApplyCertificateBean certBean;
    /**
     * Set in created to the latest instance so other code can reach this screen; nothing here
     * clears it.
     */
    public  static CertificateActivity certificateActivity=null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        et_info = findViewById(R.id.et_info);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_cardId = findViewById(R.id.et_cardId);
        tv_certificate_name = findViewById(R.id.tv_certificate_name);
        tv_price = findViewById(R.id.tv_price);
        youhui = findViewById(R.id.youhui);
        yuanjia = findViewById(R.id.yuanjia);
        tv_phone = findViewById(R.id.tv_phone);
        certificateActivity=this;

        // Must run after the findViewById calls above because it writes into those views.
        setData();
    }

    private void setData() {
        certificate = (RushBean) getIntent().getSerializableExtra("datas");
        String name = null ;
        String phone = null ;
        // 根据登录着类型获取申请人的基本数据
        switch (AppConfig.getAppConfig().getUserType()) {
            case INDIVIDUAL:    // 个人
                name = AppConfig.getAppConfig().personalBaseInfo.name;
                phone = AppConfig.getAppConfig().userInfo.account;
                break;
            case ENTERPRISE:    // 企业
                name = AppConfig.getAppConfig().companyBaseInfo.contactPerson;
                phone = AppConfig.getAppConfig().companyBaseInfo.contactTel;
                break;
            // For visitors and unknown types, name and phone stay null, so no profile values are
            // prefilled.
            case VISITOR:
                break;
            case UNKNOWN:
                break;
        }

        tv_certificate_name.setText(certificate.name);
        // yuanjia shows the original price and youhui shows the price that is charged. tv_phone
        // shows the item's contact number, not the applicant's.
        yuanjia.setText(certificate.getOriginalPrice());
        youhui.setText(certificate.price);
        et_name.setText(name);
        et_phone.setText(phone);
        tv_phone.setText(certificate.getContactTel());
    }

    /**
     * 返回
     * @param view
     */
    public void back(View view) {
        finishActivity();
    }

    /**
     * 提交申请
     * @param view
     */
    public void clickSubmit(View view) {

        // The keyboard is hidden first so the toast or dialog that follows is not covered.
        SoftInputUtils.hideSoftInputFromWindow(this);

        certBean = getCertInfo();

        // A null bean means getCertInfo found a required field empty.
        if(certBean == null) {
            ToastUtils.toast(R.string.please_fill_it);

            return;
        }


        // The bean receives the trimmed remark here, while getCertInfo passed the untrimmed text
        // to the constructor.
        certBean.setNote(et_info.getText().toString().trim());

        showSubmitDialog();
    }

    /**
     * 查看证书办件指南
     * @param view
     */
    public void clickCertificatesGuide(View view) {
        // Opens the news detail screen with the certificate guide id taken from AppConfig and a
        // type extra of "5".
        startBaseActivity(new Intent(this,ShippingNewsDetailActivity.class).putExtra("extra.showid", AppConfig.getAppConfig().getGuideForCertificates()).putExtra("extra.type", "5"));
    }

    /**
     * 获取证书申请的信息
     * @return applyBean
     */
    private ApplyCertificateBean getCertInfo() {
        String certName = tv_certificate_name.getText().toString();
        String info = et_info.getText().toString();
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String cardId  = et_cardId.getText().toString();

        // 判断必填项
        if(!StringUtils.neitherNoEmpty(certName, name, phone,cardId)) {// 有一者为空

            return null;
        }

        return new ApplyCertificateBean(certName, info, name, phone,cardId);
    }

    private void showSubmitDialog() {
        // The confirm dialog is built lazily on the first submit and reused. zhifu later assigns
        // the payment dialog to this same field.
        if(submitDialog == null) {
            submitDialog = new SelectDialog(this, "提示", "确定提交办理？", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean flag) {
                    // A false flag means the user declined, and nothing is sent.
                    if(flag) {
                        showProgressDialog();// 显示进度条

                        // The id delivered to success is the one handed to zhifu as the payment
                        // id.
                        new BaseHttpRequest.ApplyCertificate().post(certBean, certificate.getId(), new BaseHttpCallback.ApplyTrainingAndCertCallback() {
                            @Override
                            protected void success(String mesage,String id) {
                                dismissProgressDialog();// 取消进度条
                                // The user type is read again when the response arrives, and it
                                // decides whether payment is offered.
                                switch (AppConfig.getAppConfig().getUserType()) {
                                    case INDIVIDUAL:    // 个人
                                        zhifu(id);
                                        break;
                                    case ENTERPRISE:    // 企业
                                        zhifu(id);
                                        break;
                                    case VISITOR:
                                        finishActivity();
                                        break;
                                    case UNKNOWN:
                                        finishActivity();
                                        break;
                                }

                            }

                            @Override
                            protected void error(String errorMange) {
                                // On failure the screen stays open with its form intact, so the
                                // user can submit again.
                                ToastUtils.toast(R.string.str_submit_fail);
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            });
        }
        submitDialog.show();
    }
    /**
     * Asks whether to pay online. Either answer finishes this screen, and "yes" first starts
     * PayDemoActivity with goodsType "4", the returned id and the price.
     */
    private void zhifu(final String ids){
        submitDialog = new SelectDialog(this, "提示", "线上支付更优惠，是否线上支付？", "是","否", new SelectDialog.OnCustomDialogListener() {
            @Override
            public void back(boolean flag) {
                if(flag) {
                    Intent intent = new Intent(CertificateActivity.this, PayDemoActivity.class);
                    intent.putExtra("goodsType","4");
                    intent.putExtra("id",ids);
                    // The price must be a numeric string: "120.5" becomes 120.5f, and a
                    // non-numeric value makes parseFloat throw NumberFormatException.
                    intent.putExtra("prive",Float.parseFloat(certificate.price));
                    startActivity(intent);
                    finishActivity();
                }else{
                    finishActivity();
                }
            }
        });
        submitDialog.show();
    }
}
