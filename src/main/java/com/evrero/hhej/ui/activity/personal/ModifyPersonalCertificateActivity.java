/*
 * Adds a new certificate entry or edits an existing one, covering number, type, status, start date
 * and end date. The launch action sets the mode: edit prefills the form from the serializable
 * "certInfo" extra, and add starts blank. Picker results are stored in certInfo; save or delete
 * builds certificate JSON with an operation code and hands it to SetPersonalInfoBiz. The outcome
 * arrives as a SetPersonalCertificateEvent through EventBus, which is registered in onResume and
 * unregistered in onStop; on success AppConfig.certInfos is replaced and the screen closes.
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.SetPersonalInfoBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.JsonUtils;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.ui.activity.selectWindow.SelectDateWindow;
import com.evrero.hhej.ui.activity.selectWindow.SingLineTextMenuActivity;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

/**
 * Desc 添加或修改证件信息
 */
public class ModifyPersonalCertificateActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    private TextView tv_certType;
    private TextView tv_certStatus;
    private TextView tv_startTime;
    private TextView tv_endTime;
    private EditText et_certNo;

    /**
     * Set from the launch action to one of the two TYPE constants. It stays 0 when the action
     * matches neither, and delete then does nothing.
     */
    private int type;
    public static final int TYPE_MOD_CERT_TYPE = 101;
    public static final int TYPE_ADD_CERT_TYPE = 102;

    /**
     * Null until edit mode prefills it or the first picker result arrives. Until then getCertInfo
     * returns null even if a number has been typed.
     */
    private CertInfoEntity certInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_personal_certificate;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initIdAndClick();
        checkOpenInterface();
    }

    private void initIdAndClick() {
        et_certNo = (EditText) findViewById(R.id.tv_certNo);
        tv_certType = (TextView) findViewById(R.id.tv_certType);
        tv_certStatus = (TextView) findViewById(R.id.tv_certStatus);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);

        UIHelper.setOnClickListener(this, new View[]{findViewById(R.id.ll_certType),
                findViewById(R.id.ll_certStatus),
                findViewById(R.id.ll_startTime),
                findViewById(R.id.ll_endTime),
                findViewById(R.id.btn_delete),
                findViewById(R.id.ll_arrow_left),
                findViewById(R.id.fl_save)});
    }

    /**
     * 检查打开此Activity接口：添加或者修改
     */
    private void checkOpenInterface() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("action.mod.cert.type".equals(action)) {
            type = TYPE_MOD_CERT_TYPE;
            // Only the edit action reads the extra, and changeState keeps that entity, so its id
            // is carried through to save and delete.
            CertInfoEntity certInfoEntity = (CertInfoEntity) intent.getSerializableExtra("certInfo");
            changeState(certInfoEntity);
        } else if ("action.add.cert.type".equals(action)) {
            type = TYPE_ADD_CERT_TYPE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check is needed because onResume runs on every return to this screen,
        // and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String content = data.getStringExtra("key");
            setDataForResult(requestCode, content);
        }
    }

    @Override
    public void onClick(View v) {
        // Picker request codes: 1015 for type, 1014 for status, 10010 for start date and 1008 for
        // end date. The end-date picker gets addYear 20, while the start-date picker gets no
        // extra.
        switch (v.getId()) {
            case R.id.ll_arrow_left:
                finishActivity();
                break;
            case R.id.fl_save:
                save();
                break;
            case R.id.ll_certType:
                startSingLineTextMenuActivity(1015,
                        "action.to.sing.line.text.menu.get.certification.type");
                break;
            case R.id.ll_certStatus:
                startSingLineTextMenuActivity(1014,
                        "action.to.sing.line.text.menu.get.certification.status");
                break;
            case R.id.ll_startTime:
                Intent startTime = new Intent(this, SelectDateWindow.class);
                startBaseActivityForResult(startTime, 10010);
                break;
            case R.id.ll_endTime:
                Intent endTime = new Intent(this, SelectDateWindow.class);
                endTime.putExtra("addYear", 20);
                startBaseActivityForResult(endTime, 1008);
                break;
            case R.id.btn_delete:
                delete();
                break;
        }
    }

    /**
     * The operation code passed to getCertificateJson is 1001 for add and 1002 for edit. The
     * dialog shown here is dismissed in onEventMainThread when the result event arrives.
     */
    private void save() {
        CertInfoEntity certInfo = getCertInfo();
        if (certInfo == null) {
            ToastUtils.toast(getString(R.string.please_fill_it));
        } else {
            String json = null;
            switch (type) {
                case TYPE_ADD_CERT_TYPE:
                    json = JsonUtils.getCertificateJson(1001, certInfo);
                    break;
                case TYPE_MOD_CERT_TYPE:
                    json = JsonUtils.getCertificateJson(1002, certInfo);
                    break;
            }
            showProgressDialog();
            SetPersonalInfoBiz.getInstance().setPersonalCertificate(json);
        }

    }

    /**
     * In add mode nothing exists on the server yet, so delete only closes. In edit mode a bean
     * carrying just the id is sent with operation code 1003; with no usable id the user is told
     * the certificate does not exist and the screen closes.
     */
    private void delete() {
        switch (type) {
            case TYPE_ADD_CERT_TYPE:
                finishActivity();
                break;
            case TYPE_MOD_CERT_TYPE:
                String certInfoId = getCertInfoId();
                if (certInfoId == null) {
                    ToastUtils.toast(getString(R.string.str_this_cert_not_exist));
                    finishActivity();
                    return;
                }
                CertInfoEntity certInfo = new CertInfoEntity();
                certInfo.id = certInfoId;
                String json = JsonUtils.getCertificateJson(1003, certInfo);
                showProgressDialog();
                SetPersonalInfoBiz.getInstance().setPersonalCertificate(json);
                break;
        }
    }

    private void startSingLineTextMenuActivity(int result, String action) {
        Intent intent = new Intent(this, SingLineTextMenuActivity.class);
        intent.setAction(action);
        startActivityForResult(intent, result);
    }

    /**
     * Receives the biz result on the main thread. Type 1 replaces the cached certificate list and
     * closes the screen, type 2 shows a retry toast, and any other type only dismisses the dialog.
     */
    public void onEventMainThread(Event.SetPersonalCertificateEvent event) {
        dismissProgressDialog();
        switch (event.getType()) {
            case 1:
                AppConfig.getAppConfig().certInfos = event.getCertInfo();
                finishActivity();
                break;
            case 2:
                // 失败
                ToastUtils.toast(R.string.str_please_take_it_again);
                break;
        }
    }

    /**
     * 修改时  初始化数据
     */
    public void changeState(CertInfoEntity info) {
        certInfo = info;
        et_certNo.setText(info.certNo);
        tv_certType.setText(info.certType);
        tv_certStatus.setText(info.certStatus);
        tv_startTime.setText(info.startTime);
        tv_endTime.setText(info.endTime);
    }

    /**
     * 设置选项
     */
    public void setDataForResult(int requestCode, String content) {
        if (certInfo == null) certInfo = new CertInfoEntity();
        if (requestCode == 1015) {
            tv_certType.setText(content);
            certInfo.certType = content;
        } else if (requestCode == 1014) {
            tv_certStatus.setText(content);
            certInfo.certStatus = content;
        } else if (requestCode == 10010) {
            tv_startTime.setText(content);
            certInfo.startTime = content;
        } else if (requestCode == 1008) {
            tv_endTime.setText(content);
            certInfo.endTime = content;
        }
    }

    /**
     * The number is read from the EditText at save time, while the other fields come from the
     * bean. All five must pass neitherNoEmpty, and the new entity keeps the existing id, which is
     * set only in edit mode.
     */
    public CertInfoEntity getCertInfo() {
        if (certInfo != null) {
            String certNo = et_certNo.getText().toString();
            String certType = certInfo.certType;
            String certStatus = certInfo.certStatus;
            String startTime = certInfo.startTime;
            String endTime = certInfo.endTime;
            if (StringUtils.neitherNoEmpty(certNo, certType, certStatus, startTime, endTime) ==
                    true) {
                return new CertInfoEntity(certInfo.id, certNo, certType, certStatus, startTime, endTime);
            }
        }
        return null;
    }

    /**
     * An empty id is treated the same as no id, so delete reports the certificate as missing.
     */
    public String getCertInfoId() {
        if (certInfo != null) {
            if (!StringUtils.isEmpty(certInfo.id)) return certInfo.id;
        }
        return null;
    }

}
