/*
 * Holds app-wide state in one lazily created instance: reference lists (tonnages, positions, ship
 * routes, areas, ship types, course types) parsed from JSON saved in SharedPreferences or from
 * bundled assets, smaller lists read from XML resources, the signed-in user's profile objects, and
 * the last choices made in filter popups. makeMap builds code-to-index maps from those lists, so
 * the getXxxForMapKey lookups can turn a server code into a display name without scanning. makeMap
 * must run after initConfigToLocal, because the card type map reads cardTypes directly and only
 * initConfigToLocal loads it. Version strings for each list and for the guides are held in
 * fileVersion and mirrored in SharedPreferences, and each setter writes only when the value
 * changes. Logout clears the user fields and resets the user type, so getUserType derives it again
 * from the next userInfo.
 */
package com.evrero.hhej;

import android.os.Build;
import android.os.Environment;

import cn.finalteam.toolsfinal.DeviceUtils;
import cn.finalteam.toolsfinal.ManifestUtils;
import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.entity.FileVersionBean;
import com.evrero.hhej.http.HttpRequestParams;
import com.evrero.hhej.http.JsonUtils;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;
import com.evrero.hhej.http.bean.CompanyInfo.QualificationEntity;
import com.evrero.hhej.http.bean.UpdateAppBean;
import com.evrero.hhej.http.bean.UserInfoBean;
import com.evrero.hhej.http.bean.UserPhotoBean;
import com.evrero.hhej.http.bean.config.ConfigBean;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;
import com.evrero.hhej.http.bean.config.UpdateCourseTypeBean;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.http.bean.config.UpdateShipRouteBean;
import com.evrero.hhej.http.bean.config.UpdateShipTypeBean;
import com.evrero.hhej.http.bean.config.UpdateTonnageBean;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.model.ConfigModel;
import com.evrero.hhej.utils.CollectionUtils;
import com.evrero.hhej.utils.FileUtil;
import com.evrero.hhej.utils.ReadXmlData;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.RootUtil;
import com.evrero.hhej.utils.SharedPreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public, so besides the accessors here, any holder of the instance can read or replace
 * the lists and profile objects directly.
 */
public class AppConfig {
    //键值
    private static final String FILE_VERSION_KEY = "fileVersionKey";
    /**
     * Preference keys for the per-list version strings; initFileVersion reads each of them with a
     * default of 1.0, and the matching setter below writes it back.
     */
    private static final String AREA_VERSION_KEY = "areaVersionKey";
    private static final String POSITION_VERSION_KEY = "positionVersionKey";
    private static final String SHIPROUTE_VERSION_KEY = "shiprouteVersionKey";
    private static final String TONNAGE_VERSION_KEY = "tonnageVersionKey";
    /**
     * Only read in initFileVersion; none of the setters in this class writes this key.
     */
    private static final String MAP_VERSION_KEY = "mapVersionKey";
    private static final String SHIPTYPE_VERSION = "shiptypeversion";
    private static final String COURSETYPE_VERSION = "coursetypeversion";
    /**
     * When nothing is stored, the guide strings default to an empty string, not to a version
     * number.
     */
    private static final String GUIDE_FOR_TRAINING = "guideForTraining";
    private static final String GUIDE_FOR_CERTIFICATES = "guideForCertificates";
    /**
     * Keys for the remembered popup indexes, read in initSelectPosition and written by the
     * setPopup methods; KEY_CITY_POS instead stores the chosen city's short name, not an index.
     */
    private static final String KEY_JOB_TYPE_POS = "jobtypeposition";
    private static final String KEY_JOB_POS = "jobposition";
    private static final String KEY_ROUTE_POS = "routeposition";
    private static final String KEY_SHIPTYPE_POS = "shiptypeposition";
    private static final String KEY_SALARY_POS = "salaryposition";
    private static final String KEY_CARD_LEVEL_POS = "levelposition";
    private static final String KEY_CITY_POS = "cityposition";
    private static final String KEY_AREA_POS = "popAreaPosition";
    private static final String KEY_POP_CITY_POS = "popCityPosition";
    private static final String WORK_YEAR_POS = "workYearPosition";

    /**
     * Appended either to the external storage root or to the app files directory; the leading and
     * trailing slashes let it be joined without extra separators, and DataDirectory is appended
     * right after it.
     */
    private static final String SaveDirectory = "/hangyunejia/";
    private static final String DataDirectory = ".doc/";

    /**
     * Values for ANIMATION_ACTIVITY_IN_OUT_TYPE, a mutable static that starts at
     * DEFAULT_ANIMATION.
     */
    public static final int DEFAULT_ANIMATION = 201;
    public static final int TRANSLATION_ANIMATION = 202;

    public static int ANIMATION_ACTIVITY_IN_OUT_TYPE = DEFAULT_ANIMATION;

    public int passwordMinLength = 6;
    /**
     * Created on first use by getAppConfig; this class has no other constructor call.
     */
    private static AppConfig appConfig;


