/*
 * Holds cached ship route data as a base data model and a code-to-name map. Both getters create an
 * empty instance when the field is null, so neither returns null.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 航区
 */
public class ShipRouteCacheInfo {
    private BaseDataModel dataModel;
    private Map<String, String> code2name;

    /**
     * A new empty model is created on first access and reused afterwards.
     */
    public BaseDataModel getDataModel() {
        if (dataModel == null) {
            dataModel = new BaseDataModel();
        }
        return dataModel;
    }

    public void setDataModel(BaseDataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Never returns null; callers may put entries into the returned map directly.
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
}
