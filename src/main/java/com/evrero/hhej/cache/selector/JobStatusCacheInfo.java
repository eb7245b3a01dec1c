/*
 * Holds cached job status names as a code-to-name map, created empty in the constructor.
 */
package com.evrero.hhej.cache.selector;

import java.util.HashMap;
import java.util.Map;

public class JobStatusCacheInfo {

    /**
     * Returns null only after setCode2name(null).
     */
    public JobStatusCacheInfo() {
        this.code2name = new HashMap<>();
    }

    private Map<String, String> code2name;

    public Map<String, String> getCode2name() {
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;
    }
}
