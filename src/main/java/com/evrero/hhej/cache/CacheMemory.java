/*
 * Holds one process-wide set of lookup tables that map option codes to display names for selectors
 * such as areas, jobs, ship data, certificates, salary and education. Some tables are built from
 * objects stored in ACache under fixed keys. Others are filled from constants written in this
 * class. Each *CacheInfo field starts null and is built the first time its getter runs; the public
 * init methods build groups of them ahead of time. A further set of maps and lists is re-read from
 * ACache on every getter call. The class also stores a few display flags, a page picture
 * JSONObject and a start time.
 */
package com.evrero.hhej.cache;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.selector.AreaCacheInfo;
import com.evrero.hhej.cache.selector.CertificateLevelCacheInfo;
import com.evrero.hhej.cache.selector.CertificateStatusCacheInfo;
import com.evrero.hhej.cache.selector.CertificateTypeCacheInfo;
import com.evrero.hhej.cache.selector.EducationCacheInfo;
import com.evrero.hhej.cache.selector.GenderCacheInfo;
import com.evrero.hhej.cache.selector.JobCacheInfo;
import com.evrero.hhej.cache.selector.JobStatusCacheInfo;
import com.evrero.hhej.cache.selector.LandJobCacheInfo;
import com.evrero.hhej.cache.selector.SalaryCacheInfo;
import com.evrero.hhej.cache.selector.ShipAgeCacheInfo;
import com.evrero.hhej.cache.selector.ShipRouteCacheInfo;
import com.evrero.hhej.cache.selector.ShipTonnageCacheInfo;
import com.evrero.hhej.cache.selector.ShipTypeCacheInfo;
import com.evrero.hhej.cache.selector.TrainCacheInfo;
import com.evrero.hhej.cache.selector.WorkExperienceCacheInfo;
import com.evrero.hhej.model.basicdata.AreadataModel;
import com.evrero.hhej.model.basicdata.BaseDataChildModel;
import com.evrero.hhej.model.basicdata.BaseDataModel;
import com.evrero.hhej.model.basicdata.CityModel;
import com.evrero.hhej.model.basicdata.JobDataModel;
import com.evrero.hhej.model.basicdata.JobModel;
import com.evrero.hhej.model.basicdata.JobTypeModel;
import com.evrero.hhej.model.basicdata.ProvinceModel;
import com.evrero.hhej.model.basicdata.ProvinceSelectedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CacheMemory {
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference to a CacheMemory whose fields are not yet fully written.
     */
    private static volatile CacheMemory instance;
    /**
     * Every *CacheInfo field below is null until its init method runs, either through a public
     * init group or through its getter's null check. After that the field stays set until a setter
     * replaces it.
     */
    private AreaCacheInfo areaCacheInfo;
    private JobCacheInfo jobCacheInfo;
    private LandJobCacheInfo landjobCacheInfo;
    private ShipRouteCacheInfo shipRouteCacheInfo;
    private ShipTonnageCacheInfo shipTonnageCacheInfo;
    private ShipTypeCacheInfo shipTypeCacheInfo;
    private CertificateLevelCacheInfo certificateLevelCacheInfo;
    private EducationCacheInfo educationCacheInfo;
    private SalaryCacheInfo salaryCacheInfo;
    private ShipAgeCacheInfo shipAgeCacheInfo;
    private WorkExperienceCacheInfo workExperienceCacheInfo;
    private GenderCacheInfo genderCacheInfo;
    private CertificateTypeCacheInfo certificateTypeCacheInfo;
    private CertificateStatusCacheInfo certificateStatusCacheInfo;
    private JobStatusCacheInfo jobStatusCacheInfo;
    private TrainCacheInfo trainCacheInfo;
    /**
     * Only stored and returned here, through its setter and getter; nothing in this class fills
     * it.
     */
    private JSONObject pagePictureData;
    /**
     * The four flags only change through their setters. Update starts false; the three display
     * flags start true.
     */
    private boolean isAppUpdate = false;//版本更新
    private boolean isShowFloatCs = true;//浮动客服
    private boolean isShowRecommendTrain = true;//首页推荐培训公司
    private boolean isShowRecommendJob = true;//首页推荐职位
    /**
     * LinkedHashMaps, so iteration follows the order in which keys were first put. Their getters
     * put entries into the same instance on every call and never clear it. A key seen again keeps
     * its first position and takes the newer value, and keys from earlier reads stay in the map.
     */
    private Map<String, String> mCertShipRoute = new LinkedHashMap<>();
    private Map<String, String> mCertLevel = new LinkedHashMap<>();
    private Map<String, String> mCertPosition = new LinkedHashMap<>();
    private Map<String, String> mCurrencyTypeData = new LinkedHashMap<>();
    private Map<String, String> mSalaryTypeData = new LinkedHashMap<>();
    private Map<String, String> mFindBoatData = new LinkedHashMap<>();
    private Map<String, String> mCvStatusData = new LinkedHashMap<>();
    /**
     * Unlike the maps above, each of these lists is cleared and refilled by its getter whenever
     * ACache returns the array. When the array is absent, the list from the previous call is
     * returned unchanged.
     */
    private List<BaseDataChildModel> mHeight = new ArrayList<>();
    private List<BaseDataChildModel> mWeight = new ArrayList<>();
    private List<BaseDataChildModel> mEnglishLevel = new ArrayList<>();
    private List<BaseDataChildModel> mShoeSize = new ArrayList<>();
    private List<BaseDataChildModel> mBloodType = new ArrayList<>();
    /**
     * Kept only through getStartTime and setStartTime; it is 0 until set.
     */
    private long startTime = 0;


    /**
     * Private so that instances come only from getInstance.
     */
    private CacheMemory() {

    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each creating their own instance.
     */
    public static CacheMemory getInstance() {
        if (instance == null) {
            synchronized (CacheMemory.class) {
                if (instance == null) {
                    instance = new CacheMemory();
                }
            }
        }
        return instance;
    }

    /**
     * Builds only the tables whose entries are written as constants in this class. None of these
     * touch ACache or ActivityManager, so this group can run before any activity is registered.
     */
    public void initAgree() {
        initCertificateLevelCacheInfo();
        initEducationCacheInfo();
        initSalaryCacheInfo();
        initShipAgeCacheInfo();
        initWorkExperienceCacheInfo();
        initGenderCacheInfo();
        initJobStatusCacheInfo();
    }

    /**
     * Builds the sea job table from the "jobdata" cache entry. This needs an activity in
     * ActivityManager, because initJobCacheInfo takes its Context from there.
     */
    public void initJobData() {
        initJobCacheInfo();
    }

    public void initlandjobCacheInfo() {
        initLandJobCacheInfo();
    }

    /**
     * Builds the six tables backed by ACache entries: route, training, tonnage, ship type,
     * certificate type and certificate status. Each reads through the most recent activity in
     * ActivityManager, so one must be registered first.
     */
    public void initBaseData() {
        initShipRouteCacheInfo();
        initTrainCacheInfo();
        initShipTonnageCacheInfo();
        initShipShipTypeCacheInfo();
        initCertificateTypeCacheInfo();
        initCertificateStatusCacheInfo();
    }

    /**
     * Flattens the cached province/city tree into two code-keyed maps: short names and full names.
     */
    public void initArea() {
        // A fresh info object is assigned before the cache is checked. If the "areadata" entry is
        // missing, the field still holds an info object with no model or maps. getAreaCacheInfo
        // then returns it without retrying, because the field is no longer null.
        areaCacheInfo = new AreaCacheInfo();
        // The Context is the last element of ActivityManager's activity collection, cast to
        // Context. It is only used to open ACache.
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        AreadataModel areadataModel = (AreadataModel) ACache.get(activity).getAsObject("areadata");
        if (null == areadataModel) {
            return;
        }
        areaCacheInfo.setAreadataModel(areadataModel);

        // Provinces and cities share one flat key space in both maps. A city whose code equals a
        // province code, or another city's code, overwrites the earlier name.
        Map<String, String> code2name = new HashMap<>();
        Map<String, String> code2LongName = new HashMap<>();
        List<ProvinceSelectedModel> provinceModelList = areadataModel.getList();
        // For example, one province with two cities yields three entries in each map: the province
        // code and both city codes, each mapped to its short name or its full name.
        for (int i = 0; i < provinceModelList.size(); i++) {
            ProvinceModel provinceModel = provinceModelList.get(i);
            code2name.put(provinceModel.getCode(), provinceModel.getShort_name());
            code2LongName.put(provinceModel.getCode(), provinceModel.getName());
            List<CityModel> cityModelList = provinceModel.getList();
            for (int j = 0; j < cityModelList.size(); j++) {
                CityModel cityModel = cityModelList.get(j);
                code2name.put(cityModel.getCode(), cityModel.getShort_name());
                code2LongName.put(cityModel.getCode(), cityModel.getName());
            }
        }
        areaCacheInfo.setCode2name(code2name);
        areaCacheInfo.setCode2LongName(code2LongName);
    }

    /**
     * Builds job-name lookups from the cached "jobdata" tree. The job type level only supplies the
     * nested lists; its own code and name are not stored. On a missing entry it returns early, as
     * initArea does, leaving an info object with no maps.
     */
    private void initJobCacheInfo() {
        jobCacheInfo = new JobCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        JobDataModel jobDataModel = (JobDataModel) ACache.get(activity).getAsObject("jobdata");
        if (null == jobDataModel) {
            return;
        }
        jobCacheInfo.setJobDataModel(jobDataModel);

        Map<String, String> code2name = new HashMap<>();
        Map<String, String> code2IsSea = new HashMap<>();
        List<JobTypeModel> jobTypeModelList = jobDataModel.getList();
        for (int i = 0; i < jobTypeModelList.size(); i++) {
            JobTypeModel jobTypeModel = jobTypeModelList.get(i);
            List<JobModel> jobModelList = jobTypeModel.getList();
            for (int j = 0; j < jobModelList.size(); j++) {
                JobModel jobModel = jobModelList.get(j);
                // Entries are keyed by job_ename, not by any numeric id. If two job types list the
                // same job_ename, the job read last sets both the name and the sea flag.
                code2name.put(jobModel.getJob_ename(), jobModel.getJob_name());
                code2IsSea.put(jobModel.getJob_ename(), jobModel.getIs_sea());
            }
        }
        jobCacheInfo.setCode2name(code2name);
        jobCacheInfo.setCode2IsSea(code2IsSea);
    }

    /**
     * Same walk as initJobCacheInfo, but over the "joblanddata" entry. It fills the separate
     * landjobCacheInfo field, so sea and land tables never share maps.
     */
    private void initLandJobCacheInfo() {
        landjobCacheInfo = new LandJobCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        JobDataModel jobDataModel = (JobDataModel) ACache.get(activity).getAsObject("joblanddata");
        if (null == jobDataModel) {
            return;
        }
        landjobCacheInfo.setJobDataModel(jobDataModel);

        Map<String, String> landcode2name = new HashMap<>();
        Map<String, String> landcode2IsSea = new HashMap<>();
        List<JobTypeModel> jobTypeModelList = jobDataModel.getList();
        for (int i = 0; i < jobTypeModelList.size(); i++) {
            JobTypeModel jobTypeModel = jobTypeModelList.get(i);
            List<JobModel> jobModelList = jobTypeModel.getList();
            for (int j = 0; j < jobModelList.size(); j++) {
                JobModel jobModel = jobModelList.get(j);
                landcode2name.put(jobModel.getJob_ename(), jobModel.getJob_name());
                landcode2IsSea.put(jobModel.getJob_ename(), jobModel.getIs_sea());
            }
        }
        landjobCacheInfo.setCode2name(landcode2name);
        landjobCacheInfo.setCode2IsSea(landcode2IsSea);
    }

    /**
     * Maps each child's id to its select_name. A HashMap is used, so iterating code2name does not
     * follow the cached list's order; the ordered list is still reachable through the stored data
     * model.
     */
    private void initShipRouteCacheInfo() {
        shipRouteCacheInfo = new ShipRouteCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        BaseDataModel dataModel = (BaseDataModel) ACache.get(activity).getAsObject("route");
        if (null == dataModel) {
            return;
        }
        shipRouteCacheInfo.setDataModel(dataModel);

        Map<String, String> code2name = new HashMap<>();
        List<BaseDataChildModel> list = dataModel.getList();
        for (int i = 0; i < list.size(); i++) {
            BaseDataChildModel childModel = list.get(i);
            code2name.put(childModel.getId(), childModel.getSelect_name());
        }
        shipRouteCacheInfo.setCode2name(code2name);
    }

    /**
     * Same id-to-select_name build as the route table, over the "training" entry.
     */
    private void initTrainCacheInfo() {
        trainCacheInfo = new TrainCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        BaseDataModel baseDataModel = (BaseDataModel) ACache.get(activity).getAsObject("training");
        if (null == baseDataModel) {
            return;
        }
        trainCacheInfo.setDataModel(baseDataModel);
        Map<String, String> code2name = new HashMap<>();
        List<BaseDataChildModel> list = baseDataModel.getList();
        for (int i = 0; i < list.size(); i++) {
            BaseDataChildModel childModel = list.get(i);
            code2name.put(childModel.getId(), childModel.getSelect_name());
        }
        trainCacheInfo.setCode2name(code2name);
    }

    /**
     * Same build over the "tonnage" entry, also into an unordered HashMap.
     */
    private void initShipTonnageCacheInfo() {
        shipTonnageCacheInfo = new ShipTonnageCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        BaseDataModel dataModel = (BaseDataModel) ACache.get(activity).getAsObject("tonnage");
        if (null == dataModel) {
            return;
        }
        shipTonnageCacheInfo.setDataModel(dataModel);

        Map<String, String> code2name = new HashMap<>();
        List<BaseDataChildModel> list = dataModel.getList();
        for (int i = 0; i < list.size(); i++) {
            BaseDataChildModel childModel = list.get(i);
            code2name.put(childModel.getId(), childModel.getSelect_name());
        }
        shipTonnageCacheInfo.setCode2name(code2name);
    }

    /**
     * Same build over the "ship_type" entry.
     */
    private void initShipShipTypeCacheInfo() {
        shipTypeCacheInfo = new ShipTypeCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        BaseDataModel dataModel = (BaseDataModel) ACache.get(activity).getAsObject("ship_type");
        if (null == dataModel) {
            return;
        }
        shipTypeCacheInfo.setDataModel(dataModel);

        Map<String, String> code2name = new HashMap<>();
        List<BaseDataChildModel> list = dataModel.getList();
        for (int i = 0; i < list.size(); i++) {
            BaseDataChildModel childModel = list.get(i);
            code2name.put(childModel.getId(), childModel.getSelect_name());
        }
        shipTypeCacheInfo.setCode2name(code2name);
    }

    /**
     * Same build over "cert_type", but into a LinkedHashMap. Iterating code2name therefore gives
     * certificate types in the cached list's order.
     */
    private void initCertificateTypeCacheInfo() {
        certificateTypeCacheInfo = new CertificateTypeCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        BaseDataModel dataModel = (BaseDataModel) ACache.get(activity).getAsObject("cert_type");
        if (null == dataModel) {
            return;
        }
        certificateTypeCacheInfo.setDataModel(dataModel);

        Map<String, String> code2name = new LinkedHashMap<>();
        List<BaseDataChildModel> list = dataModel.getList();
        for (int i = 0; i < list.size(); i++) {
            BaseDataChildModel childModel = list.get(i);
            code2name.put(childModel.getId(), childModel.getSelect_name());
        }
        certificateTypeCacheInfo.setCode2name(code2name);
    }

    /**
     * Same ordered build over "cert_status".
     */
    private void initCertificateStatusCacheInfo() {
        certificateStatusCacheInfo = new CertificateStatusCacheInfo();
        Context activity = (Context) ActivityManager.getInstance().getActivities().getLast();
        BaseDataModel dataModel = (BaseDataModel) ACache.get(activity).getAsObject("cert_status");
        if (null == dataModel) {
            return;
        }
        certificateStatusCacheInfo.setDataModel(dataModel);

        Map<String, String> code2name = new LinkedHashMap<>();
        List<BaseDataChildModel> list = dataModel.getList();
        for (int i = 0; i < list.size(); i++) {
            BaseDataChildModel childModel = list.get(i);
            code2name.put(childModel.getId(), childModel.getSelect_name());
        }
        certificateStatusCacheInfo.setCode2name(code2name);
    }

    /**
     * Fixed certificate level codes. Insertion order is the display order, and the "0" entry is
     * put last so it comes last in the list made from the map.
     */
    private void initCertificateLevelCacheInfo() {
        certificateLevelCacheInfo = new CertificateLevelCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("A", "甲类");
        code2name.put("B1", "乙一");
        code2name.put("B2", "乙二");
        code2name.put("C1", "丙一");
        code2name.put("C2", "丙二");
        code2name.put("D", "丁类");
        code2name.put("E1", "长一");
        code2name.put("E2", "长二");
        code2name.put("0", "不限");
        certificateLevelCacheInfo.setCode2name(code2name);
        // toList walks this LinkedHashMap in insertion order. The list therefore holds nine
        // models, running from ("A", ...) through ("E2", ...) to ("0", ...).
        certificateLevelCacheInfo.setList(toList(code2name));
        certificateLevelCacheInfo.setList(toList(code2name));
    }

    /**
     * Education codes run from "4" to "9", followed by "0". There are no codes 1 to 3 here, so a
     * code outside this set finds no name in code2name.
     */
    private void initEducationCacheInfo() {
        educationCacheInfo = new EducationCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("4", "中专及以下");
        code2name.put("5", "大专");
        code2name.put("6", "本科");
        code2name.put("7", "硕士");
        code2name.put("8", "MBA");
        code2name.put("9", "博士");
        code2name.put("0", "不限");
        educationCacheInfo.setCode2name(code2name);
        educationCacheInfo.setList(toList(code2name));
    }

    /**
     * Twenty-two entries: codes "1" through "21" in ascending ranges, then "0". The keys are
     * strings, so ordering comes only from insertion. For example, toList yields ("1", ...) first,
     * ("21", ...) twenty-first and ("0", ...) last.
     */
    private void initSalaryCacheInfo() {
        salaryCacheInfo = new SalaryCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("1", "2千以下");
        code2name.put("2", "2~3千");
        code2name.put("3", "3~4千");
        code2name.put("4", "4~5千");
        code2name.put("5", "5~6千");
        code2name.put("6", "6~7千");
        code2name.put("7", "7~8千");
        code2name.put("8", "8~9千");
        code2name.put("9", "9千~1万");
        code2name.put("10", "1~1.2万");
        code2name.put("11", "1.2~1.4万");
        code2name.put("12", "1.4~1.6万");
        code2name.put("13", "1.6~1.8万");
        code2name.put("14", "1.8~2万");
        code2name.put("15", "2~2.5万");
        code2name.put("16", "2.5~3万");
        code2name.put("17", "3~3.5万");
        code2name.put("18", "3.5~4万");
        code2name.put("19", "4~4.5万");
        code2name.put("20", "4.5~5万");
        code2name.put("21", "5万以上");
        code2name.put("0", "不限");
        salaryCacheInfo.setCode2name(code2name);
        salaryCacheInfo.setList(toList(code2name));
    }

    /**
     * Ship age codes "1" through "8" in ascending ranges, then "0", each mirrored into the list by
     * toList.
     */
    private void initShipAgeCacheInfo() {
        shipAgeCacheInfo = new ShipAgeCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("1", "2年以下");
        code2name.put("2", "2~3年");
        code2name.put("3", "3~5年");
        code2name.put("4", "5~8年");
        code2name.put("5", "8~12年");
        code2name.put("6", "12~18年");
        code2name.put("7", "18~25年");
        code2name.put("8", "25年以上");
        code2name.put("0", "不限");
        shipAgeCacheInfo.setCode2name(code2name);
        shipAgeCacheInfo.setList(toList(code2name));
    }

    /**
     * Work experience codes "1" through "8", then "0", built the same way as the ship age table.
     */
    private void initWorkExperienceCacheInfo() {
        workExperienceCacheInfo = new WorkExperienceCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("1", "1年以下");
        code2name.put("2", "1年");
        code2name.put("3", "2年");
        code2name.put("4", "3年");
        code2name.put("5", "4年");
        code2name.put("6", "5年");
        code2name.put("7", "6~10年");
        code2name.put("8", "10年以上");
        code2name.put("0", "不限");
        workExperienceCacheInfo.setCode2name(code2name);
        workExperienceCacheInfo.setList(toList(code2name));
    }

    /**
     * Only the map is set here; unlike the tables above, no list is built with toList.
     */
    private void initGenderCacheInfo() {
        genderCacheInfo = new GenderCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("1", "男");
        code2name.put("2", "女");
        code2name.put("0", "未知");
        genderCacheInfo.setCode2name(code2name);
    }

    /**
     * Three fixed statuses with no "0" entry and no list; only code2name is set.
     */
    private void initJobStatusCacheInfo() {
        jobStatusCacheInfo = new JobStatusCacheInfo();
        Map<String, String> code2name = new LinkedHashMap<>();
        code2name.put("1", "求职中");
        code2name.put("2", "在岗，暂不需求职");
        code2name.put("3", "休假中，暂不需求职");
        jobStatusCacheInfo.setCode2name(code2name);
    }

    /**
     * Turns each map entry into a BaseDataChildModel, passing the key as the first argument and
     * the value as the second. Order follows the map's own iteration order, which is insertion
     * order for the LinkedHashMaps built in this class. An empty map gives an empty list.
     */
    public List<BaseDataChildModel> toList(Map<String, String> data) {
        List<BaseDataChildModel> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            BaseDataChildModel model = new BaseDataChildModel(entry.getKey(), entry.getValue());
            list.add(model);
        }
        return list;
    }

    /**
     * Builds the area table only while the field is null. If a previous build found no cache
     * entry, the empty info object is returned again rather than rebuilt.
     */
    public AreaCacheInfo getAreaCacheInfo() {
        if (null == areaCacheInfo) {
            initArea();
        }
        return areaCacheInfo;
    }

    /**
     * Replaces the cached table. Passing null makes the next getAreaCacheInfo call rebuild it from
     * ACache.
     */
    public void setAreaCacheInfo(AreaCacheInfo areaCacheInfo) {
        this.areaCacheInfo = areaCacheInfo;
    }

    /**
     * Builds lazily with the same rules as getAreaCacheInfo; a setter that stores null forces a
     * rebuild here as well.
     */
    public JobCacheInfo getJobCacheInfo() {
        if (null == jobCacheInfo) {
            initJobCacheInfo();
        }
        return jobCacheInfo;
    }

    public void setJobCacheInfo(JobCacheInfo jobCacheInfo) {
        this.jobCacheInfo = jobCacheInfo;
    }

    /**
     * Lazy build of the land job table from "joblanddata", separate from the sea job table.
     */
    public LandJobCacheInfo getLandjobCacheInfo() {
        if (null == landjobCacheInfo) {
            initLandJobCacheInfo();
        }
        return landjobCacheInfo;
    }

    public void setLandjobCacheInfo(LandJobCacheInfo landjobCacheInfo) {
        this.landjobCacheInfo = landjobCacheInfo;
    }

    public ShipRouteCacheInfo getShipRouteCacheInfo() {
        if (null == shipRouteCacheInfo) {
            initShipRouteCacheInfo();
        }
        return shipRouteCacheInfo;
    }

    public void setShipRouteCacheInfo(ShipRouteCacheInfo shipRouteCacheInfo) {
        this.shipRouteCacheInfo = shipRouteCacheInfo;
    }

    public ShipTonnageCacheInfo getShipTonnageCacheInfo() {
        if (null == shipTonnageCacheInfo) {
            initShipTonnageCacheInfo();
        }
        return shipTonnageCacheInfo;
    }

    public void setShipTonnageCacheInfo(ShipTonnageCacheInfo shipTonnageCacheInfo) {
        this.shipTonnageCacheInfo = shipTonnageCacheInfo;
    }

    public ShipTypeCacheInfo getShipTypeCacheInfo() {
        if (null == shipTypeCacheInfo) {
            initShipShipTypeCacheInfo();
        }
        return shipTypeCacheInfo;
    }

    public void setShipTypeCacheInfo(ShipTypeCacheInfo shipTypeCacheInfo) {
        this.shipTypeCacheInfo = shipTypeCacheInfo;
    }

    /**
     * The constant-backed getters, from here down to getJobStatusCacheInfo, rebuild from the
     * literals in this class whenever the field is null. They never depend on ACache.
     */
    public CertificateLevelCacheInfo getCertificateLevelCacheInfo() {
        if (null == certificateLevelCacheInfo) {
            initCertificateLevelCacheInfo();
        }
        return certificateLevelCacheInfo;
    }

    public void setCertificateLevelCacheInfo(CertificateLevelCacheInfo certificateLevelCacheInfo) {
        this.certificateLevelCacheInfo = certificateLevelCacheInfo;
    }

    public EducationCacheInfo getEducationCacheInfo() {
        if (null == educationCacheInfo) {
            initEducationCacheInfo();
        }
        return educationCacheInfo;
    }

    public void setEducationCacheInfo(EducationCacheInfo educationCacheInfo) {
        this.educationCacheInfo = educationCacheInfo;
    }

    public SalaryCacheInfo getSalaryCacheInfo() {
        if (null == salaryCacheInfo) {
            initSalaryCacheInfo();
        }
        return salaryCacheInfo;
    }

    public void setSalaryCacheInfo(SalaryCacheInfo salaryCacheInfo) {
        this.salaryCacheInfo = salaryCacheInfo;
    }

    public ShipAgeCacheInfo getShipAgeCacheInfo() {
        if (null == shipAgeCacheInfo) {
            initShipAgeCacheInfo();
        }
        return shipAgeCacheInfo;
    }

    public void setShipAgeCacheInfo(ShipAgeCacheInfo shipAgeCacheInfo) {
        this.shipAgeCacheInfo = shipAgeCacheInfo;
    }

    public WorkExperienceCacheInfo getWorkExperienceCacheInfo() {
        if (null == workExperienceCacheInfo) {
            initWorkExperienceCacheInfo();
        }
        return workExperienceCacheInfo;
    }

    public void setWorkExperienceCacheInfo(WorkExperienceCacheInfo workExperienceCacheInfo) {
        this.workExperienceCacheInfo = workExperienceCacheInfo;
    }

    public GenderCacheInfo getGenderCacheInfo() {
        if (null == genderCacheInfo) {
            initGenderCacheInfo();
        }
        return genderCacheInfo;
    }

    public void setGenderCacheInfo(GenderCacheInfo genderCacheInfo) {
        this.genderCacheInfo = genderCacheInfo;
    }

    public CertificateTypeCacheInfo getCertificateTypeCacheInfo() {
        if (null == certificateTypeCacheInfo) {
            initCertificateTypeCacheInfo();
        }
        return certificateTypeCacheInfo;
    }

    public void setCertificateTypeCacheInfo(CertificateTypeCacheInfo certificateTypeCacheInfo) {
        this.certificateTypeCacheInfo = certificateTypeCacheInfo;
    }

    public CertificateStatusCacheInfo getCertificateStatusCacheInfo() {
        if (null == certificateStatusCacheInfo) {
            initCertificateStatusCacheInfo();
        }
        return certificateStatusCacheInfo;
    }

    public void setCertificateStatusCacheInfo(CertificateStatusCacheInfo certificateStatusCacheInfo) {
        this.certificateStatusCacheInfo = certificateStatusCacheInfo;
    }

    public JobStatusCacheInfo getJobStatusCacheInfo() {
        if (null == jobStatusCacheInfo) {
            initJobStatusCacheInfo();
        }
        return jobStatusCacheInfo;
    }

    public void setJobStatusCacheInfo(JobStatusCacheInfo jobStatusCacheInfo) {
        this.jobStatusCacheInfo = jobStatusCacheInfo;
    }

    /**
     * Returns whatever was last set, or null if nothing was.
     */
    public JSONObject getPagePictureData() {
        return pagePictureData;
    }

    public void setPagePictureData(JSONObject pagePictureData) {
        this.pagePictureData = pagePictureData;
    }

    public void setAppUpdate(boolean appUpdate) {
        isAppUpdate = appUpdate;
    }

    public boolean isAppUpdate() {
        return isAppUpdate;
    }

    public boolean isShowFloatCs() {
        return isShowFloatCs;
    }

    public void setShowFloatCs(boolean showFloatCs) {
        isShowFloatCs = showFloatCs;
    }

    public boolean isShowRecommendTrain() {
        return isShowRecommendTrain;
    }

    public void setShowRecommendTrain(boolean showRecommendTrain) {
        isShowRecommendTrain = showRecommendTrain;
    }

    public boolean isShowRecommendJob() {
        return isShowRecommendJob;
    }

    public void setShowRecommendJob(boolean showRecommendJob) {
        isShowRecommendJob = showRecommendJob;
    }

    //证书行程
    public Map<String, String> getCertShipRoute() {
        // Reads the "cert_ship_route" array from ACache through the application context on every
        // call, so no activity is needed. Each element's "value" string becomes the key and its
        // "name" string the value. The same map instance is returned every time; if the cache
        // entry is absent, the map keeps what earlier calls put.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("cert_ship_route");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mCertShipRoute.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mCertShipRoute;
    }

    //证书行程
    public Map<String, String> getShipRoute() {
        // Reads the same "cert_ship_route" key into the same mCertShipRoute map as
        // getCertShipRoute. Both methods return one shared map object.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("cert_ship_route");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mCertShipRoute.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mCertShipRoute;
    }

    //证书级别
    public Map<String, String> getCertLevel() {
        // Same value-to-name fill from the "cert_level" array into mCertLevel. It is separate from
        // the constant table built in initCertificateLevelCacheInfo.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("cert_level");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mCertLevel.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mCertLevel;
    }

    //证书职位
    public Map<String, String> getCertPosition() {
        // Same value-to-name fill from the "cert_position" array into mCertPosition.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("cert_position");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mCertPosition.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mCertPosition;
    }

    public List<BaseDataChildModel> getHeight() {
        // Each array element is read as an int and turned into text. That text becomes the name,
        // and every model gets the id "0". For example, a cached array [170, 175] gives two
        // models, ("0", "170") and ("0", "175"), in array order.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("height");
        if (null != jsonArray) {
            mHeight.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                mHeight.add(new BaseDataChildModel("0", String.valueOf(jsonArray.getIntValue(i))));
            }
        }
        return mHeight;
    }

    public List<BaseDataChildModel> getWeight() {
        // Same rebuild as getHeight, over the "weight" array.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("weight");
        if (null != jsonArray) {
            mWeight.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                mWeight.add(new BaseDataChildModel("0", String.valueOf(jsonArray.getIntValue(i))));
            }
        }
        return mWeight;
    }

    public List<BaseDataChildModel> getEnglishLevel() {
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("englishLevel");
        if (null != jsonArray) {
            mEnglishLevel.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                // Elements are read as strings rather than ints, so non-numeric entries keep their
                // text. Ids are still all "0".
                mEnglishLevel.add(new BaseDataChildModel("0", String.valueOf(jsonArray.getString(i))));
            }
        }
        return mEnglishLevel;
    }

    public List<BaseDataChildModel> getShoeSize() {
        // Same int-to-text rebuild as getHeight, over the "shoeSize" array.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("shoeSize");
        if (null != jsonArray) {
            mShoeSize.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                mShoeSize.add(new BaseDataChildModel("0", String.valueOf(jsonArray.getIntValue(i))));
            }
        }
        return mShoeSize;
    }

    public List<BaseDataChildModel> getBloodType() {
        // Read as strings like getEnglishLevel, over the "bloodType" array.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("bloodType");
        if (null != jsonArray) {
            mBloodType.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                mBloodType.add(new BaseDataChildModel("0", String.valueOf(jsonArray.getString(i))));
            }
        }
        return mBloodType;
    }

    //求职标签-币种
    public Map<String, String> getCurrencyType() {
        // Value-to-name fill from the "currencyTypeData" array into the shared mCurrencyTypeData
        // map.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("currencyTypeData");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mCurrencyTypeData.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mCurrencyTypeData;
    }

    //求职标签-偏好船舶类型
    public Map<String, String> getFindBoatType() {
        // Value-to-name fill from the "lookShipTypeData" array. It goes into mFindBoatData,
        // despite the method name.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("lookShipTypeData");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mFindBoatData.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mFindBoatData;
    }

    //cv的权限
    public Map<String, String> getCvStatusType() {
        // No cache read here: the same two keys are put on every call. Re-putting an existing key
        // in a LinkedHashMap keeps its position, so the map keeps "0" before "1" however often
        // this runs.
        mCvStatusData.put("0", "仅自己可见");
        mCvStatusData.put("1", "公开");
        return mCvStatusData;
    }

    //求职标签-薪资类型
    public Map<String, String> getSalaryType() {
        // Value-to-name fill from the "salaryTypeData" array into mSalaryTypeData. It is separate
        // from the fixed salary range table in initSalaryCacheInfo.
        JSONArray jsonArray = (JSONArray) ACache.get(MyApplication.getContext()).getAsObject("salaryTypeData");
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mSalaryTypeData.put(jsonObject.getString("value"), jsonObject.getString("name"));
            }
        }
        return mSalaryTypeData;
    }

    /**
     * Returns the last value given to setStartTime, or 0 if none was set.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
