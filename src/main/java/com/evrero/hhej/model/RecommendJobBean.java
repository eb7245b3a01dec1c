/*
 * Holds one page of recommended jobs: paging counters, a job info pair and the list of job
 * entries. Each getter returns its field and each setter overwrites it. Nothing derives one
 * counter from another or checks the list against them. Numeric codes in ListBean sit beside their
 * display names, and the two are stored independently.
 */
package com.evrero.hhej.model;

import java.util.List;

public class RecommendJobBean {

    /**
     * The paging counters are primitive ints, so a counter that was never set reads 0. Nothing
     * here checks that page lies between 1 and last_page or that list holds at most page_size
     * entries.
     */
    private int total;
    private int page_size;
    private int page;
    private int last_page;
    private JobInfoBean jobInfo;
    /**
     * Null until set; iterating getList() without a null check throws NullPointerException when no
     * list was set.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public JobInfoBean getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(JobInfoBean jobInfo) {
        this.jobInfo = jobInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * id":"22",
     * "uid":"5719",
     * "current_position":"扎科2",
     * "cert_ship_route":"120",
     * "cert_level":"102",
     * "salary_range":"5",
     * "salary_range_name":"5千~8千",
     * "ship_type":"20",
     * "tonnage":"10","tonnage_name":
     * "10","company_name":"测试","audit_status":
     * "3","show_nums":
     * "122",
     * "job_benefits": "1,2,3,4",
     * "ai_recommend": "1",
     * "job_benefits_name": [
    "意外保险",
    "三险一金",
    "带薪年休"
    ],
     "ship_type_name": "沿海集装箱船"
     */

    public static class ListBean{
        /**
         * Identifiers are kept as primitive ints, so an entry with no id or uid reads 0, which
         * cannot be told apart from an actual 0.
         */
        private int id;
        private int uid;
        private String current_position;
        private String cert_ship_route;
        private String cert_level;
        /**
         * Code fields such as salary_range, ship_type, tonnage and audit_status are ints that read
         * 0 when unset. Each code is paired with a separate text name where one exists, e.g.
         * salary_range 5 beside its salary_range_name in the sample. Changing a code does not
         * update its name.
         */
        private int salary_range;
        private String salary_range_name;
        private int ship_type;
        private int tonnage;
        private String tonnage_name;
        private String company_name;
        private int audit_status;
        private int show_nums;
        /**
         * updated_at and stop_time are raw text with no date parsing. Comparing them as strings
         * gives the right order only when both use the same fixed-width format.
         */
        private String updated_at;
        private String stop_time;
        /**
         * job_benefits holds comma-separated codes such as "1,2,3,4", while job_benefits_name
         * holds display strings. The two are set separately, and this class never splits the codes
         * or pairs them with names.
         */
        private String job_benefits;
        /**
         * Integer flag, 1 in the sample; it reads 0 when never set.
         */
        private int ai_recommend;
        private List<String> job_benefits_name;
        private String ship_type_name;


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

        public String getCurrent_position() {
            return current_position;
        }

        public void setCurrent_position(String current_position) {
            this.current_position = current_position;
        }

        public String getCert_ship_route() {
            return cert_ship_route;
        }

        public void setCert_ship_route(String cert_ship_route) {
            this.cert_ship_route = cert_ship_route;
        }

        public String getCert_level() {
            return cert_level;
        }

        public void setCert_level(String cert_level) {
            this.cert_level = cert_level;
        }

        public int getSalary_range() {
            return salary_range;
        }

        public void setSalary_range(int salary_range) {
            this.salary_range = salary_range;
        }

        public String getSalary_range_name() {
            return salary_range_name;
        }

        public void setSalary_range_name(String salary_range_name) {
            this.salary_range_name = salary_range_name;
        }

        public int getShip_type() {
            return ship_type;
        }

        public void setShip_type(int ship_type) {
            this.ship_type = ship_type;
        }

        public int getTonnage() {
            return tonnage;
        }

        public void setTonnage(int tonnage) {
            this.tonnage = tonnage;
        }

        public String getTonnage_name() {
            return tonnage_name;
        }

        public void setTonnage_name(String tonnage_name) {
            this.tonnage_name = tonnage_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public int getShow_nums() {
            return show_nums;
        }

        public void setShow_nums(int show_nums) {
            this.show_nums = show_nums;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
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

        public String getShip_type_name() {
            return ship_type_name;
        }

        public void setShip_type_name(String ship_type_name) {
            this.ship_type_name = ship_type_name;
        }
    }


    /**
     * Name and money are both text. money is not parsed here, so any formatting in it passes
     * through unchanged.
     */
    public static  class JobInfoBean{
        private String name;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

}
