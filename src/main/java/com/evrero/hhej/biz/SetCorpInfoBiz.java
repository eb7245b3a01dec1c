/*
 * Saves a company's base info over HTTP and reports the outcome as Event.SetCorpBaseInfoEvent on
 * the default EventBus, with 1 for success and 2 for failure. getInstance lazily makes the single
 * stateless instance.
 */
package com.evrero.hhej.biz;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;

import de.greenrobot.event.EventBus;

/**
 * 描述：保存企业信息；结果以 Event.SetCorpBaseInfoEvent 发出（1 成功，2 失败）
 */
public class SetCorpInfoBiz {

    private static SetCorpInfoBiz biz = null;

    private SetCorpInfoBiz() {
    }

    public static synchronized SetCorpInfoBiz getInstance() {
        if (biz == null) {
            biz = new SetCorpInfoBiz();
        }
        return biz;
    }

    public void setCorpBaseInfo(CompanyBaseInfoEntity baseInfo) {
        new BaseHttpRequest.SetCorpBaseInfo().post(baseInfo, new BaseHttpCallback.SetCorpBaseInfoCallback() {
            @Override
            protected void success() {
                EventBus.getDefault().post(new Event.SetCorpBaseInfoEvent(1));
            }

            @Override
            protected void error(String errorMsg) {
                // The error message is dropped, so subscribers see only code 2 and must supply
                // their own failure text.
                EventBus.getDefault().post(new Event.SetCorpBaseInfoEvent(2));
            }
        });
    }
}
