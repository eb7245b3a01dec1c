/*
 * Groups a picture, its size and a small picture into one record.
 */
package com.evrero.hhej.http.bean;

public class QualificationBean {
    public QualificationBean() {
    }

    public QualificationBean(String pic, String size, String smallPic) {
        this.pic = pic;
        this.size = size;
        this.smallPic = smallPic;
    }

    public String pic;
    public String size;
    public String smallPic;

    @Override
    public String toString() {
        return "QualificationBean{" +
                "pic='" + pic + '\'' +
                ", size='" + size + '\'' +
                ", smallPic='" + smallPic + '\'' +
                '}';
    }
}
