/*
 * Holds update settings: two display limits, update text, a download URL, two version strings and
 * an integer force flag.
 */
package com.evrero.hhej.http.bean;

public class UpdateAppBean {

    public int minShowTime;
    public int maxShowCount;
    public String updateInfo;
    public String downloadUrl;
    public String cv;
    public String clientVersion;
    public int forceupdate;
}
