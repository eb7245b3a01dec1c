package com.evrero.hhej.util;

/**
 * File helper of the update download (widget/update/AppDownLoad creates one and calls nothing on
 * it).
 */
public class FileUtil {
}
