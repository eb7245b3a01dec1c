/*
 * Wraps the province list Gson reads from the provData key; the list is null when that key is
 * missing.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * The provinces offered as school filter (v1/school/common), parsed with Gson.
 */
public class SchoolProvData {
    private List<ProvDataBean> provData;

    public List<ProvDataBean> getProvData() {
        return provData;
    }

    public static class ProvDataBean {
        private String name;
        /**
         * The numeric value of a province, 0 when the key is absent.
         */
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
