/*
 * Builds the "me" tab, picking one of three layouts from the cached user type: personal, company
 * or visitor. Each branch fills labels from the cached profile and wires its menu rows to
 * activities or web pages; `initCommon` then adds the rows every layout shares. `onRefresh`
 * reloads the member profile from the server when the tab becomes visible or resumes, writes it
 * back into the user cache, and rebinds the same view. State is shared through singleton caches
 * (`UserInfoSPCache`, `CacheMemory`, `ACache`) rather than through fields. Logout posts to the
 * server, clears the caches, relaunches the app and kills the process.
 */
package com.evrero.hhej.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.Job.CollectionJobActivityNew;
import com.evrero.hhej.activity.Job.JobManagementActivity;
import com.evrero.hhej.activity.Job.JobSearchRecordActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.h5.BaseH5Activity;
import com.evrero.hhej.activity.learning.MyOnlineLearningActivity;
import com.evrero.hhej.activity.order.OrderListNewActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.pay.VipRechargeActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.user.CorpHomeActivity;
import com.evrero.hhej.activity.user.CorpInfoActivity;
import com.evrero.hhej.activity.user.PersonalMainInfoActivity;
import com.evrero.hhej.activity.user.ResumeManagementActivity;
import com.evrero.hhej.activity.user.UserSettingActivity;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.UIUtils;
import com.evrero.hhej.view.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

/**
 * Fragment for the user's own page, whose content and menu depend on whether the logged-in account
 * is personal, company or visitor.
 */
public class MeFragment extends MyBaseFragment {

    private Button btn_collection, btn_record, btn_job;

    /**
     * Set only by `initPeronsonal`, so both stay null when a company or visitor layout is shown.
     */
    private TextView jianli_tag, find_boat;

    /**
     * Holds the personal-layout avatar; `initCorp` binds its own local view instead.
     */
    private RoundedImageView ivAvatar;

    private LinearLayout lay_resume;

    /**
     * Stays true until the first `onResume`, so the fetch is skipped for the view that
     * `onCreateView` has only just bound from cache.
     */
    private boolean isfrist = true;
    /**
     * The inflated root for whichever layout was chosen; `onRefresh` and `cancelRedPoint` rebind
     * or edit it, so its being null means the view is not built yet.
     */
    private View mContentView;

    /**
     * Returns true for every action, so loading is always reported as enabled.
     */
    @Override
    protected boolean isLoadingEnable(int action) {
        return true;
    }

