/*
 * Carries a person's basic profile fields; the three constructors fill different subsets and take
 * them in different orders. birthdate is converted by its setter with "yyyy-MM-dd HH:mm:ss" then
 * "yyyy年MM月", and by its getter with that pair reversed. Every constructor stores it unconverted.
 */
package com.evrero.hhej.http.bean.personalInfo;

import com.evrero.hhej.utils.MDateUtils;

public class PersonalBaseInfoEntity {
    public String name;
    public String gender;
    public String birthdate;
    public String position;
    public String city;
    public String cardType;
    public String workYear;
    public String degree;
    public String introduce;
    public String sm;
    public String sz;
    public String graduatedFrom;
    public String bg;

    public PersonalBaseInfoEntity() {
    }

    /**
     * Same as the seven-argument form, except that cardType is also set, placed before workYear.
     */
    public PersonalBaseInfoEntity(String name, String gender, String birthdate, String position, String cardType, String workYear, String degree, String city) {
        this.name = name;
        this.gender = gender;
        this.birthdate = birthdate;
        this.position = position;
        this.cardType = cardType;
        this.workYear = workYear;
        this.degree = degree;
        this.city = city;
    }

    public PersonalBaseInfoEntity(String name, String gender, String birthdate, String position, String workYear, String degree, String city) {
        this.name = name;
        this.gender = gender;
        this.birthdate = birthdate;
        this.position = position;
        this.workYear = workYear;
        this.degree = degree;
        this.city = city;
    }

    /**
     * Here city comes before position, unlike in the other constructors, and graduatedFrom and
     * introduce are also set.
     */
    public PersonalBaseInfoEntity(
            String name, String gender, String birthdate, String city, String position, String cardType,
            String graduatedFrom, String workYear, String degree, String introduce) {
        this.name = name;
        this.gender = gender;
        this.birthdate = birthdate;
        this.city = city;
        this.position = position;
        this.cardType = cardType;
        this.graduatedFrom = graduatedFrom;
        this.workYear = workYear;
        this.degree = degree;
        this.introduce = introduce;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = MDateUtils.format(birthdate, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月");
    }

    public String getBirthdate() {
        return MDateUtils.format(birthdate, "yyyy年MM月", "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Only name is checked: a non-null name, even an empty one, counts as complete whatever the
     * other fields hold.
     */
    public boolean personalIsComplete() {
        return name != null;
    }
}
