/*
 * Holds one page of training courses as Gson builds it: list, total and a server-supplied
 * showMessage at page level, and per course its display fields, flags and recommendation tags. All
 * fields are read-only after parsing and must keep their JSON key names.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A page of training courses found by a search or recommended, parsed with Gson.
 */
public class SearchTrainBean {
    private List<ListBean> list;
    private int total;
    /**
     * Null when the answer carries no message, so test it before showing.
     */
    private String showMessage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public static class ListBean {
        private int id;
        private String detailUrl;
        private String name;
        private String img;
        private String price;
        private String showOriginalPrice;
        private String startTime;
        private String schoolName;
        private String isVip;
        /**
         * quota and isVip are strings while isFull and isFront are ints, so the two groups are
         * compared differently.
         */
        private String quota;
        private int isFull;
        private int aiRecommend;
        private int train_cat;
        private int isFront;
        private int front_can_refund;
        /**
         * A boolean, so Gson expects true or false here; its getter is named isIs_wlr, and a
         * missing key reads as false.
         */
        private boolean is_wlr;
        /**
         * Tag names in the order sent; null, not empty, when the key is missing.
         */
        private List<String> recommendTagsName;

        public int getId() {
            return id;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getShowOriginalPrice() {
            return showOriginalPrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getQuota() {
            return quota;
        }

        public int getIsFull() {
            return isFull;
        }

        public int getAiRecommend() {
            return aiRecommend;
        }

        public int getTrain_cat() {
            return train_cat;
        }

        public int getIsFront() {
            return isFront;
        }

        public int getFront_can_refund() {
            return front_can_refund;
        }

        public boolean isIs_wlr() {
            return is_wlr;
        }

        public List<String> getRecommendTagsName() {
            return recommendTagsName;
        }
    }
}