    /**
     * The layout choice is made once, here; a change of user type while the fragment lives does
     * not re-inflate, because `onRefresh` only rebinds the existing view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        switch (UserInfoSPCache.getInstance().getString("KEY_USER_TYPE")) {
            // 个人用户
            case "1":
                mContentView = inflater.inflate(R.layout.fragment_me_personal_new, container, false);
                initPeronsonal(mContentView);
                break;
            // 企业用户
            case "2":
                mContentView = inflater.inflate(R.layout.fragment_me_corp, container, false);
                initCorp(mContentView);
                break;
            // 其他用户只显示公共菜单
            default:
                mContentView = inflater.inflate(R.layout.fragment_me_visitor, container, false);
                break;
        }
        // Runs for all three layouts, so each of them must contain every id that `initCommon`
        // looks up, or `findViewById` yields null and setting the listener fails.
        initCommon(mContentView);
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows `onCreateView` directly, so only later resumes, such as
        // returning from a child screen, trigger a reload.
        if (!isfrist) {
            onRefresh();
        }
        isfrist = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //每次切换界面刷新一次数据
        if (!isVisibleToUser || mContentView == null) {
            return;
        }
        onRefresh();
    }

    /**
     * Personal users always refetch the profile. Company users refetch only while their audit
     * status is not "1", so a pending or rejected review can pick up a change from the server. Any
     * other type does nothing, since the visitor layout shows no profile data.
     */
    private void onRefresh() {
        switch (UserInfoSPCache.getInstance().getString("KEY_USER_TYPE")) {
            // 个人用户
            case "1":
                // On success the response's `data` object replaces the cached login info before
                // the view is rebound, because the init methods read only from the cache.
                new BaseRetrofitHttpClient(false) {

                    @Override
                    protected void onRequestSuccess(JSONObject response) {
                        UserInfoSPCache.getInstance().setLoginInfo(response.getJSONObject("data"));
                        initPeronsonal(mContentView);
                        initCommon(mContentView);
                    }

                }.get("v1/member/info", null, true);

                break;
            // 企业用户
            case "2":
                LayoutInflater.from(getContext());
                // An approved company (status "1") is rebound from the cache as it stands, with no
                // network call.
                if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                    initCorp(mContentView);
                    initCommon(mContentView);
                } else {
                    new BaseRetrofitHttpClient(false) {
                        @Override
                        protected void onRequestSuccess(JSONObject response) {
                            UserInfoSPCache.getInstance().setLoginInfo(response.getJSONObject("data"));
                            initCorp(mContentView);
                            initCommon(mContentView);
                        }
                    }.get("v1/member/info", null, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化个人用户信息
     */
    private void initPeronsonal(View view) {
        // The certificate row and the two rows below it open the same configured license page;
        // only the `showimg` extra ("rlzy" or "yyzz") tells them apart, and this row sends none.
        view.findViewById(R.id.zs_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ToolsDescActivityNew.class);
                intent.putExtra("url", AndroidUtils.getStringByKey(getContext(), "license-page"));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rlzy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ToolsDescActivityNew.class);
                intent.putExtra("url", AndroidUtils.getStringByKey(getContext(), "license-page"));
                intent.putExtra("showimg", "rlzy");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.yyzz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ToolsDescActivityNew.class);
                intent.putExtra("url", AndroidUtils.getStringByKey(getContext(), "license-page"));
                intent.putExtra("showimg", "yyzz");
                startActivity(intent);
            }
        });
        String nickname = UserInfoSPCache.getInstance().getString("KEY_USER_NICKNAME");
        ((TextView) view.findViewById(R.id.tv_name)).setText(nickname);
        ivAvatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        String avatarUrl = UserInfoSPCache.getInstance().getString("KEY_USER_AVATAR");
        // With an empty or null URL no load is started, so the image view keeps the placeholder
        // set in the layout.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).into(ivAvatar);
        }

        view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PersonalMainInfoActivity.class));
            }
        });

        view.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), UserSettingActivity.class));
                Track.trackActionEvent(getContext(),"center_setup_click");
            }
        });

        // The job-search status label maps the cached attempt number through the `getFindBoatType`
        // table as a string key, for example an attempt of 2 looks up "2"; a missing or empty
        // entry shows the prompt to fill in the intent.
        find_boat = view.findViewById(R.id.find_boat);
        if (TextUtils.isEmpty(CacheMemory.getInstance().getFindBoatType().get(String.valueOf(UserInfoSPCache.getInstance().getLookShiptAtempt())))) {
            find_boat.setText("求职状态：完善意向，好船任选");

        } else {
            find_boat.setText("求职状态：" + CacheMemory.getInstance().getFindBoatType().get(String.valueOf(UserInfoSPCache.getInstance().getLookShiptAtempt())));
        }

        view.findViewById(R.id.find_boat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target URL comes from configuration; if that key is empty the tap does
                // nothing.
                String url = AndroidUtils.getStringByKey(getContext(), "set_find_boat");
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", url).putExtra("notitle", "1"));
                }
            }
        });

        jianli_tag = view.findViewById(R.id.jianli_tag);
        // The resume hint is hidden once a position is cached and shown while none is.
        if (!TextUtils.isEmpty(UserInfoSPCache.getInstance().getKeyUserPosition()) && UserInfoSPCache.getInstance().getKeyUserPosition().length() > 0) {

            jianli_tag.setVisibility(View.GONE);


        } else {

            jianli_tag.setVisibility(View.VISIBLE);

        }


        // This row and `btn_resume` below open the same resume page, whose URL is read from
        // `ACache` under `memberCvH5Url` at click time.
        view.findViewById(R.id.lay_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberCvH5Url")));
                Track.trackActionEvent(getContext(), "center_myresume_click");
            }
        });

        view.findViewById(R.id.rl_my_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ToolsDescActivity.class);
                String toolUrl = AndroidUtils.getStringByKey(getContext(), "approve-status");
                intent.putExtra("title", "船员认证");
                intent.putExtra("url", toolUrl);
                startActivity(intent);
            }
        });

        /**
         * 船员认证状态
         */
        String authAction = UserInfoSPCache.getInstance().getCrewType();
        TextView auth_tag = (TextView) view.findViewById(R.id.auth_tag);
        // Crew types "1", "2" and "4" count as certified; "3", null and any other value all show
        // the uncertified label.
        if (TextUtils.equals(authAction, "1") || TextUtils.equals(authAction, "2") || TextUtils.equals(authAction, "4")) {
            // 已认证
            auth_tag.setText("已认证");
        } else if (TextUtils.equals(authAction, "3")) {
            // 未认证
            auth_tag.setText("未认证");
        } else {
            auth_tag.setText("未认证");
        }

        view.findViewById(R.id.lay_zaixiankefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoYZFUtil.genneralgoto(getContext(), "nav_300", "");
                Track.trackActionEvent(getContext(), "center_myservicer_click");
            }
        });

        // This row and the three order shortcuts below all go through `checkexistneworder`, so
        // which order list opens is decided by the server at click time.
        view.findViewById(R.id.rl_my_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkexistneworder();
                Track.trackActionEvent(getContext(), "center_order_click");
            }
        });

        view.findViewById(R.id.train_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkexistneworder();
            }
        });
        view.findViewById(R.id.bz_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkexistneworder();
            }
        });
        view.findViewById(R.id.tj_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkexistneworder();
            }
        });
        // 我的通关码
        view.findViewById(R.id.rl_my_tgm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web token is appended as a `web_token` query parameter to the configured
                // `approve-code` base; for a base of `B` and token `t` the result is
                // `B?web_token=t`.
                String target = String.format("%s?web_token=%s", AndroidUtils.getStringByKey(getContext(), "approve-code"),
                        UserInfoSPCache.getInstance().getWebToken());
                // `ACTION_VIEW` hands the URL to whatever app the system resolves for it, not to
                // an in-app web screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                startActivity(intent);
            }
        });
        // 我的证书
        view.findViewById(R.id.rl_my_cert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ToolsDescActivity.class);
                String certUrl = AndroidUtils.getStringByKey(getContext(), "cert-care");
                intent.putExtra("title", "证书管理");
                intent.putExtra("url", certUrl);
                startActivity(intent);
            }
        });
        // 我的面签
        view.findViewById(R.id.rl_my_queue_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web order-list screen with the configured queue-list URL instead of
                // the usual order flow.
                getContext().startActivity(new Intent(getContext(), OrderListWebNewActivity.class)
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "train-queue-list")));
            }
        });
        // 优惠劵
        view.findViewById(R.id.rl_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and URL both come from configuration and are passed under the
                // `BaseH5Activity` intent keys.
                Intent intent = new Intent(getContext(), BaseH5Activity.class);
                String title = AndroidUtils.getStringByKey(getContext(), "coupon-list-title");
                String url = AndroidUtils.getStringByKey(getContext(), "coupon-list");
                intent.putExtra(BaseH5Activity.INTENT_KEY_TITLE, title);
                intent.putExtra(BaseH5Activity.INTENT_KEY_URL, url);
                startActivity(intent);
                Track.trackActionEvent(getContext(), "center_coopper_click");
            }
        });
        view.findViewById(R.id.rl_zjz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to `GotoYZFUtil.goothermini` with the `wx-cert` key and an index page
                // path.
                GotoYZFUtil.goothermini(getContext(), "wx-cert", "pages/index/index", "", "");

            }
        });

        view.findViewById(R.id.btn_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberCvH5Url")));
                Track.trackActionEvent(getContext(), "center_myresume_click");
            }
        });

        view.findViewById(R.id.btn_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CollectionJobActivityNew.class));
                Track.trackActionEvent(getContext(), "center_jobcollection_click");
            }
        });
        // 投递记录
        view.findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), JobSearchRecordActivity.class));
                Track.trackActionEvent(getContext(), "center_applicationrecord_click");
            }
        });
        // 我的应聘岗位
        view.findViewById(R.id.rl_my_take_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens when the `apply_company` URL is configured; otherwise the tap is
                // ignored.
                if (!TextUtils.isEmpty(AndroidUtils.getStringByKey(getContext(), "apply_company")))
                    startActivity(new Intent(getContext(), ToolsDescActivityNew.class)
                            .putExtra("url", AndroidUtils.getStringByKey(getContext(), "apply_company")));
            }
        });

        view.findViewById(R.id.rl_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ToolsDescActivityNew.class)
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "feedback-page")));
                Track.trackActionEvent(getContext(), "center_susgest_click");
            }
        });

        // Logout: the server call comes first, and local state is only torn down if it succeeds;
        // on failure the user stays logged in.
        view.findViewById(R.id.rl_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "my_setup_quit_click");
                HashMap<String, Object> params = new HashMap<>();
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject response) {
                        // The order matters: analytics sign-off and clearing the user cache come
                        // before the relaunch, so the new process starts logged out.
                        super.onRequestSuccess(response);
                        MobclickAgent.onProfileSignOff();
                        UserInfoSPCache.getInstance().clear();
                        // Resets today's counters, keyed by prefix plus the date in `yyyyMMdd`
                        // form (e.g. `cv_` followed by eight digits), so a later login on the same
                        // day starts from zero.
                        SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                        SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                        // 重新启动应用
                        PackageManager pm = MeFragment.this.getContext().getApplicationContext().getPackageManager();
                        // The launch intent is started from the application context with
                        // `FLAG_ACTIVITY_CLEAR_TOP` before the process is killed, so the relaunch
                        // is already queued when the current process ends.
                        Intent intent = pm.getLaunchIntentForPackage(MeFragment.this.getContext().getApplicationContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MeFragment.this.getContext().getApplicationContext().startActivity(intent);
                        // 移除MainActivity并结束进程
                        ActivityManager.getInstance().removeActivity(MainActivity.class);
                        // Ends the current process right after the relaunch request, dropping all
                        // in-memory state such as `CacheMemory`.
                        Process.killProcess(Process.myPid());
                    }
                }.post("v1/account/logout", params, true);
            }
        });
    }

    /**
     * 初始化企业用户信息
     */
    private void initCorp(View view) {

        view.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), UserSettingActivity.class));
                Track.trackActionEvent(getContext(), "center_setup_click");
            }
        });
        // Publishing a job is allowed only when the audit status is "1"; "0" and "2" show a toast,
        // any other value does nothing, and the tracking event fires in every case.
        view.findViewById(R.id.mtv_publish_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                    // The publish page URL is read from `ACache` under `memberJobPublishH5Url` at
                    // click time.
                    startActivity(new Intent(getContext(), AppToWebActivity.class).putExtra("url", ACache.get(getContext()).getAsString("memberJobPublishH5Url")));
                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                    ToastUtils.makeText("审核中");

                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {

                    ToastUtils.makeText("审核未通过");
                }

                Track.trackActionEvent(getContext(), "center_posting_click");
            }
        });
        view.findViewById(R.id.btn_corp_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), CorpHomeActivity.class));
            }
        });
        String corpName = UserInfoSPCache.getInstance().getString("COMPANY_NAME");
        TextView tvCorpName = (TextView) view.findViewById(R.id.tv_name);
        // With no company name, the title shows a prompt to complete the profile and becomes a
        // link to the company home page.
        if (corpName != null && !corpName.isEmpty()) {
            tvCorpName.setText(corpName);
        } else {
            tvCorpName.setText("请完善企业资料");
            tvCorpName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), CorpHomeActivity.class));
                }
            });
        }
        RoundedImageView ivAvatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        String avatarUrl = UserInfoSPCache.getInstance().getString("KEY_USER_AVATAR");
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).into(ivAvatar);
        }
        view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                跳转到主页
                startActivity(new Intent(getContext(), CorpHomeActivity.class));
            }
        });
        TextView tvAuditStatus = (TextView) view.findViewById(R.id.tv_audit_status);
        String auditStatus = UserInfoSPCache.getInstance().getString("KEY_USER_AUDIT_STATUS");
        // `UIUtils.setAuditStatus` renders the raw cached audit status string into this label.
        UIUtils.setAuditStatus(tvAuditStatus, auditStatus);
        btn_job = (Button) view.findViewById(R.id.btn_job);
        btn_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), JobManagementActivity.class));
                Track.trackActionEvent(getContext(), "center_jobmanage_click");
            }
        });
