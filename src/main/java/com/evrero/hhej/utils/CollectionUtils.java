/*
 * Returns a new list copying data, with headT prepended and t appended when non-null; the input is
 * untouched.
 */
package com.evrero.hhej.utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    public static <T> List<T> newListAddHead(List<T> data, T headT, T t) {
        List<T> d = new ArrayList<>(data);
        if (headT != null) d.add(0, headT);
        if (t != null) d.add(t);
        return d;
    }
}
