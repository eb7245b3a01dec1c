/*
 * Turns HTTP responses from the okhttputils Callback into typed results for the app. The base
 * class reads the body as one String, logs it, and handles transport failures in onError. Each
 * nested abstract handler overrides onResponse in the same way: it wraps the text in a JsonUtils
 * parser, reads the HdBean header, and treats code 1 with an empty desc as success. On success it
 * pulls fields or beans from the parsed result and calls its own abstract success; any other
 * header goes to the shared abstract error. Callers subclass one nested handler and implement both
 * error and that handler's success; QueryMileageCallback and UpdateAppSettingCallback skip the
 * header check.
 */
package com.evrero.hhej.http;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.entity.FileVersionBean;
import com.evrero.hhej.entity.InstBean;
import com.evrero.hhej.entity.TeacherBean;
import com.evrero.hhej.entity.VideoListBean;
import com.evrero.hhej.http.bean.CheckAccountExistBean;
import com.evrero.hhej.http.bean.CompanyInfo.AccountAuditBean;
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
import com.evrero.hhej.http.bean.RecommendCorpBean;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.http.bean.UpdateAppBean;
import com.evrero.hhej.http.bean.UserPhotoBean;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;
import com.evrero.hhej.http.bean.config.UpdateCourseTypeBean;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;
import com.evrero.hhej.http.bean.config.UpdateShipRouteBean;
import com.evrero.hhej.http.bean.config.UpdateShipTypeBean;
import com.evrero.hhej.http.bean.config.UpdateTonnageBean;
import com.evrero.hhej.http.bean.onlineclass.CourseListBean;
import com.evrero.hhej.http.bean.onlineclass.InstitutionDetailBean;
import com.evrero.hhej.http.bean.onlineclass.TeacherModel;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationBean;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationDetailBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalDetailInfoBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalMemberListBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.http.bean.personalInfo.SearchObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.model.CommentTitle;
import com.evrero.hhej.model.InstiutionInfoModel;
import com.evrero.hhej.model.VAddressModel;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.ReadXmlData;
import com.evrero.hhej.utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of every handler in this file. The HTTP library first calls parseNetworkResponse to turn
 * the raw response into a String, then passes that String to onResponse, which each nested
 * subclass implements. Failed requests go to onError instead. A concrete handler must supply
 * error, plus the success method declared by whichever nested class it extends.
 */
public abstract class BaseHttpCallback extends Callback<String> {
    /**
     * Runs before onResponse, and whatever it returns becomes the onResponse argument. The whole
     * body is held in memory as one string and written to the debug log under the concrete class
     * name, which tells apart the handler that received it.
     */
    @Override
    public String parseNetworkResponse(Response response)throws Exception {
        // An OkHttp ResponseBody can be read only once, and string() reads all of it and closes
        // it. This must therefore stay the single read of the body; any later attempt to read
        // response.body() again would fail.
        String fileJson = response.body().string();
        LogUtil.d(getClass() + ":" + fileJson);
        return fileJson;
    }

