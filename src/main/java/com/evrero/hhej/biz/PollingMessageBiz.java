/*
 * Singleton message box with two roles: a company watches job applications, a seafarer watches job
 * invitations. startCorp or startPersonal loads the saved messages, then a main-thread Handler
 * calls the matching refresh at once and every POLLING_INTERVAL (60 000 ms). Each reply is merged
 * into the stored bean and sent as Event.MessageEvent, followed by an unread count. The read,
 * delete and handle calls change the stored beans and post their events. Only one role's chain
 * runs at a time, because each start calls end first.
 */
package com.evrero.hhej.biz;

import android.os.Handler;
import android.os.Looper;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.ApplicationBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationDetailBean;
import com.evrero.hhej.http.bean.InviteInterviewBean;
import com.evrero.hhej.http.bean.personalInfo.InvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationDetailBean;
import com.evrero.hhej.utils.MessageSPUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：消息盒子。企业收到的职位申请、船员收到的职位邀请：先读出本地保存的消息，再定时向服务器取新消息；
 * 新消息以 Event.MessageEvent 发出，未读数以 Event.UnReadMessageEvent 发出，处理结果以 Event.HandMessageEvent 发出。
 */
public class PollingMessageBiz {

    /** Time between two requests for new messages. */
    private static final long POLLING_INTERVAL = 60 * 1000;

    private static PollingMessageBiz biz = null;

    /**
     * Bound to the main looper, so the polling runnables run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The stored message beans stay null until startCorp or startPersonal runs; the refresh calls
     * check for that.
     */
    private JobApplicationBean jobApplication;
    private JobInvitationBean jobInvitation;

    /** Messages the message list shows when it first opens: the saved ones and those that came before it was ready. */
    private final List<ApplicationBean> startCorpMessage = new ArrayList<>();
    private final List<InvitationBean> startPersonalMessage = new ArrayList<>();

    /**
     * Each run requests new messages and then schedules itself again, so the chain lasts until end
     * removes it.
     */
    private final Runnable corpPolling = new Runnable() {
        @Override
        public void run() {
            refreshCorpMessage();
            handler.postDelayed(this, POLLING_INTERVAL);
        }
    };

    private final Runnable personalPolling = new Runnable() {
        @Override
        public void run() {
            refreshPersonalMessage();
            handler.postDelayed(this, POLLING_INTERVAL);
        }
    };

    private PollingMessageBiz() {
    }

    public static synchronized PollingMessageBiz getInstance() {
        if (biz == null) {
            biz = new PollingMessageBiz();
        }
        return biz;
    }

    /**
     * Company: reads the saved applications, then asks for new ones now and every minute.
     */
    public void startCorp() {
        // Stops any running chain first, so switching roles never leaves two chains polling.
        end();
        // Used without a null check, so the saved message reader must return an object here.
        jobApplication = MessageSPUtils.getInstance().readApplicationMessage();
        if (jobApplication.applications == null) {
            jobApplication.applications = new ArrayList<>();
        }
        // Drops every null entry, which the unread count and the message list then never see.
        jobApplication.applications.removeAll(Collections.singleton(null));
        startCorpMessage.clear();
        // A copy of the saved list at start; later changes to jobApplication.applications do not
        // reach it.
        startCorpMessage.addAll(jobApplication.applications);
        postCorpUnread();
        // post, not postDelayed: the first request runs on the next main-loop turn, then every 60
        // s.
        handler.post(corpPolling);
    }

    /**
     * Seafarer: reads the saved invitations, then asks for new ones now and every minute.
     */
    public void startPersonal() {
        end();
        jobInvitation = MessageSPUtils.getInstance().readInvitationMessage();
        if (jobInvitation.invitations == null) {
            jobInvitation.invitations = new ArrayList<>();
        }
        // Same null removal as the company list, for saved invitations.
        jobInvitation.invitations.removeAll(Collections.singleton(null));
        startPersonalMessage.clear();
        startPersonalMessage.addAll(jobInvitation.invitations);
        postPersonalUnread();
        handler.post(personalPolling);
    }

    public void end() {
        handler.removeCallbacks(corpPolling);
        handler.removeCallbacks(personalPolling);
    }

    /**
     * Keeps messages that came before the message list was ready, newest first.
     */
    public void addStartMessage(Event.MessageEvent messageEvent) {
        if (messageEvent.getApplicationBeanList() != null) {
            // Each batch goes in front of the earlier ones, in its own order: start [A, B] plus a
            // batch [C, D] gives [C, D, A, B].
            startCorpMessage.addAll(0, messageEvent.getApplicationBeanList());
        }
        if (messageEvent.getInvitationBeanList() != null) {
            startPersonalMessage.addAll(0, messageEvent.getInvitationBeanList());
        }
    }

    /**
     * Returns the live list itself, so whoever reads it also sees later addStartMessage calls.
     */
    public List<ApplicationBean> getStartCorpMessage() {
        return startCorpMessage;
    }

    public List<InvitationBean> getStartPersonalMessage() {
        return startPersonalMessage;
    }

