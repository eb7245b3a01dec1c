/*
 * Serializable bean that groups JobModel entries under a type name and a type key. The no-argument
 * constructor starts with an empty list. The three-argument constructor stores the given list
 * reference as it is, so passing null there leaves getList returning null.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobTypeModel implements Serializable {
    private String job_type_name;
    private String job_type_ename;
    private List<JobModel> list=new ArrayList<>();

    public JobTypeModel() {
    }

    public JobTypeModel(String job_type_name, String job_type_ename, List<JobModel> list) {
        this.job_type_name = job_type_name;
        this.job_type_ename = job_type_ename;
        this.list = list;
    }

    public String getJob_type_name() {
        return job_type_name;
    }

    public void setJob_type_name(String job_type_name) {
        this.job_type_name = job_type_name;
    }

    public String getJob_type_ename() {
        return job_type_ename;
    }

    public void setJob_type_ename(String job_type_ename) {
        this.job_type_ename = job_type_ename;
    }

    public List<JobModel> getList() {
        return list;
    }

    public void setList(List<JobModel> list) {
        this.list = list;
    }
}
