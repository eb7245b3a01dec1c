package com.evrero.hhej.http.bean;

import cn.finalteam.toolsfinal.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds up to five image-text slots (i1/t1 to i5/t5) behind getters and setters. obtainPhotoList
 * gathers the slots that have content into a list of two-element pairs, in slot order.
 */
public class ShippingNewsDetailBean implements Serializable{

    private String i1;
    private String t1;
    private String i2;
    private String t2;
    private String i3;
    private String t3;
    private String i4;
    private String t4;
    private String i5;
    private String t5;

    /**
     * A slot is kept when its image or its text is non-empty. Each pair holds exactly two entries,
     * image first, and the missing side stays null or empty. For example, with only i2 and t4 set
     * the result is [[i2, t2], [i4, t4]], so a list index does not equal the slot number.
     */
    public List<List<String>> obtainPhotoList() {
        List<List<String>> photoText = new ArrayList<>();
        if (!StringUtils.isEmpty(i1) || !StringUtils.isEmpty(t1)) {
            List<String> s1 = new ArrayList<>();
            s1.add(i1);
            s1.add(t1);
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(i2) || !StringUtils.isEmpty(t2)) {
            List<String> s1 = new ArrayList<>();
            s1.add(i2);
            s1.add(t2);
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(i3) || !StringUtils.isEmpty(t3)) {
            List<String> s1 = new ArrayList<>();
            s1.add(i3);
            s1.add(t3);
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(i4) || !StringUtils.isEmpty(t4)) {
            List<String> s1 = new ArrayList<>();
            s1.add(i4);
            s1.add(t4);
            photoText.add(s1);
        }
        if (!StringUtils.isEmpty(i5) || !StringUtils.isEmpty(t5)) {
            List<String> s1 = new ArrayList<>();
            s1.add(i5);
            s1.add(t5);
            photoText.add(s1);
        }
        return photoText;
    }

    public String getI1() {
        return i1;
    }

    public void setI1(String i1) {
        this.i1 = i1;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getI2() {
        return i2;
    }

    public void setI2(String i2) {
        this.i2 = i2;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getI3() {
        return i3;
    }

    public void setI3(String i3) {
        this.i3 = i3;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getI4() {
        return i4;
    }

    public void setI4(String i4) {
        this.i4 = i4;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getI5() {
        return i5;
    }

    public void setI5(String i5) {
        this.i5 = i5;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }
}
