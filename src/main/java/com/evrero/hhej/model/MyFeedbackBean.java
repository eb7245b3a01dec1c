/*
 * Holds one page of ListBean entries and a total; with no setters anywhere, both classes are
 * filled by a mapper that writes fields directly.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A page of the member's feedback (v1/member/feedback/list), parsed with Gson.
 */
public class MyFeedbackBean {
    private List<ListBean> list;
    /**
     * total is read separately from list, so it can exceed the page size; deciding whether more
     * pages remain is left to callers.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private String content;
        private String created_at;
        private String reply;
        private String reply_time;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getReply() {
            return reply;
        }

        public String getReply_time() {
            return reply_time;
        }
    }
}
