/*
 * Holds the data of one grid cell. The server path is the only field that can change after
 * creation, through setThumbPath.
 */
package com.evrero.hhej.util.img;

/**
 * One cell of the picture grid of a form: a picture picked on the phone (type 0), a picture already
 * on the server (type 1) or the "add" tile (type 2).
 */
public class PhotoInfo {

    /**
     * Kept exactly as given; nothing here checks type against its three values or the paths for
     * null.
     */
    private String photoId;
    private int width;
    private String photoPath;
    private String thumbPath;
    private int type;

    /**
     * @param photoPath where the picture is shown from (a file, a URL or the add tile's resource)
     * @param thumbPath the picture's path on the server, once known
     */
    public PhotoInfo(String photoId, int width, String photoPath, String thumbPath, int type) {
        this.photoId = photoId;
        this.width = width;
        this.photoPath = photoPath;
        this.thumbPath = thumbPath;
        this.type = type;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getType() {
        return type;
    }
}
