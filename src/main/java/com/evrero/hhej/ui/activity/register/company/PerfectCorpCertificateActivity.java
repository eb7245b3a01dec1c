/*
 * Collects one business-license photo and further qualification photos in two grids, then submits
 * them as the company's qualification files. Tapping a grid's trailing add cell stores which grid
 * was hit in flag and opens a picker screen. Its result picks camera or gallery, and the
 * GalleryFinal callback reads the same flag to route the photos to the right adapter. Submitting
 * first queries the account audit state over EventBus. Only an unaudited or rejected account goes
 * on to upload, and the upload event then either closes this screen (modify mode) or moves on to
 * the completion page.
 */
package com.evrero.hhej.ui.activity.register.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.AppManager;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.UploadImageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.CompanyInfo.AccountAuditBean;
import com.evrero.hhej.model.UserModel;
import com.evrero.hhej.ui.activity.selectWindow.SelectPicPopupWindow;
import com.evrero.hhej.ui.adapter.GvImageViewAdapter;
import com.evrero.hhej.utils.GalleryFinalUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善企业资质完善 && 修改企业资料
 */
public class PerfectCorpCertificateActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Values of flag: the license grid's add cell gives single pick, the other grid's add cell
     * gives multi pick, and 0 means no add cell was hit.
     */
    public static final int OPEN_TO_SINGER = 101;
    public static final int OPEN_TO_MUTI = 102;
    /**
     * Written in onItemClick and read both in onActivityResult and in the gallery callback, so it
     * must still hold the tapped grid when the picker returns.
     */
    private int flag = 0;
    private GridView gv_upload_business_license;//上传营业执照
    private GvImageViewAdapter guvlAdapter;

    private GridView gv_other_qualifications;//上传其他资质
    private GvImageViewAdapter goqAdapter;
    /**
     * Taken from the "isMod" extra; it changes the title and decides what success() does after
     * upload.
     */
    private boolean isMod;
    private TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_perfect_certificate;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // The guard avoids registering twice, because greenrobot EventBus throws if the same
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        isMod = getIntent().getBooleanExtra("isMod", false);

        tv_title = (TextView) findViewById(R.id.tv_title);

        if (isMod) {
            tv_title.setText("重新提交资质");
        }

        gv_upload_business_license = (GridView) findViewById(R.id.gv_upload_business_license);
        gv_other_qualifications = (GridView) findViewById(R.id.gv_other_qualifications);

        // The second argument is passed per grid; isCanAdd() later enforces each adapter's own
        // limit.
        guvlAdapter = new GvImageViewAdapter(this, 1);
        goqAdapter = new GvImageViewAdapter(this, 5);

        gv_upload_business_license.setAdapter(guvlAdapter);
        gv_other_qualifications.setAdapter(goqAdapter);

        UIHelper.setOnClickListener(this, R.id.btn_next, R.id.ll_arrow_left);
        gv_other_qualifications.setOnItemClickListener(this);
        gv_upload_business_license.setOnItemClickListener(this);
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
        // 1004 is the request code sent in onItemClick; the picker returns "photo_key", where 1001
        // opens the camera and 1002 the gallery.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1004 && data.hasExtra("photo_key")) {
                switch (data.getIntExtra("photo_key", 0)) {
                    case 1001:
                        GalleryFinalUtils.OpenCamera(onHanlderResultCallback);
                        break;
                    case 1002:
                        // The gallery mode follows the tapped grid; with flag 0 no gallery is
                        // opened.
                        switch (flag) {
                            case OPEN_TO_MUTI:
                                GalleryFinalUtils.OpenGalleryMulti(onHanlderResultCallback);
                                break;
                            case OPEN_TO_SINGER:
                                GalleryFinalUtils.OpenGallerySingleO(onHanlderResultCallback);
                                break;
                        }
                        break;
                }
            }
        }
    }

    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // For the license grid only the first photo is used, so any extra photos in the result
            // are dropped.
            switch (flag) {
                case OPEN_TO_SINGER:
                    addUploadBusinessLicense(resultList.get(0));
                    break;
                case OPEN_TO_MUTI:
                    addOtherQualifications(resultList);
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Tools.showShortInfo(PerfectCorpCertificateActivity.this, "图片选择失败");
        }
    };

    @Override
    public void onClick(View v) {
        // Debounces taps so one press cannot start two audit queries.
        if (Tools.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_next:
                // A null result means no license photo has been added yet.
                if (getAllPhoto() == null) {
                    ToastUtils.toast(R.string.please_upload_a_business_license);
                } else {
                    // The dialog stays up until one of the event handlers below dismisses it.
                    showProgressDialog();
                    //开始查询账户审核状态
                    UserModel.newInstance().queryAccountAudit();
                }
                break;
            case R.id.ll_arrow_left:
                finishActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Tools.isFastDoubleClick()) {
            return;
        }

        // Example: with no license photo yet, the license grid shows only its add cell at position
        // 0, which equals getPhotoInfoCount() 0, giving OPEN_TO_SINGER. Tapping an existing photo
        // gives 0 and opens nothing.
        flag = isAddUploadBusinessLicense(parent, position);
        if (flag != 0) {
            startBaseActivityForResult(new Intent(this, SelectPicPopupWindow.class), 1004);
        }
    }

    public int isAddUploadBusinessLicense(AdapterView<?> parent, int position) {
        // The add cell sits right after the photos, so its index equals the photo count.
        return parent == gv_upload_business_license && position == guvlAdapter.getPhotoInfoCount() ? OPEN_TO_SINGER :
                parent == gv_other_qualifications && position == goqAdapter.getPhotoInfoCount() ? OPEN_TO_MUTI : 0;
    }

    /**
     * 添加营业执照
     */
    public void addUploadBusinessLicense(PhotoInfo photoInfo) {
        // When the grid is full the photo is refused with a toast, and the grid is still
        // refreshed.
        if (guvlAdapter.isCanAdd()) {
            guvlAdapter.addPhoto(photoInfo);
        } else {
            ToastUtils.toast(R.string.str_exceed_max_count);
        }
        guvlAdapter.notifyDataSetChanged();
    }

    /**
     * 添加其他资质
     */
    public void addOtherQualifications(List<PhotoInfo> resultList) {
        // Adds in order and stops at the first refusal, keeping the photos already added. Example:
        // three picked with room for two gives two added and one toast.
        for (int i = 0; i < resultList.size(); i++) {
            if (goqAdapter.isCanAdd()) {
                goqAdapter.addPhoto(resultList.get(i));
            } else {
                ToastUtils.toast(R.string.str_exceed_max_count);
                break;
            }
        }
        goqAdapter.notifyDataSetChanged();
    }

    /**
     * 获取所有要上传的图片，没有营业执照时返回 null
     */
    public List<File> getAllPhoto() {
        // The license file always comes first, followed by the other qualification files in grid
        // order; each item is cast to a String path.
        List<File> photos = null;
        if (guvlAdapter.getPhotoInfoCount() < 1) {
            return null;
        } else {
            //营业执照
            photos = new ArrayList<>();
            photos.add(new File((String) guvlAdapter.getItem(0)));

            for (int i = 0; i < goqAdapter.getPhotoInfoCount(); i++) {
                photos.add(new File((String) goqAdapter.getItem(i)));
            }
        }
        return photos;
    }

    //修改资质
    private void modQualifications() {
        // The outcome arrives later as a SetCorpQualificationEvent.
        UploadImageBiz.getInstance().setCorpQualification(getAllPhoto());
    }

    private void success() {
        // In modify mode the audit state is queried again after a successful upload before
        // closing. During registration, the completion page opens and both registration screens
        // are finished through AppManager.
        if (isMod) {
            ToastUtils.toast("提交成功");
            UserModel.newInstance().queryAccountAudit();
            finish();
        } else {
            // 设置企业资质成功，跳转至完成注册页面
            startBaseActivity(new Intent(this, PerfectCompleteActivity.class));
            AppManager.getAppManager().finishActivity(PerfectCorpCertificateActivity.class);
            AppManager.getAppManager().finishActivity(PerfectCorpBaseInfoActivity.class);
        }
    }
    /**
     * 查询账户审核状态的回调
     */
    public void onEventMainThread(Event.QueryAccountAuditEvent event) {
        // Type 1 carries the audit bean and type 2 is a failure.
        switch (event.getType()) {
            case 1:
                AccountAuditBean accountAuditBean = event.getAccountAuditBean();
                String state = accountAuditBean.getS();
                // Upload goes ahead when s is "0", or when s is "1" and p is "0". When p is "1" it
                // shows a toast and dismisses the dialog instead.
                if ("0".equals(state)) {
                    //未审核
                    modQualifications();
                } else if ("1".equals(state)) {
                    //已审核
                    String p = accountAuditBean.getP();
                    if ("0".equals(p)) {
                        //未通过
                        modQualifications();
                    } else if ("1".equals(p)) {
                        //已通过
                        ToastUtils.toast("你已通过审核，不能修改企业资质");
                        dismissProgressDialog();

                    }
                }
                break;
            case 2:
                UIHelper.failMessage();
                dismissProgressDialog();
                break;
        }
    }

    /**
     * 设置企业资质的回调
     */
    public void onEventMainThread(Event.SetCorpQualificationEvent event) {
        // The dialog is dismissed first, whatever the outcome.
        dismissProgressDialog();
        switch (event.getType()) {
            case 1:
                // Stores the returned qualification in the shared AppConfig before leaving the
                // screen.
                AppConfig.getAppConfig().qualification = event.getQualification();
                success();
                break;
            case 2:

                UIHelper.failMessage();
                break;
        }
    }
}
