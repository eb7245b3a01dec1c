/*
 * Holds one training course entry: ids for the course, certificate, school, training and order,
 * display text, several price strings, tag codes with their names, and flag strings. Getters
 * return fields and setters overwrite them. No price or flag is derived from another. The class
 * implements Serializable; serialization succeeds only while the list held in recommend_tags_name
 * is itself serializable, since every other field is a String, a boolean or an int.
 */
package com.evrero.hhej.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields and methods. Any change
 * to them makes previously serialized instances fail to read back with InvalidClassException.
 */
public class TrainModel implements Serializable {

    private String id;
    private String name;
    private String img;
    private String type_name;
    private String cert_id;
    private String start_time;
    private String school_id;
    private String train_id;
    private String order_id;
    private String school_name;
    /**
     * original_price, price, show_price and show_original_price are four separate text fields.
     * Setting price does not update show_price, and any arithmetic needs parsing, for example new
     * BigDecimal(price).
     */
    private String original_price;
    private String price;
    private String show_price;
    /**
     * Flags such as is_full, is_vip, is_planning and is_front are text, not boolean. Compare them
     * by content with equals rather than with ==.
     */
    private String is_full;
    private String ser_num;
    private String quota;
    private String is_vip;
    private String h5Ver;
    /**
     * recommend_tags is a single string, and recommend_tags_name is a separate list of names.
     * Setting one never updates the other.
     */
    private String recommend_tags;
    private List<String> recommend_tags_name;
    private String is_planning;
    private String is_front;
    private String show_original_price;
    /**
     * A primitive boolean, false until set. Its getter is isIs_wlr because the bean is-prefix for
     * booleans is added in front of a field name that already starts with is_.
     */
    private boolean is_wlr;
    private String front_can_refund;
    /**
     * A primitive int, so an unset category reads 0.
     */
    private int train_cat;
    public int getTrain_cat() {
        return train_cat;
    }

    public void setTrain_cat(int train_cat) {
        this.train_cat = train_cat;
    }

    /**
     * An explicit no-argument constructor is needed here. Once the three-argument constructor
     * exists, Java provides no default one, and new TrainModel() would not compile without this.
     */
    public TrainModel() {
        super();
    }

    /**
     * Sets only id, name and img; all other strings and the list stay null, is_wlr stays false and
     * train_cat stays 0.
     */
    public TrainModel(String id, String name, String img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public String getFront_can_refund() {
        return front_can_refund;
    }

    public void setFront_can_refund(String front_can_refund) {
        this.front_can_refund = front_can_refund;
    }

    public boolean isIs_wlr() {
        return is_wlr;
    }

    public void setIs_wlr(boolean is_wlr) {
        this.is_wlr = is_wlr;
    }

    public String getCert_id() {
        return cert_id;
    }

    public void setCert_id(String cert_id) {
        this.cert_id = cert_id;
    }

    public String getTrain_id() {
        return train_id;
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSer_num() {return ser_num; }

    public void setSer_num(String ser_num) {this.ser_num = ser_num; }

    public String getOriginal_price() {return original_price; }

    public void setOriginal_price(String original_price) { this.original_price = original_price; }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() { return school_name; }

    public void setSchool_name(String school_name) { this.school_name = school_name; }

    public String getIs_full() {
        return is_full;
    }

    public void setIs_full(String is_full) {
        this.is_full = is_full;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getH5Ver() {
        return h5Ver;
    }

    public void setH5Ver(String h5Ver) {
        this.h5Ver = h5Ver;
    }

    public String getRecommend_tags() {
        return recommend_tags;
    }

    public void setRecommend_tags(String recommend_tags) {
        this.recommend_tags = recommend_tags;
    }

    public List<String> getRecommend_tags_name() {
        return recommend_tags_name;
    }

    public void setRecommend_tags_name(List<String> recommend_tags_name) {
        this.recommend_tags_name = recommend_tags_name;
    }

    public String getIs_front() {
        return is_front;
    }

    public void setIs_front(String is_front) {
        this.is_front = is_front;
    }

    public String getShow_original_price() {
        return show_original_price;
    }

    public void setShow_original_price(String show_original_price) {
        this.show_original_price = show_original_price;
    }

    public String getIs_planning() {
        return is_planning;
    }

    public void setIs_planning(String is_planning) {
        this.is_planning = is_planning;
    }
}