//简历管理
        view.findViewById(R.id.btn_resunme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same status gate as job publishing: "1" opens resume management, "0"
                // and "2" toast, other values only track.
                if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                    startActivity(new Intent(getContext(), ResumeManagementActivity.class));
                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                    ToastUtils.makeText("审核中");

                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {

                    ToastUtils.makeText("审核未通过");
                }

                Track.trackActionEvent(getContext(), "center_resumemanage_click");
            }
        });

//公司审核认证
        if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
            view.findViewById(R.id.rl_my_auth).setVisibility(View.GONE);
            view.findViewById(R.id.auth_line).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_my_auth).setVisibility(View.VISIBLE);
            view.findViewById(R.id.auth_line).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_my_auth).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), CorpInfoActivity.class));
                }
            });
        }
//我的订单
        view.findViewById(R.id.rl_my_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkexistneworder();
                Track.trackActionEvent(getContext(), "center_order_click");
            }
        });

//优惠券
        view.findViewById(R.id.rl_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BaseH5Activity.class);
                String title = AndroidUtils.getStringByKey(getContext(), "coupon-list-title");
                String url = AndroidUtils.getStringByKey(getContext(), "coupon-list");
                intent.putExtra(BaseH5Activity.INTENT_KEY_TITLE, title);
                intent.putExtra(BaseH5Activity.INTENT_KEY_URL, url);
                startActivity(intent);
                Track.trackActionEvent(getContext(), "center_coopper_click");
            }
        });

        // 意见反馈
        view.findViewById(R.id.rl_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ToolsDescActivityNew.class)
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "feedback-page")));
                Track.trackActionEvent(getContext(), "center_susgest_click");

            }
        });

