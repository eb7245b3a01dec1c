/*
 * Shows one job posting, loaded from the server by the "id" extra of the launching Intent, and
 * lets the viewer act on it. created binds the views and their listeners in initView, then
 * initData posts the id to the info endpoint. On success the parsed JobJsonBean is kept in model,
 * and setView renders it and calls pubshNew to wire the collect toggle and the bottom buttons.
 * Which buttons appear depends on whether the signed-in uid equals the Intent's "uid" extra: the
 * poster gets edit, stop or delete, and pull-to-refresh, while others get apply and call. model,
 * the share text in SharSt and a per-day call counter kept in SystemSPCache are shared across the
 * click handlers.
 */
package com.evrero.hhej.activity.Job;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.MyImageAdapter;
import com.evrero.hhej.adapter.WelfareAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.CommonDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.ImgList;
import com.evrero.hhej.model.Imgmodel;
import com.evrero.hhej.model.JobJsonBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.MyGridViews;
import com.evrero.hhej.widget.DragFloatActionButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Most server calls here are anonymous BaseRetrofitHttpClient subclasses whose success callbacks
 * update views directly on the returned data; the phone request goes through HttpUtils instead.
 */
public class JobDetailsActivity extends StatusBarActivity {

    private TextView titleView;
    /**
     * Null until the info request succeeds, so handlers bound in initView can run before it is
     * set.
     */
    private JobJsonBean model;//接收到的数据
    /**
     * Starts as "0" and is overwritten with the company id once the posting loads.
     */
    private String imid = "0";
    private TextView tv_notes, tv_Job_name;

    private TextView tv_ship, cert_level_name, tv_tonnage, tv_route;

    private TextView tv_desc;
    private CheckBox cb_collection;
    private TextView tv_bt1, tv_bt2;
    private MyGridViews gv_enterprise_qualifications;
    private TextView tv_enterprise_name;
    private ImageView img_ioc;
    private TextView tv_authenticating;
    private TextView tv_contact;
    /**
     * Share body text; empty until setView builds it from either the sea or the shore fields.
     */
    private String SharSt = "";
    private ImageView mForward;
    private ImageView mTipOff;
    private TextView mTvNewInfo;
    private LinearLayout mCallPhoneLL;
    private TextView mCallPhoneNum;
    private LinearLayout mBottomLl;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ScrollView mScrollView;
    private RecyclerView mRvWelfare;
    private ImageView mRemarkIcon;
    /**
     * Replaced with a fresh popup each time the tip-off icon is tapped.
     */
    private PopupWindow selectPopupWindow = null;
    private DragFloatActionButton dragFloatActionButton;


    /**
     * The layout must be set before initView calls findViewById, and initView runs before initData
     * so the load callback finds every view bound.
     */
    @Override
    protected void created(Bundle bundle) {
        super.created(bundle);
        setContentView(R.layout.activity_job_details);
        initView();
        initData();
    }

