/*
 * Holds a company's job postings for a screen with three tabs (all, published, stopped) and keeps
 * them in step with server changes. queryCorpJobList loads everything and splitData builds the
 * three lists. modJob, stopJob and deleteJob each send a ModifyJob request, passing 0, 1 and 2
 * respectively. On success they patch the local lists and tell the activity which tab index to
 * redraw through setJobList. A job object can sit in allJobs and in one other list at once, so
 * each change scans all three. Every callback checks the activity first, because destroy clears it
 * along with the lists.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.CorpJobListBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.ui.activity.company.PositionManagerActivity;
import com.evrero.hhej.utils.MDateUtils;
import com.evrero.hhej.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PositionManagerModel {

    /**
     * Screen that owns this model; destroy sets it to null, and every network callback checks that
     * before acting.
     */
    private PositionManagerActivity activity;

    private CorpJobListBean corpJobList;

    private List<JobDetailBean> inPubJobs;

    private List<JobDetailBean> stopPubJobs;

    private List<JobDetailBean> allJobs;

    public PositionManagerModel(PositionManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * currentPosition is only handed on to initJobList, so the screen can rebuild on the tab it
     * was showing.
     */
    public void queryCorpJobList(final int currentPosition) {
        activity.showProgressDialog();
        BaseHttpRequest.QueryCorpJobList qjl = new BaseHttpRequest.QueryCorpJobList();
        qjl.post(new BaseHttpCallback.QueryCorpJobListCallback() {
            @Override
            protected void success(CorpJobListBean corpJobList) {
                if (activity == null) return;
                // The lists must be split before the activity is told to build its job list from
                // them.
                PositionManagerModel.this.corpJobList = corpJobList;
                splitData();
                activity.initJobList(currentPosition);
                activity.dismissProgressDialog();
            }

            @Override
            protected void error(String errorMange) {
                if (activity == null) return;
                activity.dismissProgressDialog();
            }
        });
    }

    public void modJob(final JobDetailBean jobDetailBean) {
        activity.showProgressDialog();
        BaseHttpRequest.ModifyJob modifyJob = new BaseHttpRequest.ModifyJob();
        modifyJob.post(0, jobDetailBean, new BaseHttpCallback.ModifyJobCallback() {
            @Override
            protected void error(String errorMange) {
                if (activity == null) return;
                activity.dismissProgressDialog();
                ToastUtils.toast(R.string.str_submit_fail);
            }

            @Override
            protected void success(JobBean jobBean) {
                if (activity == null) return;
                // A response for a different jid is not applied to the lists; only the dialog is
                // closed.
                if (!jobDetailBean.jid.equals(jobBean.jid)) {
                    ToastUtils.toastDebug("修改职位后jid改变");
                    activity.dismissProgressDialog();
                    return;
                }

                // The refresh time is stamped locally, not taken from the response, in the same
                // format addData uses.
                jobDetailBean.setRt(MDateUtils.getCurrentTimeForString("yyyy-MM-dd HH:mm:ss"));
                modeData(jobDetailBean);
                activity.dismissProgressDialog();
            }
        });
    }

    public void stopJob(final JobDetailBean jobDetailBean) {
        activity.showProgressDialog();
        BaseHttpRequest.ModifyJob modifyJob = new BaseHttpRequest.ModifyJob();
        modifyJob.post(1, jobDetailBean, new BaseHttpCallback.ModifyJobCallback() {
            @Override
            protected void error(String errorMange) {
                if (activity == null) return;
                activity.dismissProgressDialog();
                // The server's pending-resume message is shown as it is; any other error gets the
                // generic failure string.
                if ("还有没处理完的简历，请在处理完后再停止当前职位".equals(errorMange)) {
                    ToastUtils.toast("还有没处理完的简历，请在处理完后再停止当前职位");
                } else {
                    ToastUtils.toast(R.string.str_submit_fail);
                }
            }

            @Override
            protected void success(JobBean jobBean) {
                if (activity == null) return;
                if (!jobDetailBean.jid.equals(jobBean.jid)) {
                    ToastUtils.toastDebug("停止职位后jid改变");
                    activity.dismissProgressDialog();
                    return;
                }

                jobDetailBean.setRt(MDateUtils.getCurrentTimeForString("yyyy-MM-dd HH:mm:ss"));
                // Copies p from the detail bean onto the response before stopData uses it to match
                // by jid.
                jobBean.position = jobDetailBean.p;
                stopData(jobBean);
                activity.dismissProgressDialog();
            }
        });
    }

    /**
     * allJobs is a new list but holds the same element objects as inPubJobs and stopPubJobs, so a
     * field changed on a job shows in both of its tabs.
     */
    private void splitData() {

        inPubJobs = corpJobList.getInPubJobs();
        stopPubJobs = corpJobList.getStopPubJobs();
        allJobs = new ArrayList<>(inPubJobs);
        allJobs.addAll(stopPubJobs);
        // Sorts by data in descending order; for example, data 300 comes before 200.
        Collections.sort(allJobs, new Comparator<JobDetailBean>() {
            @Override
            public int compare(JobDetailBean lhs, JobDetailBean rhs) {
                return (int) (rhs.data - lhs.data);
            }
        });
    }

    /**
     * Returns the live list, not a copy: 0 is all, 1 published, 2 stopped; any other index gets a
     * new empty list.
     */
    public List<JobDetailBean> getDataForPosition(int currentPosition) {
        List<JobDetailBean> jobList = new ArrayList<>();
        switch (currentPosition) {
            case 0:
                jobList =  allJobs;
                break;
            case 1:
                jobList = inPubJobs;
                break;
            case 2:
                jobList = stopPubJobs;
                break;
        }

        return jobList;
    }

    public void deleteJob(final JobDetailBean jobDetailBean) {
        activity.showProgressDialog();
        BaseHttpRequest.ModifyJob modifyJob = new BaseHttpRequest.ModifyJob();
        modifyJob.post(2, jobDetailBean, new BaseHttpCallback.ModifyJobCallback() {
            @Override
            protected void error(String errorMange) {
                if (activity == null) return;
                // Same pending-resume message check as in stopJob.
                if ("还有没处理完的简历，请在处理完后再停止当前职位".equals(errorMange)) {
                    ToastUtils.toast("还有没处理完的简历，请在处理完后再停止当前职位");
                } else {
                    ToastUtils.toast(R.string.str_submit_fail);
                }
                activity.dismissProgressDialog();
            }

            @Override
            protected void success(JobBean jobBean) {
                if (activity == null) return;
                if (!jobDetailBean.jid.equals(jobBean.jid)) {
                    ToastUtils.toastDebug("删除职位后jid改变");
                    activity.dismissProgressDialog();
                    return;
                }
                jobBean.position = jobDetailBean.p;
                deleteData(jobBean);
                activity.dismissProgressDialog();
            }
        });
    }

    /**
     * Removes the job from each list that holds its jid and redraws that tab, then also drops it
     * from the app-wide hot-job list.
     */
    private void deleteData(JobBean jobBean) {
        for (int i = 0; i < allJobs.size(); i++) {
            if (jobBean.jid.equals(allJobs.get(i).jid)) {
                allJobs.remove(i);
                activity.setJobList(0);
            }
        }
        for (int i = 0; i < inPubJobs.size(); i++) {
            if (jobBean.jid.equals(inPubJobs.get(i).jid)) {
                inPubJobs.remove(i);
                activity.setJobList(1);
            }
        }
        for (int i = 0; i < stopPubJobs.size(); i++) {
            if (jobBean.jid.equals(stopPubJobs.get(i).jid)) {
                stopPubJobs.remove(i);
                activity.setJobList(2);
            }
        }

        AppConfig.getAppConfig().removeHotJob(jobBean.jid);
    }

    private void stopData(JobBean jobBean) {
        JobDetailBean jobDetailBean = null;
        for (int i = 0; i < allJobs.size(); i++) {
            if (jobBean.jid.equals(allJobs.get(i).jid)) {
                // The removed element goes back in at index 0 with its status taken from the
                // response's s field, so the stopped job shows first in the all tab.
                jobDetailBean = allJobs.remove(i);
                jobDetailBean.sta = jobBean.s;
                allJobs.add(0, jobDetailBean);
                activity.setJobList(0);
            }
        }

        for (int i = 0; i < inPubJobs.size(); i++) {
            if (jobBean.jid.equals(inPubJobs.get(i).jid)) {
                jobDetailBean = inPubJobs.remove(i);
                activity.setJobList(1);
            }
        }

        // Runs only when the jid was found in allJobs or inPubJobs; otherwise the stopped tab and
        // the hot-job list are left unchanged.
        if (jobDetailBean != null) {
            stopPubJobs.add(0, jobDetailBean);
            activity.setJobList(2);
            AppConfig.getAppConfig().removeHotJob(jobBean.jid);
        }
    }

    /**
     * For each list holding the same jid, replaces the stored element with the passed object and
     * moves it to the front, so every tab shows the edited copy.
     */
    private void modeData(JobDetailBean jobDetailBean) {

        for (int i = 0; i < allJobs.size(); i++) {
            if (jobDetailBean.jid.equals(allJobs.get(i).jid)) {
                allJobs.remove(i);
                allJobs.add(0, jobDetailBean);
                activity.setJobList(0);
            }
        }

        for (int i = 0; i < inPubJobs.size(); i++) {
            if (jobDetailBean.jid.equals(inPubJobs.get(i).jid)) {
                inPubJobs.remove(i);
                inPubJobs.add(0, jobDetailBean);
                activity.setJobList(1);
            }
        }

        for (int i = 0; i < stopPubJobs.size(); i++) {
            if (jobDetailBean.jid.equals(stopPubJobs.get(i).jid)) {
                stopPubJobs.remove(i);
                stopPubJobs.add(0, jobDetailBean);
                activity.setJobList(2);
            }
        }
    }

    /**
     * A new job goes to the front of the all and published tabs only. queryCorpJobList must have
     * loaded the lists first, otherwise allJobs is null.
     */
    public void addData(JobDetailBean jobDetailBean) {
        jobDetailBean.setRt(MDateUtils.getCurrentTimeForString("yyyy-MM-dd HH:mm:ss"));
        allJobs.add(0, jobDetailBean);
        activity.setJobList(0);
        inPubJobs.add(0, jobDetailBean);
        activity.setJobList(1);
    }

    /**
     * After this any pending callback returns without touching the activity or lists.
     */
    public void destroy() {
        activity = null;
        corpJobList = null;
        inPubJobs = null;
        stopPubJobs = null;
        allJobs = null;
    }
}
