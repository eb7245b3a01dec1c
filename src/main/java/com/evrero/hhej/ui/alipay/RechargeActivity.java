/*
 * Lets the user enter a recharge amount, pick WeChat Pay or Alipay with two check boxes, and pay.
 * Tapping the charge view checks the amount, then initDatass posts an order request whose third
 * argument selects the channel. A WeChat reply goes to genPayReq, which fills a PayReq and hands
 * it to the WeChat SDK. An Alipay reply goes to payV2, which runs the Alipay PayTask on a worker
 * thread and posts its result to mHandler. mHandler then sends that result to the server as a
 * purchase check and closes the screen if the check succeeds.
 */
package com.evrero.hhej.ui.alipay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.utils.AppUtils;
import com.evrero.hhej.utils.SharedPreferenceUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class RechargeActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener{


    /**
     * Message code that payV2 sets so mHandler can recognise the Alipay result; any other code
     * falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    private CheckBox checkbox1, checkbox2;
    /**
     * Static reference to the most recently created instance, assigned in onCreate so other code
     * can reach this screen; nothing here clears it.
     */
    public static RechargeActivity rechargeActivity = null;
    public EditText cashsum;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before any click, because onClick, initDatass and genPayReq's callers read
        // the views it looks up.
        init();
        rechargeActivity = this;
    }

    /**
     * Type 1 means WeChat and 2 means Alipay, as chosen in onClick from the check boxes; any other
     * value sends nothing. Both requests send the trimmed text of cashsum as the amount, and only
     * the WeChat request sends the device's Wi-Fi IP, while Alipay sends null in its place.
     */
    private void initDatass(final int type) {
        if (type == 1) {
            // On success the callback delivers a JSONObject of payment parameters, which genPayReq
            // turns into a WeChat request after the progress dialog is dismissed.
            new BaseHttpRequest.ApplyCourses().post("2", "0", "1",
                    getLocalIpAddress(this), cashsum.getText().toString().trim(), new BaseHttpCallback.PurchaseCourseCallbackWX() {
                        @Override
                        protected void error(String errorMange) {
                            ToastUtils.toast(errorMange);
                            dismissProgressDialog();
                        }

                        @Override
                        protected void success(JSONObject d) {
                            dismissProgressDialog();
                            genPayReq(d);
                        }
                    });
        } else if (type == 2) {
            // On success the callback delivers the order string, which payV2 hands to the Alipay
            // SDK.
            new BaseHttpRequest.ApplyCourses().post("2", "0", "2",
                    null, cashsum.getText().toString().trim(),
                    new BaseHttpCallback.PurchaseCourseCallback() {
                        @Override
                        protected void error(String errorMange) {
                            ToastUtils.toast(errorMange);
                            dismissProgressDialog();
                        }

                        @Override
                        protected void success(String d) {
                            dismissProgressDialog();
                            payV2(d);
                        }
                    });
        }
    }

    private void init() {
        checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
        checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
        findViewById(R.id.charge).setOnClickListener(this);
        cashsum = (EditText) findViewById(R.id.cashsum);
        AppUtils.setPricePoint(cashsum);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.alipay).setOnClickListener(this);
        findViewById(R.id.rlla).setOnClickListener(this);
    }

    /**
     * 支付宝支付业务
     */

    public void payV2(final String orderInfo) {
        // The result map cannot be handled on this worker thread, so it travels in a Message to
        // mHandler, which was created on the main thread and does the dialog and network work
        // there.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    showProgressDialog();
                    new BaseHttpRequest.PurchaseCheck().post("2", resultInfo, resultStatus, new BaseHttpCallback.PurchaseCheckCallback() {
                        @Override
                        protected void error(String errorMange) {
                            dismissProgressDialog();
                            Toast.makeText(RechargeActivity.this, errorMange, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void success(int code, String d) {
                            dismissProgressDialog();
                            // If the check succeeds, the screen closes and the server's message is
                            // shown. If it fails, the screen stays open so the user can retry.
                            finish();
                            Toast.makeText(RechargeActivity.this, d, Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlla:
                finish();
                break;
            case R.id.wechat:
                // The wechat and alipay rows work as a radio pair: each one checks its own box and
                // clears the other.
                checkbox1.setChecked(true);
                checkbox2.setChecked(false);
                break;
            case R.id.alipay:
                checkbox1.setChecked(false);
                checkbox2.setChecked(true);
                break;
            case R.id.charge:
                // An empty amount is refused, and so is anything below 0.01. For example, "0.001"
                // parses to 0.001 and is rejected, while "0.01" passes.
                if(cashsum.getText().toString().trim().length()<=0){
                    ToastUtils.toast("请输入金额!");
                    return;
                }else if(Double.parseDouble(cashsum.getText().toString().trim())<0.01){
                    ToastUtils.toast("充值金额必须大于0.01!");
                    return;
                }
                // A tap judged too fast by AppUtils.isFastDoubleClick only shows a toast. If
                // neither box or both boxes are checked, no request is sent.
                if (AppUtils.isFastDoubleClick() != true) {
                    if (checkbox1.isChecked() == true && checkbox2.isChecked() == false) {
                        initDatass(1);
                    } else if (checkbox1.isChecked() == false && checkbox2.isChecked() == true) {
                        initDatass(2);
                    }
                } else {
                    ToastUtils.toast("提交过于频繁!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies appId, partnerId, prepayId, nonceStr, timeStamp and sign from the server reply into
     * the PayReq, with the fixed package value "Sign=WXPay". The app id is registered with WeChat
     * before sendReq, and outTradeNo plus a "jiemian" value of 2 are saved to shared preferences
     * before the request leaves the app.
     */
    private void genPayReq(JSONObject js) {
        if ("".equals(js) || js == null) {
        } else {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, js.getString("appId"), false);
            msgApi.registerApp(js.getString("appId"));
            PayReq req = new PayReq();
            req.appId = js.getString("appId");
            req.partnerId = js.getString("partnerId");
            req.prepayId = js.getString("prepayId");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = js.getString("nonceStr");
            req.timeStamp = js.getString("timeStamp");
            req.sign = js.getString("sign");
            SharedPreferenceUtils.saveString("outTradeNo", js.getString("outTradeNo"));
            SharedPreferenceUtils.saveInt("jiemian", 2);
            System.out.println(req.toString());
            msgApi.sendReq(req);
        }
    }

    /**
     * Reads the int as four bytes, lowest first, which is the order WifiInfo.getIpAddress uses.
     * For example, 0x0101A8C0 gives 192.168.1.1. Masking each shifted value with 0xFF drops the
     * sign bits, so negative ints still give values from 0 to 255.
     */
    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取当前ip地址
     */
    public static String getLocalIpAddress(Context context) {
        try {
            //获取wifi服务
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = int2ip(ipAddress);
            return ip;
        } catch (Exception e) {
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
        }
    }
}
