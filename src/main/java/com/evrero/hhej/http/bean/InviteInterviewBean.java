/*
 * Interview notice details whose fields are set directly or through the contact constructor. The
 * time is stored in dash form and read out in Chinese display form.
 */
package com.evrero.hhej.http.bean;

import com.evrero.hhej.utils.MDateUtils;

import java.io.Serializable;

public class InviteInterviewBean implements Serializable{

    /**
     * Expected in "yyyy-MM-dd HH:mm:ss" form. Reading this field directly skips the reformat that
     * getTime does.
     */
    public String time;
    public String address;
    public String line;
    public String infoRequired;
    public String contactPerson;
    public String contactTel;
    public String content;

    public InviteInterviewBean() {
    }

    /**
     * Sets only the contact fields and content. This is still enough for hasNotice to return true
     * when any of them is non-null.
     */
    public InviteInterviewBean(String contactPerson, String contactTel, String content) {
        this.contactPerson = contactPerson;
        this.contactTel = contactTel;
        this.content = content;
    }

    public boolean hasNotice() {
        // True when any field is non-null. An empty string counts, and false needs all seven
        // fields to be null.
        return time != null || address != null || line != null || infoRequired != null || contactPerson != null
                || contactTel != null || content != null;
    }

    /**
     * Reformats the stored time for display; the first pattern is the input form, the second the
     * output form.
     */
    public String getTime() {
        return MDateUtils.format(time, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH时mm分");
    }
}
