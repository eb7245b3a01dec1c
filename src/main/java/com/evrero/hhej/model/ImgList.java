/*
 * Holds an image's img and img_path strings with getter and setter pairs; it is Serializable, so
 * it can be passed inside an Intent or Bundle.
 */
package com.evrero.hhej.model;

import java.io.Serializable;

/**
 * An image of a job post (img_list[i]).
 */
public class ImgList implements Serializable {
    private String img;
    private String img_path;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
