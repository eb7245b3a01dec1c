/*
 * Holds cached land job data with the same shape as the job cache: a code-to-name map, a job data
 * model and a code2IsSea map. Every getter creates an empty instance when the field is null, so
 * none returns null and callers can fill results in place.
 */
package com.evrero.hhej.cache.selector;

import com.evrero.hhej.model.basicdata.JobDataModel;

import java.util.HashMap;
import java.util.Map;

public class LandJobCacheInfo {
    private Map<String, String> code2name;
    private JobDataModel jobDataModel;
    /**
     * A separate code-keyed map from code2name, giving each code a second value.
     */
    private Map<String, String> code2IsSea;

    /**
     * Creates an empty model on first access; the same instance is returned until setJobDataModel
     * replaces it.
     */
    public JobDataModel getJobDataModel() {
        if (jobDataModel == null) {
            jobDataModel = new JobDataModel();
        }
        return jobDataModel;
    }

    public void setJobDataModel(JobDataModel jobDataModel) {
        this.jobDataModel = jobDataModel;
    }

    public Map<String, String> getCode2name() {
        if (code2name == null) {
            code2name = new HashMap<>();
        }
        return code2name;
    }

    public void setCode2name(Map<String, String> code2name) {
        this.code2name = code2name;
    }

    public Map<String, String> getCode2IsSea() {
        if (code2IsSea == null) {
            code2IsSea = new HashMap<>();
        }
        return code2IsSea;
    }

    public void setCode2IsSea(Map<String, String> code2IsSea) {
        this.code2IsSea = code2IsSea;
    }
}
