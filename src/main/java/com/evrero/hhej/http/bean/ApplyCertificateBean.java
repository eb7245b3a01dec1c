/*
 * Plain form object: the constructor fills the five required fields and leaves note to a separate
 * setter.
 */
package com.evrero.hhej.http.bean;

/**
 * Form of a certificate or insurance application.
 */
public class ApplyCertificateBean {
    public String certName;
    public String info;
    public String name;
    public String phone;
    public String cardId;
    public String note;

    public ApplyCertificateBean(String certName, String info, String name, String phone, String cardId) {
        this.certName = certName;
        this.info = info;
        this.name = name;
        this.phone = phone;
        this.cardId = cardId;
    }

    /**
     * note is not set by the constructor, so it stays null unless this is called.
     */
    public void setNote(String note) {
        this.note = note;
    }
}
