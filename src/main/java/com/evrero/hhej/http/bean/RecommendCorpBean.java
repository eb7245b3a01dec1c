/*
 * A recommended company with its id, name, logo, address, post count and star, plus its hot jobs.
 * The count and star are held as strings.
 */
package com.evrero.hhej.http.bean;

import com.evrero.hhej.http.bean.CompanyInfo.JobBean;

import java.util.List;

public class RecommendCorpBean {

    public String id;
    public String name;
    public String logo;
    public String addr;
    public String posCnt;
    public String star;
    public List<JobBean> hotJobs;
}
