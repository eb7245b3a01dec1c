/*
 * Uploads the user's photo file, or a list of company qualification image files, over HTTP. The
 * result goes out on the default EventBus as Event.SetUserPhotoEvent or
 * Event.SetCorpQualificationEvent: code 1 with the returned bean, or code 2 on failure.
 */
package com.evrero.hhej.biz;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.QualificationEntity;
import com.evrero.hhej.http.bean.UserPhotoBean;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 描述：上传头像、企业资质照片；结果以 Event 发出（1 成功，2 失败）
 */
public class UploadImageBiz {

    private static UploadImageBiz biz = null;

    private UploadImageBiz() {
    }

    public static synchronized UploadImageBiz getInstance() {
        if (biz == null) {
            biz = new UploadImageBiz();
        }
        return biz;
    }

    public void setUserPhoto(File photo) {
        new BaseHttpRequest.SetUserPhoto().post(photo, new BaseHttpCallback.SetUserPhotoCallback() {
            @Override
            protected void success(UserPhotoBean userPhoto) {
                EventBus.getDefault().post(new Event.SetUserPhotoEvent(1, userPhoto));
            }

            @Override
            protected void error(String errorMsg) {
                // errorMsg is not passed on; the event carries only code 2.
                EventBus.getDefault().post(new Event.SetUserPhotoEvent(2));
            }
        });
    }

    /**
     * All the files go in one request, so any failure posts a single code 2 event for the whole
     * list. Success gives one QualificationEntity, not one per file.
     */
    public void setCorpQualification(List<File> photos) {
        new BaseHttpRequest.SetCorpQualification().post(photos, new BaseHttpCallback.SetCorpQualificationCallback() {
            @Override
            protected void success(QualificationEntity qualification) {
                EventBus.getDefault().post(new Event.SetCorpQualificationEvent(1, qualification));
            }

            @Override
            protected void error(String errorMsg) {
                EventBus.getDefault().post(new Event.SetCorpQualificationEvent(2));
            }
        });
    }
}
