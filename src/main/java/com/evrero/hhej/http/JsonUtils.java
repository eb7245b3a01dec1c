/*
 * Converts server JSON responses into the app's beans with fastjson, and builds the JSON bodies
 * sent for certificate and work-experience changes. Most responses share one envelope: a top-level
 * res object holding a header under hd and a body under bd. BaseJsonUtils parses that envelope
 * once in its constructor and keeps res and bd. Each nested Parse class extends it and reads one
 * response from those two objects, either by mapping bd whole onto a bean or by copying keys one
 * at a time, sometimes under new field names. The recommended-company list is shared through a
 * SharedPreferences entry: ParseRecommendCorp.getRecommendCorp writes it and getRecommendCorpList
 * reads it back, returning an empty list until it has been written.
 */
package com.evrero.hhej.http;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.entity.GoodsBean;
import com.evrero.hhej.entity.InstBean;
import com.evrero.hhej.entity.VideoListBean;
import com.evrero.hhej.http.bean.CheckAccountExistBean;
import com.evrero.hhej.http.bean.CompanyInfo.AccountAuditBean;
import com.evrero.hhej.http.bean.CompanyInfo.ApplicationBean;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyDetailInfoBean;
import com.evrero.hhej.http.bean.CompanyInfo.CorpJobListBean;
import com.evrero.hhej.http.bean.CompanyInfo.CorpMemberListBean;
import com.evrero.hhej.http.bean.CompanyInfo.CorpUserJobRecodeBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobApplicationDetailBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.http.bean.CompanyInfo.QualificationEntity;
import com.evrero.hhej.http.bean.CompanyInfo.SearchJobBean;
import com.evrero.hhej.http.bean.HdBean;
import com.evrero.hhej.http.bean.QualificationBean;
import com.evrero.hhej.http.bean.RecommendCorpBean;
import com.evrero.hhej.http.bean.SetPersonalCertificateBean;
import com.evrero.hhej.http.bean.SetPersonalWorkExperienceBean;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.http.bean.UpdateAppBean;
import com.evrero.hhej.http.bean.UserInfoBean;
import com.evrero.hhej.http.bean.UserPhotoBean;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;
import com.evrero.hhej.http.bean.config.UpdateCourseTypeBean;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.http.bean.config.UpdateShipRouteBean;
import com.evrero.hhej.http.bean.config.UpdateShipTypeBean;
import com.evrero.hhej.http.bean.config.UpdateTonnageBean;
import com.evrero.hhej.http.bean.onlineclass.InstitutionDetailBean;
import com.evrero.hhej.http.bean.onlineclass.TeacherModel;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.InvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationDetailBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalDetailInfoBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalMemberListBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.http.bean.personalInfo.SearchObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static or a static nested class, so callers use it without creating an instance;
 * the nested parsers are built one per response string.
 */
public class JsonUtils {
    // 船证信息操作类型：添加、修改、删除
    public static final int ADD_CERTIFICATE = 1001;
    public static final int MOD_CERTIFICATE = 1002;
    public static final int DEL_CERTIFICATE = 1003;

    // 工作经历操作类型：添加、修改、删除
    public static final int ADD_WORK_EXPERIENCE = 1001;
    /**
     * Both operation groups use the same three values, 1001 to 1003. A certificate constant passed
     * to getWorkExperienceJson therefore takes the same branch as the matching work-experience
     * constant, and the reverse also holds.
     */
    public static final int MOD_WORK_EXPERIENCE = 1002;
    public static final int DEL_WORK_EXPERIENCE = 1003;

    /**
     * 解析QualificationEntity数据
     */
    public static QualificationEntity parseQualificationEntity(JSONObject qualification) {
        // A missing qualification object yields null rather than an empty entity, so getCorpInfo
        // and getQualificationEntity hand null on to their callers.
        if (qualification == null) return null;
        QualificationEntity qualificationEntity = new QualificationEntity();
        QualificationBean qualificationBean;
        // The license slot is always filled once the object exists, even when its three keys are
        // absent; with fastjson a missing key reads as null, so such a license bean holds null
        // strings.
        String licsz = qualification.getString("licsz");    //大图大小
        String licbg = qualification.getString("licbg");    //大图URL
        String licsm = qualification.getString("licsm");    //小图URL
        // The constructor takes the big-image URL, the size and the small-image URL in that order,
        // which differs from the order the keys are read above.
        qualificationBean = new QualificationBean(licbg, licsz, licsm);
        qualificationEntity.license = qualificationBean;

        // Image slots 1 to 5 are filled strictly in order, and the first empty or missing size
        // ends parsing. For example, img1sz "120", img2sz "" and img3sz "80" give the license and
        // image1 only: the return on the empty img2sz comes before img3 is ever read.
        String img1sz = qualification.getString("img1sz");
        if (StringUtils.isEmpty(img1sz)) return qualificationEntity;
        String img1bg = qualification.getString("img1bg");
        String img1sm = qualification.getString("img1sm");
        qualificationBean = new QualificationBean(img1bg, img1sz, img1sm);
        qualificationEntity.image1 = qualificationBean;

        // Reached only when image1 had a non-empty size; the same size check gates each later
        // slot.
        String img2sz = qualification.getString("img2sz");
        if (StringUtils.isEmpty(img2sz)) return qualificationEntity;
        String img2bg = qualification.getString("img2bg");
        String img2sm = qualification.getString("img2sm");
        qualificationBean = new QualificationBean(img2bg, img2sz, img2sm);
        qualificationEntity.image2 = qualificationBean;

        String img3sz = qualification.getString("img3sz");
        if (StringUtils.isEmpty(img3sz)) return qualificationEntity;
        String img3bg = qualification.getString("img3bg");
        String img3sm = qualification.getString("img3sm");
        qualificationBean = new QualificationBean(img3bg, img3sz, img3sm);
        qualificationEntity.image3 = qualificationBean;

        String img4sz = qualification.getString("img4sz");
        if (StringUtils.isEmpty(img4sz)) return qualificationEntity;
        String img4bg = qualification.getString("img4bg");
        String img4sm = qualification.getString("img4sm");
        qualificationBean = new QualificationBean(img4bg, img4sz, img4sm);
        qualificationEntity.image4 = qualificationBean;

        // Slot 5 is the last one read; there is no check past img5, so any further image keys in
        // the object are ignored.
        String img5sz = qualification.getString("img5sz");
        if (StringUtils.isEmpty(img5sz)) return qualificationEntity;
        String img5bg = qualification.getString("img5bg");
        String img5sm = qualification.getString("img5sm");
        qualificationBean = new QualificationBean(img5bg, img5sz, img5sm);
        qualificationEntity.image5 = qualificationBean;

        // Reached only when all five sizes were non-empty, so every slot is filled.
        return qualificationEntity;
    }

