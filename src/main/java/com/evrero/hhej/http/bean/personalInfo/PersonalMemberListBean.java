/*
 * Holds one page of PersonalMemberBean items with timeLine and end strings behind getter and
 * setter pairs, and tells whether the final page came back empty.
 */
package com.evrero.hhej.http.bean.personalInfo;

import java.util.List;

/**
 * One page of PersonalMemberBean items; end is "1" on the last page.
 */
public class PersonalMemberListBean {
    private String timeLine;
    private String end;
    private List<PersonalMemberBean> list;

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

    public List<PersonalMemberBean> getList() {
        return list;
    }

    public void setList(List<PersonalMemberBean> list) {
        this.list = list;
    }

    /**
     * True only when end is "1" and the list is null or empty.
     */
    public boolean isEmpty() {
        // For example end "1" with an empty list gives true, end "1" with three items gives false,
        // and end "0" or null gives false even with no items; "1".equals never throws on a null
        // end.
        return "1".equals(end) && (list == null || list.size() <= 0);
    }
}
