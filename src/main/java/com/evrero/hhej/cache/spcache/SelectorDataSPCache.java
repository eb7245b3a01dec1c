/*
 * Stores two JSON strings used for time filters under fixed keys in an SPCache named
 * selector_data_sp_cache, reached through one lazily created instance. Each getter reads one key
 * through the inherited getString, and each setter overwrites that key through put.
 */
package com.evrero.hhej.cache.spcache;

public class SelectorDataSPCache extends SPCache {

    private static SelectorDataSPCache instance;

    public static final String KEY_BASE_TIME = "KEY_BASE_TIME";
    public static final String KEY_JOB_TIME = "KEY_JOB_TIME";

    private SelectorDataSPCache() {
        super("selector_data_sp_cache");
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static SelectorDataSPCache getInstance() {
        if (instance == null) {
            instance = new SelectorDataSPCache();
        }
        return instance;
    }

    /**
     * 需要展示的见习时间基准线
     * @return
     */
    public String getBaseTime() {
        return getString(KEY_BASE_TIME);
    }

    /**
     * json 为表格
     * @param json
     */

    public void setBaseTime(String json) {
        put(KEY_BASE_TIME, json);
    }


    /**
     * 出海时间筛选
     * @return
     */
    public String getJobTime() {
        return getString(KEY_JOB_TIME);
    }

    /**
     * json 为表格
     * @param json
     */

    public void setJobTime(String json) {
        put(KEY_JOB_TIME, json);
    }

}
