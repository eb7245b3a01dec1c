/*
 * Holds one page of job records with a timeLine and an end marker. Each record pairs user info
 * with a list of operation entries, and JobOperInfo shortens its time when it is set through its
 * setter.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import cn.finalteam.toolsfinal.StringUtils;

import java.util.List;

public class CorpUserJobRecodeBean {

    public String timeLine;
    public String end;
    public List<JobRecode> list;

    /**
     * Empty only when end is "1" and there are no items. A page whose end is not "1" is never
     * empty, even if it has no items.
     */
    public boolean isEmpty() {
        return "1".equals(end) && (list == null || list.size() <= 0);
    }

    @Override
    public String toString() {
        return "CorpUserJobRecodeBean{" +
                "timeLine='" + timeLine + '\'' +
                ", end='" + end + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Pairs one user with that user's operation entries.
     */
    public static class JobRecode {

        public UserInfo userInfo;
        public List<JobOperInfo> jobOperInfo;

        @Override
        public String toString() {
            return "JobRecode{" +
                    "jobOperInfo=" + jobOperInfo +
                    ", userInfo=" + userInfo +
                    '}';
        }

        public static class UserInfo {

            public String userid;
            public String jid;
            public String n;
            public String f;
            public String p;
            public String ct;

            @Override
            public String toString() {
                return "UserInfo{" +
                        "userid='" + userid + '\'' +
                        ", jid='" + jid + '\'' +
                        ", n='" + n + '\'' +
                        ", f='" + f + '\'' +
                        ", p='" + p + '\'' +
                        ", ct='" + ct + '\'' +
                        '}';
            }
        }

        public static class JobOperInfo {

            public String time;
            public String info;

            // drops the leading year part of the time
            public void setTime(String time) {
                // For the form "yyyy-MM-dd HH:mm", substring(5) leaves "MM-dd HH:mm". A
                // five-character input becomes "", while null, empty or shorter input is stored
                // unchanged. Assigning the public field directly skips this trim.
                if (!StringUtils.isEmpty(time) && time.length() >= 5) {
                    this.time = time.substring(5, time.length());
                } else {
                    this.time = time;
                }
            }

            @Override
            public String toString() {
                return "JobOperInfo{" +
                        "time='" + time + '\'' +
                        ", info='" + info + '\'' +
                        '}';
            }
        }
    }
}
