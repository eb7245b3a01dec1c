/*
 * Lets the user choose which courses to buy for one training, then passes the choice to the order
 * submission screen. requestSelectCourse posts the training id and splits the returned items into
 * two lists by is_cert: training courses in data and lv, certificate items in dataCert and lvCert.
 * Every tap toggles an item's isdown flag and then calls settext, which recomputes the total
 * price, the comma-joined id string, whether any training course is counted, and the adapter's
 * exclusion flag. The submit button reads this shared state and checks it in order: a non-zero
 * total, at least one training course, and the accepted agreement.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.SubjectAdapter;
import com.evrero.hhej.dialog.ToastDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SubjectModel;
import com.evrero.hhej.track.Track;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectCourseActivity extends StatusBarActivity {

    private ListView lv;
    private ListView lvCert;
    private ArrayList<SubjectModel> data = new ArrayList<>();
    private ArrayList<SubjectModel> dataCert = new ArrayList<>();
    private SubjectAdapter adapter;
    private SubjectAdapter adapterCert;
    private CheckBox cb_xieyi;
    /**
     * Total price of all counted items, in yuan, recomputed from scratch by settext.
     */
    private Float money = 0.0f;
    private TextView tv_money;
    /**
     * Counted item ids, each with a leading comma. For example, ids 3 and 7 give ",3,7", and
     * submission strips the first character to send "3,7".
     */
    private String item_id = "";
    private TextView mTvSub;
    /**
     * True only when at least one item from the training list (not the certificate list) is
     * counted.
     */
    private boolean isTrainSelected = false;
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        initView();
        initData();
        applyEvent();
        //选择课程页面PV
        Track.trackActionEvent(SelectCourseActivity.this, "training_xzzxmPV");
        Track.trackActionEventUV(SelectCourseActivity.this, "training_xzzxmUV");
    }

    private void initView() {
        lv = findViewById(R.id.lv);
        lvCert = findViewById(R.id.lv_cert);
        tv_money = findViewById(R.id.tv_money);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        mTvSub = findViewById(R.id.tv_sub);
    }

    private void initData() {
        initTitle("选择课程");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectCourseActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.app.example/", "apph5/pages/agreement_train.html"))
                        .putExtra("title", "培训须知（协议）"));
            }
        };
        Spanny spanny = new Spanny("我已阅读并同意培训须知及")
                .append("相关协议", clickableSpan, new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD));
        cb_xieyi.setText(spanny);
        cb_xieyi.setChecked(false);
        cb_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        //使用定金
        if (getIntent().getBooleanExtra("use_front", false)) {
            tv_money.setText("订金支付：" + getIntent().getStringExtra("front_money") + "元");
        }

        requestSelectCourse();
    }

    private void applyEvent() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //增值课程
                if (adapter.getExclusion()) {
                    //判断互斥
                    if (data.get(position).getExclusion() && !data.get(position).getIsdown()) {
                        return;
                    }
                }
                //必报课程不可取消
                if (data.get(position).getIs_require() == 0 && data.get(position).getIsdown()) {
                    data.get(position).setIsdown(false);
                } else {
                    data.get(position).setIsdown(true);
                }

                settext();
                adapter.notifyDataSetChanged();
            }
        });

        lvCert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //必报课程不可取消
                if (dataCert.get(position).getIs_require() == 0 && dataCert.get(position).getIsdown()) {
                    dataCert.get(position).setIsdown(false);
                } else {
                    dataCert.get(position).setIsdown(true);
                }

                settext();
                adapterCert.notifyDataSetChanged();
            }
        });

        mTvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*培训选择课程-提交点击量*/
                Track.trackActionEvent(SelectCourseActivity.this, "training_xzzxm_submitclick");
                Track.trackActionEventUV(SelectCourseActivity.this, "training_xzzxm_submitclickUV");
                // money is unboxed and compared with zero. A selection whose prices add up to 0 is
                // treated the same as no selection.
                if (money == 0) {
                    showToast("请选择课程");
                } else {
                    // Certificate items alone cannot be bought; at least one training course must
                    // be counted.
                    if (isTrainSelected) {
                        if (cb_xieyi.isChecked()) {
                            startActivity(new Intent(SelectCourseActivity.this, SubmitActivity.class)
                                    .putExtra("id", getIntent().getStringExtra("id"))
                                    .putExtra("type", getIntent().getIntExtra("type", 0))
                                    .putExtra("money", money + "元")
                                    .putExtra("courseIds", item_id.substring(1, item_id.length()))
                                    .putExtra("phone", getIntent().getStringExtra("phone"))
                                    .putExtra("wechat", getIntent().getStringExtra("wechat"))
                                    .putExtra("is_new", getIntent().getIntExtra("is_new", 0))
                                    .putExtra("is_front", getIntent().getIntExtra("is_front", 0))
                                    .putExtra("front_money", getIntent().getStringExtra("front_money"))
                                    .putExtra("use_front", getIntent().getBooleanExtra("use_front", false)));
                            // Finishes so that Back from the submission screen does not return to
                            // this selection screen.
                            finish();
                        } else {
                            ToastDialog toastDialog = new ToastDialog(SelectCourseActivity.this);
                            toastDialog.setOnClickListener(new ToastDialog.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Choosing the "agree" button ticks the agreement box and
                                    // replays the submit click. The second pass gets past the
                                    // agreement check and fires the tracking events again.
                                    if (v.getId() == R.id.ok) {
                                        cb_xieyi.setChecked(true);
                                        mTvSub.performClick();
                                    }
                                }
                            });
                            toastDialog.showDialog(getResources().getString(R.string.dialog_train_toast), "同意", "不同意");
                        }
                    } else {
                        showToast("办证不支持单独购买");
                    }
                }
            }
        });
    }

    /**
     * 选择课程（订单结算页面）
     */
    private void requestSelectCourse() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject response) {
                try {
                    // Each array element is parsed into a SubjectModel to read is_cert, then
                    // parsed again for the list it joins. Items with is_cert == 1 go to dataCert
                    // and all other items go to data.
                    for (int i = 0; i < response.getJSONArray("data").size(); i++) {
                        if (JSON.parseObject(response.getJSONArray("data").getJSONObject(i).toString(), SubjectModel.class).getIs_cert() == 1) {
                            dataCert.add(JSON.parseObject(response.getJSONArray("data").getJSONObject(i).toString(), SubjectModel.class));
                        } else {
                            data.add(JSON.parseObject(response.getJSONArray("data").getJSONObject(i).toString(), SubjectModel.class));
                        }
                    }

                    // adapter exists only when the training list is non-empty. This is why settext
                    // checks it for null before resetting the exclusion flag.
                    if (data.size() > 0) {
                        adapter = new SubjectAdapter(SelectCourseActivity.this, data);
                        lv.setAdapter(adapter);
                    }

                    if (dataCert.size() > 0) {
                        // The certificate section, including its heading, is hidden when there are
                        // no certificate items.
                        findViewById(R.id.cert_ll).setVisibility(View.VISIBLE);
                        adapterCert = new SubjectAdapter(SelectCourseActivity.this, dataCert);
                        lvCert.setAdapter(adapterCert);
                    } else {
                        findViewById(R.id.cert_ll).setVisibility(View.GONE);
                    }
                    // Computing the total straight after loading counts required items, which are
                    // included even before any tap.
                    settext();
                } catch (Exception e) {

                }
            }
        }.post("v1/train/item", map, true);
    }

    /**
     * An item is counted when it is selected or required (is_require != 0). Counted prices are
     * summed with BigDecimal and converted to float only at the end. For example, prices 100 and
     * 50.5 give 150.5 and item_id ",id1,id2".
     */
    private void settext() {
        //重置互斥状态
        if (adapter != null) {
            // Clearing the flags first means exclusion and isTrainSelected end up true only if an
            // item counted on this pass sets them.
            adapter.setExclusion(false);
        }
        isTrainSelected = false;
        //计算价格
        money = 0f;
        item_id = "";
        BigDecimal tempAll = new BigDecimal(0);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsdown() || data.get(i).getIs_require() != 0) {
                tempAll = tempAll.add(new BigDecimal(data.get(i).getMoney()));
                item_id = item_id + "," + data.get(i).getId();

                //有选择课程的选中，那么这个订单必然不是单独办证，那么改变状态
                isTrainSelected = true;

                //激活互斥状态
                if (data.get(i).getIs_exclusion() == 1) {
                    // adapter is non-null here, because data gains items only in the response
                    // handler, which then creates adapter.
                    adapter.setExclusion(true);
                }
            }
        }
        // Certificate items add to the total and the ids but never set isTrainSelected.
        for (int i = 0; i < dataCert.size(); i++) {
            if (dataCert.get(i).getIsdown() || dataCert.get(i).getIs_require() != 0) {
                tempAll = tempAll.add(new BigDecimal(dataCert.get(i).getMoney()));
                item_id = item_id + "," + dataCert.get(i).getId();
            }
        }
        money = tempAll.floatValue();
        // In deposit mode money is still updated for submission, but the label keeps the deposit
        // text set in initData.
        if (getIntent().getBooleanExtra("use_front", false)) {
            return;
        }
        tv_money.setText("合计：" + money + "元");
    }
}