    /**
     * Reference lists, null until the matching init method or getter loads them, and replaced
     * wholesale by the setters. The map fields below hold indexes into these lists, so replacing a
     * list without running makeMap again leaves the maps pointing at the old positions.
     */
    public UpdateTonnageBean tonnages;
    public UpdatePositionBean positions;
    public UpdateShipRouteBean shipRoutes;
    public UpdateAreaBean areas;
    public UpdateShipTypeBean shipTypes;
    public UpdateCourseTypeBean courseTypes;
    /**
     * Smaller lists loaded from XML resources in initConfigToLocal; unlike the JSON lists they
     * have no lazy getter, so they stay null until that call.
     */
    public ConfigBean cardTypes;
    public ConfigBean salarys;
    public ConfigBean cardLevels;
    public ConfigBean workAges;
    public ConfigBean shipAges;
    public ConfigBean degrees;
    public ConfigBean cardStatus;
    //附件更新数据
    public FileVersionBean fileVersion;
    public UpdateAppBean updateAppBean;
    //用户选择开关
    private int popupJobTypePosition;
    /**
     * Indexes of the last popup choices. When nothing is saved, initSelectPosition sets job type
     * and area to -1 and the rest to 0.
     */
    private int popupJobPosition;
    private int popupRoutePosition;
    private int popupShipTypePosition;
    private int popupSalaryPosition;
    private int popupCardLevelPosition;
    private int popupAreaPosition;
    private int popupWorkYearPosition;
    private int popupCityPosition;

    /**
     * Per-user data, set to null again by cleanUserId.
     */
    public List<JobBean> hotJobs;
    public List<WorkInfoEntity> workInfos;
    public List<CertInfoEntity> certInfos;
    /**
     * cityMap and jobMap map a city or position code to {outer index, inner index} in the nested
     * area or position lists; for example, the second entry of the third group maps to {2, 1}.
     */
    public Map<String, int[]> cityMap;
    public Map<String, int[]> jobMap;
    /**
     * These map a code to its index in a flat list; cardTypeMap instead maps a card type name to a
     * drawable resource id.
     */
    public Map<String, Integer> shipRouteMap;
    public Map<String, Integer> courseTypeMap;
    public Map<String, Integer> cardTypeMap;
    public Map<String, Integer> shipTypeMap;
    public Map<String, Integer> tonnageMap;
    //个人信息
    public PersonalBaseInfoEntity personalBaseInfo;
    public PersonalObjectiveBean personalObjective;
    public QualificationEntity qualification;

    //企业信息
    public CompanyBaseInfoEntity companyBaseInfo;
    //个人信息

    public UserInfoBean userInfo;
    //整个应用程序的版本号
    public String appVersion;
    /**
     * Cached short name of the chosen city, filled by getCity or setCity.
     */
    private String city;

    /**
     * Rebuilds every lookup map from new HashMaps. Every helper except the card type one goes
     * through a lazy getter, so those lists load on demand. If a code occurs twice, the later
     * index wins, because put overwrites.
     */
    public void makeMap() {
        makeMapForCity();
        makeMapForJob();
        makeMapForShipRoute();
        makeMapForTonnage();
        makeMapForShipType();
        makeMapForCardType();
        makeMapForCourseType();
    }

    /**
     * Pairs the i-th card type name with the i-th background shape, so cardTypes may hold at most
     * twelve names. With names A and B, A maps to shape_0 and B to shape_1.
     */
    private void makeMapForCardType() {
        cardTypeMap = new HashMap<>();
        int[] ids = {R.drawable.bg_cert_type_shape_0, R.drawable.bg_cert_type_shape_1, R.drawable.bg_cert_type_shape_2,
                R.drawable.bg_cert_type_shape_3, R.drawable.bg_cert_type_shape_4, R.drawable.bg_cert_type_shape_5,
                R.drawable.bg_cert_type_shape_6, R.drawable.bg_cert_type_shape_7, R.drawable.bg_cert_type_shape_8,
                R.drawable.bg_cert_type_shape_9, R.drawable.bg_cert_type_shape_10, R.drawable.bg_cert_type_shape_11};
        List<String> cts = cardTypes.getNames();
        for (int i = 0; i < cts.size(); i++) {
            String ct = cts.get(i);
            cardTypeMap.put(ct, ids[i]);
        }
    }

    /**
     * Maps each tonnage code c to its position in the list; getTonnageForMapKey uses that index to
     * fetch the name n.
     */
    private void makeMapForTonnage() {
        tonnageMap = new HashMap<>();
        List<UpdateTonnageBean.Tonnage> tonnages = getTonnages().tonnages;
        for (int i = 0; i < tonnages.size(); i++) {
            UpdateTonnageBean.Tonnage tonnage = tonnages.get(i);
            tonnageMap.put(tonnage.c, i);
        }
    }

    /**
     * Same code-to-index scheme as the tonnage map, over the ship type list.
     */
    private void makeMapForShipType() {
        shipTypeMap = new HashMap<>();
        List<UpdateShipTypeBean.ShipType> shipTypes = getShipTypes().shipTypes;
        for (int i = 0; i < shipTypes.size(); i++) {
            UpdateShipTypeBean.ShipType shipType = shipTypes.get(i);
            shipTypeMap.put(shipType.c, i);
        }
    }

    /**
     * Same code-to-index scheme, over the course type list.
     */
    private void makeMapForCourseType() {
        courseTypeMap = new HashMap<>();
        List<UpdateCourseTypeBean.CourseType> courseTypes = getCourseTypes().courseTypes;
        for (int i = 0; i < courseTypes.size(); i++) {
            UpdateCourseTypeBean.CourseType courseType = courseTypes.get(i);
            courseTypeMap.put(courseType.c, i);
        }
    }

    /**
     * Same code-to-index scheme, over the ship route list.
     */
    private void makeMapForShipRoute() {
        shipRouteMap = new HashMap<>();
        List<UpdateShipRouteBean.ShipRoute> shipRoutes = getShipRoutes().shipRoutes;
        for (int i = 0; i < shipRoutes.size(); i++) {
            UpdateShipRouteBean.ShipRoute shipRoute = shipRoutes.get(i);
            shipRouteMap.put(shipRoute.c, i);
        }
    }

