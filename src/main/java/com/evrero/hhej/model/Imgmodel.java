/*
 * Pairs two image strings, pic and smallPic, set once by the constructor; with no setters an
 * instance never changes.
 */
package com.evrero.hhej.model;

/**
 * An image URL with the URL of its small version.
 */
public class Imgmodel {
    private String pic;
    private String smallPic;

    public Imgmodel(String pic, String smallPic) {
        this.pic = pic;
        this.smallPic = smallPic;
    }

    public String getPic() {
        return pic;
    }

    public String getSmallPic() {
        return smallPic;
    }
}
