/*
 * Holds one job list entry, mostly display texts with a _name suffix plus int counters and flags,
 * each behind a getter and setter that store or return the value unchanged. Unlike JobJsonBean, it
 * keeps no codes beside those texts, and nothing converts between the two classes. One constructor
 * fills three fields and the other fills none, so every other field keeps its default of 0 or null
 * until set.
 */
package com.evrero.hhej.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the computed one changes whenever the fields change, and
 * copies serialized earlier then fail to read back.
 */
public class JobListItemModel implements Serializable{

  /**
   * id is an int while job_publish_id is a String; they are separate values, and neither is
   * derived from the other.
   */
  private int id;
  private String company_name;
  private String area_code_name;
  /**
   * authenticating_state is an int here but a String in JobJsonBean.
   */
  private int authenticating_state;
  private String company_image;
  private String job_name;
  private String job_ename;
  private String certificate_level_name;
  private String salary_range_name;
  private String ship_type_name;
  private String tonnage_name;
  private String ship_route_name;
  private int do_status;
  private int contract_period;
  /**
   * good_nums and is_good are independent ints, so a caller that changes one must update the other
   * itself.
   */
  private int good_nums;
  private int is_good;
  /**
   * The same holds here: setIs_collection(1) on a model whose collection_nums is 5 leaves it at 5.
   */
  private int collection_nums;
  private int is_collection;
  private String create_date;
  private String job_publish_id;
  private String working_life_name;
  private String education_name;


  public String getWorking_life_name() {
    return working_life_name;
  }

  public void setWorking_life_name(String working_life_name) {
    this.working_life_name = working_life_name;
  }

  public String getEducation_name() {
    return education_name;
  }

  public void setEducation_name(String education_name) {
    this.education_name = education_name;
  }

  public String getJob_ename() {
    return job_ename;
  }

  public String getJob_publish_id() {
    return job_publish_id;
  }

  public void setJob_publish_id(String job_publish_id) {
    this.job_publish_id = job_publish_id;
  }

  public void setJob_ename(String job_ename) {
    this.job_ename = job_ename;
  }

  public String getArea_code_name() {
    return area_code_name;
  }

  public void setArea_code_name(String area_code_name) {
    this.area_code_name = area_code_name;
  }

  public String getCreate_date() {
    return create_date;
  }

  public void setCreate_date(String create_date) {
    this.create_date = create_date;
  }

  /**
   * The parameter order differs from the field order, and the first two parameters are both
   * Strings, so new JobListItemModel("A", "B", 1) sets certificate_level_name to A and
   * company_name to B; swapped arguments compile without error.
   */
  public JobListItemModel(String certificate_level_name, String company_name, int authenticating_state) {
    this.certificate_level_name = certificate_level_name;
    this.company_name = company_name;
    this.authenticating_state  = authenticating_state;
  }

  /**
   * Declaring the three-argument constructor removes Java's implicit one, so this empty
   * constructor keeps new JobListItemModel() available.
   */
  public JobListItemModel() {
  }

  public void setId(int id) {
     this.id = id;
  }
  public int getId() {
     return id;
  }

  public void setCompany_name(String company_name) {
     this.company_name = company_name;
  }
  public String getCompany_name() {
     return company_name;
  }

  public void setAuthenticating_state(int authenticating_state) {
     this.authenticating_state = authenticating_state;
  }
  public int getAuthenticating_state() {
     return authenticating_state;
  }

  public void setCompany_image(String company_image) {
     this.company_image = company_image;
  }
  public String getCompany_image() {
     return company_image;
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

  public void setSalary_range_name(String salary_range_name) {
     this.salary_range_name = salary_range_name;
  }
  public String getSalary_range_name() {
     return salary_range_name;
  }

  public void setShip_type_name(String ship_type_name) {
     this.ship_type_name = ship_type_name;
  }
  public String getShip_type_name() {
     return ship_type_name;
  }

  public void setTonnage_name(String tonnage_name) {
     this.tonnage_name = tonnage_name;
  }
  public String getTonnage_name() {
     return tonnage_name;
  }

  public void setShip_route_name(String ship_route_name) {
     this.ship_route_name = ship_route_name;
  }
  public String getShip_route_name() {
     return ship_route_name;
  }

  public void setDo_status(int do_status) {
     this.do_status = do_status;
  }
  public int getDo_status() {
     return do_status;
  }

  public void setContract_period(int contract_period) {
     this.contract_period = contract_period;
  }
  public int getContract_period() {
     return contract_period;
  }

  public void setGood_nums(int good_nums) {
     this.good_nums = good_nums;
  }
  public int getGood_nums() {
     return good_nums;
  }

  public void setIs_good(int is_good) {
     this.is_good = is_good;
  }
  public int getIs_good() {
     return is_good;
  }

  public void setCollection_nums(int collection_nums) {
     this.collection_nums = collection_nums;
  }
  public int getCollection_nums() {
     return collection_nums;
  }

  public void setIs_collection(int is_collection) {
     this.is_collection = is_collection;
  }
  public int getIs_collection() {
     return is_collection;
  }

}