//VIP
        ImageView ivVipIcon = (ImageView) view.findViewById(R.id.vip_icon);
        TextView tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        // A non-zero VIP status shows the end date plus an expired or due suffix and a renew
        // action; zero shows an upsell text and an open action.
        if (UserInfoSPCache.getInstance().getVipStatus() != 0) {
            // With a VIP status set but no end time, the method returns here, so nothing below is
            // bound: no VIP text, no recharge label or listener, no logout listener.
            if (TextUtils.isEmpty(UserInfoSPCache.getInstance().getVipEndTime())) return;
            Date endDate = DateUtils.parseDate(UserInfoSPCache.getInstance().getVipEndTime());
            Spanny sp = new Spanny("VIP会员");
            // The cached end time is formatted as year-month-day text in orange and appended after
            // the fixed prefix.
            sp.append(DateUtils.formatDate(UserInfoSPCache.getInstance().getVipEndTime(), "yyyy年MM月dd日"),
                    new ForegroundColorSpan(Color.parseColor("#EF8737")),
                    new StyleSpan(Typeface.NORMAL));
            // The end time is compared with the current clock in milliseconds: an end before now
            // shows the inactive icon and the expired suffix, and any other end shows the active
            // icon.
            if (endDate.getTime() < System.currentTimeMillis()) {
                ivVipIcon.setImageResource(R.mipmap.vip_icon_no);
                sp.append("过期");
            } else {
                ivVipIcon.setImageResource(R.mipmap.vip_icon_01);
                sp.append("到期");
            }

            ((TextView) view.findViewById(R.id.tv_msg)).setText(sp);
            tvRecharge.setText("续费");
        } else {
            ivVipIcon.setImageResource(R.mipmap.vip_icon_no);
            Spanny sp = new Spanny("开通VIP会员每天可给");
            // Only the count is colored, by appending it as a separate span between the two plain
            // text parts.
            sp.append("30个",
                    new ForegroundColorSpan(Color.parseColor("#4474F5")),
                    new StyleSpan(Typeface.NORMAL));
            sp.append("船员打电话");
            ((TextView) view.findViewById(R.id.tv_msg)).setText(sp);
            tvRecharge.setText("开通");
        }

        // 开通或续费
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Track.trackActionEvent(getContext(), "center_renew_click");

                // Recharge follows the same audit gate as the other company actions, and it is
                // tracked before the gate so every tap is counted.
                if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                    startActivity(new Intent(getContext(), VipRechargeActivity.class));
                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                    ToastUtils.makeText("审核中");

                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {

                    ToastUtils.makeText("审核未通过");
                }


            }
        });
        // Same logout sequence as in the personal layout: the server call first, then analytics
        // sign-off, cache clear, counter reset, relaunch and process kill.
        view.findViewById(R.id.c_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(), "my_setup_quit_click");
                HashMap<String, Object> params = new HashMap<>();
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject response) {
                        super.onRequestSuccess(response);
                        MobclickAgent.onProfileSignOff();
                        UserInfoSPCache.getInstance().clear();
                        SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                        SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                        // 重新启动应用
                        PackageManager pm = MeFragment.this.getContext().getApplicationContext().getPackageManager();
                        Intent intent = pm.getLaunchIntentForPackage(MeFragment.this.getContext().getApplicationContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MeFragment.this.getContext().getApplicationContext().startActivity(intent);
                        // 移除MainActivity并结束进程
                        ActivityManager.getInstance().removeActivity(MainActivity.class);
                        Process.killProcess(Process.myPid());
                    }
                }.post("v1/account/logout", params, true);
            }
        });
    }

    /**
     * 初始化公共菜单
     */
    private void initCommon(View view) {

        // 我的收益
        view.findViewById(R.id.rl_my_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title is fixed and the URL comes from the configured `retail-list` key.
                Intent intent = new Intent(getContext(), ToolsDescActivity.class);
                String incomeUrl = AndroidUtils.getStringByKey(getContext(), "retail-list");
                intent.putExtra("title", "我的收益");
                intent.putExtra("url", incomeUrl);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last two arguments to the share helper are empty strings.
                AndroidUtils.Shares(getActivity(), "推荐 航运e家 给你。航运人自己的APP，真的好用!",
                        "招聘求职，培训办证，航运圈子，各种优惠", "", "");
                Track.trackActionEvent(getContext(), "center_share_click");
            }
        });
        view.findViewById(R.id.rl_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to `AppUtils.evaluateApp`, then records the tracking event.
                AppUtils.evaluateApp();
                Track.trackActionEvent(getContext(), "center_evaluate_click");
            }
        });
