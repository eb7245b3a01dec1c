/*
 * Groups value objects, each a public static nested class, that one part of the app builds to pass
 * a result or status to another. They cover login, registration, profile edits, job and objective
 * searches, messages, job records, recommendations, headlines and account audits. Each class takes
 * its values in a constructor and exposes them only through getters, with no setters, so a
 * receiver reads exactly what the sender passed. Most carry an int or String type code beside an
 * optional payload, and shorter constructors leave that payload null, so a receiver should check
 * the type before reading the payload.
 */
package com.evrero.hhej.event;

import com.evrero.hhej.http.bean.CompanyInfo.AccountAuditBean;
import com.evrero.hhej.http.bean.CompanyInfo.ApplicationBean;
import com.evrero.hhej.http.bean.CompanyInfo.CorpUserJobRecodeBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationDetailBean;
import com.evrero.hhej.http.bean.CompanyInfo.QualificationEntity;
import com.evrero.hhej.http.bean.CompanyInfo.SearchJobBean;
import com.evrero.hhej.http.bean.RecommendCorpBean;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.http.bean.UserPhotoBean;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.InvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationDetailBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.http.bean.personalInfo.SearchObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;

import java.util.List;

/**
 * Serves only as a namespace with no fields or methods of its own, so callers refer to the nested
 * classes as Event.LoginEvent, Event.SearchJobEvent and so on.
 */
public class Event {
    public static class UidEvent {
        /**
         * Stored exactly as given; the constructor accepts null and does no checking.
         */
        private String uid;
        public UidEvent(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }
//--------------------------------------------启动页事件-----------------------------------------------
    public static class ByeSplashEvent{
        /**
         * The only value is an int code, and this class defines no constants for it, so its
         * meaning must be agreed between the code that builds the event and the code that reads
         * it.
         */
        private int type;

        public ByeSplashEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
//--------------------------------------------登录注册事件-----------------------------------------------
    public static class LoginEvent {
        private int type;
        /**
         * Stays null when the one-argument constructor is used, so a reader must null-check it;
         * for example new LoginEvent(1) yields type 1 and a null message.
         */
        private String errorMange;

        public LoginEvent(int type) {
            // Delegates to the two-argument constructor so that every construction path assigns
            // both fields in one place.
            this(type,null);
        }

        public LoginEvent(int type, String errorMange) {
            this.type = type;
            this.errorMange = errorMange;
        }

        public int getType() {
            return type;
        }

        public String getErrorMange() {
            return errorMange;
        }
    }

    public static class RegisterEvent{
        private int type;

        public RegisterEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

//--------------------------------------------用户信息事件-----------------------------------------------
    public static class SetUserPhotoEvent{
        private int type;
        /**
         * Null when built with SetUserPhotoEvent(int), since only the two-argument constructor
         * assigns it.
         */
        private UserPhotoBean userPhotoBean;

        public SetUserPhotoEvent(int type) {
            this.type = type;
        }

        public SetUserPhotoEvent(int type, UserPhotoBean userPhotoBean) {
            this.type = type;
            this.userPhotoBean = userPhotoBean;
        }

        public UserPhotoBean getUserPhotoBean() {
            return userPhotoBean;
        }

        public int getType() {
            return type;
        }
    }

    public static class SetCorpBaseInfoEvent{
        private int type;

