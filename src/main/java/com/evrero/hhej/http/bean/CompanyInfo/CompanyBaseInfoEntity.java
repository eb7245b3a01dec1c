/*
 * Holds a company's profile text and the three image fields bg, sm and sz. The constructors fill
 * the form fields, and companyInfoIsComplete reports whether all of them are present.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

public class CompanyBaseInfoEntity {

    public String bg;
    public String sm;
    public String sz;
    public String name;
    public String shortName;
    public String city;
    public String address;
    public String contactPerson;
    public String contactTel;
    public String email;
    public String introduce;

    public CompanyBaseInfoEntity() {
    }

    /**
     * introduce stays null here, so companyInfoIsComplete returns false until introduce is
     * assigned.
     */
    public CompanyBaseInfoEntity(String name, String shortName, String city, String address, String contactPerson, String contactTel) {
        this.name = name;
        this.shortName = shortName;
        this.city = city;
        this.address = address;
        this.contactPerson = contactPerson;
        this.contactTel = contactTel;
    }

    /**
     * Sets every field that companyInfoIsComplete checks, so a bean built with non-null arguments
     * passes that check.
     */
    public CompanyBaseInfoEntity(String name, String shortName, String city, String address, String contactPerson, String contactTel, String introduce) {
        this.name = name;
        this.shortName = shortName;
        this.city = city;
        this.address = address;
        this.contactPerson = contactPerson;
        this.contactTel = contactTel;
        this.introduce = introduce;
    }

    /**
     * Returns true when every field of the company form is set (the form takes no email). The
     * image fields bg, sm and sz are not checked.
     */
    public boolean companyInfoIsComplete() {
        // Only null fails the check, so an empty string counts as filled.
        return name != null && shortName != null && city != null && address != null && contactPerson != null && contactTel != null && introduce != null;
    }

    @Override
    public String toString() {
        // city is left out of this text, although the constructors set it.
        return "CompanyBaseInfoEntity{" +
                "bg='" + bg + '\'' +
                ", sm='" + sm + '\'' +
                ", sz='" + sz + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", address='" + address + '\'' +
                ", contactPerson='" + contactPerson + '\'' +
                ", contactTel='" + contactTel + '\'' +
                ", email='" + email + '\'' +
                ", introduce='" + introduce + '\'' +
                '}';
    }
}
