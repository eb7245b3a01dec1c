/*
 * Holds a ShipRoute dictionary as public fields with its version and timeLine; getShipRoutes
 * flattens the entries to their n values, keeping list order.
 */
package com.evrero.hhej.http.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ShipRoute dictionary and its version.
 */
public class UpdateShipRouteBean {
    public String version;
    public String timeLine;
    public List<ShipRoute> shipRoutes;

    /**
     * The names, in order.
     */
    public List<String> getShipRoutes() {
        List<String> names = new ArrayList<String>();
        // A null shipRoutes gives an empty list rather than null, so callers can iterate without a
        // check; an entry whose n is null still adds a null element, and a null entry throws.
        if (shipRoutes != null) {
            for (ShipRoute item : shipRoutes) {
                names.add(item.n);
            }
        }
        return names;
    }

    public static class ShipRoute {
        public String n;
        public String c;

        public ShipRoute() {
        }

        /**
         * The two-argument constructor builds an entry in code, while the empty one lets a JSON
         * mapper create it.
         */
        public ShipRoute(String n, String c) {
            this.n = n;
            this.c = c;
        }
    }
}
