/*
 * Bean with four string properties. All of them can be set, but only name can be read back. Being
 * Serializable lets it sit in TrainingInstitutionBean's project list when that bean is serialized.
 */
package com.evrero.hhej.entity;

import java.io.Serializable;

/**
 * A training project of an institution (assets trainingInstitutionInfo.xls).
 */
public class TrainingProjectBean implements Serializable {
    private String id;
    private String name;
    private String size;
    private String authorityName;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }
}
