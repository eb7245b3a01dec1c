/*
 * Holds cached certificate level data as a code-to-name map and a list of child entries. Both are
 * created empty on first get, so callers can fill them in place.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataChildModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificateLevelCacheInfo {
    private Map<String, String> code2name;

    private List<BaseDataChildModel> list;

    /**
     * Never returns null: if null was set, the next call replaces it with a fresh empty map.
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
