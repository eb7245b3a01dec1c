/*
 * Holds cached gender data as a code-to-name map and a list of child entries.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataChildModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenderCacheInfo {
    private Map<String, String> code2name;
    private List<BaseDataChildModel> list;

    /**
     * Creates the map when absent, so it never returns null and callers may fill it in place.
     */
    public Map<String, String> getCode2name() {
        if (code2name == null) {
            code2name = new HashMap<>();
        }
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
