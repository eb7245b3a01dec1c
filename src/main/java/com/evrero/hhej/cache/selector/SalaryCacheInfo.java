/*
 * Holds cached salary range data as a list of child entries and a code-to-name map.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataChildModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 薪资范围 cacheinfo
 * 1.字典表断掉的key-->>>value
 * 2.List<BaseDataChildModel>
 *
 */
public class SalaryCacheInfo {
    private List<BaseDataChildModel> list;
    private Map<String, String> code2name;

    /**
     * The map is created eagerly, so getCode2name returns null only if null is set later.
     */
    public SalaryCacheInfo() {
        this.code2name = new HashMap<>();
    }

    public Map<String, String> getCode2name() {
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;
    }

    /**
     * Lazily creates the list when null, so it never returns null and can be appended to directly.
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
