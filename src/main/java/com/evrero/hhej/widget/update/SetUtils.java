package com.evrero.hhej.widget.update;

/**
 * Cache keys of the update check.
 */
public class SetUtils {
    /** "1" when the last reported version must be installed. */
    public static final String key_forceUpdate = "key_forceUpdate";
    /** true when a newer version than the installed one was reported. */
    public static final String key_isupdate = "key_isupdate";
}
