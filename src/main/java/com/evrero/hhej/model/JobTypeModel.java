/*
 * Pairs a name with a list of JobSelectModel entries, both supplied through the only constructor.
 */
package com.evrero.hhej.model;

import java.util.ArrayList;
import java.util.List;

public class JobTypeModel {
    private String name;
    private List<JobSelectModel> jsm = new ArrayList<>();

    /**
     * The argument replaces the initializer's empty ArrayList, so passing null leaves jsm null,
     * and getJsm returns that same list reference.
     */
    public JobTypeModel(String name, List<JobSelectModel> jsm) {
        this.name = name;
        this.jsm = jsm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JobSelectModel> getJsm() {
        return jsm;
    }

    public void setJsm(List<JobSelectModel> jsm) {
        this.jsm = jsm;
    }
}
