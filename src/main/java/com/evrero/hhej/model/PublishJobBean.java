/*
 * Holds one page of job listings: paging counters plus a list of ListBean entries, each describing
 * one job. Gson's @SerializedName annotations bind snake_case keys such as page_size and last_page
 * to camelCase fields. Fields without the annotation are bound by their own names under Gson's
 * default naming. Apart from that, the classes only store and return values, with no checks,
 * defaults or conversions, so a missing numeric key reads as 0 and missing text or lists as null.
 */
package com.evrero.hhej.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nothing here relates page, lastPage, pageSize and total to each other or to the size of list.
 * Any check for whether more pages remain has to compare page and lastPage outside this class, and
 * both read 0 if absent.
 */
public class PublishJobBean {

    private int total;
    /**
     * pageSize and lastPage can be renamed in Java because the annotation fixes their keys.
     * Renaming total, page or list changes the key they are bound to.
     */
    @SerializedName("page_size")
    private int pageSize;
    private int page;
    @SerializedName("last_page")
    private int lastPage;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private int uid;
        @SerializedName("job_ename")
        private String jobEname;
        @SerializedName("job_name")
        private String jobName;
        @SerializedName("cert_ship_route")
        private String certShipRoute;
        /**
         * Several values arrive as a code and name pair, such as certLevel and certLevelName or
         * salaryRange and salaryRangeName. Each half is stored on its own, and nothing maps one to
         * the other.
         */
        @SerializedName("cert_level")
        private String certLevel;
        @SerializedName("cert_level_name")
        private String certLevelName;

        /**
         * teu and tonnage have no annotation, so their field names are their keys.
         */
        private String teu;
        /**
         * CertShipRouteName and ShipRouteName start with a capital letter. Their setters assign
         * without this. because the parameter names differ in case, so the field is still the one
         * written.
         */
        @SerializedName("cert_ship_route_name")
        private String CertShipRouteName;
        @SerializedName("ship_route_name")
        private String ShipRouteName;
        @SerializedName("company_name")
        private String companyName;
        /**
         * authenticatingState and sendStatus are plain int codes with no range check, and both
         * read 0 when absent.
         */
        @SerializedName("authenticating_state")
        private int authenticatingState;
        @SerializedName("send_status")
        private int sendStatus;
        @SerializedName("salary_range")
        private String salaryRange;
        @SerializedName("ship_type")
        private String shipType;
        @SerializedName("salary_range_name")
        private String salaryRangeName;
        @SerializedName("ship_type_name")
        private String shipTypeName;
        @SerializedName("tonnage_name")
        private String tonnageName;
        private String tonnage;

        public String getTeu() {
            return teu;
        }

        public void setTeu(String teu) {
            this.teu = teu;
        }

        /**
         * showNums is text, not a number, so any count taken from it must be parsed by the caller.
         */
        @SerializedName("show_nums")
        private String showNums;
        private String stop_time;
        private String about_job;

        @SerializedName("updated_at")
        private String updatedAt;
        /**
         * jobPublishId is a String while id and uid are ints, so comparing them needs a conversion
         * first.
         */
        @SerializedName("job_publish_id")
        private String jobPublishId;
        private int job_type;

        private String job_benefits;

        /**
         * job_benefits is a single string and job_benefits_name is a list of strings. They are set
         * separately and may differ in content or count.
         */
        private List<String> job_benefits_name;

        /**
         * ai_recommend is an int flag that reads 0 when the key is absent.
         */
        private int ai_recommend;

        public int getJob_type() {
            return job_type;
        }

        public void setJob_type(int job_type) {
            this.job_type = job_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getJobEname() {
            return jobEname;
        }

        public void setJobEname(String jobEname) {
            this.jobEname = jobEname;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getCertShipRoute() {
            return certShipRoute;
        }

        public void setCertShipRoute(String certShipRoute) {
            this.certShipRoute = certShipRoute;
        }

        public String getShipRouteName() {
            return ShipRouteName;
        }

        public void setShipRouteName(String shipRouteName) {
            ShipRouteName = shipRouteName;
        }

        public String getCertShipRouteName() {
            return CertShipRouteName;
        }

        public void setCertShipRouteName(String certShipRouteName) {
            CertShipRouteName = certShipRouteName;
        }

        public String getCertLevel() {
            return certLevel;
        }

        public void setCertLevel(String certLevel) {
            this.certLevel = certLevel;
        }

        public String getCertLevelName() {
            return certLevelName;
        }

        public void setCertLevelName(String certLevelName) {
            this.certLevelName = certLevelName;
        }

        public String getSalaryRangeName() {
            return salaryRangeName;
        }

        public void setSalaryRangeName(String salaryRangeName) {
            this.salaryRangeName = salaryRangeName;
        }

        public String getShipTypeName() {
            return shipTypeName;
        }

        public void setShipTypeName(String shipTypeName) {
            this.shipTypeName = shipTypeName;
        }

        public String getTonnageName() {
            return tonnageName;
        }

        public void setTonnageName(String tonnageName) {
            this.tonnageName = tonnageName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }


        public String getJobPublishId() {
            return jobPublishId;
        }

        public void setJobPublishId(String jobPublishId) {
            this.jobPublishId = jobPublishId;
        }

        public int getAuthenticatingState() {
            return authenticatingState;
        }

        public void setAuthenticatingState(int authenticatingState) {
            this.authenticatingState = authenticatingState;
        }

        public int getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
        }


        public String getSalaryRange() {
            return salaryRange;
        }

        public void setSalaryRange(String salaryRange) {
            this.salaryRange = salaryRange;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }


        public String getTonnage() {
            return tonnage;
        }

        public void setTonnage(String tonnage) {
            this.tonnage = tonnage;
        }

        public String getShowNums() {
            return showNums;
        }

        public void setShowNums(String showNums) {
            this.showNums = showNums;
        }

        public String getStop_time() {
            return stop_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }

        public String getJob_benefits() {
            return job_benefits;
        }

        public void setJob_benefits(String job_benefits) {
            this.job_benefits = job_benefits;
        }

        public int getAi_recommend() {
            return ai_recommend;
        }

        public void setAi_recommend(int ai_recommend) {
            this.ai_recommend = ai_recommend;
        }

        public List<String> getJob_benefits_name() {
            return job_benefits_name;
        }

        public void setJob_benefits_name(List<String> job_benefits_name) {
            this.job_benefits_name = job_benefits_name;
        }

        public String getAbout_job() {
            return about_job;
        }

        public void setAbout_job(String about_job) {
            this.about_job = about_job;
        }

    }
}
