/*
 * Holds one page of CVs sent to jobs as Gson builds it, with the entries in list and the count in
 * total. Each entry maps the snake_case keys of the answer onto camelCase fields through
 * @SerializedName.
 */
package com.evrero.hhej.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the CVs sent to the company's jobs, parsed with Gson.
 */
public class SendCvModel {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        /**
         * The annotation, not the field name, sets the JSON key, so sendId may be renamed freely
         * but "send_id" must match the answer.
         */
        @SerializedName("send_id")
        private int sendId;
        /**
         * uid, avatar and age carry no annotation, so their field names are the keys themselves.
         */
        private int uid;
        @SerializedName("job_publish_id")
        private int jobPublishId;
        private String avatar;
        @SerializedName("user_name")
        private String userName;
        private int age;
        @SerializedName("send_time")
        private String sendTime;
        /**
         * job_type has no annotation and keeps its snake_case name, which is its key.
         */
        private int job_type;
        @SerializedName("job_ename")
        private String jobEname;
        /**
         * send_status arrives as an int; a missing key leaves 0.
         */
        @SerializedName("send_status")
        private int sendStatus;
        @SerializedName("cert_ship_route")
        private String certShipRoute;
        @SerializedName("cert_level")
        private String certLevel;
        @SerializedName("ship_type")
        private String shipType;

        public int getSendId() {
            return sendId;
        }

        public int getUid() {
            return uid;
        }

        public int getJobPublishId() {
            return jobPublishId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public int getAge() {
            return age;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getJob_type() {
            return job_type;
        }

        public String getJobEname() {
            return jobEname;
        }

        public int getSendStatus() {
            return sendStatus;
        }

        public String getCertShipRoute() {
            return certShipRoute;
        }

        public String getCertLevel() {
            return certLevel;
        }

        public String getShipType() {
            return shipType;
        }
    }
}
