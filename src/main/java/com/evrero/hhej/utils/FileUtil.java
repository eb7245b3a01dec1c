/*
 * Two stateless helpers: one makes sure a folder path exists and returns its File, and the other
 * reads a packaged asset into a string.
 */
package com.evrero.hhej.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Folder and asset helpers of the older screens.
 */
public class FileUtil {

    public static File notExistToCreateDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // Missing parent folders are created too; an existing path is returned as it is, even
            // if it is a file.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The whole text of an asset file, or "" when it cannot be read.
     */
    public static String readAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream whether reading ends normally or throws.
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // All bytes are gathered first and decoded once, so a multibyte character split across
            // two reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
