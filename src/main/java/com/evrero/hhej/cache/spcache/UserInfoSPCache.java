/*
 * Keeps the logged-in user's profile, tokens and status fields in an SPCache named
 * user_info_sp_cache, reached through a lazily created single instance. setLoginInfo copies a
 * login response into the store field by field. The many getters read single values back through
 * the inherited getString and getInt. A JSONObject of raw login data can also be held, but only in
 * memory, so it is lost when the process ends while the stored fields remain.
 */
package com.evrero.hhej.cache.spcache;

import com.alibaba.fastjson.JSONObject;

public class UserInfoSPCache extends SPCache {

    private static UserInfoSPCache instance;

    public static final String KEY_USER_UID     = "KEY_USER_UID";
    public static final String KEY_USER_PHONE   = "KEY_USER_PHONE";
    public static final String KEY_USER_EMAIL   = "KEY_USER_EMAIL";
    public static final String KEY_USER_NICKNAME= "KEY_USER_NICKNAME";
    public static final String KEY_USER_AVATAR  = "KEY_USER_AVATAR";
    public static final String KEY_USER_TYPE    = "KEY_USER_TYPE";
    public static final String KEY_USER_TOKEN   = "KEY_USER_TOKEN";
    public static final String KEY_USER_DEVICE_ID   = "KEY_USER_DEVICE_ID";
    public static final String KEY_USER_SIGN_INFO  = "KEY_USER_SIGN_INFO";
    public static final String KEY_USER_PROV_ID   = "KEY_USER_PROV_ID";
    public static final String KEY_USER_CITY_ID   = "KEY_USER_CITY_ID";
    public static final String KEY_USER_IM_KEY   = "KEY_USER_IM_KEY";
    public static final String KEY_USER_CERT_LEVEL   = "KEY_USER_CERT_LEVEL";
    public static final String KEY_USER_PA_STATUS   = "KEY_USER_PA_STATUS";
    public static final String KEY_USER_POSITION   = "KEY_USER_POSITION";
    public static final String KEY_USER_CERT_LEVEL_NEW   = "KEY_USER_CERT_LEVEL_NEW";
    public static final String KEY_USER_AUDIT_STATUS   = "KEY_USER_AUDIT_STATUS";
    public static final String KEY_USER_CARD_ID   = "KEY_USER_CARD_ID";
    public static final String KEY_VIP_STATUS   = "KEY_VIP_STATUS";
    public static final String KEY_VIP_ENDTIME   = "KEY_VIP_ENDTIME";
    public static final String KEY_REAL_NAME_CERTIFICATION   = "KEY_REAL_NAME_CERTIFICATION";
    public static final String KEY_CONTACT   = "KEY_CONTACT";
    public static final String KEY_CONTACT_PHONE   = "KEY_CONTACT_PHONE";
    public static final String KEY_CREW_TYPE   = "KEY_CREW_TYPE";
    public static final String KEY_HASCOMPELETE   = "KEY_HASCOMPELETE";
    public static final String KEY_LOOK_SHIP_ATTEMPT   = "KEY_LOOK_SHIP_ATTEMPT";
    public static final String KEY_JIGUANG_STATUS   = "KEY_JIGUANG_STATUS";
    public static final String KEY_USER_COMPANY_NAME   = "COMPANY_NAME";

    public static final String KEY_USER_S_COMPANY_NAME   = "S_COMPANY_NAME";

    /**
     * User type codes are stored as strings under KEY_USER_TYPE, and isCorpUser compares against
     * the corporate one.
     */
    public static final String VALUE_USER_TYPE_VISITOR = "0";
    public static final String VALUE_USER_TYPE_PERSONAL= "1";
    public static final String VALUE_USER_TYPE_CORP    = "2";
    public static final String WEB_TOKEN   = "web_token";

    /**
     * Kept in memory only and never written by setLoginInfo, so it stays null until
     * setLoginJsonData is called.
     */
    private JSONObject loginJsonData;

