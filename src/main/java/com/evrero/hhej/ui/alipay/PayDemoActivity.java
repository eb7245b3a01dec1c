/*
 * Payment screen for one item, where the checked channel decides the request. For WeChat the
 * server returns signed order fields, and genPayReq copies them into a PayReq for the WeChat SDK.
 * For Alipay it returns an order string, which payV2 runs through PayTask on a worker thread. The
 * Alipay result comes back to the main thread through mHandler, which posts it to the server with
 * PurchaseCheck. A progress dialog covers each server round trip and is dismissed first in every
 * callback.
 */
package com.evrero.hhej.ui.alipay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.utils.SharedPreferenceUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.Map;

/**
 * Pays for one item ("goodsType" + "id", price "prive"): asks the server for a WeChat or Alipay
 * order of it and hands that order to the SDK; an Alipay result is sent back to the server to be
 * checked, and only the server's answer is shown.
 */
public class PayDemoActivity extends BaseLoadingAppCompatActivity {

    /**
     * Tag on the Message that carries the Alipay result to mHandler; messages with any other what
     * value are ignored there.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CheckBox cb_wechat;
    private CheckBox cb_alipay;
    private String goodsType;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_pay_demo;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        goodsType = getIntent().getStringExtra("goodsType");
        id = getIntent().getStringExtra("id");
        // The "prive" extra is only shown, never sent. A missing extra shows "¥0.00", and
        // Locale.US keeps a dot as the decimal mark, e.g. 12.5 gives "¥12.50".
        float price = getIntent().getFloatExtra("prive", 0);
        ((TextView) findViewById(R.id.tv_price)).setText(String.format(Locale.US, "¥%.2f", price));
        cb_wechat = (CheckBox) findViewById(R.id.cb_wechat);
        cb_alipay = (CheckBox) findViewById(R.id.cb_alipay);
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_arrow:
                finish();
                break;
            case R.id.cb_wechat:
                // Each checkbox sets the other to its own opposite, so after any click exactly one
                // channel is checked: unchecking WeChat checks Alipay.
                cb_alipay.setChecked(!cb_wechat.isChecked());
                break;
            case R.id.cb_alipay:
                cb_wechat.setChecked(!cb_alipay.isChecked());
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        showProgressDialog();
        // Channel "1" is WeChat and sends the device IP. Otherwise channel "2" is Alipay with no
        // IP, which is also the path taken when neither box is checked.
        if (cb_wechat.isChecked()) {
            new BaseHttpRequest.ApplyCourse().post(goodsType, id, "1", RechargeActivity.getLocalIpAddress(this),
                    new BaseHttpCallback.PurchaseCourseCallbackWX() {
                        @Override
                        protected void success(JSONObject d) {
                            dismissProgressDialog();
                            genPayReq(d);
                        }

                        @Override
                        protected void error(String errorMsg) {
                            dismissProgressDialog();
                            ToastUtils.toast(errorMsg);
                        }
                    });
        } else {
            new BaseHttpRequest.ApplyCourse().post(goodsType, id, "2", null, new BaseHttpCallback.PurchaseCourseCallback() {
                @Override
                protected void success(String order) {
                    dismissProgressDialog();
                    payV2(order);
                }

                @Override
                protected void error(String errorMsg) {
                    dismissProgressDialog();
                    ToastUtils.toast(errorMsg);
                }
            });
        }
    }

    private void genPayReq(JSONObject js) {
        // A null order opens nothing; the dialog was already dismissed by the callback.
        if (js == null) {
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, js.getString("appId"), false);
        msgApi.registerApp(js.getString("appId"));
        PayReq req = new PayReq();
        req.appId = js.getString("appId");
        req.partnerId = js.getString("partnerId");
        req.prepayId = js.getString("prepayId");
        // The WeChat SDK takes this fixed package value for app payments, while every other field
        // comes from the server's signed order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = js.getString("nonceStr");
        req.timeStamp = js.getString("timeStamp");
        req.sign = js.getString("sign");
        // The order number is stored under "outTradeNo" before the request goes to WeChat; nothing
        // in this class reads it back.
        SharedPreferenceUtils.saveString("outTradeNo", js.getString("outTradeNo"));
        msgApi.sendReq(req);
    }

    private void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main thread, and the
        // result map is handed to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(PayDemoActivity.this).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            showProgressDialog();
            // The server decides the outcome, not the local resultStatus: its desc is always
            // toasted, and the screen closes only when isPay is 1.
            new BaseHttpRequest.PurchaseCheck().post("2", payResult.getResult(), payResult.getResultStatus(),
                    new BaseHttpCallback.PurchaseCheckCallback() {
                        @Override
                        protected void success(int isPay, String desc) {
                            dismissProgressDialog();
                            ToastUtils.toast(desc);
                            if (isPay == 1) {
                                finish();
                            }
                        }

                        @Override
                        protected void error(String errorMsg) {
                            dismissProgressDialog();
                            ToastUtils.toast(errorMsg);
                        }
                    });
        }
    };
}
