/*
 * Reads a text file from the app's assets into one String and returns it to the caller to parse.
 * The file is read line by line as UTF-8.
 */
package com.evrero.hhej.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class GetJsonDataUtil {

    /**
     * The text of a file in assets, e.g. "province.json"; "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Try-with-resources closes the asset stream whether reading finishes or fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined with nothing in between;
                // JSON text still parses because newlines there are only whitespace.
                sb.append(line);
            }
        } catch (IOException e) {
            // On an IOException, the text read so far is returned; when the file cannot be opened,
            // that text is empty.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
