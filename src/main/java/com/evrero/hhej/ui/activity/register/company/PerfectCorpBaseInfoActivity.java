/*
 * Collects a company's base information and an optional photo, then submits them as two separate
 * operations whose results come back as EventBus events. The photo is picked through
 * SelectPicPopupWindow and GalleryFinal and handed to UploadImageBiz. The city comes back from
 * SelectCityActivity and is kept on the companyBaseInfo field. On submit, the form goes to
 * SetCorpInfoBiz, and the two completion flags act as a join: success() and fail() only act once
 * both flags are set, then reset them. Events reach the handlers between onResume and onStop,
 * while the activity is registered.
 */
package com.evrero.hhej.ui.activity.register.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.SetCorpInfoBiz;
import com.evrero.hhej.biz.UploadImageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.ui.activity.selectWindow.SelectCityActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectPicPopupWindow;
import com.evrero.hhej.utils.GalleryFinalUtils;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 企业填写基础资料页
 */
public class PerfectCorpBaseInfoActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    private EditText et_company_name;        //公司名称
    private EditText et_company_short_name;    //公司简称
    private EditText et_company_address;    //公司地址
    private EditText et_contact_person; //联系人
    private EditText et_contact_tel;        //联系电话
    private EditText et_introduce;        //公司简介
    private ImageView iv_photo;
    private TextView tv_city;           //城市选择
    /**
     * Set when the SetCorpBaseInfoEvent arrives, whatever its outcome.
     */
    private boolean isUpdateUserInfoComplete;    //判断企业基础信息设置是否完成
    /**
     * Set when the photo event arrives, or at submit when no new photo was picked, so the join
     * does not wait for a photo result that will not come.
     */
    private boolean isUpdatePhotoComplete;    //判断企业照片上传是否完成
    /**
     * True from picking a photo until its result event or a reset.
     */
    private boolean isSubmitPhoto;


    /**
     * Holds the selected city key before submit; on submit it is replaced by the entity built from
     * the form, which is what gets saved to AppConfig on success.
     */
    private CompanyBaseInfoEntity companyBaseInfo = new CompanyBaseInfoEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.perfect_corp_baseinfo_activity;
    }

    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first selected photo is used; a null or empty list leaves the previous
            // choice untouched.
            if (resultList != null && resultList.size() > 0) {
                File file = new File(resultList.get(0).getPhotoPath());
                ImageLoaderUtils.putSquareImageView(file, iv_photo);
                //压缩以及上传使用
                UploadImageBiz.getInstance().setUserPhoto(file);
                // Marks that a photo result is still to come, so submit will wait for the photo
                // event.
                isSubmitPhoto = true;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Tools.showShortInfo(PerfectCorpBaseInfoActivity.this, "图片选择失败");
        }
    };

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_company_short_name = (EditText) findViewById(R.id.et_company_short_name);
        et_company_address = (EditText) findViewById(R.id.et_company_address);
        et_contact_person = (EditText) findViewById(R.id.et_contact_person);
        et_contact_tel = (EditText) findViewById(R.id.et_contact_tel);
        et_introduce = (EditText) findViewById(R.id.et_introduce);
        tv_city = (TextView) findViewById(R.id.tv_city);

        UIHelper.setOnClickListener(this, R.id.ll_arrow_left, R.id.btn_next, R.id.ll_photo, R.id.ll_city);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids registering twice, since onResume runs on every return to
        // the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because of this unregister, events posted while the activity is stopped do not reach
        // these handlers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!Tools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_next:
                    // This local variable shadows the field; null means getCompanyBaseInfo
                    // rejected at least one of the seven inputs.
                    CompanyBaseInfoEntity companyBaseInfo = getCompanyBaseInfo();
                    if (companyBaseInfo == null) {
                        ToastUtils.toast(R.string.please_fill_it);
                    } else {
                        if (!isSubmitPhoto) {//没有选择照片
                            // Without a new photo there is no photo event to wait for, so that
                            // half of the join is marked done here.
                            isUpdatePhotoComplete = true;
                        }
                        showProgressDialog();
                        // The field is replaced by the submitted entity, so the success handler
                        // saves exactly what was sent.
                        SetCorpInfoBiz.getInstance().setCorpBaseInfo(this.companyBaseInfo = companyBaseInfo);
                    }
                    break;
                case R.id.ll_arrow_left:
                    finishActivity();
                    break;
                case R.id.ll_photo:
                    // Request codes 1021 here and 1016 below are matched again in
                    // onActivityResult.
                    startBaseActivityForResult(new Intent(this, SelectPicPopupWindow.class), 1021);
                    break;
                case R.id.ll_city:
                    startBaseActivityForResult(new Intent(this, SelectCityActivity.class), 1016);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving the current city and photo as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1016://城市选择
                    String city = data.getStringExtra("key");
                    // The returned key is stored on the entity, while the text view shows the name
                    // AppConfig maps that key to.
                    String detailCity = AppConfig.getAppConfig().getDetailCityForMapKey(city);
                    tv_city.setText(detailCity);
                    this.companyBaseInfo.city = city;
                    break;
                case 1021://照片来源选择
                    // The popup reports 1001 for camera or 1002 for gallery, and both open
                    // GalleryFinal with the same callback; 0 or any other value does nothing.
                    int type = data.getIntExtra("photo_key", 0);
                    switch (type) {
                        case 1001://拍照
                            GalleryFinalUtils.OpenCamera(onHanlderResultCallback);
                            break;
                        case 1002://相册
                            GalleryFinalUtils.OpenGallerySingle(onHanlderResultCallback);
                            break;
                    }
                    break;
            }
        }
    }

    /*
    获取输入数据
     */
    private CompanyBaseInfoEntity getCompanyBaseInfo() {
        String companyName = et_company_name.getText().toString();
        String companyShortName = et_company_short_name.getText().toString();
        String city = companyBaseInfo.city;//所在城市
        String address = et_company_address.getText().toString();
        String contactPerson = et_contact_person.getText().toString();
        String contactTel = et_contact_tel.getText().toString();
        String introduce = et_introduce.getText().toString();
        // All seven values, including the city set from the picker rather than typed, must pass
        // neitherNoEmpty before an entity is built.
        if (StringUtils.neitherNoEmpty(companyName, companyShortName, city, address, contactPerson, contactTel, introduce)) {
            return new CompanyBaseInfoEntity(companyName, companyShortName, city, address, contactPerson, contactTel, introduce);
        }
        return null;
    }

    /*
   设置用户头像的结果信息
    */
    public void onEventMainThread(Event.SetUserPhotoEvent event) {
        // Clearing isSubmitPhoto here means a later submit without picking again is treated as
        // having no photo.
        isUpdatePhotoComplete = true;
        isSubmitPhoto = false;
        switch (event.getType()) {
            case 1://成功
                AppConfig.getAppConfig().setCompanyPhotoInfo(event.getUserPhotoBean());
                success();
                break;
            case 2://失败
                fail();
                break;
        }
    }

    /*
   设置企业基础信息
    */
    public void onEventMainThread(Event.SetCorpBaseInfoEvent event) {
        // The flag is set whatever the outcome, so a failure still completes this half of the
        // join.
        isUpdateUserInfoComplete = true;
        switch (event.getType()) {
            case 1://成功
                AppConfig.getAppConfig().setCompanyBaseInfo(this.companyBaseInfo);
                success();
                break;
            case 2://失败
                fail();
                break;
        }
    }

    private void fail() {
        // While one side is still pending nothing happens; the handler of whichever event arrives
        // second shows the result.
        if (isUpdatePhotoComplete && isUpdateUserInfoComplete) {
            dismissProgressDialog();
            ToastUtils.toast(getString(R.string.str_submit_fail));
            reset();
        }
    }

    private void success() {
        // The screen only moves on to the qualifications page once both flags are set.
        if (isUpdatePhotoComplete && isUpdateUserInfoComplete) {
            dismissProgressDialog();
            UIHelper.openPerfectQualifications(this, false);
            // Flags are cleared once both sides are done, on success or failure, so the next
            // submit waits for both events again.
            reset();
        }
    }

    /**
     * Also clears isSubmitPhoto, so a photo chosen before the reset is not waited for on the next
     * submit.
     */
    private void reset() {
        isSubmitPhoto = false;
        isUpdateUserInfoComplete = false;
        isUpdatePhotoComplete = false;
    }
}
