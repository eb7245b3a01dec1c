/*
 * Makes random identifiers: a UUID without dashes, or a string drawn from 62 letters and digits.
 */
package com.evrero.hhej.util;

import java.util.Random;
import java.util.UUID;

public class Random32Utils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Shared by all calls; each character picks an index from 0 to 61 with equal chance.
     */
    private static final Random RANDOM = new Random();

    /**
     * A random UUID as 32 hex characters, without dashes.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Random letters and digits of the given length.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives ""; a negative length makes the StringBuilder constructor throw.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
