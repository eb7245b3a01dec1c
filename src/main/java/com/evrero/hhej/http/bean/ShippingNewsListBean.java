/*
 * Page of ShippingNews items with getters and setters for timeLine, end and list. isEmpty marks
 * the final page arriving with no items.
 */
package com.evrero.hhej.http.bean;

import java.util.List;

/**
 * One page of ShippingNews items; end is "1" on the last page.
 */
public class ShippingNewsListBean {
    private String timeLine;
    private String end;
    private List<ShippingNews> list;

    public String getTimeLine() {
        return timeLine;
    }

    public void setTimeLine(String timeLine) {
        this.timeLine = timeLine;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<ShippingNews> getList() {
        return list;
    }

    public void setList(List<ShippingNews> list) {
        this.list = list;
    }

    /**
     * True only when end is "1" and the list is null or empty.
     */
    public boolean isEmpty() {
        // Needs both conditions: a non-final page with no items returns false, and so does a final
        // page that still holds items.
        return "1".equals(end) && (list == null || list.size() <= 0);
    }
}
