/*
 * Models a three-level tree: the top bean holds two lists of KsListBean, each KsListBean holds
 * five strings plus a list of CjlistBean, and each CjlistBean holds three strings. Every level
 * only stores and returns values, so lists keep their reference and stay null until set.
 */
package com.evrero.hhej.http.bean.practicalQuery;

import java.util.List;

public class TestScoreBean {

    /**
     * Both lists share the KsListBean element type, so one routine taking List<KsListBean> can
     * handle either list.
     */
    private List<KsListBean> pxksList;
    private List<KsListBean> srksList;

    public List<KsListBean> getPxksList() {
        return pxksList;
    }

    public void setPxksList(List<KsListBean> pxksList) {
        this.pxksList = pxksList;
    }

    public List<KsListBean> getSrksList() {
        return srksList;
    }

    public void setSrksList(List<KsListBean> srksList) {
        this.srksList = srksList;
    }

    public static class KsListBean {
        private String kslb;
        private String ksqs;
        private String sftg;
        private String xm;
        private String zkzhm;
        /**
         * Nested list of CjlistBean entries under this entry; it is null until setCjlist is
         * called, so check it before iterating.
         */
        private List<CjlistBean> cjlist;

        public String getKslb() {
            return kslb;
        }

        public void setKslb(String kslb) {
            this.kslb = kslb;
        }

        public String getKsqs() {
            return ksqs;
        }

        public void setKsqs(String ksqs) {
            this.ksqs = ksqs;
        }

        public String getSftg() {
            return sftg;
        }

        public void setSftg(String sftg) {
            this.sftg = sftg;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getZkzhm() {
            return zkzhm;
        }

        public void setZkzhm(String zkzhm) {
            this.zkzhm = zkzhm;
        }

        public List<CjlistBean> getCjlist() {
            return cjlist;
        }

        public void setCjlist(List<CjlistBean> cjlist) {
            this.cjlist = cjlist;
        }

        /**
         * Nested static inside KsListBean, so outside code names it
         * TestScoreBean.KsListBean.CjlistBean; its three fields are plain strings with no parsing.
         */
        public static class CjlistBean {

            private String kmlb;
            private String kscj;
            private String kskm;

            public String getKmlb() {
                return kmlb;
            }

            public void setKmlb(String kmlb) {
                this.kmlb = kmlb;
            }

            public String getKscj() {
                return kscj;
            }

            public void setKscj(String kscj) {
                this.kscj = kscj;
            }

            public String getKskm() {
                return kskm;
            }

            public void setKskm(String kskm) {
                this.kskm = kskm;
            }
        }
    }
}
