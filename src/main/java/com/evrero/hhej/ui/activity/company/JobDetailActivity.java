/*
 * Shows one job posting, fetched by the id in the "extra.jobid" extra, and lets the viewer apply,
 * pay to see the contact details, report the company, open the company profile or share the post.
 * created() finds the views and sets listeners, then initState() requests the job; showInfo()
 * fills the shared fields, sets up the contact area through getNum() and inflates one of two
 * ViewStub layouts chosen by position type. That layout method also builds shareContent, which the
 * share button needs before it does anything. onResume() requests the job again for individual
 * users to refresh the contact area, and asks visitors to log in. The user type from AppConfig
 * decides who may apply, who sees contact details and when the login prompt appears.
 */
package com.evrero.hhej.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.activity.register.personal.PerfectWorkExperienceActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectReportActivity;
import com.evrero.hhej.ui.alipay.PayDemoActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class JobDetailActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_introduce;
    private Button btn_apple;
    /**
     * Read from the intent in initState(); used as the id for applying and compared against
     * incoming ids in onNewIntent().
     */
    private String jobId;
    /**
     * Created on first show and reused afterwards; the perfect-resume dialog below follows the
     * same pattern.
     */
    private SelectDialog loginDialog;
    private SelectDialog perfectResumeDialog;
    /**
     * Set by showInfo() from the response, so it stays null until the first fetch succeeds.
     */
    private String companyId;
    /**
     * Pay-to-view control; it gets this activity as its click listener only when the response
     * marks the contact details as unpaid.
     */
    private TextView xianshi;
    private TextView tv_telad;
    private TextView tv_neme_lian;
    /**
     * Container for the contact area; visitors and enterprise users have it hidden.
     */
    private LinearLayout num_lnl;
    /**
     * Stays null until showCrewInfo() or showOtherInfo() builds it, and the share button ignores
     * clicks while it is null.
     */
    private String shareContent=null;
    /**
     * Price string copied from the response when the contact details are unpaid, and parsed to a
     * float when the pay control is clicked.
     */
    private String picesa="";

    /**
     * Handles clicks from the views wired in initView() and initListener(), plus xianshi once
     * getNum() or onResume() attaches this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finishActivity();
                break;
            case R.id.share_bt:
                // A click before the job has loaded and a layout has been inflated does nothing.
                if(shareContent!=null){
                    // The board shows the four built-in platforms plus a custom button with the
                    // keyword "umeng_sharebutton_customaa", which shareBoardlistenersa routes to a
                    // WEIXIN_CIRCLE share; the callbacks here ignore result, error and cancel.
                    new ShareAction(this)
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ
                                    , SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.WEIXIN)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {

                                }
                            }).addButton("umeng_sharebutton_custom", "umeng_sharebutton_customaa", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle")
                            .setShareboardclickCallback(shareBoardlistenersa).open();
                }
                break;
            case R.id.xianshi:
                // Sends the price as a float under "prive", the goods type "7" and the job id to
                // the payment screen; for example picesa "5" arrives there as 5.0.
                Intent intent =new Intent(this,PayDemoActivity.class);
                System.out.println("价格========="+Float.valueOf(picesa));
                intent.putExtra("prive", Float.valueOf(picesa));
                intent.putExtra("goodsType","7");
                // Reads the id from the current intent, which onNewIntent() may replace through
                // setIntent().
                intent.putExtra("id",getIntent().getStringExtra("extra.jobid"));
                startBaseActivity(intent);
                break;
            case R.id.ll_more:
                // Opens the company profile only after a successful load has set companyId.
                if (!StringUtils.isEmpty(companyId)) {
                    startBaseActivity(new Intent(this, CompanyDetailInfoActivity.class).putExtra("extra.userid", companyId));

                }
                break;
            case R.id.btn_report:
                clickReport();
                break;
            case R.id.btn_apple:
                appleJob();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout the base activity inflates before created() runs.
        return R.layout.activity_job_detail;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        // Views must be found before listeners are set on them and before the fetch in initState()
        // can write into them.
        super.created(savedInstanceState);
        initView();
        initListener();
        initState();
    }

    @Override
    protected void onResume() {
        // Runs after created() and again each time the screen returns to the foreground, for
        // example after the payment screen.
        super.onResume();
        switch (AppConfig.getAppConfig().getUserType()) {
            case VISITOR:
                // Visitors get the login prompt on every resume; enterprise users match no case
                // and nothing happens.
                showLoginDialog();
                break;
            case INDIVIDUAL:
                // This second request only refreshes the contact area, not the other fields, and
                // it opens no progress dialog of its own.
                new BaseHttpRequest.showJob().post(getIntent().getStringExtra("extra.jobid"), new BaseHttpCallback.ShowJobCallback() {
                    @Override
                    protected void error(String errorMange) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void success(JobDetailBean jobDetailInfo) {
                        num_lnl.setVisibility(View.VISIBLE);
                        //isPay 为 "0" 时点击付费查看，为 "1" 时直接显示联系方式
                        if(jobDetailInfo.isPay.equals("0")){
                            picesa=jobDetailInfo.price;
                            System.out.println(picesa+"============="+picesa);
                            xianshi.setOnClickListener(JobDetailActivity.this);
                        }else if(jobDetailInfo.isPay.equals("1")){
                            xianshi.setVisibility(View.GONE);
                            tv_telad.setVisibility(View.VISIBLE);
                            tv_telad.setText(jobDetailInfo.contactTel);
                            tv_neme_lian.setText(jobDetailInfo.contactPerson);
                        }
                    }
                });
                break;
        }
    }

    private void initListener() {
        // Wires the company-profile row, back, report and apply buttons; share_bt and xianshi get
        // their listeners elsewhere.
        UIHelper.setOnClickListener(this, findViewById(R.id.ll_more),
                findViewById(R.id.rl_back), findViewById(R.id.btn_report),
                btn_apple);
    }

    private void initView() {
        tv_name = (TextView) UIHelper.find(this, R.id.tv_name);
        tv_introduce = (TextView) UIHelper.find(this, R.id.tv_introduce);
        iv_photo = (ImageView) UIHelper.find(this, R.id.iv_photo);
        btn_apple = (Button) UIHelper.find(this, R.id.btn_apple);
        xianshi = (TextView) UIHelper.find(this, R.id.xianshi);
        tv_telad = (TextView) UIHelper.find(this, R.id.tv_telad);
        tv_neme_lian = (TextView) UIHelper.find(this, R.id.tv_neme_lian);
        num_lnl = (LinearLayout) UIHelper.find(this, R.id.num_lnl);
        // Share button listener is set here because it needs no other setup.
        findViewById(R.id.share_bt).setOnClickListener(this);
    }

    private void clickReport() {
        // Passes companyId, which is still null if the job has not loaded yet.
        startBaseActivity(new Intent(this, SelectReportActivity.class)
                .putExtra("extra.userid", companyId));
    }

    /**
     * Fills fields common to both job types, sets the contact area and apply state, records
     * companyId and then picks the detailed layout from the position code.
     */
    private void showInfo(JobDetailBean jobDetailInfo) {
        String logo = jobDetailInfo.l;
        String companyName = jobDetailInfo.n;
        String position = jobDetailInfo.p;
        String remark = jobDetailInfo.rm;
        String applePay = jobDetailInfo.ap;

        tv_name.setText(companyName);
        // An empty remark is shown as the placeholder text instead of a blank field.
        if (StringUtils.isEmpty(remark))
            remark = "无";
        //根据用户类型和付费状态显示联系方式
           getNum(jobDetailInfo.isPay,jobDetailInfo.price,jobDetailInfo.contactTel,jobDetailInfo.contactPerson);
        tv_introduce.setText(remark);
        ImageLoaderUtils.putSquareImageView(logo, iv_photo);
        companyId = jobDetailInfo.cid;
        // Matches the state jobApplication() sets after a successful apply, so a job already
        // applied for cannot be applied for again.
        if (jobDetailInfo.isApply.equals("1")) {
            btn_apple.setSelected(true);
            btn_apple.setText("已申请");
            btn_apple.setEnabled(false);
        }
        // A position type that is neither CREW nor OTHER leaves both stubs uninflated and
        // shareContent null, so sharing stays disabled.
        switch (AppConfig.getAppConfig().getPositionType(position)) {
            case CREW:
                showCrewInfo(jobDetailInfo);
                break;
            case OTHER:
                showOtherInfo(jobDetailInfo);
                break;
        }

    }

    /**
     * Shows the detail layout for non-crew positions, turning codes into display names through
     * AppConfig's lookup maps and lists.
     */
    private void showOtherInfo(JobDetailBean jobDetailInfo) {
        String position = jobDetailInfo.p;
        String salary = jobDetailInfo.s;
        String departPlace = jobDetailInfo.dp;
        String workYear = jobDetailInfo.wy;
        String degree = jobDetailInfo.de;
        String count = jobDetailInfo.c;
        ViewStub view = (ViewStub) findViewById(R.id.vs_other_job);
        // A ViewStub can be inflated only once; this holds because showInfo() runs once per
        // instance, from initState().
        view.inflate();
        // These views live inside the stub's layout, so they can only be found after inflate();
        // both stub layouts use the same ids such as tv_job and tv_count.
        TextView tv_job = (TextView) findViewById(R.id.tv_job);
        TextView tv_salary = (TextView) findViewById(R.id.tv_salary);
        TextView tv_work_place = (TextView) findViewById(R.id.tv_work_place);
        TextView tv_work_age = (TextView) findViewById(R.id.tv_work_age);
        TextView tv_degree = (TextView) findViewById(R.id.tv_degree);
        TextView tv_count = (TextView) findViewById(R.id.tv_count);
        tv_job.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
        UIHelper.setSalary(tv_salary, salary);
        tv_work_place.setText(AppConfig.getAppConfig().getCityForMapKey(departPlace));
        tv_work_age.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(workYear));
        tv_degree.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(degree));
        tv_count.setText(count);
        // Share text is the sn field, the recruiting word, the position name, the salary from
        // UIHelper.getSalarya() and the boarding city, joined with fixed labels.
        shareContent=jobDetailInfo.sn+ "招聘"+AppConfig.getAppConfig().getPositionForMapKey(position)+"，薪资："+UIHelper.getSalarya(salary)+"，上船地点："+AppConfig.getAppConfig().getCityForMapKey(departPlace);
    }

    /**
     * Crew layout adds card level and ship details; departTime, contractPeriod and count are shown
     * as received, without lookup.
     */
    private void showCrewInfo(JobDetailBean jobDetailInfo) {
        String position = jobDetailInfo.p;
        String cardType = jobDetailInfo.ct;
        String salary = jobDetailInfo.s;
        String shipType = jobDetailInfo.st;
        String shipTonnage = jobDetailInfo.t;
        String shipYear = jobDetailInfo.sy;
        String shipRoute = jobDetailInfo.sr;
        String departPlace = jobDetailInfo.dp;
        String departTime = jobDetailInfo.dt;
        String contractPeriod = jobDetailInfo.cp;
        String count = jobDetailInfo.c;
        ViewStub view = (ViewStub) findViewById(R.id.vs_crew_job);
        view.inflate();
        TextView tv_job = (TextView) findViewById(R.id.tv_job);
        TextView tv_card_level = (TextView) findViewById(R.id.tv_card_level);
        TextView tv_salary = (TextView) findViewById(R.id.tv_salary);
        TextView tv_ship_type = (TextView) findViewById(R.id.tv_ship_type);
        TextView tv_ship_tonnage = (TextView) findViewById(R.id.tv_ship_tonnage);
        TextView tv_ship_age = (TextView) findViewById(R.id.tv_ship_age);
        TextView tv_route_area = (TextView) findViewById(R.id.tv_route_area);
        TextView tv_on_board = (TextView) findViewById(R.id.tv_on_board);
        TextView tv_on_board_time = (TextView) findViewById(R.id.tv_on_board_time);
        TextView tv_contract_period = (TextView) findViewById(R.id.tv_contract_period);
        TextView tv_count = (TextView) findViewById(R.id.tv_count);
        tv_job.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
        tv_card_level.setText(AppConfig.getAppConfig().cardLevels.getNameNoRegular(cardType));
        UIHelper.setSalary(tv_salary, salary);
        tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(shipType));
        tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(shipTonnage));
        tv_ship_age.setText(AppConfig.getAppConfig().shipAges.getNameOfRegular(shipYear));
        tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(shipRoute));
        tv_on_board.setText(AppConfig.getAppConfig().getCityForMapKey(departPlace));
        tv_on_board_time.setText(departTime);
        tv_contract_period.setText(contractPeriod);
        tv_count.setText(count);
        // Same format as the other layout, except the card level name comes directly before the
        // position name.
        shareContent=jobDetailInfo.sn+ "招聘"+AppConfig.getAppConfig().cardLevels.getNameNoRegular(cardType)+AppConfig.getAppConfig().getPositionForMapKey(position)+"，薪资："+UIHelper.getSalarya(salary)+"，上船地点："+AppConfig.getAppConfig().getCityForMapKey(departPlace);
    }

    private void initState() {
        // jobId is set here, before the request, so onNewIntent() and jobApplication() have a
        // value to use.
        jobId = getIntent().getStringExtra("extra.jobid");
        showProgressDialog();
        // Both callbacks dismiss the progress dialog; on success the fields are filled first and
        // the dialog is dismissed afterwards.
        new BaseHttpRequest.showJob().post(jobId, new BaseHttpCallback.ShowJobCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(R.string.str_loading_fail);
            }

            @Override
            protected void success(JobDetailBean jobDetailInfo) {
                showInfo(jobDetailInfo);
                dismissProgressDialog();
            }
        });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent() comes first so later getIntent() calls, such as the one in the pay click,
        // read the new extras.
        super.onNewIntent(intent);
        setIntent(intent);
        String newJob = intent.getStringExtra("extra.jobid");
        // A different job id finishes this instance and starts a fresh one with the same extras,
        // which reloads everything; the same id keeps the current screen.
        if (!jobId.equals(newJob)) {
            finish();
            intent.setClass(this, JobDetailActivity.class);
            startActivity(intent);
        }
    }

    private void jobApplication() {
        // A local check sends users without a job intention straight to the resume prompt, without
        // a request.
        if (!AppConfig.getAppConfig().hasJobIntention()) {
            showPerfectResumeDialog();
        } else {
            showProgressDialog();
            // Sends a null first argument plus the job id; on success the button is locked in its
            // applied state, just as showInfo() does for isApply "1".
            new BaseHttpRequest.ApplyCorpJob().post(null, jobId, new BaseHttpCallback.SimpleCallback() {
                @Override
                protected void success() {
                    btn_apple.setSelected(true);
                    btn_apple.setText("已申请");
                    btn_apple.setEnabled(false);
                    ToastUtils.toast("已申请");
                    dismissProgressDialog();

                }

                @Override
                protected void error(String errorMange) {
                    dismissProgressDialog();
                    // Branches on the exact server message text: the incomplete-resume message
                    // opens the same prompt as the local check, and any other message is shown as
                    // a toast.
                    switch (errorMange) {
                        case "您还没有完善简历，请先完善您的简历吧":
                            showPerfectResumeDialog();
                            break;
                        case "当前职位已停止招聘":
                            ToastUtils.toast(errorMange);
                            break;
                        default:
                            ToastUtils.toast(errorMange);
                            break;
                    }

                }
            });
        }
    }

    private void showLoginDialog() {
        if (loginDialog == null) {
            // Listener mDialogListener opens the login screen when the dialog reports true.
            loginDialog = new SelectDialog(this, "请登录", "您还未登录，登录或注册", "我要登录", "再逛逛", mDialogListener);
        }
        loginDialog.show();
    }

    private void showPerfectResumeDialog() {
        if (perfectResumeDialog == null)
            perfectResumeDialog = new SelectDialog(this, "提示", "您还没有完善简历，请先完善您的简历吧。", "完善简历", "再逛逛", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result)
                        perfectResume();
                }
            });
        perfectResumeDialog.show();
    }

    private void perfectResume() {
        // The action string tells the target screen which flow it was opened for.
        startBaseActivity(new Intent(this, PerfectWorkExperienceActivity.class).setAction("action.publish.job.intention"));
    }

    private void appleJob() {
        // Visitors are asked to log in, individuals go on to apply, and enterprise users get a
        // short message instead.
        switch (AppConfig.getAppConfig().getUserType()) {
            case VISITOR:
                showLoginDialog();
                break;
            case INDIVIDUAL:
                jobApplication();
                break;
            case ENTERPRISE:
                Tools.showShortInfo(this, "企业用户无法申请职位");
                break;
        }
    }

    /**
     * Shared by the login dialog; only a true result starts LoginActivity.
     */
    private SelectDialog.OnCustomDialogListener mDialogListener = new SelectDialog.OnCustomDialogListener() {
        @Override
        public void back(boolean result) {
            if (result) {
                startBaseActivity(new Intent(JobDetailActivity.this,
                        LoginActivity.class));
            }
        }
    };

    private void selectJob() {
        // Prompts visitors to log in and shows enterprise users a message; individual users match
        // no case.
        switch (AppConfig.getAppConfig().getUserType()) {
            case VISITOR:
                showLoginDialog();
                break;
            case ENTERPRISE:
                Tools.showShortInfo(this, "企业用户无法获取联系方式");
                break;
        }
    }
    /**
     * Sets up the contact area by user type; for individuals an ispay value other than "0" or "1"
     * leaves the area visible with the layout's default contents.
     */
    private void getNum(String ispay,String pice,String phones,String names) {
        switch (AppConfig.getAppConfig().getUserType()) {
            case VISITOR:
                num_lnl.setVisibility(View.GONE);
                break;
            case INDIVIDUAL:
                //显示联系方式区域；ispay 为 "0" 时点击付费查看，为 "1" 时直接显示电话和联系人
                num_lnl.setVisibility(View.VISIBLE);
                // Example: ispay "0" with price "12" stores "12" in picesa, and a later click on
                // xianshi passes 12.0 to the payment screen.
                if(ispay.equals("0")){
                    picesa=pice;
                    xianshi.setOnClickListener(this);
                }else if(ispay.equals("1")){
                    xianshi.setVisibility(View.GONE);
                    tv_telad.setVisibility(View.VISIBLE);
                    tv_telad.setText(phones);
                    tv_neme_lian.setText(names);
                }
                break;
            case ENTERPRISE:
                num_lnl.setVisibility(View.GONE);
                break;
        }
    }


    /*----------------------------------友盟分享---------------------------------------*/
    private ShareBoardlistener shareBoardlistenersa = new ShareBoardlistener() {

        // A null share_media means a custom board button was tapped; only the
        // "umeng_sharebutton_customaa" keyword is handled, and other custom keywords are ignored.
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_customaa")) {
                    //自定义的朋友圈分享按钮
                    new ShareAction(JobDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTitle(shareContent)
                            .withText(shareContent)
                            .withMedia(new UMImage(JobDetailActivity.this,
                                    "http://pp.myapp.com/ma_icon/0/icon_42268954_1473481829/96"))
                            .withTargetUrl("http://imtt.dd.qq.com/16891/251E617ED015B6CD734FD40EBF49EE5F.apk?fsname=com.evrero.hhej_1.2_120.apk&csr=4d5s")
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                }
                            }).share();
                }
            } else {
                // Built-in platforms use a fixed title with shareContent as the body, while the
                // custom branch above uses shareContent for both; both attach the same image and
                // target URL.
                new ShareAction(JobDetailActivity.this).setPlatform(share_media).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).withTitle("船员招聘")
                        .withText(shareContent)
                        .withMedia(new UMImage(JobDetailActivity.this,
                                "http://pp.myapp.com/ma_icon/0/icon_42268954_1473481829/96"))
                        .withTargetUrl("http://imtt.dd.qq.com/16891/251E617ED015B6CD734FD40EBF49EE5F.apk?fsname=com.evrero.hhej_1.2_120.apk&csr=4d5s")
                        .share();

            }
        }
    };

    //友盟回调方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the share SDK so platform share and authorization flows
        // that return through this activity can finish.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(JobDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

}