    private UserInfoSPCache() {
        super("user_info_sp_cache");
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static UserInfoSPCache getInstance() {
        if (instance == null) {
            instance = new UserInfoSPCache();
        }
        return instance;
    }

    public int getJGStatus()
    {
        return  getInt(KEY_JIGUANG_STATUS);
    }

    public void setJGStatus(int mSataus)
    {
        put(KEY_JIGUANG_STATUS,mSataus);
    }
    public String getUserType()
    {
        return  getString(KEY_USER_TYPE);
    }

    public void setUserType(String type)
    {
        put(KEY_USER_TYPE,type);
    }

    public String getUid()
    {
        return  getString(KEY_USER_UID);
    }

    public String getAvatar()
    {
        return  getString(KEY_USER_AVATAR);
    }

    /**
     * web_token is a separate key from the KEY_USER_TOKEN that isTokenExist checks.
     */
    public String getWebToken()
    {
        return  getString(WEB_TOKEN);
    }
    public String getUserNickname()
    {
        return  getString(KEY_USER_NICKNAME);
    }

    public String getuserAuditStatus()
    {
        return  getString(KEY_USER_AUDIT_STATUS);
    }

    public  String getKeyUserImKey()
    {
        return  getString(KEY_USER_IM_KEY);
    }

    /**
     * Reads KEY_USER_PA_STATUS, which setLoginInfo fills from check_confirmation.
     */
    public int getCheckConfirmation()
    {
        return  getInt(KEY_USER_PA_STATUS);
    }

    /**
     * Takes no argument and always stores 1, so it can mark the confirmation as done but cannot
     * reset it.
     */
    public void setCheckConfirmation()
    {
        put(KEY_USER_PA_STATUS,1);
    }

    /**
     * Holds vip_level from the login data, stored as an int.
     */
    public int getVipStatus()
    {
        return  getInt(KEY_VIP_STATUS);
    }

    public void setVipStatus(int status)
    {
         put(KEY_VIP_STATUS,status);
    }

    public String getVipEndTime()
    {
        return  getString(KEY_VIP_ENDTIME);
    }
    public void setVipEndTime(String endTime)
    {
        put(KEY_VIP_ENDTIME,endTime);
    }

    public String getUserCardId()
    {
        return  getString(KEY_USER_CARD_ID);
    }

    public JSONObject getLoginJsonData() {
        return loginJsonData;
    }

    public void setLoginJsonData(JSONObject loginJsonData) {
        this.loginJsonData = loginJsonData;
    }


    public String getPhone()
    {
        return  getString(KEY_USER_PHONE);
    }

    public String getRealNameCertification()
    {
        return  getString(KEY_REAL_NAME_CERTIFICATION);
    }

    public String getCrewType()
    {
        return  getString(KEY_CREW_TYPE);
    }
    public  String getKeyUserPosition()
    {
        return  getString(KEY_USER_POSITION);
    }
    public  String getContact()
    {
        return  getString(KEY_CONTACT);
    }
    public  String getContactPhone()
    {
        return  getString(KEY_CONTACT_PHONE);
    }

    public String getHascompelete()
    {
        return  getString(KEY_HASCOMPELETE);
    }
    public String getLookShiptAtempt()
    {
        return  getString(KEY_LOOK_SHIP_ATTEMPT);
    }

    /**
     * Treats both an absent token and an empty string as no token.
     */
    public boolean isTokenExist() {
        String token = getString(KEY_USER_TOKEN);
        return token != null && !token.isEmpty();
    }


    /**
     * Calling equals on the constant means a null user type gives false instead of throwing.
     */
    public  boolean isCorpUser(){
        return VALUE_USER_TYPE_CORP.equals(getUserType());
    }
    /**
     * Only keys whose value reads as a non-empty string overwrite the store, so fields missing
     * from a partial response keep their earlier values. Later lines win over earlier ones that
     * write the same key: with {"nick_name":"A","company_name":"B"} the nickname ends as B, and a
     * user_name would replace both. data must not be null, because isNotEmpty calls a method on
     * it.
     */
    public void setLoginInfo(JSONObject data) {
        if (isNotEmpty(data, "uid"))    put(KEY_USER_UID, data.getString("uid"));
        if (isNotEmpty(data, "phone"))  put(KEY_USER_PHONE, data.getString("phone"));
        if (isNotEmpty(data, "email"))  put(KEY_USER_EMAIL, data.getString("email"));

        if (isNotEmpty(data, "avatar"))  put(KEY_USER_AVATAR, data.getString("avatar"));
        // When both avatar and avatar_url are present, the url value is written second and wins.
        if (isNotEmpty(data, "avatar_url"))   put(KEY_USER_AVATAR, data.getString("avatar_url"));

        if (isNotEmpty(data, "nick_name"))  put(KEY_USER_NICKNAME, data.getString("nick_name"));
        if (isNotEmpty(data, "company_name"))  put(KEY_USER_NICKNAME, data.getString("company_name"));

        if (isNotEmpty(data, "user_name")) put(KEY_USER_NICKNAME,  data.getString("user_name"));
        if (isNotEmpty(data, "type")) put(KEY_USER_TYPE, data.getString("type"));

        if (isNotEmpty(data, "token"))  put(KEY_USER_TOKEN, data.getString("token"));
        if (isNotEmpty(data, "device_id")) put(KEY_USER_DEVICE_ID, data.getString("device_id"));
        if (isNotEmpty(data, "sign_info"))  put(KEY_USER_SIGN_INFO, data.getString("sign_info"));
        if (isNotEmpty(data, "prov_id"))  put(KEY_USER_PROV_ID, data.getString("prov_id"));
        if (isNotEmpty(data, "city_id"))  put(KEY_USER_CITY_ID, data.getString("city_id"));
        // This is the only field cleared when absent: a response without current_position resets
        // the stored position to an empty string.
        if (isNotEmpty(data, "current_position"))  put(KEY_USER_POSITION, data.getString("current_position"));
        else  put(KEY_USER_POSITION, "");
        if (isNotEmpty(data, "certificate_level"))  put(KEY_USER_CERT_LEVEL, data.getString("certificate_level"));
        if (isNotEmpty(data, "cert_level"))  put(KEY_USER_CERT_LEVEL_NEW, data.getString("cert_level"));
        // company_name is written twice, once as the nickname above and once under its own key
        // here.
        if (isNotEmpty(data, "company_name"))  put(KEY_USER_COMPANY_NAME, data.getString("company_name"));
        if (isNotEmpty(data, "s_company_name"))  put(KEY_USER_S_COMPANY_NAME, data.getString("s_company_name"));
        if (isNotEmpty(data, "im_key"))  put(KEY_USER_IM_KEY, data.getString("im_key"));
        if (isNotEmpty(data, "web_token"))  put(WEB_TOKEN, data.getString("web_token"));
        if (isNotEmpty(data, "audit_status"))  put(KEY_USER_AUDIT_STATUS, data.getString("audit_status"));

        if (isNotEmpty(data, "card_id"))  put(KEY_USER_CARD_ID, data.getString("card_id"));

        // isNotEmpty checks the string form first, and the value is then stored as an int via
        // getIntValue.
        if (isNotEmpty(data, "check_confirmation"))  put(KEY_USER_PA_STATUS, data.getIntValue("check_confirmation"));

        if (isNotEmpty(data, "vip_level"))  put(KEY_VIP_STATUS, data.getIntValue("vip_level"));
        if (isNotEmpty(data, "vip_endtime"))  put(KEY_VIP_ENDTIME, data.getString("vip_endtime"));


        if (isNotEmpty(data, "real_name_certification"))  put(KEY_REAL_NAME_CERTIFICATION, data.getString("real_name_certification"));
        if (isNotEmpty(data, "contact"))  put(KEY_CONTACT, data.getString("contact"));
        if (isNotEmpty(data, "contact_phone"))  put(KEY_CONTACT_PHONE, data.getString("contact_phone"));
        if (isNotEmpty(data, "crew_type"))  put(KEY_CREW_TYPE, data.getString("crew_type"));
        if (isNotEmpty(data, "hasCompelete"))  put(KEY_HASCOMPELETE, data.getString("hasCompelete"));
        if (isNotEmpty(data, "look_ship_attempt"))  put(KEY_LOOK_SHIP_ATTEMPT, data.getString("look_ship_attempt"));
    }
    /**
     * Reads the value as a string, so a number or nested object also counts as present, while a
     * missing key or an empty string counts as missing. A null data throws NullPointerException.
     */
    private boolean isNotEmpty(JSONObject data, String key) {
        return data.getString(key) != null && !data.getString(key).isEmpty();
    }


}
