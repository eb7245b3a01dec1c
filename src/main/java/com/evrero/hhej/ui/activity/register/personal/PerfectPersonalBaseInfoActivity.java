/*
 * Collects a user's basic profile during registration and submits it, with an optional avatar
 * upload, before moving on. Each picker is launched with its own request code, and setBasicInfo
 * stores the returned key in personalBaseInfo while showing a readable label; the birthday comes
 * from an in-page time picker under code 1006. A picked photo is uploaded at once, but the profile
 * is sent only when a finish button is pressed and getPersonalBaseInfo finds every required field.
 * Two EventBus events report the outcomes, and success or fail act only once both completion flags
 * are set.
 */
package com.evrero.hhej.ui.activity.register.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StringUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.SetPersonalInfoBiz;
import com.evrero.hhej.biz.UploadImageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.ui.activity.MainFragmentActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectCityActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectPicPopupWindow;
import com.evrero.hhej.ui.activity.selectWindow.SelectPositionActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectSexWindow;
import com.evrero.hhej.ui.activity.selectWindow.SingLineTextMenuActivity;
import com.evrero.hhej.utils.GalleryFinalUtils;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.MDateUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 个人中心完善基本信息
 */

public class PerfectPersonalBaseInfoActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    //个人信息更新完成
    private boolean isUpdateUserInfoComplete;
    //更新头像完成
    private boolean isUpdatePhotoComplete;
    //true=继续完善信息,false=完成注册
    private boolean isNext;
    //是否提交照片
    private boolean isSubmitPhoto;
    //基础信息
    private PersonalBaseInfoEntity personalBaseInfo;

    private EditText et_name;
    private ImageView iv_photo;
    private TextView tv_gender, tv_birthday, tv_city, tv_position, tv_card_type, tv_work_year, tv_degree;
    private View ll_card_level;
    private TimePickerView pvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_basic_info_individual;
    }

    @Override protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        et_name = (EditText) findViewById(R.id.et_name);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        tv_work_year = (TextView) findViewById(R.id.tv_work_year);
        tv_degree = (TextView) findViewById(R.id.tv_degree);
        ll_card_level = findViewById(R.id.ll_card_level);
        // Every selectable row and both finish buttons go to onClick; the card level row is kept
        // in a field because changeCrewOrOtherJobUi toggles its visibility later.
        UIHelper.setOnClickListener(this, new View[]{
                findViewById(R.id.ll_photo), findViewById(R.id.ll_name), findViewById(R.id.ll_gender),
                findViewById(R.id.ll_birthday), findViewById(R.id.ll_address), findViewById(R.id.ll_job),
                findViewById(R.id.ll_work_age), findViewById(R.id.btn_complete_register),
                findViewById(R.id.btn_continue_perfect), findViewById(R.id.ll_arrow_left),
                findViewById(R.id.ll_degree), ll_card_level});
        // The birthday picker is built once here and only shown on click.
        pvTime = UIHelper.getBirthdaySelectView(this);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date) {
                // The date is formatted as year and month only and passed through setBasicInfo
                // under 1006, the same path the activity results take, so it lands in birthdate.
                setBasicInfo(MDateUtils.format(date,
                        "yyyy年MM月"),
                        1006);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        // Registration happens in onResume and removal in onStop, so the two onEventMainThread
        // handlers receive events only while the page is in front; the isRegistered checks keep a
        // repeated resume from registering twice.
        if (!EventBus.getDefault().
                isRegistered(this)) {
            EventBus.getDefault().
                    register(this);
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().
                isRegistered(this)) {
            EventBus.getDefault().
                    unregister(this);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode,
                data);
        // Only accepted results are handled, so a cancelled picker leaves every shown value
        // unchanged.
        if (resultCode == RESULT_OK) {
            // Code 1004 comes from the photo source chooser, whose photo_key selects the camera
            // (1001) or the gallery (1002); these inner values are separate from the request codes
            // with the same numbers.
            if (requestCode == 1004 && data.
                    hasExtra("photo_key")) {
                switch (data.getIntExtra("photo_key",
                        0)) {
                    case 1001:
                        GalleryFinalUtils.OpenCamera(handlerResultCallback);
                        break;
                    case 1002:
                        GalleryFinalUtils.OpenGallerySingle(handlerResultCallback);
                        break;
                }
            }
            // Runs for every accepted result, including 1004, which matches no branch in
            // setBasicInfo and only makes sure personalBaseInfo exists.
            setBasicInfo(data.getStringExtra("key"),
                    requestCode);
        }
    }

    private GalleryFinal.OnHanlderResultCallback handlerResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first returned photo is used.
            File srcFile = new File(resultList.get(0).getPhotoPath());
            ImageLoaderUtils.putCircleImageView(srcFile,
                    iv_photo);
            // The upload starts here, before any finish button is pressed; isSubmitPhoto then
            // tells completeRegister to wait for the SetUserPhotoEvent as well.
            UploadImageBiz.getInstance().setUserPhoto(srcFile);
            isSubmitPhoto = true;
        }

        @Override public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.toast("图片选择失败，请重新选择");
        }
    };

    @Override public void onClick(View v) {
        // Taps that Tools.isFastDoubleClick reports as too quick are ignored, so a double tap
        // cannot open a picker or submit twice.
        if (!Tools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_photo:
                    // Each request code chosen in this switch is the one setBasicInfo later
                    // switches on, so the two places must stay paired.
                    startBaseActivityForResult(new Intent(this,
                            SelectPicPopupWindow.class),
                    1004);
                    break;
                case R.id.ll_gender:
                    startBaseActivityForResult(new Intent(this,
                            SelectSexWindow.class),
                    1001);
                    break;
                case R.id.ll_birthday:
                    pvTime.show();
                    break;
                case R.id.ll_job:
                    startBaseActivityForResult(new Intent(this,
                            SelectPositionActivity.class),
                    1002);
                    break;
                case R.id.ll_work_age:
                    startSingLineTextMenuActivity(
                            1007,
                            "action.to.sing.line.text.menu.get.work.age");
                    break;
                case R.id.ll_degree:
                    startSingLineTextMenuActivity(
                            1018,
                            "action.to.sing.line.text.menu.get.degree");
                    break;
                case R.id.ll_address:
                    startBaseActivityForResult(new Intent(this,
                            SelectCityActivity.class),
                    1005);
                    break;
                case R.id.ll_card_level:
                    startSingLineTextMenuActivity(
                            1012,
                            "action.to.sing.line.text.menu.get.certification.level");
                    break;
                case R.id.btn_complete_register:
                    // Both buttons submit the same data; isNext only decides in jumpNextActivity
                    // whether to go on to work experience or to the main screen.
                    isNext = false;
                    completeRegister();
                    break;
                case R.id.btn_continue_perfect:
                    isNext = true;
                    completeRegister();
                    break;
                case R.id.ll_arrow_left:
                    finishActivity();
                    break;
            }
        }
    }

    /**
     * The action string selects the list SingLineTextMenuActivity shows, and result comes back as
     * the request code in onActivityResult.
     */
    private void startSingLineTextMenuActivity(int result, String action) {
        Intent intent = new Intent(this, SingLineTextMenuActivity.class);
        intent.setAction(action);
        startActivityForResult(intent, result);
    }

    private void completeRegister() {
        // The current entity is replaced by a freshly built copy only when all fields are
        // present. Otherwise earlier picks stay held in the entity.
        PersonalBaseInfoEntity info = getPersonalBaseInfo();
        if (info == null) {
            ToastUtils.toast(getString(R.string.please_fill_it));
        } else {
            personalBaseInfo = info;
            showProgressDialog();
            // With no pending photo the photo side counts as already answered, so success can run
            // on the profile event alone; a pending upload makes both events necessary.
            if (!isSubmitPhoto) {
                isUpdatePhotoComplete = true;
            }
            SetPersonalInfoBiz.getInstance().setPersonalBaseInfo(personalBaseInfo);

        }
    }

    /**
     * 跳转到下一个页面
     */
    private void jumpNextActivity() {
        // When continuing, this activity stays in the back stack, so reset clears the flags for a
        // later resubmit; otherwise it finishes after opening the main screen.
        if (isNext) {
            startBaseActivity(
                    new Intent(this, PerfectWorkExperienceActivity.class).setAction("action.perfect.personal.info.register"));
            reset();
        } else {
            startBaseActivity(new Intent(this, MainFragmentActivity.class));
            finishActivity();
        }
    }

    /**
     * 恢复初始化
     */
    private void reset() {
        isSubmitPhoto = false;
        isUpdateUserInfoComplete = false;
        isUpdatePhotoComplete = false;
    }

     public void onEventMainThread(Event.SetPersonalBaseInfoEvent event) {
        // The profile side is marked answered whatever the outcome, so a failure still lets fail
        // run once the photo side is done.
        isUpdateUserInfoComplete = true;
        switch (event.getType()) {
            // Type 1 caches the submitted entity in AppConfig before success checks the flags;
            // type 2 goes to fail; any other type only sets the flag.
            case 1:
                AppConfig.getAppConfig().setPersonalBaseInfo(personalBaseInfo);
                success();
                break;
            case 2:
                fail();
                break;
        }
    }

     public void onEventMainThread(Event.SetUserPhotoEvent event) {
        isUpdatePhotoComplete = true;
        // Clearing isSubmitPhoto means a later completeRegister will not wait for this upload
        // again.
        isSubmitPhoto = false;
        switch (event.getType()) {
            case 1:
                AppConfig.getAppConfig().setPersonalPhotoInfo(event.getUserPhotoBean());
                success();
                break;
            case 2:
                fail();
                break;
        }
    }

    private void success() {
        // Example: with a photo picked and the profile submitted, a profile event arriving first
        // sets only one flag and nothing happens; the photo event then sets the second, and this
        // call closes the dialog and moves on.
        if (isUpdatePhotoComplete && isUpdateUserInfoComplete) {
            dismissProgressDialog();
            jumpNextActivity();
        }
    }

    private void fail() {
        // The failure toast also waits for both answers; both flags are then cleared so the next
        // press of a finish button starts a fresh round.
        if (isUpdatePhotoComplete && isUpdateUserInfoComplete) {
            dismissProgressDialog();
            isUpdateUserInfoComplete = false;
            isUpdatePhotoComplete = false;
            ToastUtils.toast(R.string.str_submit_fail);
        }
    }

    /*
   * 根据requestCode的不同展示相应的信息
   * */
    public void setBasicInfo(String basicInfo, int requestCode) {
        // Created lazily so picks made before any submit have somewhere to go; the entity keeps
        // raw keys while the TextViews show names looked up in AppConfig.
        if (personalBaseInfo == null) {
            personalBaseInfo = new PersonalBaseInfoEntity();
        }
        // Gender and birthday are shown as received; the other codes turn the key into a label
        // first.
        if (requestCode == 1001) {
            tv_gender.setText(basicInfo);
            personalBaseInfo.gender = basicInfo;
        } else if (requestCode == 1005) {
            tv_city.setText(AppConfig.getAppConfig().getDetailCityForMapKey(basicInfo));
            personalBaseInfo.city = basicInfo;
        } else if (requestCode == 1002) {
            tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(basicInfo));
            personalBaseInfo.position = basicInfo;
            // Choosing a position also decides whether the card level row is visible.
            changeCrewOrOtherJobUi(basicInfo);
        } else if (requestCode == 1012) {
            tv_card_type.setText(AppConfig.getAppConfig().cardLevels.getNameNoRegular(basicInfo));
            personalBaseInfo.cardType = basicInfo;
        } else if (requestCode == 1007) {
            tv_work_year.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(basicInfo));
            personalBaseInfo.workYear = basicInfo;
        } else if (requestCode == 1006) {
            tv_birthday.setText(basicInfo);
            personalBaseInfo.birthdate = basicInfo;
        } else if (requestCode == 1018) {
            tv_degree.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(basicInfo));
            personalBaseInfo.degree = basicInfo;
        }
    }

    /*
    *修改海员界面
    * */
    private void changeCrewOrOtherJobUi(String basicInfo) {
        // A CREW position shows the card level row and OTHER hides it; any other type leaves the
        // visibility as it was.
        switch (AppConfig.getAppConfig().getPositionType(basicInfo)) {
            case CREW:
                ll_card_level.setVisibility(View.VISIBLE);
                break;
            case OTHER:
                ll_card_level.setVisibility(View.GONE);
                break;
        }
    }

    public PersonalBaseInfoEntity getPersonalBaseInfo() {
        // A position is needed first because it decides which fields are required.
        if (personalBaseInfo == null || personalBaseInfo.position == null) {
            return null;
        }
        // The name is read from the EditText at call time rather than stored by setBasicInfo.
        String name = et_name.getText().toString();
        String gender = personalBaseInfo.gender;
        String birthday = personalBaseInfo.birthdate;
        String position = personalBaseInfo.position;
        String cardType = personalBaseInfo.cardType;
        String workYear = personalBaseInfo.workYear;
        String degree = personalBaseInfo.degree;
        String city = personalBaseInfo.city;
        // For CREW the card type is checked and passed on; for OTHER it is neither checked nor
        // passed, so a card type left from an earlier crew pick is dropped. A failed check or
        // another position type yields null, which completeRegister answers with the please-fill
        // toast.
        switch (AppConfig.getAppConfig().getPositionType(position)) {
            case CREW:
                //是船员职位风格
                if (StringUtils.neitherNoEmpty(name, gender, birthday, cardType, workYear, degree,
                        city)) {
                    return new PersonalBaseInfoEntity(name, gender, birthday, position, cardType,
                            workYear, degree, city);
                }
                break;
            case OTHER:
                if (StringUtils.neitherNoEmpty(name, gender, birthday, workYear, degree, city)) {
                    return new PersonalBaseInfoEntity(name, gender, birthday, position, workYear,
                            degree, city);
                }
                break;
        }
        return null;
    }
}
