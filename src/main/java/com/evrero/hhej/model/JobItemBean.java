/*
 * Holds two job name strings, which Gson's SerializedName maps to the JSON keys job_ename and
 * job_name.
 */
package com.evrero.hhej.model;

import com.google.gson.annotations.SerializedName;

public class JobItemBean {

            /**
             * Renaming this camelCase field keeps the JSON key, since Gson uses the annotation
             * value for both reading and writing.
             */
            @SerializedName("job_ename")
            private String jobEname;
            @SerializedName("job_name")
            private String jobName;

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
}
