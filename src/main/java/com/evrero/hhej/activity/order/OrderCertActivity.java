/*
 * Shows the detail screen for one certificate-processing order. created() sets the layout, binds
 * the views through initView() and requests the order via HttpUtils, passing the "id" intent
 * extra. updateData() takes a ResponseItem wrapping a JSON object and fills the screen from three
 * objects in it: certInfo (status image, price, submission block or tappable certificate row),
 * sign_info (applicant details) and wx_cs_data (customer-service avatar). When certInfo's
 * log_status is "0", setInvalidSecond() starts a worker thread that counts down life_time seconds.
 * Each second it posts an mm:ss notice to the UI thread, and at zero it re-binds the views and
 * requests the data again.
 */
package com.evrero.hhej.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhotoLookGesturesActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;

import java.util.ArrayList;

public class OrderCertActivity extends StatusBarActivity {
    private ImageView back;
    private LinearLayout cert_ll;
    private LinearLayout kefu_layout;
    private TextView cert_name;
    private ImageView status_img;
    private TextView status_title;
    private TextView status_info;
    private TextView status_info1;
    private LinearLayout error_layout;
    private TextView error_tx;
    private TextView mStatus, sbtime, sbcode;
    private TextView mSjrInfo, nametx, phonetx, codenum, paswrodtx, userinfo;
    private TextView item_price;
    private LinearLayout sblayout;
    private ImageView wxcodeimg, ke_header;
    /**
     * Path handed to the full-screen viewer when wxcodeimg is tapped. It starts empty and is
     * assigned only in updateData, so a tap before data arrives passes a list holding an empty
     * string.
     */
    private String codeimgurl = "";
    private String headerimgurl = "";
    private String kefucode = "";
    private ImageView copyimg;
    /**
     * Countdown value in seconds. setInvalidSecond assigns it, and the worker thread it starts
     * both reads it and decrements it.
     */
    int remainingSeconds = 0;

    @Override
    protected boolean isLoadingEnable(int loadingType) {
        return true;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The layout must be set before initView's findViewById calls. initView must run before
        // the request, because updateData writes into the fields it binds.
        setContentView(R.layout.activity_order_certnew);
        initView();
        initData();
    }

