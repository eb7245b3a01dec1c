/*
 * Collects a trainee's sign-up details for a training course and posts them to the server. The
 * form is prefilled either from a SignUpConfBean passed in the launch Intent or from separate
 * name, phone, card and password extras. Intent extras decide which sections are shown (password,
 * leave-boat record, certificate mailing address, company block, emergency contact, ship-search
 * service), and the same extras decide which fields the save button requires. Edits and the
 * address picker's result are both written into the shared mSignUpConfBean. The save request uses
 * code 100: success caches the bean in memory, sets RESULT_OK and finishes, and failures with that
 * code go through error().
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.model.SignUpConfBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;

/**
 * 填写报名信息
 */
public class StudentInfoActivity extends StatusBarActivity {
    private static final int REQUEST_CODE = 256;

    private EditText mNameEt;
    private EditText mPhoneEt;
    private EditText mCardIdEt;
    private EditText mHsPasswordEt;
    private TextView title_info;
    private TextView mReceivedInfo1;
    private TextView mReceivedInfo2;

    private RadioGroup mRgGoBoat;
    private RadioGroup mRgFindBoat;

    /**
     * Holds the leave-boat choice: -1 means nothing chosen, 1 means keep the record and 2 means do
     * not keep it. It is copied into the bean on save only when it is not -1.
     */
    private int isGoBoat = -1;
    /**
     * Holds the ship-search choice, using the same -1, 1 and 2 values as isGoBoat. It stays -1
     * when the ship-search section is hidden.
     */
    private int isFindBoat = -1;

    private EditText contacts_edt;

    private SignUpConfBean mSignUpConfBean;


    /**
     * Hold the last values returned by the address picker. They are sent back to the picker when
     * it is opened again, and stay null until the picker returns RESULT_OK.
     */
    private String contact_name_str, contact_phone_str, contact_city_str, contact_address_str;
    /**
     * Holds the bean's contact name, phone and address joined with no separator, for example "A" +
     * "138" + "Road 1" gives "A138Road 1". It stays empty unless all three parts are non-empty,
     * and it is passed to the address picker.
     */
    private String showuserinfo = "";
    private boolean isrequest = true;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mReceivedInfo1 = findViewById(R.id.received_info1);
        mReceivedInfo2 = findViewById(R.id.received_info2);

