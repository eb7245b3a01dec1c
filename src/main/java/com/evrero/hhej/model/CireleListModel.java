/*
 * Holds one circle post as private fields with getter and setter pairs, which a setter-based JSON
 * mapper such as fastjson fills by key. Text values stay strings, while show_num, comment_num,
 * liked_num, collect_num, is_liked, is_collect and vipLevel are ints that stay 0 when absent.
 * Media comes in two shapes: resource as a list of strings and video as a nested VideoBean. theme
 * is kept as an untyped fastjson JSONArray, so its items are read at the point of use.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * A circle post (data.list[i] or data), parsed with fastjson.
 */
public class CireleListModel {
    private String id;
    private String mid;
    private String nick_name;
    private String avatar;
    private String content;
    private String date;
    /**
     * The four counts are ints, so changing one locally, such as liked_num after a like, is a
     * plain set with no parsing.
     */
    private int show_num;
    private int comment_num;
    private int liked_num;
    private int collect_num;
    /**
     * is_liked and is_collect are ints rather than booleans, so callers compare them with numbers;
     * their setters change state locally, and keeping is_liked in step with liked_num, or
     * is_collect with collect_num, is up to the caller.
     */
    private int is_liked;
    private int is_collect;
    /**
     * resource is null when the key is absent, so callers check it before reading its size.
     */
    private List<String> resource;
    /**
     * video is null when the JSON has no such object, so callers test it before reading its URLs.
     */
    private VideoBean video;
    /**
     * Holding a JSONArray ties this model to fastjson; its elements are untyped and are read with
     * calls such as getString or getJSONObject at use.
     */
    private JSONArray theme;
    private String memberType;
    /**
     * vipLevel is an int, 0 when absent, while memberType and realNameCertification are strings,
     * so each is compared in its own type, the strings with equals.
     */
    private int vipLevel;
    private String realNameCertification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLiked_num() {
        return liked_num;
    }

    public void setLiked_num(int liked_num) {
        this.liked_num = liked_num;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public JSONArray getTheme() {
        return theme;
    }

    public void setTheme(JSONArray theme) {
        this.theme = theme;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRealNameCertification() {
        return realNameCertification;
    }

    public void setRealNameCertification(String realNameCertification) {
        this.realNameCertification = realNameCertification;
    }

    /**
     * VideoBean is a static nested class, so a mapper can create it without an outer instance; it
     * keeps video_url and cover_url as strings with getter and setter pairs.
     */
    public static class VideoBean {
        private String video_url;
        private String cover_url;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
    }
}