    /**
     * Builds the request body for one work-experience change. ADD and MOD place the entry in the
     * bean's add or mod list and serialize the whole bean through fastjson. DEL ignores the bean
     * and writes only the id.
     */
    public static String getWorkExperienceJson(final int type, WorkInfoEntity workInfo) {
        String json = null;
        // The bean is built from the type before the switch, and the add and mod branches call
        // into its add and mod lists directly, so the list for the given type must be non-null.
        SetPersonalWorkExperienceBean workExperienceJson = new SetPersonalWorkExperienceBean(type);
        switch (type) {
            case ADD_WORK_EXPERIENCE:
                workExperienceJson.add.add(workInfo);
                // JSON.toJSON turns the bean into a fastjson structure, and toString then gives
                // its JSON text.
                json = JSON.toJSON(workExperienceJson).toString();
                break;
            case MOD_WORK_EXPERIENCE:
                workExperienceJson.mod.add(workInfo);
                json = JSON.toJSON(workExperienceJson).toString();
                break;
            case DEL_WORK_EXPERIENCE:
                // The delete body is literal text carrying only the id; for example, id "42" gives
                // {"del":[{"id":"42"}]}. The id is concatenated as is, and workInfo must be
                // non-null on this path.
                json = "{\"del\":[{\"id\":\"" + workInfo.id + "\"}]}";
                break;
            // Any type outside 1001 to 1003 leaves json null, and null is what the caller
            // receives.
            default:
                break;
        }
        return json;
    }


    /**
     * Same scheme as getWorkExperienceJson, for one certificate: add or mod go through the
     * serialized bean, while delete is an id-only literal.
     */
    public static String getCertificateJson(final int type, CertInfoEntity certInfo) {
        String json = null;
        SetPersonalCertificateBean certificateJson = new SetPersonalCertificateBean(type);
        switch (type) {
            case ADD_CERTIFICATE:
                certificateJson.add.add(certInfo);
                json = JSON.toJSON(certificateJson).toString();
                break;
            case MOD_CERTIFICATE:
                certificateJson.mod.add(certInfo);
                json = JSON.toJSON(certificateJson).toString();
                break;
            case DEL_CERTIFICATE:
                // For example, id "7" gives {"del":[{"id":"7"}]}; the bean built above is not used
                // in this branch.
                json = "{\"del\":[{\"id\":\"" + certInfo.id + "\"}]}";
                break;
            default:
                break;
        }
        return json;
    }
    /**
     * Reads the list cached by ParseRecommendCorp.getRecommendCorp under the same key. Before that
     * method has run, or when the stored text is empty, a new empty ArrayList comes back instead
     * of null, so callers can iterate the result without a null check.
     */
    public static List<RecommendCorpBean> getRecommendCorpList(){
        String strRes = SharedPreferenceUtils.readString("recommendCorpList","");
        if(StringUtils.isEmpty(strRes)){
            return  new ArrayList<RecommendCorpBean>();
        }else {
            // The stored text is the raw corps array exactly as the server sent it, so it parses
            // straight into RecommendCorpBean items.
            return  JSON.parseArray(strRes,RecommendCorpBean.class);
        }
    }
    /**
     * Unlike the nested parsers, this reads a top-level data key instead of the res and bd
     * envelope. res must parse to a JSON object, or the getString call on the next line throws
     * NullPointerException.
     */
    public static List<GoodsBean> getGoodsList(String res){
        JSONObject bd  = JSON.parseObject(res);
        // The data value is taken back out as text and parsed a second time into GoodsBean items.
        String strGoodsList =bd.getString("data");
        return JSON.parseArray(strGoodsList,GoodsBean.class);
    }


    //课程详情
    public static class ParseFeeGuide extends BaseJsonUtils {
        public ParseFeeGuide(String jsonString) {
            super(jsonString);
        }

        public ShippingNewsDetailBean getFeeGuideContent() {

            // Maps all of bd onto one bean; getFeeGuideTitle maps the same object onto
            // ShippingNews instead.
            return res.getObject("bd", ShippingNewsDetailBean.class);

        }
        public ShippingNewsDetailBean getFeeGuideContenta() {
            // Maps the nested courseDesc object rather than bd itself; when bd is absent the
            // chained call throws NullPointerException.
            return res.getJSONObject("bd").getObject("courseDesc",ShippingNewsDetailBean.class);
        }
        public InstBean getAc() {
            // Follows bd.courseDesc.courseInst; getContent follows the same path into
            // InstitutionDetailBean.
            return res.getJSONObject("bd").getJSONObject("courseDesc").getObject("courseInst",InstBean.class);
        }
        public List<TeacherModel> getTeacher() {
            List<TeacherModel> temp=new ArrayList<>();
            // Each element of courseTeachers is handed to the TeacherModel constructor as a
            // JSONObject, in array order. A missing array throws NullPointerException at size(),
            // and an empty array gives an empty list.
            JSONArray ja=res.getJSONObject("bd").getJSONArray("courseTeachers");
            for (int i = 0; i <ja.size() ; i++) {
                temp.add(new TeacherModel(ja.getJSONObject(i)));
            }
            return temp;
        }
        public ShippingNews getFeeGuideTitle() {

            return res.getObject("bd", ShippingNews.class);

        }
        public List<VideoListBean> getvide(){
            List<VideoListBean> temp2=new ArrayList<>();
            // Same walk as getTeacher, over courseContents, building one VideoListBean per
            // element; the index loop keeps the server's order.
            JSONArray jsa=res.getJSONObject("bd").getJSONArray("courseContents");
            for (int j = 0; j < jsa.size(); j++) {
               temp2.add(new VideoListBean(jsa.getJSONObject(j)));
            }

            return temp2;
        }
        // 机构详情
        public InstitutionDetailBean getContent() {
            // Same path as getAc, mapped to a different bean type, so the two methods give two
            // independent objects built from the same data.
            return res.getJSONObject("bd").getJSONObject("courseDesc")
                    .getObject("courseInst",InstitutionDetailBean.class);
        }
    }

    /**
     * Reads an account audit response; only bd is used, mapped whole onto AccountAuditBean.
     */
    public static class ParseQueryAccountAudit extends BaseJsonUtils {
        public ParseQueryAccountAudit(String jsonString) {
            super(jsonString);
        }

        public AccountAuditBean getAccountAudit() {
            return res.getObject("bd", AccountAuditBean.class);
        }
    }

    /**
     * Maps bd of a company membership response onto CorpMemberListBean.
     */
    public static class ParseCorpMember extends BaseJsonUtils {
        public ParseCorpMember(String jsonString) {
            super(jsonString);
        }

        public CorpMemberListBean getCorpMember() {
            return res.getObject("bd", CorpMemberListBean.class);
        }
    }

    /**
     * Maps bd of a personal membership response onto PersonalMemberListBean.
     */
    public static class ParsePersonalMember extends BaseJsonUtils {
        public ParsePersonalMember(String jsonString) {
            super(jsonString);
        }

