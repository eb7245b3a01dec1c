/*
 * Holds one service advantage record: a name, an English name, intro text, three icon strings, a
 * sort number, a status, and created and updated values, all as strings. Each getter returns its
 * field unchanged and each setter overwrites it, with no validation.
 */
package com.evrero.hhej.model;

public class Service_AdvantagesModel {

    /**
     * id : 3
     * advantage_name : 优势2
     * advantage_ename : notman
     * service_intro : 如果仅仅将会员服务的价格设置为一个单一、明确固定的价格，存在一个缺陷，就是无法区分细分市场的价格需求。对于高星级海员而言，如果价格只有一个标准，或者档次非常有限，他们是没有太多的选择机会的。一些海员如果长期在岸上，不工作，那么他们只能选择套餐中的非常基础的服务选项。
     * exon_icon :
     * dark_mode_icon :
     * light_mode_icon :
     * orderbynum : 0
     * do_status : 1
     */

    private String id;
    private String advantage_name;
    private String advantage_ename;
    private String service_intro;
    /**
     * The three icon fields are empty in the sample. This class does not choose between the dark
     * and light icons; it only stores both.
     */
    private String exon_icon;
    private String dark_mode_icon;
    private String light_mode_icon;
    /**
     * orderbynum is text ("0" in the sample). Sorting records by it with String order puts "10"
     * before "9", so parse it to int before comparing.
     */
    private String orderbynum;
    /**
     * do_status is text such as "1". Compare it with "1".equals(do_status), not ==, since == on
     * strings tests reference identity; equals also returns false instead of throwing when the
     * field is null.
     */
    private String do_status;
    private String created_at;
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvantage_name() {
        return advantage_name;
    }

    public void setAdvantage_name(String advantage_name) {
        this.advantage_name = advantage_name;
    }

    public String getAdvantage_ename() {
        return advantage_ename;
    }

    public void setAdvantage_ename(String advantage_ename) {
        this.advantage_ename = advantage_ename;
    }

    public String getService_intro() {
        return service_intro;
    }

    public void setService_intro(String service_intro) {
        this.service_intro = service_intro;
    }

    public String getExon_icon() {
        return exon_icon;
    }

    public void setExon_icon(String exon_icon) {
        this.exon_icon = exon_icon;
    }

    public String getDark_mode_icon() {
        return dark_mode_icon;
    }

    public void setDark_mode_icon(String dark_mode_icon) {
        this.dark_mode_icon = dark_mode_icon;
    }

    public String getLight_mode_icon() {
        return light_mode_icon;
    }

    public void setLight_mode_icon(String light_mode_icon) {
        this.light_mode_icon = light_mode_icon;
    }

    public String getOrderbynum() {
        return orderbynum;
    }

    public void setOrderbynum(String orderbynum) {
        this.orderbynum = orderbynum;
    }

    public String getDo_status() {
        return do_status;
    }

    public void setDo_status(String do_status) {
        this.do_status = do_status;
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
}
