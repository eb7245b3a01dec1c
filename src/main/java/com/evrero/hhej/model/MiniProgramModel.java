/*
 * Holds seven String fields, each behind a getter and setter that only store or return the value;
 * with no constructor declared, every field starts as null.
 */
package com.evrero.hhej.model;

public class MiniProgramModel {

  /**
   * id and do_status are Strings here, while JobListItemModel keeps id and do_status as ints, so
   * values moving between the two need conversion.
   */
  private String id;
  private String mini_ename;
  private String mini_id;
  private String mini_name;
  private String app_id;
  private String do_status;
  private String official_account_id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getMini_id() {
    return mini_id;
  }

  public void setMini_id(String mini_id) {
    this.mini_id = mini_id;
  }

  public String getMini_name() {
    return mini_name;
  }

  public void setMini_name(String mini_name) {
    this.mini_name = mini_name;
  }

  public String getMini_ename() {
    return mini_ename;
  }

  public void setMini_ename(String mini_ename) {
    this.mini_ename = mini_ename;
  }

  public String getApp_id() {
    return app_id;
  }

  public void setApp_id(String app_id) {
    this.app_id = app_id;
  }

  public String getDo_status() {
    return do_status;
  }

  public void setDo_status(String do_status) {
    this.do_status = do_status;
  }

  public String getOfficial_account_id() {
    return official_account_id;
  }

  public void setOfficial_account_id(String official_account_id) {
    this.official_account_id = official_account_id;
  }
}
