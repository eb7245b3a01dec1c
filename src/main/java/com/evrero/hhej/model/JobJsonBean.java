/*
 * Holds one job record as plain fields behind getters and setters that store or return values
 * unchanged, with no validation or derivation. Many coded values sit beside a separate String with
 * a _name suffix, such as salary_range and salary_range_name; each half is set on its own, so
 * nothing keeps a pair consistent. Identifiers, flags and amounts are spread across int and String
 * types. The three List fields hold references shared with the caller rather than copies.
 */
package com.evrero.hhej.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized earlier then fail to read back with
 * InvalidClassException.
 */
public class JobJsonBean implements Serializable {

    /**
     * id is a String here but an int in JobListItemModel, so moving a value between the two needs
     * an explicit conversion.
     */
    private String id;
    private String company_name;
    private String company_image;
    /**
     * authenticating_state is likewise a String here and an int in JobListItemModel.
     */
    private String authenticating_state;
    /**
     * Changing certificate_level through its setter leaves certificate_level_name as it was; each
     * half of the pair must be set separately.
     */
    private String certificate_level;
    private String certificate_level_name;
    /**
     * salary_range defaults to 0 and salary_range_name to null until set, so a zero code cannot be
     * told apart from one that was never set.
     */
    private int salary_range;
    private String salary_range_name;
    /**
     * ship_type is an int here but a String in JobHuntingModel.
     */
    private int ship_type;
    private String ship_type_name;
    private int tonnage;
    private String tonnage_name;
    private int ship_route;
    private String ship_route_name;
    /**
     * contract_period has no _name counterpart, while working_life pairs with working_life_name.
     */
    private int contract_period;
    private int working_life;
    private String working_life_name;
    private String employ_num;
    private String content_man;
    private String content_phone;
    private String about_job;
    /**
     * do_status is an int here, while MiniProgramModel keeps its do_status as a String.
     */
    private int do_status;
    /**
     * s_company_name and company_name are separate fields, and neither setter touches the other.
     */
    private String s_company_name;
    private String job_ename;
    private String job_name;
    /**
     * cert_level and cert_ship_route, each with a _name String, are separate from
     * certificate_level and ship_route and are set independently.
     */
    private String cert_level;
    private String cert_level_name;
    private String cert_ship_route;
    private String cert_ship_route_name;
    private String job_nick_name;
    /**
     * job_benefits is a single String while job_benefits_name is a List<String>; nothing splits
     * one into the other, so the caller must fill both.
     */
    private String job_benefits;
    /**
     * stop_time, on_ship_time and similar time fields are Strings with no parsing, so they keep
     * whatever text is set.
     */
    private String stop_time;
    private String area_code;
    private String area_code_name;
    private int vip_level;

    /**
     * For Java serialization to succeed at runtime, this list and every element in it must
     * themselves be serializable.
     */
    private List<ImgList> img_list;
    private List<String> job_benefits_name;
    private String on_ship_time;
    /**
     * is_send and is_collection are Strings, while JobListItemModel keeps is_collection as an int,
     * so checks on these fields compare text, not numbers.
     */
    private String is_send;
    private String is_collection;
    private String company_id;
    private String education;

    private String education_name;
    /**
     * salary_type and currency_type are int codes with no _name field beside them, and both
     * default to 0.
     */
    private int salary_type;
    private int currency_type;
    /**
     * The salary amounts are Strings, so no numeric order is enforced; a begin amount larger than
     * the end amount is stored as given.
     */
    private String salary_fixed;
    private String salary_begin_amount;
    private String salary_end_amount;
    /**
     * ship_years follows the code-plus-name pattern with ship_years_name, but both halves are
     * Strings.
     */
    private String ship_years;
    private String ship_years_name;
    /**
     * type_tag stays null until setType_tag runs, so code that iterates over it must handle null.
     */
    private List<String> type_tag;
    private String yzf_full_url;

    public String getShip_years() {
        return ship_years;
    }

    public void setShip_years(String ship_years) {
        this.ship_years = ship_years;
    }

    public String getShip_years_name() {
        return ship_years_name;
    }

