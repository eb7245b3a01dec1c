/*
 * Lets the user edit their cached personal profile and submit it. setBaseInfo copies the AppConfig
 * profile into personalBaseInfo and fills the views. Picker screens return map keys through
 * onActivityResult, and setBasicInfo stores each key in the copy while showing its display name.
 * On submit, getPersonalBaseInfo rebuilds the profile from the copy plus the text fields,
 * rejecting missing required values and phone-like text, and SetPersonalInfoBiz receives the
 * result. A picked photo is uploaded at once through UploadImageBiz; both results arrive as
 * EventBus events on the main thread, where three shared flags decide whether to finish, wait or
 * report failure.
 */
package com.evrero.hhej.ui.activity.personal;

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
import com.evrero.hhej.ui.activity.selectWindow.SelectCityActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectPicPopupWindow;
import com.evrero.hhej.ui.activity.selectWindow.SelectPositionActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectSexWindow;
import com.evrero.hhej.ui.activity.selectWindow.SingLineTextMenuActivity;
import com.evrero.hhej.utils.AppUtils;
import com.evrero.hhej.utils.GalleryFinalUtils;
import com.evrero.hhej.utils.GlobalConsts;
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
 * Edits a copy of the cached personal base info and submits it. When a new photo was picked, the
 * activity finishes only after both the photo upload event and the info update event have arrived.
 */
public class UpdatePersonalBaseInfoActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener{

    private ImageView iv_photo;
    private EditText et_name;
    private EditText et_a_word;
    private EditText et_school;
    /**
     * Shows the account phone number; getPersonalBaseInfo never reads it back.
     */
    private TextView et_phone_num;
    private TextView tv_position;
    private TextView tv_working_years;
    private TextView tv_city;
    private TextView tv_degree;
    private TextView tv_card_type;
    private TextView tv_sax;
    private TextView tv_photo;
    private View ll_card_type;
    /**
     * Birthday picker; setBaseInfo seeds its time, so it must be built before setBaseInfo runs.
     */
    private TimePickerView pvTime;

    /**
     * Request code shared by the photo source picker and the sex picker; onActivityResult tells
     * them apart by the extra each returns.
     */
    private static final int REQUEST_CODE_SELECT = 1001;
    /**
     * Set by the photo upload event, or at submit when no new photo is pending, so isSetComplete
     * never waits for an upload that was not started.
     */
    private boolean isUpdatePhotoComplete;
    /**
     * Set when the info update event arrives, whether it reports success or failure.
     */
    private boolean isUpdateUserInfoComplete;
    /**
     * Records that either request failed; while set, isSetComplete reports failure instead of
     * finishing. Cleared at each submit.
     */
    private boolean isSetFailed;
    private TextView tv_birthday;
    /**
     * Working copy edited by the pickers; replaced by the validated entity at submit and written
     * to AppConfig only when the info update succeeds.
     */
    private PersonalBaseInfoEntity personalBaseInfo;
    /**
     * True when the cached profile had a card type; decides whether card type is required at
     * submit or sent as null.
     */
    private boolean hasCardLevel;


