/*
 * Builds the HTTP requests the app makes to its backend and sends each parsed reply back to the
 * screen that asked for it. Most request methods fill a parameter map and pass it through
 * getCommonParams, which adds version, token, source and channel. They then post or get it through
 * XRetrofit at a path joined onto the API host by buildUrl. In the callback they cast the BaseView
 * to a concrete activity or fragment and call its update method. Separate paths send tracking
 * events to the point host and error reports to the log host, each stamped with device, user and
 * time fields. requestBaseJson and requestConfigMember instead parse raw JSON themselves and fill
 * ACache and preference keys.
 */
package com.evrero.hhej.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.activity.Job.CollectionJobActivityNew;
import com.evrero.hhej.activity.Job.RecommendJobActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.MyBaseActivity;
import com.evrero.hhej.activity.MySearchActivity;
import com.evrero.hhej.activity.StartupActivity;
import com.evrero.hhej.activity.YZFWebviewActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.order.OrderCertActivity;
import com.evrero.hhej.activity.order.OrderDetailActivity;
import com.evrero.hhej.activity.order.OrderListNewActivity;
import com.evrero.hhej.activity.order.OrderTjyyActivity;
import com.evrero.hhej.activity.pay.TrainBeforePayActivity;
import com.evrero.hhej.activity.pay.TrainBeforeSupplementPayActivity;
import com.evrero.hhej.activity.pay.TrainPayActivity;
import com.evrero.hhej.activity.pay.VipRechargeActivity;
import com.evrero.hhej.activity.traincertigicate.BeforeSureOrderActivity;
import com.evrero.hhej.activity.traincertigicate.Cert1NewActivity;
import com.evrero.hhej.activity.traincertigicate.Cert3NewActivity;
import com.evrero.hhej.activity.traincertigicate.CheckSupplementOrderActivity;
import com.evrero.hhej.activity.traincertigicate.BeforeSupplementOrderActivity;
import com.evrero.hhej.activity.traincertigicate.CheckOrderActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.activity.traincertigicate.RecommendTrainActivity;
import com.evrero.hhej.activity.traincertigicate.StudentInfoActivity;
import com.evrero.hhej.activity.traincertigicate.TrainSearchActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeForCompanyActivity;
import com.evrero.hhej.activity.user.LoginActivityNoUse;
import com.evrero.hhej.activity.user.LoginGetCodeActivity;
import com.evrero.hhej.activity.user.MpCertificationActivity;
import com.evrero.hhej.activity.user.ResumeManagementActivity;
import com.evrero.hhej.activity.user.SelectIdentityActivity;
import com.evrero.hhej.adapter.TrainCouponAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.HomeFragment;
import com.evrero.hhej.fragment.HospitalFragment;
import com.evrero.hhej.fragment.MeFragment;
import com.evrero.hhej.fragment.MyFeedbackFragment;
import com.evrero.hhej.fragment.SchoolFragment;
import com.evrero.hhej.fragment.SubmitFeedbackFragment;
import com.evrero.hhej.fragment.job.JobSearchRecordFragment;
import com.evrero.hhej.fragment.job.PublishJobFragment;
import com.evrero.hhej.model.BeforeSureOrderBean;
import com.evrero.hhej.model.CouponBean;
import com.evrero.hhej.model.JobItemBean;
import com.evrero.hhej.model.MyFeedbackBean;
import com.evrero.hhej.model.OrderDetailBean;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.model.PublishJobBean;
import com.evrero.hhej.model.RecommendJobBean;
import com.evrero.hhej.model.SchoolListData;
import com.evrero.hhej.model.SchoolProvData;
import com.evrero.hhej.model.SearchHospitalBean;
import com.evrero.hhej.model.SearchTrainBean;
import com.evrero.hhej.model.SendCvModel;
import com.evrero.hhej.model.SignUpConfBean;
import com.evrero.hhej.model.TrainMonthBean;
import com.evrero.hhej.model.TrainNewPayListBean;
import com.evrero.hhej.model.TrainV2Bean;
import com.evrero.hhej.model.VipRechargeModel;
import com.evrero.hhej.model.basicdata.AreadataModel;
import com.evrero.hhej.model.basicdata.BaseDataChildModel;
import com.evrero.hhej.model.basicdata.BaseDataModel;
import com.evrero.hhej.model.basicdata.JobDataModel;
import com.evrero.hhej.model.basicdata.TrainDataModelNew;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.MD5;
import com.wj.android.http.BaseView;
import com.wj.android.http.StringCallBack;
import com.wj.android.http.XRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Holds no instance state and all members are static. The state it touches lives in other stores:
 * the preference keys uristr1 and inputstr1, ACache entries, UserInfoSPCache and SystemSPCache.
 * Callers must pass a view of the exact class each callback casts to; otherwise the cast throws
 * ClassCastException when the reply arrives.
 */
public class HttpUtils {

    /**
     * The host argument given to Constant.host ends in a slash, and the method path is appended
     * directly with %s%s, with no separator added. For example, v1/school/list becomes that host
     * followed by v1/school/list. Constant.host is evaluated twice, once for the saved copy and
     * once for the returned string, so the two agree only if it returns the same value both times.
     */
    public static String buildUrl(String method) {
        // The full URL is written to the preference key uristr1 on each call, replacing the
        // previous value. After the call the key holds the URL most recently built here or by
        // buildPointUrl, which writes the same key.
        AndroidUtils.saveStringByKey(MyApplication.getContext(),"uristr1", Constant.host("https://api.app-host.example/")+ method);
        return String.format("%s%s", Constant.host("https://api.app-host.example/"), method);
    }

    /**
     * Uses the same joining rule as buildUrl, but against the log host. It saves nothing, so
     * building an error URL leaves the stored uristr1 value as it was.
     */
    public static String buildErrorUrl(String method) {
        return String.format("%s%s", Constant.host("https://log.app-host.example/"), method);
    }

    /**
     * Joins a path onto the host used by requestStop, which fetches servicestop.json through it
     * without adding common parameters. Like buildErrorUrl, it records nothing in preferences.
     */
    public static String buildStopUrl(String method) {
        return String.format("%s%s", Constant.host("https://oss.app-host.example/"), method);
    }

