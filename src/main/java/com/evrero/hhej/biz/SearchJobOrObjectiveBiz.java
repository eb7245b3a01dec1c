/*
 * Sends job searches and job-objective searches over HTTP and reports each outcome on the default
 * EventBus instead of returning it. Callers must register for Event.SearchJobEvent or
 * Event.SearchObjectiveEvent before calling. Each event carries code 1 with the parsed result
 * bean, or code 2 with the error message.
 */
package com.evrero.hhej.biz;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.SearchJobBean;
import com.evrero.hhej.http.bean.SearchBean;
import com.evrero.hhej.http.bean.personalInfo.SearchObjectiveBean;

import de.greenrobot.event.EventBus;

/**
 * 描述：搜索职位、求职意向；结果以 Event 发出（1 成功，2 失败）
 */
public class SearchJobOrObjectiveBiz {

    /**
     * Created lazily by getInstance(). The class holds no other state, so this one instance serves
     * every caller.
     */
    private static SearchJobOrObjectiveBiz biz = null;

    private SearchJobOrObjectiveBiz() {
    }

    public static synchronized SearchJobOrObjectiveBiz getInstance() {
        if (biz == null) {
            biz = new SearchJobOrObjectiveBiz();
        }
        return biz;
    }

    public void searchJob(SearchBean search) {
        new BaseHttpRequest.SearchJob().post(search, new BaseHttpCallback.SearchJobCallback() {
            @Override
            protected void success(SearchJobBean searchJob) {
                EventBus.getDefault().post(new Event.SearchJobEvent(1, searchJob));
            }

            @Override
            protected void error(String errorMsg) {
                // Unlike the save calls elsewhere, the failure event here keeps the error message
                // text, so subscribers can show it.
                EventBus.getDefault().post(new Event.SearchJobEvent(2, errorMsg));
            }
        });
    }

    public void searchObjective(SearchBean search) {
        new BaseHttpRequest.SearchObjective().post(search, new BaseHttpCallback.SearchObjectiveCallback() {
            @Override
            protected void success(SearchObjectiveBean searchObjective) {
                EventBus.getDefault().post(new Event.SearchObjectiveEvent(1, searchObjective));
            }

            @Override
            protected void error(String errorMsg) {
                EventBus.getDefault().post(new Event.SearchObjectiveEvent(2, errorMsg));
            }
        });
    }
}
