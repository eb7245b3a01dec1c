/*
 * Collects a training enrolment for one institution and posts it to the server. created binds the
 * views, then setData reads the institution from the launching Intent, fills the project picker
 * list and prefills the contact fields from AppConfig. Tapping the project row opens
 * MultiSelectListActivity, and onActivityResult writes the picked names back into the label. On
 * submit the form becomes an ApplyTrainingBean stored in trainingInfo, and a confirm dialog posts
 * that field with a progress dialog shown until the request succeeds or fails.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.TrainingInstitutionBean;
import com.evrero.hhej.entity.TrainingProjectBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ApplyTrainingBean;
import com.evrero.hhej.ui.activity.ShippingNewsDetailActivity;
import com.evrero.hhej.ui.activity.selectWindow.MultiSelectListActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class TrainActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {
    private TextView tv_institution_name;
    private TextView tv_train_name;
    private EditText et_info;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_cardId;

    private TrainingInstitutionBean trainingInstitution;
    /**
     * Names of the institution's projects, filled once in setData and handed to the picker as its
     * "datas" extra.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    /**
     * Set on each submit tap; the confirm dialog's callback reads this field when the user
     * confirms, so it posts whatever the latest tap produced.
     */
    private ApplyTrainingBean trainingInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        et_info = (EditText) findViewById(R.id.et_info);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_cardId = (EditText) findViewById(R.id.et_cardId);
        tv_institution_name = (TextView) UIHelper.find(this, R.id.tv_institution_name);
        tv_train_name = (TextView) UIHelper.find(this, R.id.tv_train_name);
        UIHelper.setOnClickListener(this, new View[]{UIHelper.find(this, R.id.ll_train_name),
                UIHelper.find(this, R.id.btn_submit), UIHelper.find(this, R.id.rl_back)});
        // Must run after the views are bound, because setData writes into tv_institution_name,
        // et_name and et_phone.
        setData();
    }

    private void setData() {
        // The launching Intent must carry the institution as a Serializable under "key"; its
        // project list is iterated right away.
        trainingInstitution = (TrainingInstitutionBean) getIntent().getSerializableExtra("key");
        List<TrainingProjectBean> trainingProjects = trainingInstitution.getTrainingProjects();
        for (TrainingProjectBean trainingProject : trainingProjects) {
            selectList.add(trainingProject.getName());
        }
        UIHelper.setTextView(tv_institution_name, trainingInstitution.getName());

        String name = null;
        String phone = null;

        // Individuals get their own name and account, enterprises their contact person and phone.
        // Any other user type leaves both null, and TextView.setText(null) shows an empty field.
        switch (AppConfig.getAppConfig().getUserType()) {
            case INDIVIDUAL:
                name = AppConfig.getAppConfig().personalBaseInfo.name;
                phone = AppConfig.getAppConfig().userInfo.account;
                break;
            case ENTERPRISE:
                name = AppConfig.getAppConfig().companyBaseInfo.contactPerson;
                phone = AppConfig.getAppConfig().companyBaseInfo.contactTel;
                break;
        }
        et_name.setText(name);
        et_phone.setText(phone);
    }

    /**
     * Opens the detail screen with the training guide id from AppConfig and type "6".
     */
    public void clickTrainingGuide(View v) {
        startBaseActivity(new Intent(this, ShippingNewsDetailActivity.class)
                .putExtra("extra.showid", AppConfig.getAppConfig().getGuideForTraining())
                .putExtra("extra.type", "6"));
    }

    /**
     * Returns null when any required field is empty. The free-text info field is optional.
     */
    private ApplyTrainingBean getTrainingInfo() {
        String trainName = tv_train_name.getText().toString();
        String info = et_info.getText().toString();
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String cardId = et_cardId.getText().toString();

        if (StringUtils.neitherNoEmpty(trainName, name, phone, cardId)) {
            // The project label is prefixed with the institution name. For institution "A" and
            // picked projects "X, Y" it becomes "【A】 : X, Y".
            return new ApplyTrainingBean(String.format("【%s】 : %s", trainingInstitution.getName(), trainName), info, name, phone, cardId);
        }
        return null;
    }

    private void showSubmitDialog() {
        // The dialog is built once and then reused. Its listener needs no rebuild, since it reads
        // trainingInfo only at confirm time.
        if (submitDialog == null) {
            submitDialog = new SelectDialog(this, "提示", "确定提交报名？", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean isSubmit) {
                    if (isSubmit) {
                        showProgressDialog();
                        new BaseHttpRequest.ApplyTraining().post(trainingInfo, new BaseHttpCallback.ApplyTrainingAndCertCallback() {
                            @Override
                            protected void success(String message, String applicationId) {
                                ToastUtils.toast(message);
                                finishActivity();
                                dismissProgressDialog();
                            }

                            @Override
                            protected void error(String toast) {
                                // The server's error text is not shown; a generic failure string
                                // is used.
                                ToastUtils.toast(R.string.str_submit_fail);
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            });
        }
        submitDialog.show();
    }


    private SelectDialog submitDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finishActivity();
                break;
            case R.id.ll_train_name:
                // Request code 2005 is the one onActivityResult matches to fill tv_train_name.
                startBaseActivityForResult(new Intent(this, MultiSelectListActivity.class)
                        .putStringArrayListExtra("datas", selectList), 2005);
                break;
            case R.id.btn_submit:
                // The keyboard is hidden before the toast or the dialog appears.
                SoftInputUtils.hideSoftInputFromWindow(this);

                // A failed check stores null here, so the field never keeps a previous valid bean.
                trainingInfo = getTrainingInfo();

                if (trainingInfo == null) {
                    ToastUtils.toast(R.string.please_fill_it);
                    return;
                }

                showSubmitDialog();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current project label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 2005:
                    // If the extra is missing, the label stays as it was. An empty list clears it.
                    if (data.hasExtra("datas")) {
                        ArrayList<String> datas = data.getStringArrayListExtra("datas");
                        int size = datas.size();
                        StringBuilder stringBuilder = new StringBuilder();
                        if (size > 0) {
                            // Joins with ", " and no trailing separator. For example, ["A", "B",
                            // "C"] gives "A, B, C".
                            for (int i = 0; i < size; i++) {
                                stringBuilder.append(datas.get(i));
                                if (i != size - 1) {
                                    stringBuilder.append(", ");
                                }
                            }
                            tv_train_name.setText(stringBuilder);
                        } else {
                            tv_train_name.setText("");
                        }
                    }
                    break;
            }
        }
    }
}
