/*
 * Holds a list of Course entries as public fields; every Course value is a string except money, a
 * boolean that stays false unless set.
 */
package com.evrero.hhej.http.bean.onlineclass;

import java.util.List;

/**
 * A list of online courses.
 */
public class CourseListBean {
    public List<Course> courses;

    public static class Course {
        public String id;
        public String n;
        public String t;
        public String st;
        public String p;
        public String pr;
        public String ac;
        public boolean money;
    }
}
