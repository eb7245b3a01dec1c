/*
 * Saves a crew member's base info, certificates and work history over HTTP. Each call posts its
 * own Event type on the default EventBus, with 1 for success or 2 for failure. Certificates and
 * work history are sent as a JSON string that the caller builds, and the saved list comes back on
 * the success event. Base-info success carries nothing.
 */
package com.evrero.hhej.biz;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 描述：保存船员的基本信息、证书、工作经历；结果以 Event 发出（1 成功，2 失败）
 */
public class SetPersonalInfoBiz {

    private static SetPersonalInfoBiz biz = null;

    private SetPersonalInfoBiz() {
    }

    public static synchronized SetPersonalInfoBiz getInstance() {
        if (biz == null) {
            biz = new SetPersonalInfoBiz();
        }
        return biz;
    }

    public void setPersonalBaseInfo(PersonalBaseInfoEntity baseInfo) {
        new BaseHttpRequest.SetPersonalBaseInfo().post(baseInfo, new BaseHttpCallback.SetPersonalBaseInfoCallback() {
            @Override
            protected void success() {
                EventBus.getDefault().post(new Event.SetPersonalBaseInfoEvent(1));
            }

            @Override
            protected void error(String errorMsg) {
                EventBus.getDefault().post(new Event.SetPersonalBaseInfoEvent(2));
            }
        });
    }

    /**
     * The json is posted exactly as given, so the caller must serialize the certificate list
     * itself. On success, the event carries the List<CertInfoEntity> that the callback parsed.
     */
    public void setPersonalCertificate(String json) {
        new BaseHttpRequest.SetPersonalCertificate().post(json, new BaseHttpCallback.SetPersonalCertificateCallback() {
            @Override
            protected void success(List<CertInfoEntity> certificates) {
                EventBus.getDefault().post(new Event.SetPersonalCertificateEvent(1, certificates));
            }

            @Override
            protected void error(String errorMsg) {
                // As with every save in this class, failure drops errorMsg and posts only code 2,
                // so subscribers must not expect a list on this path.
                EventBus.getDefault().post(new Event.SetPersonalCertificateEvent(2));
            }
        });
    }

    public void setPersonalWorkExperience(String json) {
        new BaseHttpRequest.SetPersonalWorkExperience().post(json, new BaseHttpCallback.SetPersonalWorkExperienceCallback() {
            @Override
            protected void success(List<WorkInfoEntity> workInfos) {
                EventBus.getDefault().post(new Event.SetPersonalWorkExperienceEvent(1, workInfos));
            }

            @Override
            protected void error(String errorMsg) {
                EventBus.getDefault().post(new Event.SetPersonalWorkExperienceEvent(2));
            }
        });
    }
}