//        求职者/求才者在线学习
        view.findViewById(R.id.rl_my_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MyOnlineLearningActivity.class));
                Track.trackActionEvent(getContext(), "center_study_click");
            }
        });

        // 小红点
        if (CacheMemory.getInstance().isAppUpdate()) {
            view.findViewById(R.id.tv_red_point).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_red_point).setVisibility(View.GONE);
        }

        // 用户协议及隐私政策
        view.findViewById(R.id.rl_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement URL is a fixed base joined with a fixed path through
                // `String.format`, not read from configuration like the other pages.
                startActivity(new Intent(getContext(), ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement_all.html"))
                        .putExtra("title", "用户协议及隐私政策"));
            }
        });


    }

    /**
     * Called from outside to hide the update dot; it does nothing before the view exists.
     */
    public void cancelRedPoint() {
        if (mContentView == null) return;
        // 将更新小红点关闭
        mContentView.findViewById(R.id.tv_red_point).setVisibility(View.GONE);
    }

    /**
     * Thin wrapper that sends the given event name to `MobclickAgent` with this fragment's
     * context.
     */
    private void events(String events) {
        MobclickAgent.onEvent(getContext(), events);
    }

    /**
     * Dispatches on the ad's `go_type`: "1" goes through `AndroidUtils.statactivity`, "2" opens
     * the URL in the in-app tools page, "3" hands it to the system viewer, and any other value
     * does nothing.
     */
    private void clickAd(JSONObject adObj) {
        if (adObj.getString("go_type").equals("1")) {
            AndroidUtils.statactivity(adObj.getString("url"), getActivity(), "0", false, "");
        } else if (adObj.getString("go_type").equals("2")) {
            startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", adObj.getString("url")));
        } else if (adObj.getString("go_type").equals("3")) {
            Uri uri = Uri.parse(adObj.getString("url"));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Copies the `wechat` field of the response data to the clipboard and shows the success toast
     * only when the copy reports success.
     */
    public void updateCs(ResponseItem<JsonObject> mRegist) {
        if (AppUtils.copyClipboard(mRegist.getData().get("wechat").getAsString())) {
            showCustomizeToast(getResources().getString(R.string.copy_cs_success));
        }
    }

    /**
     * Asks the server whether the member has any order in the newer format and opens the matching
     * order list once the reply arrives.
     */
    private void checkexistneworder() {
        HashMap<String, Object> params = new HashMap<>();
        new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject response) {
                // The literal-first comparison means a missing or null `exist_new_order` falls
                // through to the native list instead of throwing.
                if ("1".equals(response.getJSONObject("data").getString("exist_new_order"))) {
                    MeFragment.this.getContext().startActivity(new Intent(MeFragment.this.getContext(), OrderListWebNewActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(MeFragment.this.getContext(), "order_list_new")));
                } else {
                    // Any value other than "1" opens the native order-list activity, which needs
                    // no URL.
                    MeFragment.this.startActivity(new Intent(MeFragment.this.getContext(), OrderListNewActivity.class));
                }
            }

        }.get("/v1/member/orderV3/checkexistneworder", params, true);
    }
}