    /**
     * Binds views and sets listeners that do not need the loaded posting; handlers that read model
     * check it or fall back where noted.
     */
    private void initView() {
        gv_enterprise_qualifications = (MyGridViews) findViewById(R.id.gv_enterprise_qualifications);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("职位详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobDetailsActivity.this.finish();
            }
        });
        tv_notes = (TextView) findViewById(R.id.tv_notes);
        tv_contact = (TextView) findViewById(R.id.tv_contact);

        tv_Job_name = (TextView) findViewById(R.id.tv_Job_name);
        tv_ship = (TextView) findViewById(R.id.tv_ship);
        cert_level_name = (TextView) findViewById(R.id.cert_level_name);
        tv_tonnage = (TextView) findViewById(R.id.tv_tonnage);
        tv_route = (TextView) findViewById(R.id.tv_route);

        tv_desc = (TextView) findViewById(R.id.tv_desc);
        cb_collection = (CheckBox) findViewById(R.id.cb_collection);
        tv_enterprise_name = (TextView) findViewById(R.id.tv_enterprise_name);
        tv_authenticating = (TextView) findViewById(R.id.tv_authenticating);
        img_ioc = (ImageView) findViewById(R.id.img_ioc);
        mForward = (ImageView) findViewById(R.id.forward_img);
        mTipOff = (ImageView) findViewById(R.id.tipOff_img);
        mTvNewInfo = (TextView) findViewById(R.id.tv_new_info);
        mCallPhoneLL = (LinearLayout) findViewById(R.id.call_phone_ll);
        mCallPhoneNum = (TextView) findViewById(R.id.call_phone_num);
        mBottomLl = (LinearLayout) findViewById(R.id.bottom_ll);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRvWelfare = findViewById(R.id.rv_welfare);
        mRemarkIcon = (ImageView) findViewById(R.id.remark_icon);
        // Welfare tags scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvWelfare.setLayoutManager(linearLayoutManager);
        mRvWelfare.setHasFixedSize(true);
        findViewById(R.id.rl_corp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(JobDetailsActivity.this, "job_detail_click_b_homepage");
                // Before the posting loads the company page is still opened, with an empty id.
                String id;
                if (model != null) {
                    id = model.getCompany_id();
                } else {
                    id = "";
                }
                // The page address is read from the string resource keyed "company-detail", with
                // the user's web token and the company id appended as query parameters.
                startActivity(new Intent(JobDetailsActivity.this, ToolsDescActivity.class)
                        .putExtra("url", AndroidUtils.getStringByKey(JobDetailsActivity.this, "company-detail")
                                + "?web_token=" + UserInfoSPCache.getInstance().getWebToken()
                                + "&id=" + id)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("title", getResources().getString(R.string.company_home_web)));
            }
        });
        tv_bt1 = (TextView) findViewById(R.id.tv_bt1);
        tv_bt2 = (TextView) findViewById(R.id.tv_bt2);
        mForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until the posting has loaded.
                if (model == null) {
                    return;
                }
                // Title is "<company> is hiring <job>", the body is SharSt plus a "tap to view
                // details" line, followed by a "nav_102,<company id>" value, an empty string and a
                // share-image address carrying the job id and web token.
                AndroidUtils.Shares(JobDetailsActivity.this,
                        model.getCompany_name() + "正在招聘" + model.getJob_name(),
                        SharSt + "\n点击查看详情",
                        "nav_102" + "," + model.getCompany_id(),
                        "",
                        String.format("%s%s%s%s%s", "https://api.shipjobs.example/", "/v1/job/v3/publish/share/wxpic?job_publish_id=", model.getId(), "&token=", UserInfoSPCache.getInstance().getWebToken()));

            }
        });
        mTipOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindows();
            }
        });
        mCallPhoneLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the company's phone number for this job id with request code 100.
                HttpUtils.requestShowCompanyPhone(JobDetailsActivity.this, getIntent().getStringExtra("id"),
                        "", 100);
            }
        });
        // Hides the bottom bar only for user type "2" viewing someone else's posting; for example,
        // type "2" with uid "15" against extra "20" hides it, while the same uid or any other type
        // shows it.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2") && !TextUtils.equals(UserInfoSPCache.getInstance().getUid(), getIntent().getStringExtra("uid"))) {
            mBottomLl.setVisibility(View.GONE);
        } else {
            mBottomLl.setVisibility(View.VISIBLE);
        }
        // A pull asks the server to refresh the posting; it does not reload the data shown on
        // screen.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mScrollView = findViewById(R.id.scroll_view);
        // Without this gate, dragging down while the content is scrolled would start a refresh
        // instead of scrolling back up.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //获取ScrollView滚动的y
                //只有在滚动到顶部的时候,打开SwipeRefreshLayout
                mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
            }
        });
    }

    /**
     * Called from setView once model is set, and it reads model directly, so it must not run
     * before the load. It wires the collect toggle and picks the poster or visitor button set.
     */
    private void pubshNew() {
        cb_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", model.getId());
                // "1" means already collected, so the tap cancels; any other value collects. The
                // CheckBox flips its own checked state on tap, so each error handler restores the
                // state it had before the tap.
                if (model.getIs_collection().equals("1")) {
                    new BaseRetrofitHttpClient() {

                        @Override
                        protected void onRequestSuccess(JSONObject responseObject) {
                            super.onRequestSuccess(responseObject);
                            // Updating model on success makes the next tap choose the opposite
                            // endpoint.
                            model.setIs_collection("0");
                            cb_collection.setText("收藏");
                            showToast("取消收藏");
                        }

                        @Override
                        protected void onRequestError(int code, String msg) {
                            super.onRequestError(code, msg);
                            cb_collection.setChecked(true);
                        }
                    }.post("/v1/job/setcancelcollection", map, true);

                } else {
                    new BaseRetrofitHttpClient() {

                        @Override
                        protected void onRequestSuccess(JSONObject responseObject) {
                            super.onRequestSuccess(responseObject);
                            model.setIs_collection("1");
                            cb_collection.setText("已收藏");
                        }

                        @Override
                        protected void onRequestError(int code, String msg) {
                            super.onRequestError(code, msg);
                            cb_collection.setChecked(false);
                        }
                    }.post("/v1/job/setcollection", map, true);
                }
            }
        });
        // Poster view: the viewer's uid matches the "uid" extra passed by the launching screen.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUid(), getIntent().getStringExtra("uid"))) {
            mSwipeRefreshLayout.setEnabled(true);
            mCallPhoneLL.setVisibility(View.GONE);
            tv_bt1.setVisibility(View.VISIBLE);
            tv_bt1.setText("编辑");
            // do_status 0 labels the second button "delete"; any other value labels it "stop
            // hiring".
            if (model.getDo_status() == 0) {
                tv_bt2.setText("删除");
            } else {
                tv_bt2.setText("停招");
            }
            tv_bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing opens a web page whose address is read from ACache under
                    // "memberJobPublishH5Url".
                    startActivity(new Intent(JobDetailsActivity.this, AppToWebActivity.class).putExtra("url", ACache.get(JobDetailsActivity.this).getAsString("memberJobPublishH5Url")));
                }
            });
            tv_bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do_status 1 stops hiring by saving the posting with do_status "0" and its
                    // job_ename; any other value deletes the posting.
                    if (model.getDo_status() == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", getIntent().getStringExtra("id"));
                        map.put("do_status", "0");
                        map.put("job_ename", model.getJob_ename());
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(JSONObject responseObject) {
                                // Only a "200" status counts as done; result code 6 is then
                                // returned to the caller and the screen closes.
                                if (responseObject.getString("status").equals("200")) {
                                    JobDetailsActivity.this.toast("停招成功!");
                                    setResult(6);
                                    finish();
                                    model.setDo_status(0);
                                }
                            }
                        }.post("v1/job/savejobpublish", map, true);

                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", getIntent().getStringExtra("id"));
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(JSONObject responseObject) {
                                if (responseObject.getString("status").equals("200")) {
                                    JobDetailsActivity.this.toast("删除成功!");
                                    setResult(6);
                                    finish();
                                    model.setDo_status(0);
                                }
                            }
                        }.post("v1/job/deljobpublish", map, true);

                    }

                }
            });
        } else {
            // Visitor view: refresh is off, the call row is shown and the edit button is hidden.
            mSwipeRefreshLayout.setEnabled(false);
            mCallPhoneLL.setVisibility(View.VISIBLE);
            tv_bt1.setVisibility(View.GONE);
            // is_send "0" means not yet applied; otherwise the button shows "applied" on a gray
            // background and gets no click listener.
            if (model.getIs_send().equals("0")) {
                tv_bt2.setText("投递简历");
                tv_bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendingResume(null);
                    }
                });
            } else {
                tv_bt2.setText("已投递");
                tv_bt2.setBackgroundResource(R.drawable.shape_gray_btn);
            }
        }
    }

    /**
     * With a null or empty open_cv only the job id is sent; a non-empty value also sends
     * second_send "1" and open_cv. pubshNew calls it with null.
     */
    public void sendingResume(String open_cv) {
        MobclickAgent.onEvent(JobDetailsActivity.this, "job_detail_click_apply");
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        if (!TextUtils.isEmpty(open_cv)) {
            map.put("second_send", "1");
            map.put("open_cv", open_cv);
        }
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject responseObject) {
                // On "200" the button is marked as applied and made unclickable, then a follow-up
                // post to the intention endpoint is sent with no parameters and its response is
                // ignored.
                if (responseObject.getString("status").equals("200")) {
                    JobDetailsActivity.this.showToast("发送成功!");
                    tv_bt2.setText("已投递");
                    tv_bt2.setClickable(false);
                    tv_bt2.setBackgroundResource(R.drawable.shape_gray_btn);
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject responseObject) {
                        }
                    }.post("v1/member/job/intention/my", null, true);
                }
            }
        }.post("v1/job/sendcv", map, true);
    }

    /**
     * The spinner is stopped on both success and failure so the pull indicator does not stay
     * visible after the request ends.
     */
    private void refreshData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject responseObject) {
                mSwipeRefreshLayout.setRefreshing(false);
                showToast("刷新成功");
            }

            @Override
            protected void onRequestFailure(Call<ResponseBody> call, Throwable t) {
                super.onRequestFailure(call, t);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }.post("v1/job/v3/publish/refresh", map, true);
    }

    /**
     * Loads the posting for the Intent's id; everything shown on screen comes from this response.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject responseObject) {
                // The "data" object is serialized back to JSON text and parsed into a JobJsonBean
                // with fastjson.
                model = JSON.parseObject(responseObject.getJSONObject("data").toJSONString(), JobJsonBean.class);
                imid = model.getCompany_id();
                if (model != null) {
                    setView(model);
                }
            }
        }.post("v1/job/v3/publish/info", map, true);
    }


    /**
     * The parameter shadows the field but receives the same object. pubshNew runs first so the
     * buttons are wired before the views are filled.
     */
    private void setView(final JobJsonBean model) {

        pubshNew();
        // The checkbox and its label are set from is_collection so the toggle starts in the state
        // the server reports.
        if (model.getIs_collection().equals("1")) {
            cb_collection.setChecked(true);
            cb_collection.setText("已收藏");
        } else {
            cb_collection.setChecked(false);
            cb_collection.setText("收藏");
        }
        // job_ename is looked up in the cached code-to-sea map; "1" selects the seafaring layout
        // with ship rows, and anything else selects the shore layout. Each of the route, level and
        // ship-type rows is hidden when its value is empty.
        if (CacheMemory.getInstance().getJobCacheInfo().getCode2IsSea().get(model.getJob_ename()).equals("1")) {
            findViewById(R.id.lnl_issare).setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(model.getCert_ship_route_name())) {
                findViewById(R.id.line1).setVisibility(View.GONE);
            } else {
                tv_route.setText(model.getCert_ship_route_name());
                findViewById(R.id.line1).setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(model.getCert_level_name())) {
                findViewById(R.id.line2).setVisibility(View.GONE);
            } else {
                cert_level_name.setText(model.getCert_level_name());
                findViewById(R.id.line2).setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(model.getShip_type_name())) {
                findViewById(R.id.line3).setVisibility(View.GONE);
            } else {
                tv_ship.setText(model.getShip_type_name());
                findViewById(R.id.line3).setVisibility(View.VISIBLE);
            }
            tv_tonnage.setText(model.getTonnage_name());
            // Share text differs by layout: sea jobs list ship type, tonnage and route, while
            // shore jobs list experience, salary and location.
            SharSt = "船舶类型：" + model.getShip_type_name() + "；船舶吨位：" + model.getTonnage_name() + "；证书航区：" + model.getCert_ship_route_name() + "；";
            // An empty boarding time leaves the label blank, and the deadline line is appended
            // only when stop_time is non-empty. For example, contract_period 12 and employ_num 3
            // render "contract: 12 months" and "hiring: 3 people".
            tv_notes.setText("船舶年龄：" + model.getShip_years_name() + "\n上船时间：" + (TextUtils.isEmpty(model.getOn_ship_time()) ? "" : model.getOn_ship_time()) + "\n合同期限：" + model.getContract_period() + "个月\n招聘人数：" + model.getEmploy_num() + "人" + (TextUtils.isEmpty(model.getStop_time()) ? "" : "\n招聘截止日期：" + model.getStop_time()));
        } else {
            findViewById(R.id.lnl_issare).setVisibility(View.GONE);
            tv_notes.setText("工作经验：" + model.getWorking_life_name() + "\n工作地点：" + model.getArea_code_name() + "\n学历要求：" + model.getEducation_name() + "\n招聘人数：" + model.getEmploy_num() + "人" + (TextUtils.isEmpty(model.getStop_time()) ? "" : "\n招聘截止日期：" + model.getStop_time()));
            SharSt = "工作经验：" + model.getWorking_life_name() + "；薪资：" + model.getSalary_range_name() + "；工作地点：" + model.getArea_code_name();
        }


        tv_Job_name.setText(model.getJob_name());
        // The description is hidden when it is null or empty rather than shown blank.
        if (model.getAbout_job() == null || model.getAbout_job().equals("")) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setText(model.getAbout_job());
        }

        tv_enterprise_name.setText(model.getCompany_name());
        tv_contact.setText("联系人：" + model.getContent_man() + "\n电话：" + model.getContent_phone());
        Glide.with(this).load(model.getCompany_image()).into(img_ioc);
        // Each image URL is passed as both Imgmodel arguments; the qualification grid is hidden
        // when the list is empty.
        if (model.getImg_list().size() > 0) {
            List<Imgmodel> imgmodels = new ArrayList<>();
            for (int i = 0; i < model.getImg_list().size(); i++) {
                imgmodels.add(new Imgmodel(model.getImg_list().get(i).getImg(), model.getImg_list().get(i).getImg()));
            }
            MyImageAdapter myImageAdapter = new MyImageAdapter(this, imgmodels);
            gv_enterprise_qualifications.setAdapter(myImageAdapter);
        } else {
            gv_enterprise_qualifications.setVisibility(View.GONE);
        }
        mTvNewInfo.setText(model.getSalary_range_name());
        WelfareAdapter welfareAdapter = new WelfareAdapter(R.layout.welfare_item_view, model.getJob_benefits_name());
        mRvWelfare.setAdapter(welfareAdapter);
        // Today's call count is read from SystemSPCache under "company_" plus today's date as
        // yyyyMMdd, so the key, and with it the count, changes each day; a missing value shows
        // "0".
        mCallPhoneNum.setText(String.format("今天已打%s次",
                TextUtils.isEmpty(SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd"))))
                        ? "0" : SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))));
        // Any non-zero vip_level shows the badge.
        if (model.getVip_level() != 0) {
            mRemarkIcon.setVisibility(View.VISIBLE);
        } else {
            mRemarkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new report popup on each call and shows it at the bottom, anchored to the first
     * child of the activity's content view.
     */
    private void initPopupWindows() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View contentView = viewGroup.getChildAt(0);
        View view = getLayoutInflater().inflate(R.layout.pop_tongyong, null);
        selectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        final ListView listview = (ListView) view.findViewById(R.id.lv_select);
        TextView tv_black = (TextView) view.findViewById(R.id.tv_black);
        tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // The order matters: report_type is position + 1, so "fraud" sends "1" and "other" sends
        // "6".
        List<String> list = new ArrayList<>();
        list.add("欺诈");
        list.add("色情");
        list.add("不实信息");
        list.add("骚扰");
        list.add("侵权");
        list.add("其他");
        // Reuses the default item view and only centers its text.
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", getIntent().getStringExtra("id"));
                map.put("report_type", (position + 1) + "");
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject responseObject) {
                        // The popup is dismissed only after the report succeeds, so a failed
                        // request leaves it open.
                        selectPopupWindow.dismiss();
                        showToast("举报成功");
                    }
                }.post("v1/job/report", map, true);

            }
        });
        // Tapping anywhere on the popup's root view closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        // Replaces the empty background set above with a color resource before the popup is shown.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores the server's "num" under today's date key, redraws the call counter, then shows a
     * confirm dialog with the returned phone number; confirming dials that same number.
     */
    public void updateShowCompanyPhone(ResponseItem<JsonObject> responseItem) {
        SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), responseItem.getData().get("num").getAsString());
        mCallPhoneNum.setText(String.format("今天已打%s次",
                TextUtils.isEmpty(SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd"))))
                        ? "0" : SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))));
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                AppUtils.launchCallPhone(JobDetailsActivity.this, responseItem.getData().get("phone").getAsString());
            }
        });
        commonDialog.showDialog(getResources().getString(R.string.call_info),
                responseItem.getData().get("phone").getAsString(), "拨打电话");
    }

    /**
     * API errors 4044 and 4043 open the complete-profile prompt and the verify-account dialog
     * respectively and skip the default handling; every other error goes to the parent.
     */
    @Override
    public void error(Throwable e, int code, String msg, String showMsg) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getErrorCode() == 4044) {
                perfectInfo(getResources().getString(R.string.perfect_info), null, null);
                return;
            } else if (apiException.getErrorCode() == 4043) {
                showAuthUserDialog();
                return;
            }
        }
        super.error(e, code, msg, showMsg);
    }
}
