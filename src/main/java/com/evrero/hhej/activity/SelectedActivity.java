/*
 * Base activity that opens pickers and turns what they return into overridable hook methods. The
 * pickers are selector activities, date dialogs, a gender popup and a photo album with optional
 * square cropping. Each show method starts its picker under a request code, and onActivityResult
 * switches on that code and passes the returned extras to a matching on...Selected hook, which is
 * empty here for subclasses to fill in. Photos are compressed with Luban, which replaces each
 * photo's path, then may be cropped, and end up as a list of paths in onImagesSelected. The iscrop
 * flag is the only state shared between calls: it is set when the album opens and read when its
 * result comes back.
 */
package com.evrero.hhej.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.evrero.hhej.activity.selector.AreaSelectorActivity;
import com.evrero.hhej.activity.selector.JobSelectorActivity;
import com.evrero.hhej.activity.selector.MultiSelectorActivity;
import com.evrero.hhej.activity.selector.SalarySelectorActivity;
import com.evrero.hhej.activity.selector.SimpleSelectorActivity;
import com.evrero.hhej.activity.selector.WelfareSelectorActivity;
import com.evrero.hhej.dialog.DatePicker;
import com.evrero.hhej.dialog.DateTimePicker;
import com.evrero.hhej.dialog.GenderPopup;
import com.evrero.hhej.model.WelfareBean;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.ConvertUtils;
import com.evrero.hhej.view.GlideEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import top.zibin.luban.Luban;

