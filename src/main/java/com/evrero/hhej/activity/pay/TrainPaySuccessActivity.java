/*
 * Shows the screen after a payment succeeds, built from the payment's success detail fetched by
 * the order_sub_pay_num intent extra. The response callback fills a reminder list and lays out up
 * to four action tiles, and each tile's listener keeps that button's ename and url for click() to
 * route on. click() either opens another screen or, for the after-sale contact button, uses kf_id,
 * which the same detail response sets and which click() may fetch again. The return button asks
 * the server whether a new-style order exists to choose which order list opens. order_number and
 * kf_id are written only by response callbacks, so a tap that comes before the response sees null
 * and 0.
 */
package com.evrero.hhej.activity.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.order.OrderListNewActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.TrainPaySuccessWarnAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.TrainPaySuccessWarnBean;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out and serves one payment-success screen; all network results arrive through anonymous
 * BaseRetrofitHttpClient subclasses that write back into this instance's fields and views.
 */
public class TrainPaySuccessActivity extends StatusBarActivity {

    /**
     * Shows the follow_plan reminders; its layout manager and adapter are set only inside the
     * detail response callback, so it stays empty until that response arrives.
     */
    private RecyclerView warn_recyclerview;
    /**
     * Backing list for the reminder adapter; the same list object is cleared and refilled by each
     * detail response rather than replaced.
     */
    private List<TrainPaySuccessWarnBean> warnlist;
    /**
     * Tile labels: tx1 and tx2 belong to the first row, tx3 and tx4 to the row inside line2.
     */
    private TextView tx1, tx2, tx3, tx4;
    /**
     * layout1 to layout4 are the clickable tiles; line2 is the second row, toggled as a whole,
     * while the visibility of layout3 and layout4 is never changed here.
     */
    private LinearLayout layout1, layout2, layout3, layout4,line2;
    /**
     * Tile icons, loaded through Glide from the button "icon" values in the same slot order as the
     * labels.
     */
    private ImageView img1, img2, img3, img4;
    /**
     * Return button that leads to an order list via checkexistneworder.
     */
    private TextView mTvReturnMain;
    /**
     * After-sale teacher id from the detail response; 0 means no id yet, either because the
     * response had none or because it has not arrived, and click() treats 0 as not yet assigned.
     */
    private int kf_id;
    /**
     * Order number from the detail response, used when opening the after-sale contact; stays null
     * if the response never supplies a non-empty value.
     */
    private String order_number;

