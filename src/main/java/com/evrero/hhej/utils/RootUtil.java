/*
 * Checks a fixed set of paths and stops at the first one that exists; it runs no binary and reads
 * no system property.
 */
package com.evrero.hhej.utils;

import java.io.File;

/**
 * Whether the device looks rooted: an su binary in one of the usual places.
 */
public class RootUtil {

    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
