/*
 * Builds a company-centre screen from one member-configuration request. The screen has a header
 * with service statistics, the account's name and phone, three counters, a vertical list of icon
 * groups and a four-column grid of the member's own tools. onResume refreshes the cached member
 * info and then calls initdata, whose success callback fills both lists, rebuilds their adapters
 * and hides the refresh spinner and progress dialog. Tapping a grid tool either opens a dialog of
 * its children or routes by the tool's go_type to a native page, an in-app H5 page, an external
 * browser or a mini program. The logout button posts a logout request; on success it clears cached
 * user data, relaunches the app and kills the process.
 */
package com.evrero.hhej.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.CorpIconListAdapter;
import com.evrero.hhej.adapter.CorpIconListItemAdater;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.IconMoreDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.CustomProgressDialog;
import com.evrero.hhej.widget.SuperSwipeRefreshLayout;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CORPFragment extends MyBaseFragment {


    /**
     * corp_icon_list shows every iconList entry except the "app_corp_me" group; crop_view_my is
     * the four-column grid built from that group's children_list.
     */
    private RecyclerView corp_icon_list;
    private TextView corp_name;
    private TextView corp_top_infotx;
    private TextView crop_phone;
    private TextView job_num;
    private TextView train_num;
    private TextView demandnum;
    private RecyclerView crop_view_my;
    /**
     * Both adapters are replaced with new instances on every successful load rather than notified
     * of changes.
     */
    private CorpIconListItemAdater myadater;
    private CorpIconListAdapter iconAdapter;
    /**
     * Created once in initCorp and made non-cancellable, so only the load callbacks in initdata
     * can dismiss it.
     */
    private CustomProgressDialog mProgressDialog;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_corp_new, container, false);
        initCorp(layout);
        return layout;
    }

    /**
     * Runs on every return to the screen, so both the member cache and the page content are
     * reloaded each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This request and the one in initdata start independently, and neither waits for the
        // other. formatBannerUrl later reads the token, phone and uid that this one stores.
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                //存储用户信息
                UserInfoSPCache.getInstance().setLoginInfo(data.getJSONObject("data"));
            }
        }.get("v1/member/info", null, true);
        initdata();
    }

    /**
     * Filled in place by initdata, which clears them first so repeated loads do not pile up
     * duplicates. The click listeners index into mylistdata by adapter position.
     */
    private List<HomeCenterItemModel> iconlistdata = new ArrayList<>();
    private List<HomeCenterItemModel> mylistdata = new ArrayList<>();


    /**
     * initdata uses mProgressDialog and mSwipeRefreshLayout, so this has to run first;
     * onCreateView calls it before onResume can run.
     */
    private void initCorp(View layout) {
        mProgressDialog = new CustomProgressDialog(getContext(), R.style.progressdialog, R.layout.progress_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        mSwipeRefreshLayout = layout.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls alternate through isfirstRefresh. A pull when it is false sets it true and
                // reloads. The next pull only shows a "refresh finished" toast, stops the spinner
                // and sets it back to false, so the third pull reloads again.
                if (isfirstRefresh) {
                    ToastUtils.makeText("刷新已完成");
                    mSwipeRefreshLayout.setRefreshing(false);
                    isfirstRefresh = false;
                } else {
                    isfirstRefresh = true;
                    initdata();
                }

            }
        });

        corp_top_infotx = (TextView) layout.findViewById(R.id.corp_top_infotx);
        corp_name = (TextView) layout.findViewById(R.id.corp_name);
        crop_phone = (TextView) layout.findViewById(R.id.crop_phone);
        job_num = (TextView) layout.findViewById(R.id.job_num);
        train_num = (TextView) layout.findViewById(R.id.train_num);
        demandnum = (TextView) layout.findViewById(R.id.demandnum);
        corp_icon_list = (RecyclerView) layout.findViewById(R.id.corp_icon_list);
        corp_icon_list.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        corp_icon_list.setLayoutManager(mLayoutManager);
        crop_view_my = (RecyclerView) layout.findViewById(R.id.crop_view_my);
        crop_view_my.setHasFixedSize(true);
        // Four columns match the four 90dp cells assumed by getdelta1.
        crop_view_my.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The spacing comes from getdelta1, which splits the width left over by four 90dp cells
        // into five equal gaps.
        crop_view_my.addItemDecoration(new GridSpacingItemDecoration(4, getdelta1(), true));
        layout.findViewById(R.id.corp_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> params = new HashMap<>();
                // Cleanup runs only in the success callback, so a failed logout leaves the cached
                // session and the process untouched.
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject data) {
                        super.onRequestSuccess(data);
                        // Analytics sign-off and cache clearing happen before the relaunch, so the
                        // new start sees no old account data.
                        MobclickAgent.onProfileSignOff();
                        //清空用户信息缓存
                        UserInfoSPCache.getInstance().clear();
                        //重置当天的计数
                        SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                        // Each daily counter is keyed by a prefix plus today's date in yyyyMMdd
                        // form. Only today's two entries are zeroed; keys for earlier days stay.
                        SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);

                        //重新启动应用
                        Intent intent = getContext().getApplicationContext().getPackageManager()
                                .getLaunchIntentForPackage(getContext().getApplicationContext().getPackageName());
                        // The launch intent is started from the application context. Then
                        // MainActivity is removed from ActivityManager and the current process is
                        // killed, so nothing from the old session stays in memory.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().getApplicationContext().startActivity(intent);
                        ActivityManager.getInstance().removeActivity(MainActivity.class);
                        //退出应用
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }.post("v1/account/logout", params, true);
            }
        });
    }

    /**
     * False until the first pull; the refresh listener toggles it on each pull.
     */
    private boolean isfirstRefresh = false;

    /**
     * Reloads the whole page from "v3/config/member".
     */
    private void initdata() {
        // Both the spinner and the blocking dialog are turned off by the success callback, and
        // by unlock() when the request fails.
        mSwipeRefreshLayout.setRefreshing(true);
        // Guarded so a reload started while the dialog is already up does not show it a second
        // time.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // A null payload returns before any view is touched, so existing texts, lists and
                // adapters stay as they were.
                if (data == null) {
                    return;
                }
                // The values of registerDayNum and memberTotal are coloured with a span. For
                // example, "120" and "5000" appear highlighted inside the fixed sentence.
                Spanny s = new Spanny("已为您服务 ")
                        .append(data.getJSONObject("data").getString("registerDayNum"), new ForegroundColorSpan(Color.parseColor("#FCDA7B")))
                        .append(" 天，")
                        .append(data.getJSONObject("data").getString("memberTotal"), new ForegroundColorSpan(Color.parseColor("#FCDA7B")))
                        .append(" 名用户在这里等您！");
                corp_top_infotx.setText(s);
                // The company short name and the contact name are appended after the welcome text,
                // each preceded by a space from the literals.
                Spanny s1 = new Spanny("欢迎登录航运e家企业中心，")
                        .append(data.getJSONObject("data").getString("companySimpleName"))
                        .append(" " + data.getJSONObject("data").getString("name"));
                corp_name.setText(s1);
                // The phone goes through AndroidUtils.replaceNum before it is displayed.
                crop_phone.setText(AndroidUtils.replaceNum(data.getJSONObject("data").getString("phone")));
                // getIntValue yields an int, and prefixing "" turns it into text. Passing an int
                // straight to setText would be read as a string resource id.
                job_num.setText("" + data.getJSONObject("data").getIntValue("publishJobNum"));
                train_num.setText("" + data.getJSONObject("data").getIntValue("trainingNum"));
                demandnum.setText("" + data.getJSONObject("data").getIntValue("registrationDemandNum"));
                iconlistdata.clear();
                mylistdata.clear();
                // Each iconList entry goes one of two ways. The entry whose ename is "app_corp_me"
                // gives its children_list items to the grid, and every other entry goes whole into
                // the vertical list. For example, three entries, one of them "app_corp_me" with
                // five children, give two list rows and five grid cells.
                for (int i = 0; i < data.getJSONObject("data").getJSONArray("iconList").size(); i++) {
                    if ("app_corp_me".equals(data.getJSONObject("data").getJSONArray("iconList").getJSONObject(i).getString("ename"))) {
                        // 我的工具
                        for (int j = 0; j < data.getJSONObject("data").getJSONArray("iconList").getJSONObject(i).getJSONArray("children_list").size(); j++) {
                            // Each JSON object is serialised back to a string and reparsed into
                            // HomeCenterItemModel.
                            mylistdata.add(JSON.parseObject(data.getJSONObject("data").getJSONArray("iconList").getJSONObject(i).getJSONArray("children_list").getJSONObject(j).toJSONString(), HomeCenterItemModel.class));
                        }
                    } else {
                        iconlistdata.add(JSON.parseObject(data.getJSONObject("data").getJSONArray("iconList").getJSONObject(i).toJSONString(), HomeCenterItemModel.class));
                    }
                }

                // The listener reads mylistdata at click time, so positions refer to the list
                // built just above.
                myadater = new CorpIconListItemAdater(getContext(), mylistdata);
                myadater.setMyOnItemClickListener(new CorpIconListItemAdater.MyOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A has_children value of 1 opens a dialog of that tool's children; any
                        // other value routes the tool itself.
                        if (mylistdata.get(position).getHas_children() == 1) {
                            // 有子节点
                            final List<HomeCenterItemModel> moreiconlist = mylistdata.get(position).getChildren_list();
                            // The dialog receives the children, the three-column spacing from
                            // getdelta2 and the tool's icon name.
                            IconMoreDialog iconMoreDialog = new IconMoreDialog(getContext(), mylistdata.get(position).getChildren_list(), getdelta2(), mylistdata.get(position).getIcon_name());
                            iconMoreDialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                                // Here position indexes the children list and shadows the grid
                                // position of the outer listener.
                                @Override
                                public void onClick(int position) {
                                    // A null or empty path, parameter or mini-program name falls
                                    // back to "", so the routes below never receive null for
                                    // these.
                                    int go_type = moreiconlist.get(position).getGo_conf().getGo_type();
                                    String go_path = "";
                                    if (!TextUtils.isEmpty(moreiconlist.get(position).getGo_conf().getGo_path())) {
                                        go_path = moreiconlist.get(position).getGo_conf().getGo_path();
                                    }
                                    String go_parameter = "";
                                    if (!TextUtils.isEmpty(moreiconlist.get(position).getGo_conf().getGo_parameter())) {
                                        go_parameter = moreiconlist.get(position).getGo_conf().getGo_parameter();
                                    }
                                    String miniapp_ename = "";
                                    if (!TextUtils.isEmpty(moreiconlist.get(position).getGo_conf().getMiniapp_ename())) {
                                        miniapp_ename = moreiconlist.get(position).getGo_conf().getMiniapp_ename();
                                    }
                                    // go_type values outside 1 to 4 match no case, so the tap does
                                    // nothing.
                                    switch (go_type) {
                                        case 1: {
                                            // 跳原生

                                            AndroidUtils.statactivity(go_path, (Activity) getContext(), go_parameter, false, "");
                                            break;
                                        }
                                        // The in-app H5 page gets the URL after placeholder
                                        // substitution, an h5position tag of
                                        // "tj_index_icon_click||" plus the item id, and the item's
                                        // noheader flag.
                                        case 2: {
                                            // 跳H5工具页面
                                            String h5position = "tj_index_icon_click||" + moreiconlist.get(position).getId();
                                            getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(go_path)).putExtra("h5position", h5position).putExtra("noheader", moreiconlist.get(position).getGo_conf().isNoheader()));
                                            break;
                                        }
                                        // The substituted URL goes to whatever app handles
                                        // ACTION_VIEW for it, leaving this app.
                                        case 3: {
                                            // H5外链地址  应用外跳转
                                            Uri uri = Uri.parse(formatBannerUrl(go_path));
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            getContext().startActivity(intent);
                                            break;
                                        }
                                        case 4: {
                                            //小程序
                                            String back = "";
                                            // A non-empty parameter is passed as "&" plus the
                                            // parameter, so "a=1" becomes "&a=1"; an empty one
                                            // stays "".
                                            if (!TextUtils.isEmpty(go_parameter)) {
                                                back = "&" + go_parameter;
                                            }
                                            GotoYZFUtil.goothermini(getContext(), miniapp_ename, go_path, back, "");
                                            break;
                                        }
                                    }
                                }
                            });
                            iconMoreDialog.showDialog();
                        } else {
                            // Same routing as the dialog branch, with two differences.
                            // json_params, when present and non-empty as text, is passed to the
                            // native route, and that route gets getActivity() instead of a cast
                            // context.
                            int go_type = mylistdata.get(position).getGo_conf().getGo_type();
                            String go_path = "";
                            if (!TextUtils.isEmpty(mylistdata.get(position).getGo_conf().getGo_path())) {
                                go_path = mylistdata.get(position).getGo_conf().getGo_path();
                            }
                            String go_parameter = "";
                            if (!TextUtils.isEmpty(mylistdata.get(position).getGo_conf().getGo_parameter())) {
                                go_parameter = mylistdata.get(position).getGo_conf().getGo_parameter();
                            }
                            String miniapp_ename = "";
                            if (!TextUtils.isEmpty(mylistdata.get(position).getGo_conf().getMiniapp_ename())) {
                                miniapp_ename = mylistdata.get(position).getGo_conf().getMiniapp_ename();
                            }
                            String params = "";
                            if (mylistdata.get(position).getJson_params() != null && !TextUtils.isEmpty(mylistdata.get(position).getJson_params().toString())) {
                                params = mylistdata.get(position).getJson_params().toString();
                            }
                            switch (go_type) {
                                case 1: {
                                    // 跳原生

                                    AndroidUtils.statactivity(go_path, getActivity(), go_parameter, false, params);
                                    break;
                                }
                                case 2: {
                                    // 跳H5工具页面
                                    String h5position = "tj_index_icon_click||" + mylistdata.get(position).getId();
                                    getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class).putExtra("url", formatBannerUrl(go_path)).putExtra("h5position", h5position).putExtra("noheader", mylistdata.get(position).getGo_conf().isNoheader()));
                                    break;
                                }
                                case 3: {
                                    // H5外链地址
                                    Uri uri = Uri.parse(formatBannerUrl(go_path));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    getContext().startActivity(intent);
                                    break;
                                }
                                case 4: {
                                    //小程序
                                    String back = "";
                                    if (!TextUtils.isEmpty(go_parameter)) {
                                        back = "&" + go_parameter;
                                    }
                                    GotoYZFUtil.goothermini(getContext(), miniapp_ename, go_path, back, "");
                                    break;
                                }
                            }
                        }
                    }
                });
                // Attached after the click listener is set, so the grid never shows an adapter
                // without one.
                crop_view_my.setAdapter(myadater);
                iconAdapter = new CorpIconListAdapter(getContext(), R.layout.fragment_corp_new_iconlist, iconlistdata);
                corp_icon_list.setAdapter(iconAdapter);
                // Both indicators are turned off only after the adapters are set, so the spinner
                // covers the whole rebuild.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            // Unlike the success path, this dismisses both indicators without checking whether
            // they are showing.
            @Override
            protected void unlock() {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressDialog.dismiss();
            }
        }.get("v3/config/member", null, true);

    }

    /**
     * Returns the gap for the four-column grid: screen width minus four 90dp cells, split into
     * five gaps. At 1080px wide and density 2, 90dp is 180px, so (1080 - 720) / 5 = 72px. The
     * result goes negative if four cells are wider than the screen.
     */
    public int getdelta1() {
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (dm.widthPixels - dp2px(getContext(), 90) * 4) / 5;
    }

    /**
     * Returns the gap for the three-column dialog, using 100dp cells and four gaps. At 1080px wide
     * and density 2 this is (1080 - 600) / 4 = 120px.
     */
    public int getdelta2() {
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return (dm.widthPixels - dp2px(getContext(), 100) * 3) / 4;
    }

    public int dp2px(Context context, float dip) {
        // The cast truncates toward zero; for example, 90dp at density 2.75 is 247.5px and becomes
        // 247.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        return size;
    }

    /**
     * Replaces every occurrence of each known placeholder with the matching cached user value, and
     * returns a URL without placeholders unchanged. For example, "?uid={member_uid}" becomes
     * "?uid=" followed by the cached uid.
     */
    private String formatBannerUrl(String bannerUrl) {
        if (bannerUrl.contains("{web_token}")) {
            // webtoken 处理
            bannerUrl = bannerUrl.replace("{web_token}", UserInfoSPCache.getInstance().getWebToken());
        }
        if (bannerUrl.contains("{member_phone}")) {
            // 手机号处理
            bannerUrl = bannerUrl.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        }
        if (bannerUrl.contains("{member_uid}")) {
            // 用户id处理
            bannerUrl = bannerUrl.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        }
        return bannerUrl;
    }

}
