/*
 * Holds a province name with its cities, each city naming its areas as plain strings.
 */
package com.evrero.hhej.model.cityselect;

import java.util.List;

/**
 * A province of the address picker, parsed with Gson from [{name, city:[{name, area:[..]}]}];
 * the picker shows getPickerViewText().
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The getter's name differs from the field, but Gson reads the field, so the JSON key stays
     * city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
