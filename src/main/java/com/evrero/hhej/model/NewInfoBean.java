/*
 * Holds one information entry as private fields with getter and setter pairs, so a setter-based
 * mapper such as fastjson fills it by key. Almost every value is a string, views, top and size
 * included; only width and height are ints, defaulting to 0. Two nested shapes hang off it:
 * train_detail, a single TrainDetailBean, and subtitle, a list of SubtitleBean entries that repeat
 * the title, type and detail fields of the outer entry. Either nested value stays null when its
 * key is absent, so callers check before use.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * An information entry of the home lists (data.list[i]), parsed with fastjson.
 */
public class NewInfoBean {
    /**
     * id and detail_id are read from different keys and nothing here ties them together, so
     * callers must choose which one a request needs.
     */
    private String id;
    private String information_title;
    /**
     * information_type is a string, so branching on it means comparing with equals, never with ==,
     * and a null type matches no case.
     */
    private String information_type;
    private String information_url;
    /**
     * detail_id, detail_url and detail_do_status also appear in SubtitleBean with the same names,
     * so the same handling can serve an entry and its subtitles.
     */
    private String detail_id;
    private String detail_url;
    private String detail_do_status;
    private String cover_img_url;
    /**
     * created_at and updated_at are kept as received strings; no parsing or time zone handling
     * happens here.
     */
    private String created_at;
    private String updated_at;
    /**
     * views, top and size are strings even where the text is numeric, so sorting or adding needs
     * parsing first and a null check, as absent keys leave them null.
     */
    private String views;
    private String top;
    private String model_type;
    private String model_value;
    private String size;
    /**
     * width and height are ints that stay 0 when absent; a caller that scales an image by height
     * divided by width must handle a 0 width.
     */
    private int width;
    private int height;
    /**
     * train_detail is null unless the JSON carries that object.
     */
    private TrainDetailBean train_detail;
    /**
     * subtitle is null, not an empty list, when the key is absent.
     */
    private List<SubtitleBean> subtitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public String getInformation_type() {
        return information_type;
    }

    public void setInformation_type(String information_type) {
        this.information_type = information_type;
    }

    public String getInformation_url() {
        return information_url;
    }

    public void setInformation_url(String information_url) {
        this.information_url = information_url;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getDetail_do_status() {
        return detail_do_status;
    }

    public void setDetail_do_status(String detail_do_status) {
        this.detail_do_status = detail_do_status;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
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

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getModel_value() {
        return model_value;
    }

    public void setModel_value(String model_value) {
        this.model_value = model_value;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public TrainDetailBean getTrain_detail() {
        return train_detail;
    }

    public void setTrain_detail(TrainDetailBean train_detail) {
        this.train_detail = train_detail;
    }

    public List<SubtitleBean> getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(List<SubtitleBean> subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * TrainDetailBean keeps price, quota and school as strings, so a price is shown as received
     * with no rounding or number handling here.
     */
    public static class TrainDetailBean {
        private String price;
        private String quota;
        private String school;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }
    }

    /**
     * Only the title, type and detail fields are mapped, so a subtitle entry has no id, cover
     * image or size of its own.
     */
    public static class SubtitleBean {
        private String information_title;
        private String information_type;
        private String detail_id;
        private String detail_url;
        private String detail_do_status;

        public String getInformation_title() {
            return information_title;
        }

        public void setInformation_title(String information_title) {
            this.information_title = information_title;
        }

        public String getInformation_type() {
            return information_type;
        }

        public void setInformation_type(String information_type) {
            this.information_type = information_type;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getDetail_do_status() {
            return detail_do_status;
        }

        public void setDetail_do_status(String detail_do_status) {
            this.detail_do_status = detail_do_status;
        }
    }
}
