/*
 * One application record, held in short-named string fields plus an optional interview. r holds
 * the read flag as text and a holds the handling type, and read and handle change both in place.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import com.evrero.hhej.http.bean.InviteInterviewBean;

import java.io.Serializable;

public class ApplicationBean implements Serializable{

    public String id;
    public String n;
    public String f;
    public String p;
    public String at;
    public String ph;
    public String r;
    public String a;
    public InviteInterviewBean interview;

    /**
     * Only the exact text "0" counts as unread, so null or any other value reads as already read.
     */
    public boolean hasUnRead() {
        return "0".equals(r);
    }

    @Override
    public String toString() {
        return "ApplicationBean{" +
                "id='" + id + '\'' +
                ", n='" + n + '\'' +
                ", f='" + f + '\'' +
                ", p='" + p + '\'' +
                ", at='" + at + '\'' +
                ", ph='" + ph + '\'' +
                ", r='" + r + '\'' +
                ", a='" + a + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on id alone. A bean whose id is null equals nothing, not even itself, and
        // that also decides which element List.remove(Object) matches.
        if (obj != null && id != null && obj instanceof ApplicationBean) {
            ApplicationBean applicationBean = (ApplicationBean) obj;
            return id.equals(applicationBean.id);
        } else {
            return false;
        }
    }

    public void read() {
        // After this, hasUnRead returns false.
        r = "1";
    }
    
    public void handle(String type) {
        // The type is stored exactly as passed, with no check of its value.
        a = type;
    }
}