        public PersonalMemberListBean getPersonalMember() {
            return res.getObject("bd", PersonalMemberListBean.class);
        }
    }

    public static class ParseShippingHeadlines extends BaseJsonUtils {
        public ParseShippingHeadlines(String jsonString) {
            super(jsonString);
        }

        public List<ShippingNews> getShippingHeadlines() {
            // Keeps only the list array of bd: it is turned back into text and parsed into
            // ShippingNews items. bd must be present, since getString is called on it directly.
            return JSON.parseArray(bd.getString("list"), ShippingNews.class);
        }
    }

    public static class ParseShippingNews extends BaseJsonUtils {
        public ParseShippingNews(String jsonString) {
            super(jsonString);
        }

        /**
         * Maps all of bd onto one news detail bean.
         */
        public ShippingNewsDetailBean getShippingNewsDetail() {
            return res.getObject("bd", ShippingNewsDetailBean.class);
        }
    }

    public static class ParseShippingNewsList extends BaseJsonUtils {
        public ParseShippingNewsList(String jsonString) {
            super(jsonString);
        }

        /**
         * Maps all of bd, including any paging values it holds, onto ShippingNewsListBean.
         */
        public ShippingNewsListBean getShippingNewsList() {
            return res.getObject("bd", ShippingNewsListBean.class);
        }
    }

    public static class ParseRecommendCorp extends BaseJsonUtils {
        public ParseRecommendCorp(String jsonString) {
            super(jsonString);
        }

        /**
         * Has a side effect: the raw corps text is saved before it is parsed, so
         * getRecommendCorpList can later return the same list without this response. Each call
         * overwrites the cached text with the latest one.
         */
        public List<RecommendCorpBean> getRecommendCorp() {
            String strRecorpList = bd.getString("corps");
            //写入本地缓存
            SharedPreferenceUtils.saveString("recommendCorpList",strRecorpList);

            // The same text that was just cached is parsed here, so the returned list and the
            // later cached read agree.
            return JSON.parseArray(strRecorpList, RecommendCorpBean.class);
        }




    }

    public static class ParseCorpUserJobRecord extends BaseJsonUtils {
        public ParseCorpUserJobRecord(String jsonString) {
            super(jsonString);
        }

        /**
         * Maps bd onto CorpUserJobRecodeBean in one step, unlike the personal record parser below,
         * which builds its result by hand.
         */
        public CorpUserJobRecodeBean getCorpUserJobRecord() {
            return res.getObject("bd", CorpUserJobRecodeBean.class);
        }
    }

    public static class ParsePersonalUserJobRecord extends BaseJsonUtils {
        public ParsePersonalUserJobRecord(String jsonString) {
            super(jsonString);
        }

        /**
         * Builds the record by hand instead of mapping bd whole, because each list element splits
         * into a jobInfo object and a separate jobOperInfo array that end up together in one
         * JobRecode.
         */
        public PersonalUserJobRecodeBean getJobApplicationDetailBean() {
            PersonalUserJobRecodeBean personalUserJobRecodeBean = new PersonalUserJobRecodeBean();
            personalUserJobRecodeBean.timeLine = bd.getString("timeLine");
            personalUserJobRecodeBean.end = bd.getString("end");
            // jobs is always a new list, so an empty list array gives zero jobs rather than null.
            personalUserJobRecodeBean.jobs = new ArrayList<PersonalUserJobRecodeBean.JobRecode>();
            JSONArray list = bd.getJSONArray("list");
            // The list key must exist and hold objects. A missing array throws
            // NullPointerException in the loop, and a non-object element throws ClassCastException
            // at the cast.
            for(Object obj:list){
                JSONObject jobj = (JSONObject)obj;
                PersonalUserJobRecodeBean.JobRecode jobRecode =
                        jobj.getObject("jobInfo",PersonalUserJobRecodeBean.JobRecode.class);
                // The operation entries are attached after the job is mapped. For example, an
                // element {"jobInfo":{...},"jobOperInfo":[{...},{...}]} yields one JobRecode
                // holding two JobOperInfo items.
                jobRecode.jobOperInfos = JSON.parseArray(jobj.getString("jobOperInfo"), PersonalUserJobRecodeBean.JobRecode.JobOperInfo.class);
                personalUserJobRecodeBean.jobs.add(jobRecode);
            }
            return personalUserJobRecodeBean;
        }
    }

    public static class ParseShowJobApplication extends BaseJsonUtils {
        public ParseShowJobApplication(String jsonString) {
            super(jsonString);
        }

        public JobApplicationDetailBean getJobApplicationDetailBean() {
            // bd is read back as text and parsed again into the bean rather than mapped in place.
            return JSON.parseObject(res.getString("bd"), JobApplicationDetailBean.class);
        }
    }

    public static class ParseShowJobInvitation extends BaseJsonUtils {
        public ParseShowJobInvitation(String jsonString) {
            super(jsonString);
        }

        public JobInvitationDetailBean getJobInvitationDetailBean() {
            // Same text round trip as ParseShowJobApplication, into an invitation detail bean.
            return JSON.parseObject(res.getString("bd"), JobInvitationDetailBean.class);
        }
    }

    public static class ParseJobApplicationBean extends BaseJsonUtils {
        public ParseJobApplicationBean(String jsonString) {
            super(jsonString);
        }

        /**
         * Copies timeLine and parses the applications array into ApplicationBean items; any other
         * keys of bd are ignored.
         */
        public JobApplicationBean getJobApplicationBean() {
            JobApplicationBean jobApplicationBean = new JobApplicationBean();
            jobApplicationBean.timeLine = bd.getString("timeLine");
            jobApplicationBean.applications = JSON.parseArray(bd.getString("applications"),ApplicationBean.class);
            return jobApplicationBean;
        }
    }

    public static class ParseJobInvitationBean extends BaseJsonUtils {
        public ParseJobInvitationBean(String jsonString) {
            super(jsonString);
        }

        public JobInvitationBean getJobInvitationBean() {
            JobInvitationBean jobInvitationBean = new JobInvitationBean();
            jobInvitationBean.timeLine = bd.getString("timeLine");
            // The size of "invitations" is printed only when the array is present. A missing
            // array leaves the list null.
            JSONArray invitationList = bd.getJSONArray("invitations");
            if (invitationList != null) {
                System.out.println("解析方法================="+invitationList.size());
            }
            // The array is read again by key as text for the bean list, so the printed size and
            // the parsed list come from the same data.
            jobInvitationBean.invitations = JSON.parseArray(bd.getString("invitations"), InvitationBean.class);
            return jobInvitationBean;
        }
    }


    public static class ParseJobBean extends BaseJsonUtils {
        public ParseJobBean(String jsonString) {
            super(jsonString);
        }

        public JobBean getJobBean() {
            // Maps all of bd onto JobBean.
            return res.getObject("bd", JobBean.class);
        }
    }

    public static class ParseQueryCorpJobList extends BaseJsonUtils {
        public ParseQueryCorpJobList(String jsonString) {
            super(jsonString);
        }