    /**
     * Receives requests that never produced a usable response. Header-level rejections inside a
     * successful response never come here; they go through each subclass's else branch in
     * onResponse.
     */
    @Override
    public void onError(Call call, Exception e) {
        LogUtil.i(e.toString());
        // Throwable.getMessage may return null, so the second branch below can pass null to error.
        // Handlers that override onError keep this same behavior.
        String errorMange = e.getMessage();
        LogUtil.e(getClass() + ":" + errorMange);
        // Connection refusal and unresolved hosts both mean the server could not be reached. For
        // these the user sees a weak-network toast and error receives an empty string. Every other
        // exception skips the toast and passes its own message. For example, an
        // UnknownHostException gives a toast plus error(""), while a SocketTimeoutException gives
        // error with the timeout's message.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ToastUtils.toast("网络信号弱，请检查");
            error("");
        } else
            error(errorMange);

    }

    // Returns true on a successful header; otherwise shows the description and reports an error
    protected boolean hasData(HdBean hd){
        // This is the success rule every handler here applies: code must equal 1 and desc must be
        // empty. With code 1 and desc "" the result is true. With code 1 and desc "expired" the
        // result is false and "expired" is toasted. With code 0 the result is false whatever desc
        // holds.
        if(hd.code == 1 && StringUtils.isEmpty(hd.desc)){
            return true;
        }else{
            // Unlike most of the inline checks below, this failure path both shows desc to the
            // user and calls error with an empty string. The caller's error handler therefore
            // receives no server text, and nothing is logged.
            ToastUtils.toast(hd.desc);
            error("");
            return false;
        }
    }

    /**
     * The single failure sink for transport errors and rejected headers alike. Depending on the
     * path, the argument is the server's desc, an exception message that may be null, or an empty
     * string on paths that toast the reason or deliberately withhold it.
     */
    protected abstract void error(String errorMsg);
    
    /**
     * Returns the "virtualCurrency" value as a String. On failure it logs the header desc and
     * forwards that same text to error.
     */
    public static abstract class getVirtualCurrencyCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            // One parser instance supplies both the header checked next and the bd object read on
            // success, so the response text is parsed only once per call.
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            // The hasData rule written out inline: code 1 with an empty desc. Any other
            // combination takes the else branch, which here logs the text without showing a toast.
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                // fastjson's getString returns null for an absent key, so success can receive null
                // when the server omits "virtualCurrency".
                success(jsonUtils.bd.getString("virtualCurrency"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String msg);
    }
    
    /**
     * Reads the "count" field as a String rather than a number, leaving any conversion to the
     * caller. On failure desc is logged, but error gets an empty string, so the caller never sees
     * the server text.
     */
    public static abstract class getAppStartCountCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getString("count"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error("");
            }

        }

        protected abstract void success(String bean);
    }
    
    /**
     * An acknowledgement with no payload. success receives hd.code, and the check just above
     * guarantees that value is 1, so success is always called with 1. Failure logs desc and
     * reports an empty string, as getAppStartCountCallback does.
     */
    public static abstract class addAppStartCountCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(hd.code);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error("");
            }

        }

        protected abstract void success(int bean);
    }
    
    /**
     * Same shape as addAppStartCountCallback, so success always receives 1. The difference is on
     * failure: here the header desc is passed to error instead of an empty string.
     */
    public static abstract class CoordinateCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(hd.code);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(int bean);
    }

    /**
     * Extracts "price" as a String, so no numeric parsing or rounding happens here. The value is
     * also printed to standard output just before success runs.
     */
    public static abstract class PersonalContactPriceCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
            	// Reads the same key that the next line passes to success. getString only reads bd
            	// and never changes it, so reading it twice gives the same value both times.
            	System.out.println("消息=============" + jsonUtils.bd.getString("price"));
                success(jsonUtils.bd.getString("price"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String price);
    }
    /**
     * Returns "isValid" and then "contactPhone", both as Strings. Both parameters share the String
     * type, so the compiler will not catch a swap; callers must keep this order.
     */
    public static abstract class PersonalContactCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
            	// Prints only the validity flag; the phone value is passed to success without
            	// being printed.
            	System.out.println("消息=============" + jsonUtils.bd.getString("isValid"));
                success(jsonUtils.bd.getString("isValid"),jsonUtils.bd.getString("contactPhone"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String isValid,String contactPhone);
    }
    /**
     * A paged list result: the "holder" array, plus the "timeLine" and "isEnd" values kept as raw
     * Strings. How to request the next page is left to the caller. Any of the three may be null if
     * the key is absent.
     */
    public static abstract class getCertificateListCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getJSONArray("holder"),jsonUtils.bd.getString("timeLine"),jsonUtils.bd.getString("isEnd"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JSONArray holder,String timeLine,String isEnd);
    }
    /**
     * An acknowledgement only. success receives hd.code, which the check proves is 1, and failure
     * forwards desc to error.
     */
    public static abstract class setNonPwdPayCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(hd.code);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(int i);
    }
    /**
     * Returns "isNonPwdPay" followed by "nonPwdPayMoney", both as Strings in that order. A missing
     * key becomes null in its position.
     */
    public static abstract class getNonPwdPayCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getString("isNonPwdPay"),jsonUtils.bd.getString("nonPwdPayMoney"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String isNonPwdPay,String nonPwdPayMoney);
    }
    /**
     * Hands the whole bd JSONObject to success without extracting any fields. The caller therefore
     * reads every key itself, and a change in the server's field names shows up only in caller
     * code.
     */
    public static abstract class InsuranceDetailCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JSONObject jSONObject);
    }
    /**
     * A paged list carrying "timeLine", the "end" marker and the "holderList" array, passed in
     * that order.
     */
    public static abstract class InsuranceListCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                // The "end" key must be present. getInteger returns an Integer that Java unboxes
                // into success's int parameter, and unboxing a null throws a NullPointerException
                // before success runs. "timeLine" and "holderList" may simply be null.
                success(jsonUtils.bd.getString("timeLine"),jsonUtils.bd.getInteger("end"),jsonUtils.bd.getJSONArray("holderList"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String timeLine,int end,JSONArray jSONObjects);
    }
    /**
     * Returns "fileUrl" and then "fileType", both as Strings; neither is checked for null or empty
     * here.
     */
    public static abstract class CourseWareFileCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getString("fileUrl"),jsonUtils.bd.getString("fileType"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String url,String type);
    }
    /**
     * Collects six bd fields in the order of success's parameters: price, isApply, introduce,
     * institutionName, imgList, teacherList.
     */
    public static abstract class CourseWareCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                // isApply is read with getInteger and unboxed to int, so the key must be present
                // or a NullPointerException is thrown. The two arrays come back as JSONArray and
                // are null when absent.
                success(jsonUtils.bd.getString("price"),jsonUtils.bd.getInteger("isApply"),
                		jsonUtils.bd.getString("introduce"),jsonUtils.bd.getString("institutionName"),
                		jsonUtils.bd.getJSONArray("imgList"),jsonUtils.bd.getJSONArray("teacherList"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String price,int isApply,String introduce,String institutionName,
        		JSONArray imgList,JSONArray teacherList);
    }
    
    /**
     * Uses the same paging triple as InsuranceListCallback, but the list sits under "dataList".
     * "end" is again unboxed from getInteger, so the response must include it.
     */
    public static abstract class CourseWareListCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getString("timeLine"),
                		jsonUtils.bd.getInteger("end"),
                		jsonUtils.bd.getJSONArray("dataList"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String timeLine,int end,JSONArray data);
    }
    /**
     * An acknowledgement only. Whatever the parameter name suggests, success is always called with
     * an empty string, and the server's bd is never read.
     */
    public static abstract class SvaePlayingRecordCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success("");
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String errorMsg);
    }
    
    /**
     * Returns the "imgList" array from bd. The abstract parameter holds that array, not an error
     * text, whatever its name suggests.
     */
    public static abstract class HomeCarouselCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getJSONArray("imgList"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JSONArray errorMsg);
    }
    
    /**
     * Returns the "text" field of bd as a String, or null when the key is absent.
     */
    public static abstract class TrottingHorseLampCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getString("text"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String errorMsg);
    }
    
    /**
     * An acknowledgement handler; its success branch is the single unbraced statement after the
     * if. success receives hd.code, which is 1 after the check.
     */
    public static abstract class CashApplyCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) 
    			success(hd.code);
    		else {
    			String errorMange = hd.desc;
    				LogUtil.e(getClass() + ":" + errorMange);
    				error(errorMange);
    			}
    		
    	}
    	
    	/**
    	 * The int argument carries no information beyond success, since it can only be 1.
    	 */
    	protected abstract void success(int i);
    }
    
    /**
     * Identical in flow to CashApplyCallback: success gets 1, and failure logs desc and forwards
     * it to error.
     */
    public static abstract class SaveCommentCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) 
    			success(hd.code);
    		else {
    			String errorMange = hd.desc;
    				LogUtil.e(getClass() + ":" + errorMange);
    				error(errorMange);
    			}
    		
    	}
    	
    	protected abstract void success(int i);
    }
    
    /**
     * Returns the "teachers" array from bd, or null when the key is absent.
     */
    public static abstract class CommentTecherCommentCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) 
    			success(jsonUtils.bd.getJSONArray("teachers"));
    		else {
    			String errorMange = hd.desc;
    				LogUtil.e(getClass() + ":" + errorMange);
    				error(errorMange);
    			}
    		
    	}
    	
    	protected abstract void success(JSONArray  jSONObject);
    }
    
    /**
     * Builds a CommentTitle from the entire bd object and also passes the "GoodsComments" array
     * and the "timeLine" and "end" paging values. Here "end" is read as a String, whereas
     * InsuranceListCallback and CourseWareListCallback read it with getInteger as a number.
     */
    public static abstract class CommentCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			// Prints the complete raw response to standard output on every successful call,
    			// before the model is built.
    			System.out.println("订单======" + response);
    			// CommentTitle receives the same bd object that the following getters read, so the
    			// title model and the list come from one parsed response.
    			CommentTitle cts = new CommentTitle(jsonUtils.bd);
    			success(jsonUtils.bd.getJSONArray("GoodsComments"),jsonUtils.bd.getString("timeLine"),jsonUtils.bd.getString("end"),cts);
    		}else {
    			String errorMange = hd.desc;
    				LogUtil.e(getClass() + ":" + errorMange);
    				error(errorMange);
    			}
    		
    	}
    	
    	protected abstract void success(JSONArray  jSONObject, String timeLine, String end, CommentTitle  goods);
    }
    /**
     * An acknowledgement. handlerResult is always 1, since success runs only after the check has
     * proved that code is 1.
     */
    public static abstract class DeleteRecordCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(hd.code);
    		}else {
    			String errorMange = hd.desc;
    				LogUtil.e(getClass() + ":" + errorMange);
    				error(errorMange);
    			}
    		
    	}
    	
    	protected abstract void success(int handlerResult);
    }
    
    /**
     * Reads "isPay" with getIntValue, which returns 0 when the key is missing, so success always
     * gets a number. "desc" here is a field inside bd and is separate from the header's desc,
     * which had to be empty to reach this line.
     */
    public static abstract class SurplusMoneysCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd.getIntValue("isPay"),jsonUtils.bd.getString("desc"));
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(int isPay, String desc);
    }
    
    /**
     * Returns the "money" field as a String, leaving any numeric handling to the caller.
     */
    public static abstract class SurplusMoneyCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd.getString("money"));
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(String param);
    }
    
    /**
     * Returns the "records" array plus the "timeLine" and "end" values, both read as Strings, so a
     * missing "end" gives null rather than an exception.
     */
    public static abstract class PaymentRecordCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd.getJSONArray("records"),jsonUtils.bd.getString("timeLine"),jsonUtils.bd.getString("end"));
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(JSONArray jSONObjects, String timeLine, String end);
    }
    
    /**
     * Parses exactly like SurplusMoneysCallback: isPay comes through getIntValue and defaults to
     * 0, and the second argument is the bd-level desc, not the header's.
     */
    public static abstract class PurchaseCheckCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd.getIntValue("isPay"),jsonUtils.bd.getString("desc"));
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(int isPay, String desc);
    }
    
    
    /**
     * Passes the whole bd object through untouched, so the caller reads whatever fields the
     * payment step needs.
     */
    public static abstract class PurchaseCourseCallbackWX extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd);
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(JSONObject jSONObject);
    }
    
    
    /**
     * Returns the "surplusOrderId" field as a String, or null when the key is absent.
     */
    public static abstract class SurplusMoneyPayCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd.getString("surplusOrderId"));
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(String oderId);
    }
    
    /**
     * Returns "order" through getString. fastjson's getString calls toString on the stored value,
     * so if "order" is a nested object the caller receives its JSON text rather than an object.
     */
    public static abstract class PurchaseCourseCallback extends BaseHttpCallback {
    	
    	@Override
    	public void onResponse(String response) {
    		JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
    		HdBean hd = jsonUtils.getHdBean();
    		if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
    			success(jsonUtils.bd.getString("order"));
    		}else {
    			String errorMange = hd.desc;
    			LogUtil.e(getClass() + ":" + errorMange);
    			error(errorMange);
    		}
    		
    	}
    	
    	protected abstract void success(String order);
    }
    
    /**
     * Parses with ParseFeeGuide instead of BaseJsonUtils and returns the same title and content
     * pair as FeeGuideCallback and ShowInstitutionCallback. Given the same response, all three
     * handlers deliver identical values.
     */
    public static abstract class CourseRecordCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseFeeGuide parseFeeGuide = new JsonUtils.ParseFeeGuide(response);
            HdBean hd = parseFeeGuide.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseFeeGuide.getFeeGuideTitle(), parseFeeGuide.getFeeGuideContent());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(ShippingNews title, ShippingNewsDetailBean content);
    }
    
    /**
     * Wraps bd in an InstiutionInfoModel, whose constructor maps the fields. The model is built
     * before success is called, so success always receives a fully constructed instance.
     */
    public static abstract class ShowInstitution extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
            	InstiutionInfoModel model = new InstiutionInfoModel(jsonUtils.bd);
                success(model);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(InstiutionInfoModel title);
    }
    
    /**
     * Builds a TeacherBean directly from bd, following the same construct-then-deliver pattern as
     * ShowInstitution.
     */
    public static abstract class ShowTeacherCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
            	  TeacherBean tech = new TeacherBean(jsonUtils.bd);
                  success(tech);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(TeacherBean title);
    }
    
    /**
     * Builds a VAddressModel from bd before calling success; no fields are read here beyond
     * passing bd to the constructor.
     */
    public static abstract class VideoAddress extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
            	VAddressModel v = new VAddressModel(jsonUtils.bd);
                success(v);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(VAddressModel address);
    }
    
    /**
     * Parses exactly like FeeGuideCallback through ParseFeeGuide and returns the same ShippingNews
     * and ShippingNewsDetailBean pair.
     */
    public static abstract class ShowInstitutionCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseFeeGuide parseFeeGuide = new JsonUtils.ParseFeeGuide(response);
            HdBean hd = parseFeeGuide.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseFeeGuide.getFeeGuideTitle(), parseFeeGuide.getFeeGuideContent());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(ShippingNews title, ShippingNewsDetailBean content);
    }
    
    /**
     * The most involved handler here. It walks the parser's res object directly and also calls
     * several ParseFeeGuide getters, then passes seven values in the order of success's
     * parameters.
     */
    public static abstract class ShowCourseCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseFeeGuide parseFeeGuide = new JsonUtils.ParseFeeGuide(response);
            HdBean hd = parseFeeGuide.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
            	// Walks from res through "bd" and "courseDesc" down to "di". getJSONObject returns
            	// null for a missing key, so if "bd" or "courseDesc" is absent the chained call
            	// throws a NullPointerException and success is never reached.
            	String stra = parseFeeGuide.res.getJSONObject("bd").getJSONObject("courseDesc").getString("di");
            	// Prints the extracted "di" value to standard output before success.
            	System.out.println("=====tup ======" + stra);
                // The first argument is bd's "a" string and the second is the "di" value read
                // above. The remaining five come from ParseFeeGuide getters in parameter order:
                // getAc, getContent, getFeeGuideContenta, getTeacher, getvide.
                success(parseFeeGuide.res.getJSONObject("bd").getString("a"),
                		stra,parseFeeGuide.getAc(),
                		parseFeeGuide.getContent(),parseFeeGuide.getFeeGuideContenta(),
                		parseFeeGuide.getTeacher(),parseFeeGuide.getvide());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String a, String b, InstBean c, InstitutionDetailBean cs, ShippingNewsDetailBean title,
        		List<TeacherModel> data, List<VideoListBean> data2);
    }
    
    public static abstract class ApplyCourse extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            // Printed before the header check, so the raw response reaches standard output on
            // failures as well as successes.
            System.out.println("报名=============返回====" + response);
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                // isPay comes through getIntValue and defaults to 0 when absent. desc is the
                // bd-level field, not the header's.
                success(jsonUtils.bd.getIntValue("isPay"),jsonUtils.bd.getString("desc"));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(int pay, String desc);
    }
    
    /**
     * Maps bd straight into a CourseListBean with fastjson's getObject. Bean properties are filled
     * only where their names match the JSON keys; unmatched keys are ignored.
     */
    public static abstract class CourseListCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.res.getObject("bd", CourseListBean.class));
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(CourseListBean title);
    }
    
    /**
     * ParseFeeGuide supplies both the header and the title and content objects, so this handler
     * never touches bd directly.
     */
    public static abstract class FeeGuideCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseFeeGuide parseFeeGuide = new JsonUtils.ParseFeeGuide(response);
            HdBean hd = parseFeeGuide.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseFeeGuide.getFeeGuideTitle(), parseFeeGuide.getFeeGuideContent());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(ShippingNews title, ShippingNewsDetailBean content);
    }

    /**
     * Returns the "id" field of bd. On failure it shows desc as a toast and also forwards it to
     * error, without writing a log entry.
     */
    public static abstract class ApplyInsuranceCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(utils.bd.getString("id"));
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String id);
    }

    /**
     * Passes the "message" field and then "certificatesApplyId". The first parameter is named
     * score but receives the "message" value.
     */
    public static abstract class ApplyTrainingAndCertCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(utils.bd.getString("message"),utils.bd.getString("certificatesApplyId"));
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String score, String certificatesApplyId);
    }

    /**
     * One of two handlers that skip the header check. It reads "port_hint" and "distance" from the
     * top level of the response rather than from bd, so success runs whenever the text parses as a
     * JSON object.
     */
    public static abstract class QueryMileageCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JSONObject jsonObject = JSON.parseObject(response);
            String port_hint = jsonObject.getString("port_hint");
            String distance = jsonObject.getString("distance");
            // Index 0 holds port_hint and index 1 holds distance. An absent key leaves null at its
            // index. There is no server-status branch, so error is reached only through onError.
            success(new String[]{port_hint,distance});
        }

        protected abstract void success(String[] mile);
    }
    /**
     * A dedicated parser produces the AccountAuditBean. Failure logs desc and forwards it to
     * error.
     */
    public static abstract class QueryAccountAuditCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseQueryAccountAudit utils = new JsonUtils.ParseQueryAccountAudit(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(utils.getAccountAudit());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(AccountAuditBean accountAudit);
    }

    /**
     * ParseCorpMember supplies both the header and the CorpMemberListBean delivered on success.
     */
    public static abstract class ShowCorpMemberCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseCorpMember parseCorpMember = new JsonUtils.ParseCorpMember(response);
            HdBean hd = parseCorpMember.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseCorpMember.getCorpMember());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(CorpMemberListBean corpMember);
    }

    /**
     * The personal counterpart of ShowCorpMemberCallback. ParsePersonalMember yields a
     * PersonalMemberListBean.
     */
    public static abstract class ShowPersonalMemberCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParsePersonalMember parsePersonalMember = new JsonUtils.ParsePersonalMember(response);
            HdBean hd = parsePersonalMember.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parsePersonalMember.getPersonalMember());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(PersonalMemberListBean corpMember);
    }

    /**
     * Reads five counters from bd into an int array instead of a bean.
     */
    public static abstract class ShowMemberCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                JSONObject bd = utils.bd;
                // Packs the counters in a fixed order: index 0 is "cc", 1 is "jc", 2 is "ac", 3 is
                // "pc", 4 is "rc". getIntValue turns absent keys into 0, so the array always has
                // five entries. For example, bd {"cc":3,"pc":1} yields [3,0,0,1,0].
                int[] members = new int[]{bd.getIntValue("cc"),bd.getIntValue("jc"),bd.getIntValue("ac"),bd.getIntValue("pc"),bd.getIntValue("rc")};
                success(members);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(int[] address);
    }

    /**
     * ParseShippingHeadlines turns the response into a List of ShippingNews that is delivered as
     * is.
     */
    public static abstract class ShippingHeadlinesCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseShippingHeadlines parseShippingHeadlines = new JsonUtils.ParseShippingHeadlines(response);
            HdBean hd = parseShippingHeadlines.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseShippingHeadlines.getShippingHeadlines());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(List<ShippingNews> titles);
    }
    /**
     * Delivers a single ShippingNewsDetailBean from ParseShippingNews.
     */
    public static abstract class ShippingNewsCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseShippingNews parseShippingNews = new JsonUtils.ParseShippingNews(response);
            HdBean hd = parseShippingNews.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseShippingNews.getShippingNewsDetail());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(ShippingNewsDetailBean newsDetail);
    }

    /**
     * Delivers the ShippingNewsListBean built by ParseShippingNewsList; paging fields, if any,
     * travel inside that bean.
     */
    public static abstract class ShippingNewsListCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseShippingNewsList parseShippingNewsList = new JsonUtils.ParseShippingNewsList(response);
            HdBean hd = parseShippingNewsList.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseShippingNewsList.getShippingNewsList());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(ShippingNewsListBean newsList);
    }

    /**
     * Delivers the List of RecommendCorpBean built by ParseRecommendCorp.
     */
    public static abstract class RecommendCorpCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseRecommendCorp parseRecommendCorp = new JsonUtils.ParseRecommendCorp(response);
            HdBean hd = parseRecommendCorp.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseRecommendCorp.getRecommendCorp());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(List<RecommendCorpBean> corps);
    }
    /**
     * Delivers the CorpUserJobRecodeBean built by ParseCorpUserJobRecord.
     */
    public static abstract class CorpUserJobRecordCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseCorpUserJobRecord parseCorpUserJobRecord = new JsonUtils.ParseCorpUserJobRecord(response);
            HdBean hd = parseCorpUserJobRecord.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseCorpUserJobRecord.getCorpUserJobRecord());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(CorpUserJobRecodeBean record);
    }
    /**
     * success receives the value of the parser's getJobApplicationDetailBean method, which is
     * typed here as PersonalUserJobRecodeBean.
     */
    public static abstract class PersonalUserJobRecordCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParsePersonalUserJobRecord parsePersonalUserJobRecord = new JsonUtils.ParsePersonalUserJobRecord(response);
            HdBean hd = parsePersonalUserJobRecord.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parsePersonalUserJobRecord.getJobApplicationDetailBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(PersonalUserJobRecodeBean record);
    }

    /**
     * A generic acknowledgement whose success takes no arguments. DeclinePersonalCallback,
     * RejectPersonalCallback, InviteInterviewCallback, SetCorpBaseInfoCallback and
     * SetPersonalBaseInfoCallback follow the same code path, logging desc and forwarding it on
     * failure.
     */
    public static abstract class SimpleCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }

    /**
     * Same flow as SimpleCallback: success without arguments, and desc is logged and forwarded on
     * failure.
     */
    public static abstract class DeclinePersonalCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }

    /**
     * Same flow as SimpleCallback; only the class identity differs, which shows in the logged
     * class name.
     */
    public static abstract class RejectPersonalCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }

    /**
     * Same flow as SimpleCallback, with no payload read from bd.
     */
    public static abstract class InviteInterviewCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }

    /**
     * Delivers the JobApplicationDetailBean built by ParseShowJobApplication.
     */
    public static abstract class ShowJobApplicationCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseShowJobApplication parseShowJobApplication = new JsonUtils.ParseShowJobApplication(response);
            HdBean hd = parseShowJobApplication.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseShowJobApplication.getJobApplicationDetailBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobApplicationDetailBean detail);
    }
    /**
     * Delivers the JobInvitationDetailBean built by ParseShowJobInvitation.
     */
    public static abstract class ShowJobInvitationCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseShowJobInvitation parseShowJobInvitation = new JsonUtils.ParseShowJobInvitation(response);
            HdBean hd = parseShowJobInvitation.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseShowJobInvitation.getJobInvitationDetailBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobInvitationDetailBean detail);
    }
    /**
     * Delivers the JobApplicationBean built by ParseJobApplicationBean.
     */
    public static abstract class QueryJobApplicationCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseJobApplicationBean parseJobApplicationBean = new JsonUtils.ParseJobApplicationBean(response);
            HdBean hd = parseJobApplicationBean.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseJobApplicationBean.getJobApplicationBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobApplicationBean application);
    }

    /**
     * On failure this handler shows desc as a toast and forwards it to error instead of logging
     * it, so the user sees the server's reason directly.
     */
    public static abstract class QueryJobInvitationCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseJobInvitationBean parseJobInvitationBean = new JsonUtils.ParseJobInvitationBean(response);
            HdBean hd = parseJobInvitationBean.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseJobInvitationBean.getJobInvitationBean());
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobInvitationBean invitation);
    }
    /**
     * Takes a no-argument success like SimpleCallback, but on failure it toasts desc rather than
     * logging it.
     */
    public static abstract class InviteJobCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }
    /**
     * Delivers the ArrayList of JobDetailBean from getPositionInfo. Failure toasts desc and
     * forwards it.
     */
    public static abstract class QueryJobByPositionCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseQueryJobByPosition parseQueryJobByPosition = new JsonUtils.ParseQueryJobByPosition(response);
            HdBean hd = parseQueryJobByPosition.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseQueryJobByPosition.getPositionInfo());
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(ArrayList<JobDetailBean> positions);
    }
    /**
     * A no-argument acknowledgement whose failure path toasts desc, matching InviteJobCallback.
     */
    public static abstract class ResetPasswordCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }
    /**
     * Delivers the CompanyDetailInfoBean from ParseCorpInfo. Failure toasts desc and forwards it.
     */
    public static abstract class ShowCorpInfoCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseCorpInfo parseCorpInfo = new JsonUtils.ParseCorpInfo(response);
            HdBean hd = parseCorpInfo.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseCorpInfo.getCorpInfo());
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(CompanyDetailInfoBean corpInfo);
    }
    /**
     * Returns "count" as a String, like getAppStartCountCallback. On failure it toasts desc and
     * passes it on, instead of sending an empty string.
     */
    public static abstract class getJobNumCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd.getString("count"));
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String count);
    }
    

    /**
     * Delivers the JobDetailBean from ParseJobDetailInfo. Failure toasts desc.
     */
    public static abstract class ShowJobCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseJobDetailInfo parseJobDetailInfo = new JsonUtils.ParseJobDetailInfo(response);
            HdBean hd = parseJobDetailInfo.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseJobDetailInfo.getJobDetailInfo());
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobDetailBean jobDetail);
    }

    /**
     * Delivers the PersonalDetailInfoBean from ParsePersonalInfo. Failure toasts desc.
     */
    public static abstract class ShowPersonalInfoCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParsePersonalInfo parsePersonalInfo = new JsonUtils.ParsePersonalInfo(response);
            HdBean hd = parsePersonalInfo.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parsePersonalInfo.getPersonalInfo());
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(PersonalDetailInfoBean personalInfo);
    }
    /**
     * Parsed with ParseJobBean exactly as PostJobCallback is, so both deliver a JobBean built from
     * the same response shape.
     */
    public static abstract class ModifyJobCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseJobBean parseJobBean = new JsonUtils.ParseJobBean(response);
            HdBean hd = parseJobBean.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseJobBean.getJobBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobBean job);
    }
    /**
     * Delivers the SearchJobBean from ParseSearchJob. Failure logs desc.
     */
    public static abstract class SearchJobCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseSearchJob parseSearchJob = new JsonUtils.ParseSearchJob(response);
            HdBean hd = parseSearchJob.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseSearchJob.getSearchJob());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(SearchJobBean searchJob);
    }
    /**
     * Delivers the SearchObjectiveBean from ParseSearchObjective.
     */
    public static abstract class SearchObjectiveCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseSearchObjective parseSearchObjective = new JsonUtils.ParseSearchObjective(response);
            HdBean hd = parseSearchObjective.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseSearchObjective.getSearchObjective());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(SearchObjectiveBean searchObjective);
    }
    /**
     * Delivers the CorpJobListBean from ParseQueryCorpJobList.
     */
    public static abstract class QueryCorpJobListCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseQueryCorpJobList parseQueryCorpJobList = new JsonUtils.ParseQueryCorpJobList(response);
            HdBean hd = parseQueryCorpJobList.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseQueryCorpJobList.getCorpJobList());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(CorpJobListBean corpJobList);
    }
    /**
     * Shares its parser and result type with ModifyJobCallback; only the handler identity in the
     * log differs.
     */
    public static abstract class PostJobCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseJobBean parseJobBean = new JsonUtils.ParseJobBean(response);
            HdBean hd = parseJobBean.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseJobBean.getJobBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JobBean job);
    }
    /**
     * Passes the raw bd JSONObject to success, like InsuranceDetailCallback, leaving field reads
     * to the caller.
     */
    public static abstract class SetPersonalObjectiveCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(jsonUtils.bd);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(JSONObject jSONObject);
    }
    /**
     * Delivers the QualificationEntity built by ParseSetCorpQualification once the save is
     * accepted.
     */
    public static abstract class SetCorpQualificationCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseSetCorpQualification parseSetCorpQualification = new JsonUtils.ParseSetCorpQualification(response);
            HdBean hd = parseSetCorpQualification.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseSetCorpQualification.getQualification());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }
        protected abstract void success(QualificationEntity qualification);
    }
    /**
     * A no-argument acknowledgement with the SimpleCallback flow.
     */
    public static abstract class SetCorpBaseInfoCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();
    }
    /**
     * Delivers the List of CertInfoEntity built by ParseSetPersonalCertificate.
     */
    public static abstract class SetPersonalCertificateCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseSetPersonalCertificate parseSetPersonalCertificate = new JsonUtils.ParseSetPersonalCertificate(response);
            HdBean hd = parseSetPersonalCertificate.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseSetPersonalCertificate.getCertificates());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }
        protected abstract void success(List<CertInfoEntity> certificates);

    }
    /**
     * Delivers the List of WorkInfoEntity built by ParseSetPersonalWorkExperience.
     */
    public static abstract class SetPersonalWorkExperienceCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseSetPersonalWorkExperience parseSetPersonalWorkExperience = new JsonUtils.ParseSetPersonalWorkExperience(response);
            HdBean hd = parseSetPersonalWorkExperience.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseSetPersonalWorkExperience.getWorkInfos());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }
        protected abstract void success(List<WorkInfoEntity> workInfos);

    }
    /**
     * A no-argument acknowledgement with the SimpleCallback flow.
     */
    public static abstract class SetPersonalBaseInfoCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils jsonUtils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = jsonUtils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success();
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success();

    }
    /**
     * Delivers the UserPhotoBean built by ParseSetUserPhoto.
     */
    public static abstract class SetUserPhotoCallback extends BaseHttpCallback{
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseSetUserPhoto parseSetUserPhoto = new JsonUtils.ParseSetUserPhoto(response);
            HdBean hd = parseSetUserPhoto.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseSetUserPhoto.getUserPhoto());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(UserPhotoBean userPhoto);
    }
    /**
     * On success it passes a fixed logged-out confirmation text instead of any server content, so
     * the text shown to the user is set here and not by the server.
     */
    public static abstract class LogoutCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.BaseJsonUtils utils = new JsonUtils.BaseJsonUtils(response);
            HdBean hd = utils.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success("你已退出登录！");
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        protected abstract void success(String msg);
    }

    /**
     * Passes the parser object itself to success, so the caller reads the login or registration
     * results from it directly. Failure toasts desc and calls error with an empty string, without
     * logging.
     */
    public static abstract class LoginOrRegisterCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            // Constructing the parser parses the whole response. Both the header check and the
            // caller's later reads use this one instance.
            JsonUtils.ParseLoginOrRegister parseLoginOrRegister = new JsonUtils.ParseLoginOrRegister(response);

            HdBean hd = parseLoginOrRegister.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseLoginOrRegister);
            } else {
                String errorMange = hd.desc;
                ToastUtils.toast(errorMange);
                error("");
            }
        }

        protected abstract void success(JsonUtils.ParseLoginOrRegister result);
    }
    /**
     * The only handler that calls hasData. A failed header is toasted and reported to error inside
     * hasData, so nothing more happens here on failure and nothing is logged.
     */
    public static abstract class CheckAccountExistCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseCheckAccountExist checkAccountExist = new JsonUtils.ParseCheckAccountExist(response);
            if(hasData(checkAccountExist.getHdBean())) {
                success(checkAccountExist.getCheckAccountExistBean());
            }
        }

        protected abstract void success(CheckAccountExistBean bean);
    }
    /**
     * The first of six configuration handlers, covering course type, ship type, tonnage, ship
     * route, position and area. All six share one pattern: a dedicated parser, a success that
     * receives the bean and the raw response text, and an onError override.
     */
    public static abstract class UpdateCourseTypeCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdateCourseType parseUpdateCourseType = new JsonUtils.ParseUpdateCourseType(response);


            HdBean hd = parseUpdateCourseType.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                // The unparsed response string is passed alongside the bean, so the caller gets
                // both the typed result and the exact text it came from.
                success(parseUpdateCourseType.getUpdateCourseTypeBean(), response);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        /**
         * Replaces the base onError. There is no toast even for connection or DNS failures, and
         * error always receives the exception message, which may be null.
         */
        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdateCourseTypeBean bean, String response);
    }
    
    /**
     * Same pattern as UpdateCourseTypeCallback, with ParseUpdateShipType producing an
     * UpdateShipTypeBean.
     */
    public static abstract class UpdateShipTypeCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdateShipType parseUpdateShipType = new JsonUtils.ParseUpdateShipType(response);


            HdBean hd = parseUpdateShipType.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseUpdateShipType.getUpdateShipTypeBean(), response);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        /**
         * Like the course-type override: a silent failure, with the exception message forwarded to
         * error.
         */
        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdateShipTypeBean bean, String response);
    }
    
    /**
     * Same pattern, with ParseUpdateTonnage producing an UpdateTonnageBean plus the raw text.
     */
    public static abstract class UpdateTonnageCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdateTonnage parseUpdateTonnage = new JsonUtils.ParseUpdateTonnage(response);


            HdBean hd = parseUpdateTonnage.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseUpdateTonnage.getUpdateTonnageBean(), response);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdateTonnageBean bean, String response);
    }
    
    /**
     * Same pattern, with ParseUpdateShipRoute producing an UpdateShipRouteBean plus the raw text.
     */
    public static abstract class UpdateShipRouteCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdateShipRoute parseUpdateShipRoute = new JsonUtils.ParseUpdateShipRoute(response);


            HdBean hd = parseUpdateShipRoute.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseUpdateShipRoute.getUpdateShipRouteBean(), response);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdateShipRouteBean bean, String response);
    }
    
    /**
     * Same pattern, with ParseUpdatePosition producing an UpdatePositionBean plus the raw text.
     */
    public static abstract class UpdatePositionCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdatePosition parseUpdatePosition = new JsonUtils.ParseUpdatePosition(response);


            HdBean hd = parseUpdatePosition.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseUpdatePosition.getUpdatePositionBean(), response);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdatePositionBean bean, String response);
    }
    
    /**
     * Same pattern, with ParseUpdateArea producing an UpdateAreaBean plus the raw text.
     */
    public static abstract class UpdateAreaCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdateArea parseUpdateArea = new JsonUtils.ParseUpdateArea(response);


            HdBean hd = parseUpdateArea.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(parseUpdateArea.getUpdateAreaBean(), response);
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdateAreaBean bean, String response);
    }

    /**
     * Skips the JSON header entirely and hands the raw response to ReadXmlData.getFileVersion. An
     * empty body counts as failure and sends an empty message to error.
     */
    public static abstract class UpdateAppSettingCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            // Checked before parsing, so getFileVersion never receives an empty string.
            if (StringUtils.isEmpty(response)) {
                error("");
            } else {
            	System.out.println("b版本===========" + response);
                success(ReadXmlData.getFileVersion(response));
            }
        }

        /**
         * Overrides the base onError with a marker line in the info log, no toast, and the
         * exception message forwarded to error.
         */
        @Override
        public void onError(Call call, Exception e) {
        	LogUtil.i("=-==============eeerrrrrrrrrrrrrrreeeeee=========");
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(FileVersionBean appBean);
    }

    /**
     * Follows the configuration-handler pattern, but success receives only the UpdateAppBean and
     * not the raw text.
     */
    public static abstract class UpdateAppCallback extends BaseHttpCallback {

        @Override
        public void onResponse(String response) {
            JsonUtils.ParseUpdateApp updateApp = new JsonUtils.ParseUpdateApp(response);


            HdBean hd = updateApp.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(updateApp.getUpdateAppBean());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(UpdateAppBean bean);
    }
    /**
     * Delivers the uid String from ParseInitUid. Its onError override skips the network toast,
     * like the configuration handlers.
     */
    public static abstract class InitUidCallback extends BaseHttpCallback {
        @Override
        public void onResponse(String response) {
            JsonUtils.ParseInitUid initUid = new JsonUtils.ParseInitUid(response);


            HdBean hd = initUid.getHdBean();
            if (hd.code == 1 && StringUtils.isEmpty(hd.desc)) {
                success(initUid.getUid());
            } else {
                String errorMange = hd.desc;
                LogUtil.e(getClass() + ":" + errorMange);
                error(errorMange);
            }

        }

        @Override
        public void onError(Call call, Exception e) {
            String errorMange = e.getMessage();
            LogUtil.e(getClass() + ":" + errorMange);
            error(errorMange);
        }

        protected abstract void success(String uid);
    }
}
