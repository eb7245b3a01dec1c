/*
 * Version-tagged area dictionary deserialized into public fields: a list of provinces, each
 * holding its list of cities. The classes carry no logic apart from CityBean's two constructors.
 */
package com.evrero.hhej.http.bean.config;

import java.util.List;

/**
 * The area dictionary and its version: provinces, each with its cities.
 */
public class UpdateAreaBean {
    public String version;
    public String timeLine;
    public List<AreaBean> areas;

    public static class AreaBean {
        public String n;
        public String c;
        public String sn;
        public String py;
        public List<CityBean> citys;

        public static class CityBean {
            public String n;
            public String c;
            public String sn;
            public String tc;
            public String zc;
            public String py;

            /**
             * Declaring the two-argument constructor removes Java's implicit default, so this
             * empty one keeps no-argument construction possible.
             */
            public CityBean() {
            }

            /**
             * Sets only n and c; sn, tc, zc and py stay null.
             */
            public CityBean(String n, String c) {
                this.n = n;
                this.c = c;
            }
        }
    }
}
