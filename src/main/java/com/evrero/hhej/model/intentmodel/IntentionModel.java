/*
 * Plain serializable data holder for a set of related text values, each kept in a private String
 * field behind a getter and setter pair. Nothing is computed, validated or converted, so whatever
 * a caller sets, including null or an empty string, comes back unchanged.
 */
package com.evrero.hhej.model.intentmodel;

import java.io.Serializable;

/**
 * Because it implements Serializable and has only String fields, instances can be written and read
 * whole. No serialVersionUID is declared, so the runtime derives one from the class shape, and
 * adding or renaming fields changes it.
 */
public class IntentionModel implements Serializable {
    private String prov_id;
    private String work_life;
    private String job_status;
    private String city_id;
    private String certificate_level;
    private String expected_position;
    private String expected_salary;
    private String ship_type;
    private String ship_tonnage;
    private String ship_route;
    /**
     * Held as a String like every other field, so the date format is whatever the producer
     * supplied; nothing parses it here.
     */
    private String aboard_date;

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getWork_life() {
        return work_life;
    }

    public void setWork_life(String work_life) {
        this.work_life = work_life;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCertificate_level() {
        return certificate_level;
    }

    public void setCertificate_level(String certificate_level) {
        this.certificate_level = certificate_level;
    }

    public String getExpected_position() {
        return expected_position;
    }

    public void setExpected_position(String expected_position) {
        this.expected_position = expected_position;
    }

    public String getExpected_salary() {
        return expected_salary;
    }

    public void setExpected_salary(String expected_salary) {
        this.expected_salary = expected_salary;
    }

    public String getShip_type() {
        return ship_type;
    }

    public void setShip_type(String ship_type) {
        this.ship_type = ship_type;
    }

    public String getShip_tonnage() {
        return ship_tonnage;
    }

    public void setShip_tonnage(String ship_tonnage) {
        this.ship_tonnage = ship_tonnage;
    }

    public String getShip_route() {
        return ship_route;
    }

    public void setShip_route(String ship_route) {
        this.ship_route = ship_route;
    }

    public String getAboard_date() {
        return aboard_date;
    }

    public void setAboard_date(String aboard_date) {
        this.aboard_date = aboard_date;
    }
}
