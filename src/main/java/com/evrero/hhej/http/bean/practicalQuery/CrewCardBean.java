/*
 * Groups four lists of CardBean entries under hgz, hyz, jkzs and srz, each with a plain getter and
 * setter, while CardBean holds eight string fields for one entry. Nothing is validated or copied:
 * a list is stored and returned as the same reference, so a caller editing a returned list changes
 * the bean, and a list never set reads as null.
 */
package com.evrero.hhej.http.bean.practicalQuery;

import java.util.List;

public class CrewCardBean {
    private List<CardBean> hgz;     //合格证
    /**
     * hyz, jkzs and srz hold CardBean lists the same way hgz does; each stays null until its
     * setter runs, so callers must check before iterating.
     */
    private List<CardBean> hyz;
    private List<CardBean> jkzs;
    private List<CardBean> srz;


    public List<CardBean> getHgz() {
        return hgz;
    }

    public void setHgz(List<CardBean> hgz) {
        this.hgz = hgz;
    }

    public List<CardBean> getHyz() {
        return hyz;
    }

    public void setHyz(List<CardBean> hyz) {
        this.hyz = hyz;
    }

    public List<CardBean> getJkzs() {
        return jkzs;
    }

    public void setJkzs(List<CardBean> jkzs) {
        this.jkzs = jkzs;
    }

    public List<CardBean> getSrz() {
        return srz;
    }

    public void setSrz(List<CardBean> srz) {
        this.srz = srz;
    }

    /**
     * Static nested, so it can be built without a CrewCardBean instance; every field is a String,
     * so values stay as given text and any parsing or comparison falls to the caller.
     */
    public static class CardBean {
        private String pxxm;    //培训项目
        private String zjys;    //证件颜色
        private String jzrq;    //截至日期
        private String qfjg;    //发证机构
        private String qfrq;    //发证日期
        private String zshm;    //证书号码
        private String zszt;    //证书状态
        private String zszw;    //证书职务

        public String getPxxm() {
            return pxxm;
        }

        public void setPxxm(String pxxm) {
            this.pxxm = pxxm;
        }

        public String getZjys() {
            return zjys;
        }

        public void setZjys(String zjys) {
            this.zjys = zjys;
        }

        public String getJzrq() {
            return jzrq;
        }

        public void setJzrq(String jzrq) {
            this.jzrq = jzrq;
        }

        public String getQfjg() {
            return qfjg;
        }

        public void setQfjg(String qfjg) {
            this.qfjg = qfjg;
        }

        public String getQfrq() {
            return qfrq;
        }

        public void setQfrq(String qfrq) {
            this.qfrq = qfrq;
        }

        public String getZshm() {
            return zshm;
        }

        public void setZshm(String zshm) {
            this.zshm = zshm;
        }

        public String getZszt() {
            return zszt;
        }

        public void setZszt(String zszt) {
            this.zszt = zszt;
        }

        public String getZszw() {
            return zszw;
        }

        public void setZszw(String zszw) {
            this.zszw = zszw;
        }
    }
}
