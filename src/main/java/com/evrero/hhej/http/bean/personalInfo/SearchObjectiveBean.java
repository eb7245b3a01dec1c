/*
 * Wraps one page of job search results with a timeline cursor and an end flag.
 */
package com.evrero.hhej.http.bean.personalInfo;

import com.evrero.hhej.utils.MDateUtils;

import java.util.List;

public class SearchObjectiveBean {
    public String timeLine;
    public String end;
    public List<SearchObjective> list;

    /**
     * True only when end is "1" and list is null or empty, so an empty page with end "0" is not
     * treated as empty.
     */
    public boolean isEmpty(){
        return "1".equals(end) && (list == null || list.size() <= 0);
    }

    public static class SearchObjective {
        public String rid;  //职位id
        public String n;    //职位名称
        public String c;    //公司名称
        public String wp;   //工作地
        public String t;    //吨位
        public String st;   //船型
        public String sr;   //航线
        public String s;    //薪资
        public String p;    //职务
        public String d;    //工作岗位
        public String wy;   //工作年限
        public String ct;   //证书
        public String rt;   //记录时间
        public String iv;   //邀约标识（1已邀约，0未邀约）
        public String f;    //反馈（0未反馈，1反馈）

        /**
         * Converts rt with "yyyy-MM-dd HH:mm:ss" then "MM.dd"; the field itself is not changed.
         */
        public String getRt() {
            return MDateUtils.format(rt, "yyyy-MM-dd HH:mm:ss", "MM.dd");
        }
    }
}
