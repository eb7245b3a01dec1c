/*
 * Holds app-wide flags, counters, timestamps and date strings in an SPCache named system_sp_cache,
 * reached through a single lazily created instance. Each setter writes one key through the
 * inherited put. Each getter reads the inherited sp field directly with its own default, so an
 * unset key yields true, 0, an empty string or, for the uuid, null.
 */
package com.evrero.hhej.cache.spcache;

/**
 * 系统缓存
 */
public class SystemSPCache extends SPCache {

    /**
     * Private keys are reachable only through the accessors below, while the public keys further
     * down can also be used by name from other classes.
     */
    private static final String KEY_FIRST_INSTALL = "KEY_FIRST_INSTALL";
    private static final String KEY_SHOW_ALINEAD_NUM = "show_alinead_num";//展示广告的次数
    private static final String KEY_ALINIEAD_IMG_URL = "aliniead_img_url";
    private static final String KEY_FIRST_SHOW_ALINEAD = "first_show_alinead";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_SERVICE_VERSION = "service_version";
    private static final String KEY_COUNT_USE_TIME = "count_use_time";
    private static final String KEY_VIP_EXPIRE_NUM = "vip_expire_num";
    private static final String KEY_VIP_ENDTIME_NUM = "vip_endtiem_num";
    private static final String KEY_VIP_EXPIRE_TIME = "vip_expire_time";
    private static final String KEY_VIP_ENDTIME_TIME = "vip_endtiem_time";

    public  static final String KEY_USER_PA_STATUS="key_user_pa_status";//个人认证状态
    public static final String ACTIVITY_SHOW_STATUS="activity_show_time";
    public static final String DOWNLOAD_TIME="uptada_time";//版本更新的弹框更新时间
  public   static final String FIRMDIALOG_TIME="frmdialog_showtime";
    public   static final String FIRMDIALOG_TIME1="frmdialog_showtime1";
    public   static final String FIRMDIALOG_TIME2="frmdialog_showtime2";
    public   static final String FIRMDIALOG_TIME3="frmdialog_showtime3";
    public static final String ACTIVITY_IMG="activity_img";
    public static final String ACTIVITY_URL="activity_url";

