/*
 * Static helpers that Android screens use to fill views, wire clicks, launch other screens or
 * apps, and build pickers, dialogs, fragment switches and title bars. Most methods are stateless
 * and act only on the views or context passed in. The one shared state is the static backgrounds
 * list: getBackgroundWallList rebuilds it and clearBackgrounds empties it, and both first evict
 * any image URLs it holds from Picasso's cache. Image loading runs through Picasso and Palette
 * callbacks, so view updates in setBackgroundWall and setMainColor happen after the call returns.
 */
package com.evrero.hhej.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.palette.graphics.Palette;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.bigkoo.pickerview.TimePickerView;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.entity.VideoListBean;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.http.bean.UpdateAppBean;
import com.evrero.hhej.http.bean.onlineclass.InstitutionDetailBean;
import com.evrero.hhej.http.bean.onlineclass.TeacherModel;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.service.DownloadService;
import com.evrero.hhej.ui.activity.register.company.PerfectCorpCertificateActivity;
import com.evrero.hhej.ui.activity.selectWindow.PhotoActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.ui.widget.dialog.SelectDialog1;
import com.evrero.hhej.view.loadmore.LoadMoreHandler;
import com.evrero.hhej.view.loadmore.LoadMoreListViewContainer;
import com.evrero.hhej.utils.transform.RoundedTransform;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 文 件 名: UIHelper
 * 描    述: 界面辅助器
 */
