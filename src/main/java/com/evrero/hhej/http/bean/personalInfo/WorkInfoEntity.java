/*
 * Holds one work-history entry whose time field is a single string of start and end joined by " -
 * ". setTime(String) splits the input and passes each half to MDateUtils.format with "yyyy-MM-dd"
 * then "yyyy.MM.dd". It stores the results through setTime(String, String), and getTime passes
 * each stored half with that pair reversed.
 */
package com.evrero.hhej.http.bean.personalInfo;

import com.evrero.hhej.utils.MDateUtils;

import java.io.Serializable;

public class WorkInfoEntity implements Serializable{
    public String id;
    public String time;
    public String company;
    public String position;
    public String shipType;
    public String shipRoute;

    public WorkInfoEntity() {
    }

    public WorkInfoEntity(String id, String time, String company, String position) {
        this.id = id;
        this.time = time;
        this.company = company;
        this.position = position;
    }

    public WorkInfoEntity(String id, String time, String company, String position,String shipType,String shipRoute) {
        this.id = id;
        this.time = time;
        this.company = company;
        this.position = position;
        this.shipType = shipType;
        this.shipRoute = shipRoute;
    }

    /**
     * Splits the stored value with no conversion, and the constructors store time as given, so the
     * halves keep whatever form was passed in.
     */
    public String[] splitStartAndEnd() {
        return time.split(" - ");
    }

    public void setTime(String time) {
        // The input needs the " - " separator: "2015-03-01 - 2016-07-31" splits into two halves,
        // while a value without it leaves one element and times[1] throws.
        String[] times = time.split(" - ");
        String start = MDateUtils.format(times[0],"yyyy-MM-dd","yyyy.MM.dd");
        String end = MDateUtils.format(times[1],"yyyy-MM-dd","yyyy.MM.dd");
        setTime(start,end);
    }

    public void setTime(String start,String end) {
        this.time = start + " - " + end;
    }

    public String getTime() {
        String[] split = splitStartAndEnd();
        String start = MDateUtils.format(split[0], "yyyy.MM.dd", "yyyy-MM-dd");
        String end = MDateUtils.format(split[1], "yyyy.MM.dd", "yyyy-MM-dd");
        return start + " - " + end;
    }

    @Override
    public String toString() {
        return "WorkInfoEntity{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", company='" + company + '\'' +
                ", position='" + position + '\'' +
                ", shipType='" + shipType + '\'' +
                ", shipRoute='" + shipRoute + '\'' +
                '}';
    }
}
