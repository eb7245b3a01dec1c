/*
 * Persists invitation and application messages in a SharedPreferences file named after the user
 * id. Each message is one JSON entry keyed by its id, and a header entry is a JSON object with a
 * timeLine and a comma-separated ids list. The read methods walk that list and parse each entry
 * back into a bean. Invitations and applications share the header key, so the list saved last
 * drives both readers. getInstance replaces the singleton when the logged-in user id changes.
 */
package com.evrero.hhej.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.http.bean.CompanyInfo.ApplicationBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationBean;
import com.evrero.hhej.http.bean.personalInfo.InvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationBean;

import java.util.ArrayList;
import java.util.List;

public class MessageSPUtils {

    private static MessageSPUtils instance;

    /**
     * The user id the current instance was built for, checked by getInstance.
     */
    private static String userid;

    private SharedPreferences sharedPreferences;

    private MessageSPUtils(String userid) {
        MessageSPUtils.userid = userid;
        sharedPreferences = TApplication.instance.getSharedPreferences(userid, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new instance when there is none or when the id in AppConfig differs, so each user
     * reads their own file. The check is repeated inside the class lock.
     */
    public static MessageSPUtils getInstance() {
        String rightId = AppConfig.getAppConfig().userInfo.userid;

        if (!rightId.equals(userid) || instance == null) {
            synchronized (MessageSPUtils.class) {
                if (!rightId.equals(userid) || instance == null)
                    instance = new MessageSPUtils(rightId);
            }
        }
        return instance;
    }

    /**
     * Clears only the reference. userid stays, so the next getInstance opens the same file again.
     */
    public void destroyInstance() {
        instance = null;
        LogUtil.i("destroyInstancedestroyInstancedestroyInstance");
    }

    /**
     * With no header, the bean keeps its default timeLine and invitations. For ids "a,b", entries
     * a and b are parsed in that order.
     */
    public JobInvitationBean readInvitationMessage() {
        JobInvitationBean temp = new JobInvitationBean();
        String headerInfo = sharedPreferences.getString("header", "");
        if (!cn.finalteam.toolsfinal.StringUtils.isEmpty(headerInfo)) {
            JSONObject header = JSON.parseObject(headerInfo);
            temp.timeLine = header.getString("timeLine");
            String ids = header.getString("ids");
            String[] idList = ids.split(",");
            temp.invitations = new ArrayList<>();
            if (idList.length > 0) {
                for (String id : idList) {
                    String str = sharedPreferences.getString(id, null);
                    temp.invitations.add(JSON.parseObject(str, InvitationBean.class));
                }
            }
        }
        return temp;
    }

    /**
     * Writes all entries and the new header in one editor, applied asynchronously. Entries not in
     * the list are left in place.
     */
    public void saveInvitationMessages(List<InvitationBean> invitationBeans, String head) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (InvitationBean invitation : invitationBeans) {
            edit.putString(invitation.id, JSON.toJSONString(invitation));
        }
        edit.putString("header", head);
        edit.apply();
    }


    /**
     * Stores or replaces one entry without touching the header. Readers return it only once its id
     * appears there.
     */
    public void saveInvitationMessage(InvitationBean invitationBean) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(invitationBean.id, JSON.toJSONString(invitationBean));
        edit.apply();
    }

    /**
     * Same header walk as readInvitationMessage, parsing ApplicationBean entries.
     */
    public JobApplicationBean readApplicationMessage() {
        JobApplicationBean temp = new JobApplicationBean();
        String headerInfo = sharedPreferences.getString("header", "");
        if (!cn.finalteam.toolsfinal.StringUtils.isEmpty(headerInfo)) {
            JSONObject header = JSON.parseObject(headerInfo);
            temp.timeLine = header.getString("timeLine");
            String ids = header.getString("ids");
            String[] idList = ids.split(",");
            temp.applications = new ArrayList<>();
            if (idList.length > 0) {
                for (String id : idList) {
                    String str = sharedPreferences.getString(id, null);
                    temp.applications.add(JSON.parseObject(str, ApplicationBean.class));
                }
            }
        }
        return temp;
    }

    public void saveApplicationMessage(List<ApplicationBean> applicationBeanList, String head) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (ApplicationBean application : applicationBeanList) {
            edit.putString(application.id, JSON.toJSONString(application));
        }
        edit.putString("header", head);
        edit.apply();
    }


    public void saveApplicationMessage(ApplicationBean application) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(application.id, JSON.toJSONString(application));
        edit.apply();
    }


    /**
     * head is written as given, so the caller must already have removed showId from its ids.
     */
    public void deleteMessage(String showId, String head) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(showId);
        edit.putString("header", head);
        edit.apply();
    }
}
