/*
 * Ten public string fields and no logic; any field never assigned stays null, so a caller
 * comparing versions has to allow for null.
 */
package com.evrero.hhej.entity;

/**
 * The versions of the app's data files (file version XML / saved settings).
 */
public class FileVersionBean {
    public String version;
    public String areaVersion;
    public String positionVersion;
    public String shiprouteVersion;
    public String tonnageVersion;
    public String mapVersion;
    public String shiptypeVersion;
    public String courseTypeVersion;
    public String guideForTraining;
    public String guideForCertificates;
}
