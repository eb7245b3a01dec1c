/*
 * Holds cached certificate status data as a base data model plus a code-to-name map. Neither
 * getter creates a default, so each returns null until its setter has run.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.BaseDataModel;

import java.util.Map;

public class CertificateStatusCacheInfo {
    private BaseDataModel dataModel;
    private Map<String, String> code2name;

    public BaseDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(BaseDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public Map<String, String> getCode2name() {
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;

    }
}
