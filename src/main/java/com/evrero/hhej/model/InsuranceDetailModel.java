/*
 * Holds a product's title, two prices and five numbered image and text pairs, all read as strings
 * from a fastjson JSONObject in the constructor and then exposed through getters and setters.
 * Prices stay as text, so any arithmetic or formatting needs parsing by the caller.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

public class InsuranceDetailModel {
    private String name;        //保险标题
    private String originalPrice;     //原价
    private String price; //现价

    /**
     * The pairs are ten separate fields, not a list, so adding a sixth pair needs a new field, a
     * new key read in the constructor, and a new getter and setter.
     */
    private String i1;  //图片1
    private String t1;  //文字1
    private String i2;  //图片2
    private String t2;  //文字2
    private String i3;  //图片3
    private String t3;  //文字3
    private String i4;  //图片4
    private String t4;  //文字4
    private String i5;  //图片5
    private String t5;  //文字5

    /**
     * Field names differ from the JSON keys: i1 to i5 come from image1 to image5 and t1 to t5 from
     * text1 to text5. A missing key leaves that field null, so a product with fewer than five
     * pairs has null slots.
     */
    public InsuranceDetailModel(JSONObject js) {
        originalPrice = js.getString("originalPrice");
        price = js.getString("price");
        name = js.getString("name");

        i1 = js.getString("image1");
        t1 = js.getString("text1");
         i2 = js.getString("image2");
        t2 = js.getString("text2");
        i3 = js.getString("image3");
        t3 = js.getString("text3");
       i4 = js.getString("image4");
         t4 = js.getString("text4");
         i5 = js.getString("image5");
         t5 = js.getString("text5");

    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getI1() {
        return i1;
    }

    public void setI1(String i1) {
        this.i1 = i1;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getI2() {
        return i2;
    }

    public void setI2(String i2) {
        this.i2 = i2;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getI3() {
        return i3;
    }

    public void setI3(String i3) {
        this.i3 = i3;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getI4() {
        return i4;
    }

    public void setI4(String i4) {
        this.i4 = i4;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getI5() {
        return i5;
    }

    public void setI5(String i5) {
        this.i5 = i5;
    }

    public String getT5() {
        return t5;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }
}
