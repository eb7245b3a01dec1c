/*
 * Holds one invitation record as public string fields with matching getters, and decides which of
 * its two parts are present: hasInvitation looks only at jit and hasNotice only at iit. The checks
 * are independent, so a record can report both parts, either one or neither, and a caller showing
 * both sections must test each.
 */
package com.evrero.hhej.http.bean.personalInfo;

import cn.finalteam.toolsfinal.StringUtils;

/**
 * One job invitation with the job's and the interview's details.
 */
public class JobInvitationDetailBean {
    public String id;
    public String jid;
    public String n;
    public String l;
    public String p;
    public String ic;
    public String icp;
    public String ict;
    public String iit;
    public String jit;
    public String note;
    public String contactTel;
    public String contactPerson;
    public String ct;
    public String s;
    public String st;
    public String t;
    public String sr;
    public String wy;
    public String d;
    public String dp;

    public String getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public String getN() {
        return n;
    }

    public String getL() {
        return l;
    }

    public String getP() {
        return p;
    }

    public String getIc() {
        return ic;
    }

    public String getIcp() {
        return icp;
    }

    public String getIct() {
        return ict;
    }

    public String getIit() {
        return iit;
    }

    public String getJit() {
        return jit;
    }

    public String getNote() {
        return note;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCt() {
        return ct;
    }

    public String getS() {
        return s;
    }

    public String getSt() {
        return st;
    }

    public String getT() {
        return t;
    }

    public String getSr() {
        return sr;
    }

    public String getWy() {
        return wy;
    }

    public String getD() {
        return d;
    }

    public String getDp() {
        return dp;
    }

    /**
     * The job invitation part is shown when it carries an invitation time.
     */
    public boolean hasInvitation() {
        // The result rests entirely on toolsfinal's StringUtils.isEmpty, so a null jit returns
        // false; the other fields, such as n or l, play no part even when they are filled.
        return !StringUtils.isEmpty(jit);
    }

    /**
     * The interview notice part is shown when it carries an interview time.
     */
    public boolean hasNotice() {
        // Like hasInvitation, only iit is tested; a record whose fields such as ic or icp are
        // filled but whose iit is missing still returns false.
        return !StringUtils.isEmpty(iit);
    }
}
