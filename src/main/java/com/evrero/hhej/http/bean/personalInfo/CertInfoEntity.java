/*
 * Holds one certificate record whose start and end times are reformatted on the way in and out.
 * Each setter passes its value to MDateUtils.format with "yyyy-MM-dd HH:mm:ss" then "yyyy.MM", and
 * each getter passes the stored value with that pair reversed.
 */
package com.evrero.hhej.http.bean.personalInfo;

import com.evrero.hhej.utils.MDateUtils;

import java.io.Serializable;

public class CertInfoEntity implements Serializable{
    public String id;
    public String certNo;
    public String certType;
    public String certStatus;
    public String startTime;
    public String endTime;

    public CertInfoEntity() {
    }

    /**
     * Assigns the times directly, so values passed here skip the setter conversion.
     */
    public CertInfoEntity(String id, String certNo, String certType, String certStatus, String startTime, String endTime) {
        this.id = id;
        this.certNo = certNo;
        this.certType = certType;
        this.certStatus = certStatus;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = MDateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM");
    }

    public void setStartTime(String startTime) {
        this.startTime = MDateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM");
    }

    public String getStartTime() {
        return MDateUtils.format(startTime, "yyyy.MM", "yyyy-MM-dd HH:mm:ss");
    }

    public String getEndTime() {
        return MDateUtils.format(endTime, "yyyy.MM", "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Joins the stored fields, not the getters' output, so a stored start "2019.03" and end
     * "2021.06" give "2019.03 - 2021.06".
     */
    public String takeTime() {
        return startTime + " - " + endTime;
    }

    @Override
    public String toString() {
        return "CertInfoEntity{" +
                "id='" + id + '\'' +
                ", certNo='" + certNo + '\'' +
                ", certType='" + certType + '\'' +
                ", certStatus='" + certStatus + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
