/*
 * Receives WeChat Pay results and confirms a successful payment with the server before moving on.
 * onCreate and onNewIntent both hand the incoming intent to the IWXAPI, which calls back onResp. A
 * zero errCode starts paySuccess, and any other code shows a failure toast and closes the screen.
 * paySuccess posts the first comma-separated field of the payment's extData to the order status
 * endpoint. Only when the server reports pay_status 2 does it remove earlier payment screens,
 * chosen by the shared Constants.isfromcheckpay flag, and open TrainPaySuccessActivity.
 */
package com.evrero.hhej.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.activity.discount.PhysicalActivity;
import com.evrero.hhej.activity.pay.BeforePayActivity;
import com.evrero.hhej.activity.pay.CheckPayActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.activity.pay.QueueBeforePayActivity;
import com.evrero.hhej.activity.pay.QueuePayActivity;
import com.evrero.hhej.activity.pay.TrainPaySuccessActivity;
import com.evrero.hhej.activity.traincertigicate.Cert1NewActivity;
import com.evrero.hhej.activity.traincertigicate.Cert2NewActivity;
import com.evrero.hhej.activity.traincertigicate.Cert3NewActivity;
import com.evrero.hhej.activity.traincertigicate.CheckOrderActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    /**
     * Created once in onCreate and reused by onNewIntent, so every redelivered result goes through
     * the same instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the SDK extras from the launching intent and dispatches them to onReq
        // or onResp of this handler.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest result when the running activity
		// receives another delivery.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests are only logged when Constants.IS_DEBUG is set; nothing else is done with them.
		if (Constants.IS_DEBUG) {
			Log.i("PayHyLog", "onPayFinish, transaction = " + req.transaction);
			Log.i("PayHyLog", "onPayFinish, openId = " + req.openId);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Cast so that extData, which only PayResp carries, can be read on success.
		PayResp payResp = (PayResp)resp;
		if (Constants.IS_DEBUG) {
			Log.i("PayHyLog", "onPayFinish, resp = " + JSON.toJSONString(resp));
		}
		// errCode 0 is only the client's report; paySuccess still checks the order with the server
		// before any success screen is shown.
		if (resp.errCode == 0) { // success
			paySuccess(payResp.extData);
		} else { // fail
			toast("支付失败");
			finish();
		}
	}

	/**
	 * extData is expected to be comma-separated with the sub-payment number first; for example
	 * "A123,xyz" sends order_sub_pay_num=A123, and the text after the first comma is ignored.
	 */
	private void paySuccess(final String extData) {
		Map<String, Object> map = new HashMap<>();
		map.put("order_sub_pay_num",extData.split(",")[0]);
		new BaseRetrofitHttpClient() {
			@Override
			protected void onRequestSuccess(JSONObject result) {
				// Only pay_status 2 counts as paid; any other status is handled as a failure even
				// though the client reported success.
				if (result.getJSONObject("data").getInteger("pay_status") == 2) {
					WXPayEntryActivity.this.toast("支付成功");
					// Constants.isfromcheckpay is shared state set before payment; its value picks
					// which earlier screens are removed through ActivityManager before the success
					// screen opens.
					if(Constants.isfromcheckpay == 3){
						ActivityManager.getInstance().removeActivity(CheckPayActivityGeneral.class);
						if(!TextUtils.isEmpty(result.getJSONObject("data").getString("train_notice_url"))){
							Intent intent = new Intent(WXPayEntryActivity.this, TrainPaySuccessActivity.class);
							intent.putExtra("order_sub_pay_num",extData.split(",")[0]);
							WXPayEntryActivity.this.startActivity(intent);
							WXPayEntryActivity.this.finish();
						}else{
							Intent intent = new Intent(WXPayEntryActivity.this, TrainPaySuccessActivity.class);
							intent.putExtra("order_sub_pay_num",extData.split(",")[0]);
							WXPayEntryActivity.this.startActivity(intent);
							WXPayEntryActivity.this.finish();

						}
					}else if(Constants.isfromcheckpay == 2){
						// With value 2, the discount and checkout screens are dropped.
						ActivityManager.getInstance().removeActivity(DiscountDetailsActivity.class);
						ActivityManager.getInstance().removeActivity(PhysicalActivity.class);
						ActivityManager.getInstance().removeActivity(BeforePayActivity.class);
						ActivityManager.getInstance().removeActivity(CheckPayActivity.class);
						// Every success branch opens TrainPaySuccessActivity with the same
						// order_sub_pay_num and then finishes this activity.
						Intent intent = new Intent(WXPayEntryActivity.this, TrainPaySuccessActivity.class);
						intent.putExtra("order_sub_pay_num",extData.split(",")[0]);
						WXPayEntryActivity.this.startActivity(intent);
						WXPayEntryActivity.this.finish();
					}else if(Constants.isfromcheckpay == 4){
						// With value 4, the queue payment screens are dropped along with
						// DetailsActivity.
						ActivityManager.getInstance().removeActivity(DetailsActivity.class);
						ActivityManager.getInstance().removeActivity(QueueBeforePayActivity.class);
						ActivityManager.getInstance().removeActivity(QueuePayActivity.class);
						Intent intent = new Intent(WXPayEntryActivity.this, TrainPaySuccessActivity.class);
						intent.putExtra("order_sub_pay_num",extData.split(",")[0]);
						WXPayEntryActivity.this.startActivity(intent);
						WXPayEntryActivity.this.finish();
					}else{
						// Any other value drops the order, details and certificate screens.
						ActivityManager.getInstance().removeActivity(PayActivity.class);
						ActivityManager.getInstance().removeActivity(CheckOrderActivity.class);
						ActivityManager.getInstance().removeActivity(DetailsActivity.class);
						ActivityManager.getInstance().removeActivity(Cert1NewActivity.class);
						ActivityManager.getInstance().removeActivity(Cert2NewActivity.class);
						ActivityManager.getInstance().removeActivity(Cert3NewActivity.class);
						Intent intent = new Intent(WXPayEntryActivity.this, TrainPaySuccessActivity.class);
						intent.putExtra("order_sub_pay_num",extData.split(",")[0]);
						WXPayEntryActivity.this.startActivity(intent);
						WXPayEntryActivity.this.finish();
					}
				} else {
					// A server status other than 2 gets the same failure toast and close as a
					// non-zero errCode.
					WXPayEntryActivity.this.toast("支付失败");
					WXPayEntryActivity.this.finish();
				}
			}
		}.post("v1/charge/order/pay/statusv2", map, true);
	}
}