public class UIHelper {
    /**
     * Shared background-wall entries: either image URL strings or color values derived from a
     * name's first letter; only String entries are evicted from Picasso when the list is rebuilt
     * or cleared.
     */
    private static List<Object> backgrounds = new ArrayList<>();

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity aty, @IdRes int id) {
        return (T) aty.findViewById(id);
    }

    /**
     * Inflates with a null root, so the returned view is not attached to any parent and the root
     * element's layout_* attributes from XML are not applied.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(LayoutInflater inflater, @LayoutRes int id) {
        return (T) inflater.inflate(id, null);
    }

    /**
     * 给View设置点击事件监听器
     *
     * @param li
     * @param views
     */
    public static void setOnClickListener(View.OnClickListener li, View... views) {
        // Null or empty varargs is a no-op; a null element inside the array would throw when its
        // listener is set.
        if (views != null && 0 != views.length) {
            for (View v : views) {
                v.setOnClickListener(li);
            }
        }
    }

    /**
     * 给View设置点击事件监听器
     *
     * @param object
     * @param ids
     */
    public static void setOnClickListener(Object object, @IdRes int... ids) {
        // Does nothing unless the object is both an Activity and a View.OnClickListener; every id
        // must resolve to a view in that activity's current layout.
        if (ids != null && 0 != ids.length) {
            if (object instanceof Activity) {
                if (object instanceof View.OnClickListener) {
                    Activity activity = (Activity) object;
                    View.OnClickListener listener = (View.OnClickListener) object;
                    // All views are looked up first and then given the listener in a second pass,
                    // so the listener is set only after every lookup has returned.
                    View[] views = new View[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        views[i] = activity.findViewById(ids[i]);
                    }

                    for (View v : views) {
                        v.setOnClickListener(listener);
                    }
                }
            }
        }
    }

    public static void showUpdateAppDialog(final Context context, final UpdateAppBean updateAppBean) {
        // The update notes arrive with paired full-width semicolons as line separators, which are
        // turned into newlines; the title is the version prefixed with V.
        new SelectDialog(3, context, String.format("V%s 更新说明", updateAppBean.clientVersion), updateAppBean.updateInfo.replaceAll("；；", "\n"), "更新", "下次再说",
                new SelectDialog.OnCustomDialogListener() {
                    @Override
                    public void back(boolean result) {
                        // Only the confirm button starts the download; the other choice just
                        // closes the dialog.
                        if (result) {
                            openDownLoadService(context, updateAppBean.downloadUrl, updateAppBean.clientVersion);
                        }
                    }
                }).show();
    }

    /**
     * 开启App下载服务
     */
    public static void openDownLoadService(Context context, String url, String title) {
        // A one-element array lets the anonymous connection assign the binder, since a captured
        // local must be effectively final.
        final DownloadService.DownloadBinder[] downloadBinder = new DownloadService.DownloadBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The download begins only once binding succeeds and the binder is delivered; the
                // cast assumes DownloadService returns its DownloadBinder from onBind.
                downloadBinder[0] = (DownloadService.DownloadBinder) service;
                downloadBinder[0].start();
            }
        };
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("download_url", url);
        intent.putExtra("title", title);
        // Starting the service before binding keeps it running independently of this binding, so
        // the download can continue after the binding ends.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 输入姓名自动生成头像
     */
    public static void setPersonalPhoto(TextView tvPhoto, ImageView ivPhoto, String photo, String name) {
        // An empty or null photo URL falls back to a text avatar: the first letter of the name on
        // a background picked from that letter; otherwise the image is loaded as a circle and the
        // text avatar is hidden.
        if (StringUtils.isEmpty(photo)) {
            ivPhoto.setVisibility(View.GONE);
            tvPhoto.setVisibility(View.VISIBLE);
            String firstLetter = Tools.getFirstLetter(name);
            tvPhoto.setText(firstLetter);
            tvPhoto.setBackgroundResource(GlobalConsts.getPhotoBg(firstLetter));
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            tvPhoto.setVisibility(View.GONE);
            ImageLoaderUtils.putCircleImageView(photo, ivPhoto);
        }
    }

    /**
     * 设置年龄和性别
     */
    public static void setPersonalAgeAndGender(TextView tvAge, String bd, String sex) {
        // If either value is null the view is left untouched; any sex value other than exactly 男
        // gets the woman icon.
        if (bd != null && sex != null) {
            tvAge.setText(String.valueOf(AgeUtils.getAge(bd)));
            tvAge.setBackgroundResource(sex.equals("男") ? R.drawable.icon_man : R.drawable.icon_woman);
        }
    }

    /**
     * 字符串为空即设置为View.GONE
     */
    public static void setTextEmptyToViewGone(TextView textView, String s) {
        setTextEmptyToViewGone(textView, s, textView);
    }

    /**
     * The text is always set (empty becomes ""), but the given view is only hidden; a non-empty
     * string leaves its visibility as it was, so a recycled view hidden earlier stays hidden.
     */
    public static void setTextEmptyToViewGone(TextView textView, String s, View view) {
        setTextView(textView, s);
        if (StringUtils.isEmpty(s)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 直接显示文本（为空就设置为“”）
     *
     * @param textView  控件
     * @param s         文本信息
     */
    public static void setTextView(TextView textView, String s) {
        textView.setText(StringUtils.isEmpty(s) ? "" : s);
    }

    /**
     * 根据id设置
     *
     * @param textView  文本控件
     * @param id        字符串资源id
     */
    public static void setTextView(TextView textView, @StringRes int id) {
        // A zero resource id leaves the existing text in place rather than clearing it.
        if (id != 0) {
            textView.setText(id);
        }
    }

    /**
     * A null Spanned clears the text through the String overload.
     */
    public static void setTextView(TextView textView, Spanned s) {
        if (s == null) {
            setTextView(textView, "");
        } else {
            textView.setText(s);
        }
    }

    /**
     * 按格式字符串资源设置文本
     * @param textView  文本控件
     * @param id        格式字符串资源id
     * @param s         填入格式的内容
     */
    public static void setTextView(TextView textView, @StringRes int id, String s) {
        // Null or empty input becomes "" so the format resource never shows the literal text null.
        s = StringUtils.isEmpty(s) ? "" : s;
        setTextView(textView, String.format(ResourceUtils.ParseString(id), s));
    }

    /**
     * 操作各种需要验证的证件类型
     * @param textView  文本控件
     * @param t         证件类型
     */
    public static void setCertType(TextView textView, String t) {
        setTextView(textView, t);
        // The background drawable is looked up from the type string in the app configuration, so
        // the label style follows the certificate type.
        textView.setBackgroundResource(AppConfig.getAppConfig().getResForCardType(t));
    }

    /**
     * 查看大图
     * @param context   启动活动的视图
     * @param uri       链接
     */
    public static void lookBigImage(Context context, String uri) {
        // Empty or null URIs are ignored, so no viewer opens without an image.
        if (!StringUtils.isEmpty(uri)) {
            context.startActivity(new Intent(context, PhotoActivity.class).putExtra("photo", uri));
        }
    }

    /**
     * 查看资质图片（带水印）
     * @param context   启动活动的视图
     * @param uri       链接
     */
    public static void lookQualificationImage(Context context, String uri) {
        if (!StringUtils.isEmpty(uri)) {
            // Same viewer as lookBigImage, with the needWatermark extra set to true.
            context.startActivity(new Intent(context, PhotoActivity.class).putExtra("needWatermark", true).putExtra("photo", uri));
        }
    }

    /**
     * 设置薪资信息（举例：5000-8000元/月）
     * @param tv            薪资控件
     * @param selectedWage  薪资参考值
     */
    public static void setSalary(TextView tv, String selectedWage) {
        // The salary value is mapped to its display name through the configured salary list, then
        // suffixed with the per-month unit.
        tv.setText(String.format("%s元/月", AppConfig.getAppConfig().salarys.getNameOfRegular(selectedWage)));
    }

    public static String getSalarya(String selectedWage) {
        return AppConfig.getAppConfig().salarys.getNameOfRegular(selectedWage);
    }

    /**
     * 设置职位信息（举例：我申请了职位（5000-8000元），期待您的面试通知。）
     * @param tv                文本控件
     * @param selectedPosition  职位参考值
     * @param selectedWage      薪资参考值
     */
    public static void setApplicationMessageForInfo(TextView tv, String selectedPosition, String selectedWage) {
        // Both the position key and the salary value are translated through the app configuration
        // before being put into the sentence.
        tv.setText(String.format("我申请了%s(%s元/月)，期待您的面试通知。",
                AppConfig.getAppConfig().getPositionForMapKey(selectedPosition),
                AppConfig.getAppConfig().salarys.getNameOfRegular(selectedWage)));
    }


    /**
     * 出生年月选择器
     *
     * @param context   Activity 上下文环境
     * @return
     */
    public static TimePickerView getBirthdaySelectView(Context context) {
        // Year-and-month picker for birthdays.
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH);
        Calendar calendar = Calendar.getInstance();
        // The range covers the hundred years ending with last year; the current year itself cannot
        // be picked.
        pvTime.setRange(calendar.get(Calendar.YEAR)-100, calendar.get(Calendar.YEAR)-1);
        // GregorianCalendar months are zero-based, so the month argument here selects the month
        // after the one its digit reads as.
        pvTime.setTime(new GregorianCalendar(1992, 4, 5).getTime());//默认时间
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        return pvTime;
    }

    /**
     * 日期选择器（年月日）
     *
     * @param context   Activity 上下文环境
     * @return
     */
    public static TimePickerView getWorkTimeSelectView(Context context) {
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // The range spans the current and next year; for example, with the current year Y the
        // picker allows Y through Y+1.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());//默认当前时间
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        return pvTime;
    }

    /**
     * 面试时间选择器（日期，星期，时间）
     *
     * @param context   Activity 上下文环境
     * @return
     */
    public static TimePickerView getInterviewTimeSelectView(Context context) {
        // Type ALL picks date and time of day together, within the same two-year range as the
        // work-time picker.
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());//默认当前时间
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        return pvTime;
    }

    /**
     * 设置SwipeRefreshLayout属性
     *
     * @param swipeRefreshLayout
     */
    public static void setSwipeRefreshStyles(SwipeRefreshLayout swipeRefreshLayout,SwipeRefreshLayout.OnRefreshListener onRefreshListener){
        // Applies the app's standard spinner size and colors and attaches the refresh callback;
        // callers pass their own listener.
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_02b4fe);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.color_fafafa);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public static void callPhone(Activity activity, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed and the user must confirm.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
    }

    public static void openApp(Activity activity, String packageName, String errorMessage) {
        try {
            // The package manager returns null when the package has no launch intent, and
            // startActivity then throws; any exception from the launch shows errorMessage instead.
            Intent intent = TApplication.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            //open fail
            ToastUtils.toast(errorMessage);
        }
    }

    public static void openQQ(Activity activity, String webDataQQ) {
        try {
            // The chat URI uses the app's own scheme; when no installed app handles it,
            // startActivity throws and the user is asked to install QQ.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("mqqwpa://im/chat?chat_type=wpa&uin=%s", webDataQQ))));
        } catch (Exception e) {
            ToastUtils.toast("请先下载QQ");
        }
    }

    /**
     * 复制到剪切板
     *
     * @param tip           复制内容说明
     * @param content       复制内容
     */
    public static void copeToClipboard(String tip, String content) {
        // Uses the application context, so it works without an activity reference.
        ClipboardManager cmb = (ClipboardManager) TApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(tip, content);
        cmb.setPrimaryClip(clip);
    }

    /**
     * 提示消息
     */
    public static void failMessage() {
        ToastUtils.toast("请求失败，请再次尝试...");
    }

    /**
     * 进入完善和资质(保存和查看功能)
     * @param context
     * @param b
     */
    public static void openPerfectQualifications(BaseAppCompatActivity context, boolean b) {
        // The boolean is passed as the isMod extra and starts the certificate screen through the
        // base activity's launcher.
        context.startBaseActivity(new Intent(context, PerfectCorpCertificateActivity.class).putExtra("isMod", b));
    }

    /**
     * 设置企业头像及背景色
     * @param imageUrl
     * @param eMainIv
     * @param eMainRl
     */
    public static void setBackgroundWall(String imageUrl, final ImageView eMainIv, final ImageView eMainRl) {
            // Loads a 60dp square, rounded, center-cropped company logo; the Target callbacks set
            // both the image and the color of the second view.
            Picasso
                .with(TApplication.getContext())
                .load(imageUrl)
                .resize(Tools.dip2px(60), Tools.dip2px(60))
                .transform(new RoundedTransform(Tools.dip2px(5), Tools.dip2px(1)))
                .centerCrop()
                .placeholder(R.drawable.default_photo_enterprise)
                .error(R.drawable.default_photo_enterprise)
                .into(keepTarget(eMainIv, new Target() {
                    // On success the bitmap is shown and the second view's background is tinted
                    // from the image's palette.
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        LogUtil.i("11111111111111111111111");
                        eMainIv.setImageBitmap(bitmap);
                        setMainColor(eMainRl, bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        LogUtil.i("22222222222222222222222");
                        eMainIv.setImageDrawable(errorDrawable);
                        eMainRl.setBackgroundColor(ResourceUtils.ParseColor(R.color.color_02b4fe));
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        LogUtil.i("33333333333333333333333");
                        eMainIv.setImageDrawable(placeHolderDrawable);
                        eMainRl.setBackgroundColor(ResourceUtils.ParseColor(R.color.color_photo_default));
                    }
                }));

    }

    /**
     * 让视图持有Target，避免加载完成前被回收
     */
    private static Target keepTarget(View view, Target target) {
        // Picasso holds Targets only weakly, so storing the target as the view's tag keeps it
        // alive until the load finishes; this replaces any tag already on the view.
        view.setTag(target);
        return target;
    }

    /**
     * 设置主题色
     * @param rlPhoto
     */
    public static void setMainColor(final View rlPhoto, Bitmap bitmap) {
        // Palette generation runs asynchronously, so the background changes after this method
        // returns.
        Palette.from(bitmap).generate(
                new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        // Only the muted swatch is used; when the image yields none, the default
                        // photo color is applied instead.
                        Palette.Swatch swatch = palette.getMutedSwatch(); //柔和
                        if (swatch != null){
                            rlPhoto.setBackgroundColor(swatch.getRgb());
                        }else{
                            LogUtil.e("swatch为空");
                            rlPhoto.setBackgroundColor(ResourceUtils.ParseColor(R.color.color_photo_default));
                        }
                    }
                }
        );
    }

    /**
     * 设置view的透明度
     * @param view
     * @param alphaValue
     */
    public static void setAlpha(View view, float alphaValue) {
        if (view != null){
            // Goes through the nineoldandroids helper and ignores a null view.
            ViewHelper.setAlpha(view, alphaValue);
        }
    }

    public static int getHeight(Activity activity, int id) {
        // Reads the measured height, which is 0 if called before the view has been laid out.
        return find(activity, id).getHeight();
    }

    /**
     * 清空原有图片缓存并生成背景墙列表
     *
     * @param personalBaseInfo
     * @return
     */
    public static List<Object> getBackgroundWallList(PersonalBaseInfoEntity personalBaseInfo) {
        // Old image URLs are evicted from Picasso's cache before the list is emptied, so a
        // replaced background is not served from memory.
        for (Object obj: backgrounds){
            if (obj instanceof String){
                Picasso.with(TApplication.getContext()).invalidate((String) obj);
            }
        }
        System.gc();
        backgrounds.clear();

        // When the sm URL is empty the wall uses a color derived from the name's first letter;
        // otherwise the URL string itself.
        String x = personalBaseInfo.sm;
        if (StringUtils.isEmpty(x)){
            String firstLetter = Tools.getFirstLetter(personalBaseInfo.name);
            backgrounds.add(GlobalConsts.getColor(firstLetter));
        }else {
            backgrounds.add(x);
        }
        // Returns the shared static list, not a copy; the next call or clearBackgrounds empties
        // the same list object callers hold.
        return backgrounds;
    }

    /**
     * 清空背景墙缓存
     */
    public static void clearBackgrounds() {
        for (Object obj: backgrounds){
            if (obj instanceof String){
                Picasso.with(TApplication.getContext()).invalidate((String) obj);
            }
        }
        System.gc();
        backgrounds.clear();
    }

    /**
     * 获取企业背景墙高度
     * @return
     */
    public static int getCompanyBackgroundWallHeight() {
        // Multiplying before dividing keeps integer precision; for a screen width of 1080 px this
        // gives 55 * 1080 / 100 = 594 px.
        return 55 * Tools.getScreenW()/100;
    }

    /**
     * 获取个人背景墙高度
     * @return
     */
    public static int getPersonalBackgroundWallHeight() {
        // For a screen width of 1080 px this gives 3 * 1080 / 10 = 324 px, three tenths of the
        // width.
        return 3 * Tools.getScreenW()/10;
    }

    /**
     * 消息提示对话框
     * @param tip
     * @return
     */
    public static SelectDialog1 openSelectDialog1(Object context, String... tip) {
        // The object must be both a Context and an OnPromptDialogListener, otherwise the cast
        // throws ClassCastException.
        SelectDialog1 selectDialog1 = new SelectDialog1((Context) context, (SelectDialog1.OnPromptDialogListener) context, tip);
        selectDialog1.setCanceledOnTouchOutside(true);
        return selectDialog1;
    }

    public static void setInterviewInstructions(TextView tvInterview, String s) {
        // Empty or null instructions are shown as the placeholder 无 instead of a blank field.
        if (StringUtils.isEmpty(s)){
            setTextView(tvInterview, "无");
        }else {
            setTextView(tvInterview, s);
        }
    }

    /**
     * 设置View的可见性
     * @param v
     * @param isVisibly
     */
    public static void setVisibility(View v, boolean isVisibly) {
        // Visibility is only written when it changes; hiding uses GONE, and an INVISIBLE view is
        // treated as not visible and switched to VISIBLE when requested.
        int visibility = v.getVisibility();
        if (isVisibly){
            if (visibility != View.VISIBLE){
                v.setVisibility(View.VISIBLE);
            }
        }else {
            if (visibility != View.GONE){
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否推荐培训机构
     * @param tvCount 文本控件
     * @param tvLabel 标签控件
     * @param count   数量
     * @param isS     是否推荐
     */
    public static void setCountAndTagForInstitution(TextView tvCount, TextView tvLabel, int count, boolean isS){
        // The recommended flag overrides the count: highlighted background, white text and the
        // label shown regardless of the number.
        if (isS) {
            tvCount.setBackgroundResource(R.drawable.shape_bg_fc6_corners_tblr_2dp);
            tvCount.setTextColor(ResourceUtils.ParseColor(R.color.color_fff));
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the text color steps with the count; for example 9 uses color_049AFD, 15
            // uses color_3ACD09 and 20 or more uses color_c3f, all with the label hidden.
            if (count < 10) {
                tvCount.setBackgroundResource(R.drawable.shape_bg_f2f2f2_corners_tblr_2dp);
                tvCount.setTextColor(ResourceUtils.ParseColor(R.color.color_049AFD));
                tvLabel.setVisibility(View.GONE);
            } else if (count < 20) {
                tvCount.setBackgroundResource(R.drawable.shape_bg_f2f2f2_corners_tblr_2dp);
                tvCount.setTextColor(ResourceUtils.ParseColor(R.color.color_3ACD09));
                tvLabel.setVisibility(View.GONE);
            } else {
                tvCount.setBackgroundResource(R.drawable.shape_bg_f2f2f2_corners_tblr_2dp);
                tvCount.setTextColor(ResourceUtils.ParseColor(R.color.color_c3f));
                tvLabel.setVisibility(View.GONE);
            }
        }
        // The count is written in every branch, after the styling is applied.
        setTextView(tvCount, String.valueOf(count));
    }

    /**
     * 显示某个Fragment
     *
     * @param index
     * @param oldIndex
     */
    public static void showFragment(int index, int oldIndex, Fragment[] fragments, FragmentManager fragmentManager, int fragmentId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A fragment is added to the container only the first time it is shown, so later switches
        // just hide and show the existing instance.
        if (!fragments[index].isAdded()) {
            ft.add(fragmentId, fragments[index]);
        }

        // A negative oldIndex means nothing was shown before, so there is nothing to hide.
        if (oldIndex >= 0) {
            ft.hide(fragments[oldIndex]);
        }
        ft.show(fragments[index]);
        // Allowing state loss lets the switch happen after the activity's state is saved, at the
        // cost of the change being lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    public static void showFragment(int index, ShippingNewsDetailBean shippingNewsDetailBean, InstitutionDetailBean qa, String position, int oldIndex, Fragment[] fragments, FragmentManager fragmentManager, int fragmentId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The bundle keys id, courseId and qa carry the news detail, the position string and the
        // institution detail respectively.
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", shippingNewsDetailBean);
        bundle.putSerializable("courseId", position);
        bundle.putSerializable("qa", qa);


        if (!fragments[index].isAdded()) {
            ft.add(fragmentId, fragments[index]);
        }

        if (oldIndex >= 0) {
            ft.hide(fragments[oldIndex]);
        }
        // Arguments are replaced on every switch, so the target fragment sees the latest values
        // each time it is shown.
        fragments[index].setArguments(bundle);
        ft.show(fragments[index]);
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void showFragments(int index, List<VideoListBean> list,boolean enroll, int oldIndex, Fragment[] fragments, FragmentManager fragmentManager, int fragmentId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // The whole video list goes in as the single element of a one-element outer list under key
        // video, so readers must unwrap one level.
        ArrayList lists = new ArrayList<>();
        lists.add(list);
        bundle.putParcelableArrayList("video",lists);
        bundle.putBoolean("enroll", enroll);

        if (!fragments[index].isAdded()) {
            ft.add(fragmentId, fragments[index]);
        }

        if (oldIndex >= 0) {
            ft.hide(fragments[oldIndex]);
        }
        fragments[index].setArguments(bundle);
        ft.show(fragments[index]);
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void showFragment(int index, List<TeacherModel> teacherModel, int oldIndex, Fragment[] fragments, FragmentManager fragmentManager, int fragmentId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // As with the video list, the teacher list is stored as the only element of an outer list
        // under key aa.
        ArrayList lists = new ArrayList<>();
        lists.add(teacherModel);
        bundle.putParcelableArrayList("aa",lists);

        if (!fragments[index].isAdded()) {
            ft.add(fragmentId, fragments[index]);
        }

        if (oldIndex >= 0) {
            ft.hide(fragments[oldIndex]);
        }
        fragments[index].setArguments(bundle);
        ft.show(fragments[index]);
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置Title
     *
     * @param aty
     * @param title
     * @param isVisibleRight
     * @return
     */
    public static CustomTitleBar setTitleBar(final Activity aty, String title, boolean isVisibleRight) {
        // All four views must exist in the activity's layout with these ids; a missing one throws
        // when it is first used.
        CustomTitleBar titleBar = find(aty, R.id.title_bar);
        ImageView img_right = find(aty, R.id.img_right);
        ImageView img_left = find(aty, R.id.img_left);
        TextView bar_title = find(aty, R.id.bar_title);
        // The fade is configured with the company background-wall height, so the bar's
        // transparency change is tied to that header size.
        titleBar.setTransparentEnabled(true,0,UIHelper.getCompanyBackgroundWallHeight(), 255);
        titleBar.setTitleTextView(bar_title);
        titleBar.setTitle(title);
        setVisibility(img_right, isVisibleRight);
        // The left icon and title are registered to fade with the bar, while the right icon only
        // follows isVisibleRight.
        titleBar.addViewToFadeList(img_left);
        titleBar.addViewToFadeList(bar_title);
        // The whole left button area finishes the activity, not just the icon.
        find(aty, R.id.leftButtonArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aty.finish();
            }
        });

        return titleBar;
    }

    /**
     * 设置LoadMoreView监听器
     * @param loadMoreContainer
     * @param swipeRefreshLayout
     * @param loadMoreHandler
     */
    public static void setLoadMoreView(LoadMoreListViewContainer loadMoreContainer, SwipeRefreshLayout swipeRefreshLayout, LoadMoreHandler loadMoreHandler) {
        // Sets the default footer, links the container to the refresh layout, then attaches the
        // handler that loads the next page.
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setCanRefresh(swipeRefreshLayout);
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
    }
}
