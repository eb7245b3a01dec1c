/*
 * Search conditions sent as one object. Any field left null stays null.
 */
package com.evrero.hhej.http.bean;

public class SearchBean {
    public SearchBean() {
    }

    /**
     * The arguments follow the field order, with timeLine first and cardType last.
     */
    public SearchBean(String timeLine, String keyword, String area, String position, String shipType, String shipRoute, String workYear, String salary, String cardType) {
        this.timeLine = timeLine;
        this.keyword = keyword;
        this.area = area;
        this.position = position;
        this.shipType = shipType;
        this.shipRoute = shipRoute;
        this.workYear = workYear;
        this.salary = salary;
        this.cardType = cardType;
    }

    public String timeLine;
    public String keyword;
    public String area;
    public String position;
    public String shipType;
    public String shipRoute;
    public String workYear;
    public String salary;
    public String cardType;
}
