/*
 * Version-tagged CourseType dictionary. getCourseTypeNs turns the entries into a fresh list of
 * their n values.
 */
package com.evrero.hhej.http.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The CourseType dictionary and its version.
 */
public class UpdateCourseTypeBean {
    public String version;
    public String timeLine;
    public List<CourseType> courseTypes;

    /**
     * The names, in order.
     */
    public List<String> getCourseTypeNs() {
        List<String> names = new ArrayList<String>();
        // A null courseTypes gives an empty list, not null. The names keep the order and any
        // duplicates of courseTypes.
        if (courseTypes != null) {
            for (CourseType item : courseTypes) {
                names.add(item.n);
            }
        }
        return names;
    }

    public static class CourseType {
        public String n;
        public String c;
    }
}
