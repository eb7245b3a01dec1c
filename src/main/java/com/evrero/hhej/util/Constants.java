package com.evrero.hhej.util;

/**
 * Flags shared between screens.
 */
public class Constants {
    /**
     * Turns on the request and response logs.
     */
    public static boolean IS_DEBUG = false;

    /**
     * Which pay screen the payment result belongs to (0 and 1 by default, 2 to 4 set by the pay
     * screens before they hand over to WeChat pay).
     */
    public static int isfromcheckpay = 0;

    /**
     * Set to 1 when a WeChat mini program could not be opened; the page that asked for it shows
     * how to open it by hand when it resumes, and sets it back to 0.
     */
    public static int isgotowxmini = 0;

    /**
     * The name of the last WeChat mini program asked for, shown in that hint.
     */
    public static String mininame = "";
}
