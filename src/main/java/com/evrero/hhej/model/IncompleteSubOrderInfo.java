/*
 * Holds the data returned when an order lacks required fields: a scene code, the prompt text to
 * show, training ids, a further_token, a remaining count and a supplement_sub_order_info object.
 * Values are only stored and read back. Both int fields default to 0 when their key is absent.
 */
package com.evrero.hhej.model;

public class IncompleteSubOrderInfo {

    /**
     * incomplete_scene
     * member_train_id
     * further_token
     * remains_report_school_times : 1
     * incomplete_prompt_content : 您的订单有缺失必填字段，请补充完整
     * supplement_sub_order_info
     * train_id
     */

    private int incomplete_scene;
    /**
     * Ids are strings, so they pass on without numeric conversion.
     */
    private String member_train_id;
    private String further_token;
    /**
     * The same field name appears in BeforeSureOrderBean.TrainInfoBean; the header sample shows 1.
     */
    private int remains_report_school_times;
    private String incomplete_prompt_content;
    private String train_id;
    /**
     * The field name differs from its type name, and its accessors keep the key
     * supplement_sub_order_info.
     */
    private SupplementsOrderBean supplement_sub_order_info;

    public int getIncomplete_scene() {
        return incomplete_scene;
    }

    public void setIncomplete_scene(int incomplete_scene) {
        this.incomplete_scene = incomplete_scene;
    }

    public String getMember_train_id() {
        return member_train_id;
    }

    public void setMember_train_id(String member_train_id) {
        this.member_train_id = member_train_id;
    }

    public String getFurther_token() {
        return further_token;
    }

    public void setFurther_token(String further_token) {
        this.further_token = further_token;
    }

    public int getRemains_report_school_times() {
        return remains_report_school_times;
    }

    public void setRemains_report_school_times(int remains_report_school_times) {
        this.remains_report_school_times = remains_report_school_times;
    }

    public String getIncomplete_prompt_content() {
        return incomplete_prompt_content;
    }

    public void setIncomplete_prompt_content(String incomplete_prompt_content) {
        this.incomplete_prompt_content = incomplete_prompt_content;
    }

    public SupplementsOrderBean getSupplement_sub_order_info() {
        return supplement_sub_order_info;
    }

    public void setSupplement_sub_order_info(SupplementsOrderBean supplement_sub_order_info) {
        this.supplement_sub_order_info = supplement_sub_order_info;
    }

    public String getTrain_id() {
        return train_id;
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }
}
