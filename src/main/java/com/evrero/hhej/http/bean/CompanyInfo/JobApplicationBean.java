/*
 * Keeps a timeLine and an application list, and records every change through MessageSPUtils.
 * toString builds a JSON summary of the timeLine and the ids. Each mutating method finds an entry
 * by id, changes or removes it, then saves.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.http.bean.InviteInterviewBean;
import com.evrero.hhej.utils.MessageSPUtils;

import java.io.Serializable;
import java.util.List;

public class JobApplicationBean implements Serializable {

    public String timeLine;
    public List<ApplicationBean> applications;

    @Override
    public String toString() {
        // This removes the first null element from the list, so printing the bean changes it. The
        // list must be non-null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("timeLine", timeLine);
        StringBuilder ids = new StringBuilder();
        applications.remove(null);
        for (ApplicationBean data : applications) {
            if (data != null) {
                // Each id is followed by a comma, so two entries give ids "a,b," with a trailing
                // comma.
                ids.append(data.id).append(",");
            }
        }
        jsonObject.put("ids", ids.toString());
        return jsonObject.toJSONString();
    }

    public void addApplicationBean(JobApplicationBean jobApplicationBean) {
        String timeLine = jobApplicationBean.timeLine;
        // Nothing is merged when the incoming timeLine is null or empty. Otherwise the new entries
        // go to the front in their own order, and duplicates are not checked.
        if (!StringUtils.isEmpty(timeLine)) {
            List<ApplicationBean> applications = jobApplicationBean.applications;
            this.timeLine = timeLine;
            this.applications.addAll(0, applications);
            // toString runs after addAll, so the saved summary already holds the new ids and the
            // new timeLine.
            MessageSPUtils.getInstance().saveApplicationMessage(applications, toString());
        }
    }

    /**
     * Only the first entry with this id is changed. showId must not be null, since equals is
     * called on it.
     */
    public void readMessage(String showId) {
        for (ApplicationBean application : applications) {
            if (showId.equals(application.id)) {
                application.read();
                MessageSPUtils.getInstance().saveApplicationMessage(application);
                break;
            }
        }
    }

    public void handMessage(String showId, String type, InviteInterviewBean interviewBean) {
        for (ApplicationBean application : applications) {
            if (!showId.equals(application.id)) {
                continue;
            }
            // The interview is replaced only for type "1". Any other type keeps the entry's
            // earlier interview.
            if ("1".equals(type)) {
                application.interview = interviewBean;
            }
            application.handle(type);
            MessageSPUtils.getInstance().saveApplicationMessage(application);
            break;
        }
    }

    public void deleteMessage(String showId) {
        for (ApplicationBean application : applications) {
            if (showId.equals(application.id)) {
                // The break right after this remove stops the for-each loop before its next step.
                // Going on would throw ConcurrentModificationException. remove matches by
                // ApplicationBean.equals, which compares ids.
                applications.remove(application);
                // toString runs after removal, so the saved summary no longer holds this id.
                MessageSPUtils.getInstance().deleteMessage(showId, toString());
                break;
            }
        }
    }
}
