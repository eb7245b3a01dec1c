/*
 * Holds the title and content of one notice as fastjson fills them through the setters; both stay
 * null when their key is absent.
 */
package com.evrero.hhej.model;

/**
 * A notice of a training course (data.notice_info[i]), parsed with fastjson.
 */
public class TrainNoticeModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
