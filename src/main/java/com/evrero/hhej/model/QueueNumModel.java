/*
 * Stores three strings, queue_code, user_name and is_current_member, with plain getters and
 * setters and no checks; is_current_member is text rather than a boolean, so callers must compare
 * its value themselves.
 */
package com.evrero.hhej.model;

public class QueueNumModel {

    private String queue_code;
    private String user_name;
    private String is_current_member;

    public String getQueue_code() {
        return queue_code;
    }

    public void setQueue_code(String queue_code) {
        this.queue_code = queue_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_current_member() {
        return is_current_member;
    }

    public void setIs_current_member(String is_current_member) {
        this.is_current_member = is_current_member;
    }
}