        public SetCorpBaseInfoEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class SetPersonalBaseInfoEvent{
        private int type;

        public SetPersonalBaseInfoEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class SetPersonalWorkExperienceEvent{
        private int type;
        /**
         * Holds the caller's own list, because Java assignment copies the reference and not the
         * contents, so later edits to that list show through getWorkInfos. Null when the int-only
         * constructor is used.
         */
        private List<WorkInfoEntity> workInfos;

        public SetPersonalWorkExperienceEvent(int type) {
            this.type = type;
        }

        public SetPersonalWorkExperienceEvent(int type, List<WorkInfoEntity> workInfos) {
            this.type = type;
            this.workInfos = workInfos;
        }

        public int getType() {
            return type;
        }

        public List<WorkInfoEntity> getWorkInfos() {
            return workInfos;
        }
    }

    public static class SetPersonalCertificateEvent{
        private int type;
        /**
         * Same rule as workInfos: the caller's list by reference, or null after the int-only
         * constructor.
         */
        private List<CertInfoEntity> certInfo;

        public SetPersonalCertificateEvent(int type) {
            this.type = type;
        }

        public SetPersonalCertificateEvent(int type, List<CertInfoEntity> certInfo) {
            this.type = type;
            this.certInfo = certInfo;
        }

        public List<CertInfoEntity> getCertInfo() {
            return certInfo;
        }

        public int getType() {
            return type;
        }
    }

    public static class SetCorpQualificationEvent{
        private int type;
        /**
         * Null unless the two-argument constructor was used.
         */
        private QualificationEntity qualification;

        public SetCorpQualificationEvent(int type) {
            this.type = type;
        }

        public SetCorpQualificationEvent(int type, QualificationEntity qualification) {
            this.type = type;
            this.qualification = qualification;
        }

        public int getType() {
            return type;
        }

        public QualificationEntity getQualification() {
            return qualification;
        }
    }
//--------------------------------------------搜索事件-----------------------------------------------
    public static class SearchJobEvent{
        private int type;
        private SearchJobBean searchJobBean;
        private String errorMessage;

        /**
         * This constructor and the next each set one of searchJobBean or errorMessage and leave
         * the other null, so a receiver can tell success from failure by which one is non-null.
         * Passing a bare null as the second argument does not compile, because both overloads
         * accept it; cast it to String or SearchJobBean.
         */
        public SearchJobEvent(int type, String errorMessage) {
            this.type = type;
            this.errorMessage = errorMessage;
        }

        public SearchJobEvent(int type, SearchJobBean searchJobBean) {
            this.type = type;
            this.searchJobBean = searchJobBean;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public int getType() {
            return type;
        }

        public SearchJobBean getSearchJobBean() {
            return searchJobBean;
        }
    }

    public static class SearchObjectiveEvent{
        private int type;
        private SearchObjectiveBean searchObjectiveBean;
        private String errorMessage;

        /**
         * Same split as SearchJobEvent: at most one of searchObjectiveBean and errorMessage is
         * non-null, and a bare null second argument is ambiguous between the two overloads.
         */
        public SearchObjectiveEvent(int type, String errorMessage) {
            this.type = type;
            this.errorMessage = errorMessage;
        }

        public SearchObjectiveEvent(int type, SearchObjectiveBean searchObjectiveBean) {
            this.type = type;
            this.searchObjectiveBean = searchObjectiveBean;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public int getType() {
            return type;
        }

        public SearchObjectiveBean getSearchObjectiveBean() {
            return searchObjectiveBean;
        }
    }
//--------------------------------------------消息事件-----------------------------------------------
    public static class UnReadMessageEvent {
        /**
         * Holds either a count or a type string, never both. The int constructor leaves type null,
         * and the String constructor leaves unReadMessage at Java's default of 0. A String-built
         * event therefore reports 0 unread, so a null getType() is the way to recognise the count
         * form.
         */
        private int unReadMessage;
        private String type;

        public UnReadMessageEvent(int unReadMessage) {
            this.unReadMessage = unReadMessage;
        }

        public UnReadMessageEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public int getUnReadMessage() {
            return unReadMessage;
        }
    }

    public static class ShowJobInvitationEvent {
        /**
         * Wraps one detail bean with no type code; the bean is stored as given and may be null.
         */
        private JobInvitationDetailBean jobInvitationDetailBean;

        public ShowJobInvitationEvent(JobInvitationDetailBean jobInvitationDetailBean) {
            this.jobInvitationDetailBean = jobInvitationDetailBean;
        }

        public JobInvitationDetailBean getJobInvitationDetailBean() {
            return jobInvitationDetailBean;
        }
    }

    public static class ShowJobApplicationEvent {
        private JobApplicationDetailBean jobApplicationDetailBean;

        public ShowJobApplicationEvent(JobApplicationDetailBean jobApplicationDetailBean) {
            this.jobApplicationDetailBean = jobApplicationDetailBean;
        }

        public JobApplicationDetailBean getJobApplicationDetailBean() {
            return jobApplicationDetailBean;
        }
    }

    public static class PersonalJobRecordEvent {
        /**
         * The type here is a String, unlike the int codes in most other events; the constructor
         * checks neither argument.
         */
        private String type;
        private PersonalUserJobRecodeBean personalUserJobRecodeBean;

        public PersonalJobRecordEvent(String type, PersonalUserJobRecodeBean personalUserJobRecodeBean) {
            this.type = type;
            this.personalUserJobRecodeBean = personalUserJobRecodeBean;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the personalUserJobRecodeBean field, even though the getter name drops the word
         * Bean.
         */
        public PersonalUserJobRecodeBean getPersonalUserJobRecode() {
            return personalUserJobRecodeBean;
        }
    }

    public static class CorpJobRecordEvent {
        private String type;
        private CorpUserJobRecodeBean corpUserJobRecodeBean;

        public CorpJobRecordEvent(String type, CorpUserJobRecodeBean corpUserJobRecodeBean) {
            this.type = type;
            this.corpUserJobRecodeBean = corpUserJobRecodeBean;
        }

        public String getType() {
            return type;
        }

        public CorpUserJobRecodeBean getCorpUserJobRecodeBean() {
            return corpUserJobRecodeBean;
        }
    }

    public static class RecommendCorpEvent {
        /**
         * Null when built with RecommendCorpEvent(int), which sets only the type.
         */
        private List<RecommendCorpBean> recommendCorpList;
        private int type;

        public RecommendCorpEvent(int type, List<RecommendCorpBean> recommendCorpList) {
            this.recommendCorpList = recommendCorpList;
            this.type = type;
        }

        public RecommendCorpEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public List<RecommendCorpBean> getRecommendCorpList() {
            return recommendCorpList;
        }
    }

    public static class MessageEvent{
        /**
         * Both lists are set together and kept as references to the caller's lists; either may be
         * null, since the constructor checks neither.
         */
        private List<ApplicationBean> applicationBeanList;
        private List<InvitationBean> invitationBeanList;

        public MessageEvent(List<ApplicationBean> applicationBeanList, List<InvitationBean> invitationBeanList) {
            this.applicationBeanList = applicationBeanList;
            this.invitationBeanList = invitationBeanList;
        }

        public List<ApplicationBean> getApplicationBeanList() {
            return applicationBeanList;
        }

        public List<InvitationBean> getInvitationBeanList() {
            return invitationBeanList;
        }
    }

//--------------------------------------------行情事件-----------------------------------------------
    public static class ShippingHeadlinesEvent {
        /**
         * Stored by reference, so the receiver sees the very list the sender built.
         */
        private List<ShippingNews> shippingHeadlines;

        public ShippingHeadlinesEvent(List<ShippingNews> shippingHeadlines) {
            this.shippingHeadlines = shippingHeadlines;
        }

        public List<ShippingNews> getShippingHeadlines() {
            return shippingHeadlines;
        }
    }

    public static class HandMessageEvent {
        /**
         * Named values for eventType, 0 for the corp side and 1 for the personal side. The
         * constructor stores any int without checking it against these.
         */
        public static final int CORP_MESSAGE = 0;
        public static final int PERSONAL_MESSAGE = 1;

        private int eventType;
        /**
         * showId and messageType are passed through unchanged; this class places no format or
         * range on them.
         */
        private String showId;
        private String messageType;

        public HandMessageEvent(int eventType, String showId, String messageType) {
            this.eventType = eventType;
            this.showId = showId;
            this.messageType = messageType;
        }

        public int getEventType() {
            return eventType;
        }

        public String getShowId() {
            return showId;
        }

        public String getMessageType() {
            return messageType;
        }
    }

    public static class QueryAccountAuditEvent {
        private int type;
        private AccountAuditBean accountAuditBean;

        /**
         * Chains through QueryAccountAuditEvent(int) to the three-argument form, so new
         * QueryAccountAuditEvent() ends with type 0 and a null accountAuditBean.
         */
        public QueryAccountAuditEvent() {
            this(0);
        }

        public QueryAccountAuditEvent(int type) {
            this(type, null);
        }

        /**
         * The only constructor that assigns fields; the other two reach it by chaining, so any
         * validation added here applies to all three.
         */
        public QueryAccountAuditEvent(int type, AccountAuditBean accountAuditBean) {
            this.type = type;
            this.accountAuditBean = accountAuditBean;
        }

        public int getType() {
            return type;
        }

        public AccountAuditBean getAccountAuditBean() {
            return accountAuditBean;
        }
    }

}
