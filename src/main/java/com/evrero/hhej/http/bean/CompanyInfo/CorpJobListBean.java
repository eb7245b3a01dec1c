/*
 * Keeps a company's job posts in two lists, one for posts in publication and one for stopped
 * posts. Both lists are stored by reference, so the remove methods change the caller's lists.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import java.util.List;

public class CorpJobListBean{

    private List<JobDetailBean> inPubJobs;
    private List<JobDetailBean> stopPubJobs;

    public CorpJobListBean() {
    }

    /**
     * The lists are kept as given, not copied, so later removes show up in the caller's lists too.
     */
    public CorpJobListBean(List<JobDetailBean> inPubJobs, List<JobDetailBean> stopPubJobs) {
        this.inPubJobs = inPubJobs;
        this.stopPubJobs = stopPubJobs;
    }

    public List<JobDetailBean> getInPubJobs() {
        return inPubJobs;
    }

    public void setInPubJobs(List<JobDetailBean> inPubJobs) {
        this.inPubJobs = inPubJobs;
    }

    public List<JobDetailBean> getStopPubJobs() {
        return stopPubJobs;
    }

    public void setStopPubJobs(List<JobDetailBean> stopPubJobs) {
        this.stopPubJobs = stopPubJobs;
    }

    /**
     * An int argument selects List.remove(int), so this removes by index. The list must be set and
     * the index must be in range, or it throws.
     */
    public void removeInPubJob(int position) {
        inPubJobs.remove(position);
    }

    public void removeStopPubJob(int position) {
        stopPubJobs.remove(position);
    }

    @Override
    public String toString() {
        return "CorpJobListBean{" +
                "inPubJobs=" + inPubJobs +
                ", stopPubJobs=" + stopPubJobs +
                '}';
    }
}