        /**
         * Splits a company's jobs into those being published (inPub) and those stopped (stopPub).
         * Both groups go through the same key mapping, and sta marks the group: "1" for inPub and
         * "2" for stopPub.
         */
        public CorpJobListBean getCorpJobList() {
            CorpJobListBean corpJobListBean = new CorpJobListBean();
            List<JobDetailBean> inPubJobList = new ArrayList<>();
            List<JobDetailBean> stopPubJobList = new ArrayList<>();
            JSONArray inPubJobs = bd.getJSONArray("inPub");
            JSONArray stopPubJobs = bd.getJSONArray("stopPub");
            // Either array may be missing; the empty branch then leaves the matching result list
            // empty, never null.
            if(inPubJobs == null){

            }else{
                for(Object objInPubJob : inPubJobs){
                    JSONObject jInPubJob = (JSONObject) objInPubJob;
                    JobDetailBean jobDetailBean = new JobDetailBean();
                    // Most keys copy to a field of the same name, with two renames: "d" goes to de
                    // and "ps" goes to s.
                    jobDetailBean.jid = jInPubJob.getString("jid");
                    jobDetailBean.p = jInPubJob.getString("p");
                    jobDetailBean.ct = jInPubJob.getString("ct");
                    jobDetailBean.wy = jInPubJob.getString("wy");
                    jobDetailBean.de = jInPubJob.getString("d");
                    jobDetailBean.t = jInPubJob.getString("t");
                    jobDetailBean.sy = jInPubJob.getString("sy");
                    jobDetailBean.st = jInPubJob.getString("st");
                    jobDetailBean.sr = jInPubJob.getString("sr");
                    jobDetailBean.dp = jInPubJob.getString("dp");
                    jobDetailBean.cp = jInPubJob.getString("cp");
                    jobDetailBean.s = jInPubJob.getString("ps");
                    jobDetailBean.c = jInPubJob.getString("c");
                    jobDetailBean.rm = jInPubJob.getString("rm");
                    jobDetailBean.contactPerson = jInPubJob.getString("contactPerson");
                    jobDetailBean.contactTel = jInPubJob.getString("contactTel");
                    // rt and dt go through setters rather than plain field writes, so any handling
                    // inside those setters applies here too.
                    jobDetailBean.setRt(jInPubJob.getString("rt"));
                    jobDetailBean.setDt(jInPubJob.getString("dt"));
                    jobDetailBean.sta = "1";//添加职位状态
                    inPubJobList.add(jobDetailBean);
                }

            }
            if(stopPubJobs == null){

            }else{
                for(Object objStopPubJob : stopPubJobs){
                    JSONObject jStopPubJob = (JSONObject) objStopPubJob;
                    JobDetailBean jobDetailBean = new JobDetailBean();
                    jobDetailBean.jid = jStopPubJob.getString("jid");
                    jobDetailBean.p = jStopPubJob.getString("p");
                    jobDetailBean.ct = jStopPubJob.getString("ct");
                    jobDetailBean.wy = jStopPubJob.getString("wy");
                    jobDetailBean.de = jStopPubJob.getString("d");
                    jobDetailBean.t = jStopPubJob.getString("t");
                    jobDetailBean.sy = jStopPubJob.getString("sy");
                    jobDetailBean.st = jStopPubJob.getString("st");
                    jobDetailBean.sr = jStopPubJob.getString("sr");
                    jobDetailBean.dp = jStopPubJob.getString("dp");
                    jobDetailBean.cp = jStopPubJob.getString("cp");
                    jobDetailBean.s = jStopPubJob.getString("ps");
                    jobDetailBean.c = jStopPubJob.getString("c");
                    jobDetailBean.rm = jStopPubJob.getString("rm");
                    jobDetailBean.contactPerson = jStopPubJob.getString("contactPerson");
                    jobDetailBean.contactTel = jStopPubJob.getString("contactTel");
                    jobDetailBean.setRt(jStopPubJob.getString("rt"));
                    jobDetailBean.setDt(jStopPubJob.getString("dt"));
                    // Marks stopped jobs, so a list that merges both groups can still tell them
                    // apart.
                    jobDetailBean.sta = "2";
                    stopPubJobList.add(jobDetailBean);
                }
            }
            // Both lists are always set, so callers get empty lists when the server sends no jobs
            // at all.
            corpJobListBean.setInPubJobs(inPubJobList);
            corpJobListBean.setStopPubJobs(stopPubJobList);
            return corpJobListBean;
        }
    }

    public static class ParseQueryJobByPosition extends BaseJsonUtils {
        public ParseQueryJobByPosition(String jsonString) {
            super(jsonString);
        }

        /**
         * Maps each element of pos onto a JobDetailBean with a key scheme different from
         * ParseQueryCorpJobList: "id" goes to jid, "s" to sta, "ps" to s and "iv" to ap. The keys
         * sy, cp, c, rm and dt are not read here.
         */
        public ArrayList<JobDetailBean> getPositionInfo() {
            ArrayList<JobDetailBean> jobs = new ArrayList<JobDetailBean>();
            // pos must be present: a missing array throws NullPointerException at the loop, while
            // an empty one returns an empty list.
            JSONArray posList = bd.getJSONArray("pos");
            for(Object posObj :posList){
                JSONObject jPos = (JSONObject) posObj;

                JobDetailBean jobDetailBean = new JobDetailBean();

                jobDetailBean.jid = jPos.getString("id");//职位id
                jobDetailBean.sta = jPos.getString("s");//职位状态
                jobDetailBean.p = jPos.getString("p");//职位名称
                jobDetailBean.ct = jPos.getString("ct");//船证类型
                jobDetailBean.st = jPos.getString("st");//船舶类型
                jobDetailBean.t = jPos.getString("t");//吨位
                jobDetailBean.sr = jPos.getString("sr");//航区
                jobDetailBean.setRt(jPos.getString("rt"));
                jobDetailBean.s = jPos.getString("ps");//薪资
                jobDetailBean.dp = jPos.getString("dp");//出发地

                jobDetailBean.wy = jPos.getString("wy");//工作年限
                jobDetailBean.de = jPos.getString("d");//学历
                jobDetailBean.ap = jPos.getString("iv");
                jobDetailBean.contactPerson = jPos.getString("contactPerson");//联系人
                jobDetailBean.contactTel = jPos.getString("contactTel");//联系人电话

                jobs.add(jobDetailBean);
            }
            return jobs;
        }
    }

    public static class ParseCorpInfo extends BaseJsonUtils {
        public ParseCorpInfo(String jsonString) {
            super(jsonString);
        }

