/*
 * Holds a Tonnage dictionary as public fields with its version and timeLine; getTonnageNs returns
 * the n values in list order.
 */
package com.evrero.hhej.http.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Tonnage dictionary and its version.
 */
public class UpdateTonnageBean {
    public String version;
    public String timeLine;
    public List<Tonnage> tonnages;

    /**
     * The names, in order.
     */
    public List<String> getTonnageNs() {
        List<String> names = new ArrayList<String>();
        // A null tonnages yields an empty list, never null, so callers can size or index the
        // result at once.
        if (tonnages != null) {
            for (Tonnage item : tonnages) {
                names.add(item.n);
            }
        }
        return names;
    }

    public static class Tonnage {
        public String n;
        public String c;
    }
}
