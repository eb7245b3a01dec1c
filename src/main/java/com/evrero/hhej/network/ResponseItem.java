/*
 * Holds the three fields of one server reply, which are filled through the setters. There is no
 * getter for status, so isSuccess is the only way to read it.
 */
package com.evrero.hhej.network;

/**
 * The API envelope: {"status": int, "info": String, "data": T}; status 200 is success.
 */
public class ResponseItem<T> {

    private int status;
    private String info;
    private T data;

    public ResponseItem() {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * This is an exact match, so a status that was never set stays 0 and counts as a failure, as
     * does any other code such as 201.
     */
    public boolean isSuccess() {
        return status == 200;
    }
}
