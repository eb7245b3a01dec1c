/*
 * Holds the app's shared constants and two small lookup methods. Most constants are plain strings
 * and ints: request codes, intent extra keys, action names, preference keys, debug switches,
 * message texts, web addresses, contact strings, regular expressions, date patterns, data file
 * names with their version keys, and option lists for pickers. A sender and a receiver only agree
 * on a value if both use the same constant here, so changing a string or code changes the contract
 * on both sides. The two methods map a capital letter to a drawable or color resource id. Each
 * builds its letter map on the first call and keeps it in a static field for every later call.
 */
package com.evrero.hhej.utils;

import com.evrero.hhej.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalConsts {

    /**
     * Request codes passed when starting a screen for a result. The result callback gets the same
     * int back and compares it against these to tell which request returned.
     */
    public interface Request {
        public static final int GET_MILEAGE_RGN = 2000;
        public static final int GET_MILEAGE_TBL = 2001;
        public static final int GET_START_PORT = 2002;
        public static final int GET_END_PORT = 2003;
        public static final int GET_COMPANY_TYPE = 2004;
        public static final int CHOICE_INSTITUTION = 2005;
        public static final int POSITION_MANAGER_MOD = 1022;
        public static final int INVITE_INTERVIEW = 1024;
        public static final int IS_REPORT = 1028;
        public static final int GET_PHOTO = 1021;
        public static final int CHOICE_JOB = 1020;
        public static final int CHOICE_JOB_FOR_SEARCH_ACTIVITY = 10086;//跳转到筛选界面的选择职位请求码
    }

    /**
     * Keys for values put into and read from intents or bundles. The reading side finds a value
     * only under the exact same string the sending side used.
     */
    public interface Extra {
        public static final String POSITION = "extra.position";
        public static final String TYPE = "extra.type";
        public static final String DATAS = "datas";
        public static final String DATAS_1 = "datas1";
        public static final String ID = "id";
        public static final String ACCOUNT = "account";
        public static final String IS_MOD = "isMod";
        public static final String PASSCODE = "passcode";
        public static final String INTERVIEW = "extra.interview";
        public static final String JOB_ID = "extra.jobid";
        public static final String IS_FINISH = "is.finish";
        public static final String SELECT_DATA = "key";
        public static final String SHOW_ID = "extra.showid";
        public static final String PHOTO = "photo";
        public static final String IS_NOT_EXIT = "is.not.exit";
        public static final String USER_ID = "extra.userid";
        public static final String WEIXIN = "weixin";
        public static final String JOB_DETAIL_INFO = "extra.job.detail.info";
        public static final String SHIPPING_NEWS = "extra.shipping.news";
        public static final String NEED_WATERMARK = "needWatermark";
        public static final String LOOK_PERSONAL_RESUME = "extra.look.personal.resume";
        public static final String CHOICE_JOB_RESULT = "extra.choice.job.result";
        public static final String MATCH_POSITION_LIST = "extra.match.position.list";
        public static final String IS_PRIVATE = "is.private";
        public static final String JOB_DETAIL_INFO_MOD = "extra.job.detail.info.mod";
        public static final String IS_SAVE_CITY = "extra.is.save.city";
        public static final String IS_SCREEN_NOT_SEARCH = "extra.is.screen.not.search";
        public static final String SHIPPING_DETAIL_NEWS = "shippingDetailNews";
        public static final String SHIPPING_DETAIL_NEWS_TITLE = "shippingDetailNewsTitle";
    }

    public interface LookPersonalResumeType {
        public static final int DEFUALT = 0;// 默认来源
        public static final int CORP_JOB_RECORD = 1;// 来自公司职位招聘记录入口
    }

    /**
     * Action strings matched exactly by intent filters or receivers, so a value here and the
     * action it is compared with must stay identical.
     */
    public interface Action {
        public static final String PUBLISH_JOB_OBJECTIVE = "action.publish.job.objective";
        public static final String PUBLISH_JOB_INTENTION = "action.publish.job.intention";
        public static final String ADD_WORK_EXPERIENCE = "action.add.workExperience";
        public static final String MOD_WORK_EXPERIENCE = "action.mod.workExperience";
        public static final String MOD_PERSONAL_INFO = "action.mod.personal.info";
        public static final String PERFECT_PERSONAL_INFO_REGISTER = "action.perfect.personal.info.register";
        public static final String CORP_MESSAGE = "action.corp.message";
        public static final String DESTROY_POLLING_SERVICE = "action.destroy.polling.service";
        public static final String GET_DEPART_PLACE = "action.get.depart.place";
    }

    /**
     * Keys for saved key-value settings. A value saved under one string is read back only by that
     * same string, so renaming a key leaves older saved entries unreachable.
     */
    public interface SpKey {
        public static final String ACCOUNT = "ct";
        public static final String IS_AUTO_LOGIN = "autoLogin";
        public static final String PORT_HINT = "port_hint";
        public static final String START_PORT = "start_port";
        public static final String END_PORT = "end_port";
        public static final String MILEAGE_TBL = "mileage_tbl";
        public static final String MILEAGE_RGN = "mileage_rgn";
        public static final String MESSAGE = "message";
        public static final String VIBRATE = "vibrate";
        public static final String SOUND = "sound";
        public static final String DISTANCE = "distance";
        public static final String PUBLISH_TIME = "publishTime";
        public static final String JOB_TYPE_POSITION = "jobtypeposition";
        public static final String JOB_POSITION = "jobposition";
        public static final String WORK_YEAR_POSITION = "workYearPosition";
        public static final String SALARY_POSITION = "salaryposition";
        public static final String LEVEL_POSITION = "levelposition";
        public static final String CITY_POSITION = "cityposition";
        public static final String ROUTE_POSITION = "routeposition";
        public static final String SHIP_TYPE_POSITION = "shiptypeposition";
        public static final String LAST_PROMPT_UPDATE_APP_TIME = "lastTime";
        public static final String GUIDE_CERTIFICATES = "guideForCertificates";
        public static final String GUIDE_TRAINING = "guideForTraining";
        public static final String POP_AREA_POSITION = "popAreaPosition";
        public static final String POP_CITY_POSITION = "popCityPosition";
        public static final String RECOMMEND_CORP_LIST = "recommendCorpList";
    }

    /**
     * Log tags and on/off switches, with every switch set to false. The switches set from a
     * literal are compile-time constants, so code guarded by them can be left out at compile time.
     * The two set through Boolean.parseBoolean are computed when the interface is first used, so
     * code guarded by them stays in the build even though they are also false.
     */
    public interface Debug {
        public static final String TAG_LOG = "devtag_log";
        public static final String TAG_HTTP = "devtag_http";
        public static final String TAG_EXCEPTION = "devtag_exception";
        public static final boolean TEST_LOG = false;
        public static final boolean TEST_HTTP = false;
        public static final boolean TEST_EXCEPTION = false;
        public static final boolean TEST_SERVICE = false;
        public static final boolean TEST_UMENG = false;
        public static final String TAG_UMENG = "devtag_umeng";
        public static final boolean TEST_PERSONAL_REGISTER = Boolean.parseBoolean("false");
        public static final boolean TEST_CORP_REGISTER = Boolean.parseBoolean("false");
    }

    /**
     * Fixed Chinese message texts, kept in one place so every use shows the same wording.
     */
    public interface ErrorMessage {
        /**
         * 职位已停止招聘
         */
        public final static String JOB_STOP = "当前职位已停止招聘";
        /**
         * 待处理简历
         */
        public final static String NOT_HANDLER_RESUME = "还有没处理完的简历，请在处理完后再停止当前职位";
        /**
         * 没有简历
         */
        public final static String NO_RESUME = "您还没有完善简历，请先完善您的简历吧";
        /**
         * 账号未审核
         */
        public final static String ACCOUNT_NOT_AUDIT = "账号未审核";
    }

    /**
     * External web pages opened by address. In the last one, the inner jumpUrl is percent-encoded
     * (%3A for ':', %2F for '/', %3F for '?', %26 for '&') so that its own query string stays
     * inside one parameter value and is not split into outer parameters.
     */
    public interface Url {
        public static final String SHIP_POSITION = "http://weixin.shipxy.com/shipxy/map/";//船舶位置
        public static final String TIDES = "http://ocean.cnss.com.cn/";//潮汐
        public static final String BDI = "http://www.cnss.com.cn/exponent/bdi/";//BDI
        public static final String WATER = "http://www.xn--1rwo48ey6a343a.com/news/recreation_list/typeid/2.html";
        public static final String TYPHOON = "http://typhoon.zjwater.gov.cn/wap.htm";//台风
        public static final String CTRIP = "http://u.ctrip.com/union/CtripRedirect.aspx?TypeID=2&Allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&OUID=&jumpUrl=http%3A%2F%2Fwww.ctrip.com%2F%3FAllianceid%3DYOUR_ALLIANCE_ID%26sid%3DYOUR_SID%26OUID%3D%26MultiUnionSupport%3Dtrue";//携程

    }

    /**
     * Distribution channel identifiers. Each value is the same text as its field name.
     */
    public interface Channel {
        public static final String hyej = "hyej";
        public static final String baidu = "baidu";
        public static final String yingyongbao = "yingyongbao";
        public static final String uc = "uc";
        public static final String qihu360 = "qihu360";
        public static final String qita = "qita";
    }

    /**
     * Contact strings. LANDLINE_TELEPHONE and LANDLINE_TELEPHONE_1 hold the same digits, one with
     * dashes and one without.
     */
    public interface Number {
        public static final String MOBILE_PHONE_1 = "13000000001";
        public static final String MOBILE_PHONE_2 = "13000000002";
        public static final String LANDLINE_TELEPHONE = "400-000-0000";
        public static final String LANDLINE_TELEPHONE_1 = "4000000000";
        public static final String QQ_1 = "10000001";
        public static final String QQ_2 = "10000002";
        public static final String WEIXIN = "sample_wechat";
        public static final String E_MAIL = "market@mail.example";
        public static final String AD_ID = "YOUR_AD_ID";// 推广标识id

    }

    /**
     * Relative folder name ending in a slash, so a file name can be appended straight after it.
     * The class-level DIR_IMAGE below holds the same value.
     */
    public interface Path {
        public static final String DIR_IMAGE = "image/";
    }

    public static final String DIR_IMAGE = "image/";

    /**
     * 通知分发 行数
     */
    public static final int BRIEF_MAX_LINE = 5;

    /**
     * Patterns without ^ or $ anchors. With String.matches the whole input must fit the pattern;
     * with Matcher.find a matching part anywhere in the input is enough.
     */
    public interface RegularExpression {
        /**
         * An optional 0, then 13, 14, 15, 17 or 18, then nine more digits: eleven digits in all.
         * For example "13912345678" matches, while "16912345678" fails at the prefix.
         */
        public static final String TEL = "0?(13|14|15|17|18)[0-9]{9}";
        public static final String E_MAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        /**
         * Joins the two patterns as "(email)|(phone)". Because String.format runs when the
         * interface is initialised, this is not a compile-time constant like the two patterns
         * above it.
         */
        public static final String TEL_OR_E_MAIL = String.format("(%s)|(%s)", E_MAIL, TEL);
    }

    /**
     * Patterns in SimpleDateFormat letters, where MM is month, mm is minute and HH is the 24-hour
     * clock. Chinese characters such as 年, 月 and 昨天 are not ASCII letters, so they print literally
     * without quoting.
     */
    public interface DateFmt {
        public static final String SERVICE = "yyyy-MM-dd HH:mm:ss";
        public static final String CLIENT = "yyyy.MM.dd";
        public static final String CLIENT_CERT = "yyyy.MM";
        public static final String CLIENT_2 = "MM.dd";
        public static final String BIRTHDAY = "yyyy年MM月";
        public static final String SERVICE_WORK_INFO = "yyyy-MM-dd";
        /**
         * This pattern and the next print a fixed word for "yesterday" or "the day before
         * yesterday" in front of the time. The pattern does not check the day, so the caller must
         * choose the pattern that fits the date.
         */
        public static final String NEWS_TIME_1 = "昨天 HH:mm";
        public static final String NEWS_TIME_2 = "前天 HH:mm";
        public static final String NEWS_TIME_3 = "MM-dd HH:mm";
        public static final String NOTICE_TIME = "yyyy年MM月dd日 HH时mm分";
    }

    /**
     * File names for locally kept lookup data: tonnage, ship route, course type, ship type,
     * position and area.
     */
    public static final String FILE_NAME_TONNAGE = "tonnageInfo";
    public static final String FILE_NAME_SHIP_ROUTE = "shipRouteInfo";
    public static final String FILE_NAME_COURSE_TYPE = "courseTypeInfo";
    public static final String FILE_NAME_SHIP_TYPE = "shipTypeInfo";
    public static final String FILE_NAME_POSITION = "positionInfo";
    public static final String FILE_NAME_AREA = "areaInfo";

    public static final String KEY_UA = "uaKey";
    /**
     * Version keys. For each FILE_NAME_* above there is a KEY_*_VERSION whose name covers the same
     * topic.
     */
    public static final String KEY_MAP_VERSION = "mapVersionKey";
    public static final String KEY_TONNAGE_VERSION = "tonnageVersionKey";
    public static final String KEY_SHIP_ROUTE_VERSION = "shiprouteVersionKey";
    public static final String KEY_COURSE_TYPE_VERSION = "coursetypeversion";
    public static final String KEY_SHIP_TYPE_VERSION = "shiptypeversion";
    public static final String KEY_POSITION_VERSION = "positionVersionKey";
    public static final String KEY_AREA_VERSION = "areaVersionKey";
    public static final String KEY_UID = "uidKey";
    public static final String KEY_FILE_VERSION = "fileVersionKey";
    public static final String TAO_PID = "YOUR_TAO_PID";

    /**
     * Image source codes: 1001 for the camera and 1002 for the gallery.
     */
    public static final int GET_PIC_FOR_CAMERA = 1001;// 相机
    public static final int GET_PIC_FOR_GALLERY = 1002;// 相册

    public static final String VERSION = "1.0";

    /**
     * Request codes for picker screens that return one chosen value. The existing comment on each
     * line names what is picked.
     */
    public static final int REQUEST_CODE_GET_SIX = 1001;
    public static final int REQUEST_CODE_GET_JOB = 1002;// 期望职位
    public static final int REQUEST_CODE_GET_ROUTE = 1003;// 期望航线
    public static final int REQUEST_CODE_GET_PHOTO = 1004;// 获取头像
    public static final int REQUEST_CODE_GET_ADDRESS = 1005;// 获取船公司地址后返回
    public static final int REQUEST_CODE_GET_BIRTHDAY = 1006;// 获取出生年月后返回
    public static final int REQUEST_CODE_GET_WORK_AGE = 1007;// 获取工龄后返回
    public static final int REQUEST_CODE_GET_END_DATE = 1008;// 获取截至日期后返回
    public static final int REQUEST_CODE_GET_SHIP_TYPE = 1009;// 获取证书的船舶类型返回
    public static final int REQUEST_CODE_GET_START_DATE = 10010;// 获取证书的起始日期返回
    public static final int REQUEST_CODE_GET_SHIP_TONNAGE = 1011;// 获取证书的船舶吨级返回
    public static final int REQUEST_CODE_GET_CERTIFICATION_LEVEL = 1012;// 获取证书等级返回
    public static final int REQUEST_CODE_GET_CERTIFICATION_STATUS = 1014;// 获取证书状态返回
    public static final int REQUEST_CODE_GET_CERTIFICATION_TYPE = 1015;// 获取证书类型返回
    public static final int REQUEST_CODE_GET_CITY = 1016;// 获取城市返回
    public static final int REQUEST_CODE_GET_EXPECTED_SALARY = 1017;// 获取期望薪资返回
    public static final int REQUEST_CODE_GET_DEGREE = 1018;// 获取学历
    public static final int REQUEST_CODE_GET_SHIP_AGE = 1019;// 获取船龄
    public static final int REQUEST_CODE_GET_CONTRACT_PERIOD = 1030;// 获取合同期

    /**
     * Thirteen entries: index i from 0 to 11 means i+1 months, so index 5 is "6个月". Index 12 means
     * more than one year.
     */
    public static final String[] CONTRACT_PERIOD = {"1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月",
            "11个月", "12个月", "1年以上"};

    /**
     * Action strings that share the prefix "action.to.sing.line.text.menu.get." and differ only in
     * the item named at the end.
     */
    public static final String ACTION_GET_SHIP_TYPE = "action.to.sing.line.text.menu.get.ship.type";
    public static final String ACTION_GET_SHIP_TONNAGE = "action.to.sing.line.text.menu.get.ship.tonnage";
    public static final String ACTION_GET_CERTIFICATION_LEVEL = "action.to.sing.line.text.menu.get.certification.level";
    public static final String ACTION_GET_CERTIFICATION_STATUS = "action.to.sing.line.text.menu.get.certification.status";
    public static final String ACTION_GET_CERTIFICATION_TYPE = "action.to.sing.line.text.menu.get.certification.type";
    public static final String ACTION_GET_DEGREE = "action.to.sing.line.text.menu.get.degree";
    public static final String ACTION_GET_SHIP_AGE = "action.to.sing.line.text.menu.get.ship.age";
    public static final String ACTION_GET_CONTRACT_PERIOD = "action.to.sing.line.text.menu.get.contract.period";

    public static final String ACTION_GET_WORK_AGE = "action.to.sing.line.text.menu.get.work.age";
    public static final String ACTION_GET_EXPECTED_SALARY = "action.to.sing.line.text.menu.get.expected.salary";

    public static final String ACTION_GET_ROUTE = "action.to.sing.line.text.menu.get.route";

    /**
     * The final modifier fixes only the reference. Copying into a new ArrayList makes the list
     * changeable, so an add or remove by any caller is seen by every other user of this list.
     */
    public static final ArrayList<String> COMPANY_TYPE = new ArrayList<String>(Arrays.asList(new String[]{"服务/外派机构", "培训机构", "体检机构"}));
    public static final String ACTION_ADD_CERT_TYPE = "action.add.cert.type";
    public static final String ACTION_MOD_CERT_TYPE = "action.mod.cert.type";
    /**
     * Two sort choices: by publish time, which is the default, and by number of sign-ups.
     */
    public static final List<String> DEFAULT_CONTENT = new ArrayList<>(Arrays.asList(new String[]{"按发布时间（默认）", "按报名人数"}));
    /**
     * Index 0, "不限", means no restriction on training type.
     */
    public static final List<String> TYPE_CONTENT = new ArrayList<>(Arrays.asList(new String[]{"不限", "基本安全培训", "特殊培训", "驾驶专业适任培训", "轮机专业适任培训", "其他培训"}));
    /**
     * In this array and the next, index 0 "不限" means no restriction. COURSE_CONTENT has no such
     * entry.
     */
    public static final String[] OPEN_CLASS_CONTENT = new String[]{"不限", "随到随学", "直播"};
    public static final String[] COURSE_PRICE_CONTENT = new String[]{"不限", "收费", "免费"};
    public static final String[] COURSE_CONTENT = new String[]{"视频", "资料", "习题", "必修", "选修"};

    /**
     * Letter-to-drawable map. It is null until getPhotoBg first runs, and after that it is reused
     * by every call.
     */
    private static Map<String, Integer> photoMap;

    /**
     * Returns the drawable id for a letter. On the first call it fills photoMap by pairing the two
     * arrays by position. For example "C" is at index 2, so it maps to bg_photo_shape_c. A
     * lowercase letter, a longer string, an empty string or null is not a key, so each of these
     * gets bg_photo_shape_default.
     */
    public static int getPhotoBg(String firstLetter) {
        if (photoMap == null) {
            photoMap = new HashMap<>();
            int[] photoBg = new int[]{R.drawable.bg_photo_shape_a, R.drawable.bg_photo_shape_b, R.drawable.bg_photo_shape_c, R.drawable.bg_photo_shape_d, R.drawable.bg_photo_shape_e, R.drawable.bg_photo_shape_f, R.drawable.bg_photo_shape_g, R.drawable.bg_photo_shape_h, R.drawable.bg_photo_shape_i, R.drawable.bg_photo_shape_j, R.drawable.bg_photo_shape_k, R.drawable.bg_photo_shape_l, R.drawable.bg_photo_shape_m, R.drawable.bg_photo_shape_n, R.drawable.bg_photo_shape_o, R.drawable.bg_photo_shape_p, R.drawable.bg_photo_shape_q, R.drawable.bg_photo_shape_r, R.drawable.bg_photo_shape_s, R.drawable.bg_photo_shape_t, R.drawable.bg_photo_shape_u, R.drawable.bg_photo_shape_v, R.drawable.bg_photo_shape_w, R.drawable.bg_photo_shape_x, R.drawable.bg_photo_shape_y, R.drawable.bg_photo_shape_z};
            String[] num = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            // Pairing by index depends on both arrays holding 26 entries in the same A-to-Z order.
            // Adding an entry to only one of them would shift the pairs or run past the shorter
            // array.
            for (int i = 0; i < num.length; i++) {
                photoMap.put(num[i], photoBg[i]);
            }
        }
        // Checking containsKey before get matters because get on a missing key returns null, and
        // unboxing that null into the int return value would throw a NullPointerException.
        return photoMap.containsKey(firstLetter) ? photoMap.get(firstLetter) : R.drawable.bg_photo_shape_default;
    }

    /**
     * Letter-to-color map, built the same lazy way as photoMap.
     */
    private static Map<String, Integer> colorMap;

    /**
     * Works like getPhotoBg but returns a color resource id, not a resolved color value, so the
     * caller must still resolve it through resources. For example "Z" maps to color_z, and any
     * string that is not one capital letter maps to color_photo_default.
     */
    public static int getColor(String firstLetter) {
        if (colorMap == null) {
            colorMap = new HashMap<>();
            int[] colors = new int[]{R.color.color_a, R.color.color_b, R.color.color_c, R.color.color_d, R.color.color_e, R.color.color_f, R.color.color_g, R.color.color_h, R.color.color_i, R.color.color_j, R.color.color_k, R.color.color_l, R.color.color_m, R.color.color_n, R.color.color_o, R.color.color_p, R.color.color_q, R.color.color_r, R.color.color_s, R.color.color_t, R.color.color_u, R.color.color_v, R.color.color_w, R.color.color_x, R.color.color_y, R.color.color_z};
            String[] num = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            for (int i = 0; i < num.length; i++) {
                colorMap.put(num[i], colors[i]);
            }
        }
        // Same containsKey guard as getPhotoBg: any non-key input gets the default id instead of
        // unboxing a null.
        return colorMap.containsKey(firstLetter) ? colorMap.get(firstLetter) : R.color.color_photo_default;
    }
}