    /**
     * 请求参数
     */
    private static Map<String, String> getErrorParams(Map<String, String> params) {
        // Writes into the caller's map and returns that same map rather than a copy, so putError's
        // map gains source, channel and event_time in place. event_time is the current wall-clock
        // time in milliseconds, turned into a decimal string.
        params.put("source", "android");
        params.put("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()));
        params.put("event_time",String.valueOf(System.currentTimeMillis()));
        // Device and user identity go into a separate map that is serialized to one JSON string
        // under info. The log endpoint therefore receives them as a single field instead of as
        // separate form parameters. The Android ID is MD5-hashed before it is placed in that map.
        Map<String,String> mapInfo = new HashMap<>();
        mapInfo.put("imei_uuid",MD5.md5(AppUtils.getAndroidID(MyApplication.getContext())));
        mapInfo.put("uid",UserInfoSPCache.getInstance().getUid());
        mapInfo.put("version",AppUtils.getAppVersion(MyApplication.getContext()));
        params.put("info",JSON.toJSONString(mapInfo));
        return params;
    }

    /**
     * Reports a failed request to the log host. uri and input are packed into one JSON object
     * under request_info. code, message, http_code and type travel as top-level parameters.
     * getErrorParams then adds source, channel, time and the info blob.
     */
    public static void putError(final String uri,final String input,String code,String message,String http_code,String type) {
        Map<String,String> mapError = new HashMap<>();
        mapError.put("uri",uri);
        mapError.put("input",input);
        // fastjson turns the two-entry map into a JSON object string, for example uri a and input
        // b give an object with keys uri and input and those two string values.
        String shart = JSON.toJSONString(mapError);
        Map<String,String> params = new HashMap<>();
        params.put("request_info",shart);
        params.put("code",code);
        params.put("message",message);
        params.put("http_code",http_code);
        params.put("type",type);
        // Nothing is returned to the caller. The empty onSuccess means a reply from the log
        // endpoint is ignored, so the reporting code never learns whether the report was stored.
        XRetrofit.post(buildErrorUrl("logapperror"), getErrorParams(params), new StringCallBack() {
            @Override
            protected void onSuccess(String response) {

            }
        });
    }

    /**
     * 统计请求地址
     */
    public static String buildPointUrl(String method) {
        // Builds tracking URLs on the point host. Like buildUrl, it records the result under
        // uristr1, so right after a tracking call that key holds the tracking URL rather than the
        // last API URL.
        AndroidUtils.saveStringByKey(MyApplication.getContext(),"uristr1", Constant.host("https://point.app-host.example/")+ method);
        return String.format("%s%s", Constant.host("https://point.app-host.example/"), method);
    }

    /**
     * Stamps a tracking event with a fixed data_name and sub_source, plus source, channel, hashed
     * device ID, time in milliseconds, uid and app version, all as flat parameters. It writes into
     * the caller's map, so a caller value under one of these keys would be replaced by the stamped
     * one.
     */
    private static Map<String, String> getCommonPointParams(Map<String, String> params) {
        params.put("data_name", "hyej");
        params.put("c_source", "android");
        params.put("c_channel", AppUtils.getUmengChannelValue(MyApplication.getContext()));
        params.put("imei_uuid", MD5.md5(AppUtils.getAndroidID(MyApplication.getContext())));
        params.put("event_timestamp",String.valueOf(System.currentTimeMillis()));
        params.put("uid",UserInfoSPCache.getInstance().getUid());
        params.put("version",AppUtils.getAppVersion(MyApplication.getContext()));
        params.put("sub_source","hyej");
        return params;
    }

    /**
     * Sends one tracking event as a GET to datacount with no callback. The session id
     * memory_live_id is not passed in; it is read from ACache, where putPointAppTouch stores it.
     * Events sent before any putPointAppTouch call carry whatever ACache returns for that key.
     */
    public static void putPoint(String action_ename, String action_name, String page_ename, String action_rand_id, String data_topic, String params) {
        Map<String, String> map = new HashMap<>();
        map.put("action_ename", action_ename);
        map.put("action_name", action_name);
        map.put("page_ename", page_ename);
        map.put("action_rand_id", action_rand_id);
        map.put("data_topic", data_topic);
        // A null or empty params string is left out entirely rather than sent as an empty value.
        // TextUtils.isEmpty treats both cases the same.
        if (!TextUtils.isEmpty(params)) {
            map.put("params", params);
        }
        map.put("memory_live_id", ACache.get(MyApplication.getContext()).getAsString("memory_live_id"));
        XRetrofit.get(buildPointUrl("datacount"), getCommonPointParams(map));
    }

    /**
     * Same fields and session lookup as putPoint, plus action_type. Both the URL and the stamped
     * common fields come from the same helpers, so only action_type tells these events apart from
     * putPoint ones.
     */
    public static void putPointTouch(String action_ename, String action_name, String page_ename, String action_rand_id, String data_topic, String params, String actionType) {
        Map<String, String> map = new HashMap<>();
        map.put("action_ename", action_ename);
        map.put("action_name", action_name);
        map.put("page_ename", page_ename);
        map.put("action_rand_id", action_rand_id);
        map.put("data_topic", data_topic);
        if (!TextUtils.isEmpty(params)) {
            map.put("params", params);
        }
        map.put("action_type", actionType);
        map.put("memory_live_id", ACache.get(MyApplication.getContext()).getAsString("memory_live_id"));
        XRetrofit.get(buildPointUrl("datacount"), getCommonPointParams(map));
    }

    /**
     * Starts or renews the tracking session. memoryLiveId is stored in ACache so that later
     * putPoint and putPointTouch calls pick it up. It is also sent with this event directly.
     * Calling this first puts the events that follow under the same session id.
     */
    public static void putPointAppTouch(String action_ename, String action_name, String page_ename, String action_rand_id, String data_topic, String params, String actionType,String memoryLiveId) {
        // The cache write comes before the request is built, so any event sent after this call
        // already reads the new id.
        ACache.get(MyApplication.getContext()).put("memory_live_id", memoryLiveId);
        Map<String, String> map = new HashMap<>();
        map.put("action_ename", action_ename);
        map.put("action_name", action_name);
        map.put("page_ename", page_ename);
        map.put("action_rand_id", action_rand_id);
        map.put("memory_live_id", memoryLiveId);
        map.put("data_topic", data_topic);
        if (!TextUtils.isEmpty(params)) {
            map.put("params", params);
        }
        map.put("action_type", actionType);
        XRetrofit.get(buildPointUrl("datacount"), getCommonPointParams(map));
    }


    /**
     * Adds the fields most API calls share: app version, the login token only when one is stored,
     * source and channel. It writes into and returns the caller's own map, so a caller value under
     * any of these keys is replaced. It then records the map's entries as text under the
     * preference key inputstr1.
     */
    private static Map<String, String> getCommonParams(Map<String, String> params) {
        params.put("version", AppUtils.getAppVersion(MyApplication.getContext()));
        // Without a stored token the key is absent rather than empty, so logged-out requests send
        // no token field at all.
        if (UserInfoSPCache.getInstance().isTokenExist()) {
            params.put("token", UserInfoSPCache.getInstance().getString("KEY_USER_TOKEN"));
        }
        params.put("source", "android");
        params.put("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()));

        // Builds the record by string concatenation, adding key=value& for each entry. For
        // example, entries a=1 and b=2 give a=1&b=2& with a trailing ampersand, in whatever order
        // the HashMap iterates.
        String inputstr = "";
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                inputstr = inputstr+param.getKey()+"="+param.getValue()+"&";
            }
        }
        // Only the last request's parameters are kept, because each call overwrites inputstr1. The
        // saved text includes the token when one was added above.
        AndroidUtils.saveStringByKey(MyApplication.getContext(),"inputstr1", inputstr);
        return params;
    }


