/*
 * Holds cached certificate type data as a base data model and a code-to-name map.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class CertificateTypeCacheInfo {

    private BaseDataModel dataModel;
    private Map<String, String> code2name;

    /**
     * Returns null until setDataModel runs; no default model is created here.
     */
    public BaseDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(BaseDataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Creates an empty map on first call, so callers may fill it directly and it is never null.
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
