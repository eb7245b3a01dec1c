/*
 * Holds one page of hospitals as Gson builds it, with the entries in list and the server's count
 * in total; each entry exposes getters only.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A page of hospitals found by a search, parsed with Gson.
 */
public class SearchHospitalBean {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String address;
        private String img;
        /**
         * The prices and reserveNum are text as sent, so they show directly but must be parsed
         * before comparing or adding.
         */
        private String price;
        private String originalPrice;
        private String reserveNum;
        /**
         * isPay is an int that Gson leaves at 0 when the key is absent.
         */
        private int isPay;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getReserveNum() {
            return reserveNum;
        }

        public int getIsPay() {
            return isPay;
        }
    }
}
