/*
 * Holds one hotel entry as private strings with getter and setter pairs that a setter-based JSON
 * mapper such as fastjson fills by key.
 */
package com.evrero.hhej.model;

/**
 * A hotel entry (data.list[i]), parsed with fastjson.
 */
public class HotelModel {
    private String id;
    private String name;
    /**
     * price and show_price come from separate keys and nothing here derives one from the other, so
     * each is shown or parsed as received.
     */
    private String price;
    private String show_price;
    /**
     * reserve_num, room_num and is_pay are strings, so any numeric comparison or flag test needs
     * parsing or equals, with a null check for absent keys.
     */
    private String reserve_num;
    private String room_num;
    private String is_pay;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getReserve_num() {
        return reserve_num;
    }

    public void setReserve_num(String reserve_num) {
        this.reserve_num = reserve_num;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }
}
