/*
 * Holds the fields of one sign-up form: an applicant name, phone and card number, a contact person
 * with phone and address, an emergency phone, a maritime service password, two int flags and a
 * training id. It implements Serializable, so an instance can be written with Java object
 * serialization; that works because every field is a String or an int.
 */
package com.evrero.hhej.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to deserialize with InvalidClassException.
 */
public class SignUpConfBean implements Serializable {

    private String sign_up_name;
    private String sign_up_phone;
    private String sign_card_id;
    private String contact_name;
    private String contact_phone;
    private String contact_address;
    private String maritime_serve_pwd;
    /**
     * Both flags are primitive ints, so an unset flag reads 0 and is serialized as 0, never as an
     * absent value.
     */
    private int is_disembark_quit;
    private int search_ship;
    private String emergency_phone;
    /**
     * train_id is text rather than an int, so any id format passes through unchanged.
     */
    private String train_id;

    public String getSign_up_name() {
        return sign_up_name;
    }

    public void setSign_up_name(String sign_up_name) {
        this.sign_up_name = sign_up_name;
    }

    public String getSign_up_phone() {
        return sign_up_phone;
    }

    public void setSign_up_phone(String sign_up_phone) {
        this.sign_up_phone = sign_up_phone;
    }

    public String getSign_card_id() {
        return sign_card_id;
    }

    public void setSign_card_id(String sign_card_id) {
        this.sign_card_id = sign_card_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_address() {
        return contact_address;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public String getMaritime_serve_pwd() {
        return maritime_serve_pwd;
    }

    public void setMaritime_serve_pwd(String maritime_serve_pwd) {
        this.maritime_serve_pwd = maritime_serve_pwd;
    }

    public int getIs_disembark_quit() {
        return is_disembark_quit;
    }

    public void setIs_disembark_quit(int is_disembark_quit) {
        this.is_disembark_quit = is_disembark_quit;
    }

    public int getSearch_ship() {
        return search_ship;
    }

    public void setSearch_ship(int search_ship) {
        this.search_ship = search_ship;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public void setEmergency_phone(String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public String getTrain_id() {
        return train_id;
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }
}
