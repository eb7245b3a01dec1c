/*
 * Mutable bean for one training institution, filled through setters. Its projects sit in a list
 * that starts empty and grows only through the list that getTrainingProjects returns. Because the
 * bean, the project beans and ArrayList are all Serializable, a whole institution with its
 * projects can be passed as one extra.
 */
package com.evrero.hhej.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A training institution (assets trainingInstitutionInfo.xls) with its training projects.
 */
public class TrainingInstitutionBean implements Serializable {
    private String name;
    private String address;
    private String city;
    private String area;
    private String phone;
    /**
     * recommend stays false and iconId stays 0 until their setters run.
     */
    private boolean recommend;
    private String contact;
    private int iconId;
    private String projectId;
    /**
     * There is no setter; callers add to the returned list itself, which is never null.
     */
    private List<TrainingProjectBean> trainingProjects = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The area followed by the city; a region given without a city shows the area alone.
     */
    public String getAreaAndCity() {
        // For example, area "A" with city "B" gives "AB", and a null city gives just "A".
        return city == null ? area : area + city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<TrainingProjectBean> getTrainingProjects() {
        return trainingProjects;
    }
}
