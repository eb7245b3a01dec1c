/*
 * Page holder with getters and setters for timeLine, end and the item list. isEmpty tells a truly
 * empty result apart from a page that just has no items.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import java.util.List;

/**
 * One page of CorpMemberBean items; end is "1" on the last page.
 */
public class CorpMemberListBean {
    private String timeLine;
    private String end;
    private List<CorpMemberBean> list;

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

    public List<CorpMemberBean> getList() {
        return list;
    }

    public void setList(List<CorpMemberBean> list) {
        this.list = list;
    }

    /**
     * True only when end is "1" and the list is null or empty.
     */
    public boolean isEmpty() {
        // Example: end "0" with an empty list is not empty, since more pages may follow; end "1"
        // with one item is not empty either.
        return "1".equals(end) && (list == null || list.size() <= 0);
    }
}