    @Override
    public int getLayoutId() {
        return R.layout.activity_update_personal_base_info;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        // The isRegistered check keeps this subscriber from being registered twice, which EventBus
        // does not allow.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        ll_card_type = findViewById(R.id.ll_card_type); // 证书等级

        iv_photo = (ImageView) findViewById(R.id.iv_photo); //头像
        et_name = (EditText)findViewById(R.id.et_name); //姓名
        et_a_word = (EditText)findViewById(R.id.et_a_word); //一句话介绍自己
        et_school = (EditText)findViewById(R.id.et_school); // 毕业院校
        et_phone_num = (TextView) findViewById(R.id.et_phone_num); //手机号
        tv_position = (TextView)findViewById(R.id.tv_position); // 期望职位
        tv_working_years = (TextView)findViewById(R.id.tv_working_years); // 工作年限
        tv_city = (TextView)findViewById(R.id.tv_city); // 城市
        tv_degree = (TextView)findViewById(R.id.tv_degree); //学历
        tv_card_type = (TextView)findViewById(R.id.tv_card_type); // 证书等级
        tv_sax = (TextView)findViewById(R.id.tv_sax); // 性别
        tv_photo = (TextView)findViewById(R.id.tv_photo);

        tv_birthday = (TextView) findViewById(R.id.tv_birthday); // 出生日期
        // Created before setBaseInfo, which calls pvTime.setTime.
        pvTime = UIHelper.getBirthdaySelectView(this);


        UIHelper.setOnClickListener(this, new int[]{R.id.ll_card_type
                , R.id.ll_photo, R.id.ll_job, R.id.rl_working_years, R.id.ll_address, R.id.btn_continue_perfect, R.id.ll_arrow_left
                , R.id.ll_degree, R.id.ll_sax, R.id.ll_birthday});


        setBaseInfo();

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Same pattern setBaseInfo parses with, so the stored text, e.g. 1990年05月,
                // round-trips into pvTime.setTime the next time the screen opens.
                String mDate = MDateUtils.format(date, "yyyy年MM月");
                tv_birthday.setText(mDate);
                personalBaseInfo.birthdate = mDate;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops events from reaching this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * True between picking a photo and its upload event; tells submitBaseInfo whether an upload is
     * still pending.
     */
    private boolean isSubmitPhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Photo source result: extra value 1001 opens the camera and 1002 the gallery; these
            // are choices, not request codes.
            if (requestCode == REQUEST_CODE_SELECT && data.hasExtra("photo_key")) {
                int photoFlag = data.getIntExtra("photo_key", 0);
                switch (photoFlag) {
                    case 1001: // 拍照
                        GalleryFinalUtils.OpenCamera(onHanlderResultCallback);
                        break;

                    case 1002: // 相册
                        GalleryFinalUtils.OpenGallerySingle(onHanlderResultCallback);
                        break;
                }
            }
            // Every other picker returns its selection under "key", including the sex picker under
            // request code 1001, so this check runs independently of the photo branch.
            if (data.hasExtra("key")) {
                setBasicInfo(data.getStringExtra("key"), requestCode);
            }
        }
    }

    // 选择图片的回调
    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first chosen photo is used. The upload starts here rather than at submit,
            // so its event may arrive before the user presses submit; isSetComplete then waits for
            // the info event.
            File file = new File(resultList.get(0).getPhotoPath());
            setPhotoForImageView(file);
            UploadImageBiz.getInstance().setUserPhoto(file);
            isSubmitPhoto = true;
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Tools.showShortInfo(UpdatePersonalBaseInfoActivity.this, "图片选择失败");
        }
    };

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so a picker or a submission is not started twice.
        if (Tools.isFastDoubleClick())
            return;

        switch (v.getId()) {
            case R.id.ll_card_type: // 证书等级
                // One menu activity serves card level, work age and degree, started with different
                // actions; the request code picks the matching branch in setBasicInfo.
                startSingLineTextMenuActivity(1012
                        , "action.to.sing.line.text.menu.get.certification.level");
                break;

            case R.id.ll_photo:
                startBaseActivityForResult(new Intent(this, SelectPicPopupWindow.class),
                        REQUEST_CODE_SELECT);
                break;

            case R.id.ll_job:
                startBaseActivityForResult(new Intent(this, SelectPositionActivity.class)
                        , 1002);
                break;

            case R.id.rl_working_years:
                startSingLineTextMenuActivity(1007, "action.to.sing.line.text.menu.get.work.age");
                break;

            case R.id.ll_address:
                startBaseActivityForResult(new Intent(this, SelectCityActivity.class)
                        , 1005);
                break;

            case R.id.btn_continue_perfect:
                submitBaseInfo();
                break;
            case R.id.ll_degree: // 学历
                startSingLineTextMenuActivity(1018, "action.to.sing.line.text.menu.get.degree");
                break;
            case R.id.ll_sax:
                // Reuses REQUEST_CODE_SELECT; the "key" extra it returns keeps it apart from the
                // photo picker.
                startBaseActivityForResult(new Intent(this, SelectSexWindow.class)
                        , REQUEST_CODE_SELECT);
                break;
            case R.id.ll_birthday:
                showDaySelect();
                break;
            case R.id.ll_arrow_left:
                finishActivity();
                break;

        }
    }

    //验证后提交数据
    private void submitBaseInfo() {
        PersonalBaseInfoEntity info = getPersonalBaseInfo();
        // Null means a required field is empty. The sentinel 12345678912 in introduce or
        // graduatedFrom means a checker flagged phone-like text and has already shown its own
        // toast, so that case submits nothing and shows nothing more.
        if (info == null){
            ToastUtils.toast(getString(R.string.please_fill_it));
        }else if(info.introduce.equals("12345678912")|| info.graduatedFrom.equals("12345678912")){
            // 内容中含手机号或数字过多，不提交
        }else{
            // With no upload pending, the photo side is marked done so isSetComplete waits only
            // for the info event.
            if (!isSubmitPhoto) {
                isUpdatePhotoComplete = true;
            }
            personalBaseInfo = info;
            // Clears a failure left from an earlier attempt before the new events arrive.
            isSetFailed = false;
            showProgressDialog();
            // The result comes back as SetPersonalBaseInfoEvent.
            SetPersonalInfoBiz.getInstance().setPersonalBaseInfo(personalBaseInfo);
        }
    }

    // 跳转的公共方法
    private void startSingLineTextMenuActivity(int result, String action) {
        Intent intent = new Intent(this, SingLineTextMenuActivity.class);
        intent.setAction(action);
        startBaseActivityForResult(intent, result);
    }

    /**
     * Called by EventBus on the main thread. Type 1 saves the submitted copy into AppConfig and
     * checks for completion; type 2 records failure. Any other type only sets the completion flag.
     */
    public void onEventMainThread(Event.SetPersonalBaseInfoEvent event){
        isUpdateUserInfoComplete = true;
        switch (event.getType()) {
            case 1:
                AppConfig.getAppConfig().setPersonalBaseInfo(personalBaseInfo);
                isSetComplete();
                break;
            case 2:
                isSetFail();
                break;
        }
    }

    /**
     * Upload result. Clears isSubmitPhoto so a later submit does not wait for this upload again;
     * type 1 stores the returned photo bean in AppConfig.
     */
    public void onEventMainThread(Event.SetUserPhotoEvent event){
        isUpdatePhotoComplete = true;
        isSubmitPhoto = false;
        switch (event.getType()) {
            case 1:
                AppConfig.getAppConfig().setPersonalPhotoInfo(event.getUserPhotoBean());
                isSetComplete();
                break;
            case 2:
                isSetFail();
                break;
        }
    }

    /**
     * Finishes only when both sides are done and neither failed. Example: the photo fails first,
     * then the info succeeds; isSetFailed is already set, so this routes to isSetFail, which shows
     * the failure toast.
     */
    private void isSetComplete(){
        if (isSetFailed){
            isSetFail();
        }else if (isUpdatePhotoComplete && isUpdateUserInfoComplete){
            dismissProgressDialog();
            finishActivity();
        }
    }

    /**
     * Dismisses the dialog and toasts only once both sides have reported, so an early failure
     * leaves the dialog up while the other request still runs.
     */
    private void isSetFail(){
        isSetFailed = true;
        if (isUpdatePhotoComplete && isUpdateUserInfoComplete){
            dismissProgressDialog();
            ToastUtils.toast(R.string.str_submit_fail);
        }
    }

    // 显示日期选择框
    public void showDaySelect() {
        pvTime.show();
    }

    // 设置头像
    public void setPhotoForImageView(File file) {
        // Replaces the letter placeholder with the picked image.
        iv_photo.setVisibility(View.VISIBLE);
        tv_photo.setVisibility(View.GONE);
        ImageLoaderUtils.putCircleImageView(file, iv_photo);
    }

    // 更新基础信息
    public void setBasicInfo(String basicInfo, int requestCode) {
        // Each case stores the picker's key in the copy and shows the name AppConfig maps it to;
        // gender is stored and shown exactly as returned.
        switch (requestCode) {
            case 1002: // 期望职位
                String name = AppConfig.getAppConfig().getPositionForMapKey(basicInfo);
                tv_position.setText(name);
                personalBaseInfo.position = basicInfo;
                break;

            case 1005: // 个人地址
                // Shows the detailed city name here, while setBaseInfo shows the name from
                // getCityForMapKey.
                String text = AppConfig.getAppConfig().getDetailCityForMapKey(basicInfo);
                tv_city.setText(text);
                personalBaseInfo.city = basicInfo;

                break;

            case 1012: // 证书等级
                String text1 = AppConfig.getAppConfig().cardLevels.getNameNoRegular(basicInfo);
                tv_card_type.setText(text1);
                personalBaseInfo.cardType = basicInfo;
                break;
            case 1007: // 工作年龄
                String text3 = AppConfig.getAppConfig().workAges.getNameOfRegular(basicInfo);
                tv_working_years.setText(text3);
                personalBaseInfo.workYear = basicInfo;
                break;
            case 1018: // 选取学历
                String text4 = AppConfig.getAppConfig().degrees.getNameNoRegular(basicInfo);
                tv_degree.setText(text4);
                personalBaseInfo.degree = basicInfo;
                break;

            case REQUEST_CODE_SELECT:
                tv_sax.setText(basicInfo);
                personalBaseInfo.gender = basicInfo;
                break;
        }
    }

    // 设置基本信息
    public void setBaseInfo() {

        // This works on a copy of the AppConfig instance, so picker changes reach it only on a
        // successful submit.
        PersonalBaseInfoEntity cached = AppConfig.getAppConfig().personalBaseInfo;
        personalBaseInfo = new PersonalBaseInfoEntity(
                cached.name, cached.gender, cached.birthdate, cached.city, cached.position,
                cached.cardType, cached.graduatedFrom, cached.workYear, cached.degree,
                cached.introduce);
        // sm is the photo source handed to the image loader. When it is empty, a letter avatar
        // stands in: the first letter of the name, on a background chosen from that letter.
        String summary = cached.sm;
        String name = personalBaseInfo.name;
        String workYear = personalBaseInfo.workYear;
        String graduatedFrom = personalBaseInfo.graduatedFrom;
        // Phone comes from the account, not from the profile copy.
        String phoneNum = AppConfig.getAppConfig().userInfo.account;
        String city = personalBaseInfo.city;
        String position = personalBaseInfo.position;
        String cardType = personalBaseInfo.cardType;
        String degree = personalBaseInfo.degree;
        String introduce = personalBaseInfo.introduce;
        String birthdate = personalBaseInfo.birthdate;
        String gender = personalBaseInfo.gender;

        if (StringUtils.isEmpty(summary)) {
            iv_photo.setVisibility(View.GONE);
            tv_photo.setVisibility(View.VISIBLE);
            String firstName = Tools.getFirstLetter(name);
            tv_photo.setText(firstName);
            tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(firstName));
        } else {
            iv_photo.setVisibility(View.VISIBLE);
            tv_photo.setVisibility(View.GONE);
            ImageLoaderUtils.putCircleImageView(summary, iv_photo);
        }

        et_name.setText(name);

        tv_position.
                setText(AppConfig.getAppConfig().getPositionForMapKey(position));

        tv_working_years.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(workYear));

        tv_city.setText(AppConfig.getAppConfig().getCityForMapKey(city));

        tv_degree.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(degree));

        et_school.setText(graduatedFrom);

        et_phone_num.setText(phoneNum);

        et_a_word.setText(introduce);

        tv_sax.setText(gender);

        tv_birthday.setText(birthdate);

        // Parses birthdate with the pattern the picker writes, so the picker opens on the saved
        // month.
        pvTime.setTime(MDateUtils.formatDate(birthdate, "yyyy年MM月"));

        // An empty card type hides the row and sets hasCardLevel false, so submit neither requires
        // nor sends a card type.
        if (StringUtils.isEmpty(cardType)) {
            ll_card_type.setVisibility(View.GONE);
            hasCardLevel = false;
        } else {
            String cardTypeName = AppConfig.getAppConfig().cardLevels.getNameNoRegular(
                    cardType);
            tv_card_type.setText(cardTypeName);
            hasCardLevel = true;
        }
    }

    public PersonalBaseInfoEntity getPersonalBaseInfo() {
        PersonalBaseInfoEntity personalBaseInfo = null;

        // The local named birthday holds gender and goes into the gender slot of the constructor.
        String birthday = this.personalBaseInfo.gender;
        String birthdate = this.personalBaseInfo.birthdate;
        String cardType = this.personalBaseInfo.cardType;
        String city = this.personalBaseInfo.city;
        String position = this.personalBaseInfo.position;
        String workYear = this.personalBaseInfo.workYear;
        String degree = this.personalBaseInfo.degree;
        String name = et_name.getText().toString();
        String introduction;
        // Both checkers run before the required-field check and toast on their own. A flagged
        // value is replaced by the sentinel that submitBaseInfo tests for.
        if (getPhoneNumber(et_a_word.getText().toString())){
            introduction = "12345678912";
        }else{
            introduction = et_a_word.getText().toString();//个人签名
        }

        String graduatedFrom;//毕业院校
        if (getPhoneNumber1(et_school.getText().toString())){
            graduatedFrom = "12345678912";
        }else{
            graduatedFrom = et_school.getText().toString();
        }



        // Required: name, gender, birthdate, position, work years, city and degree, plus card type
        // when hasCardLevel; school and introduction may be empty. If the check fails, null is
        // returned.
        if (hasCardLevel) {
            if (StringUtils.neitherNoEmpty(
                    name, birthday, birthdate, position, workYear, city, cardType,
                    degree)) {
                personalBaseInfo = new PersonalBaseInfoEntity(
                        name, birthday, birthdate, city, position, cardType,
                        graduatedFrom, workYear, degree, introduction);
            }
        } else {
            if (StringUtils.neitherNoEmpty(
                    name, birthday, birthdate, position, workYear, city, degree)) {

                personalBaseInfo = new PersonalBaseInfoEntity(
                        name, birthday, birthdate, city, position, null,
                        graduatedFrom, workYear, degree, introduction);
            }
        }
        return personalBaseInfo;


    }

    //个性签名判断
    public boolean getPhoneNumber(String number) {
        // Scans each character after AppUtils.zhuanhuan. string gathers every digit, and self
        // gathers the current run of digits: spaces, hyphens and parentheses keep a run going, and
        // any other character resets it. n counts the run.
        boolean isPhoneNumber = false;

        if (!StringUtils.isEmpty(number)){
            char phoneCha[] = number.toCharArray();
            String self = ""; //存储连续数字的字符串
            String string = "";//存储手机号，过滤所有非数字字符
            String distinguish = "";//存储被分割的非数字
            int n = 0;//记录连续输入的数字
            for (int i=0; i<phoneCha.length; i++){
                String chaStr = Character.toString(phoneCha[i]);
                String chaStr2 = AppUtils.zhuanhuan(chaStr);
                if(chaStr2.matches("[0-9]")){
                    string = string + AppUtils.zhuanhuan(chaStr);
                }
                // Checked before the current character, so it fires on the character after an
                // 11-digit run. For example, 13812345678a returns true here as too many digits,
                // while 13812345678 alone reaches the length check below.
                if (n >= 11){
                    ToastUtils.toast("个性签名中数字过多");
                    isPhoneNumber = true;
                    return isPhoneNumber;
                }
                if(AppUtils.zhuanhuan(chaStr).matches("[0-9]")){
                    self = self + AppUtils.zhuanhuan(chaStr);//分割后的连续数字
                    n++;
                }else if(AppUtils.zhuanhuan(chaStr).matches(" |\\-|\\(|\\)")){
                    distinguish = distinguish + chaStr;
                }else{
                    distinguish = distinguish + chaStr;
                    self = "";
                    n=0;

                }
            }
            // Exactly 11 digits in total, even when split, as in 138 1234 5678 or 138a1234b5678,
            // is rejected only if AppUtils.isPhoneNumberValid accepts it. More than 11 digits in
            // total is always rejected.
            if (string.length() == 11){
                // 大陆手机号码11位数
                if (AppUtils.isPhoneNumberValid(string)) {
                    System.out.println("不允许输入手机号");
                    ToastUtils.toast("个性签名中不允许输入手机号");
                    isPhoneNumber = true;
                    return isPhoneNumber;
                } else {
                    isPhoneNumber = false;
                    return isPhoneNumber;
                }
            }else if (string.length() >11){
                ToastUtils.toast("个性签名中数字过多");
                isPhoneNumber = true;
                return isPhoneNumber;
            }else{
                if (self.length()==11){
                    if (AppUtils.isPhoneNumberValid(self)){
                        ToastUtils.toast("个性签名中不允许输入手机号");
                        isPhoneNumber = true;
                    }

                }

            }
        }


        // False when no rule above fired, including empty input.
        return isPhoneNumber;
    }

    //毕业院校判断
    public boolean getPhoneNumber1(String number) {
        // Same scan as getPhoneNumber, applied to the school field, with school wording in its
        // toasts.
        boolean isPhoneNumber = false;

        if (!StringUtils.isEmpty(number)){
            char phoneCha[] = number.toCharArray();
            String self = ""; //存储连续数字的字符串
            String string = "";//存储手机号，过滤所有非数字字符
            String distinguish = "";//存储被分割的非数字
            int n = 0;//记录连续输入的数字
            for (int i=0; i<phoneCha.length; i++){
                String chaStr = Character.toString(phoneCha[i]);
                String chaStr2 = AppUtils.zhuanhuan(chaStr);
                if(chaStr2.matches("[0-9]")){
                    string = string + AppUtils.zhuanhuan(chaStr);
                }
                // As in getPhoneNumber, a run of 11 digits followed by any further character
                // returns true here.
                if (n >= 11){
                    ToastUtils.toast("毕业院校中数字过多");
                    isPhoneNumber = true;
                    return isPhoneNumber;
                }
                if(AppUtils.zhuanhuan(chaStr).matches("[0-9]")){
                    self = self + AppUtils.zhuanhuan(chaStr);//分割后的连续数字
                    n++;
                }else if(AppUtils.zhuanhuan(chaStr).matches(" |\\-|\\(|\\)")){
                    distinguish = distinguish + chaStr;
                }else{
                    distinguish = distinguish + chaStr;
                    self = "";
                    n=0;

                }
            }
            // Exactly 11 digits returns the result of the validity check; more than 11 returns
            // true.
            if (string.length() == 11){
                // 大陆手机号码11位数
                if (AppUtils.isPhoneNumberValid(string)) {
                    System.out.println("不允许输入手机号");
                    ToastUtils.toast("毕业院校中不允许输入手机号");
                    isPhoneNumber = true;
                    return isPhoneNumber;
                } else {
                    isPhoneNumber = false;
                    return isPhoneNumber;
                }
            }else if (string.length() >11){
                ToastUtils.toast("毕业院校中数字过多");
                isPhoneNumber = true;
                return isPhoneNumber;
            }else{
                if (self.length()==11){
                    if (AppUtils.isPhoneNumberValid(self)){
                        ToastUtils.toast("毕业院校中不允许输入手机号");
                        isPhoneNumber = true;
                        return isPhoneNumber;
                    }
                }


            }
        }


        // False when no rule above fired, including empty input.
        return isPhoneNumber;
    }
}
