/*
 * Page of job search results. isEmpty reports a last page with no items. Each SearchJob keeps raw
 * response strings, and only getRt reformats its value, through MDateUtils.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import com.evrero.hhej.utils.MDateUtils;

import java.util.List;

public class SearchJobBean {
    public String timeLine;
    public String end;
    public List<SearchJob> list;

    /**
     * True only when end is "1" and the list is null or empty.
     */
    public boolean isEmpty(){
        // A page with end other than "1" is never empty by this test, even with no items.
        return "1".equals(end) && (list == null || list.size() <= 0);
    }

    /**
     * Reading the field rt directly gives the raw string; only getRt returns the short date.
     */
    public static class SearchJob {
        public String cid;  //公司id
        public String l;    //公司logo
        public String n;    //公司名称
        public String jid;  //职位id
        public String p;    //职务
        public String ct;   //证书
        public String rt;   //发布时间
        public String s;    //薪资
        public String st;   //船型
        public String t;    //吨位
        public String sr;   //航线
        public String c;    //工作地
        public String wy;   //工作年限
        public String d;    //学历

        /**
         * Keeps only the month and day, e.g. "2020-03-05 08:00:00" becomes "03.05".
         */
        public String getRt() {
            return MDateUtils.format(rt, "yyyy-MM-dd HH:mm:ss", "MM.dd");
        }
    }
}