    /**
     * Creating the list here means the adapter always gets a non-null list, even when the response
     * holds no follow_plan entries.
     */
    public TrainPaySuccessActivity() {
        warnlist = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_pay_success);
        // Must run before initdata so the view fields are set before the response callback writes
        // into them.
        initView();
        // Starts the detail request; the views stay at their layout defaults until the callback
        // runs.
        initdata();
    }

    private void initView() {
        // Sets the title bar text through the base class helper.
        initTitleNew("支付成功");
        warn_recyclerview = findViewById(R.id.warn_recyclerview);
        line2 = findViewById(R.id.line2);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4 = findViewById(R.id.layout4);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        tx1 = findViewById(R.id.tx1);
        tx2 = findViewById(R.id.tx2);
        tx3 = findViewById(R.id.tx3);
        tx4 = findViewById(R.id.tx4);
        mTvReturnMain = findViewById(R.id.tv_return_main);
        // Return button: logs an analytics event, then queries the server before leaving.
        mTvReturnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map1 = new HashMap<>();
                // Reads the order_num extra, which is a different key from the order_sub_pay_num
                // used for requests; it is only sent with the event.
                map1.put("order_num", getIntent().getStringExtra("order_num"));
                MobclickAgent.onEvent(TrainPaySuccessActivity.this, "groupbuy_result_myorder_click", map1);
                // Navigation and finish() happen in that request's callback, not here.
                checkexistneworder();
            }
        });

    }

    /**
     * Fetches the success detail and builds the reminder list and action tiles from the data
     * object; everything after the request runs inside the callback.
     */
    public void initdata() {
        Map<String, Object> param = new HashMap<>();
        // The only request parameter; the same extra is sent again when click() fetches kf_id a
        // second time.
        param.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
        new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject s) {

                // All later reads go through this data object and
                // main_order_after_sale_detail.notes_data within it.
                final JSONObject data = s.getJSONObject("data");
                // Keeps the earlier value when the field is missing or empty, so order_number is
                // never overwritten with an empty string.
                if (!TextUtils.isEmpty(data.getString("order_number"))) {
                    order_number = data.getString("order_number");
                }
                // Rebuilds the reminder list only when follow_plan has entries; otherwise the list
                // keeps whatever it held before.
                if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("follow_plan").size() > 0) {
                    warnlist.clear();
                    // Walks follow_plan in order, one bean per element.
                    for (int i = 0; i < data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("follow_plan").size(); i++) {
                        TrainPaySuccessWarnBean warnBean = new TrainPaySuccessWarnBean();
                        // Numbers the reminders from 1, so three entries get ids 1, 2 and 3.
                        warnBean.setId(i + 1);
                        // Stores each element's string form, whatever its JSON type.
                        warnBean.setInfo(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("follow_plan").get(i).toString());
                        warnlist.add(warnBean);
                    }
                }
                // The layout manager and a new adapter are attached on every response, even when
                // warnlist is empty.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TrainPaySuccessActivity.this);
                warn_recyclerview.setLayoutManager(linearLayoutManager);
                warn_recyclerview.setHasFixedSize(true);
                TrainPaySuccessWarnAdapter warnAdapter = new TrainPaySuccessWarnAdapter(R.layout.item_train_pausuccess_warn, warnlist);
                warn_recyclerview.setAdapter(warnAdapter);

                // Sets kf_id only when the teacher object is present; getIntValue yields 0 for a
                // missing id, which click() reads as not yet assigned.
                if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("after_sale_cs_teacher_info") != null) {
                    kf_id = data.getJSONObject("main_order_after_sale_detail").getJSONObject("after_sale_cs_teacher_info").getIntValue("id");
                }

                // Tiles are set up only for one to four buttons; a null array, an empty one or one
                // with more than four entries leaves every tile as the layout defines it.
                if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons") != null&& data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").size() > 0) {
                    // One button: only tile 1 shows, and the second row is hidden.
                    if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").size() == 1) {
                        line2.setVisibility(View.GONE);
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);

                        String head_icon = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon).into(img1);
                        String name = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("name");
                        tx1.setText(name);
                        final String ename = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("ename");
                        // A missing or empty url becomes "", so the listener never passes a null
                        // url to click().
                        final String url = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url") : "";
                        // The listener captures ename and url now, so a later tap uses this
                        // response's values.
                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename, url);
                            }
                        });
                    } else if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").size() == 2) {
                        line2.setVisibility(View.GONE);
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.VISIBLE);
                        String head_icon1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon1).into(img1);
                        String head_icon2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon2).into(img2);
                        String name1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("name");
                        tx1.setText(name1);
                        String name2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("name");
                        tx2.setText(name2);
                        final String ename1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("ename");
                        final String ename2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("ename");

                        // Each url falls back to "" in the same way as the single-button case.
                        final String url1 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url") : "";
                        final String url2 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("url") : "";
                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename1, url1);
                            }
                        });
                        layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename2, url2);
                            }
                        });
                    } else if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").size() == 3) {


                        // Shows the second row, which holds tiles 3 and 4.
                        line2.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        String head_icon1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon1).into(img1);
                        String head_icon2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon2).into(img3);
                        String head_icon3 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon3).into(img4);
                        String name1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("name");
                        tx1.setText(name1);
                        String name2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("name");
                        tx3.setText(name2);
                        String name3 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("name");
                        tx4.setText(name3);

                        final String ename1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("ename");
                        final String ename2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("ename");
                        final String ename3 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("ename");

                        final String url1 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url") : "";
                        final String url2 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("url") : "";
                        final String url3 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("url") : "";

                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename1, url1);
                            }
                        });
                        // Tile 3 carries the second button's action, matching the icon and label
                        // set above.
                        layout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename2, url2);
                            }
                        });
                        layout4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename3, url3);
                            }
                        });
                    } else if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").size() == 4) {
                        line2.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.VISIBLE);
                        String head_icon1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon1).into(img1);
                        String head_icon2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon2).into(img2);
                        String head_icon3 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon3).into(img3);
                        String head_icon4 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(3).getString("icon");
                        Glide.with(TrainPaySuccessActivity.this).load(head_icon4).into(img4);
                        String name1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("name");
                        tx1.setText(name1);
                        String name2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("name");
                        tx2.setText(name2);
                        String name3 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("name");
                        tx3.setText(name3);
                        String name4 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(3).getString("name");
                        tx4.setText(name4);
                        final String ename1 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("ename");
                        final String ename2 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("ename");
                        final String ename3 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("ename");
                        final String ename4 = data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(3).getString("ename");

                        final String url1 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(0).getString("url") : "";
                        final String url2 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(1).getString("url") : "";
                        final String url3 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(2).getString("url") : "";
                        final String url4 = !TextUtils.isEmpty(data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(3).getString("url")) ? data.getJSONObject("main_order_after_sale_detail").getJSONObject("notes_data").getJSONArray("handle_buttons").getJSONObject(3).getString("url") : "";
                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename1, url1);
                            }
                        });
                        layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename2, url2);
                            }
                        });
                        layout3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename3, url3);
                            }
                        });
                        layout4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(ename4, url4);
                            }
                        });

                    }

                }

            }
        }.get("v1/charge/order/success/detail", param, true, true);
    }

    /**
     * The first back press goes to MainActivity and consumes the event; repeated events from a
     * held key fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivityAndCloseMiddlePage(MainActivity.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Asks the server whether a new-style order exists and opens the matching order list, then
     * closes this screen.
     */
    private void checkexistneworder() {
        // The request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject s) {
                // Compares with the string "1", so a missing or null flag takes the else branch.
                if ("1".equals(s.getJSONObject("data").getString("exist_new_order"))) {
                    // The new order list is a web page whose url is looked up by the
                    // "order_list_new" key.
                    startActivity(new Intent(TrainPaySuccessActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(TrainPaySuccessActivity.this, "order_list_new")));
                } else {
                    startActivityAndCloseMiddlePage(OrderListNewActivity.class);
                }
                // Runs after either branch, so this screen does not stay behind the order list.
                finish();
            }
        }.get("/v1/member/orderV3/checkexistneworder", map, true);
    }

    /**
     * Routes a tile tap by the button's ename; any ename not listed below does nothing.
     */
    public void click(String ename, String url) {
        if ("contact_after_cs_teacher".equals(ename)) {
            // No teacher id yet: shows a wait message and fetches the detail again so a later tap
            // can go through; this tap opens nothing.
            if (kf_id == 0) {
                // The dialog's button has no action of its own and only closes the dialog.
                new AlertDialog.Builder(ActivityManager.getContext()).setMessage("正在为您分配售后老师，请稍后~").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭操作
                    }
                }).create().show();

                Map<String, Object> param = new HashMap<>();
                param.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
                // This second request only updates kf_id; it leaves the tiles, the reminder list
                // and order_number unchanged.
                new BaseRetrofitHttpClient(false) {

                    @Override
                    protected void onRequestSuccess(JSONObject s) {

                        final JSONObject data = s.getJSONObject("data");
                        if (data.getJSONObject("main_order_after_sale_detail").getJSONObject("after_sale_cs_teacher_info") != null) {
                            // Same rule as in initdata: a missing id gives 0, so the next tap
                            // shows the wait message again.
                            kf_id = data.getJSONObject("main_order_after_sale_detail").getJSONObject("after_sale_cs_teacher_info").getIntValue("id");
                        }

                    }
                }.get("v1/charge/order/success/detail", param, true, true);

            } else {
                // Opens the after-sale contact with order_number, which is still null if no detail
                // response supplied one.
                GotoYZFUtil.gotominiwehcat(getBaseContext(), order_number);
            }
        } else if ("train_view_report_notice".equals(ename)) {
            // The report notice and the material submission (below) both open ToolsDescActivity
            // with the button's own url.
            startActivity(new Intent(this, ToolsDescActivity.class).putExtra("url", url));
        } else if ("queue_view_process".equals(ename)) {
            // Ignores the button's url and instead opens the page stored under the
            // "train-queue-list" key.
            startActivity(new Intent(this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(TrainPaySuccessActivity.this, "train-queue-list")));
        } else if ("cert_submit_material".equals(ename)) {
            startActivity(new Intent(this, ToolsDescActivity.class).putExtra("url", url));
        } else if ("hospital_my_bookings".equals(ename)) {
            // Opens the button's url in the web order list screen; url is "" when the response had
            // none.
            startActivity(new Intent(this, OrderListWebNewActivity.class).putExtra("url", url));
        }
    }

}