        /**
         * Combines the flat status fields of bd with three nested parts: basicInfo mapped onto a
         * bean, qualification rebuilt by parseQualificationEntity, and hotJobs parsed as a list.
         */
        public CompanyDetailInfoBean getCorpInfo() {
            CompanyDetailInfoBean companyDetailInfo = new CompanyDetailInfoBean();

            companyDetailInfo.systemTime = bd.getString("systemTime");
            companyDetailInfo.userid = bd.getString("userid");
            companyDetailInfo.star = bd.getString("star");
            companyDetailInfo.vip = bd.getString("vip");
            companyDetailInfo.state = bd.getString("state");
            //设置公司基本信息
            companyDetailInfo.basicInfo = bd.getObject("basicInfo", CompanyBaseInfoEntity.class);
            //设置资质信息
            companyDetailInfo.qualification = parseQualificationEntity(bd.getJSONObject("qualification"));
            //设置热门职位
            companyDetailInfo.hotJobs = JSON.parseArray(bd.getString("hotJobs"), JobBean.class);
            return companyDetailInfo;
        }
    }

    public static class ParseJobDetailInfo extends BaseJsonUtils {
        public ParseJobDetailInfo(String jsonString) {
            super(jsonString);
        }

        public JobDetailBean getJobDetailInfo() {
            // Maps all of bd onto JobDetailBean, so server keys must match the bean's field names
            // here, unlike the hand-mapped job parsers above.
            return res.getObject("bd", JobDetailBean.class);
        }
    }

    public static class ParsePersonalInfo extends BaseJsonUtils {
        public ParsePersonalInfo(String jsonString) {
            super(jsonString);
        }

        /**
         * Assembles a person's profile from bd field by field. The job objective and the
         * certificates are copied by hand, because some of their keys differ from the bean's field
         * names.
         */
        public PersonalDetailInfoBean getPersonalInfo() {
            PersonalDetailInfoBean personalDetailInfo = new PersonalDetailInfoBean();
            personalDetailInfo.userid = bd.getString("userid");

            personalDetailInfo.systemTime = bd.getString("systemTime");
            personalDetailInfo.star = bd.getString("star");
            personalDetailInfo.vip = bd.getString("vip");
            personalDetailInfo.price = bd.getString("price");
            personalDetailInfo.isPay = bd.getString("isPay");
            personalDetailInfo.contactTel = bd.getString("contactTel");
            personalDetailInfo.state = bd.getString("state");
            //设置个人基本信息
            personalDetailInfo.personalBaseInfo = bd.getObject("basicInfo", PersonalBaseInfoEntity.class);
            //设置求职意向信息
            JSONObject jobObjective = bd.getJSONObject("jobObjective");
            // The objective is created and filled only when jobObjective exists; otherwise this
            // method does not assign it.
            if(jobObjective != null){
                personalDetailInfo.objective = new PersonalObjectiveBean();
                personalDetailInfo.objective.position = jobObjective.getString("position");
                personalDetailInfo.objective.expectedSalary = jobObjective.getString("expectedSalary");
                // The server key workPlace is stored in city.
                personalDetailInfo.objective.city = jobObjective.getString("workPlace");

                personalDetailInfo.objective.shipType = jobObjective.getString("shipType");
                personalDetailInfo.objective.shipTonnage = jobObjective.getString("shipTonnage");
                personalDetailInfo.objective.shipRoute = jobObjective.getString("shipRoute");
                personalDetailInfo.objective.expectedSalary = jobObjective.getString("expectedSalary");

                personalDetailInfo.objective.cardType = jobObjective.getString("cardType");
                personalDetailInfo.objective.state = jobObjective.getString("state");
            }
            //设置工作经历
            personalDetailInfo.workInfos = JSON.parseArray(bd.getString("workInfo"), WorkInfoEntity.class);
            //设置证书信息
            JSONArray certInfoList = bd.getJSONArray("certInfo");
            // certInfos is always a fresh list, so a missing certInfo array gives an empty list
            // rather than null.
            personalDetailInfo.certInfos = new ArrayList<CertInfoEntity>();
            if (certInfoList == null) {

            }else{
                for (Object objCertInfo : certInfoList) {
                    JSONObject jCertInfo = (JSONObject) objCertInfo;
                    CertInfoEntity certInfo = new CertInfoEntity();
                    certInfo.id = jCertInfo.getString("id");
                    // Key renames: "no" goes to certNo, "type" to certType and "status" to
                    // certStatus; start and end times go through setters.
                    certInfo.certNo = jCertInfo.getString("no");
                    certInfo.certType = jCertInfo.getString("type");
                    certInfo.certStatus = jCertInfo.getString("status");
                    certInfo.setStartTime(jCertInfo.getString("startTime"));
                    certInfo.setEndTime(jCertInfo.getString("endTime"));
                    personalDetailInfo.certInfos.add(certInfo);
                }
            }

            return personalDetailInfo;
        }
    }

    public static class ParseSearchJob extends BaseJsonUtils {
        public ParseSearchJob(String jsonString) {
            super(jsonString);
        }

        /**
         * Copies the paging values end and timeLine, then each list element, key by key, into a
         * SearchJob.
         */
        public SearchJobBean getSearchJob() {
            SearchJobBean searchJobBean = new SearchJobBean();
            searchJobBean.end = bd.getString("end");
            searchJobBean.timeLine = bd.getString("timeLine");
            JSONArray searchJobList = bd.getJSONArray("list");
            // The list is created only when the array exists; a missing array leaves the field as
            // the new bean holds it, while an empty array gives an empty list.
            if (searchJobList != null) {
                searchJobBean.list = new ArrayList<SearchJobBean.SearchJob>();
                for (Object objSearchJob : searchJobList) {
                    JSONObject jSearchJob = (JSONObject) objSearchJob;
                    SearchJobBean.SearchJob searchJob = new SearchJobBean.SearchJob();
                    // Unlike the job parsers above, keys here map to fields of the same name,
                    // including d and s.
                    searchJob.cid = jSearchJob.getString("cid");
                    searchJob.l = jSearchJob.getString("l");
                    searchJob.n = jSearchJob.getString("n");
                    searchJob.jid = jSearchJob.getString("jid");
                    searchJob.p = jSearchJob.getString("p");
                    searchJob.ct = jSearchJob.getString("ct");
                    searchJob.rt = jSearchJob.getString("rt");
                    searchJob.s = jSearchJob.getString("s");
                    searchJob.st = jSearchJob.getString("st");
                    searchJob.t = jSearchJob.getString("t");
                    searchJob.sr = jSearchJob.getString("sr");
                    searchJob.c = jSearchJob.getString("c");
                    searchJob.wy = jSearchJob.getString("wy");
                    searchJob.d = jSearchJob.getString("d");
                    searchJobBean.list.add(searchJob);
                }
            }
            return searchJobBean;
        }
    }

    public static class ParseSearchObjective extends BaseJsonUtils {
        public ParseSearchObjective(String jsonString) {
            super(jsonString);
        }

