/*
 * Wraps Retrofit over OkHttp for GET and POST calls against Constant.host, always adding version,
 * source and channel parameters, plus a token when asked. A call runs either asynchronously, with
 * an optional progress dialog on the newest activity, or synchronously on the calling thread.
 * Response bodies have their stray quotes repaired, are parsed with fastjson and are dispatched on
 * their status field: 200 goes to onRequestSuccess(JSONObject), 401/403 to onNotLogin, a set of
 * codes to dialogs or activity methods, and the rest to onRequestError. Subclasses override these
 * hooks and unlock/unlockSuccess to receive results.
 */
package com.evrero.hhej.http.retrofit.http_client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.Job.PublishIntentionActivity;
import com.evrero.hhej.activity.MyBaseActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.activity.user.PersonalMainInfoActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.request_mode.IBaseRequestMode;
import com.evrero.hhej.network.Constant;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.DialogUtils;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.CustomProgressDialog;
import com.evrero.hhej.widget.update.AppDownLoad;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofitHttpClient {
    /**
     * Built once per instance in the constructor; request creates an IBaseRequestMode proxy from
     * it on each call.
     */
    protected Retrofit retrofit;
    /**
     * Null when the constructor was told not to show progress or no activity was open; every use
     * checks for null first.
     */
    private CustomProgressDialog progressDialog;

    public BaseRetrofitHttpClient() {
        this(true);
    }

    /**
     * The dialog is bound to the newest activity at construction time, so a client built before
     * any activity exists never shows one. Back cancels it, a touch outside does not.
     */
    public BaseRetrofitHttpClient(boolean isShowProgressDialog) {
        if(isShowProgressDialog && ActivityManager.getInstance().getActivities().size() > 0) {
            progressDialog = new CustomProgressDialog(ActivityManager.getInstance().getActivities().getLast(),
                    R.style.progressdialog,
                    R.layout.progress_dialog);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * create() 创建 Retrofit 对象
         * baseUrl()设置 Retrofit 的 baseUrl(基础 URL, 服务地址域名的部分）, 其后可加 路径（如：app-how2j/try, 尾部必须带/, 否则会报 java.lang.IllegalArgumentException ）
         * addConverterFactory 是设置数据流转器 (数据与模型之间的转换),除了转换器，还可以设置请求适配器（concurrent 或者RxJava）,转化器可以把json数据转换成java对象， 请求适配器可以执行异步请求
         */
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // All calls share the 60 second timeouts above. Responses are requested as raw
        // ResponseBody and parsed by hand in onRequestSuccess.
        retrofit = new Retrofit
                .Builder()
                .client(httpClient)
                .baseUrl(Constant.host("https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Retrofit does on a device, also where it runs on a plain JVM
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * The shorter overloads default to no token and an asynchronous call.
     */
    public void get(String url, Map<String, Object> requestMap) {
        get(url,requestMap, false);
    }
    public void get(String url, Map<String, Object> requestMap, boolean isNeedToken) {
        get(url,requestMap,isNeedToken,true);
    }

    /**
     * Shows the dialog before an asynchronous call, which dismisses it in the callbacks.
     */
    public void get(String url, Map<String, Object> requestMap, boolean isNeedToken,boolean isAsync) {
        // Shown only when not already visible, so overlapping async calls on one client share one
        // dialog.
        if (isAsync && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        request(url,requestMap, isNeedToken, 1,isAsync);
    }

    public void post(String url, Map<String, Object> requestMap) {
        post(url,requestMap, false);
    }
    public void post(String url, Map<String, Object> requestMap, boolean isNeedToken) {
        post(url,requestMap,isNeedToken,true);
    }

    /**
     * Same flow as get, but the call goes through the post method of IBaseRequestMode.
     */
    public void post(String url, Map<String, Object> requestMap, boolean isNeedToken,boolean isAsync) {
        if (isAsync && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        request(url,requestMap, isNeedToken, 2,isAsync);
    }

    // requestType: 1 = GET, 2 = POST
    private void request(final String url, Map<String, Object> requestMap, boolean isNeedToken, int requestType,boolean isAsync) {
        // A null map is replaced so the common parameters can be added. A caller's map is changed
        // in place and keeps the added keys afterwards.
        if (requestMap == null) requestMap = new HashMap<>();
        if (isNeedToken){
            // The token is the value saved under KEY_USER_TOKEN in UserInfoSPCache.
            requestMap.put("token", UserInfoSPCache.getInstance().getString("KEY_USER_TOKEN"));
        }
        requestMap.put("version", AppUtils.getAppVersion(MyApplication.getContext()));
        requestMap.put("source", "android");
        requestMap.put("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()));
        // resultUrl is only logged and resultUrl2 only saved for error reports; Retrofit gets the
        // map itself. Every pair ends in '&', so {page=1} plus the common keys gives a string like
        // ...url?page=1&version=...&source=android&channel=...& in the map's iteration order.
        String resultUrl = Constant.host("https://api.example/")+url+"?";
        String resultUrl2 = "";
        if(requestMap != null){
            for (Map.Entry<String, Object> entry : requestMap.entrySet()) {
                resultUrl += entry.getKey()+"="+entry.getValue()+"&";
                resultUrl2 += entry.getKey()+"="+entry.getValue()+"&";
            }
        }
        // Saved before the call so senderror2 can report the latest URL and parameters; each
        // request overwrites both keys.
        AndroidUtils.saveStringByKey(MyApplication.getContext(),"uristr2",Constant.host("https://api.example/")+url);
        AndroidUtils.saveStringByKey(MyApplication.getContext(),"inputstr2",resultUrl2);
        if(Constants.IS_DEBUG) {
            Log.i("requestHyLog", "================请求参数================");
            Log.i("requestHyLog", "请求类型:" + (isAsync ? "异步" : "同步"));
            Log.i("requestHyLog", "请求方式:" + (requestType == 1 ? "GET" : "POST"));
            Log.i("requestHyLog", resultUrl);
            Log.i("requestHyLog", "=======================================");
        }
        Call<ResponseBody> call = null;
        // get passes 1 and post passes 2.
        if (requestType == 1) {
            call = retrofit.create(IBaseRequestMode.class).get(url,requestMap);
        } else if (requestType == 2) {
            call = retrofit.create(IBaseRequestMode.class).post(url,requestMap);
        }

        // enqueue returns at once, and both callbacks run through the main-thread executor set in
        // the constructor, so they may touch views and dialogs.
        if(isAsync) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Every async outcome closes the dialog before the result is handled.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A non-200 HTTP code or empty body is reported through onRequestError.
                    if (response.code() == 200 && response.body() != null) {
                        ResponseBody responseBody = response.body();
                        // The outer this selects the ResponseBody overload of the client, which
                        // parses the body and dispatches on its status.
                        BaseRetrofitHttpClient.this.onRequestSuccess(responseBody);
                    } else {
                        onRequestError(response.code(), "服务器延时，请稍候重试");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Transport failures such as a timeout or no connection arrive here instead of
                    // onResponse.
                    onRequestFailure(call, t);
                }
            });
        } else {
            // Closes any dialog left showing by an earlier async call, then blocks on execute(),
            // so this path must not run on the main thread.
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();

            }
            try {
                // The HTTP code is not checked here. For a non-2xx reply body() is null,
                // body.string() throws inside onRequestSuccess, and that is reported as status
                // 1000.
                Response<ResponseBody> responseBodyResponse = call.execute();
                ResponseBody responseBody = responseBodyResponse.body();
                BaseRetrofitHttpClient.this.onRequestSuccess(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
                // Status 0 marks an exception from execute or reading, and the toast includes its
                // message.
                onRequestError(0,"网络请求失败"+e.getMessage());
            }
        }

    }

    /**
     * The base version calls unlock, so subclass overrides of that hook run on transport failures
     * too.
     */
    protected void onRequestFailure(Call<ResponseBody> call, Throwable t) {
        unlock();
        ToastUtils.makeText("连接失败");
    }

    /**
     * Hook for a status 200 response, given the whole parsed object; the base only calls
     * unlockSuccess.
     */
    protected void onRequestSuccess(JSONObject data) {
        unlockSuccess();
    }


    /**
     * unlock runs on failure and error paths, unlockSuccess only from the base
     * onRequestSuccess(JSONObject), so an override of that method that skips super never reaches
     * it.
     */
    protected void unlock() {

    }

    protected void unlockSuccess() {

    }

    /**
     * Reads the body once, decodes unicode escapes, replaces inner quotes with jsonStringConvert,
     * then dispatches on status. Any exception ends in the catch below, including a missing status
     * field, which unboxes a null Integer to int.
     */
    protected void onRequestSuccess(ResponseBody body) {
        try {
            String result = body.string();
            String json = jsonStringConvert(StringUtils.decodeUnicode(result));

            if(Constants.IS_DEBUG) {
                Log.i("requestHyLog", "================返回结果================");
                Log.i("requestHyLog", "json:" + json);
                Log.i("requestHyLog", "=======================================");
            }
            JSONObject object = null;
            // contains checks for two backslashes in a row. Only then is every backslash, paired
            // or not, doubled before parsing, so a run of two becomes four.
            if (json.contains("\\\\")) {
                object = JSON.parseObject(json.replaceAll("\\\\", "\\\\\\\\"));
            } else {
                object = JSON.parseObject(json);
            }
            int status = object.getInteger("status");
            String info = object.getString("info");
            // Only 200 reaches the JSONObject hook. The 404 branch re-logs in by device id on the
            // newest activity, which must be a MyBaseActivity. That branch, 401/403 in the base
            // onNotLogin, and the dialog branches below call neither unlock nor onRequestError.
            if (status == 200) {
                onRequestSuccess(object);
            } else if (status == 404){
                ((MyBaseActivity)ActivityManager.getInstance().getActivities().getLast()).autoLoginByDeviceId();
            } else if (status == 403 || status == 401) {  //已登录过期
                onNotLogin(status,info);
            }
            else if(407==status){//请先完善信息
                // 407 and 408 show a one-button dialog whose confirm opens the matching form and
                // finishes the activity from ActivityManager.getContext(), which also owns the
                // dialog.
                DialogUtils.showDialog(ActivityManager.getContext(), "请先填写基本资料", null, null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityManager.getContext().startActivity(new Intent(ActivityManager.getContext(), PersonalMainInfoActivity.class));
                        ActivityManager.getContext().finish();
                    }
                });
            }else if(408==status){//请先填写意向
                DialogUtils.showDialog(ActivityManager.getContext(), "请先填写求职意向", null, null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityManager.getContext().startActivity(new Intent(ActivityManager.getContext(), PublishIntentionActivity.class));
                        ActivityManager.getContext().finish();
                    }
                });
            }else if(4045==status){//去认证
                // These statuses call dialog methods on the activity from
                // ActivityManager.getContext(); 4044, 4046 and 4020 pass the server's info along.
                ActivityManager.getContext().showAuthUserDialog();
            }else if(409==status){//无船去挂靠
                ActivityManager.getContext().showNotBoatDialog();
            }else if(4044==status){//资料不完善
                ActivityManager.getContext().showPerfectDialog(info);
            }else if(4046==status){
                ActivityManager.getContext().showQzyxDialog(info);
            }else if(4020==status){//证书包含已有证书
                ActivityManager.getContext().showTrainContainIsCertDialog(info);
            }else if(505001==status){
                // Shows info as the message, with a button that only closes the dialog.
                DialogUtils.showDialog(ActivityManager.getContext(), "", info, null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }else if(40250==status){//升级提醒
                // Upgrade prompt with info as text; only the confirm button starts the AppDownLoad
                // version check.
                DialogUtils.showDialog(ActivityManager.getContext(), "", info, "暂不升级", "立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppDownLoad down = new AppDownLoad(ActivityManager.getContext());
                        down.setBackstageCheck(true);
                        down.checkVersion(true);
                    }
                });
            }else if(status==491009){
                // Expects data.message_data with title, content and button_data holding
                // confirm_text and confirm_color. Without message_data nothing is shown and no
                // hook runs. Without data, the call on null throws into the catch and is reported
                // as 1000.
                if(object.getJSONObject("data").getJSONObject("message_data")!=null){
                    JSONObject messageObject = object.getJSONObject("data").getJSONObject("message_data");
                    JSONObject objectBtn = messageObject.getJSONObject("button_data");

                    String content="";
                    String title="";
                    // Title and content fall back to empty strings, so setTitle and Html.fromHtml
                    // never receive null.
                    if(!TextUtils.isEmpty(messageObject.getString("title"))){
                        title=messageObject.getString("title");
                    }
                    if(!TextUtils.isEmpty(messageObject.getString("content"))){
                        content=messageObject.getString("content");
                    }
                    AlertDialog alertDialog2 = new AlertDialog.Builder(ActivityManager.getContext())
                            .setTitle(title)
                            .setMessage(Html.fromHtml(content))//解析html
                            .setPositiveButton(objectBtn.getString("confirm_text"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create();
                    // Buttons and the internal title and message views exist only once the dialog
                    // is shown, so styling follows show().
                    alertDialog2.show();
                    alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);//确定
                    // confirm_color must be a colour string Color.parseColor accepts, such as
                    // #RRGGBB. Otherwise its exception reaches the outer catch while the dialog is
                    // already on screen.
                    alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(objectBtn.getString("confirm_color")));
                    try {
                        // Reflection reaches the AlertDialog's private mAlert controller and its
                        // mTitleView and mMessageView to set size, weight and colour. If a field
                        // is not found, only a stack trace is printed and the dialog keeps its
                        // default look.
                        Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                        mAlert.setAccessible(true);
                        Object mAlertController = mAlert.get(alertDialog2);
                        Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
                        mTitle.setAccessible(true);
                        TextView mTitleView = (TextView) mTitle.get(mAlertController);
                        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                        mTitleView.setTextColor(Color.parseColor("#353535"));
                        Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                        mMessage.setAccessible(true);
                        TextView mMessageView = (TextView) mMessage.get(mAlertController);
                        mMessageView.setTextColor(Color.parseColor("#1B1B1B"));
                        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            } else if(491001==status || 491002==status || 491003==status || 491004==status || 491008==status){
                // Without data or message_data these statuses fall back to onRequestError with the
                // server's info.
                if(object.getJSONObject("data")!=null){
                    if(object.getJSONObject("data").getJSONObject("message_data")!=null){
                        JSONObject messageObject = object.getJSONObject("data").getJSONObject("message_data");
                        JSONObject objectBtn = messageObject.getJSONObject("button_data");
                        AlertDialog alertDialog2 = new AlertDialog.Builder(ActivityManager.getContext())
                                .setTitle(messageObject.getString("title"))
                                .setMessage(Html.fromHtml(messageObject.getString("content")))//解析html
                                .setPositiveButton(objectBtn.getString("confirm_text"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((DetailsActivity)ActivityManager.getInstance().getActivities().getLast()).dialogSubmit(status);
                                    }
                                })
                                .setNegativeButton(objectBtn.getString("cancel_text"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();
                        alertDialog2.show();
                        alertDialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);//取消
                        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);//确定
                        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(objectBtn.getString("confirm_color")));
                        alertDialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(objectBtn.getString("cancel_color")));
                        // Same reflective styling as the 491009 dialog, with the same fallback
                        // when a field is missing.
                        try {
                            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                            mAlert.setAccessible(true);
                            Object mAlertController = mAlert.get(alertDialog2);
                            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
                            mTitle.setAccessible(true);
                            TextView mTitleView = (TextView) mTitle.get(mAlertController);
                            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                            mTitleView.setTextColor(Color.parseColor("#353535"));
                            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                            mMessage.setAccessible(true);
                            TextView mMessageView = (TextView) mMessage.get(mAlertController);
                            mMessageView.setTextColor(Color.parseColor("#1B1B1B"));
                            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }
                    } else {
                        onRequestError(status,info);
                    }
                } else {
                    onRequestError(status,info);
                }
            }
            else {
                // Every unlisted status goes to onRequestError, which toasts the server's info.
                onRequestError(status,info);
            }
        } catch (Exception e) {
            // onRequestError skips its toast for status 1000, so only this message is shown.
            e.printStackTrace();
            ToastUtils.makeText("服务器开小差，请稍候重试");
            unlock();
            onRequestError(1000,"数据解析错误");
        }

    }

    /**
     * Replaces stray double quotes inside string values with ” so fastjson can parse them. After
     * each colon followed by a quote it scans forward: a quote followed by ',' or '}' ends the
     * value, and any other quote is replaced. For example {"a":"say "hi"","b":1} becomes {"a":"say
     * ”hi””,"b":1}.
     */
    public String jsonStringConvert(String content){
        char[] contentChars = content.toCharArray();
        int contentCharsLen = contentChars.length;
        for(int i=0;i<contentCharsLen;i++){
            // Keys are left alone, because they follow '{' or ',' and a scan only starts at a
            // quote right after ':'.
            if(contentChars[i]==':' && contentChars[i+1]=='"'){//开头的双引号
                int k=i+2;
                while (k<contentCharsLen){
                    if(contentChars[k]=='"'){//是双引号
                        if(contentChars[k+1] == ',' || contentChars[k+1] == '}'){//结束
                            break;
                        }else {
                            contentChars[k] = '”';//把双引号替换成汉语右边正中文双引号
                        }
                    }
                    k++;
                }
            }
        }
        String result = new String(contentChars);
        return result;
    }

    /**
     * Base handling for 401/403 treats the newest activity as a BaseActivity and opens its one-key
     * login.
     */
    protected void onNotLogin(int status, String info) {
        ((BaseActivity)ActivityManager.getInstance().getActivities().getLast()).goOneKeyLogin();
    }

    // 1000: JSON parse error, no toast
    protected void onRequestError(int status,String info) {
        // Async non-200 replies arrive with the HTTP code and a fixed message, synchronous
        // exceptions with 0, and server statuses with their info.
        if (status != 1000) {
            ToastUtils.makeText(info);
        }
        unlock();
    }


    /**
     * Runs one default GET, async and without a token, carrying only the common parameters.
     */
    public static void main(String[] args) {
        new BaseRetrofitHttpClient().get("basedata ",null);
    }
}
