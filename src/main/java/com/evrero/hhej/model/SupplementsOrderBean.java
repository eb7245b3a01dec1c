/*
 * Holds the state of one order that can be supplemented: two flags, main and sub-payment ids, a
 * validity value and two notice strings, all as text. Getters return fields and setters overwrite
 * them. Nothing here parses or checks the values.
 */
package com.evrero.hhej.model;

public class SupplementsOrderBean {


    /**
     * is_front_order : 1
     * main_order_id : 323356
     * order_sub_pay_id : 734706
     * order_sub_pay_num : 663334300
     * front_validity_day : 1635454489
     * can_supplement : 1
     * front_validity_day_notice_text : 若上述补券时间内未能合计交纳费用，先行报名将被取消。请在上述时间内，尽快补齐。
     * front_validity_day_notice_template : 若上述补券时间内未能合计交纳费用，先行报名将被取消。请在截止日期%date%，尽快补齐。
     */

    private String is_front_order;
    /**
     * Ids and numbers are kept as text, so a value such as the sample's nine-digit
     * order_sub_pay_num stays exact whatever its size; any numeric use needs parsing by the
     * caller.
     */
    private String main_order_id;
    private String order_sub_pay_id;
    private String order_sub_pay_num;
    /**
     * front_validity_day is kept as raw text; this class does not convert or interpret it.
     */
    private String front_validity_day;
    /**
     * is_front_order and can_supplement are flags held as text ("1" in the sample). Test them with
     * "1".equals(value), which returns false rather than throwing when the field is null.
     */
    private String can_supplement;
    private String front_validity_day_notice_text;
    /**
     * The template holds a %date% placeholder, while notice_text is ready-made text. Nothing here
     * fills the placeholder, so showing the template as it is displays the literal %date%.
     */
    private String front_validity_day_notice_template;

    public String getIs_front_order() {
        return is_front_order;
    }

    public void setIs_front_order(String is_front_order) {
        this.is_front_order = is_front_order;
    }

    public String getMain_order_id() {
        return main_order_id;
    }

    public void setMain_order_id(String main_order_id) {
        this.main_order_id = main_order_id;
    }

    public String getOrder_sub_pay_id() {
        return order_sub_pay_id;
    }

    public void setOrder_sub_pay_id(String order_sub_pay_id) {
        this.order_sub_pay_id = order_sub_pay_id;
    }

    public String getOrder_sub_pay_num() {
        return order_sub_pay_num;
    }

    public void setOrder_sub_pay_num(String order_sub_pay_num) {
        this.order_sub_pay_num = order_sub_pay_num;
    }

    public String getFront_validity_day() {
        return front_validity_day;
    }

    public void setFront_validity_day(String front_validity_day) {
        this.front_validity_day = front_validity_day;
    }

    public String getCan_supplement() {
        return can_supplement;
    }

    public void setCan_supplement(String can_supplement) {
        this.can_supplement = can_supplement;
    }

    public String getFront_validity_day_notice_text() {
        return front_validity_day_notice_text;
    }

    public void setFront_validity_day_notice_text(String front_validity_day_notice_text) {
        this.front_validity_day_notice_text = front_validity_day_notice_text;
    }

    public String getFront_validity_day_notice_template() {
        return front_validity_day_notice_template;
    }

    public void setFront_validity_day_notice_template(String front_validity_day_notice_template) {
        this.front_validity_day_notice_template = front_validity_day_notice_template;
    }
}