        /**
         * Same shape as getSearchJob, for job-seeker objectives: end, timeLine and one
         * SearchObjective per list element.
         */
        public SearchObjectiveBean getSearchObjective() {
            SearchObjectiveBean searchObjectiveBean = new SearchObjectiveBean();
            searchObjectiveBean.end = bd.getString("end");
            searchObjectiveBean.timeLine = bd.getString("timeLine");
            JSONArray searchObjectiveList = bd.getJSONArray("list");
            // As in getSearchJob, the list is created only when the array is present.
            if (searchObjectiveList != null) {
                searchObjectiveBean.list = new ArrayList<SearchObjectiveBean.SearchObjective>();
                for (Object objSearchObjective : searchObjectiveList) {
                    JSONObject jSearchObjective = (JSONObject) objSearchObjective;
                    SearchObjectiveBean.SearchObjective searchObjective = new SearchObjectiveBean.SearchObjective();
                    searchObjective.rid = jSearchObjective.getString("rid");
                    searchObjective.n = jSearchObjective.getString("n");
                    searchObjective.f = jSearchObjective.getString("f");
                    searchObjective.wy = jSearchObjective.getString("wy");
                    searchObjective.p = jSearchObjective.getString("p");
                    searchObjective.st = jSearchObjective.getString("st");
                    searchObjective.t = jSearchObjective.getString("t");
                    searchObjective.sr = jSearchObjective.getString("sr");
                    searchObjective.s = jSearchObjective.getString("s");

                    searchObjective.rt = jSearchObjective.getString("rt");
                    searchObjective.ct = jSearchObjective.getString("ct");
                    // wp and iv keep their server names as field names, with no renaming.
                    searchObjective.wp = jSearchObjective.getString("wp");
                    searchObjective.iv = jSearchObjective.getString("iv");
                    searchObjective.d = jSearchObjective.getString("d");
                    searchObjective.c = jSearchObjective.getString("c");

                    searchObjectiveBean.list.add(searchObjective);
                }
            }
            return searchObjectiveBean;
        }
    }

    public static class ParseSetCorpQualification extends BaseJsonUtils {
        public ParseSetCorpQualification(String jsonString) {
            super(jsonString);
        }

        /**
         * Reads the qualification pictures as a variable-length list rather than the fixed slots
         * of parseQualificationEntity. Each element supplies bg, sm and sz, which go to pic,
         * smallPic and size.
         */
        public QualificationEntity getQualification() {
            QualificationEntity qualificationEntity = new QualificationEntity();
            JSONArray qualificationList = bd.getJSONArray("qualificationPics");
            List<QualificationBean> qualificationBeans = new ArrayList<QualificationBean>();
            if (qualificationList != null) {
                for (Object objQualification : qualificationList) {
                    JSONObject jQualification = (JSONObject) objQualification;
                    QualificationBean qualificationBean = new QualificationBean();
                    qualificationBean.pic = jQualification.getString("bg");
                    qualificationBean.smallPic = jQualification.getString("sm");
                    qualificationBean.size = jQualification.getString("sz");
                    qualificationBeans.add(qualificationBean);
                }
            }
            // The list is always set, and is empty when qualificationPics is missing.
            qualificationEntity.setQualification(qualificationBeans);
            return qualificationEntity;
        }

    }

    public static class ParseSetPersonalCertificate extends BaseJsonUtils {
        public ParseSetPersonalCertificate(String jsonString) {
            super(jsonString);
        }

        /**
         * Returns an empty list, never null, when certInfo is missing; getCertInfoEntitys in
         * ParseLoginOrRegister returns null in that case instead.
         */
        public List<CertInfoEntity> getCertificates() {
            List<CertInfoEntity> certificates = new ArrayList<CertInfoEntity>();
            JSONArray certificateList = bd.getJSONArray("certInfo");
            if (certificateList != null) {
                for (Object objCertificate : certificateList) {
                    JSONObject jCertificate = (JSONObject) objCertificate;
                    CertInfoEntity certificate = new CertInfoEntity();
                    certificate.id = jCertificate.getString("id");
                    certificate.certNo = jCertificate.getString("no");
                    certificate.certType = jCertificate.getString("type");
                    certificate.certStatus = jCertificate.getString("status");
                    certificate.setStartTime(jCertificate.getString("startTime"));
                    certificate.setEndTime(jCertificate.getString("endTime"));
                    certificates.add(certificate);
                }
            }
            return certificates;
        }

    }

    public static class ParseSetPersonalWorkExperience extends BaseJsonUtils {
        public ParseSetPersonalWorkExperience(String jsonString) {
            super(jsonString);
        }

        /**
         * Returns an empty list when workInfo is missing. time goes through setTime, and the other
         * keys map to fields of the same name.
         */
        public List<WorkInfoEntity> getWorkInfos() {
            List<WorkInfoEntity> workInfos = new ArrayList<WorkInfoEntity>();
            JSONArray workInfoList = bd.getJSONArray("workInfo");
            if (workInfoList != null) {
                for (Object objWorkInfo : workInfoList) {
                    JSONObject jworkInfo = (JSONObject) objWorkInfo;
                    WorkInfoEntity workInfo = new WorkInfoEntity();
                    workInfo.id = jworkInfo.getString("id");
                    workInfo.setTime(jworkInfo.getString("time"));
                    workInfo.company = jworkInfo.getString("company");
                    workInfo.position = jworkInfo.getString("position");
                    workInfo.shipType = jworkInfo.getString("shipType");
                    workInfo.shipRoute = jworkInfo.getString("shipRoute");
                    workInfos.add(workInfo);
                }
            }
            return workInfos;
        }

    }

    public static class ParseSetUserPhoto extends BaseJsonUtils {
        public ParseSetUserPhoto(String jsonString) {
            super(jsonString);
        }

        public UserPhotoBean getUserPhoto() {
            // Maps all of bd onto UserPhotoBean.
            return res.getObject("bd", UserPhotoBean.class);
        }

    }

    public static class ParseInitUid extends BaseJsonUtils {
        public ParseInitUid(String jsonString) {
            super(jsonString);
        }

        public String getUid() {

            // Returns only the uid string from bd; with fastjson a missing key gives null.
            return bd.getString("uid");
        }
    }

    /**
     * Reads a login or registration response whose bd can describe either a person or a company.
     * Each getter reads its own part of bd, so callers pick the getters that fit the account kind;
     * basicInfo can be read as either PersonalBaseInfoEntity or CompanyBaseInfoEntity.
     */
    public static class ParseLoginOrRegister extends BaseJsonUtils {
        public ParseLoginOrRegister(String jsonString) {
            super(jsonString);
        }

        public UserInfoBean getUserInfoEntity() {
            // Maps all of bd; the getters below read parts of the same object into more specific
            // types.
            return res.getObject("bd", UserInfoBean.class);
        }

        public PersonalBaseInfoEntity getPersonalBaseInfoEntity() {
            return bd.getObject("basicInfo", PersonalBaseInfoEntity.class);
        }