    private void initView() {
        initTitleNew("证书办理详情");
        cert_name = findViewById(R.id.cert_name);
        mStatus = (TextView) findViewById(R.id.status);
        mSjrInfo = (TextView) findViewById(R.id.sjr_info);
        cert_ll = (LinearLayout) findViewById(R.id.cert_ll);
        sblayout = (LinearLayout) findViewById(R.id.sblayout);
        sbtime = (TextView) findViewById(R.id.sbtime);
        sbcode = (TextView) findViewById(R.id.sbcode);
        copyimg = (ImageView) findViewById(R.id.copyimg);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderCertActivity.this.finish();
            }
        });
        status_img = findViewById(R.id.status_img);
        status_title = findViewById(R.id.status_title);
        status_info = findViewById(R.id.status_info);
        error_tx = findViewById(R.id.error_tx);
        error_layout = findViewById(R.id.error_layout);
        userinfo = findViewById(R.id.userinfo);
        status_info1 = findViewById(R.id.status_info1);
        nametx = findViewById(R.id.nametx);
        phonetx = findViewById(R.id.phonetx);
        codenum = findViewById(R.id.codenum);
        paswrodtx = findViewById(R.id.paswrodtx);
        item_price = findViewById(R.id.item_price);
        kefu_layout = findViewById(R.id.kefu_layout);
        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the base context, not the activity, together with an empty third
                // argument.
                GotoYZFUtil.genneralgoto(getBaseContext(), "nav_205", "");
            }
        });
        ke_header = findViewById(R.id.ke_header);
        wxcodeimg = findViewById(R.id.wxcodeimg);
        wxcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer receives a one-item list holding the current codeimgurl, plus the
                // string "1" under the "photo_itme" key.
                ArrayList<String> urllist = new ArrayList<>();
                urllist.add(codeimgurl);
                Intent intent = new Intent(OrderCertActivity.this, PhotoLookGesturesActivity.class);
                intent.putStringArrayListExtra("array_photo", urllist);
                intent.putExtra("photo_itme", "1");
                startActivity(intent);
            }
        });
    }

    private void initData() {
        requestData();

    }

    private void requestData() {
        // If the intent has no "id" extra, the request goes out with 0.
        HttpUtils.requestCertInfo(this, getIntent().getIntExtra("id", 0));
    }

    public void updateData(ResponseItem<JsonObject> args) {
        JsonObject jsonObject = args.getData();
        // A null payload returns before anything is touched, so every view keeps its laid-out
        // state and no images are loaded.
        if (jsonObject == null) {
            return;
        }
        JsonObject cert_info = jsonObject.getAsJsonObject("certInfo");
        if (cert_info != null) {
            status_title.setText(cert_info.get("log_status_name").getAsString());
            status_info.setText(cert_info.get("tip").getAsString());
            // is_effective is compared as the string "1". Any other value shows status10 whatever
            // log_status holds. For example, is_effective "0" with log_status "11" shows status10
            // and leaves error_layout hidden.
            if (cert_info.get("is_effective").getAsString().equals("1")) {
                // Only log_status "0" swaps status_info for status_info1 and starts the countdown.
                // Note that life_time is read from the top-level object, not from certInfo.
                if (cert_info.get("log_status").getAsString().equals("0")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status7));
                    status_info.setVisibility(View.GONE);
                    status_info1.setVisibility(View.VISIBLE);
                    int second = jsonObject.get("life_time").getAsInt();
                    setInvalidSecond(second);
                } else if (cert_info.get("log_status").getAsString().equals("1")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
                } else if (cert_info.get("log_status").getAsString().equals("2")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status1));
                } else if (cert_info.get("log_status").getAsString().equals("3")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status8));
                } else if (cert_info.get("log_status").getAsString().equals("4")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status8));
                } else if (cert_info.get("log_status").getAsString().equals("5")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status11));
                } else if (cert_info.get("log_status").getAsString().equals("6")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status4));
                } else if (cert_info.get("log_status").getAsString().equals("7")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
                } else if (cert_info.get("log_status").getAsString().equals("8")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
                } else if (cert_info.get("log_status").getAsString().equals("9")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
                } else if (cert_info.get("log_status").getAsString().equals("10")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
                } else if (cert_info.get("log_status").getAsString().equals("11")) {
                    // This is the only branch that reveals error_layout, filling it with
                    // back_reason. A log_status outside "0" to "12" leaves the status image as
                    // laid out.
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status3));
                    error_layout.setVisibility(View.VISIBLE);
                    error_tx.setText(cert_info.get("back_reason").getAsString());
                } else if (cert_info.get("log_status").getAsString().equals("12")) {
                    status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status1));
                }
            } else {
                status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
            }
            cert_name.setText(cert_info.get("cert_name").getAsString());
            // The original price string is shown with the yuan character appended and is not
            // parsed as a number.
            item_price.setText(cert_info.get("show_original_price").getAsString() + "元");

            String share_maritime_info = cert_info.get("MSA_submit_date").getAsString();
            String share_maritime_reason = cert_info.get("MSA_ordernum").getAsString();
            // The submission block replaces the certificate row only when both the MSA date and
            // the MSA order number are non-empty. Because of that, the inner emptiness check below
            // always passes.
            if (!TextUtils.isEmpty(cert_info.get("MSA_submit_date").getAsString()) && !TextUtils.isEmpty(cert_info.get("MSA_ordernum").getAsString())) {
                cert_ll.setVisibility(View.GONE);
                sblayout.setVisibility(View.VISIBLE);
                sbtime.setText(cert_info.get("MSA_submit_date").getAsString());

                if (!TextUtils.isEmpty(cert_info.get("MSA_ordernum").getAsString())) {
                    sbcode.setText(cert_info.get("MSA_ordernum").getAsString());
                    copyimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The order number is read from cert_info again at tap time, not from
                            // the value captured when the block was shown.
                            ClipboardManager cm = (ClipboardManager) getSystemService(getBaseContext().CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("Label", cert_info.get("MSA_ordernum").getAsString()));
                            Toast.makeText(OrderCertActivity.this, "工作单号已复制", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                cert_ll.setVisibility(View.VISIBLE);
                sblayout.setVisibility(View.GONE);
                cert_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // source is read as an int when the row is tapped. 1 routes with "nav_012"
                        // and any other value with "nav_013". In both cases the certificate id is
                        // passed as its decimal string.
                        if(cert_info.get("source").getAsInt()==1){
                            AndroidUtils.statactivity("nav_012",
                                    OrderCertActivity.this,
                                    String.valueOf(cert_info.get("id").getAsInt()), false, "");
                        }else {
                            AndroidUtils.statactivity("nav_013",
                                    OrderCertActivity.this,
                                    String.valueOf(cert_info.get("id").getAsInt()),
                                    false, "");
                        }

                    }
                });
            }
        }

        JsonObject sign_info = jsonObject.getAsJsonObject("sign_info");
        if (sign_info != null) {
            // The service password is written in plain text into paswrodtx, next to the name,
            // phone and card id.
            nametx.setText(sign_info.get("user_name").getAsString());
            phonetx.setText(sign_info.get("phone").getAsString());
            codenum.setText(sign_info.get("card_id").getAsString());
            paswrodtx.setText(sign_info.get("maritime_serve_pwd").getAsString());

            // Each contact field falls back to the account field when it is empty, and the address
            // falls back to "". For example, contact_name "", user_name "A", contact_phone "",
            // phone "123" and contact_address "" give "A/123/".
            String name = !TextUtils.isEmpty(sign_info.get("contact_name").getAsString()) ? sign_info.get("contact_name").getAsString() : sign_info.get("user_name").getAsString();
            String phone = !TextUtils.isEmpty(sign_info.get("contact_phone").getAsString()) ? sign_info.get("contact_phone").getAsString() : sign_info.get("phone").getAsString();
            String address = !TextUtils.isEmpty(sign_info.get("contact_address").getAsString()) ? sign_info.get("contact_address").getAsString() : "";
            userinfo.setText(name + "/" + phone + "/" + address);
        }
        // A fixed notice, built as HTML with a bold heading and two circled-number lines separated
        // by br tags, is rendered through Html.fromHtml.
        StringBuffer html = new StringBuffer();
        html.append("<font><b>" + "温馨提示：" + "</b></font><br>");
        html.append("①" + "若您的办证资料被打回，请留意您的电话或微信，将有咨询师为您处理。" + "<br>");
        html.append("②" + "除部分由海事局直接邮寄的证书外，为保证您的证书安全，其他证件我们会通过顺丰到付邮寄给您。如需变更收货地址，请及时与咨询师联系。");
        mSjrInfo.setText(Html.fromHtml(html.toString()));


        JsonObject kefuJson = jsonObject.getAsJsonObject("wx_cs_data");
        // codeimgurl is given the same constant that Glide loads into wxcodeimg, so tapping the
        // image opens that same picture full-screen.
        codeimgurl = "https://h5.example/apph5/images/gzh.jpg";
        // headerimgurl and kefucode are stored from wx_cs_data. Only the avatar is also loaded,
        // into ke_header.
        headerimgurl = kefuJson.get("avatar_uri").getAsString();
        kefucode = kefuJson.get("wechat").getAsString();
        Glide.with(this).load("https://h5.example/apph5/images/gzh.jpg").into(wxcodeimg);
        Glide.with(this).load(kefuJson.get("avatar_uri").getAsString()).into(ke_header);
    }

    private void setInvalidSecond(Integer second) {
        // The loop runs while the count is at least 0, so a start of N posts N+1 updates. For
        // example, 3 shows 00:03, 00:02, 00:01 and 00:00.
        remainingSeconds = second;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 倒计时，每秒刷新一次剩余时间
                while (remainingSeconds >= 0 && !isFinishing()) {
                    // Minutes are count/60 and seconds are count%60, each zero-padded below 10.
                    // For example, 125 gives "02:05". Minutes of 100 or more print all their
                    // digits, so 6000 gives "100:00".
                    String value = "订单将在" + "<span style = 'color:#F95642;'>" + (remainingSeconds / 60 < 10 ? ("0" + remainingSeconds / 60) : ("" + remainingSeconds / 60)) + ":" + (remainingSeconds % 60 < 10 ? ("0" + remainingSeconds % 60) : ("" + remainingSeconds % 60)) + "</span>" + "后自动关闭,逾期将释放名额。";
                    // 设置UI显示
                    // The check on the UI thread uses the count of this tick, taken before the
                    // worker decrements it.
                    final int left = remainingSeconds;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status_info1.setText(Html.fromHtml(value));
                            // At zero the UI thread runs initView and initData again. This
                            // re-binds every listener and sends a fresh request. If the new reply
                            // again has log_status "0", another countdown thread starts.
                            if (left == 0) {
                                initView();
                                initData();
                            }
                        }
                    });
                    // The decrement happens after the tick's text and its count have been
                    // captured, so the posted update shows the value for this tick.
                    remainingSeconds--;
                    try {
                        // The loop ends when the activity is finishing. An interrupt is only
                        // logged and the loop carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException exp) {
                        // An interrupt only prints the stack trace. The loop then re-checks its
                        // condition and continues.
                        exp.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
