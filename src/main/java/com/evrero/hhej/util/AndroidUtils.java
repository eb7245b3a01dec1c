/*
 * Static helpers used across the app: values kept in one private preferences file, a router that
 * turns server nav codes into screens, and a WeChat mini-program share through Umeng. It also has
 * keyboard and density helpers, phone masking, and date text. No method keeps state between calls
 * beyond the stored preferences. The router and share need an Activity; the rest need a Context or
 * nothing.
 */
package com.evrero.hhej.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.evrero.hhej.activity.CommonDetailsActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.PartyActivity;
import com.evrero.hhej.activity.Job.JobHuntingActivity;
import com.evrero.hhej.activity.circle.CircleDetailsActivity;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.activity.traincertigicate.TrainSearchActivity;
import com.evrero.hhej.activity.traincertigicate.TrainingCertificateActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.MiniProgramModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AndroidUtils {
    /**
     * Every stored value lives in this one private preferences file, and renaming it leaves
     * earlier values behind in the old file.
     */
    private static final String SP_NAME = "android_utils";

    // ---------------------------------------------------------------- stored values

    public static String getStringByKey(Context context, String key) {
        // A key that was never saved reads as the empty string.
        return getStringByKey(context, key, "");
    }

    public static String getStringByKey(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveStringByKey(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes the file in the background, so a
        // read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * -1 while the key was never saved.
     */
    public static int getIntByKey(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void saveIntByKey(Context context, String key, int value) {
        // Because a missing key reads as -1, a saved -1 cannot be told apart from no value.
        sp(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- nav-code router

    /**
     * Opens the screen that a server nav code names (banners, icons, push messages and the "gotos"
     * of the H5 pages). The link may be "code,name"; id is the record to show and params a JSON
     * text some screens read (isCooperate and phone of a school/hospital, room_num of a hotel, mid
     * of a post's author). Codes and their screens, as the code names them beside each screen:
     * nav_001 home, nav_101 circle and nav_300 me are pages of MainActivity (MainActivity's
     * customer-service button); nav_100 jobs is JobHuntingActivity, which reads "params";
     * nav_010 training, nav_021 schools and nav_011 certificates are the pages of
     * TrainingCertificateActivity (its customer-service button); nav_012 course and nav_013
     * certificate detail are DetailsActivity type 0 / 1; nav_023 school and nav_024 hospital are
     * CommonDetailsActivity type 1 / 2; nav_032 hotel and nav_033 physical exam are
     * DiscountDetailsActivity type 0 / 1; nav_104 a circle post; nav_020 the news/activity list
     * (PartyActivity); nav_115 the training search. Other codes open nothing.
     *
     * @param flag passed by the callers (false from physical-exam pages); no screen reads it
     */
    public static void statactivity(String link, Activity activity, String id, boolean flag, String params) {
        // An empty link or a null activity opens nothing.
        if (TextUtils.isEmpty(link) || activity == null) {
            return;
        }
        String code = link;
        String name = "";
        // Only the first comma splits: "nav_023,Harbor School,East" gives code "nav_023" and name
        // "Harbor School,East". Without a comma the name stays empty.
        int comma = link.indexOf(',');
        if (comma >= 0) {
            code = link.substring(0, comma);
            name = link.substring(comma + 1);
        }
        Intent intent = null;
        // The String switch matches exactly and by case, so a code with spaces or capitals falls
        // to default and opens nothing.
        switch (code) {
            case "nav_001":
                // These are page indexes of MainActivity: home is 0, circle 3 and me 4. No code
                // here opens pages 1 or 2.
                intent = mainPage(activity, 0);
                break;
            case "nav_101":
                intent = mainPage(activity, 3);
                break;
            case "nav_300":
                intent = mainPage(activity, 4);
                break;
            case "nav_100":
                // params goes on as raw text, and JobHuntingActivity parses it itself.
                intent = new Intent(activity, JobHuntingActivity.class).putExtra("params", params);
                break;
            case "nav_010":
                intent = trainingPage(activity, 0, params);
                break;
            case "nav_021":
                intent = trainingPage(activity, 1, params);
                break;
            case "nav_011":
                intent = trainingPage(activity, 2, params);
                break;
            case "nav_012":
                // DetailsActivity and DiscountDetailsActivity get id as the String it came in,
                // while CommonDetailsActivity gets it as an int. Each receiving screen must read
                // the matching type.
                intent = new Intent(activity, DetailsActivity.class).putExtra("type", 0)
                        .putExtra("id", id).putExtra("params", params);
                break;
            case "nav_013":
                intent = new Intent(activity, DetailsActivity.class).putExtra("type", 1)
                        .putExtra("id", id).putExtra("params", params);
                break;
            case "nav_023":
                // toInt turns an id that is not a number into 0. params is parsed once per field:
                // a missing isCooperate gives 0 and a missing phone gives null. Malformed JSON
                // makes fastjson throw out of this method.
                intent = new Intent(activity, CommonDetailsActivity.class).putExtra("type", 1)
                        .putExtra("id", toInt(id)).putExtra("name", name).putExtra("isCooperate", params(params).getIntValue("isCooperate"))
                        .putExtra("phone", params(params).getString("phone"));
                break;
            case "nav_024":
                intent = new Intent(activity, CommonDetailsActivity.class).putExtra("type", 2)
                        .putExtra("id", toInt(id)).putExtra("name", name).putExtra("isCooperate", params(params).getIntValue("isCooperate"))
                        .putExtra("phone", params(params).getString("phone"));
                break;
            case "nav_032":
                intent = new Intent(activity, DiscountDetailsActivity.class).putExtra("type", 0).putExtra("id", id).putExtra("name", name)
                        .putExtra("room_num", params(params).getIntValue("room_num"));
                break;
            case "nav_033":
                // The physical-exam screen gets only type and id, with no name.
                intent = new Intent(activity, DiscountDetailsActivity.class).putExtra("type", 1).putExtra("id", id);
                break;
            case "nav_104":
                // mid is null when params lacks it.
                intent = new Intent(activity, CircleDetailsActivity.class).putExtra("id", id).putExtra("mid", params(params).getString("mid"));
                break;
            case "nav_020":
                intent = new Intent(activity, PartyActivity.class).putExtra("type", 0);
                break;
            case "nav_115":
                // This screen starts itself, so intent stays null and the startActivity below is
                // skipped for this code.
                TrainSearchActivity.actionStart(activity, "", "", "");
                break;
            default:
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * MainActivity brought to the front on the given page ("item").
     */
    private static Intent mainPage(Activity activity, int item) {
        // CLEAR_TOP with SINGLE_TOP finishes the screens above a running MainActivity and hands it
        // this intent through onNewIntent, instead of creating another one.
        return new Intent(activity, MainActivity.class).putExtra("item", item)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private static Intent trainingPage(Activity activity, int item, String params) {
        return new Intent(activity, TrainingCertificateActivity.class).putExtra("item", item).putExtra("params", params);
    }

    /** The link's params (a JSON object text), empty when it has none. */
    private static com.alibaba.fastjson.JSONObject params(String params) {
        // An empty object lets callers read fields without a null check: getIntValue then gives 0
        // and getString gives null.
        return TextUtils.isEmpty(params) ? new com.alibaba.fastjson.JSONObject() : JSON.parseObject(params);
    }

    private static int toInt(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so both null and
            // "12a" give 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- share

    public static void Shares(Activity activity, String title, String desc, String miniPath, String imgUrl) {
        // Without a separate WeChat picture the card uses imgUrl.
        Shares(activity, title, desc, miniPath, imgUrl, "");
    }

    /**
     * Shares a card of the app's mini program ("wx-exam" of the cached miniProgramList) to WeChat.
     * miniPath is the "code,id" the card opens, passed as "sms" like MainActivity does; the card
     * shows wxPicUrl, else imgUrl.
     */
    public static void Shares(Activity activity, String title, String desc, String miniPath, String imgUrl, String wxPicUrl) {
        UMMin min = new UMMin("");
        // wxPicUrl wins when it is not empty; when both are empty the card has no thumbnail.
        String thumb = !TextUtils.isEmpty(wxPicUrl) ? wxPicUrl : imgUrl;
        if (!TextUtils.isEmpty(thumb)) {
            min.setThumb(new UMImage(activity, thumb));
        }
        min.setTitle(title);
        min.setDescription(desc);
        // miniPath is appended as is, without URL encoding, e.g. "nav_104,88" gives
        // "pages/index/index?sms=nav_104,88".
        min.setPath("pages/index/index?sms=" + miniPath);
        JSONObject list = ACache.get(activity).getAsJSONObject("miniProgramList");
        // The mini program id is set only when the cache holds a non-empty "wx-exam" entry;
        // otherwise the card is shared without one.
        if (list != null && !TextUtils.isEmpty(list.optString("wx-exam"))) {
            MiniProgramModel model = JSON.parseObject(list.optString("wx-exam"), MiniProgramModel.class);
            min.setUserName(model.getMini_id());
        }
        // Every outcome except start shows a toast, and onStart does nothing.
        new ShareAction(activity).withMedia(min).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.makeText("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.makeText("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.makeText("分享取消");
            }
        }).share();
    }

    // ---------------------------------------------------------------- views and keyboard

    /**
     * Shows the popup below the anchor view.
     */
    public static void showPopwindow(Context context, PopupWindow popupWindow, View anchor) {
        // Placed below the anchor, aligned to its left edge, with no offset.
        popupWindow.showAsDropDown(anchor);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // The same rounding in reverse, e.g. 100 px at density 3 gives 33.33 + 0.5, cast to 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getClassName(Object object) {
        // Anonymous classes give an empty name, and a null object throws NullPointerException.
        return object.getClass().getSimpleName();
    }

    /**
     * Hides the soft keyboard of the activity.
     */
    public static void hintKbT(Activity activity) {
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void popKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Showing is posted to the view's queue so it runs after the focus request has been
        // handled. SHOW_IMPLICIT marks the request as not asked for by the user.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    // ---------------------------------------------------------------- text and dates

    /**
     * Masks the middle four digits of a phone number: "13812345678" gives "138****5678".
     */
    public static String replaceNum(String phone) {
        // Null or text shorter than 11 characters comes back unchanged. Longer text keeps
        // everything from index 7, so a 12-character value keeps its last five.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The first part of the text enclosed by the delimiter, delimiters included, e.g. the topic
     * "#海员#" of a post; "" if there is none.
     */
    public static String getCutOutString(String src, String delimiter) {
        if (src == null) {
            return "";
        }
        int start = src.indexOf(delimiter);
        if (start < 0) {
            return "";
        }
        // The closing search starts after the opening delimiter, so "#a#b#" gives "#a#", and text
        // with a single delimiter gives "".
        int end = src.indexOf(delimiter, start + delimiter.length());
        if (end < 0) {
            return "";
        }
        return src.substring(start, end + delimiter.length());
    }

    public static String getCurrentTime(String pattern) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between callers
        // or threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The date the given number of years from today.
     */
    public static String getCurrentTime(String pattern, int years) {
        Calendar calendar = Calendar.getInstance();
        // Negative years count back from today.
        calendar.add(Calendar.YEAR, years);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The "yyyy-MM-dd" date the given number of days after startDate; "" if startDate is no such
     * date.
     */
    public static String getsumday(String startDate, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar.add carries into the month and year, e.g. 3 days after the 30th of a 31-day
            // month is the 2nd of the next. Unparseable text throws ParseException, which is
            // caught to give "".
            calendar.setTime(format.parse(startDate));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * How long ago a "yyyy-MM-dd..." date was: "今天", "昨天", "N天前", or the date itself when it is
     * a month or more ago.
     */
    public static String GetDateAdd(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Text after the yyyy-MM-dd part is ignored. Text that does not start with a date throws
        // ParseException to the caller.
        Date day = format.parse(date);
        // Formatting and reparsing today cuts it to midnight, like the parsed date, so the
        // difference in millis divides into whole days.
        Date today = format.parse(format.format(new Date()));
        long days = (today.getTime() - day.getTime()) / (24L * 60 * 60 * 1000);
        // A future date gives zero or fewer days and reads as today. For example, 5 days back
        // gives "5天前", and 30 or more days gives the date itself.
        if (days <= 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days < 30) {
            return days + "天前";
        }
        return format.format(day);
    }
}
