/*
 * Carries certificate entries split into add, mod and del lists. The constructor creates only the
 * list chosen by its type.
 */
package com.evrero.hhej.http.bean;

import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SetPersonalCertificateBean {

    public List<CertInfoEntity> add;
    public List<CertInfoEntity> mod;
    public List<CertInfoEntity> del;

    // 1001 creates the add list, 1002 the mod list, 1003 the del list
    public SetPersonalCertificateBean(int type) {
        // The two lists not chosen stay null, and any other type leaves all three null, so callers
        // must check for null before use.
        switch (type) {
            case 1001:
                add = new ArrayList<>();
                break;
            case 1002:
                mod = new ArrayList<>();
                break;
            case 1003:
                del = new ArrayList<>();
                break;
        }
    }
}
