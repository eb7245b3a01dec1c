/*
 * Holds one item's name and message as private strings with getter and setter pairs, so a
 * setter-based JSON mapper such as fastjson can fill them by key.
 */
package com.evrero.hhej.model;

/**
 * An entry of data.goods_item_list on the pay check screen, parsed with fastjson.
 */
public class CheckPayItemModel {
    private String name;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