    /**
     * Walks the two-level position list and stores group index i together with entry index j, so
     * getPositionForIndex and getPositionType can reach both the entry and its group.
     */
    private void makeMapForJob() {
        jobMap = new HashMap<>();
        List<UpdatePositionBean.Position> positions = getPositions().positions;
        for (int i = 0; i < positions.size(); i++) {
            List<UpdatePositionBean.Position.Pos> poss = positions.get(i).poss;
            for (int j = 0; j < poss.size(); j++) {
                jobMap.put(poss.get(j).c, new int[]{i, j});
            }
        }
    }

    /**
     * Public, so the city map can be rebuilt on its own after setAreas.
     */
    public void makeMapForCity() {
        cityMap = new HashMap<>();
        List<UpdateAreaBean.AreaBean> areas = getAreas().areas;
        for (int i = 0; i < areas.size(); i++) {
            List<UpdateAreaBean.AreaBean.CityBean> citys = areas.get(i).citys;
            for (int j = 0; j < citys.size(); j++) {
                cityMap.put(citys.get(j).c, new int[]{i, j});
            }
        }
    }

    /**
     * Returns an empty string for an empty key or an unknown code; otherwise returns the name n of
     * the route at the mapped index.
     */
    public String getShipRouteForMapKey(String key) {
        String value = "";
        if (!StringUtils.isEmpty(key) && shipRouteMap.containsKey(key)) {
            value = getShipRoutes().shipRoutes.get(shipRouteMap.get(key)).n;
        }
        return value;
    }

    public String getTonnageForMapKey(String key) {
        String value = "";
        if (!StringUtils.isEmpty(key) && tonnageMap.containsKey(key)) {
            // Reads the tonnages field directly rather than through getTonnages, so the list must
            // already be loaded, as makeMap arranges.
            value = tonnages.tonnages.get(tonnageMap.get(key)).n;
        }
        return value;
    }

    public String getShipTypeForMapKey(String key) {
        String value = "";
        if (!StringUtils.isEmpty(key) && shipTypeMap.containsKey(key)) {
            value = shipTypes.shipTypes.get(shipTypeMap.get(key)).n;
        }
        return value;
    }

