/*
 * Plain bean whose six string properties fastjson fills when TeacherBean converts the longres
 * array with toJavaList. The JSON keys p, n, st, et, pr and ac map onto the matching setters, and
 * any key absent from the JSON leaves its field null.
 */
package com.evrero.hhej.entity;

/**
 * A course of a teacher (the teacher's longres list), parsed with fastjson.
 */
public class Longre {
    private String p;
    private String n;
    private String st;
    private String et;
    private String pr;
    private String ac;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getPr() {
        return pr;
    }

    public void setPr(String pr) {
        this.pr = pr;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }
}