        mRgGoBoat = findViewById(R.id.rg_go_boat);
        mRgFindBoat = findViewById(R.id.rg_find_boat);
        mNameEt = findViewById(R.id.name_et);
        mPhoneEt = findViewById(R.id.phone_et);
        mCardIdEt = findViewById(R.id.card_id_et);
        mHsPasswordEt = findViewById(R.id.hs_password_et);
        contacts_edt = findViewById(R.id.contacts_edt);
        title_info = findViewById(R.id.title_info);
        String t;
        t = getIntent().getStringExtra("train_title");
        // Builds the heading with the course title in bold inside curly quotes, between two plain
        // text pieces.
        Spanny spanny = new Spanny().append("您正在进行").append("“" + t + "”", new StyleSpan(Typeface.BOLD)).append("的报名");
        title_info.setText(spanny);
    }

    private void initData() {
        initTitle("填写报名信息");
        mSignUpConfBean = (SignUpConfBean) getIntent().getSerializableExtra("sign_up_conf");
        // Sets row visibility from is_new and has_cert. When is_new is 1, the password and
        // leave-boat rows are hidden, and the mailing-address rows appear only with has_cert.
        // Otherwise the leave-boat rows are always shown, and the password and address rows appear
        // only with has_cert.
        if (getIntent().getIntExtra("is_new", 0) == 1) {
            if (getIntent().getBooleanExtra("has_cert", false)) {
                findViewById(R.id.hs_password_ll).setVisibility(View.GONE);
                findViewById(R.id.go_boat_ll).setVisibility(View.GONE);
                findViewById(R.id.go_boat_line).setVisibility(View.GONE);

                findViewById(R.id.cert_addresst_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.cert_title_ll).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.hs_password_ll).setVisibility(View.GONE);
                findViewById(R.id.go_boat_ll).setVisibility(View.GONE);
                findViewById(R.id.go_boat_line).setVisibility(View.GONE);
                findViewById(R.id.cert_addresst_ll).setVisibility(View.GONE);
                findViewById(R.id.cert_title_ll).setVisibility(View.GONE);
            }
        } else {
            if (getIntent().getBooleanExtra("has_cert", false)) {
                findViewById(R.id.hs_password_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.go_boat_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.go_boat_line).setVisibility(View.VISIBLE);
                findViewById(R.id.cert_addresst_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.cert_title_ll).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.go_boat_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.go_boat_line).setVisibility(View.VISIBLE);
                findViewById(R.id.hs_password_ll).setVisibility(View.GONE);
                findViewById(R.id.cert_addresst_ll).setVisibility(View.GONE);
                findViewById(R.id.cert_title_ll).setVisibility(View.GONE);
            }
        }

        //是否是登记的
        boolean isdengji = getIntent().getBooleanExtra("isdengkji", false);
        // The isdengkji extra is set only by actionStartDengji. In that case the four fields come
        // from plain extras rather than from the bean.
        if (isdengji) {
            mNameEt.setText(getIntent().getStringExtra("name"));
            mPhoneEt.setText(getIntent().getStringExtra("phone"));
            mCardIdEt.setText(getIntent().getStringExtra("card"));
            mHsPasswordEt.setText(getIntent().getStringExtra("hspwd"));
        } else {
            // Needs a non-null sign_up_conf extra, which both actionStart and actionStartDengji
            // put in.
            mNameEt.setText(mSignUpConfBean.getSign_up_name());
            mPhoneEt.setText(mSignUpConfBean.getSign_up_phone());
            mCardIdEt.setText(mSignUpConfBean.getSign_card_id());
            mHsPasswordEt.setText(mSignUpConfBean.getMaritime_serve_pwd());
        }
        //是否是企业员工, 不是员工不显示这部分内容
        if (getIntent().getBooleanExtra("is_company", false)) {
            // The is_company extra is written only by actionStart. A launch through
            // actionStartDengji reads the default false and hides this block.
            LinearLayout mLayout = (LinearLayout) findViewById(R.id.student_info_top_layout);
            mLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout mLayout = (LinearLayout) findViewById(R.id.student_info_top_layout);
            mLayout.setVisibility(View.GONE);
        }

        // 是否需要 "紧急联系人电话" 显示？
        if (getIntent().getIntExtra("is_show_emergency", 0) == 1) {
            LinearLayout emergency_layout = (LinearLayout) findViewById(R.id.contacts_ll);
            emergency_layout.setVisibility(View.VISIBLE);
            // A stored emergency phone replaces the field text only when it is non-empty.
            if (!TextUtils.isEmpty(mSignUpConfBean.getEmergency_phone())) {
                contacts_edt.setText(mSignUpConfBean.getEmergency_phone());
            }
        } else {
            LinearLayout emergency_layout = (LinearLayout) findViewById(R.id.contacts_ll);
            emergency_layout.setVisibility(View.GONE);
        }

        // 是否保留学员生源离校记录? 1为保留  2：为不保留
        if (mSignUpConfBean.getIs_disembark_quit() == 1) {
            ((RadioButton) findViewById(R.id.rb_go_boat_yes)).setChecked(true);
            // Mirrors the bean's stored choice into both the radio button and the field. The field
            // must be set directly because the group listener is not attached yet.
            isGoBoat = 1;
        } else if (mSignUpConfBean.getIs_disembark_quit() == 2) {
            ((RadioButton) findViewById(R.id.rb_go_boat_no)).setChecked(true);
            isGoBoat = 2;
        } else {
            // Any stored value other than 1 or 2 clears both buttons. On save, the -1 then leaves
            // the bean's value as it was.
            isGoBoat = -1;
            ((RadioButton) findViewById(R.id.rb_go_boat_yes)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_go_boat_no)).setChecked(false);
        }
        // 是否显示, 找船位服务
        if (getIntent().getIntExtra("is_show_search_ship", 0) == 1) {
            LinearLayout boat_layout = (LinearLayout) findViewById(R.id.find_boat_ll);
            boat_layout.setVisibility(View.VISIBLE);

            // Ship-search uses the same mapping as leave-boat: 1 checks yes, 2 checks no, and
            // anything else clears both buttons and leaves isFindBoat at -1.
            if (mSignUpConfBean.getSearch_ship() == 1) {
                ((RadioButton) findViewById(R.id.rb_find_boat_yes)).setChecked(true);
                isFindBoat = 1;
            } else if (mSignUpConfBean.getSearch_ship() == 2) {
                ((RadioButton) findViewById(R.id.rb_find_boat_no)).setChecked(true);
                isFindBoat = 2;
            } else {
                isFindBoat = -1;
                ((RadioButton) findViewById(R.id.rb_find_boat_yes)).setChecked(false);
                ((RadioButton) findViewById(R.id.rb_find_boat_no)).setChecked(false);
            }
        } else {
            LinearLayout boat_layout = (LinearLayout) findViewById(R.id.find_boat_ll);
            boat_layout.setVisibility(View.GONE);
        }
        // The receiving address is shown only when name, phone and address are all non-empty.
        // Otherwise both lines keep their layout text and showuserinfo stays empty.
        if (!TextUtils.isEmpty(mSignUpConfBean.getContact_name()) && !TextUtils.isEmpty(mSignUpConfBean.getContact_phone()) && !TextUtils.isEmpty(mSignUpConfBean.getContact_address())) {
            mReceivedInfo1.setText(String.format("%s %s", mSignUpConfBean.getContact_name(), mSignUpConfBean.getContact_phone()));
            mReceivedInfo2.setText(mSignUpConfBean.getContact_address());
            showuserinfo = mSignUpConfBean.getContact_name() + mSignUpConfBean.getContact_phone() + mSignUpConfBean.getContact_address();
        }
    }

    private void applyEvent() {
        //添加地址
        findViewById(R.id.cert_addresst_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Boolean input is ignored by ResultContract.createIntent. The picker's answer
                // is handled in parseResult, not in the launcher callback.
                launcher.launch(true);
            }
        });

        // 是否保留学员生源离校记录? 1为保留  2：为不保留
        mRgGoBoat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button IDs change the value. Any other ID, including the -1
                // reported when a group is cleared, keeps the previous choice.
                switch (checkedId) {
                    case R.id.rb_go_boat_yes:
                        isGoBoat = 1;
                        break;
                    case R.id.rb_go_boat_no:
                        isGoBoat = 2;
                        break;
                }
            }
        });
        // 是否显示, 找船位服务
        mRgFindBoat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_find_boat_yes:
                        isFindBoat = 1;
                        break;
                    case R.id.rb_find_boat_no:
                        isFindBoat = 2;
                        break;
                }
            }
        });

        findViewById(R.id.hs_password_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("我们需要使用该信息为您进行证书办理；密码错误不影响报名。");
            }
        });

        findViewById(R.id.save_student_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, phone and card are checked in that order. Each field that passes is
                // written into the bean before the next check, so a later failure still leaves the
                // earlier fields updated in the bean.
                if (TextUtils.isEmpty(mNameEt.getText())) {
                    showToast("请输入姓名");
                    return;
                } else {
                    mSignUpConfBean.setSign_up_name(mNameEt.getText().toString());
                }

                if (TextUtils.isEmpty(mPhoneEt.getText())) {
                    showToast("请输入手机号");
                    return;
                } else {
                    mSignUpConfBean.setSign_up_phone(mPhoneEt.getText().toString());
                }

                if (TextUtils.isEmpty(mCardIdEt.getText())) {
                    showToast("请输入身份证号");
                    return;
                } else {
                    mSignUpConfBean.setSign_card_id(mCardIdEt.getText().toString());
                }
                // A -1 choice means the user never picked an option, so the bean keeps its
                // incoming value.
                if (isFindBoat != -1) {
                    mSignUpConfBean.setSearch_ship(isFindBoat);
                }
                if (isGoBoat != -1) {
                    mSignUpConfBean.setIs_disembark_quit(isGoBoat);
                }
                // The emergency phone is required and saved only when the emergency section was
                // shown (is_show_emergency is 1).
                if (getIntent().getIntExtra("is_show_emergency", 0) == 1 && TextUtils.isEmpty(contacts_edt.getText())) {
                    showToast("请输入紧急联系人电话");
                    return;
                } else if (getIntent().getIntExtra("is_show_emergency", 0) == 1 && !TextUtils.isEmpty(contacts_edt.getText())) {
                    mSignUpConfBean.setEmergency_phone(contacts_edt.getText().toString());
                }
                // With has_cert, a complete mailing address is required. When is_new is not 1, the
                // password is checked and stored first. For example, is_new 0 with has_cert and an
                // empty password shows the password prompt before any address check.
                if (getIntent().getIntExtra("is_new", 0) == 1) {
                    if (getIntent().getBooleanExtra("has_cert", false)) {
                        if ( TextUtils.isEmpty(mSignUpConfBean.getContact_name()) || TextUtils.isEmpty(mSignUpConfBean.getContact_phone()) || TextUtils.isEmpty(mSignUpConfBean.getContact_address())) {
                            showToast("请填写证书邮寄信息");
                            return;
                        }
                    }
                } else {
                    if (getIntent().getBooleanExtra("has_cert", false)) {
                        if (TextUtils.isEmpty(mHsPasswordEt.getText())) {
                            // The toast text is the field's label, shown as the prompt.
                            showToast("海事局综合服务平台登录密码");
                            return;
                        } else {
                            mSignUpConfBean.setMaritime_serve_pwd(mHsPasswordEt.getText().toString());
                            if ( TextUtils.isEmpty(mSignUpConfBean.getContact_name()) || TextUtils.isEmpty(mSignUpConfBean.getContact_phone()) || TextUtils.isEmpty(mSignUpConfBean.getContact_address())) {
                                showToast("请填写证书邮寄信息");
                                return;
                            }
                        }
                    }
                }

                // The trainid extra is written only by actionStart, so a launch through
                // actionStartDengji stores null here.
                mSignUpConfBean.setTrain_id(getIntent().getStringExtra("trainid"));

                requestSaveStudentInfo();
            }
        });
    }

    private void requestSaveStudentInfo() {
        // The request code 100 is the value error() matches to handle failures of this save.
        HttpUtils.requestSaveStudentInfo(this, mSignUpConfBean, 100);
    }

    // 报名确认
    public void updateSaveStudentInfo(ResponseItem<JsonObject> result) {
        // The updated bean is stored in the Blankj in-memory static cache under "sign_up_conf"
        // before RESULT_OK is set. No data is placed in a result Intent.
        CacheMemoryStaticUtils.put("sign_up_conf", mSignUpConfBean);
        setResult(RESULT_OK);
        finish();
    }

    //处理错误
    @Override
    public void error(Throwable throwable, int mCode, String msg, String errorCode) {
        throwable.printStackTrace();
        // Only a save failure (code 100) that is an ApiException with error code 40225 shows the
        // server's own message here. Every other case falls through to the base class handler.
        if (mCode == 100) {
            if (throwable instanceof ApiException) {
                ApiException apiException = (ApiException) throwable;
                if (apiException.getErrorCode() == 40225) {
                    showToast(apiException.getMessage());
                } else {
                    super.error(throwable, mCode, msg, errorCode);
                }
            } else {
                super.error(throwable, mCode, msg, errorCode);
            }
        } else {
            super.error(throwable, mCode, msg, errorCode);
        }
    }


    /**
     * The isShow argument becomes is_show_search_ship and isFLy becomes is_company. requestCode is
     * passed to startActivityForResult, so the caller receives RESULT_OK in onActivityResult after
     * a successful save.
     */
    public static void actionStart(Activity activity, SignUpConfBean signUpConfBean, boolean has_cert, int isNew, int requestCode, int isShow, boolean isFLy, int is_show_emergency, String title, String tridID) {
        Intent intent = new Intent(activity, StudentInfoActivity.class);
        intent.putExtra("sign_up_conf", signUpConfBean);
        intent.putExtra("has_cert", has_cert);
        intent.putExtra("is_new", isNew);
        intent.putExtra("is_show_search_ship", isShow);
        intent.putExtra("is_company", isFLy);
        intent.putExtra("is_show_emergency", is_show_emergency);
        intent.putExtra("train_title", title);
        intent.putExtra("trainid", tridID);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * This launch adds isdengkji and the four prefill extras. It omits is_show_search_ship,
     * is_company, is_show_emergency, train_title and trainid, so those read their defaults and
     * their sections stay hidden.
     */
    public static void actionStartDengji(Activity activity, String name, String phone, String card, String hs, int requestCode, SignUpConfBean signUpConfBean, boolean has_cert, int isNew) {
        Intent intent = new Intent(activity, StudentInfoActivity.class);
        intent.putExtra("isdengkji", true);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("card", card);
        intent.putExtra("hspwd", hs);
        intent.putExtra("sign_up_conf", signUpConfBean);
        intent.putExtra("has_cert", has_cert);
        intent.putExtra("is_new", isNew);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires. The callback body is
     * empty because parseResult already applies the result.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String result) {
        }
    });

    /**
     * An inner class, so it can read and write the activity's address fields, its bean and its
     * views directly.
     */
    class ResultContract extends ActivityResultContract<Boolean, String> {
        @Override
        public Intent createIntent(Context context, Boolean input) {
            // Opens the address picker with the last picked values and showuserinfo, ignoring the
            // Boolean input.
            Intent intent = new Intent(StudentInfoActivity.this, UpdateAddressNewActivity.class);
            intent.putExtra("contact_name", contact_name_str);
            intent.putExtra("contact_phone", contact_phone_str);
            intent.putExtra("contact_city", contact_city_str);
            intent.putExtra("contact_address", contact_address_str);
            intent.putExtra("showuserinfo", showuserinfo);
            return intent;

        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // On RESULT_OK, the extras are copied into the fields, the bean and both labels. The
            // bean's address is city plus address with no separator, so "X" and "Y" become "XY".
            // Any other result code changes nothing, and the returned empty string is unused.
            if (resultCode == RESULT_OK) {
                //获取到数据的交互 然后根据相应的返回结果显示
                contact_name_str = intent.getStringExtra("contact_name");
                contact_phone_str = intent.getStringExtra("contact_phone");
                contact_city_str = intent.getStringExtra("contact_city");
                contact_address_str = intent.getStringExtra("contact_address");
                mSignUpConfBean.setContact_name(contact_name_str);
                mSignUpConfBean.setContact_phone(contact_phone_str);
                mSignUpConfBean.setContact_address(contact_city_str + contact_address_str);
                mReceivedInfo1.setText(String.format("%s %s", contact_name_str, contact_phone_str));
                mReceivedInfo2.setText(contact_city_str + contact_address_str);
            }
            return "";
        }
    }

}
