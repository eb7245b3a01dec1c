package com.evrero.hhej.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.PollingMessageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationDetailBean;
import com.evrero.hhej.http.bean.InviteInterviewBean;
import com.evrero.hhej.ui.activity.personal.PersonalDetailActivity;
import com.evrero.hhej.ui.alipay.PayDemoActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

public class JobHelperActivity extends BaseLoadingAppCompatActivity {

    private LinearLayout llContainer;
    private JobApplicationDetailBean jobApplicationDetailBean;
    private Button btn_invite;
    private Button btn_reject_personal;
    private Button btn_decline_personal;
    private View line_1;
    private View line_2;
    private String position;
    private InviteInterviewBean interviewBean;
    private SelectDialog rejectPersonalDialog;
    private SelectDialog declinePersonalDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_helper;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        llContainer = findViewById(R.id.container);
        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        position = intent.getStringExtra("extra.position");
        PollingMessageBiz.getInstance().getJobApplicationDetail(intent.getStringExtra("extra.showid"));
        showProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1024:
                    //面试邀请结果
                    InviteInterviewBean interviewBean = (InviteInterviewBean) data.getSerializableExtra("extra.interview");
                    invite(interviewBean);
                    break;
                default:
                    break;
            }
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back://返回
                    finishActivity();
                    break;
                case R.id.fl_photo://头像
                case R.id.tv_more://查看更多
                    String userid = (String) v.getTag();
                    startBaseActivity(new Intent(JobHelperActivity.this, PersonalDetailActivity.class)
                            .putExtra("extra.userid", userid));
                    break;
                case R.id.btn_reject_personal://拒绝个人简历
                    showRejectPersonalDialog();
                    break;
                case R.id.btn_decline_personal://婉拒
                    showDeclinePersonalDialog();
                    break;
                case R.id.btn_invite://面试邀请
                    //走到这一步，JobApplicationDetailBean对象基本上是有的。
                    Intent intent = new Intent(JobHelperActivity.this, InterviewNoticeActivity.class);
                    intent.putExtra("extra.position", jobApplicationDetailBean.getP());
                    if (interviewBean != null) {
                        intent.putExtra("extra.interview", interviewBean);
                    }
                    startBaseActivityForResult(intent, 1024);
                    break;
            }
        }
    };

    private void showRejectPersonalDialog() {
        if (rejectPersonalDialog == null) {
            rejectPersonalDialog = new SelectDialog(this, "提示", "您选择了不合适，以后将不再收到他的职位申请。"
                    , new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean sure) {
                    if (sure) {
                        rejectPersonal();
                    }
                }
            });
        }
        rejectPersonalDialog.show();
    }

    private void showDeclinePersonalDialog() {
        if (declinePersonalDialog == null) {
            declinePersonalDialog = new SelectDialog(this, "提示", "职位已满，以后有新的职位可主动向他发起职位邀请。"
                    , new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean sure) {
                    if (sure) {
                        declinePersonal();
                    }
                }
            });
        }
        declinePersonalDialog.show();
    }


    private void invite(final InviteInterviewBean interviewBean) {

        //面试邀请请求，获取面试请求，并显示
        this.interviewBean = interviewBean;
        showProgressDialog();
        new BaseHttpRequest.InviteInterview().post(jobApplicationDetailBean.getId(), interviewBean, new BaseHttpCallback.InviteInterviewCallback() {
            @Override
            protected void success() {
                handJobApplication("1", interviewBean);
                llContainer.addView(getNoticeView(interviewBean));
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView scrollView = findViewById(R.id.sv_container);
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                isInvite();
                dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(errorMange);
            }
        });
    }

    private void rejectPersonal() {
        showProgressDialog();
        new BaseHttpRequest.RejectPersonalUser().post(jobApplicationDetailBean.getId(), new BaseHttpCallback.RejectPersonalCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(errorMange);
            }

            @Override
            protected void success() {
                handJobApplication("3", null);
                isRejectPersonal();
                dismissProgressDialog();
            }
        });
    }

    private void declinePersonal() {
        showProgressDialog();
        new BaseHttpRequest.DeclinePersonalUser().post(jobApplicationDetailBean.getId(), new BaseHttpCallback.DeclinePersonalCallback() {
            @Override
            protected void success() {
                handJobApplication("2", null);
                isDeclinePersonal();
                dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toastDebug(errorMange);
            }
        });
    }

    private void isDeclinePersonal() {
        btn_decline_personal.setVisibility(View.VISIBLE);
        btn_invite.setVisibility(View.GONE);
        btn_reject_personal.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        btn_decline_personal.setEnabled(false);
    }

    private void isRejectPersonal() {
        btn_reject_personal.setVisibility(View.VISIBLE);
        btn_invite.setVisibility(View.GONE);
        btn_decline_personal.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        btn_reject_personal.setEnabled(false);
    }

    private void isInvite() {
        btn_invite.setVisibility(View.VISIBLE);
        btn_reject_personal.setVisibility(View.GONE);
        btn_decline_personal.setVisibility(View.GONE);
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        btn_invite.setEnabled(false);
    }

    private void handJobApplication(String status, InviteInterviewBean interviewBean) {
        PollingMessageBiz.getInstance().handJobApplication(jobApplicationDetailBean.getId(), status, interviewBean);
    }

    public void onEventMainThread(Event.ShowJobApplicationEvent event) {
        jobApplicationDetailBean = event.getJobApplicationDetailBean();
        llContainer.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_chatting_message_jobhelper, new LinearLayout(this), false);

        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView iv_photo = view.findViewById(R.id.iv_photo);
        TextView tv_photo = view.findViewById(R.id.tv_photo);
        TextView tv_info = view.findViewById(R.id.tv_info);

        TextView tv_phone_num = view.findViewById(R.id.tv_phone_num);
        TextView xianshi = view.findViewById(R.id.xianshi);
        TextView send_time = view.findViewById(R.id.send_time);
        LinearLayout lianxi = view.findViewById(R.id.lianxi);
        lianxi.setVisibility(View.VISIBLE);

        String phone = jobApplicationDetailBean.getPh();
        String photoUrl = jobApplicationDetailBean.getF();
        String name = jobApplicationDetailBean.getN();
        String rawPosition = jobApplicationDetailBean.getP();
        String pay = jobApplicationDetailBean.getS();
        String date = jobApplicationDetailBean.getAt();

        getLianxi(xianshi, tv_phone_num);

        //设置个人信息
        if (null != photoUrl) {
            tv_photo.setVisibility(View.GONE);
            iv_photo.setVisibility(View.VISIBLE);
            ImageLoaderUtils.putSmallCircleImageView(photoUrl, iv_photo);
        } else {
            tv_photo.setVisibility(View.VISIBLE);
            iv_photo.setVisibility(View.GONE);
            String firstLetter = Tools.getFirstLetter(name);
            tv_photo.setText(firstLetter);
            tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(firstLetter));
        }

        ((TextView) findViewById(R.id.title)).setText(name);
        tv_name.setText(name);
        tv_phone_num.setText(phone);
        send_time.setText(date);
        //设置申请信息
        UIHelper.setApplicationMessageForInfo(tv_info, position, pay);

        switch (AppConfig.getAppConfig().getPositionType(rawPosition)) {
            case CREW:
                view.findViewById(R.id.ll_crew).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_other).setVisibility(View.GONE);
                TextView tv_position = view.findViewById(R.id.tv_position);
                TextView tv_card_level = view.findViewById(R.id.tv_card_level);
                TextView tv_salary = view.findViewById(R.id.tv_salary);
                TextView tv_work_age = view.findViewById(R.id.tv_work_age);
                TextView tv_ship_type = view.findViewById(R.id.tv_ship_type);
                TextView tv_tonnage = view.findViewById(R.id.tv_tonnage);
                TextView tv_ship_route = view.findViewById(R.id.tv_ship_route);
                tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(rawPosition));
                tv_card_level.setText(String.format("/%s", AppConfig.getAppConfig().cardLevels.getNameNoRegular(jobApplicationDetailBean.getCt())));
                UIHelper.setSalary(tv_salary, pay);
                tv_work_age.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(jobApplicationDetailBean.getWy()));
                tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(jobApplicationDetailBean.getSt()));
                tv_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(jobApplicationDetailBean.getT()));
                tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(jobApplicationDetailBean.getSr()));
                break;
            case OTHER:
                view.findViewById(R.id.ll_crew).setVisibility(View.GONE);
                view.findViewById(R.id.ll_other).setVisibility(View.VISIBLE);
                TextView tv_position_other = view.findViewById(R.id.tv_position_other);
                TextView tv_salary_other = view.findViewById(R.id.tv_salary_other);
                TextView tv_work_age_other = view.findViewById(R.id.tv_work_age_other);
                TextView tv_degree = view.findViewById(R.id.tv_degree);
                TextView tv_work_place = view.findViewById(R.id.tv_work_place);
                tv_position_other.setText(AppConfig.getAppConfig().getPositionForMapKey(rawPosition));
                UIHelper.setSalary(tv_salary_other, pay);
                tv_work_age_other.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(jobApplicationDetailBean.getWy()));
                tv_degree.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(jobApplicationDetailBean.getD()));
                tv_work_place.setText(AppConfig.getAppConfig().getShortCityForMapKey(jobApplicationDetailBean.getWp()));
                break;
        }

        btn_reject_personal = view.findViewById(R.id.btn_reject_personal);
        btn_decline_personal = view.findViewById(R.id.btn_decline_personal);
        btn_invite = view.findViewById(R.id.btn_invite);
        line_1 = view.findViewById(R.id.line_1);
        line_2 = view.findViewById(R.id.line_2);

        btn_reject_personal.setOnClickListener(mClickListener);
        btn_decline_personal.setOnClickListener(mClickListener);
        btn_invite.setOnClickListener(mClickListener);

        TextView tv_more = view.findViewById(R.id.tv_more);
        FrameLayout fl_photo = view.findViewById(R.id.fl_photo);
        String userid = jobApplicationDetailBean.getUserid();
        tv_more.setTag(userid);
        fl_photo.setTag(userid);
        tv_more.setOnClickListener(mClickListener);
        fl_photo.setOnClickListener(mClickListener);


        llContainer.addView(view);
        Intent intent = getIntent();
        if (intent.hasExtra("extra.interview")) {
            InviteInterviewBean interviewBean = (InviteInterviewBean)
                    intent.getSerializableExtra("extra.interview");
            llContainer.addView(getNoticeView(interviewBean));
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ScrollView scrollView = findViewById(R.id.sv_container);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        dismissProgressDialog();
    }

    private void getLianxi(final TextView priceView, final TextView contactView) {

        new BaseHttpRequest.getPersonalContact().post(jobApplicationDetailBean.getUserid()
                , new BaseHttpCallback.PersonalContactCallback() {
                    @Override
                    protected void success(String isValid, String contact) {
                        if (isValid.equals("0")) {
                            new BaseHttpRequest.PersonalContactPrice().post(new BaseHttpCallback.PersonalContactPriceCallback() {
                                @Override
                                protected void success(final String price) {
                                    priceView.setVisibility(View.VISIBLE);
                                    contactView.setVisibility(View.GONE);
                                    priceView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            huoqu(price);
                                        }
                                    });
                                }

                                @Override
                                protected void error(String errorMange) {

                                }
                            });
                        } else {
                            contactView.setVisibility(View.VISIBLE);
                            priceView.setVisibility(View.GONE);
                            contactView.setText(contact);
                        }
                    }

                    @Override
                    protected void error(String errorMange) {

                    }
                });


    }

    private View getNoticeView(InviteInterviewBean interviewBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_chatting_message_notice_corp, new LinearLayout(this), false);
        TextView tv_info = view.findViewById(R.id.tv_info);
        TextView tv_interview_instructions = view.findViewById(R.id.tv_interview_instructions);
        TextView tv_contact_personal = view.findViewById(R.id.tv_contact_personal);
        TextView tv_contact_phone = view.findViewById(R.id.tv_contact_phone);
        tv_info.setText(String.format("您好！您的简历符合%s的任职资格，现通知您面试！", AppConfig.getAppConfig().getPositionForMapKey(jobApplicationDetailBean.getP())));
        UIHelper.setInterviewInstructions(tv_interview_instructions, interviewBean.content);
        tv_contact_personal.setText(interviewBean.contactPerson);
        tv_contact_phone.setText(interviewBean.contactTel);
        return view;
    }

    //获取联系方式
    private void huoqu(final String prive) {
        new BaseHttpRequest.selectNubJob().post(new BaseHttpCallback.getJobNumCallback() {
            @Override
            protected void success(String num) {
                int shuliang = Integer.valueOf(num);
                if (shuliang > 0) {
                    showProgressDialog();
                    new BaseHttpRequest.ApplyCourse().post("6", jobApplicationDetailBean.getUserid(), "0", null, new BaseHttpCallback.ApplyCourse() {
                        @Override
                        protected void success(int status, String mange) {
                            if (status == 1) {
                                ToastUtils.toast(mange);
                                dismissProgressDialog();
                            } else if (status == 0) {
                                ToastUtils.toast(mange);
                                dismissProgressDialog();
                            }
                        }

                        @Override
                        protected void error(String errorMange) {
                            ToastUtils.toast(R.string.str_loading_fail);
                            dismissProgressDialog();
                        }
                    });

                } else {
                    Intent intent = new Intent(JobHelperActivity.this, PayDemoActivity.class);
                    intent.putExtra("prive", Float.valueOf(prive));
                    intent.putExtra("goodsType", "6");
                    intent.putExtra("id", jobApplicationDetailBean.getUserid());
                    startBaseActivity(intent);
                }
            }

            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(R.string.str_loading_fail);
            }
        });

    }

}
