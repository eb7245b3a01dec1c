package com.evrero.hhej.http.bean.personalInfo;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.utils.MDateUtils;

import java.util.List;

/**
 * 职位流水
 */

public class PersonalUserJobRecodeBean {

    /**
     * timeLine : string  时间轴            首次为0
     * end : string        是否加载完成         0未完成  1加载完成
     * jobs : [
     * {
     * cid: string,   //公司id
     * l: string,   //地区
     * sn: string, //船名
     * cy: string, //	公司
     * jid: string, //	职位id
     * p: string, //	职位
     * ct: string, //	适任证书
     * d: string, //	岗位
     * wy: string, //	工作年限
     * t: string, //	吨位
     * st: string, //船型
     * sr: string, //	航线
     * dp: string, //	上船日期
     * dt: string, //	下船时间
     * cp: string, //	现场联系人
     * ps: string, //	上船证明审核状态   0:无证明 1:审核中 2:审核成功 3:审核失败
     * c: string, //	点评
     * sy: string, // 上船期间月薪
     * sta: string, //职位操作状态	1:已上船  2:已下船  3:等待面试  4:等待入职  5:已放弃 50:已淘汰  0:失效  -1:人才删除操作
     * rt: string, //入职申请时间 yyyy-MM-dd HH:mm:ss
     * jobOperInfo: [	//流水信息
     * {
     * info: string, // 操作信息
     * time: string  // 时间  yyyy-MM-dd HH:mm:ss
     * }]
     * }
     */

    public String timeLine;
    /**
     * The value "1" means everything is loaded; the timeLine is "0" on the first request.
     */
    public String end;
    public List<JobRecode> jobs;

    /**
     * Empty only when loading has finished and no jobs came back. An unfinished, empty page is not
     * empty.
     */
    public boolean isEmpty(){
        return "1".equals(end) && (jobs == null || jobs.size() <= 0);
    }

    @Override
    public String toString() {
        return "PersonalUserJobRecodeBean{" +
                "timeLine='" + timeLine + '\'' +
                ", end='" + end + '\'' +
                ", jobs=" + jobs +
                '}';
    }

    public static class JobRecode {
        public String cid;
        public String l;
        public String sn;
        public String cy;
        public String jid;
        public String p;
        public String ct;
        public String d;
        public String wy;
        public String t;
        public String st;
        public String sr;
        public String dp;
        public String dt;
        public String cp;
        public String ps;
        public String sy;       // 上船期间月薪
        public String c;
        public String sta;
        public String rt;
        /**
         * Named jobOperInfos, while the documented server key is jobOperInfo.
         */
        public List<JobOperInfo> jobOperInfos;

        /**
         * Returns the display date, e.g. "2020-03-05 08:00:00" becomes "2020.03.05".
         */
        public String getRt() {
            return MDateUtils.format(rt, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
        }

        @Override
        public String toString() {
            return "JobRecode{" +
                    "cid='" + cid + '\'' +
                    ", l='" + l + '\'' +
                    ", sn='" + sn + '\'' +
                    ", cy='" + cy + '\'' +
                    ", jid='" + jid + '\'' +
                    ", p='" + p + '\'' +
                    ", ct='" + ct + '\'' +
                    ", d='" + d + '\'' +
                    ", wy='" + wy + '\'' +
                    ", t='" + t + '\'' +
                    ", st='" + st + '\'' +
                    ", sy='" + sy + '\'' +
                    ", sr='" + sr + '\'' +
                    ", dp='" + dp + '\'' +
                    ", dt='" + dt + '\'' +
                    ", cp='" + cp + '\'' +
                    ", ps='" + ps + '\'' +
                    ", c='" + c + '\'' +
                    ", sta='" + sta + '\'' +
                    ", rt='" + rt + '\'' +
                    ", jobOperInfo=" + jobOperInfos +
                    '}';
        }

        /**
         * A single step in the job flow history.
         */
        public static class JobOperInfo {
            public String info;
            public String time;

            /**
             * Drops the first five characters, which is the "yyyy-" year prefix, e.g. "2020-03-05
             * 08:00:00" becomes "03-05 08:00:00". A null, empty or shorter value is stored
             * unchanged, and a five-character value becomes "".
             */
            public void setTime(String time) {
                if (!StringUtils.isEmpty(time) && time.length() >= 5) {
                    this.time = time.substring(5, time.length());
                } else {
                    this.time = time;
                }
            }
        }
    }
}
