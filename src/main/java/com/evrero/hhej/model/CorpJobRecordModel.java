/*
 * Requests a company job record by type and timeLine, then posts the reply as an EventBus event
 * rather than returning it; errors are only shown as a debug toast.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.CorpUserJobRecodeBean;
import com.evrero.hhej.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class CorpJobRecordModel {

    public void getJobRecord(final String type, String timeLine) {
        new BaseHttpRequest.CorpUserJobRecord().post(timeLine, type, new BaseHttpCallback.CorpUserJobRecordCallback() {

            @Override
            protected void success(CorpUserJobRecodeBean bean) {
                // type is final so this callback can tag the event with it, letting subscribers
                // tell which request's reply arrived.
                EventBus.getDefault().post(new Event.CorpJobRecordEvent(type, bean));
            }

            @Override
            protected void error(String msg) {
                ToastUtils.toastDebug(msg);
            }
        });
    }
}
