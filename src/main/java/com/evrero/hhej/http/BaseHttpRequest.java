/*
 * Sends each API call as an OkHttp POST built from a path and a key/value body, and delivers the
 * answer to the callback as a string on the main thread. Each nested class's post method passes
 * its arguments to bd, which builds a JSONObject. send wraps that object in the envelope with the
 * current header and posts it asynchronously. Success runs through parseNetworkResponse and
 * onResponse, and every failure runs through deliverError to onError. The nested classes keep no
 * state, so one instance can be reused or a new one made per call; DownloadNewApp is the only GET
 * and skips the envelope.
 */
package com.evrero.hhej.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.http.bean.ApplyCertificateBean;
import com.evrero.hhej.http.bean.ApplyTrainingBean;
import com.evrero.hhej.http.bean.InviteInterviewBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.network.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The requests of the older version. Each nested class posts one request to the API host as
 * {"req":{"hd":{...},"bd":{...}}} and hands the answer, a {"res":{"hd":..,"bd":..}} string, to the
 * BaseHttpCallback given last (main thread).
 */
public class BaseHttpRequest {

    /**
     * One shared content type for every JSON body that send posts.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * The path is appended directly with no separator added, so callers pass names such as
     * "showJob" without a leading slash.
     */
    static String url(String path) {
        return Constant.host("https://api.app-host.example/") + path;
    }