        public List<CertInfoEntity> getCertInfoEntitys() {
            JSONArray certificateList = bd.getJSONArray("certInfo");
            List<CertInfoEntity> certificates = null;
            // A missing certInfo array returns null, not an empty list, so null means the key was
            // absent and an empty list means an empty array.
            if (certificateList == null) {
                certificates = null;
            } else {
                certificates = new ArrayList<CertInfoEntity>();
                for (Object objCertificate : certificateList) {
                    JSONObject jCertificate = (JSONObject) objCertificate;
                    CertInfoEntity certificate = new CertInfoEntity();
                    certificate.id = jCertificate.getString("id");
                    certificate.certNo = jCertificate.getString("no");
                    certificate.certType = jCertificate.getString("type");
                    certificate.certStatus = jCertificate.getString("status");
                    certificate.setStartTime(jCertificate.getString("startTime"));
                    certificate.setEndTime(jCertificate.getString("endTime"));
                    certificates.add(certificate);
                }
            }
            return certificates;
        }

        public List<WorkInfoEntity> getWorkInfoEntitys() {
            JSONArray workInfoList = bd.getJSONArray("workInfo");
            List<WorkInfoEntity> workInfos = null;
            // Same null-versus-empty rule as getCertInfoEntitys, applied to workInfo.
            if (workInfoList == null) {
                workInfos = null;
            } else {
                workInfos = new ArrayList<WorkInfoEntity>();

                for (Object objWorkInfo : workInfoList) {
                    JSONObject jworkInfo = (JSONObject) objWorkInfo;
                    WorkInfoEntity workInfo = new WorkInfoEntity();
                    workInfo.id = jworkInfo.getString("id");
                    workInfo.setTime(jworkInfo.getString("time"));
                    workInfo.company = jworkInfo.getString("company");
                    workInfo.position = jworkInfo.getString("position");
                    workInfo.shipType = jworkInfo.getString("shipType");
                    workInfo.shipRoute = jworkInfo.getString("shipRoute");
                    workInfos.add(workInfo);
                }
            }
            return workInfos;
        }

        public CompanyBaseInfoEntity getCompanyBaseInfoEntity() {
            // Reads the same basicInfo key as getPersonalBaseInfoEntity, for company accounts.
            return bd.getObject("basicInfo", CompanyBaseInfoEntity.class);
        }

        public PersonalObjectiveBean getPersonalObjectiveBean() {
            JSONObject jobObjective = bd.getJSONObject("jobObjective");
            PersonalObjectiveBean personalObjective = null;
            // Returns null both when jobObjective is missing and when its position is empty or
            // missing, so a non-null result always carries a position.
            if (jobObjective == null) {
                personalObjective = null;
            } else {
                personalObjective = new PersonalObjectiveBean();
                personalObjective.position = jobObjective.getString("position");
                //没有职位时视为无求职意向
                if (StringUtils.isEmpty(personalObjective.position)){
                    personalObjective = null;
                }else{
                    personalObjective.publishTime = jobObjective.getString("publishTime");
                    personalObjective.expectedSalary = jobObjective.getString("expectedSalary");
                    // publishTime is assigned twice, so the value read from postTime is the one
                    // that remains.
                    personalObjective.publishTime = jobObjective.getString("postTime");
                    personalObjective.cardType = jobObjective.getString("cardType");

                    personalObjective.shipRoute = jobObjective.getString("shipRoute");
                    personalObjective.shipType = jobObjective.getString("shipType");
                    personalObjective.shipTonnage = jobObjective.getString("shipTonnage");
                    // As in ParsePersonalInfo, the server key workPlace is stored in city.
                    personalObjective.city = jobObjective.getString("workPlace");

                    personalObjective.state = jobObjective.getString("state");
                }

            }
            return personalObjective;
        }

        public QualificationEntity getQualificationEntity() {
            // Delegates to parseQualificationEntity, so a missing qualification object returns
            // null.
            return parseQualificationEntity(bd.getJSONObject("qualification"));
        }



        public List<JobBean> getHotJobs() {
            // hotJobs is read as text and parsed into JobBean items, the same way getCorpInfo
            // reads it.
            return JSON.parseArray(bd.getString("hotJobs"), JobBean.class);
        }

    }


    public static class ParseUpdateApp extends BaseJsonUtils {
        public ParseUpdateApp(String jsonString) {
            super(jsonString);
        }

        public UpdateAppBean getUpdateAppBean() {
            // Maps all of bd onto UpdateAppBean.
            return res.getObject("bd", UpdateAppBean.class);
        }
    }

    public static class ParseUpdateCourseType extends BaseJsonUtils {
        public ParseUpdateCourseType(String jsonString) {
            super(jsonString);
        }
        /**
         * Reads a configuration list update: version and timeLine, then each course type as an n
         * and c pair. When courseTypeList is missing, courseTypes is not created.
         */
        public UpdateCourseTypeBean getUpdateCourseTypeBean(){
            UpdateCourseTypeBean courseTypeBd = new UpdateCourseTypeBean();
            courseTypeBd.version = bd.getString("version");
            courseTypeBd.timeLine = bd.getString("timeLine");
            JSONArray shipTypeList = bd.getJSONArray("courseTypeList");
            if(shipTypeList != null){
                courseTypeBd.courseTypes = new ArrayList<UpdateCourseTypeBean.CourseType>();
                for(Object objTypeList : shipTypeList){
                    JSONObject jTypeList = (JSONObject) objTypeList;
                    UpdateCourseTypeBean.CourseType courseType =
                            new UpdateCourseTypeBean.CourseType();
                    courseType.n = jTypeList.getString("n");
                    courseType.c = jTypeList.getString("c");
                    courseTypeBd.courseTypes.add(courseType);
                }
            }

            return courseTypeBd;
        }
    }

    public static class ParseUpdateShipType extends BaseJsonUtils {
        public ParseUpdateShipType(String jsonString) {
            super(jsonString);
        }
        /**
         * Same pattern as the course-type parser: version, timeLine, then one n and c pair per
         * element of shipTypeList.
         */
        public UpdateShipTypeBean getUpdateShipTypeBean(){
            UpdateShipTypeBean shipTypeBd = new UpdateShipTypeBean();
            shipTypeBd.version = bd.getString("version");
            shipTypeBd.timeLine = bd.getString("timeLine");
            JSONArray shipTypeList = bd.getJSONArray("shipTypeList");
            if(shipTypeList != null){
                shipTypeBd.shipTypes = new ArrayList<UpdateShipTypeBean.ShipType>();
                for(Object objTypeList : shipTypeList){
                    JSONObject jTypeList = (JSONObject) objTypeList;
                    UpdateShipTypeBean.ShipType shipType =
                            new UpdateShipTypeBean.ShipType();
                    shipType.n = jTypeList.getString("n");
                    shipType.c = jTypeList.getString("c");
                    shipTypeBd.shipTypes.add(shipType);
                }
            }

            return shipTypeBd;
        }
    }

