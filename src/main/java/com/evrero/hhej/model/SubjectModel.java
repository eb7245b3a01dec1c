/*
 * Holds one subject option with an id, name, money text and several flags, with no logic beyond
 * its getters, setters and constructors.
 */
package com.evrero.hhej.model;

public class SubjectModel {
    private String id;
    private String name;
    private int is_require;
    /**
     * isdown and isExclusion are boxed Booleans that start false. A setter or the three-argument
     * constructor can still make them null, and unboxing null in an if test throws
     * NullPointerException.
     */
    private Boolean isdown = false;
    private int is_cert;
    private String money;
    private int is_exclusion;
    /**
     * Separate from the int is_exclusion: setting one never changes the other. This field is read
     * and written through getExclusion and setExclusion.
     */
    private Boolean isExclusion = false;
    public SubjectModel() {
        super();
    }

    /**
     * Sets only name, money and isdown; id stays null, the int flags stay 0 and isExclusion stays
     * false.
     */
    public SubjectModel(String name,String money,Boolean isdown) {
        this.name = name;
        this.money = money;
        this.isdown = isdown;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_require() {
        return is_require;
    }

    public void setIs_require(int is_require) {
        this.is_require = is_require;
    }

    public Boolean getIsdown() {
        return isdown;
    }

    public void setIsdown(Boolean isdown) {
        this.isdown = isdown;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public int getIs_exclusion() {
        return is_exclusion;
    }

    public void setIs_exclusion(int is_exclusion) {
        this.is_exclusion = is_exclusion;
    }

    public Boolean getExclusion() {
        return isExclusion;
    }

    public void setExclusion(Boolean exclusion) {
        isExclusion = exclusion;
    }
}