    /**
     * The body of a request from key/value pairs; a bean value goes in as a JSON object.
     */
    static JSONObject bd(Object... keysAndValues) {
        // Keys sit at even indexes with each value right after its key; the loop bound skips a
        // trailing key that has no value. For example, bd("op", 1, "job", job) gives
        // {"op":1,"job":{...job's properties...}}, and bd() gives an empty object.
        JSONObject bd = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Strings and numbers, including boxed ints and doubles, go in unchanged. Beans and
            // other objects are converted to JSON trees first, so they nest as objects rather than
            // as their toString text.
            if (value != null && !(value instanceof String) && !(value instanceof Number)) {
                value = JSON.toJSON(value);
            }
            // A null value is stored, but fastjson's default serialization leaves null entries
            // out, so a null argument such as a first-page timeLine is simply absent from the
            // body. A key that is not a String fails this cast.
            bd.put((String) keysAndValues[i], value);
        }
        return bd;
    }

    /**
     * Posts the body to path; parseNetworkResponse runs on the network thread, onResponse/onError on
     * the main thread.
     */
    static void send(String path, JSONObject bd, final Callback<String> callback) {
        // Uses the OkHttpClient held by the OkHttpUtils singleton, so that client's settings apply
        // to these requests as well.
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        JSONObject req = new JSONObject();
        // The header is fetched from HttpRequestParams on every call, so a change made there
        // applies to the next request sent.
        req.put("hd", HttpRequestParams.getInstance().getHd());
        req.put("bd", bd);
        // The final shape on the wire is {"req":{"hd":header,"bd":body}}.
        JSONObject body = new JSONObject();
        body.put("req", req);
        final Call call;
        // Building the request can throw, for instance on a URL that OkHttp cannot parse. That
        // error still reaches onError, with a null call, instead of escaping to the caller.
        try {
            Request request = new Request.Builder().url(url(path))
                    .post(RequestBody.create(JSON_TYPE, body.toJSONString())).build();
            call = utils.getOkHttpClient().newCall(request);
        } catch (final RuntimeException e) {
            deliverError(callback, null, e);
            return;
        }
        // Both methods of this callback run on OkHttp's worker threads, and nothing here touches
        // the UI directly.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // Any status outside 200–299 becomes an IOException that names the code, and
                    // the body is not parsed.
                    if (!response.isSuccessful()) {
                        deliverError(callback, c, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    // Parsing stays on the worker thread so a large answer does not block the UI;
                    // only the resulting string is posted to the main thread.
                    final String result = callback.parseNetworkResponse(response);
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            // This runs later on the main thread, so an exception thrown by
                            // onResponse is not caught by the surrounding try.
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from parseNetworkResponse, such as a failed read, become onError
                    // calls just like network failures.
                    deliverError(callback, c, e);
                } finally {
                    // The body is closed in every branch, including the early return for a failed
                    // status, so the connection can be released.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Always posts through the OkHttpUtils delivery, so onError runs on the main thread and never
     * inside the caller's own post call, even for errors raised before any request exists.
     */
    private static void deliverError(final Callback<String> callback, final Call call, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // call is null when the failure happened before a Call existed.
                callback.onError(call, e);
            }
        });
    }

    /**
     * Downloads a new app package to the file that the callback names.
     */
    public static class DownloadNewApp {
        /**
         * A plain GET with no envelope or header; the FileCallBack itself decides where the bytes
         * are written.
         */
        public void get(String url, FileCallBack callback) {
            OkHttpUtils.get().url(url).build().execute(callback);
        }
    }

    /**
     * Applies for a certificate.
     */
    public static class ApplyCertificate {
        public void post(ApplyCertificateBean apply, String certId, BaseHttpCallback callback) {
            // The bean nests as an object, giving {"apply":{...bean...},"certId":certId}.
            send("applyCertificate", bd("apply", apply, "certId", certId), callback);
        }
    }

    /**
     * Applies for a company's job, in answer to an invitation when invitationId is given.
     */
    public static class ApplyCorpJob {
        public void post(String invitationId, String jobId, BaseHttpCallback callback) {
            // With a null invitationId, that key is left out of the body.
            send("applyCorpJob", bd("invitationId", invitationId, "jobId", jobId), callback);
        }
    }

    /**
     * Buys a paid item (a contact, goodsType "6") with the account balance.
     */
    public static class ApplyCourse {
        public void post(String goodsType, String id, String payWay, String ip, BaseHttpCallback callback) {
            // Same fields as ApplyCourses, without money.
            send("applyCourse", bd("goodsType", goodsType, "id", id, "payWay", payWay, "ip", ip), callback);
        }
    }

    /**
     * Asks for an order of a paid item: payWay "1" WeChat (with the device's ip), "2" Alipay.
     */
    public static class ApplyCourses {
        public void post(String goodsType, String id, String payWay, String ip, String money, BaseHttpCallback callback) {
            // All six values are strings, so money travels as text, not as a JSON number.
            send("applyCourses", bd("goodsType", goodsType, "id", id, "payWay", payWay, "ip", ip, "money", money), callback);
        }
    }

    /**
     * Applies for an insurance.
     */
    public static class ApplyInsurance {
        public void post(ApplyCertificateBean apply, String insuranceId, BaseHttpCallback callback) {
            // Reuses ApplyCertificateBean for the applicant data, under the key apply.
            send("applyInsurance", bd("apply", apply, "insuranceId", insuranceId), callback);
        }
    }

    /**
     * Applies for a training.
     */
    public static class ApplyTraining {
        public void post(ApplyTrainingBean apply, BaseHttpCallback callback) {
            // The body holds only the apply object.
            send("applyTraining", bd("apply", apply), callback);
        }
    }

    /**
     * Asks to withdraw money from the account; pwd is the encrypted pay password.
     */
    public static class cashApply {
        public void post(String pwd, String realname, String tel, String account, String accountName, String cashnum, String desc, BaseHttpCallback callback) {
            // Seven string fields, sent exactly as given; this method makes no check on the amount
            // or the account.
            send("cashApply", bd("pwd", pwd, "realname", realname, "tel", tel, "account", account, "accountName", accountName, "cashnum", cashnum, "desc", desc), callback);
        }
    }

    /**
     * One page of comments on an item.
     */
    public static class CommentList {
        public void post(String goodsType, String id, String commentType, String timeLine, BaseHttpCallback callback) {
            // A null timeLine leaves that key out of the body.
            send("commentList", bd("goodsType", goodsType, "id", id, "commentType", commentType, "timeLine", timeLine), callback);
        }
    }

    /**
     * One page of the company's job records of the given type.
     */
    public static class CorpUserJobRecord {
        public void post(String timeLine, String type, BaseHttpCallback callback) {
            // Both the cursor and type go up as strings, and a null type is dropped from the body.
            send("corpUserJobRecord", bd("timeLine", timeLine, "type", type), callback);
        }
    }

    /**
     * One page of online courses, filtered.
     */
    public static class CourseList {
        public void post(String courseTypeScreen, String defaultScreen, String timeLine, String page, String price, String openClassTime, String compulsory, String contentType, BaseHttpCallback callback) {
            // The six filters share the field names of CourseScreenBean, timeLine and page are the
            // two extra keys, and any null filter is left out of the body.
            send("courseList", bd("courseTypeScreen", courseTypeScreen, "defaultScreen", defaultScreen, "timeLine", timeLine, "page", page, "price", price, "openClassTime", openClassTime, "compulsory", compulsory, "contentType", contentType), callback);
        }
    }

    /**
     * One page of learning materials matching the key word.
     */
    public static class CourseWareList {
        public void post(String timeLine, String keyWord, BaseHttpCallback callback) {
            // A null keyWord leaves the search key out of the body.
            send("courseWareList", bd("timeLine", timeLine, "keyWord", keyWord), callback);
        }
    }

    /**
     * Declines a job invitation.
     */
    public static class declineJob {
        public void post(String id, BaseHttpCallback callback) {
            // Sends only {"id":id}. RejectJob posts the same body to a different path.
            send("declineJob", bd("id", id), callback);
        }
    }

    /**
     * Declines a seafarer's application.
     */
    public static class DeclinePersonalUser {
        public void post(String id, BaseHttpCallback callback) {
            // Same {"id":id} body as RejectPersonalUser, posted to a different path.
            send("declinePersonalUser", bd("id", id), callback);
        }
    }

    /**
     * Deletes an order record.
     */
    public static class DeleteRecord {
        public void post(String id, BaseHttpCallback callback) {
            send("deleteRecord", bd("id", id), callback);
        }
    }

    /**
     * The detail of a course or fee guide.
     */
    public static class FeeGuide {
        public void post(String id, BaseHttpCallback callback) {
            send("feeGuide", bd("id", id), callback);
        }
    }

    /**
     * The number of app starts shown on the home page.
     */
    public static class getAppStartCount {
        public void post(BaseHttpCallback callback) {
            // bd() yields {}, so the body is an empty object, not null.
            send("getAppStartCount", bd(), callback);
        }
    }

    /**
     * One page of certificates.
     */
    public static class getCertificateList {
        public void post(String timeLine, BaseHttpCallback callback) {
            // A null timeLine omits the key, as in the other list calls that take only a cursor.
            send("getCertificateList", bd("timeLine", timeLine), callback);
        }
    }

    /**
     * The password-free payment setting.
     */
    public static class getNonPwdPay {
        public void post(BaseHttpCallback callback) {
            // Read-only counterpart of setNonPwdPay; the body is empty.
            send("getNonPwdPay", bd(), callback);
        }
    }

    /**
     * A seafarer's contact.
     */
    public static class getPersonalContact {
        public void post(String userid, BaseHttpCallback callback) {
            send("getPersonalContact", bd("userid", userid), callback);
        }
    }

    /**
     * The account's virtual currency.
     */
    public static class getVirtualCurrency {
        public void post(BaseHttpCallback callback) {
            send("getVirtualCurrency", bd(), callback);
        }
    }

    /**
     * The home page carousel.
     */
    public static class HomeCarousels {
        public void post(BaseHttpCallback callback) {
            send("homeCarousels", bd(), callback);
        }
    }

    /**
     * Asks for a device uid.
     */
    public static class InitUid {
        public void post(BaseHttpCallback callback) {
            send("initUid", bd(), callback);
        }
    }

    /**
     * The detail of an insurance.
     */
    public static class InsuranceDetail {
        public void post(String id, BaseHttpCallback callback) {
            send("insuranceDetail", bd("id", id), callback);
        }
    }

    /**
     * One page of insurances.
     */
    public static class InsuranceList {
        public void post(String timeLine, BaseHttpCallback callback) {
            send("insuranceList", bd("timeLine", timeLine), callback);
        }
    }

    /**
     * Invites the applicant of an application to an interview.
     */
    public static class InviteInterview {
        public void post(String applicationId, InviteInterviewBean interview, BaseHttpCallback callback) {
            // interview nests as an object next to the application id.
            send("inviteInterview", bd("applicationId", applicationId, "interview", interview), callback);
        }
    }

    /**
     * Invites a seafarer to a job, with a note.
     */
    public static class InviteJobXin {
        public void post(String jid, String userid, String note, BaseHttpCallback callback) {
            // Three strings; a null note is omitted from the body.
            send("inviteJobXin", bd("jid", jid, "userid", userid, "note", note), callback);
        }
    }

    /**
     * Changes a job: op 0 modify, 1 stop, 2 delete.
     */
    public static class ModifyJob {
        public void post(int op, JobDetailBean job, BaseHttpCallback callback) {
            // op is boxed to an Integer and stays a JSON number, for example {"op":2,"job":{...}}
            // for a delete.
            send("modifyJob", bd("op", op, "job", job), callback);
        }
    }

    /**
     * The user's courses.
     */
    public static class MyCourse {
        public void post(String userid, BaseHttpCallback callback) {
            // The user id travels in the body, alongside whatever the header carries.
            send("myCourse", bd("userid", userid), callback);
        }
    }

    /**
     * One page of payment records of the given status.
     */
    public static class PaymentRecord {
        public void post(String status, String timeLine, BaseHttpCallback callback) {
            send("paymentRecord", bd("status", status, "timeLine", timeLine), callback);
        }
    }

    /**
     * The price of a seafarer's contact.
     */
    public static class PersonalContactPrice {
        public void post(BaseHttpCallback callback) {
            // The body has no fields; the price comes back in the answer string.
            send("personalContactPrice", bd(), callback);
        }
    }

    /**
     * One page of the seafarer's job records of the given type.
     */
    public static class PersonalUserJobRecord {
        public void post(String timeLine, String type, BaseHttpCallback callback) {
            send("personalUserJobRecord", bd("timeLine", timeLine, "type", type), callback);
        }
    }

    /**
     * Has the server check a payment result reported by the payment SDK.
     */
    public static class PurchaseCheck {
        public void post(String payWay, String resultInfo, String resultStatus, BaseHttpCallback callback) {
            // Forwards the payment SDK's raw result strings unchanged for the server to judge.
            send("purchaseCheck", bd("payWay", payWay, "resultInfo", resultInfo, "resultStatus", resultStatus), callback);
        }
    }

    /**
     * The audit state of the company account.
     */
    public static class QueryAccountAudit {
        public void post(BaseHttpCallback callback) {
            send("queryAccountAudit", bd(), callback);
        }
    }

    /**
     * The company's jobs.
     */
    public static class QueryCorpJobList {
        public void post(BaseHttpCallback callback) {
            send("queryCorpJobList", bd(), callback);
        }
    }

    /**
     * The company's jobs for a position, to invite the seafarer to.
     */
    public static class QueryJobByPosition {
        public void post(String position, String userid, BaseHttpCallback callback) {
            send("queryJobByPosition", bd("position", position, "userid", userid), callback);
        }
    }

    /**
     * The recommended companies.
     */
    public static class queryRecommendCorp {
        public void post(BaseHttpCallback callback) {
            send("queryRecommendCorp", bd(), callback);
        }
    }

    /**
     * Rejects a job invitation.
     */
    public static class RejectJob {
        public void post(String id, BaseHttpCallback callback) {
            // Same body shape as declineJob, posted to rejectJob.
            send("rejectJob", bd("id", id), callback);
        }
    }

    /**
     * Rejects a seafarer's application.
     */
    public static class RejectPersonalUser {
        public void post(String id, BaseHttpCallback callback) {
            // Same body shape as DeclinePersonalUser, posted to rejectPersonalUser.
            send("rejectPersonalUser", bd("id", id), callback);
        }
    }

    /**
     * Reports a user.
     */
    public static class Report {
        public void post(String userid, String content, BaseHttpCallback callback) {
            send("report", bd("userid", userid, "content", content), callback);
        }
    }

    /**
     * Sets a new password with a verification code.
     */
    public static class ResetPassword {
        public void post(String account, String pwd, String code, BaseHttpCallback callback) {
            // pwd is sent as given; no transformation is applied to it here.
            send("resetPassword", bd("account", account, "pwd", pwd, "code", code), callback);
        }
    }

    /**
     * The number of jobs and free contacts left.
     */
    public static class selectNubJob {
        public void post(BaseHttpCallback callback) {
            send("selectNubJob", bd(), callback);
        }
    }

    /**
     * Opens ("1") or closes ("0") the job objective.
     */
    public static class SetObjectiveState {
        public void post(String state, BaseHttpCallback callback) {
            // state is a string, "1" or "0", not a boolean.
            send("setObjectiveState", bd("state", state), callback);
        }
    }

    /**
     * Saves the seafarer's job objective.
     */
    public static class SetPersonalObjective {
        public void post(PersonalObjectiveBean objective, BaseHttpCallback callback) {
            // The objective bean nests as an object under objective.
            send("setPersonalObjective", bd("objective", objective), callback);
        }
    }

    /**
     * Sets the password-free payment: on or off (isNo) and the amount.
     */
    public static class setNonPwdPay {
        public void post(String pwd, String isNo, String money, BaseHttpCallback callback) {
            // isNo and money travel as strings alongside pwd.
            send("setNonPwdPay", bd("pwd", pwd, "isNo", isNo, "money", money), callback);
        }
    }

    /**
     * The shipping headlines.
     */
    public static class ShippingHeadlines {
        public void post(BaseHttpCallback callback) {
            send("shippingHeadlines", bd(), callback);
        }
    }

    /**
     * One shipping news item.
     */
    public static class ShippingNews {
        public void post(String id, BaseHttpCallback callback) {
            send("shippingNews", bd("id", id), callback);
        }
    }

    /**
     * One page of shipping news of the given type.
     */
    public static class ShippingNewsList {
        public void post(String type, String timeLine, BaseHttpCallback callback) {
            send("shippingNewsList", bd("type", type, "timeLine", timeLine), callback);
        }
    }

    /**
     * A company's details.
     */
    public static class showCorpInfo {
        public void post(String userid, BaseHttpCallback callback) {
            send("showCorpInfo", bd("userid", userid), callback);
        }
    }

    /**
     * A job's details.
     */
    public static class showJob {
        public void post(String jobId, BaseHttpCallback callback) {
            send("showJob", bd("jobId", jobId), callback);
        }
    }

    /**
     * The member summary.
     */
    public static class ShowMember {
        public void post(BaseHttpCallback callback) {
            send("showMember", bd(), callback);
        }
    }

    /**
     * One page of member companies.
     */
    public static class ShowCorpMember {
        public void post(String timeLine, BaseHttpCallback callback) {
            // Takes only a cursor, so a null timeLine leaves the body empty.
            send("showCorpMember", bd("timeLine", timeLine), callback);
        }
    }

    /**
     * A seafarer's details.
     */
    public static class ShowPersonalInfo {
        public void post(String userid, BaseHttpCallback callback) {
            send("showPersonalInfo", bd("userid", userid), callback);
        }
    }

    /**
     * One page of member seafarers.
     */
    public static class ShowPersonalMember {
        public void post(String timeLine, BaseHttpCallback callback) {
            // Same cursor-only body as ShowCorpMember.
            send("showPersonalMember", bd("timeLine", timeLine), callback);
        }
    }

    /**
     * A teacher's details.
     */
    public static class ShowTeacher {
        public void post(String id, BaseHttpCallback callback) {
            send("showTeacher", bd("id", id), callback);
        }
    }

    /**
     * The account balance.
     */
    public static class SurplusMoney {
        public void post(BaseHttpCallback callback) {
            send("surplusMoney", bd(), callback);
        }
    }

    /**
     * The latest app version.
     */
    public static class UpdateApp {
        public void post(BaseHttpCallback callback) {
            send("updateApp", bd(), callback);
        }
    }

    /**
     * The versions of the dictionaries (an XML answer).
     */
    public static class UpdateAppSetting {
        public void post(BaseHttpCallback callback) {
            // The XML answer still arrives through the same string callback, so the caller parses
            // it.
            send("updateAppSetting", bd(), callback);
        }
    }

    /**
     * The area dictionary, when newer than the local version.
     */
    public static class UpdateArea {
        public void post(String version, BaseHttpCallback callback) {
            // The local version goes up as a string, and the five Update calls below share this
            // {"version":version} shape.
            send("updateArea", bd("version", version), callback);
        }
    }

    /**
     * The course type dictionary, when newer than the local version.
     */
    public static class UpdateCourseType {
        public void post(String version, BaseHttpCallback callback) {
            send("updateCourseType", bd("version", version), callback);
        }
    }

    /**
     * The position dictionary, when newer than the local version.
     */
    public static class UpdatePosition {
        public void post(String version, BaseHttpCallback callback) {
            send("updatePosition", bd("version", version), callback);
        }
    }

    /**
     * The ship route dictionary, when newer than the local version.
     */
    public static class UpdateShipRoute {
        public void post(String version, BaseHttpCallback callback) {
            send("updateShipRoute", bd("version", version), callback);
        }
    }

    /**
     * The ship type dictionary, when newer than the local version.
     */
    public static class UpdateShipType {
        public void post(String version, BaseHttpCallback callback) {
            send("updateShipType", bd("version", version), callback);
        }
    }

    /**
     * The tonnage dictionary, when newer than the local version.
     */
    public static class UpdateTonnage {
        public void post(String version, BaseHttpCallback callback) {
            // A null version here, as in the other dictionary calls, sends an empty body.
            send("updateTonnage", bd("version", version), callback);
        }
    }

    /**
     * The play address of a video.
     */
    public static class videoAddress {
        public void post(String videoId, BaseHttpCallback callback) {
            send("videoAddress", bd("videoId", videoId), callback);
        }
    }

    /**
     * Whether an account exists (userType "1" a seafarer's phone, "2" a company's e-mail).
     */
    public static class CheckAccountExist {
        public void post(String account, String userType, BaseHttpCallback callback) {
            // Both values are strings, so userType is "1" or "2", not an int.
            send("checkAccountExist", bd("account", account, "userType", userType), callback);
        }
    }

    /**
     * Sends a verification code to the account; type tells what it is for ("103" a new password).
     */
    public static class SendVerificationCode {
        public void post(String account, String userType, String type, BaseHttpCallback callback) {
            // All three values are strings, and userType uses the same codes as CheckAccountExist.
            send("sendVerificationCode", bd("account", account, "userType", userType, "type", type), callback);
        }
    }

    /**
     * Saves the company's base information.
     */
    public static class SetCorpBaseInfo {
        public void post(com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity baseInfo, BaseHttpCallback callback) {
            // The entity nests under baseInfo, converted property by property.
            send("setCorpBaseInfo", bd("baseInfo", baseInfo), callback);
        }
    }

    /**
     * Saves the seafarer's base information.
     */
    public static class SetPersonalBaseInfo {
        public void post(com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity baseInfo, BaseHttpCallback callback) {
            // Same shape as SetCorpBaseInfo, with the seafarer's entity.
            send("setPersonalBaseInfo", bd("baseInfo", baseInfo), callback);
        }
    }

    /**
     * Adds, changes or deletes certificates; json is the body built by JsonUtils.getCertificateJson.
     */
    public static class SetPersonalCertificate {
        public void post(String json, BaseHttpCallback callback) {
            // The string is parsed here and becomes the whole bd, not a nested value. Malformed
            // JSON throws from post itself instead of reaching onError.
            send("setPersonalCertificate", JSON.parseObject(json), callback);
        }
    }

    /**
     * Adds, changes or deletes work experience; json is the body built by
     * JsonUtils.getWorkExperienceJson.
     */
    public static class SetPersonalWorkExperience {
        public void post(String json, BaseHttpCallback callback) {
            // Same handling as SetPersonalCertificate: the parsed object is the whole body.
            send("setPersonalWorkExperience", JSON.parseObject(json), callback);
        }
    }

    /**
     * Uploads the user's photo, Base64-encoded in the body.
     */
    public static class SetUserPhoto {
        public void post(java.io.File photo, BaseHttpCallback callback) {
            try {
                // The whole file is read into memory and grows by a third in Base64; a 3 MB photo
                // becomes a 4 MB string.
                send("setUserPhoto", bd("photo", encodeFile(photo)), callback);
            } catch (IOException e) {
                // A read failure is reported through onError on the main thread, and no request is
                // sent.
                deliverError(callback, null, e);
            }
        }
    }

    /**
     * Uploads the company's qualification photos, each Base64-encoded in the body.
     */
    public static class SetCorpQualification {
        public void post(java.util.List<java.io.File> photos, BaseHttpCallback callback) {
            com.alibaba.fastjson.JSONArray images = new com.alibaba.fastjson.JSONArray();
            try {
                // Every file is encoded, in list order, before anything is sent. One failing file
                // cancels the whole upload, and an empty list sends "photos":[].
                for (java.io.File photo : photos) {
                    images.add(encodeFile(photo));
                }
            } catch (IOException e) {
                deliverError(callback, null, e);
                return;
            }
            send("setCorpQualification", bd("photos", images), callback);
        }
    }

    /**
     * Searches jobs by the filters of the search bean.
     */
    public static class SearchJob {
        public void post(com.evrero.hhej.http.bean.SearchBean search, BaseHttpCallback callback) {
            // The bean's properties become the top-level body fields themselves rather than
            // nesting under a key.
            send("searchJob", (JSONObject) JSON.toJSON(search), callback);
        }
    }

    /**
     * Searches seafarers' job objectives by the filters of the search bean.
     */
    public static class SearchObjective {
        public void post(com.evrero.hhej.http.bean.SearchBean search, BaseHttpCallback callback) {
            // Same flattening as SearchJob.
            send("searchObjective", (JSONObject) JSON.toJSON(search), callback);
        }
    }

    /**
     * Job applications received by the company since timeLine (null: from the start).
     */
    public static class QueryJobApplication {
        public void post(String timeLine, BaseHttpCallback callback) {
            send("queryJobApplication", bd("timeLine", timeLine), callback);
        }
    }

    /**
     * Job invitations received by the seafarer since timeLine (null: from the start).
     */
    public static class QueryJobInvitation {
        public void post(String timeLine, BaseHttpCallback callback) {
            // Same body as QueryJobApplication, posted to queryJobInvitation.
            send("queryJobInvitation", bd("timeLine", timeLine), callback);
        }
    }

    /**
     * The detail of one job application message.
     */
    public static class ShowJobApplication {
        public void post(String showId, BaseHttpCallback callback) {
            // The key here is showId, not id.
            send("showJobApplication", bd("showId", showId), callback);
        }
    }

    /**
     * The detail of one job invitation message.
     */
    public static class ShowJobInvitation {
        public void post(String showId, BaseHttpCallback callback) {
            // Uses the same showId key as ShowJobApplication.
            send("showJobInvitation", bd("showId", showId), callback);
        }
    }

    /**
     * Reports where the device is.
     */
    public static class Coordinate {
        public void post(double lat, double lng, BaseHttpCallback callback) {
            // The doubles stay JSON numbers, for example {"lat":31.2,"lng":121.5}.
            send("coordinate", bd("lat", lat, "lng", lng), callback);
        }
    }

    static String encodeFile(java.io.File file) throws IOException {
        // Standard Base64 with padding and no line breaks: 3 bytes give 4 characters, and 4 bytes
        // give 8.
        return java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(file.toPath()));
    }
}