    public static class ParseUpdateShipRoute extends BaseJsonUtils {
        public ParseUpdateShipRoute(String jsonString) {
            super(jsonString);
        }
        /**
         * Same pattern over shipRouteList; the list field is created only when the array is
         * present.
         */
        public UpdateShipRouteBean getUpdateShipRouteBean(){
            UpdateShipRouteBean shipRouteBd = new UpdateShipRouteBean();
            shipRouteBd.version = bd.getString("version");
            shipRouteBd.timeLine = bd.getString("timeLine");
            JSONArray shipRouteList = bd.getJSONArray("shipRouteList");
            if(shipRouteList != null){
                shipRouteBd.shipRoutes = new ArrayList<UpdateShipRouteBean.ShipRoute>();
                for(Object objShipRoutes : shipRouteList){
                    JSONObject jShipRoutes = (JSONObject) objShipRoutes;
                    UpdateShipRouteBean.ShipRoute shipRoute =
                            new UpdateShipRouteBean.ShipRoute();
                    shipRoute.n = jShipRoutes.getString("n");
                    shipRoute.c = jShipRoutes.getString("c");
                    shipRouteBd.shipRoutes.add(shipRoute);
                }
            }

            return shipRouteBd;
        }
    }

    public static class ParseUpdateTonnage extends BaseJsonUtils {
        public ParseUpdateTonnage(String jsonString) {
            super(jsonString);
        }
        /**
         * Same pattern over tonnageList, giving one Tonnage per element in array order.
         */
        public UpdateTonnageBean getUpdateTonnageBean(){
            UpdateTonnageBean tonnageBd = new UpdateTonnageBean();
            tonnageBd.version = bd.getString("version");
            tonnageBd.timeLine = bd.getString("timeLine");
            JSONArray tonnageList = bd.getJSONArray("tonnageList");
            if(tonnageList != null){
                tonnageBd.tonnages = new ArrayList<UpdateTonnageBean.Tonnage>();
                for(Object objTonnage : tonnageList){
                    JSONObject jTonnage = (JSONObject) objTonnage;
                    UpdateTonnageBean.Tonnage tonnage =
                            new UpdateTonnageBean.Tonnage();
                    tonnage.n = jTonnage.getString("n");
                    tonnage.c = jTonnage.getString("c");
                    tonnageBd.tonnages.add(tonnage);
                }
            }

            return tonnageBd;
        }
    }

    public static class ParseUpdatePosition extends BaseJsonUtils {
        public ParseUpdatePosition(String jsonString) {
            super(jsonString);
        }
        /**
         * Same version and timeLine header; each position also copies py, jp and s as text.
         */
        public UpdatePositionBean getUpdatePositionBean(){
            UpdatePositionBean positionBd = new UpdatePositionBean();
            positionBd.version = bd.getString("version");
            positionBd.timeLine = bd.getString("timeLine");
            JSONArray positions = bd.getJSONArray("positionList");
            if(positions != null){
                positionBd.positions = new ArrayList<UpdatePositionBean.Position>();
                for(Object objPosition : positions){
                    JSONObject jPosition = (JSONObject) objPosition;
                    UpdatePositionBean.Position position =
                            new UpdatePositionBean.Position();
                    position.n = jPosition.getString("n");
                    position.c = jPosition.getString("c");
                    position.py = jPosition.getString("py");
                    position.jp = jPosition.getString("jp");
                    position.s = jPosition.getString("s");
                    // popList and posList are nested arrays, each read as text and parsed by
                    // fastjson into Pop and Pos items.
                    position.pops = JSON.parseArray(jPosition.getString("popList"),UpdatePositionBean.Position.Pop.class);
                    position.poss = JSON.parseArray(jPosition.getString("posList"),UpdatePositionBean.Position.Pos.class);
                    positionBd.positions.add(position);
                }
            }

            return positionBd;
        }
    }

    public static class ParseUpdateArea extends BaseJsonUtils {
        public ParseUpdateArea(String jsonString) {
            super(jsonString);
        }

        /**
         * Builds a two-level tree of areas and their cities. Each area copies n, c, sn and py, and
         * each city copies n, c, sn, tc, zc and py.
         */
        public UpdateAreaBean getUpdateAreaBean() {
            UpdateAreaBean areaBd = new UpdateAreaBean();
            areaBd.version = bd.getString("version");
            areaBd.timeLine = bd.getString("timeLine");
            JSONArray areaList = bd.getJSONArray("areaList");
            if(areaList != null){
                areaBd.areas = new ArrayList<UpdateAreaBean.AreaBean>();

                for(Object objArea : areaList){
                    JSONObject jArea = (JSONObject) objArea;
                    UpdateAreaBean.AreaBean area =
                            new UpdateAreaBean.AreaBean();
                    area.n = jArea.getString("n");
                    area.c = jArea.getString("c");
                    area.sn = jArea.getString("sn");
                    area.py = jArea.getString("py");
                    JSONArray cityList = jArea.getJSONArray("cityList");
                    // An area is added to areas only inside this branch, so an area without a
                    // cityList does not appear in the result.
                    if(cityList != null){
                        area.citys = new ArrayList<UpdateAreaBean.AreaBean.CityBean>();
                        for(Object objCity : cityList){
                            JSONObject jCity = (JSONObject) objCity;
                            UpdateAreaBean.AreaBean.CityBean city =
                                    new UpdateAreaBean.AreaBean.CityBean();
                            city.n = jCity.getString("n");
                            city.c = jCity.getString("c");
                            city.sn = jCity.getString("sn");
                            city.tc = jCity.getString("tc");
                            city.zc = jCity.getString("zc");
                            city.py = jCity.getString("py");
                            area.citys.add(city);
                        }
                        // The area is added after all of its cities have been read, so each stored
                        // area carries its complete city list.
                        areaBd.areas.add(area);
                    }
                }
            }

            return areaBd;
        }
    }



    public static class ParseCheckAccountExist extends BaseJsonUtils {
        public ParseCheckAccountExist(String jsonString) {
            super(jsonString);
        }

        public CheckAccountExistBean getCheckAccountExistBean() {
            // Maps all of bd onto CheckAccountExistBean.
            return res.getObject("bd", CheckAccountExistBean.class);
        }
    }




    /**
     * Parses the response envelope once and keeps res and bd for the subclasses. The expected
     * shape is {"res":{"hd":{...},"bd":{...}}}.
     */
    public static class BaseJsonUtils{

        protected JSONObject res;
        protected JSONObject bd;

        public BaseJsonUtils(String jsonString){
            // A missing res object makes the next line throw NullPointerException. A missing bd
            // leaves bd null, and any getter that then calls a method on bd throws.
            res = JSON.parseObject(jsonString).getJSONObject("res");
            bd = res.getJSONObject("bd");
        }
        public HdBean getHdBean() {
            // Maps the hd header of the envelope; it is available on every parser, since all of
            // them extend this class.
            return res.getObject("hd", HdBean.class);
        }
    }
}