    public void setShip_years_name(String ship_years_name) {
        this.ship_years_name = ship_years_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getOn_ship_time() {
        return on_ship_time;
    }

    public void setOn_ship_time(String on_ship_time) {
        this.on_ship_time = on_ship_time;
    }

    public String getEducation_name() {
        return education_name;
    }

    public void setEducation_name(String education_name) {
        this.education_name = education_name;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_code_name() {
        return area_code_name;
    }

    public void setArea_code_name(String area_code_name) {
        this.area_code_name = area_code_name;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_image(String company_image) {
        this.company_image = company_image;
    }
    public String getCompany_image() {
        return company_image;
    }

    public void setAuthenticating_state(String authenticating_state) {
        this.authenticating_state = authenticating_state;
    }
    public String getAuthenticating_state() {
        return authenticating_state;
    }

    public void setJob_ename(String job_ename) {
        this.job_ename = job_ename;
    }
    public String getJob_ename() {
        return job_ename;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }
    public String getJob_name() {
        return job_name;
    }

    public void setCertificate_level_name(String certificate_level_name) {
        this.certificate_level_name = certificate_level_name;
    }
    public String getCertificate_level_name() {
        return certificate_level_name;
    }

    public void setCertificate_level(String certificate_level) {
        this.certificate_level = certificate_level;
    }
    public String getCertificate_level() {
        return certificate_level;
    }

    public void setSalary_range_name(String salary_range_name) {
        this.salary_range_name = salary_range_name;
    }
    public String getSalary_range_name() {
        return salary_range_name;
    }

    public void setSalary_range(int salary_range) {
        this.salary_range = salary_range;
    }
    public int getSalary_range() {
        return salary_range;
    }

    public void setShip_type_name(String ship_type_name) {
        this.ship_type_name = ship_type_name;
    }
    public String getShip_type_name() {
        return ship_type_name;
    }

    public void setShip_type(int ship_type) {
        this.ship_type = ship_type;
    }
    public int getShip_type() {
        return ship_type;
    }

    public void setTonnage_name(String tonnage_name) {
        this.tonnage_name = tonnage_name;
    }
    public String getTonnage_name() {
        return tonnage_name;
    }

    public void setTonnage(int tonnage) {
        this.tonnage = tonnage;
    }
    public int getTonnage() {
        return tonnage;
    }

    public void setShip_route_name(String ship_route_name) {
        this.ship_route_name = ship_route_name;
    }
    public String getShip_route_name() {
        return ship_route_name;
    }

    public void setShip_route(int ship_route) {
        this.ship_route = ship_route;
    }
    public int getShip_route() {
        return ship_route;
    }

    public void setContract_period(int contract_period) {
        this.contract_period = contract_period;
    }
    public int getContract_period() {
        return contract_period;
    }

    public void setWorking_life(int working_life) {
        this.working_life = working_life;
    }
    public int getWorking_life() {
        return working_life;
    }

    public void setWorking_life_name(String working_life_name) {
        this.working_life_name = working_life_name;
    }
    public String getWorking_life_name() {
        return working_life_name;
    }

    public void setEmploy_num(String employ_num) {
        this.employ_num = employ_num;
    }
    public String getEmploy_num() {
        return employ_num;
    }

    public void setContent_man(String content_man) {
        this.content_man = content_man;
    }
    public String getContent_man() {
        return content_man;
    }

    public void setContent_phone(String content_phone) {
        this.content_phone = content_phone;
    }
    public String getContent_phone() {
        return content_phone;
    }

    public void setAbout_job(String about_job) {
        this.about_job = about_job;
    }
    public String getAbout_job() {
        return about_job;
    }

    public void setDo_status(int do_status) {
        this.do_status = do_status;
    }
    public int getDo_status() {
        return do_status;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImg_list, and
     * the other way round.
     */
    public void setImg_list(List<ImgList> img_list) {
        this.img_list = img_list;
    }
    public List<ImgList> getImg_list() {
        return img_list;
    }

    public String getS_company_name() {
        return s_company_name;
    }

    public void setS_company_name(String s_company_name) {
        this.s_company_name = s_company_name;
    }

    public String getCert_level_name() {
        return cert_level_name;
    }

    public void setCert_level_name(String cert_level_name) {
        this.cert_level_name = cert_level_name;
    }

    public String getCert_level() {
        return cert_level;
    }

    public void setCert_level(String cert_level) {
        this.cert_level = cert_level;
    }

    public String getCert_ship_route_name() {
        return cert_ship_route_name;
    }

    public void setCert_ship_route_name(String cert_ship_route_name) {
        this.cert_ship_route_name = cert_ship_route_name;
    }

    public String getCert_ship_route() {
        return cert_ship_route;
    }

    public void setCert_ship_route(String cert_ship_route) {
        this.cert_ship_route = cert_ship_route;
    }

    public String getJob_nick_name() {
        return job_nick_name;
    }

    public void setJob_nick_name(String job_nick_name) {
        this.job_nick_name = job_nick_name;
    }

    public String getJob_benefits() {
        return job_benefits;
    }

    public void setJob_benefits(String job_benefits) {
        this.job_benefits = job_benefits;
    }

    public List<String> getJob_benefits_name() {
        return job_benefits_name;
    }

    /**
     * Like setImg_list, keeps the given list reference rather than a copy.
     */
    public void setJob_benefits_name(List<String> job_benefits_name) {
        this.job_benefits_name = job_benefits_name;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getSalary_type() {
        return salary_type;
    }

    public void setSalary_type(int salary_type) {
        this.salary_type = salary_type;
    }

    public String getSalary_fixed() {
        return salary_fixed;
    }

    public void setSalary_fixed(String salary_fixed) {
        this.salary_fixed = salary_fixed;
    }

    public String getSalary_begin_amount() {
        return salary_begin_amount;
    }

    public void setSalary_begin_amount(String salary_begin_amount) {
        this.salary_begin_amount = salary_begin_amount;
    }

    public String getSalary_end_amount() {
        return salary_end_amount;
    }

    public void setSalary_end_amount(String salary_end_amount) {
        this.salary_end_amount = salary_end_amount;
    }

    public int getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(int currency_type) {
        this.currency_type = currency_type;
    }

    public List<String> getType_tag() {
        return type_tag;
    }

    public void setType_tag(List<String> type_tag) {
        this.type_tag = type_tag;
    }

    public String getYzf_full_url() {
        return yzf_full_url;
    }

    public void setYzf_full_url(String yzf_full_url) {
        this.yzf_full_url = yzf_full_url;
    }

}