    /**
     * Adds the same version, token, source and channel fields as getCommonParams but writes no
     * inputstr1 record. It is used by requestYZFData, so that request leaves the stored record of
     * the previous request as it was.
     */
    private static Map<String, String> getYZFParams(Map<String, String> params) {
        params.put("version", AppUtils.getAppVersion(MyApplication.getContext()));
        if (UserInfoSPCache.getInstance().isTokenExist()) {
            params.put("token", UserInfoSPCache.getInstance().getString("KEY_USER_TOKEN"));
        }
        params.put("source", "android");
        params.put("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()));
        return params;
    }


    /**
     * 意见反馈
     */
    public static void requestFeedback(BaseView view, Map<String, String> params, int resultCode) {
        // The caller builds the feedback form. This method adds common fields, posts it and hands
        // the parsed item to SubmitFeedbackFragment.feedbackputsuccess. resultCode is passed to
        // MyGsonCallback unchanged. The view must be that fragment, or the cast fails when the
        // reply arrives.
        XRetrofit.post(buildUrl("v1/member/feedback"), getCommonParams(params), new MyGsonCallback<ResponseItem<JsonObject>>(view, resultCode) {
            @Override
            protected void onSuccess(ResponseItem<JsonObject> entity, BaseView view) {
                ((SubmitFeedbackFragment) view).feedbackputsuccess(entity);
            }
        });
    }


    /**
     * 停服公告
     */
    public static void requestStop(final BaseView baseView) {
        // Fetches a static JSON file with no common parameters and does no parsing here. The raw
        // response text goes straight to StartupActivity.stopsuccess.
        XRetrofit.get(buildStopUrl("servicestop.json"), new StringCallBack() {
            @Override
            protected void onSuccess(String response) {
                ((StartupActivity)baseView).stopsuccess(response);
            }
        });
    }


    /**
     * 学校城市
     * */
    public static void requestSchoolCity(BaseView view) {
        // An empty map still goes through getCommonParams, so the request carries only version,
        // source, channel and, when logged in, token.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.post(buildUrl("v1/school/common"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SchoolProvData>>(view) {

                    @Override
                    protected void onSuccess(ResponseItem<SchoolProvData> schoolProvData, BaseView view) {
                        ((SchoolFragment)view).updateSchoolCity(schoolProvData);
                    }
                });
    }

    /**
     * 学校列表
     * */
    public static void requestSchoolList(BaseView view, final int prov_id, int page_size, int page) {
        // prov_id is final because the anonymous callback captures it. The fragment then receives
        // the province this page was requested for together with the reply, even if the user has
        // moved on before it arrives.
        Map<String, String> params = new HashMap<>();
        params.put("prov_id", String.valueOf(prov_id));
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        // Page and page size are sent as decimal strings. For example, page 2 with page_size 20
        // sends page=2 and page_size=20 alongside prov_id and the common fields.
        XRetrofit.post(buildUrl("v1/school/list"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SchoolListData>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SchoolListData> resumeItem, BaseView view) {
                        ((SchoolFragment)view).updateSchoolList(resumeItem,prov_id);
                    }
                });
    }


    /**
     * 体检机构
     * */
    public static void requestHospitalCity(BaseView view) {
        // Reuses SchoolProvData as the reply type, so the hospital common-data reply is parsed
        // into the same fields as the school one.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.post(buildUrl("v1/hospital/common/data"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SchoolProvData>>(view) {

                    @Override
                    protected void onSuccess(ResponseItem<SchoolProvData> schoolProvData, BaseView view) {
                        ((HospitalFragment)view).updateHospitalCity(schoolProvData);
                    }
                });
    }

    /**
     * 体检机构
     * */
    public static void requestHospitalList(BaseView view, final int prov_id, int page_size, int page) {
        // Mirrors requestSchoolList against the hospital search path. prov_id is captured the same
        // way, and the reply is parsed as SchoolListData.
        Map<String, String> params = new HashMap<>();
        params.put("prov_id", String.valueOf(prov_id));
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl("v1/hospital/search"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SchoolListData>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SchoolListData> resumeItem, BaseView view) {
                        ((HospitalFragment)view).updateHospitalList(resumeItem,prov_id);
                    }
                });
    }


    /**
     * 学校列表
     * */
    public static void requestSchoolOrHospitalList(BaseView view, String url, String keywords, int page_size, int page) {
        // The caller supplies the path, so one MySearchActivity handler serves both school and
        // hospital search. The path is passed through buildUrl and so must be relative to the API
        // host. A null or empty keyword omits the keyword field instead of sending an empty search
        // term.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keyword", keywords);
        }
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl(url), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SchoolListData>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SchoolListData> resumeItem, BaseView view) {
                        ((MySearchActivity)view).updateSchoolOrHospitalList(resumeItem);
                    }
                });
    }

    /**
     * 适任列表
     * */
    public static void requestTrainList(BaseView view, String keywords, int page_size, int page) {
        // The search term goes under kword, not keyword as in requestSchoolOrHospitalList. An
        // empty term sends only the paging and common fields.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            params.put("kword", keywords);
        }
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl("v1/train/searchtrain"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SearchTrainBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SearchTrainBean> resumeItem, BaseView view) {
                        ((MySearchActivity)view).updateTrainList(resumeItem);
                    }
                });
    }

    /**
     * 体检机构列表
     * */
    public static void requestPhysicalList(BaseView view, String keywords, int page_size, int page) {
        // Same shape as requestTrainList, including the kword key, against the hospital search
        // path. The reply is parsed as SearchHospitalBean.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            params.put("kword", keywords);
        }
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl("v1/hospital/searchhospital"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SearchHospitalBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SearchHospitalBean> resumeItem, BaseView view) {
                        ((MySearchActivity)view).updatePhysicalList(resumeItem);
                    }
                });
    }


    /**
     * 发送验证码
     * */
    public static void requestLoginSendCode(BaseView view,Map<String, String> params,int requestCode) {
        // The caller fills params. The instanceof check means a view of any other type simply gets
        // no callback, rather than a cast failure.
        XRetrofit.post(buildUrl("v1/account/sendphonecode"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        if(view instanceof LoginGetCodeActivity){
                            ((LoginGetCodeActivity)view).updateSendCode(resumeItem);
                        }
                    }
                });
    }

    /**
     * 联系客服
     * */
    public static void requestWechatCs(BaseView view,int requestCode) {
        // Any view that is not MeFragment is cast to MyBaseActivity, so the caller must be one or
        // the other.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.post(buildUrl("v1/member/wechat/cs"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        //判断传过来的值是MeFragment还是MyBaseActivity
                        if(view instanceof MeFragment){
                            ((MeFragment)view).updateCs(feedbackBeanResponseItem);
                        }else {
                            ((MyBaseActivity)view).updateCs(feedbackBeanResponseItem);
                        }
                    }
                });
    }

    /**
     * 我的意见反馈列表
     * */
    public static void requestMyFeedback(BaseView view, int page_size, int page) {
        // Sent with XRetrofit.get rather than post. The paging fields and common fields are the
        // only parameters.
        Map<String, String> params = new HashMap<>();
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.get(buildUrl("v1/member/feedback/my"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<MyFeedbackBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<MyFeedbackBean> myFeedbackBean, BaseView view) {
                        ((MyFeedbackFragment)view).updateFeedbackList(myFeedbackBean);
                    }
                });
    }

    /**
     * 安卓通知
     * */
    public static void requestAndoridNotice(Context context) {
        // The Android ID read from the application context is MD5-hashed and sent as imei_md5. The
        // reply is only written to the log under tag hyej.
        Map<String, String> params = new HashMap<>();
        params.put("imei_md5", MD5.md5(AppUtils.getAndroidID(MyApplication.getContext())));
        XRetrofit.get(buildUrl("v1/androidnotice"), getCommonParams(params), new
                StringCallBack() {
            @Override
            protected void onSuccess(String response) {
                Log.i("hyej", "onSuccess: "+response);
            }
        });
    }

    /**
     * 会员收费协议
     * */
    public static void requestConfirmation() {
        // Parses the raw reply with Gson's JsonParser. The confirmation flag is set to 1 only when
        // status is 200. Any other status leaves the flag as it was, because nothing resets it
        // here.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.get(buildUrl("v1/member/check/confirmation"), getCommonParams(params), new
                StringCallBack() {
                    @Override
                    protected void onSuccess(String response) {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(response).getAsJsonObject();
                        int status = object.get("status").getAsInt();
                        if(status == 200){
                            SystemSPCache.getInstance().setCheckConfirmation(1);
                        }
                    }
                });
    }

    /**
     * 显示企业电话号码
     * */
    public static void requestShowCompanyPhone(BaseView view,String job_id,String phone,int requestCode) {
        // Sends the job id under id together with the given phone. The reply goes to
        // AppToWebActivity.updateShowCompanyPhone.
        Map<String, String> params = new HashMap<>();
        params.put("id", job_id);
        params.put("phone", phone);
        XRetrofit.post(buildUrl("v1/job/v3/publish/show/phone"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        ((AppToWebActivity)view).updateShowCompanyPhone(resumeItem);
                    }
                });
    }

    /**
     * 显示个人电话号码
     * */
    public static void requestShowCvPhone(BaseView view, int uid, String phone,int requestCode) {
        // The int parameter named uid is sent as cv_id. Views that are not
        // DetailPersonalHomeForCompanyActivity are cast to DetailPersonalHomeActivity.
        Map<String, String> params = new HashMap<>();
        params.put("cv_id", String.valueOf(uid));
        params.put("phone", phone);
        XRetrofit.post(buildUrl("v1/company/v3/cv/show/phone"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        //判断传过来的值是DetailPersonalHomeActivity还是DetailPersonalHomeForCompanyActivity
                        if(view instanceof DetailPersonalHomeForCompanyActivity){
                            ((DetailPersonalHomeForCompanyActivity)view).updateShowCvPhone(resumeItem);
                        }else {
                            ((DetailPersonalHomeActivity)view).updateShowCvPhone(resumeItem);
                        }
                    }
                });
    }

    /**
     * 显示个人电话号码 新接口
     * */
    public static void requestShowCvPhoneNew(BaseView view, int uid, String phone,int requestCode) {
        // Same parameters and view routing as requestShowCvPhone, but against the send_list path.
        // Both screens receive the reply through the same updateShowCvPhone method as with the
        // other path.
        Map<String, String> params = new HashMap<>();
        params.put("cv_id", String.valueOf(uid));
        params.put("phone", phone);
        XRetrofit.post(buildUrl("v1/company/v3/cv/show/phone/send_list"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        //判断传过来的值是DetailPersonalHomeActivity还是DetailPersonalHomeForCompanyActivity
                        if(view instanceof DetailPersonalHomeForCompanyActivity){
                            ((DetailPersonalHomeForCompanyActivity)view).updateShowCvPhone(resumeItem);
                        }else {
                            ((DetailPersonalHomeActivity)view).updateShowCvPhone(resumeItem);
                        }
                    }
                });
    }

    /**
     * 首页会员赠送弹窗
     * */
    public static void requestVipLargess(BaseView view,int requestCode) {
        // The reply data is parsed as a list of JSON objects rather than a single object and
        // handed to HomeFragment.updateVip.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.post(buildUrl("v1/activity/vip/largess"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<List<JsonObject>>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<List<JsonObject>> feedbackBeanResponseItem, BaseView view) {
                        ((HomeFragment)view).updateVip(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 公司vip
     * */
    public static void requestCompanyVipConfig(final BaseView baseView) {
        // Parses the raw text with Gson and a TypeToken, so the generic ResponseItem<JsonObject>
        // type is kept despite erasure. On a successful reply with data, it stores vip_level and
        // vip_endtime in UserInfoSPCache. It then asks MainActivity to refresh its Me data if the
        // view is one. Any exception is caught and dropped, so the cache keeps its old values.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.post(buildUrl("v1/member/company/vipconfig"), getCommonParams(params), new
                StringCallBack() {
                    @Override
                    protected void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            ResponseItem<JsonObject> entity =
                                    gson.fromJson(response, new
                                            TypeToken<ResponseItem<JsonObject>>() {
                                            }.getType());
                            // A reply that parses but reports failure, or carries no data, changes
                            // nothing and triggers no refresh.
                            if(entity.isSuccess()){
                                if(entity.getData()!=null){
                                    // getAsInt throws if vip_level is absent or JSON null. Since
                                    // both writes sit in the same try block, the end-time write
                                    // and the refresh are then skipped as well.
                                    UserInfoSPCache.getInstance().setVipStatus(entity.getData().get("vip_level").getAsInt());
                                    UserInfoSPCache.getInstance().setVipEndTime(entity.getData().get("vip_endtime").getAsString());
                                    //刷新me的数据
                                    if(baseView instanceof MainActivity){
                                        ((MainActivity)baseView).refreshMeFragmentData();
                                    }
                                }
                            }
                        }catch (Exception e){}
                    }
                });
    }

    /**
     * 会员列表
     * */
    public static void requestVipList(BaseView view) {
        HashMap<String, String> params = new HashMap<>();
        // Only common fields are sent. The reply is a list of VipRechargeModel handed to
        // VipRechargeActivity.updateVipList.
        XRetrofit.post(buildUrl("v1/vip/list"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<List<VipRechargeModel>>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<List<VipRechargeModel>> listResponseItem, BaseView view) {
                        ((VipRechargeActivity)view).updateVipList(listResponseItem);
                    }
                });
    }


    /**
     * 购买会员/判空
     * */
    public static void requestVipBuy(BaseView view,String ename,int requestCode) {
        // ename is sent as given together with the common fields. The reply goes to
        // VipRechargeActivity.updateVipBuy.
        Map<String, String> params = new HashMap<>();
        params.put("ename", ename);
        XRetrofit.post(buildUrl("v1/vip/buy"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        ((VipRechargeActivity)view).updateVipBuy(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 已发布的招聘
     * */
    public static void requestPublishJob(BaseView view, int do_status, int page_size, int page) {
        // All three ints are sent as decimal strings. For example, do_status 1, page_size 10 and
        // page 1 send do_status=1, page_size=10 and page=1.
        Map<String, String> params = new HashMap<>();
        params.put("do_status", String.valueOf(do_status));
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl("v1/job/v3/publish/getmypage"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<PublishJobBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<PublishJobBean> publishJobBeanResponseItem, BaseView view) {
                        ((PublishJobFragment)view).updateUI(publishJobBeanResponseItem);
                    }
                });
    }

    /**
     * 获取岗位名称列表
     * */
    public static void requesJobNameList(BaseView view,int resultCode) {
        // This path begins with a slash, and buildUrl appends it unchanged after the host, so the
        // joined URL differs in that character from the other paths.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.post(buildUrl("/v1/job/v3/publish/getpublishjobname"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<List<JobItemBean>>>(view,resultCode) {
                    @Override
                    protected void onSuccess(ResponseItem<List<JobItemBean>> listResponseItem, BaseView view) {
                        ((ResumeManagementActivity)view).updateJobList(listResponseItem);
                    }
                });
    }

    /**
     * 根据岗位名称获取已投递简历列表
     * */
    public static void requestSendPage(BaseView view, String job_ename, String send_status, int page_size,
                                       int page) {
        // Both filters are optional. A null or empty job_ename or send_status is left out, so a
        // call with both empty sends only paging and common fields.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(job_ename)) {
            params.put("job_ename", job_ename);
        }
        if (!TextUtils.isEmpty(send_status)) {
            params.put("send_status", send_status);
        }
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl("v1/member/cv/v3/getsendpage"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SendCvModel>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SendCvModel> listResponseItem, BaseView view) {
                        ((ResumeManagementActivity)view).updateSendPage(listResponseItem);
                    }
                });
    }


    /**
     * 投递简历设置状态
     * */
    public static void requestSetSendStatus(BaseView view, final int send_status, int send_id,int requestCode) {
        // send_status is final so the callback can pass the status that was requested back to
        // updateSetSendStatus. The reply body is not read, and the raw ResponseItem type carries
        // no data type.
        Map<String, String> params = new HashMap<>();
        params.put("send_status", String.valueOf(send_status));
        params.put("send_id", String.valueOf(send_id));
        XRetrofit.post(buildUrl("v1/member/cv/v3/setsendstatus"), getCommonParams(params), new
                MyGsonCallback<ResponseItem>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem listResponseItem, BaseView view) {
                        ((DetailPersonalHomeForCompanyActivity)view).updateSetSendStatus(send_status);
                    }
                });
    }

    /**
     * 已收藏的招聘信息
     * */
    public static void requestCollectionJobData(BaseView view, int page_size, int page) {
        // Shares CollectionJobActivityNew.updateUI with requestCompanyCollectCvData. Both parse as
        // PublishJobBean, so that activity handles collected jobs and collected CVs through one
        // method.
        Map<String, String> params = new HashMap<>();
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.get(buildUrl("v1/job/v3/publish/getcollectionjobbyuid"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<PublishJobBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<PublishJobBean> publishJobBeanResponseItem, BaseView view) {
                        ((CollectionJobActivityNew)view).updateUI(publishJobBeanResponseItem);
                    }
                });
    }

    /**
     * 投递岗位列表
     * */
    public static void requestSendJobPage(BaseView view, int send_status, int page_size, int page) {
        // send_status, page_size and page are all required and sent as decimal strings. The reply
        // goes to JobSearchRecordFragment.updateUI.
        Map<String, String> params = new HashMap<>();
        params.put("send_status", String.valueOf(send_status));
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.post(buildUrl("v1/job/v3/send/jobpage"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<PublishJobBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<PublishJobBean> publishJobBeanResponseItem, BaseView view) {
                        ((JobSearchRecordFragment)view).updateUI(publishJobBeanResponseItem);
                    }
                });
    }

    /**
     * 公司收藏简历列表
     * */
    public static void requestCompanyCollectCvData(BaseView view, int page_size, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page_size", String.valueOf(page_size));
        params.put("page", String.valueOf(page));
        XRetrofit.get(buildUrl("v1/member/cv/v3/company/collectpage"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<PublishJobBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<PublishJobBean> publishJobBeanResponseItem, BaseView view) {
                        ((CollectionJobActivityNew)view).updateUI(publishJobBeanResponseItem);
                    }
                });
    }

    /**
     * 基本配置项
     * */
    public static void requestBaseConfig(BaseView view) {
        // Only StartupActivity and LoginActivityNoUse receive the reply. A view of any other type
        // gets no call, and no cast is attempted.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.get(buildUrl("v3/config/base"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> listResponseItem, BaseView view) {
                        //判断传过来的值是StartupActivity还是LoginActivityNoUse
                        if(view instanceof StartupActivity){
                            ((StartupActivity)view).cacheBaseJson(listResponseItem);
                        }else if(view instanceof LoginActivityNoUse){
                            ((LoginActivityNoUse)view).cacheBaseJson(listResponseItem);
                        }
                    }
                });
    }

    /**
     * 获取报考前详情
     * */
    public static void requestSignupBefore(BaseView view, String id,int requestCode) {
        // Sent with XRetrofit.get, with id as the only field besides the common ones. The reply
        // goes to Cert1NewActivity.updateUI.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        XRetrofit.get(buildUrl("v1/cert/signup/beforev2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> listResponseItem, BaseView view) {
                        ((Cert1NewActivity)view).updateUI(listResponseItem);
                    }
                });
    }

    /**
     * 报考前/验证码获取订单信息
     * */
    public static void requestCertOrderBefore(BaseView view,String order_sub_pay_id, String order_sub_pay_num,int requestCode) {
        // Both order identifiers are sent as given. The reply goes to Cert3NewActivity.updateUI.
        Map<String, String> params = new HashMap<>();
        params.put("order_sub_pay_id", order_sub_pay_id);
        params.put("order_sub_pay_num", order_sub_pay_num);
        XRetrofit.get(buildUrl("v1/charge/check/cert/order/info"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> listResponseItem, BaseView view) {
                        ((Cert3NewActivity)view).updateUI(listResponseItem);
                    }
                });
    }

    /**
     * 客户端一键登陆
     * */
    public static void requestAutoLoginByDeviceId(BaseView view,int requestCode) {
        // device_id comes from AppUtils.getDeviceId rather than from a parameter. The callback
        // casts the view to MyBaseActivity.
        Map<String, String> params = new HashMap<>();
        params.put("device_id", AppUtils.getDeviceId(MyApplication.getContext()));
        XRetrofit.post(buildUrl("v1/account/login/device"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        ((MyBaseActivity)view).updateAutoLogin(resumeItem);
                    }
                });
    }

    /**
     * 增加文章查看次数
     * */
    public static void requestAddViewNum(String id) {
        // Has no view and no requestCode. The reply is only logged under tag hyej, so the caller
        // learns nothing about the outcome.
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        XRetrofit.post(buildUrl("v1/activity/addviewnum"), getCommonParams(params), new
                StringCallBack() {
                    @Override
                    protected void onSuccess(String response) {
                        Log.i("hyej","onSuccess: "+response);
                    }
                });
    }

    /**
     * 实名认证
     * */
    public static void requestCertificationData(BaseView view,String real_name,String card_id,int requestCode) {
        // Sends real_name and card_id as given. The reply goes to
        // MpCertificationActivity.updateAuditUser.
        Map<String, String> params = new HashMap<>();
        params.put("real_name",real_name);
        params.put("card_id",card_id);
        XRetrofit.post(buildUrl("v1/member/v3/audit/user"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        ((MpCertificationActivity)view).updateAuditUser(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * YZF页面数据
     * */
    public static void requestYZFData(BaseView view,String ename, String log_id,String id,int requestCode) {
        // Each of the three identifiers is added only when non-empty, and ename is sent under the
        // key page_ename. The map goes through getYZFParams, so this request leaves the stored
        // inputstr1 record untouched.
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(ename)){
            params.put("page_ename",ename);
        }
        if(!TextUtils.isEmpty(log_id)){
            params.put("log_id",log_id);
        }
        if(!TextUtils.isEmpty(id)){
            params.put("id",id);
        }
        XRetrofit.get(buildUrl("v1/member/yzf/data"), getYZFParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> listResponseItem, BaseView view) {
                        ((YZFWebviewActivity)view).updateYZFData(listResponseItem);
                    }
                });
    }

    /**
     * 会员配置
     * */
    public static void requestConfigMember(final BaseView baseView) {
        // Parses the raw reply with org.json. When status is 200, it caches wxCSData, userBaseInfo
        // and bottomIcon as JSON objects and trainSearchHotData as an array. It then passes
        // is_prompt_change_phone to MainActivity. A missing key throws JSONException, which the
        // catch absorbs, leaving later keys unwritten and MainActivity uncalled.
        HashMap<String, String> params = new HashMap<>();
        XRetrofit.get(buildUrl("v3/config/member"), getCommonParams(params), new
                StringCallBack() {
                    @Override
                    protected void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws for a missing status, so a reply without it ends in
                            // the catch with nothing cached.
                            int status = object.getInt("status");
                            if (status == 200) {
                                JSONObject wxCsDataObject = object.getJSONObject("data").getJSONObject("wxCSData");
                                ACache.get(MyApplication.getContext()).put("wxCSData", wxCsDataObject);
                                JSONObject userBaseInfoObject = object.getJSONObject("data").getJSONObject("userBaseInfo");
                                ACache.get(MyApplication.getContext()).put("userBaseInfo", userBaseInfoObject);
                                JSONObject bottomIconObject = object.getJSONObject("data").getJSONObject("bottomIcon");
                                ACache.get(MyApplication.getContext()).put("bottomIcon", bottomIconObject);
                                JSONArray trainSearchHotArray = object.getJSONObject("data").getJSONArray("trainSearchHotData");
                                // The org.json array is re-parsed through fastjson from its string
                                // form, so the cached value is a fastjson array rather than the
                                // org.json type.
                                ACache.get(MyApplication.getContext()).put("trainSearchHotData",JSON.parseArray(trainSearchHotArray.toString()));
                                ((MainActivity) baseView).getConfigMember(object.getJSONObject("data").getInt("is_prompt_change_phone"));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 优惠券列表
     * */
    public static void requestCouponList(BaseView view, String id,int requestCode) {
        // Sends id and hands the coupon list to DetailsActivity.showCouponList.
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        XRetrofit.post(buildUrl("v1/train/coupon/usebytrain"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<List<CouponBean>>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<List<CouponBean>> feedbackBeanResponseItem, BaseView view) {
                        ((DetailsActivity)view).showCouponList(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 领取优惠券
     * */
    public static void requestCollectCoupon(BaseView view, final TrainCouponAdapter adapter, final int position, int requestCode) {
        // The coupon ename is read from the adapter at position before sending. adapter and
        // position are final because the callback captures them. On success, the same position is
        // marked with is_have 1 and only that row is refreshed with notifyItemChanged.
        Map<String, String> params = new HashMap<>();
        params.put("coupon_ename",adapter.getData().get(position).getEname());
        XRetrofit.post(buildUrl("v1/member/coupon/collect"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        adapter.getData().get(position).setIs_have(1);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * 基础配置
     * */
    public static void requestBaseJson(final BaseView baseView,String uristr) {
        // Fetches base configuration from the full URL the caller gives and spreads it over two
        // stores: ACache for objects and arrays, and AndroidUtils preference keys for H5 page
        // URLs. The steps run in a fixed order inside one try. The first step that throws skips
        // all later ones, including the isFinishGetConfig call made on StartupActivity or
        // LoginActivityNoUse at the end.
        XRetrofit.get(uristr, new StringCallBack() {
            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // androidYzfUrl is stored as given, without a host prefix.
                    String yes = object.getString("androidYzfUrl");
                    ACache.get(MyApplication.getContext()).put("androidYzfUrl", yes);
                    JSONObject trainTypeObject = object.getJSONObject("trainTypeAndItemData");

                    // trainTypeAndItemData is converted to TrainDataModelNew through fastjson and
                    // cached under trainTypeData, a key that differs from the field name.
                    ACache.get(MyApplication.getContext()).put("trainTypeData", JSON.parseObject(trainTypeObject.toString(), TrainDataModelNew.class));

                    JSONArray jobBenefitsArray = object.getJSONArray("jobBenefitsData");
                    // jobBenefitsData is cached as the org.json array itself, unlike most arrays
                    // below, which are first re-parsed into fastjson arrays.
                    ACache.get(MyApplication.getContext()).put("jobBenefitsData", jobBenefitsArray);

                    JSONObject certRfcData = object.getJSONObject("certRFCData");
                    if (certRfcData != null) {
                        // The three certificate lists are cached under their own field names:
                        // cert_ship_route, cert_level and cert_position.
                        JSONArray cert_ship_routeArray = certRfcData.getJSONArray("cert_ship_route");
                        ACache.get(MyApplication.getContext()).put("cert_ship_route", JSON.parseArray(cert_ship_routeArray.toString()));
                        JSONArray cert_levelArray = certRfcData.getJSONArray("cert_level");
                        ACache.get(MyApplication.getContext()).put("cert_level", JSON.parseArray(cert_levelArray.toString()));
                        JSONArray cert_positionArray = certRfcData.getJSONArray("cert_position");
                        ACache.get(MyApplication.getContext()).put("cert_position", JSON.parseArray(cert_positionArray.toString()));
                    }
                    JSONObject cvConfData = object.getJSONObject("cvConfData");
                    if (cvConfData != null) {
                        // Five résumé option lists are cached under keys equal to their field
                        // names: height, weight, englishLevel, shoeSize and bloodType.
                        JSONArray height = cvConfData.getJSONArray("height");
                        ACache.get(MyApplication.getContext()).put("height", JSON.parseArray(height.toString()));
                        JSONArray weight = cvConfData.getJSONArray("weight");
                        ACache.get(MyApplication.getContext()).put("weight", JSON.parseArray(weight.toString()));
                        JSONArray englishLevel = cvConfData.getJSONArray("englishLevel");
                        ACache.get(MyApplication.getContext()).put("englishLevel", JSON.parseArray(englishLevel.toString()));
                        JSONArray shoeSize = cvConfData.getJSONArray("shoeSize");
                        ACache.get(MyApplication.getContext()).put("shoeSize", JSON.parseArray(shoeSize.toString()));
                        JSONArray bloodType = cvConfData.getJSONArray("bloodType");
                        ACache.get(MyApplication.getContext()).put("bloodType", JSON.parseArray(bloodType.toString()));
                    }
                    // Each H5 entry is an object with a url field. The fixed H5 host is prepended
                    // with no separator added. For example, a url of a/b is stored as the host
                    // followed by a/b, under the entry's name.
                    JSONObject h5URLData = object.getJSONObject("h5URLData");
                    // getJSONObject and getString throw for a missing entry, so one absent page
                    // name stops the rest of this list and every step after it.
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "company-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("company-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "learn-list", "https://h5.app-host.example/" + h5URLData.getJSONObject("learn-list").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "inquire", "https://h5.app-host.example/" + h5URLData.getJSONObject("inquire").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "certificate-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("certificate-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "my-learn-list", "https://h5.app-host.example/" + h5URLData.getJSONObject("my-learn-list").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "hotel-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("hotel-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "hospital-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("hospital-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "hospital-detail-v2", "https://h5.app-host.example/" + h5URLData.getJSONObject("hospital-detail-v2").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "about-us", "https://h5.app-host.example/" + h5URLData.getJSONObject("about-us").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "coupon-list", "https://h5.app-host.example/" + h5URLData.getJSONObject("coupon-list").getString("url"));
                    // coupon-list also stores its name field, with no host prefix, under
                    // coupon-list-title.
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "coupon-list-title", h5URLData.getJSONObject("coupon-list").getString("name"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "school-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("school-detail").getString("url"));
                    // The value saved under school-detail-v2 is read from the school-detail-v3
                    // entry, so the stored key and the source entry differ.
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "school-detail-v2", "https://h5.app-host.example/" + h5URLData.getJSONObject("school-detail-v3").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "hospital-real-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("hospital-real-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "cert-care", "https://h5.app-host.example/" + h5URLData.getJSONObject("cert-care").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "approve-code", "https://h5.app-host.example/" + h5URLData.getJSONObject("approve-code").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "approve-form", "https://h5.app-host.example/" + h5URLData.getJSONObject("approve-form").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "approve-status", "https://h5.app-host.example/" + h5URLData.getJSONObject("approve-status").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "retail-list", "https://h5.app-host.example/" + h5URLData.getJSONObject("retail-list").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "apply_company", "https://h5.app-host.example/" + h5URLData.getJSONObject("apply_company").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "job_detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("job_detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "physical-list-v3", "https://h5.app-host.example/" + h5URLData.getJSONObject("physical-list-v3").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "physical-detail-v3", "https://h5.app-host.example/" + h5URLData.getJSONObject("physical-detail-v3").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "sign_require", "https://h5.app-host.example/" + h5URLData.getJSONObject("sign_require").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "person_zhaopin_modules_like", "https://h5.app-host.example/" + h5URLData.getJSONObject("person_zhaopin_modules_like").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "company_zhaopin_modules_like", "https://h5.app-host.example/" + h5URLData.getJSONObject("company_zhaopin_modules_like").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "report", "https://h5.app-host.example/" + h5URLData.getJSONObject("report").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "close_account", "https://h5.app-host.example/" + h5URLData.getJSONObject("close_account").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-search-page", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-search-page").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "order_list_new", "https://h5.app-host.example/" + h5URLData.getJSONObject("order_list_new").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "order_info_new", "https://h5.app-host.example/" + h5URLData.getJSONObject("order_info_new").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-queue-shopping", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-queue-shopping").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-queue-invalid", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-queue-invalid").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-queue-list", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-queue-list").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-queue-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-queue-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "feedback-page", "https://h5.app-host.example/" + h5URLData.getJSONObject("feedback-page").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "cancellation-page", "https://h5.app-host.example/" + h5URLData.getJSONObject("cancellation-page").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "sub-item-detail", "https://h5.app-host.example/" + h5URLData.getJSONObject("sub-item-detail").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "agreement-safety-company", "https://h5.app-host.example/" + h5URLData.getJSONObject("agreement-safety-company").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "agreement-safety", "https://h5.app-host.example/" + h5URLData.getJSONObject("agreement-safety").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "new-index-jobpage", "https://h5.app-host.example/" + h5URLData.getJSONObject("new-index-jobpage").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "begin-project-page", "https://h5.app-host.example/" + h5URLData.getJSONObject("begin-project-page").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "train-noprofit", "https://h5.app-host.example/" + h5URLData.getJSONObject("train-noprofit").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "customer-common", "https://h5.app-host.example/" + h5URLData.getJSONObject("customer-common").getString("url"));
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "new-change-phone", "https://h5.app-host.example/" + h5URLData.getJSONObject("new-change-phone").getString("url"));
                    // These three pages are saved only when their url is non-empty. A blank url
                    // leaves any previously stored value in place instead of storing the bare
                    // host. The entries themselves must still exist, or getJSONObject throws.
                    if (!TextUtils.isEmpty(h5URLData.getJSONObject("license-page").getString("url"))) {
                        AndroidUtils.saveStringByKey(MyApplication.getContext(), "license-page", "https://h5.app-host.example/" + h5URLData.getJSONObject("license-page").getString("url"));
                    }
                    if(!TextUtils.isEmpty(h5URLData.getJSONObject("register_log").getString("url"))){
                        AndroidUtils.saveStringByKey(MyApplication.getContext(), "register_log", "https://h5.app-host.example/" + h5URLData.getJSONObject("register_log").getString("url"));
                    }
                    if(!TextUtils.isEmpty(h5URLData.getJSONObject("set_find_boat").getString("url"))){
                        AndroidUtils.saveStringByKey(MyApplication.getContext(), "set_find_boat", "https://h5.app-host.example/" + h5URLData.getJSONObject("set_find_boat").getString("url"));
                    }

                    JSONArray salaryTypeData = object.getJSONArray("salaryTypeData");
                    ACache.get(MyApplication.getContext()).put("salaryTypeData", JSON.parseArray(salaryTypeData.toString()));
                    JSONArray currencyTypeData = object.getJSONArray("currencyTypeData");
                    ACache.get(MyApplication.getContext()).put("currencyTypeData", JSON.parseArray(currencyTypeData.toString()));
                    JSONArray lookShipTypeData = object.getJSONArray("lookShipTypeData");
                    ACache.get(MyApplication.getContext()).put("lookShipTypeData", JSON.parseArray(lookShipTypeData.toString()));
                    JSONArray selectData = object.getJSONArray("selectData");
                    JSONArray jobPublishShipRouteTypeData = object.getJSONArray("jobPublishShipRouteTypeData");
                    // acquisition_link is saved to preferences as given, with no host prefix.
                    AndroidUtils.saveStringByKey(MyApplication.getContext(), "acquisition_link", object.getString("acquisition_link").toString());
                    // Each selectData item is routed by select_type_ename. Five known types are
                    // cached whole as BaseDataModel, with train_type stored under the key
                    // training. Any other item whose type equals a value in
                    // jobPublishShipRouteTypeData adds its list entries to one merged route list.
                    // Items matching neither are dropped. For example, two route items with three
                    // entries each give a route model of six children.
                    if (selectData != null) {
                        List dataList = new ArrayList();
                        for (int i = 0; i < selectData.length(); i++) {
                            JSONObject selectDataObject = selectData.optJSONObject(i);
                            if ("ship_type".equals(selectDataObject.optString("select_type_ename"))) {
                                ACache.get(MyApplication.getContext()).put("ship_type", JSON.parseObject(selectDataObject.toString(), BaseDataModel.class));
                            } else if ("tonnage".equals(selectDataObject.optString("select_type_ename"))) {
                                ACache.get(MyApplication.getContext()).put("tonnage", JSON.parseObject(selectDataObject.toString(), BaseDataModel.class));
                            } else if ("train_type".equals(selectDataObject.optString("select_type_ename"))) {
                                ACache.get(MyApplication.getContext()).put("training", JSON.parseObject(selectDataObject.toString(), BaseDataModel.class));
                            } else if ("cert_status".equals(selectDataObject.optString("select_type_ename"))) {
                                ACache.get(MyApplication.getContext()).put("cert_status", JSON.parseObject(selectDataObject.toString(), BaseDataModel.class));
                            } else if ("cert_type".equals(selectDataObject.optString("select_type_ename"))) {
                                ACache.get(MyApplication.getContext()).put("cert_type", JSON.parseObject(selectDataObject.toString(), BaseDataModel.class));
                            } else {
                                // The inner loop does not stop at the first match. If
                                // jobPublishShipRouteTypeData held the same value twice, that
                                // item's list would be added twice.
                                for (int j = 0; j < jobPublishShipRouteTypeData.length(); j++) {
                                    JSONObject jobPublishShipRouteTypeDataObject = jobPublishShipRouteTypeData.optJSONObject(j);
                                    if (jobPublishShipRouteTypeDataObject.optString("value").equals(selectDataObject.optString("select_type_ename"))) {
                                        dataList.addAll(JSON.parseArray(selectDataObject.optString("list"), BaseDataChildModel.class));
                                    }
                                }
                            }
                        }
                        // The merged route model is written even when no route item matched, in
                        // which case its list is empty. initBaseData is called only after route
                        // and the five select types have been written.
                        BaseDataModel dataModel = new BaseDataModel();
                        dataModel.setList(dataList);
                        ACache.get(MyApplication.getContext()).put("route", dataModel);
                        CacheMemory.getInstance().initBaseData();
                    }
                    // Four job-publishing option arrays follow, each re-parsed into a fastjson
                    // array and cached under its field name.
                    JSONArray jobPublishValidityData = object.getJSONArray("jobPublishValidityData");
                    ACache.get(MyApplication.getContext()).put("jobPublishValidityData", JSON.parseArray(jobPublishValidityData.toString()));
                    JSONArray jobPublishShipPowerData = object.getJSONArray("jobPublishShipPowerData");
                    ACache.get(MyApplication.getContext()).put("jobPublishShipPowerData", JSON.parseArray
                            (jobPublishShipPowerData.toString()));
                    JSONArray jobPublishShipYearsData = object.getJSONArray("jobPublishShipYearsData");
                    ACache.get(MyApplication.getContext()).put("jobPublishShipYearsData", JSON.parseArray(jobPublishShipYearsData.toString()));
                    JSONArray jobPublishTypeTagData = object.getJSONArray("jobPublishTypeTagData");
                     ACache.get(MyApplication.getContext()).put("jobPublishTypeTagData", JSON.parseArray(jobPublishTypeTagData.toString()));
                    // jobData and jobLandData are read with optJSONObject, so either may be absent
                    // without ending the method. When present, each becomes a JobDataModel and its
                    // CacheMemory initializer runs right after the cache write.
                    JSONObject jobData = object.optJSONObject("jobData");
                    if (jobData != null) {
                        ACache.get(MyApplication.getContext()).put("jobdata", JSON.parseObject(jobData.toString(), JobDataModel.class));
                        CacheMemory.getInstance().initJobData();
                    }
                    JSONObject jobLandData = object.optJSONObject("jobLandData");
                    if (jobLandData != null) {
                        ACache.get(MyApplication.getContext()).put("joblanddata", JSON.parseObject(jobLandData.toString(), JobDataModel.class));
                        CacheMemory.getInstance().initlandjobCacheInfo();
                    }

                    // areaData is read with getJSONObject, unlike the two objects above, so it
                    // must be present. It is cached as AreadataModel before initArea runs.
                    JSONObject areaData = object.getJSONObject("areaData");
                    if (areaData != null) {
                        ACache.get(MyApplication.getContext()).put("areadata", JSON.parseObject(areaData.toString(), AreadataModel.class));
                        CacheMemory.getInstance().initArea();
                    }
                    // miniProgramList is cached as an org.json object and miniProgramType as a
                    // plain string.
                    JSONObject miniProgramList = object.getJSONObject("miniProgramList");
                    ACache.get(MyApplication.getContext()).put("miniProgramList", miniProgramList);
                    String miniProgramType = object.getString("miniProgramType");
                    ACache.get(MyApplication.getContext()).put("miniProgramType", miniProgramType);
                    String memberCvH5Url = object.getString("memberCvH5Url");
                    // The first character of the path is dropped before the host is prepended. For
                    // example, /cv/edit becomes the host followed by cv/edit. An empty string
                    // makes substring throw, which ends the method in the catch.
                    String memberCvH5Urlserver = memberCvH5Url.substring(1, memberCvH5Url.length());
                    ACache.get(MyApplication.getContext()).put("memberCvH5Url", "https://h5.app-host.example/" + memberCvH5Urlserver);
                    String memberJobPublishH5Url = object.getString("memberJobPublishH5Url");
                    // memberJobPublishH5Url gets the same first-character trim and host prefix as
                    // memberCvH5Url.
                    String memberJobPublishH5Urlserver = memberJobPublishH5Url.substring(1, memberJobPublishH5Url.length());
                    ACache.get(MyApplication.getContext()).put("memberJobPublishH5Url", "https://h5.app-host.example/" + memberJobPublishH5Urlserver);
                    // qqxbUrl, H5TrainPaperwork, trainGoToSeeUrl and forceDisplayBigPack are
                    // cached as strings without a host prefix.
                    String qqxbUrl = object.getString("qqxbUrl");
                    ACache.get(MyApplication.getContext()).put("qqxbUrl", qqxbUrl);

                    String H5TrainPaperwork = object.getString("H5TrainPaperwork");
                    ACache.get(MyApplication.getContext()).put("H5TrainPaperwork", H5TrainPaperwork);
                    // insiderH5 must be present as an array. It is re-parsed into a fastjson array
                    // like the option lists above.
                    JSONArray insiderH5Array = object.getJSONArray("insiderH5");
                    ACache.get(MyApplication.getContext()).put("insiderH5",JSON.parseArray(insiderH5Array.toString()));
                    String trainGoToSeeUrl = object.getString("trainGoToSeeUrl");
                    ACache.get(MyApplication.getContext()).put("trainGoToSeeUrl",trainGoToSeeUrl);
                    String forceDisplayBigPack = object.getString("forceDisplayBigPack");
                    ACache.get(MyApplication.getContext()).put("forceDisplayBigPack",forceDisplayBigPack);

                    // detention is required, while qingzhoulian is optional and is cached only
                    // when present. An absent qingzhoulian leaves any previously cached value as
                    // it was, and the finish call below still runs.
                    JSONObject detention = object.getJSONObject("detention");
                    ACache.get(MyApplication.getContext()).put("detention",detention);
                    if(object.optJSONObject("qingzhoulian")!=null){
                        JSONObject qingzhoulian = object.optJSONObject("qingzhoulian");
                        ACache.get(MyApplication.getContext()).put("qingzhoulian",qingzhoulian);
                    }
                    //判断传过来的值是StartupActivity还是LoginActivityNoUse
                    if(baseView instanceof StartupActivity){
                        ((StartupActivity)baseView).isFinishGetConfig();
                    }else if(baseView instanceof LoginActivityNoUse){
                        ((LoginActivityNoUse)baseView).isFinishGetConfig();
                    }

                } catch (Exception e) {
                    // The failure is only logged with tag e. Caches keep whatever was written
                    // before the failing step, and neither screen receives isFinishGetConfig.
                    Log.v("e",e.toString());
                }
            }
        });
    }

    /**
     * 推荐适任详情
     * */
    public static void requestRecommendTrain(BaseView view) {
        HashMap<String, String> params = new HashMap<>();
        // Only common fields are sent. The reply is parsed as SearchTrainBean for
        // RecommendTrainActivity.updateRecommend.
        XRetrofit.get(buildUrl("v1/train/recommend/page"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SearchTrainBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SearchTrainBean> feedbackBeanResponseItem, BaseView view) {
                        ((RecommendTrainActivity)view).updateRecommend(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 推荐岗位详情
     * */
    public static void requestRecommendJob(BaseView view) {
        HashMap<String, String> params = new HashMap<>();
        // Only common fields are sent. The reply is parsed as RecommendJobBean for
        // RecommendJobActivity.updateRecommend.
        XRetrofit.get(buildUrl("v1/job/v3/publish/recommend/page"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<RecommendJobBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<RecommendJobBean> feedbackBeanResponseItem, BaseView view) {
                        ((RecommendJobActivity)view).updateRecommend(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 一键登录
     * */
    public static void requestOneKeyLogin(BaseView view,String process_id,String g_token,String authcode,int requestCode) {
        // process_id, g_token and authcode are sent as given. The callback casts the view to
        // MyBaseActivity and calls updateOneKeyLogin.
        Map<String, String> params = new HashMap<>();
        params.put("process_id", process_id);
        params.put("g_token", g_token);
        params.put("authcode",authcode);
        XRetrofit.post(buildUrl("v1/account/authloginv2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        ((MyBaseActivity)view).updateOneKeyLogin(resumeItem);
                    }
                });
    }

    /**
     * 登录注册/选择注册类型
     * */
    public static void requestChooseRegType(BaseView view,String device_id,String verify_code,String phone,int reg_type,int requestCode) {
        // One method serves two login paths, chosen by phone. With a phone, phone and verify_code
        // go to loginandregister. Without one, verify_code is sent under the key code to
        // authlogin/chooseregtype. A reg_type of -1 leaves that field out, and device_id is always
        // sent. For example, an empty phone, code 1234 and reg_type 2 post code, reg_type and
        // device_id to the choose path.
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(phone)){
            params.put("phone", phone);
            params.put("verify_code", verify_code);
        }else {
            params.put("code", verify_code);
        }
        if(reg_type!=-1){
            params.put("reg_type", String.valueOf(reg_type));
        }
        params.put("device_id",device_id);
        // The same emptiness test that picked the field names picks the endpoint, so the fields
        // and the path always agree.
        XRetrofit.post(buildUrl(TextUtils.isEmpty(phone)?"v1/account/authlogin/chooseregtype":"v1/account/loginandregister"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view,requestCode) {
                    // LoginGetCodeActivity and SelectIdentityActivity are checked before
                    // MyBaseActivity, so if either is also a MyBaseActivity its own handler runs
                    // instead. A view of none of the three types receives nothing.
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> resumeItem, BaseView view) {
                        //判断传过来的值是LoginGetCodeActivity还是SelectIdentityActivity还是MyBaseActivity
                        if(view instanceof LoginGetCodeActivity){
                            ((LoginGetCodeActivity)view).updateLogin(resumeItem);
                        }else if(view instanceof SelectIdentityActivity){
                            ((SelectIdentityActivity)view).updateIdentityData(resumeItem);
                        }else if(view instanceof MyBaseActivity){
                            ((MyBaseActivity)view).updateIdentityData(resumeItem);
                        }
                    }
                });
    }

    /**
     * 订单列表
     * */
    public static void requestOrderList(BaseView view, int page,int requestCode) {
        // Only the page number is sent, with no page size. The reply goes to
        // OrderListNewActivity.updateData.
        Map<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        XRetrofit.post(buildUrl("v1/member/orderV3/page"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<OrderListBean>>(view,requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<OrderListBean> feedbackBeanResponseItem, BaseView view) {
                        ((OrderListNewActivity)view).updateData(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 订单详情
     * */
    public static void requestOrderDetail(BaseView view, int order_id) {
        // order_id is sent as a decimal string. The reply is parsed as OrderDetailBean.
        Map<String, String> params = new HashMap<>();
        params.put("order_id",String.valueOf(order_id));
        XRetrofit.post(buildUrl("v1/member/orderV3/info"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<OrderDetailBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<OrderDetailBean> feedbackBeanResponseItem, BaseView view) {
                        ((OrderDetailActivity)view).updateData(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 报名订单详情
     * */
    public static void requestCertInfo(BaseView view, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id",String.valueOf(id));
        // The cert order detail comes back as a plain JsonObject for OrderCertActivity.updateData.
        XRetrofit.post(buildUrl("v1/member/orderV3/cert/info"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        ((OrderCertActivity)view).updateData(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 体检预约订单详情
     * */
    public static void requestTjyyInfo(BaseView view, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id",String.valueOf(id));
        // This detail call uses an orderV2 path, unlike the orderV3 paths beside it. The reply
        // goes to OrderTjyyActivity.updateData.
        XRetrofit.post(buildUrl("v1/member/orderV2/physical/info"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        ((OrderTjyyActivity)view).updateData(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 下载启动图片接口
     * */
    public static void requestBootImg(BaseView view) {
        HashMap<String, String> params = new HashMap<>();
        // Only common fields are sent. The reply goes to StartupActivity.downloadBootImg.
        XRetrofit.post(buildUrl("boot/img/index"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        ((StartupActivity)view).downloadBootImg(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 适任搜索按月份统计数据 新版
     */
    public static void requestSearchMonthData(BaseView view, String searchcontent, final String type) {
        // kword is always sent, even when empty. type is sent under the key year only when it is
        // non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("kword", searchcontent);
        if(!TextUtils.isEmpty(type)){
            params.put("year", type);
        }
        XRetrofit.post(buildUrl("v1/train/searchmonthdatav2"), getCommonParams(params), new
                        MyGsonCallback<ResponseItem<TrainMonthBean>>(view) {
                            @Override
                            protected void onSuccess(ResponseItem<TrainMonthBean> feedbackBeanResponseItem, BaseView view) {
                                ((TrainSearchActivity)view).updateMonthData(feedbackBeanResponseItem);
                            }
                        });
    }

    /**
     * 适任搜索分页列表
     */
    public static void requestSearchTrainData(final BaseView baseView, String searchcontent, String type, String month, int page) {
        // Page size is fixed at 10 here. Unlike requestSearchMonthData, year and month are sent
        // even when empty.
        Map<String, String> params = new HashMap<>();
        params.put("kword", searchcontent);
        params.put("year", type);
        params.put("month", month);
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        XRetrofit.post(buildUrl("v1/train/searchtrainpage"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<SearchTrainBean>>(baseView) {
                    @Override
                    protected void onSuccess(ResponseItem<SearchTrainBean> feedbackBeanResponseItem, BaseView view) {
                        ((TrainSearchActivity)view).updateTrainList(feedbackBeanResponseItem);
                    }

                    // Overrides failure handling so TrainSearchActivity is told through the
                    // captured baseView. The override does not call super, so any failure handling
                    // in MyGsonCallback.onFailure is skipped for this request.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e, String code, String message) {
                        ((TrainSearchActivity)baseView).updateTrainFaile();
                    }
                });
    }


    /**
     * 获取适任考试详情 新版
     * */
    public static void requestItemV2Data(BaseView view, String train_id) {
        // train_id is the only field besides the common ones. The reply is parsed as TrainV2Bean
        // for DetailsActivity.showSelectCoursePopup.
        Map<String, String> params = new HashMap<>();
        params.put("train_id", train_id);
        XRetrofit.post(buildUrl("v1/train/payment/itemv2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<TrainV2Bean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<TrainV2Bean> feedbackBeanResponseItem, BaseView view) {
                        ((DetailsActivity)view).showSelectCoursePopup(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 确认订单页
     */
    public static void requestBeforeSureOrder(BaseView view, String train_id, String item_id, String is_front) {
        // Sends train_id, item_id and is_front as given to the beforev2 path. The reply is parsed
        // as BeforeSureOrderBean.
        Map<String, String> params = new HashMap<>();
        params.put("train_id", train_id);
        params.put("item_id", item_id);
        params.put("is_front", is_front);
        XRetrofit.post(buildUrl("v1/train/payment/signup/beforev2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<BeforeSureOrderBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<BeforeSureOrderBean> feedbackBeanResponseItem, BaseView view) {
                        ((BeforeSureOrderActivity)view).updateBeforeSureOrder(feedbackBeanResponseItem);
                    }
                });
    }


    /**
     * 确认订单页（新版-适任）
     */
    public static void requestTrainBeforePay(BaseView view, String train_id, String item_id, String is_front) {
        // Sends the same three fields as requestBeforeSureOrder, but to the beforev3 path. The
        // reply is parsed as TrainNewPayListBean for TrainBeforePayActivity.
        Map<String, String> params = new HashMap<>();
        params.put("train_id", train_id);
        params.put("item_id", item_id);
        params.put("is_front", is_front);
        XRetrofit.post(buildUrl("v1/train/payment/signup/beforev3"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<TrainNewPayListBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<TrainNewPayListBean> feedbackBeanResponseItem, BaseView view) {
                        ((TrainBeforePayActivity)view).updateTrainBeforePay(feedbackBeanResponseItem);
                    }
                });
    }



    /**
     * 补单前获取订单信息
     */
    public static void requestBeforeSupplementOrder(BaseView view, String main_order_id) {
        // main_order_id is the only field besides the common ones. The reply goes to
        // TrainBeforeSupplementPayActivity.updateBeforeSureOrder.
        Map<String, String> params = new HashMap<>();
        params.put("main_order_id", main_order_id);
        XRetrofit.post(buildUrl("v1/train/payment/supplement/beforev2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<TrainNewPayListBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<TrainNewPayListBean> feedbackBeanResponseItem, BaseView view) {
                        ((TrainBeforeSupplementPayActivity)view).updateBeforeSureOrder(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 提交补单
     */
    public static void requestSubmitSupplementOrder(BaseView view, Map<String, String> params, int requestCode) {
        // The caller builds the whole form. BeforeSupplementOrderActivity is checked first, and
        // any other view is cast to TrainBeforeSupplementPayActivity.
        XRetrofit.post(buildUrl("v1/train/payment/supplement/order"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        if (view instanceof BeforeSupplementOrderActivity) ((BeforeSupplementOrderActivity) view).updateSubmitOrder(feedbackBeanResponseItem); else ((TrainBeforeSupplementPayActivity)view).updateSubmitOrder(feedbackBeanResponseItem);
                    }
                });
    }


    /**
     * 提交报名
     */
    public static void requestSubmitOrder(BaseView view, Map<String, String> params, int requestCode) {
        // The caller builds the whole form. BeforeSureOrderActivity is checked first, and any
        // other view is cast to TrainBeforePayActivity.
        XRetrofit.post(buildUrl("v1/train/payment/signupv2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        if (view instanceof BeforeSureOrderActivity) ((BeforeSureOrderActivity) view).updateSubmitOrder(feedbackBeanResponseItem); else ((TrainBeforePayActivity)view).updateSubmitOrder(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 学员资料保存
     */
    public static void requestSaveStudentInfo(BaseView view, SignUpConfBean signUpConfBean, int requestCode) {
        // Copies only filled fields from the bean. String fields must be non-empty, and the two
        // numeric flags must be above zero, so a zero flag is treated the same as unset and is not
        // sent. For example, a bean with only a name and search_ship 1 sends sign_up_name and
        // search_ship=1 plus the common fields.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(signUpConfBean.getSign_up_name())) {
            params.put("sign_up_name", signUpConfBean.getSign_up_name());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
            params.put("sign_up_phone", signUpConfBean.getSign_up_phone());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getSign_card_id())) {
            params.put("sign_card_id", signUpConfBean.getSign_card_id());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getSign_card_id())) {
            params.put("sign_card_id", signUpConfBean.getSign_card_id());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getContact_name())) {
            params.put("contact_name", signUpConfBean.getContact_name());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getContact_phone())) {
            params.put("contact_phone", signUpConfBean.getContact_phone());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getContact_address())) {
            params.put("contact_address", signUpConfBean.getContact_address());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getMaritime_serve_pwd())) {
            params.put("maritime_serve_pwd", signUpConfBean.getMaritime_serve_pwd());// 设置 海员服务平台密码
        }
        // The numeric flags are sent as decimal strings, so 2 becomes "2". Zero or negative values
        // are omitted.
        if (signUpConfBean.getIs_disembark_quit() > 0) {
            params.put("is_disembark_quit", String.valueOf(signUpConfBean.getIs_disembark_quit()));
        }
        if (signUpConfBean.getSearch_ship() > 0) {
            params.put("search_ship", String.valueOf(signUpConfBean.getSearch_ship()));
        }
        if (!TextUtils.isEmpty(signUpConfBean.getEmergency_phone())) {
            params.put("emergency_phone", signUpConfBean.getEmergency_phone());
        }
        if (!TextUtils.isEmpty(signUpConfBean.getTrain_id())) {
            params.put("train_id", signUpConfBean.getTrain_id());
        }
        XRetrofit.post(buildUrl("v1/train/payment/signup/savememberconf"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<JsonObject>>(view, requestCode) {
                    @Override
                    protected void onSuccess(ResponseItem<JsonObject> feedbackBeanResponseItem, BaseView view) {
                        ((StudentInfoActivity)view).updateSaveStudentInfo(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 获取订单详情
     */
    public static void requestCheckOrderInfo(BaseView view, String order_sub_pay_id) {
        // Uses the infov2 path and parses the reply as TrainNewPayListBean for
        // TrainPayActivity.updateTrainPay.
        Map<String, String> params = new HashMap<>();
        params.put("order_sub_pay_id", order_sub_pay_id);
        XRetrofit.post(buildUrl("v1/train/payment/check/order/infov2"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<TrainNewPayListBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<TrainNewPayListBean> feedbackBeanResponseItem, BaseView view) {
                        ((TrainPayActivity)view).updateTrainPay(feedbackBeanResponseItem);
                    }
                });
    }

    /**
     * 获取补单订单详情
     */
    public static void requestCheckSuuplementOrderInfo(BaseView view, String order_sub_pay_id) {
        // Uses the info path and parses the reply as BeforeSureOrderBean. CheckOrderActivity is
        // checked first, and any other view is cast to CheckSupplementOrderActivity.
        Map<String, String> params = new HashMap<>();
        params.put("order_sub_pay_id", order_sub_pay_id);
        XRetrofit.post(buildUrl("v1/train/payment/check/order/info"), getCommonParams(params), new
                MyGsonCallback<ResponseItem<BeforeSureOrderBean>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<BeforeSureOrderBean> feedbackBeanResponseItem, BaseView view) {
                        if (view instanceof CheckOrderActivity) ((CheckOrderActivity) view).updateBeforeSureOrder(feedbackBeanResponseItem); else ((CheckSupplementOrderActivity)view).updateBeforeSureOrder(feedbackBeanResponseItem);
                    }
                });
    }


}
