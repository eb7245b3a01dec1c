/*
 * Holds a job-seeker's wished position, ship details and salary, plus search settings. Unlike the
 * other beans, publishTime is kept in "yyyy-MM-dd HH:mm:ss" form, and only the getter converts it,
 * passing that pattern then "yyyy.MM.dd". setPublishTime stamps the current time and also saves it
 * under the key "publishTime" through SharedPreferenceUtils.
 */
package com.evrero.hhej.http.bean.personalInfo;

import com.evrero.hhej.utils.MDateUtils;
import com.evrero.hhej.utils.SharedPreferenceUtils;

public class PersonalObjectiveBean {
    public String publishTime;
    // 个人意向
    public String position;         // 期望职位
    public String shipType;         // 船型
    public String shipTonnage;      // 吨位
    public String shipRoute;        // 航线
    public String expectedSalary;   // 期望月薪
    // 搜索意向
    public String city;             // 工作地点
    public String cardType;         // 适任证书
    public String state;            // 简历是否开放

    public PersonalObjectiveBean() {
    }

    /**
     * Sets only position, city and salary; the ship fields and cardType stay null.
     */
    public PersonalObjectiveBean(String position, String city, String expectedSalary) {
        this.position = position;
        this.city = city;
        this.expectedSalary = expectedSalary;
    }

    /**
     * Sets the ship details and cardType but not city.
     */
    public PersonalObjectiveBean(String position, String shipType, String shipTonnage, String shipRoute, String expectedSalary, String cardType) {
        this.cardType = cardType;
        this.position = position;
        this.shipType = shipType;
        this.shipTonnage = shipTonnage;
        this.shipRoute = shipRoute;
        this.expectedSalary = expectedSalary;
    }


    /**
     * True only for state "1"; null or any other value means unpublished.
     */
    public boolean hasPublish(){
        return "1".equals(state);
    }

    /**
     * Only position is checked, so a bean from either constructor counts as having content once
     * position is non-null.
     */
    public boolean hasContent(){
        return position != null;
    }



    public String getPublishTime() {
        return MDateUtils.format(publishTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
    }

    public void setPublishTime() {
        publishTime = MDateUtils.getCurrentTimeForString("yyyy-MM-dd HH:mm:ss");
        SharedPreferenceUtils.saveString("publishTime",publishTime);
    }

    @Override
    public String toString() {
        return "PersonalObjectiveBean{" +
                "publishTime='" + publishTime + '\'' +
                ", position='" + position + '\'' +
                ", shipType='" + shipType + '\'' +
                ", shipTonnage='" + shipTonnage + '\'' +
                ", shipRoute='" + shipRoute + '\'' +
                ", expectedSalary='" + expectedSalary + '\'' +
                ", city='" + city + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
