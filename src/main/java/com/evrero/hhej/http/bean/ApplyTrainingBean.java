/*
 * Plain form object: all five fields are set once in the constructor. Unlike ApplyCertificateBean
 * it has no note and no setters, though the fields stay public.
 */
package com.evrero.hhej.http.bean;

/**
 * Form of a training application.
 */
public class ApplyTrainingBean {
    public String trainName;
    public String info;
    public String name;
    public String phone;
    public String cardId;

    public ApplyTrainingBean(String trainName, String info, String name, String phone, String cardId) {
        this.trainName = trainName;
        this.info = info;
        this.name = name;
        this.phone = phone;
        this.cardId = cardId;
    }
}
