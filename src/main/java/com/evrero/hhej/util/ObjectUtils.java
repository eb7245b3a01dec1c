/*
 * Gives one emptiness test that works on text, collections, maps or any other object.
 */
package com.evrero.hhej.util;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for values of any type.
 */
public class ObjectUtils {

    /** true for null, an empty or blank text, an empty collection or map. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Trims first, so "  " is empty; a StringBuilder or any other CharSequence is judged
            // by its text.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other type, arrays included, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
