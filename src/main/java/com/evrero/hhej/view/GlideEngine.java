/*
 * getInstance makes the single instance on its first call and returns the same one afterwards; the
 * private constructor keeps other code from making more.
 */
package com.evrero.hhej.view;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the photo picker.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