    /**
     * Code 0 is checked before the map and yields 境外 (outside the country). A known code yields
     * the area name and the city name joined by one space; anything else yields an empty string.
     */
    public String getDetailCityForMapKey(String key) {
        String value;
        if ("0".equals(key)) {
            value = "境外";
        } else if (!StringUtils.isEmpty(key) && cityMap.containsKey(key)) {
            int[] values = cityMap.get(key);
            UpdateAreaBean.AreaBean area = areas.areas.get(values[0]);
            UpdateAreaBean.AreaBean.CityBean city = area.citys.get(values[1]);
            value = area.n + " " + city.n;
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Same cases as getDetailCityForMapKey, but returns only the city's name n.
     */
    public String getCityForMapKey(String key) {
        String value;
        if ("0".equals(key)) {
            value = "境外";
        } else if (!StringUtils.isEmpty(key) && cityMap.containsKey(key)) {
            int[] values = cityMap.get(key);
            value = areas.areas.get(values[0]).citys.get(values[1]).n;
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Same cases again, returning the city's short name sn instead of n.
     */
    public String getShortCityForMapKey(String key) {
        String value;
        if ("0".equals(key)) {
            value = "境外";
        } else if (!StringUtils.isEmpty(key) && cityMap.containsKey(key)) {
            int[] values = cityMap.get(key);
            value = areas.areas.get(values[0]).citys.get(values[1]).sn;
        } else {
            value = "";
        }
        return value;
    }

    public String getPositionForMapKey(String key) {
        String value = "";
        if (!StringUtils.isEmpty(key) && jobMap.containsKey(key)) {
            int[] values = jobMap.get(key);
            value = getPositionForIndex(values[0], values[1]);
        }
        return value;
    }

    /**
     * Cuts the position name to at most five characters: a seven-character name keeps its first
     * five, and a shorter one is returned whole.
     */
    public String getShotPositionForMapKey(String key) {
        String value = "";
        if (!StringUtils.isEmpty(key) && jobMap.containsKey(key)) {
            int[] values = jobMap.get(key);
            value = getPositionForIndex(values[0], values[1]);
            if (value.length() > 5) {
                value = value.substring(0, 5);
            }
        }
        return value;
    }

    /**
     * Empty or unknown keys fall back to the first shape, so a drawable id is returned in every
     * case.
     */
    public int getResForCardType(String key) {
        int id;
        if (!StringUtils.isEmpty(key) && cardTypeMap.containsKey(key)) {
            id = cardTypeMap.get(key);
        } else {
            id = R.drawable.bg_cert_type_shape_0;
        }
        return id;
    }

    /**
     * Both indexes must be in range; out-of-range values throw from List.get.
     */
    public String getPositionForIndex(int groupPosition, int childPosition) {
        return positions.positions.get(groupPosition).poss.get(childPosition).n;
    }

    /**
     * The reverse of a jobMap lookup: turns popup indexes back into the position code.
     */
    public String getPositionCodeForIndex(int groupPosition, int childPosition) {
        return positions.positions.get(groupPosition).poss.get(childPosition).c;
    }

    /**
     * A position counts as CREW only when the s field of its group equals "1". An empty key, a
     * code missing from jobMap, or any other s value gives OTHER. The local array shadows the
     * positions field, hence this.positions.
     */
    public HttpRequestParams.JobType getPositionType(String key) {
        if (StringUtils.isEmpty(key)) {
            return HttpRequestParams.JobType.OTHER;
        }
        int[] positions = jobMap.get(key);
        if (positions != null && this.positions.positions.get(positions[0]).s.equals("1")) {
            return HttpRequestParams.JobType.CREW;
        }
        return HttpRequestParams.JobType.OTHER;
    }

    /**
     * Uses the signed-in person's position code, so personalBaseInfo must be set.
     */
    public HttpRequestParams.JobType getPositionType() {
        return getPositionType(personalBaseInfo.position);
    }

    /**
     * Resolves the indexes to a code first, then applies the same CREW rule as the code-based
     * overload.
     */
    public HttpRequestParams.JobType getPositionType(int groupPosition, int childPosition) {
        String key = positions.positions.get(groupPosition).poss.get(childPosition).c;
        return getPositionType(key);
    }

    /**
     * Saves autoLogin as false in SharedPreferences; cleanUserId then drops the in-memory user
     * data, so afterwards getUserType reports VISITOR.
     */
    public void clearForLogout() {
        SharedPreferenceUtils.saveBoolean("autoLogin", false);
        cleanUserId();
    }

    /**
     * Works out the type once and caches it in userType. With no userInfo or an empty userid the
     * result is VISITOR; corpUser 1 gives ENTERPRISE and 0 gives INDIVIDUAL. Any other corpUser
     * leaves the type UNKNOWN, so the next call tries again.
     */
    public UserType getUserType() {
        if (userType == UserType.UNKNOWN) {
            if (userInfo == null || StringUtils.isEmpty(userInfo.userid)) {
                userType = UserType.VISITOR;
            } else {
                switch (userInfo.corpUser) {
                    case 1:
                        userType = UserType.ENTERPRISE;
                        break;
                    case 0:
                        userType = UserType.INDIVIDUAL;
                        break;
                }
            }
        }
        return userType;
    }

    /**
     * Creates the shared instance on the first call and returns the same one on later calls.
     */
    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            synchronized (AppConfig.class) {
                if (appConfig == null) {
                    appConfig = new AppConfig();
                }
            }
        }
        return appConfig;
    }

    /**
     * Sets the type from userInfo.obtainUserType rather than corpUser: "2" gives ENTERPRISE and
     * anything else INDIVIDUAL. userInfo must be non-null.
     */
    public void setUserId() {
        if ("2".equals(userInfo.obtainUserType())) {
            userType = UserType.ENTERPRISE;
        } else {
            userType = UserType.INDIVIDUAL;
        }
    }

    /**
     * Resets userType to UNKNOWN so getUserType derives it again, clears every per-user field, and
     * calls onDestroy on the HttpRequestParams instance.
     */
    public void cleanUserId() {
        userType = UserType.UNKNOWN;
        userInfo = null;
        personalBaseInfo = null;
        workInfos = null;
        certInfos = null;
        companyBaseInfo = null;
        qualification = null;
        hotJobs = null;
        personalObjective = null;
        HttpRequestParams.getInstance().onDestroy();
    }

    /**
     * Starts as UNKNOWN, so the first getUserType call derives the real type.
     */
    private UserType userType = UserType.UNKNOWN;

    /**
     * UNKNOWN means the type has not yet been derived; it is not a kind of account.
     */
    public enum UserType {
        ENTERPRISE,
        INDIVIDUAL,
        VISITOR,
        UNKNOWN
    }


    //本地版本控制===============================================
    public void setGuideForCertificates(String guideForCertificates) {
        // Writes only when the value is non-null and differs from the one held, keeping memory and
        // SharedPreferences in step. fileVersion must already exist, which initFileVersion
        // arranges. The version setters below follow the same rule.
        if (guideForCertificates != null && !fileVersion.guideForCertificates.equals(guideForCertificates)) {
            fileVersion.guideForCertificates = guideForCertificates;
            SharedPreferenceUtils.saveString(GUIDE_FOR_CERTIFICATES, guideForCertificates);
        }
    }

    public void setGuideForTraining(String guideForTraining) {
        if (guideForTraining != null && !fileVersion.guideForTraining.equals(guideForTraining)) {
            fileVersion.guideForTraining = guideForTraining;
            SharedPreferenceUtils.saveString(GUIDE_FOR_TRAINING, guideForTraining);
        }
    }

    public void setAreaVersion(String areaVersion) {
        if (areaVersion != null && !fileVersion.areaVersion.equals(areaVersion)) {
            fileVersion.areaVersion = areaVersion;
            SharedPreferenceUtils.saveString(AREA_VERSION_KEY, areaVersion);
        }
    }

    public void setPositionVersion(String positionVersion) {
        if (positionVersion != null && !fileVersion.positionVersion.equals(positionVersion)) {
            fileVersion.positionVersion = positionVersion;
            SharedPreferenceUtils.saveString(POSITION_VERSION_KEY, positionVersion);
        }
    }

    public void setShipRouteVersion(String shipRouteVersion) {
        if (shipRouteVersion != null && !fileVersion.shiprouteVersion.equals(shipRouteVersion)) {
            fileVersion.shiprouteVersion = shipRouteVersion;
            SharedPreferenceUtils.saveString(SHIPROUTE_VERSION_KEY, shipRouteVersion);
        }
    }

    public void setTonnageVersion(String tonnageVersion) {
        if (tonnageVersion != null && !fileVersion.tonnageVersion.equals(tonnageVersion)) {
            fileVersion.tonnageVersion = tonnageVersion;
            SharedPreferenceUtils.saveString(TONNAGE_VERSION_KEY, tonnageVersion);
        }
    }

    public void setShipTypeVersion(String shipTypeVersion) {
        if (shipTypeVersion != null && !fileVersion.shiptypeVersion.equals(shipTypeVersion)) {
            fileVersion.shiptypeVersion = shipTypeVersion;
            SharedPreferenceUtils.saveString(SHIPTYPE_VERSION, shipTypeVersion);
        }
    }

    /**
     * Stores the course type list's version under COURSETYPE_VERSION.
     */
    public void setCourseType(String courseTypeVersion) {
        if (courseTypeVersion != null && !fileVersion.courseTypeVersion.equals(courseTypeVersion)) {
            fileVersion.courseTypeVersion = courseTypeVersion;
            SharedPreferenceUtils.saveString(COURSETYPE_VERSION, courseTypeVersion);
        }
    }

    /**
     * Version of the configuration as a whole, kept under FILE_VERSION_KEY.
     */
    public void setConfigVersion(String version) {
        if (version != null && !fileVersion.version.equals(version)) {
            fileVersion.version = version;
            SharedPreferenceUtils.saveString(FILE_VERSION_KEY, version);
        }
    }

    //初始化配置文件列表===============================================
    public void initConfigToLocal() {
        // Loads the six JSON lists, then the version record, then the XML lists, then the saved
        // popup indexes. The route, area, position and tonnage loaders skip a list that is already
        // present, while ship types and course types are parsed again on every call.
        initShipRouteToLocal();
        initAreasToLocal();
        initPositionToLocal();
        initTonnagesToLocal();
        initShipTypeToLocal();
        initCourseTypeToLocal();
        initFileVersion();
        cardTypes = ReadXmlData.getMapForXml(R.xml.card_types);
        salarys = ReadXmlData.getMapForXml(R.xml.salarys);
        cardLevels = ReadXmlData.getMapForXml(R.xml.card_level);
        workAges = ReadXmlData.getMapForXml(R.xml.work_ages);
        shipAges = ReadXmlData.getMapForXml(R.xml.ship_ages);
        degrees = ReadXmlData.getMapForXml(R.xml.degrees);
        cardStatus = ReadXmlData.getMapForXml(R.xml.card_statu);
        initSelectPosition();
    }

    /**
     * Reads each saved index, using -1 for job type and area and 0 for the others when nothing has
     * been saved.
     */
    private void initSelectPosition() {
        popupJobTypePosition = SharedPreferenceUtils.readInt(KEY_JOB_TYPE_POS, -1);
        popupJobPosition = SharedPreferenceUtils.readInt(KEY_JOB_POS, 0);
        popupRoutePosition = SharedPreferenceUtils.readInt(KEY_ROUTE_POS, 0);
        popupShipTypePosition = SharedPreferenceUtils.readInt(KEY_SHIPTYPE_POS, 0);
        popupSalaryPosition = SharedPreferenceUtils.readInt(KEY_SALARY_POS, 0);
        popupCardLevelPosition = SharedPreferenceUtils.readInt(KEY_CARD_LEVEL_POS, 0);
        popupAreaPosition = SharedPreferenceUtils.readInt(KEY_AREA_POS, -1);
        popupCityPosition = SharedPreferenceUtils.readInt(KEY_POP_CITY_POS, 0);
        popupWorkYearPosition = SharedPreferenceUtils.readInt(WORK_YEAR_POS, 0);
    }

    /**
     * Builds the record only once; later calls keep the in-memory values even if the preferences
     * have changed since. Versions default to 1.0 and guides to an empty string.
     */
    private void initFileVersion() {
        if (fileVersion == null) {
            fileVersion = new FileVersionBean();
            fileVersion.version = SharedPreferenceUtils.readString(FILE_VERSION_KEY, "1.0");
            fileVersion.areaVersion = SharedPreferenceUtils.readString(AREA_VERSION_KEY, "1.0");
            fileVersion.positionVersion = SharedPreferenceUtils.readString(POSITION_VERSION_KEY, "1.0");
            fileVersion.shiprouteVersion = SharedPreferenceUtils.readString(SHIPROUTE_VERSION_KEY, "1.0");
            fileVersion.tonnageVersion = SharedPreferenceUtils.readString(TONNAGE_VERSION_KEY, "1.0");
            fileVersion.mapVersion = SharedPreferenceUtils.readString(MAP_VERSION_KEY, "1.0");
            fileVersion.shiptypeVersion = SharedPreferenceUtils.readString(SHIPTYPE_VERSION, "1.0");
            fileVersion.courseTypeVersion = SharedPreferenceUtils.readString(COURSETYPE_VERSION, "1.0");
            fileVersion.guideForTraining = SharedPreferenceUtils.readString(GUIDE_FOR_TRAINING, "");
            fileVersion.guideForCertificates = SharedPreferenceUtils.readString(GUIDE_FOR_CERTIFICATES, "");
        }
    }

    /**
     * Prefers JSON saved under tonnageInfo and falls back to the bundled tonnageList.json asset
     * when that is empty. The other list loaders follow the same pattern, each with its own key
     * and asset.
     */
    public void initTonnagesToLocal() {
        if (tonnages == null) {
            String tonnageJson = SharedPreferenceUtils.ReadInfo("tonnageInfo", "");
            if (StringUtils.isEmpty(tonnageJson)) {
                tonnageJson = FileUtil.readAssets(TApplication.getContext(), "tonnageList.json");
            }
            tonnages = new JsonUtils.ParseUpdateTonnage(tonnageJson).getUpdateTonnageBean();
        }
    }

    public void initAreasToLocal() {
        if (areas == null) {
            String areaJson = SharedPreferenceUtils.ReadInfo("areaInfo", "");
            if (StringUtils.isEmpty(areaJson)) {
                areaJson = FileUtil.readAssets(TApplication.getContext(), "areaList.json");
            }
            areas = new JsonUtils.ParseUpdateArea(areaJson).getUpdateAreaBean();
        }
    }

    /**
     * Position JSON falls back to the popList.json asset; the preference default here is null
     * rather than an empty string.
     */
    public void initPositionToLocal() {
        if (positions == null) {
            String positionJson = SharedPreferenceUtils.ReadInfo("positionInfo", null);
            if (StringUtils.isEmpty(positionJson)) {
                positionJson = FileUtil.readAssets(TApplication.getContext(), "popList.json");
            }
            positions = new JsonUtils.ParseUpdatePosition(positionJson).getUpdatePositionBean();
        }
    }

    public void initShipRouteToLocal() {
        if (shipRoutes == null) {
            String shipRouteJson = SharedPreferenceUtils.ReadInfo("shipRouteInfo", "");
            if (StringUtils.isEmpty(shipRouteJson)) {
                shipRouteJson = FileUtil.readAssets(TApplication.getContext(), "shipRouteList.json");
            }
            shipRoutes = new JsonUtils.ParseUpdateShipRoute(shipRouteJson).getUpdateShipRouteBean();
        }
    }

    /**
     * Has no null check, so each call parses the list again and replaces shipTypes.
     */
    public void initShipTypeToLocal() {
        String shipTypeJson = SharedPreferenceUtils.ReadInfo("shipTypeInfo", "");
        if (StringUtils.isEmpty(shipTypeJson)) {
            shipTypeJson = FileUtil.readAssets(TApplication.getContext(), "shipTypeList.json");
        }
        shipTypes = new JsonUtils.ParseUpdateShipType(shipTypeJson).getUpdateShipTypeBean();
    }

    /**
     * If neither the preference nor the asset yields JSON, courseTypes is left as it was, which
     * can be null.
     */
    private void initCourseTypeToLocal() {
        String courseTypeJson = SharedPreferenceUtils.ReadInfo("courseTypeInfo", "");
        if (StringUtils.isEmpty(courseTypeJson)) {
            courseTypeJson = FileUtil.readAssets(TApplication.getContext(), "courseTypeList.json");
        }
        if (!StringUtils.isEmpty(courseTypeJson)) {
            courseTypes = new JsonUtils.ParseUpdateCourseType(courseTypeJson).getUpdateCourseTypeBean();
        }
    }

    /**
     * The lazy getters load their list on first access; makeMap relies on them to fill the maps.
     */
    public UpdateTonnageBean getTonnages() {
        if (tonnages == null) {
            initTonnagesToLocal();
        }
        return tonnages;
    }

    public UpdateAreaBean getAreas() {
        if (areas == null) {
            initAreasToLocal();
        }
        return areas;
    }

    public UpdatePositionBean getPositions() {
        if (positions == null) {
            initPositionToLocal();
        }

        return positions;
    }


    public UpdateShipRouteBean getShipRoutes() {
        if (shipRoutes == null) {
            initShipRouteToLocal();
        }
        return shipRoutes;
    }

    /**
     * Reloads only when the list is null, unlike a direct call to initShipTypeToLocal.
     */
    public UpdateShipTypeBean getShipTypes() {
        if (shipTypes == null) {
            initShipTypeToLocal();
        }
        return shipTypes;
    }

    public UpdateCourseTypeBean getCourseTypes() {
        if (courseTypes == null) {
            initCourseTypeToLocal();
        }
        return courseTypes;
    }

    /**
     * These setters replace a list but not its index map, so run makeMap (or makeMapForCity for
     * areas) afterwards to make the lookups match the new order.
     */
    public void setTonnages(UpdateTonnageBean tonnages) {
        this.tonnages = tonnages;
    }

    public void setShipRoutes(UpdateShipRouteBean shipRoutes) {
        this.shipRoutes = shipRoutes;
    }

    public void setPositions(UpdatePositionBean positions) {
        this.positions = positions;
    }

    public void setAreas(UpdateAreaBean areas) {
        this.areas = areas;
    }

    public void setShipTypes(UpdateShipTypeBean shipTypes) {
        this.shipTypes = shipTypes;
    }

    public void setCourseTypes(UpdateCourseTypeBean courseTypes) {
        this.courseTypes = courseTypes;
    }

    /**
     * Cached comma-separated description of the device and app, built by getPlatformInfo.
     */
    private StringBuilder platformInfo;

    //软件的文件存放目录
    private String path;

    /**
     * Chooses the storage root once: SaveDirectory under external storage when DeviceUtils reports
     * an SD card, otherwise the app files directory followed only by a slash, without
     * SaveDirectory.
     */
    public String getPath() {
        if (path == null) {
            synchronized (AppConfig.class) {
                if (path == null) {
                    if (DeviceUtils.existSDCard()) {
                        path = Environment.getExternalStorageDirectory().getPath() + SaveDirectory;
                    } else {
                        path = TApplication.getContext().getFilesDir().getPath() + "/";
                    }
                }
            }
        }
        return path;
    }

    //软件的数据文件存放目录
    private String dataPath;

    /**
     * Unlike getPath, the internal-storage fallback still appends SaveDirectory and DataDirectory,
     * giving the files directory plus /hangyunejia/.doc/.
     */
    public String getDataPath() {
        if (dataPath == null) {
            synchronized (AppConfig.class) {
                if (dataPath == null) {
                    if (DeviceUtils.existSDCard()) {
                        dataPath = Environment.getExternalStorageDirectory().getPath() + SaveDirectory + DataDirectory;
                    } else {
                        dataPath = TApplication.getContext().getFilesDir().getPath() + SaveDirectory + DataDirectory;
                    }
                }
            }
        }
        return dataPath;
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Any exception while building or checking the file, such as the NullPointerException from
        // a null path, is reported as false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 删除文件
     */
    public boolean deleteFile(String fileName) {
        // Returns false for directories and missing paths without trying to delete; otherwise
        // returns the result of File.delete.
        File file = new File(fileName);
        if (!file.isFile() || !file.exists()) {
            return false;
        }
        return file.delete();
    }

    /**
     * Builds seven comma-separated fields once: the channel name, the literal android, the OS
     * release, the English app name, the app version, brand and model run together without a
     * separator, and 1 or 0 from the root check. A device with brand X and model Y contributes XY
     * as its sixth field. The cache is rebuilt only while it is null or empty.
     */
    public String getPlatformInfo() {
        if (platformInfo == null || StringUtils.isEmpty(platformInfo.toString())) {
            platformInfo = new StringBuilder();
            platformInfo.append(ConfigModel.newInstance().getChannelName())
                    .append(",").append("android,")
                    .append(Build.VERSION.RELEASE).append(",")
                    .append(ResourceUtils.ParseString(R.string.app_name_en)).append(",")
                    .append(getAppVersion()).append(",")
                    .append(Build.BRAND).append(Build.MODEL).append(",")
                    .append((RootUtil.isRoot() ? 1 : 0));
        }
        return platformInfo.toString();
    }

    /**
     * Read from the manifest version name on first use and cached afterwards.
     */
    public String getAppVersion() {
        if (appVersion == null) {
            synchronized (AppConfig.class) {
                if (appVersion == null) {
                    appVersion = ManifestUtils.getVersionName(TApplication.getContext());
                }
            }
        }
        return appVersion;
    }

    /**
     * Defaults to 全国 (the whole country) when no city is saved; the first value read is cached in
     * the field.
     */
    public String getCity() {
        if (city == null) {
            city = SharedPreferenceUtils.readString(KEY_CITY_POS, "全国");
        }
        return city;
    }

    /**
     * Takes a city code but saves and caches the city's short name sn, not the code. The code must
     * be present in cityMap.
     */
    public void setCity(String code) {
        int[] values = cityMap.get(code);
        String city = areas.areas.get(values[0]).citys.get(values[1]).sn;
        this.city = city;
        SharedPreferenceUtils.saveString(KEY_CITY_POS, city);
    }


    /**
     * True only when an objective exists and reports content; hasJobObjective also requires it to
     * be published.
     */
    public boolean hasJobIntention() {
        return personalObjective != null && personalObjective.hasContent();
    }

    public boolean hasJobObjective() {
        return hasJobIntention() && personalObjective.hasPublish();
    }

    /**
     * Copies the listed fields into the held object, creating it if needed, so existing references
     * to personalObjective see the new values; fields not listed keep their old values. po must be
     * non-null.
     */
    public void setJobObjective(PersonalObjectiveBean po) {
        if (personalObjective == null) {
            personalObjective = new PersonalObjectiveBean();
        }
        personalObjective.publishTime = po.publishTime;
        personalObjective.position = po.position;
        personalObjective.shipType = po.shipType;
        personalObjective.shipTonnage = po.shipTonnage;
        personalObjective.shipRoute = po.shipRoute;
        personalObjective.expectedSalary = po.expectedSalary;
        personalObjective.city = po.city;
        personalObjective.cardType = po.cardType;
    }

    /**
     * A person passes only when a base profile exists and reports itself complete.
     */
    public boolean personalCanLogin() {
        return personalBaseInfo != null && personalBaseInfo.personalIsComplete();
    }

    /**
     * A company needs a complete base profile and also a qualification whose license is set.
     */
    public boolean corpCanLogin() {
        return companyBaseInfo != null && companyBaseInfo.companyInfoIsComplete() &&
                qualification != null && qualification.getLicense() != null;
    }

    /**
     * Copies only the three photo fields bg, sm and sz, leaving the rest of the company profile
     * untouched.
     */
    public void setCompanyPhotoInfo(UserPhotoBean photoBean) {
        if (companyBaseInfo == null) {
            companyBaseInfo = new CompanyBaseInfoEntity();
        }
        companyBaseInfo.bg = photoBean.bg;
        companyBaseInfo.sm = photoBean.sm;
        companyBaseInfo.sz = photoBean.sz;
    }

    /**
     * Copies the text fields only, so photo fields set through setCompanyPhotoInfo are kept.
     */
    public void setCompanyBaseInfo(CompanyBaseInfoEntity entity) {
        if (companyBaseInfo == null) {
            companyBaseInfo = new CompanyBaseInfoEntity();
        }
        companyBaseInfo.name = entity.name;
        companyBaseInfo.shortName = entity.shortName;
        companyBaseInfo.address = entity.address;
        companyBaseInfo.contactPerson = entity.contactPerson;
        companyBaseInfo.contactTel = entity.contactTel;
        companyBaseInfo.city = entity.city;
        companyBaseInfo.introduce = entity.introduce;
    }

    /**
     * Copies the profile's text and choice fields; photo fields set through setPersonalPhotoInfo
     * are kept.
     */
    public void setPersonalBaseInfo(PersonalBaseInfoEntity baseInfo) {
        if (personalBaseInfo == null) {
            personalBaseInfo = new PersonalBaseInfoEntity();
        }
        personalBaseInfo.name = baseInfo.name;
        personalBaseInfo.gender = baseInfo.gender;
        personalBaseInfo.birthdate = baseInfo.birthdate;
        personalBaseInfo.introduce = baseInfo.introduce;
        personalBaseInfo.position = baseInfo.position;
        personalBaseInfo.cardType = baseInfo.cardType;
        personalBaseInfo.workYear = baseInfo.workYear;
        personalBaseInfo.city = baseInfo.city;
        personalBaseInfo.graduatedFrom = baseInfo.graduatedFrom;
        personalBaseInfo.degree = baseInfo.degree;
    }

    /**
     * Copies only bg, sm and sz into the personal profile, creating it if needed.
     */
    public void setPersonalPhotoInfo(UserPhotoBean photoBean) {
        if (personalBaseInfo == null) {
            personalBaseInfo = new PersonalBaseInfoEntity();
        }
        personalBaseInfo.bg = photoBean.bg;
        personalBaseInfo.sm = photoBean.sm;
        personalBaseInfo.sz = photoBean.sz;
    }

    /**
     * Passes null as the head item to CollectionUtils.newListAddHead; the positions list must
     * already be loaded.
     */
    public List<UpdatePositionBean.Position> getPositionTypePop() {
        return CollectionUtils.newListAddHead(positions.positions, null, null);

    }

    public List<UpdateAreaBean.AreaBean> getAreaPop() {
        return CollectionUtils.newListAddHead(areas.areas, null, null);
    }

    /**
     * Passes as the head item a route named 不限 (no limit) with code 0.
     */
    public List<UpdateShipRouteBean.ShipRoute> getShipRoutePop() {
        return CollectionUtils.newListAddHead(shipRoutes.shipRoutes,
                new UpdateShipRouteBean.ShipRoute("不限", "0"), null);
    }

    public List<UpdateShipTypeBean.ShipType> getShipTypePop() {
        return CollectionUtils.newListAddHead(shipTypes.shipTypes,
                new UpdateShipTypeBean.ShipType("不限", "0"), null);
    }

    /**
     * These string lists use 不限 (no limit) as their head item.
     */
    public List<String> getSalaryPop() {
        return CollectionUtils.newListAddHead(salarys.getNames(), "不限", null);
    }

    public List<String> getCourseTypePop() {
        return CollectionUtils.newListAddHead(courseTypes.getCourseTypeNs(), "不限", null);
    }

    public List<String> getCardLevelPop() {
        return CollectionUtils.newListAddHead(cardLevels.getNames(), "不限", null);
    }

    public List<String> getWorkYearPop() {
        return CollectionUtils.newListAddHead(workAges.getNames(), "不限", null);
    }

    /**
     * Re-reads the stored guide whenever the held one is empty; fileVersion must already exist.
     */
    public String getGuideForCertificates() {
        if (StringUtils.isEmpty(fileVersion.guideForCertificates)) {
            fileVersion.guideForCertificates = SharedPreferenceUtils.readString(GUIDE_FOR_CERTIFICATES, "");
        }
        return fileVersion.guideForCertificates;
    }

    public String getGuideForTraining() {
        if (StringUtils.isEmpty(fileVersion.guideForTraining)) {
            fileVersion.guideForTraining = SharedPreferenceUtils.readString(GUIDE_FOR_TRAINING, "");
        }
        return fileVersion.guideForTraining;
    }

    /**
     * Each index is saved only when it has changed, which avoids needless preference writes.
     */
    public void setPopupJobPosition(int jobTypePosition, int jobPosition) {
        if (popupJobTypePosition != jobTypePosition) {
            this.popupJobTypePosition = jobTypePosition;
            SharedPreferenceUtils.saveInt(KEY_JOB_TYPE_POS, jobTypePosition);
        }
        if (popupJobPosition != jobPosition) {
            this.popupJobPosition = jobPosition;
            SharedPreferenceUtils.saveInt(KEY_JOB_POS, jobPosition);
        }

    }

    public void setPopupRoutePosition(int routePosition) {
        if (popupRoutePosition != routePosition) {
            this.popupRoutePosition = routePosition;
            SharedPreferenceUtils.saveInt(KEY_ROUTE_POS, routePosition);
        }
    }

    public void setPopupShipTypePosition(int typePosition) {
        if (popupShipTypePosition != typePosition) {
            this.popupShipTypePosition = typePosition;
            SharedPreferenceUtils.saveInt(KEY_SHIPTYPE_POS, typePosition);
        }
    }

    public void setPopupSalaryPosition(int salaryPosition) {
        if (popupSalaryPosition != salaryPosition) {
            this.popupSalaryPosition = salaryPosition;
            SharedPreferenceUtils.saveInt(KEY_SALARY_POS, salaryPosition);
        }
    }

    public void setPopupCardLevelPosition(int cardLevelPosition) {
        if (popupCardLevelPosition != cardLevelPosition) {
            this.popupCardLevelPosition = cardLevelPosition;
            SharedPreferenceUtils.saveInt(KEY_CARD_LEVEL_POS, cardLevelPosition);
        }
    }

    /**
     * Area and city indexes are stored under separate keys; the city index goes under
     * KEY_POP_CITY_POS, not KEY_CITY_POS, which holds the city name.
     */
    public void setPopupAreaPosition(int areaPosition, int cityPosition) {
        if (popupAreaPosition != areaPosition) {
            popupAreaPosition = areaPosition;
            SharedPreferenceUtils.saveInt(KEY_AREA_POS, areaPosition);
        }
        if (popupCityPosition != cityPosition) {
            popupCityPosition = cityPosition;
            SharedPreferenceUtils.saveInt(KEY_POP_CITY_POS, cityPosition);
        }
    }

    public void setPopupWorkYearPosition(int workYearPosition) {
        if (popupWorkYearPosition != workYearPosition) {
            popupWorkYearPosition = workYearPosition;
            SharedPreferenceUtils.saveInt(WORK_YEAR_POS, workYearPosition);
        }
    }

    /**
     * Removes hot jobs whose jid equals jobid, calling equals on each stored jid; hotJobs must be
     * non-null.
     */
    public void removeHotJob(String jobid) {
        for (int i = 0; i < hotJobs.size(); i++) {
            if (hotJobs.get(i).jid.equals(jobid)) {
                hotJobs.remove(i);
            }
        }
    }
}
