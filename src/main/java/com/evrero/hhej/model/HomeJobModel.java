/*
 * Holds one job posting record: position and certificate requirements, pay, headcount, vessel and
 * route details, contract terms, company and poster details, audit status and update time. Nearly
 * every value is a String, so numbers and dates arrive unparsed and callers convert them where
 * needed. It implements Serializable with no declared serialVersionUID, so the runtime derives one
 * from the class shape, and adding or removing a field makes earlier serialized instances fail
 * with InvalidClassException. Each method only reads or writes one field.
 */
package com.evrero.hhej.model;

import java.io.Serializable;
import java.util.List;

public class HomeJobModel implements Serializable {
    private String id;
    private String uid;
    private String job_name;
    private String job_ename;
    private String certificate_level;
    private String salary_range;
    /**
     * This and the other count-like fields stay strings, so an empty or non-numeric value passes
     * through untouched.
     */
    private String employ_num;
    private String contract_period;
    private String working_life;
    private String ship_type;
    private String tonnage;
    /**
     * A second string beside tonnage; this class keeps both and never maps one to the other.
     */
    private String tonnage_name;
    private String ship_route;
    private String education;
    private String area_code;
    private String on_ship_time;
    private String avatar;
    private String company_name;
    private String current_position;
    private String cert_ship_route;
    private String cert_level;
    /**
     * Stored exactly as received, with no date parsing or time zone handling here.
     */
    private String updated_at;    //时间
    /**
     * The only int field, so a missing key reads as 0.
     */
    private int audit_status;
    private String show_nums;
    /**
     * Null when the key is absent, so iterate only after a null check.
     */
    private List<String> job_benefits_name;
    /**
     * Kept beside salary_range in the same way tonnage_name sits beside tonnage; neither is
     * derived from the other.
     */
    private String salary_range_name;


    public String getSalary_range_name() {
        return salary_range_name;
    }

    public void setSalary_range_name(String salary_range_name) {
        this.salary_range_name = salary_range_name;
    }

    public String getTonnage_name() {
        return tonnage_name;
    }

    public void setTonnage_name(String tonnage_name) {
        this.tonnage_name = tonnage_name;
    }

    public List<String> getJob_benefits_name() {
        return job_benefits_name;
    }

    public void setJob_benefits_name(List<String> job_benefits_name) {
        this.job_benefits_name = job_benefits_name;
    }

    public String getShow_nums() {
        return show_nums;
    }

    public void setShow_nums(String show_nums) {
        this.show_nums = show_nums;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCert_ship_route() {
        return cert_ship_route;
    }

    public void setCert_ship_route(String cert_ship_route) {
        this.cert_ship_route = cert_ship_route;
    }

    public String getCert_level() {
        return cert_level;
    }

    public void setCert_level(String cert_level) {
        this.cert_level = cert_level;
    }

    public String getCurrent_position() {
        return current_position;
    }

    public void setCurrent_position(String current_position) {
        this.current_position = current_position;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOn_ship_time() {
        return on_ship_time;
    }

    public void setOn_ship_time(String on_ship_time) {
        this.on_ship_time = on_ship_time;
    }

    public String getContract_period() {
        return contract_period;
    }

    public void setContract_period(String contract_period) {
        this.contract_period = contract_period;
    }

    public String getCertificate_level() {
        return certificate_level;
    }

    public void setCertificate_level(String certificate_level) {
        this.certificate_level = certificate_level;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getShip_route() {
        return ship_route;
    }

    public void setShip_route(String ship_route) {
        this.ship_route = ship_route;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getShip_type() {
        return ship_type;
    }

    public void setShip_type(String ship_type) {
        this.ship_type = ship_type;
    }

    public String getWorking_life() {
        return working_life;
    }

    public void setWorking_life(String working_life) {
        this.working_life = working_life;
    }

    public String getEmploy_num() {
        return employ_num;
    }

    public void setEmploy_num(String employ_num) {
        this.employ_num = employ_num;
    }

    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    public String getJob_ename() {
        return job_ename;
    }

    public void setJob_ename(String job_ename) {
        this.job_ename = job_ename;
    }

    public String getJob_name() {
        return job_name;
    }

    /**
     * The parameter name differs, but the setter still writes job_name and its own name keeps the
     * bean property job_name.
     */
    public void setJob_name(String jobName) {
        job_name = jobName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
