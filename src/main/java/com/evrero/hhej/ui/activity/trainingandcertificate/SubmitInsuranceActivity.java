/*
 * Collects applicant details for an insurance application, posts them with ApplyInsurance, and
 * then offers online payment. created binds the views, stores the instance in the static
 * certificateActivity field and calls setData. setData prefills name and phone from AppConfig by
 * user type and shows the title and price strings from the launching Intent. clickSubmit builds an
 * ApplyCertificateBean through getCertInfo and, when all required fields are filled, shows a
 * confirm dialog; confirming posts the bean with the Intent's id. On success, individual and
 * enterprise users go to zhifu, which asks whether to pay online, and visitor and unknown users
 * finish.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ApplyCertificateBean;
import com.evrero.hhej.ui.alipay.PayDemoActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;

/**
 * 提交保险
 */
public class SubmitInsuranceActivity extends BaseLoadingAppCompatActivity {

	private EditText et_info;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_cardId;
	private TextView tv_certificate_name;
	private TextView tv_price;
	private TextView youhui;
	private TextView yuanjia;
	private TextView tv_phone;
	private ImageView baoxina;

	private SelectDialog submitDialog;
	/**
	 * Static reference set in created to the current instance.
	 */
	public static SubmitInsuranceActivity certificateActivity = null;

	/**
	 * Set by clickSubmit and read later by the confirm dialog's callback, so it holds the bean
	 * from the most recent valid submit.
	 */
	private ApplyCertificateBean certBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_certificate;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);

		et_info = (EditText) findViewById(R.id.et_info);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_cardId = (EditText) findViewById(R.id.et_cardId);
		tv_certificate_name = (TextView) findViewById(R.id.tv_certificate_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		youhui = (TextView) this.findViewById(R.id.youhui);
		yuanjia = (TextView) this.findViewById(R.id.yuanjia);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		baoxina = (ImageView) findViewById(R.id.baoxina);
		baoxina.setImageResource(R.drawable.baoxianliu_p);


		certificateActivity = this;
		setData();
	}

	private void setData() {
		// Both stay null for user types other than individual and enterprise, and TextView shows
		// null text as empty.
		String name = null;
		String phone = null;

		switch (AppConfig.getAppConfig().getUserType()) {
			case INDIVIDUAL:
				name = AppConfig.getAppConfig().personalBaseInfo.name;
				phone = AppConfig.getAppConfig().userInfo.account;
				break;
			case ENTERPRISE:
				name = AppConfig.getAppConfig().companyBaseInfo.contactPerson;
				phone = AppConfig.getAppConfig().companyBaseInfo.contactTel;
				break;
		}

		tv_certificate_name.setText(getIntent().getStringExtra("title"));
		tv_price.setText(getIntent().getStringExtra("title"));
		yuanjia.setText(getIntent().getStringExtra("original"));
		youhui.setText(getIntent().getStringExtra("price"));
		tv_phone.setText(getIntent().getStringExtra("phone"));
		// Draws the original price with a strikethrough.
		yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


		et_name.setText(name);
		et_phone.setText(phone);
	}

	public void back(View view) {
		finishActivity();
	}

	/**
	 * 点击申请按钮
	 *
	 * @param view
	 */
	public void clickSubmit(View view) {

		// Hides the keyboard first so the toast or dialog that follows is not covered.
		SoftInputUtils.hideSoftInputFromWindow(SubmitInsuranceActivity.this);

		certBean = getCertInfo();


		if (certBean == null) {
			ToastUtils.toast(R.string.please_fill_it);
		} else {
			// getCertInfo stored the untrimmed note, and this call sets it to the trimmed text.
			certBean.setNote(et_info.getText().toString().trim());
			showSubmitDialog();
		}

	}

	/**
	 * @return 申请信息的对象，必填项为空时返回null
	 */
	private ApplyCertificateBean getCertInfo() {
		String certName = tv_certificate_name.getText().toString();
		String info = et_info.getText().toString();

		String name = et_name.getText().toString();
		String phone = et_phone.getText().toString();
		String cardId = et_cardId.getText().toString();

		// certName, name, phone and cardId are all checked, while info is passed through
		// unchecked; for example, an empty cardId returns null and clickSubmit shows the
		// please-fill toast.
		if (StringUtils.neitherNoEmpty(certName, name, phone, cardId)) {
			return new ApplyCertificateBean(certName, info, name, phone, cardId);
		} else {
			return null;
		}
	}

	/**
	 * 显示提交确认对话框
	 */
	private void showSubmitDialog() {
		// The dialog is built once and reused, and its callback reads certBean when confirmed, so
		// it posts the newest bean; zhifu later replaces this field with the payment prompt.
		if (submitDialog == null) {
			submitDialog = new SelectDialog(this, "提示", "确定提交办理？", new SelectDialog.OnCustomDialogListener() {
				@Override
				public void back(boolean result) {
					if (result) {
						showProgressDialog();
						// The launching Intent's id extra is sent alongside the bean.
						new BaseHttpRequest.ApplyInsurance().post(certBean,getIntent().getStringExtra("id"), new BaseHttpCallback.ApplyInsuranceCallback() {
							@Override
							protected void success(String certificatesApplyId) {
								dismissProgressDialog();
								// Individual and enterprise users are offered payment with the
								// returned id; visitor and unknown users just leave the screen.
								switch (AppConfig.getAppConfig().getUserType()) {
									case INDIVIDUAL://个人
										zhifu(certificatesApplyId);
										break;
									case ENTERPRISE://企业
										zhifu(certificatesApplyId);
										break;
									case VISITOR://游客
										finishActivity();
										break;
									case UNKNOWN://未知身份
										finishActivity();
										break;
								}
							}

							@Override
							protected void error(String errorMange) {
								// The server message is not shown; a fixed failure string appears
								// and the screen stays open for another attempt.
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

	private void zhifu(final String ids){
		// Replaces submitDialog with a yes/no payment prompt; either answer finishes this screen.
		submitDialog = new SelectDialog(this, "提示", "线上支付更优惠，是否线上支付？", "是", "否", new SelectDialog.OnCustomDialogListener() {
			@Override
			public void back(boolean result) {
				if(result==true){
					Intent intent = new Intent(SubmitInsuranceActivity.this, PayDemoActivity.class);
					intent.putExtra("goodsType", "5");
					System.out.println("============id========="+ids);
					intent.putExtra("id",ids);
					// The price extra is parsed to a float and sent under the key "prive"; a
					// missing or non-numeric price makes parseFloat throw.
					intent.putExtra("prive", Float.parseFloat(getIntent().getStringExtra("price")));
					startActivity(intent);
					// Finishing after launching payment means that going back from payment does
					// not return to this form.
					finishActivity();
				}else{
					finishActivity();
				}
			}
		});

		submitDialog.show();
	}
}
