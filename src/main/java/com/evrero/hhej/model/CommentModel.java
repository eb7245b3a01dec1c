/*
 * Holds either of two comment shapes in one class: id, mid, nick_name, content and
 * member_audit_level form one, and name, commentDate, ct, sum and pic the other. Each constructor
 * fills only its own set and leaves the rest null or 0, and only the first set has setters, so the
 * second is fixed once read from JSON.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A comment. Circle comments are parsed with fastjson (id, mid, nick_name, content,
 * member_audit_level) or made locally after posting; course comments are read from the
 * comment list's JSON object (name, commentDate, ct, sum, pic).
 */
public class CommentModel {
    private int id;
    private String mid;
    private String nick_name;
    private String content;
    private int member_audit_level;
    private String name;
    private String commentDate;
    private String ct;
    private String sum;
    private String pic;

    /**
     * The empty constructor together with the setters lets a setter-based mapper such as fastjson
     * build an instance by key.
     */
    public CommentModel() {
    }

    /**
     * Argument order differs from field order: nick_name and content come before mid, so swapping
     * two String arguments compiles but stores the wrong values.
     */
    public CommentModel(int id, String nick_name, String content, String mid, int member_audit_level) {
        this.id = id;
        this.nick_name = nick_name;
        this.content = content;
        this.mid = mid;
        this.member_audit_level = member_audit_level;
    }

    /**
     * Reads five keys with getString, which gives null for a missing key and the text of a
     * non-string value; id and member_audit_level stay 0 and the other strings stay null.
     */
    public CommentModel(JSONObject json) {
        this.name = json.getString("name");
        this.commentDate = json.getString("commentDate");
        this.ct = json.getString("ct");
        this.sum = json.getString("sum");
        this.pic = json.getString("pic");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMember_audit_level() {
        return member_audit_level;
    }

    public void setMember_audit_level(int member_audit_level) {
        this.member_audit_level = member_audit_level;
    }

    public String getName() {
        return name;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCt() {
        return ct;
    }

    public String getSum() {
        return sum;
    }

    public String getPic() {
        return pic;
    }
}
