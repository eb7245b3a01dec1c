/*
 * Holds a position dictionary as plain public fields: version and timeLine strings, then a list of
 * Position entries, each with five strings and two nested lists.
 */
package com.evrero.hhej.http.bean.config;

import java.util.List;

/**
 * The position dictionary and its version: position types, each with its positions.
 */
public class UpdatePositionBean {
    public String version;
    public String timeLine;
    public List<Position> positions;

    public static class Position {
        public String n;
        public String c;
        public String py;
        public String jp;
        public String s;
        public List<Pop> pops;
        public List<Pos> poss;

        /**
         * Pop has no fields, so entries of pops keep no values here.
         */
        public static class Pop {
        }

        public static class Pos {
            public String n;
            public String c;
        }
    }
}
