/*
 * Fetches the user's job records of one type and broadcasts the result on the default EventBus
 * instead of returning it. The event carries the requested type, so subscribers can tell apart
 * answers for different types.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class PersonalJobRecordModel {

    public void getJobRecord(final String type, String timeLine) {
        BaseHttpRequest.PersonalUserJobRecord personalUserJobRecord = new BaseHttpRequest.PersonalUserJobRecord();
        // The request takes timeLine before type, the reverse of this method's parameter order.
        personalUserJobRecord.post(timeLine, type, new BaseHttpCallback.PersonalUserJobRecordCallback() {
            @Override
            protected void success(PersonalUserJobRecodeBean jobApplicationDetailBean) {
                EventBus.getDefault().post(new Event.PersonalJobRecordEvent(type, jobApplicationDetailBean));

            }

            @Override
            protected void error(String errorMange) {
                // No event is posted on error, so subscribers for this type receive nothing.
                ToastUtils.toastDebug(errorMange);
            }
        });
    }
}
