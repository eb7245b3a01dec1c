/*
 * Holds cached education data as a code-to-name map and a list of child entries.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataChildModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EducationCacheInfo {
    private Map<String, String> code2name;
    private List<BaseDataChildModel> list;

    /**
     * The map is created eagerly here, so getCode2name returns null only after setCode2name(null).
     */
    public EducationCacheInfo() {
        this.code2name = new HashMap<>();
    }

    public Map<String, String> getCode2name() {
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;
    }

    /**
     * Lazily creates the list on each call that finds it null, so it never returns null.
     */
    public List<BaseDataChildModel> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<BaseDataChildModel> list) {
        this.list = list;
    }
}
