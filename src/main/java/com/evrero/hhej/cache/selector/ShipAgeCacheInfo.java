/*
 * Holds cached ship age data as a code-to-name map and a list of child entries.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataChildModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *船龄
 */
public class ShipAgeCacheInfo {


    /**
     * The map is built here rather than lazily, so it is non-null until a null is set.
     */
    public ShipAgeCacheInfo() {
        this.code2name = new HashMap<>();
    }

    private Map<String, String> code2name;

    private List<BaseDataChildModel> list;

    public Map<String, String> getCode2name() {
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;
    }

    /**
     * No default is created: returns null until setList runs.
     */
    public List<BaseDataChildModel> getList() {
        return list;
    }

    public void setList(List<BaseDataChildModel> list) {
        this.list = list;
    }
}