    public void refreshCorpMessage() {
        // Before startCorp there is nothing to query; an empty event still goes out so listeners
        // are not left waiting.
        if (jobApplication == null) {
            EventBus.getDefault().post(new Event.MessageEvent(null, null));
            return;
        }
        // The stored timeLine goes with the request as the point to fetch new applications from.
        new BaseHttpRequest.QueryJobApplication().post(jobApplication.timeLine, new BaseHttpCallback.QueryJobApplicationCallback() {
            @Override
            protected void success(JobApplicationBean application) {
                List<ApplicationBean> news = null;
                // A reply counts only with a non-null list and a non-empty timeLine; otherwise
                // news stays null and nothing is merged.
                if (application != null && application.applications != null && application.timeLine != null && application.timeLine.length() > 0) {
                    application.applications.removeAll(Collections.singleton(null));
                    news = application.applications;
                    jobApplication.addApplicationBean(application);
                }
                EventBus.getDefault().post(new Event.MessageEvent(news, null));
                // Recounted after the merge, so the new applications are included.
                postCorpUnread();
            }

            @Override
            protected void error(String errorMsg) {
                // A failed request still posts an empty MessageEvent, so a refreshing list can
                // stop waiting.
                EventBus.getDefault().post(new Event.MessageEvent(null, null));
            }
        });
    }

    public void refreshPersonalMessage() {
        if (jobInvitation == null) {
            EventBus.getDefault().post(new Event.MessageEvent(null, null));
            return;
        }
        new BaseHttpRequest.QueryJobInvitation().post(jobInvitation.timeLine, new BaseHttpCallback.QueryJobInvitationCallback() {
            @Override
            protected void success(JobInvitationBean invitation) {
                List<InvitationBean> news = null;
                // Same acceptance rule as for applications: a non-null list and a non-empty
                // timeLine.
                if (invitation != null && invitation.invitations != null && invitation.timeLine != null && invitation.timeLine.length() > 0) {
                    invitation.invitations.removeAll(Collections.singleton(null));
                    news = invitation.invitations;
                    jobInvitation.addInvitationBean(invitation);
                }
                EventBus.getDefault().post(new Event.MessageEvent(null, news));
                postPersonalUnread();
            }

            @Override
            protected void error(String errorMsg) {
                // Failure gives an empty event, as on the company side.
                EventBus.getDefault().post(new Event.MessageEvent(null, null));
            }
        });
    }

    public void readApplicationMessage(String showId) {
        if (jobApplication != null) {
            jobApplication.readMessage(showId);
        }
        // Posted even when nothing is stored, with the string "application" naming which list
        // changed.
        EventBus.getDefault().post(new Event.UnReadMessageEvent("application"));
    }

    public void readInvitationMessage(String showId) {
        if (jobInvitation != null) {
            jobInvitation.readMessage(showId);
        }
        // Same as for applications, with the string "invitation".
        EventBus.getDefault().post(new Event.UnReadMessageEvent("invitation"));
    }

    /**
     * @param type 0 a company's application message, 1 a seafarer's invitation message
     */
    public void deleteMessage(int type, String showId) {
        // Any type other than 0 or 1 changes nothing, and no event is posted for a delete.
        if (type == 0 && jobApplication != null) {
            jobApplication.deleteMessage(showId);
        } else if (type == 1 && jobInvitation != null) {
            jobInvitation.deleteMessage(showId);
        }
    }

    public void getJobApplicationDetail(String showId) {
        new BaseHttpRequest.ShowJobApplication().post(showId, new BaseHttpCallback.ShowJobApplicationCallback() {
            @Override
            protected void success(JobApplicationDetailBean detail) {
                // The detail bean is posted as received; a failed request posts nothing.
                EventBus.getDefault().post(new Event.ShowJobApplicationEvent(detail));
            }

            @Override
            protected void error(String errorMsg) {
            }
        });
    }

    public void showJobInvitationDetail(String showId) {
        new BaseHttpRequest.ShowJobInvitation().post(showId, new BaseHttpCallback.ShowJobInvitationCallback() {
            @Override
            protected void success(JobInvitationDetailBean detail) {
                EventBus.getDefault().post(new Event.ShowJobInvitationEvent(detail));
            }

            @Override
            protected void error(String errorMsg) {
            }
        });
    }

    /**
     * Records how the company handled an application (the request itself is already done).
     */
    public void handJobApplication(String showId, String status, InviteInterviewBean interviewBean) {
        if (jobApplication != null) {
            jobApplication.handMessage(showId, status, interviewBean);
        }
        // Posted even when nothing is stored; 0 marks a company application in HandMessageEvent.
        EventBus.getDefault().post(new Event.HandMessageEvent(0, showId, status));
    }

    /**
     * Records how the seafarer handled an invitation (the request itself is already done).
     */
    public void handJobInvite(String showId, String type) {
        if (jobInvitation != null) {
            jobInvitation.handMessage(showId, type);
        }
        // 1 marks a seafarer invitation in HandMessageEvent.
        EventBus.getDefault().post(new Event.HandMessageEvent(1, showId, type));
    }

    /**
     * Needs jobApplication set; it is called only from startCorp and from a refresh that already
     * checked it. Five applications with three unread post a count of 3.
     */
    private void postCorpUnread() {
        int count = 0;
        for (ApplicationBean application : jobApplication.applications) {
            if (application != null && application.hasUnRead()) {
                count++;
            }
        }
        EventBus.getDefault().post(new Event.UnReadMessageEvent(count));
    }

    /**
     * Needs jobInvitation set, for the same reason as postCorpUnread; it counts entries whose
     * hasUnRead() is true.
     */
    private void postPersonalUnread() {
        int count = 0;
        for (InvitationBean invitation : jobInvitation.invitations) {
            if (invitation != null && invitation.hasUnRead()) {
                count++;
            }
        }
        EventBus.getDefault().post(new Event.UnReadMessageEvent(count));
    }
}
