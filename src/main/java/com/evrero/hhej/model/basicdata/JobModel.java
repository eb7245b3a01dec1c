/*
 * Serializable bean for one job entry, with every attribute kept as a String, including the id,
 * order, status and timestamps. It also has an isselected boolean that neither the three-argument
 * nor the eleven-argument constructor sets. The constructors fill no fields, three fields, or all
 * eleven string fields.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;

public class JobModel implements Serializable {
    private String id;
    private String job_type_ename;
    private String job_name;
    private String job_ename;
    private String old_code;
    /**
     * Stored as a String, so any comparison of this value is textual, and "10" sorts before "9".
     */
    private String order_id;
    private String job_about;
    private String do_status;
    private String is_sea;
    /**
     * Timestamps are kept as raw strings; this class does not parse them or check their format.
     */
    private String created_at;
    private String updated_at;

    public JobModel() {
    }

    /**
     * Leaves the other eight string fields null and isselected false.
     */
    public JobModel(String id, String job_type_ename, String job_name) {
        this.id = id;
        this.job_type_ename = job_type_ename;
        this.job_name = job_name;
    }

    /**
     * All eleven parameters are positional Strings, so the compiler cannot catch a swapped pair;
     * arguments must follow the field order used in the assignments.
     */
    public JobModel(String id, String job_type_ename, String job_name, String job_ename, String old_code, String order_id, String job_about, String do_status, String is_sea, String created_at, String updated_at) {
        this.id = id;
        this.job_type_ename = job_type_ename;
        this.job_name = job_name;
        this.job_ename = job_ename;
        this.old_code = old_code;
        this.order_id = order_id;
        this.job_about = job_about;
        this.do_status = do_status;
        this.is_sea = is_sea;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_type_ename() {
        return job_type_ename;
    }

    public void setJob_type_ename(String job_type_ename) {
        this.job_type_ename = job_type_ename;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getJob_ename() {
        return job_ename;
    }

    public void setJob_ename(String job_ename) {
        this.job_ename = job_ename;
    }

    public String getOld_code() {
        return old_code;
    }

    public void setOld_code(String old_code) {
        this.old_code = old_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getJob_about() {
        return job_about;
    }

    public void setJob_about(String job_about) {
        this.job_about = job_about;
    }

    public String getDo_status() {
        return do_status;
    }

    public void setDo_status(String do_status) {
        this.do_status = do_status;
    }

    public String getIs_sea() {
        return is_sea;
    }

    public void setIs_sea(String is_sea) {
        this.is_sea = is_sea;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Declared after the accessors and set by neither constructor, so it starts false. Java
     * serialization still writes it with the other fields.
     */
    private boolean isselected;

    /**
     * Because the getter is named isIsselected, bean introspection derives the property name
     * isselected from it.
     */
    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
