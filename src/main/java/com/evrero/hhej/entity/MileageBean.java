/*
 * Mirrors a three-level JSON tree for fastjson: the root holds regions, each region holds named
 * tables, and each table holds ports with a name and an id. fastjson builds the tree through the
 * setters, so every JSON key must match a property name, including the underscored c_name. A list
 * whose key is absent stays null rather than empty.
 */
package com.evrero.hhej.entity;

import java.util.List;

/**
 * The port distance table (assets mileage.json), parsed with fastjson.
 */
public class MileageBean {
    private List<MileageRgnBean> mileageRgn;

    public List<MileageRgnBean> getMileageRgn() {
        return mileageRgn;
    }

    public void setMileageRgn(List<MileageRgnBean> mileageRgn) {
        this.mileageRgn = mileageRgn;
    }

    /**
     * A named region; tbls stays null when the region's JSON has no tbls key.
     */
    public static class MileageRgnBean {
        private String name;
        private List<TblsBean> tbls;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TblsBean> getTbls() {
            return tbls;
        }

        public void setTbls(List<TblsBean> tbls) {
            this.tbls = tbls;
        }

        public static class TblsBean {
            private String c_name;
            private List<PortsBean> ports;

            public String getC_name() {
                return c_name;
            }

            public void setC_name(String c_name) {
                this.c_name = c_name;
            }

            public List<PortsBean> getPorts() {
                return ports;
            }

            public void setPorts(List<PortsBean> ports) {
                this.ports = ports;
            }

            /**
             * A single port. Its id is kept as a string, so a caller that needs a number must
             * parse it.
             */
            public static class PortsBean {
                private String c_name;
                private String id;

                public String getC_name() {
                    return c_name;
                }

                public void setC_name(String c_name) {
                    this.c_name = c_name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
