/*
 * Holds one page of schools as Gson builds it, list for the entries and total for the server's
 * count; the fields are read-only after parsing.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A page of schools (v1/school/list), parsed with Gson.
 */
public class SchoolListData {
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
        private String phone;
        private String img;
        /**
         * An int, so a missing key reads as 0, which cannot be told apart from a sent 0.
         */
        private int isCooperate;
        /**
         * Kept as given, null when the key is absent.
         */
        private String h5Ver;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getImg() {
            return img;
        }

        public int getIsCooperate() {
            return isCooperate;
        }

        public String getH5Ver() {
            return h5Ver;
        }
    }
}