public class SelectedActivity extends StatusBarActivity implements DatePicker.OnYearMonthDayPickListener, GenderPopup.OnGenderSelectedListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * differ from the others and from the album code 101 and UCrop.REQUEST_CROP, which are handled
     * in the same switch.
     */
    public static final int REQUEST_CODE_AREA = 1;
    public static final int REQUEST_CODE_CERT_LEVEL = 2;
    public static final int REQUEST_CODE_EDUCATION = 3;
    public static final int REQUEST_CODE_SALARY = 4;
    public static final int REQUEST_CODE_SHIP_AGE = 5;
    public static final int REQUEST_CODE_SHIP_ROUTE = 6;
    public static final int REQUEST_CODE_SHIP_TONNAGE = 7;
    public static final int REQUEST_CODE_SHIP_TYPE = 8;
    public static final int REQUEST_CODE_WORK_EXP = 9;
    public static final int REQUEST_CODE_JOB = 10;
    public static final int REQUEST_CODE_IMG = 11;
    public static final int REQUEST_CODE_IMG_2 = 12;
    public static final int REQUEST_CODE_CERT_TYPE = 13;
    public static final int REQUEST_CODE_CERT_STATUS = 14;
    public static final int REQUEST_CODE_CERT_ZONE = 15;
    public static final int REQUEST_CODE_CERT_POSTION = 16;
    public static final int REQUEST_CODE_ENGLISH_LEVE = 17;
    public static final int REQUEST_CODE_HEIGHT = 18;
    public static final int REQUEST_CODE_WEIGHT = 19;
    public static final int REQUEST_CODE_BLOOD_TYPE = 20;
    public static final int REQUEST_CODE_SHOE_SIZE = 21;
    public static final int REQUEST_CODE_NEW_CERT_LEVEL = 22;
    public static final int REQUEST_CODE_SHIP_TYPE_MULTI = 23;
    public static final int REQUEST_CODE_IMG_NEW = 24;
    public static final int REQUEST_CODE_WELFARE = 25;
    public static final int REQUEST_CODE_SALARY_NEW = 26;
    public static final int REQUEST_CURRENCY_TYPE = 27;
    public static final int REQUEST_FIND_BOAT_TYPE = 28;
    public static final int REQUEST_CV_STATUS_TYPE = 29;

    /**
     * Whether an album result should go to cropping; set by showImgSelector and read only in the
     * 101 case of onActivityResult, so it reflects the most recent album launch.
     */
    private boolean iscrop;
    private Lock imgCompressLock=new ReentrantLock();

    public void showAreaSelector(View view) {
        startActivityForResult(new Intent(this, AreaSelectorActivity.class), REQUEST_CODE_AREA);
    }

    /**
     * Like the other SimpleSelectorActivity launchers, passes the same code both as the
     * "requestCode" extra for the selector and as the request code that onActivityResult switches
     * on.
     */
    public void showCertLevelSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_CERT_LEVEL), REQUEST_CODE_CERT_LEVEL);
    }

    public void showNewCertLevelSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_NEW_CERT_LEVEL), REQUEST_CODE_NEW_CERT_LEVEL);
    }

    public void showCertZoneSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_CERT_ZONE), REQUEST_CODE_CERT_ZONE);
    }

    public void showCertPostionSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_CERT_POSTION), REQUEST_CODE_CERT_POSTION);
    }

    public void showEducationSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_EDUCATION), REQUEST_CODE_EDUCATION);
    }

    public void showEnghishLeveSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_ENGLISH_LEVE), REQUEST_CODE_ENGLISH_LEVE);
    }
    public void showHeightSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_HEIGHT), REQUEST_CODE_HEIGHT);
    }
    public void showWeightSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_WEIGHT), REQUEST_CODE_WEIGHT);
    }

    public void showBloodTypeSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_BLOOD_TYPE), REQUEST_CODE_BLOOD_TYPE);
    }
    public void showShoeSizeSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_SHOE_SIZE), REQUEST_CODE_SHOE_SIZE);
    }
    public void showSalarySelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_SALARY), REQUEST_CODE_SALARY);
    }

    /**
     * The caller's bundle is copied in first, so the cert_ship_route and requestCode extras put
     * afterwards replace any keys of the same name in it; a null bundle just sends those two
     * extras.
     */
    public void showSalaryNewSelector(Bundle bundle, boolean shipRoute) {
        Intent intent = new Intent(this, SalarySelectorActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("cert_ship_route", shipRoute);//是否船舶航区
        startActivityForResult(intent.putExtra("requestCode", REQUEST_CODE_SALARY_NEW), REQUEST_CODE_SALARY_NEW);
    }


    public void showCurrencyTypeSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CURRENCY_TYPE), REQUEST_CURRENCY_TYPE);
    }

    public void showShipAgeSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_SHIP_AGE), REQUEST_CODE_SHIP_AGE);
    }

    public void showShipRouteSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_SHIP_ROUTE), REQUEST_CODE_SHIP_ROUTE);
    }

    public void showShipTonnageSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_SHIP_TONNAGE), REQUEST_CODE_SHIP_TONNAGE);
    }
    public void showFindBoatSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_FIND_BOAT_TYPE), REQUEST_FIND_BOAT_TYPE);
    }
    public void showCvStatusSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CV_STATUS_TYPE), REQUEST_CV_STATUS_TYPE);
    }

    public void showShipTypeSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_SHIP_TYPE), REQUEST_CODE_SHIP_TYPE);
    }

    /**
     * A null or empty shipType adds no ship_type extra, so the multi selector opens with nothing
     * preselected.
     */
    public void showShipTypeMultiSelector(View view, String shipType) {
        Intent intent = new Intent(this, MultiSelectorActivity.class);
        if (!TextUtils.isEmpty(shipType)) {
            intent.putExtra("ship_type", shipType);//传递已选的值
        }
        intent.putExtra("requestCode", REQUEST_CODE_SHIP_TYPE_MULTI);
        startActivityForResult(intent, REQUEST_CODE_SHIP_TYPE_MULTI);
    }

    public void showWorkExpSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_WORK_EXP), REQUEST_CODE_WORK_EXP);
    }

    /**
     * The current selection is sent only when it has at least one item; a null or empty list
     * starts the selector without the extra.
     */
    public void showWelfareSelector(ArrayList<String> selectList) {
        Intent intent = new Intent(this, WelfareSelectorActivity.class);
        if (selectList != null && selectList.size() > 0) {
            intent.putExtra("selectList", selectList);
        }
        startActivityForResult(intent, REQUEST_CODE_WELFARE);
    }

    /**
     * Entry point for a layout click: uses mark 0 and the year-month-day picker, ending the range
     * at today.
     */
    public void showDatePicker(View view) {
        showDatePicker(0);
    }

    public void showDatePicker(int mark) {
        showDatePicker(mark, 0);
    }

    /**
     * 显示时间选择器
     *
     * @param pickerType 0-年月日,1-年月
     */
    public void showDatePicker(int mark, int pickerType) {
        showDatePicker(mark, pickerType, 0, 0, 0);
    }

    /**
     * 显示时间选择器，默认选中当天
     *
     * @param pickerType 0-年月日,1-年月
     * @param yearOffset 范围年位移
     * @param monthOffset 范围月位移
     * @param dayOffset 结束日位移
     */
    public void showDatePicker(int mark, int pickerType, int yearOffset, int monthOffset, int dayOffset) {
        // java.sql.Date inherits getYear (years since 1900) and a zero-based getMonth, hence the
        // +1900 and +1 to get the calendar year and month.
        int year = new Date(System.currentTimeMillis()).getYear();
        Date date = new Date(System.currentTimeMillis());
        int cyear = date.getYear() + 1900;
        int cmonth = date.getMonth() + 1;
        int cday = date.getDate();
        // Offsets are added to today to get the range end; for example, with yearOffset 1 and the
        // others 0, the end is the same month and day one year ahead, and the start year below is
        // 99 years before the current year.
        int selected_year = cyear + yearOffset;
        int selected_month = cmonth + monthOffset;
        int selected_day = cday + dayOffset;
        // Today is always the preselected item; the start year is 100 years before the end year,
        // and the start month equals the end month.
        showDatePicker(mark, pickerType, cyear, cmonth, cday, selected_year - 100, selected_month, selected_month,
                selected_year, selected_month, selected_day);

    }

    /**
     * 显示时间选择器
     * @param selectedYear 默认选中年
     * @param selectedMonth   默认选中月
     * @param selectedDay     默认选中日
     * @param startYear       开始年
     * @param startMonth     开始月
     * @param startDay       开始日
     * @param endYear         结束年
     * @param endMonth       结束月
     * @param endDay         结束日
     */
    public void showDatePicker(int mark, int pickerType, int selectedYear, int selectedMonth, int selectedDay, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        DatePicker picker = new DatePicker(this, pickerType);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Picker type 0 reports through this activity's onDatePicked(year, month, day, mark); type
        // 1 reports only year and month. Any other value sets neither a range nor a listener
        // before the dialog is shown.
        if (pickerType == 0) {
            picker.setRangeEnd(endYear, endMonth, endDay);
            picker.setRangeStart(startYear, startMonth, startDay);
            picker.setSelectedItem(selectedYear, selectedMonth, selectedDay);
            picker.setOnDatePickListener(this);
        } else if (pickerType == 1) {
            picker.setRangeEnd(endYear, endMonth);
            picker.setRangeStart(startYear, startMonth);
            picker.setSelectedItem(selectedYear, selectedMonth);
            // The year-month callback adds a "00" day so both picker types end in the same
            // onDatePicked overloads, producing a string such as "year-month-00".
            picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    SelectedActivity.this.onDatePicked(year, month, "00", mark);
                }
            });
        }
        picker.setResetWhileWheel(false);
        picker.setHeight(650);
        // The mark is handed to the dialog and comes back with the pick, so one subclass can tell
        // which date field a result belongs to.
        picker.setmMark(mark);
        picker.show();
    }

    /**
     * 年月选择器，范围为给定的起止日期
     */
    public void showDatePicker(View view, String startDate, String endDate) {
        // Each date string must split on "-" into at least a year and a month made of digits;
        // fewer parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
        // NumberFormatException. Any further parts are ignored.
        String[] splitStart = startDate.split("-");
        String[] splitEnd = endDate.split("-");
        DatePicker picker = new DatePicker(this, 1);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(Integer.valueOf(splitEnd[0]), Integer.valueOf(splitEnd[1]));
        picker.setRangeStart(Integer.valueOf(splitStart[0]), Integer.valueOf(splitStart[1]));
        // The picker opens on the start of the range.
        picker.setSelectedItem(Integer.valueOf(splitStart[0]), Integer.valueOf(splitStart[1]));
        picker.setResetWhileWheel(false);
        picker.setHeight(650);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String time) {
                // Only year and month are forwarded; the day and time the listener receives are
                // dropped, and they arrive in onDateTimePickedS's date and ds parameters.
                onDateTimePickedS(year, month);
            }
        });
        picker.show();
    }

    public void showGenderSelected(View view) {
        // This activity serves both as the popup's context and as its listener, so a choice lands
        // in onGenderSelected below.
        new GenderPopup(this, this).show();
    }

    /**
     * Empty default; subclasses override it to use the chosen gender code and name.
     */
    @Override
    public void onGenderSelected(String code, String name) {
    }

    public void showJobSelector(View view) {
        // Sends only a "type" extra of 0, with no "requestCode" extra; the result comes back under
        // REQUEST_CODE_JOB.
        startActivityForResult(new Intent(this, JobSelectorActivity.class).putExtra("type", 0), REQUEST_CODE_JOB);
    }

    public void showImgSelector(View view) {
        // Defaults to a single, cropped image delivered through onActivityResult.
        showImgSelector(true, true, false, 1);
    }

    /**
     * 图片选择器
     *
     * @param crop           是否剪裁
     * @param silence        是否通过回调直接返回结果
     * @param maxSelectCount 回调方式下的最大选择数量
     */
    public void showImgSelector(boolean showCamera, boolean crop, final boolean silence, int maxSelectCount) {
        // Stored before either branch, but only the onActivityResult path reads it; results from
        // the silent callback below are never cropped.
        iscrop = crop;
        if (silence) {
            // Silent mode hands results straight to a callback with the caller's maximum count.
            // Photos are compressed first, so the Photo overload of onImagesSelected sees the
            // compressed paths.
            EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                    .setCount(maxSelectCount)
                    .start(new SelectCallback() {

                        @Override
                        public void onResult(final ArrayList<Photo> photos, boolean isOriginalPhoto) {
                            imagesCompress(photos);
                            onImagesSelected(photos);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // Non-silent mode returns through onActivityResult under request code 101, where
            // iscrop decides between cropping and delivery.
            EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.evrero.hhej.fileprovider")
                    .start(101);
        }
    }


    public void showCertTypeSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_CERT_TYPE), REQUEST_CODE_CERT_TYPE);
    }

    public void showCertStatusSelector(View view) {
        startActivityForResult(new Intent(this, SimpleSelectorActivity.class).putExtra("requestCode", REQUEST_CODE_CERT_STATUS), REQUEST_CODE_CERT_STATUS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, such as when a selector is backed out of, is ignored entirely, so no
        // hook fires. resultCode is checked only for the crop result.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_AREA:
                    // The selector's "parent_code" extra goes into the hook's first parameter,
                    // with "code" second and "name" third.
                    onAreaSelected(data.getStringExtra("parent_code"), data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_CERT_LEVEL:
                    onCertLevelSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_NEW_CERT_LEVEL:
                    onNewCertLevelSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_EDUCATION:
                    onEducationSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SALARY:
                    onSalarySelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SHIP_AGE:
                    onShipAgeSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SHIP_ROUTE:
                    onShipRouteSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SHIP_TONNAGE:
                    onShipTonnageSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_FIND_BOAT_TYPE:
                    onFindBoatSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CV_STATUS_TYPE:
                    onCvStatusSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SHIP_TYPE:
                    onShipTypeSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SHIP_TYPE_MULTI:
                    onShipTypeMultiSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_WORK_EXP:

                    onWorkExpSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_WELFARE:
                    // The selector returns the welfare list as a Serializable extra, cast
                    // unchecked to a list of WelfareBean.
                    onWelfareSelected((ArrayList<WelfareBean>) data.getSerializableExtra("welfare_data"));
                    break;
                case REQUEST_CODE_SALARY_NEW:

                    // The two int extras fall back to 0 when absent; the three amount strings are
                    // null when absent.
                    onSalaryNewSelected(data.getIntExtra("salary_type", 0), data.getIntExtra("currency_type", 0), data.getStringExtra("salary_fixed"),
                            data.getStringExtra("salary_begin_amount"), data.getStringExtra("salary_end_amount"));
                    break;
                case REQUEST_CURRENCY_TYPE:
                    onCurrencyTypeSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case 101:
                    // The album library returns the chosen photos under this extra key.
                    final ArrayList<Photo> imgs=data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (iscrop){
                        // With cropping, the list is compressed, but only the first photo goes on
                        // to the cropper, so at least one photo is expected. The crop starts from
                        // that photo's uri, while compression rewrote its path.
                        imagesCompress(imgs);
                        startCrop(imgs.get(0).uri);
                    }else {
                        imagesCompress(imgs);
                        // The variable is an ArrayList of Photo, so this calls the Photo overload,
                        // which turns the compressed paths into strings.
                        onImagesSelected(imgs);
                    }
                    break;



                case UCrop.REQUEST_CROP:
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    final Uri resultUri = UCrop.getOutput(data);
                    List<String> croplist = new ArrayList<>();
                    // The crop output is the file that startCrop named in the external cache dir,
                    // so its path is delivered as a one-item list of strings.
                    croplist.add(resultUri.getPath());
                    onImagesSelected(croplist);
                    break;
                case REQUEST_CODE_CERT_TYPE:
                    onCertTypeSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_CERT_STATUS:
                    onCertStatusSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_CERT_ZONE:
                    onCertZoneSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_CERT_POSTION:
                    onCertPostionSelected(data.getStringExtra("code"), data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_ENGLISH_LEVE:
                    // These single-value selectors are read only for "name"; any "code" they
                    // return is not used.
                    onEnglishLeveSelected(data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_HEIGHT:
                    onHeightSelected(data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_WEIGHT:
                    onWeightSelected(data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_BLOOD_TYPE:
                    onBloodTypeSelected(data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_SHOE_SIZE:
                    onShoeSizeSelected(data.getStringExtra("name"));
                    break;
                case REQUEST_CODE_JOB: {
                    // "isSea" is read as a string extra and passed through unchanged.
                    onJobSelected(data.getStringExtra("code"), data.getStringExtra("name"), data.getStringExtra("isSea"));
                }
                break;
                default:
                    break;
            }

        }
    }

    /**
     * 开启裁剪
     *
     */
    private void startCrop(Uri uri) {
        // Starts UCrop on the given image with a fixed square ratio; its result comes back to
        // onActivityResult as UCrop.REQUEST_CROP.
        UCrop.Options options=new UCrop.Options();
        long currTime= System.currentTimeMillis();
        // The output name begins with the current time in milliseconds, so each crop writes a new
        // file rather than replacing an earlier one.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(),currTime+"uCrop.jpg")));
        // A 1:1 ratio together with the circular dimmed layer below shows a round preview over a
        // square crop.
        uCrop.withAspectRatio(1, 1);

        // The three arguments set the gestures for the scale, rotate and aspect-ratio tabs; the
        // middle tab allows no gesture.
        options.setAllowedGestures(UCropActivity.ALL,UCropActivity.NONE,UCropActivity.ALL);
        options.setToolbarTitle("移动和缩放");
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(10);
        // Limits how far the user can zoom into the image, to three times.
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);//隐藏底部工具条
        options.setShowCropGrid(false);//隐藏裁剪网格
        options.setCircleDimmedLayer(true);//层叠圆形
        options.setShowCropFrame(false);//设置裁剪栏显示
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//顶部标题栏按钮文字颜色
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));//周围阴影颜色+透明度
        options.setToolbarColor(Color.parseColor("#000000"));//设置标题栏颜色
        options.setStatusBarColor(Color.parseColor("#000000"));//设置状态栏颜色
        options.setCropGridColor(Color.parseColor("#ffffff"));//设置网格线颜色
        options.setCropFrameColor(Color.parseColor("#ffffff"));//设置裁剪框线及控制点颜色.
        uCrop.withOptions(options);
        uCrop.start(SelectedActivity.this);
    }

    /**
     * Empty default hooks from here on: each is called from onActivityResult with the extras of
     * its selector, and subclasses override the ones their screen uses.
     */
    protected void onAreaSelected(String id, String code, String name) {

    }

    protected void onCertLevelSelected(String code, String name) {

    }

    protected void onNewCertLevelSelected(String code, String name) {

    }

    protected void onEducationSelected(String code, String name) {

    }

    protected void onSalarySelected(String code, String name) {

    }

    /**
     * salaryType and currencyType are 0 when the selector did not return them.
     */
    protected void onSalaryNewSelected(int salaryType, int currencyType, String fixed, String begin, String end) {

    }

    protected void onCurrencyTypeSelected(String code, String name) {

    }
    protected void onCvStatusSelected(String code, String name) {

    }

    protected void onFindBoatSelected(String code, String name) {

    }

    protected void onShipAgeSelected(String code, String name) {

    }

    protected void onShipRouteSelected(String code, String name) {

    }

    protected void onShipTonnageSelected(String code, String name) {

    }

    protected void onShipTypeSelected(String code, String name) {

    }

    protected void onShipTypeMultiSelected(String code, String name) {

    }

    protected void onWorkExpSelected(String code, String name) {

    }

    protected void onWelfareSelected(ArrayList<WelfareBean> list) {

    }

    public void onCertTypeSelected(String code, String name) {

    }

    public void onCertStatusSelected(String code, String name) {

    }

    protected void onCertZoneSelected(String code, String name) {

    }

    protected void onCertPostionSelected(String code, String name) {

    }

    public void onEnglishLeveSelected(String name) {

    }

    public void onHeightSelected(String name) {

    }

    public void onWeightSelected(String name) {

    }

    public void onBloodTypeSelected(String name) {

    }
    public void onShoeSizeSelected(String name) {

    }

    public void onJobSelected(String id, String name, String isSea) {

    }

    /**
     * 图片选择回调
     */
    public void onImagesSelected(List<String> imgs) {

    }
    /**
     * Not called from the code here; only a subclass or an outside caller would reach it.
     */
    public void onImagesSelected2(List<String> imgs) {

    }


    @Override
    public void onDatePicked(String year, String month, String day, int mark) {
        onDatePicked(year + "-" + month + "-" + day, mark);
    }

    /**
     * 日期选择回调
     */
    public void onDatePicked(String date, int mark) {
        // Default drops the mark and forwards the date string, so subclasses that need the mark
        // override this overload instead.
        onDatePicked(date);
    }
    public void onDatePicked(String date) {
    }

    /**
     * Receives the year and month from the range picker of showDatePicker(View, String, String),
     * despite the parameter names.
     */
    public void onDateTimePickedS(String date, String ds) {

    }

    @SuppressWarnings("unchecked")
    private void imagesCompress(ArrayList<Photo> mResultPhotos) {
        try {
            // A raw list of File objects is built because the photos carry only paths and Luban is
            // given files to load.
            List img = new ArrayList();
            for (int i = 0; i < mResultPhotos.size(); i++) {
                File file = new File(mResultPhotos.get(i).path);
                img.add(file);
            }
            // get() returns the compressed files directly, so all compression is done before the
            // loop below and before the caller moves on to delivery or cropping.
            List<File> listPaths = Luban.with(this).load(img).get();
            for (int i = 0; i < mResultPhotos.size(); i++) {
                if (Constants.IS_DEBUG) {
                    // The logged size is integer kilobytes; for example, a 250,000-byte output
                    // logs 244k.
                    Log.i("img-compress", "压缩图片大小:" + listPaths.get(i).length() / 1024 + "k");
                }
                mResultPhotos.get(i).path = listPaths.get(i).getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
            toast("图片压缩失败");
        }
    }

    /**
     * Turns the photos into their path strings, in the same order, and hands them to the List of
     * String overload; an empty list delivers an empty path list.
     */
    public void onImagesSelected(ArrayList<Photo> imgs) {
        if (Constants.IS_DEBUG) {
            Log.i("selector-img:", String.valueOf(imgs.size()));
        }
        List<String> imgpaths = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            imgpaths.add(imgs.get(i).path);
        }
        onImagesSelected(imgpaths);
    }
}