    private SystemSPCache() {
        super("system_sp_cache");
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SystemSPCache instance;

    /**
     * Checks once without the lock, then again inside it, so two threads that both pass the first
     * check still create only one instance.
     */
    public static SystemSPCache getInstance() {
        if (instance == null) {
            synchronized (SystemSPCache.class) {
                if (instance == null) {
                    instance = new SystemSPCache();
                }
            }
        }
        return instance;
    }

    public void setFirstInstall(boolean firstInstall) {
        put(KEY_FIRST_INSTALL, firstInstall);
    }

    /**
     * Defaults to true, so the app counts as a first install until setFirstInstall(false) has been
     * stored.
     */
    public boolean isFirstInstall() {
        return sp.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void setShowAlineAdNum(int count) {
        put(KEY_SHOW_ALINEAD_NUM, count);
    }

    /**
     * Returns 0 until a count is stored. Nothing here increments it, so a caller passes the new
     * total to setShowAlineAdNum.
     */
    public int getShowAlineAdNum() {
        return sp.getInt(KEY_SHOW_ALINEAD_NUM, 0);
    }

    public void setAlinieAdImgUrl(String url) {
        put(KEY_ALINIEAD_IMG_URL, url);
    }

    public String getAlinieAdImgUrl() {
        return sp.getString(KEY_ALINIEAD_IMG_URL, "");
    }


    public void setFirstShowAlinieAd(boolean firstShowAlinieAd) {
        put(KEY_FIRST_SHOW_ALINEAD, firstShowAlinieAd);
    }

    /**
     * Defaults to true until false is stored, the same way isFirstInstall does.
     */
    public boolean isFirstShowAlinieAd() {
        return sp.getBoolean(KEY_FIRST_SHOW_ALINEAD, true);
    }



    public void setUuid(String uuid) {
        put(KEY_UUID, uuid);
    }

    /**
     * Unlike the other string getters this one defaults to null, so callers must handle a missing
     * uuid.
     */
    public String getUuid() {
        return sp.getString(KEY_UUID, null);
    }

    /**
     * The parameter is named uuid, but the value is stored under service_version and read back by
     * getServiceVersion.
     */
    public void setServiceVersion(String uuid) {
        put(KEY_SERVICE_VERSION, uuid);
    }

    public String getServiceVersion() {
        return sp.getString(KEY_SERVICE_VERSION, "");
    }

    public void setCountUseTime(long time) {
        put(KEY_COUNT_USE_TIME, time);
    }

    public long getCountUseTime() {
        return sp.getLong(KEY_COUNT_USE_TIME, 0);
    }

    public void setVipExpireNum(int num) {
        put(KEY_VIP_EXPIRE_NUM, num);
    }

    public int getVipExpireNum() {
        return sp.getInt(KEY_VIP_EXPIRE_NUM, 0);
    }

    public void setVipEndtiemNum(int num) {
        put(KEY_VIP_ENDTIME_NUM, num);
    }

    public int getVipEndtiemNum() {
        return sp.getInt(KEY_VIP_ENDTIME_NUM, 0);
    }

    public void setVipExpireTime(long time) {
        put(KEY_VIP_EXPIRE_TIME, time);
    }

    public long getVipExpireTime() {
        return sp.getLong(KEY_VIP_EXPIRE_TIME, 0);
    }

    public void setVipEndtiemTime(long time) {
        put(KEY_VIP_ENDTIME_TIME, time);
    }

    public long getVipEndtiemTime() {
        return sp.getLong(KEY_VIP_ENDTIME_TIME, 0);
    }

    /**
     * 个人确认按钮
     * @return
     */
    public int getCheckConfirmation() {
        // Reads key_user_pa_status in this store, which is a different key and store from the one
        // UserInfoSPCache uses for accessors of the same name. Defaults to 0.
        return sp.getInt(KEY_USER_PA_STATUS, 0);
    }

    /**
     * 个人确认按钮
     * @param status
     */
    public void setCheckConfirmation(int status) {
         put(KEY_USER_PA_STATUS, status);
    }

    /**
     * 每天展示一天的状态
     * @param time
     */
    public void setActicityShowTime(String time) {
        // The time is kept as an opaque string: this class does no parsing or date comparison, and
        // an unset value reads as an empty string.
        put(ACTIVITY_SHOW_STATUS, time);
    }
    public String getActicityShowTime() {
        return sp.getString(ACTIVITY_SHOW_STATUS, "");
    }

    /**
     * 版本更新的弹框更新时间
     * @param time
     */
    public void setUpdateTime(String time) {
        put(DOWNLOAD_TIME, time);
    }
    public String getUpdateTime() {
        return sp.getString(DOWNLOAD_TIME, "");
    }
    /**
     * 每天第一次打开弹框
     * @param time
     */
    public void setFirmDiaologTime(String time) {
        // Each of the four dialog keys holds its own time string, so marking one dialog as shown
        // leaves the others unchanged.
        put( FIRMDIALOG_TIME, time);
    }
    public String getFirmDiaologTime() {
        return sp.getString(FIRMDIALOG_TIME, "");
    }


    /**
     * 个人身份状态展示弹框
     * @param time
     */
    public void setFirmDiaologTime1(String time) {
        put( FIRMDIALOG_TIME1, time);
    }
    public String getFirmDiaologTime1() {
        return sp.getString(FIRMDIALOG_TIME1, "");
    }


    /**
     * 办公平台展示弹框
     * @param time
     */
    public void setFirmDiaologTime2(String time) {
        put( FIRMDIALOG_TIME2, time);
    }
    public String getFirmDiaologTime2() {
        return sp.getString(FIRMDIALOG_TIME2, "");
    }


    /**
     * 身份状态展示弹框
     * @param time
     */
    public void setFirmDiaologTime3(String time) {
        put( FIRMDIALOG_TIME3, time);
    }
    public String getFirmDiaologTime3() {
        return sp.getString(FIRMDIALOG_TIME3, "");
    }


    /**
     * 更新的图片
     * @param img
     */
    public void setActivityImg(String img) {
        put( ACTIVITY_IMG, img);
    }
    public String getActivityImg() {
        return sp.getString(ACTIVITY_IMG, "");
    }
    /**
     *更新的跳转地址
     * @param url
     */
    public void setActivityUrl(String url) {
        put( ACTIVITY_URL, url);
    }
    public String getActivityUrl() {
        return sp.getString(ACTIVITY_URL, "");
    }


}
