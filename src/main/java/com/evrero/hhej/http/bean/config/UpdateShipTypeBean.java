/*
 * Holds a ShipType dictionary as public fields with its version and timeLine; getShipTypeNs lists
 * the n values in order and getShipTypeC maps an index back to that entry's c.
 */
package com.evrero.hhej.http.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ShipType dictionary and its version.
 */
public class UpdateShipTypeBean {
    public String version;
    public String timeLine;
    public List<ShipType> shipTypes;

    /**
     * The names, in order.
     */
    public List<String> getShipTypeNs() {
        List<String> names = new ArrayList<String>();
        if (shipTypes != null) {
            for (ShipType item : shipTypes) {
                names.add(item.n);
            }
        }
        return names;
    }

    /**
     * The index must point into the same list getShipTypeNs read, e.g. position 2 in the names
     * gives shipTypes.get(2).c; it throws when shipTypes is null or the index lies outside 0 to
     * size minus 1.
     */
    public String getShipTypeC(int index) {
        return shipTypes.get(index).c;
    }

    public static class ShipType {
        public String n;
        public String c;

        public ShipType() {
        }

        public ShipType(String n, String c) {
            this.n = n;
            this.c = c;
        }
    }
}
