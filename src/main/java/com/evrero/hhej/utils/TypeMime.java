/*
 * Takes the text after the last dot, lower-cases it and asks Android's MimeTypeMap for the
 * matching type.
 */
package com.evrero.hhej.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * The MIME type of a file from its extension, for opening it with another app.
 */
public class TypeMime {

    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        // A name without a dot, or an extension the map does not know, falls back to the wildcard
        // type.
        return "*/*";
    }
}
