/*
 * Starts the app's customer-service and mini-program screens. The YZF chat opens an in-app web
 * page. WeChat customer service copies a cached id and opens WeChat. Mini programs are looked up
 * in the cached "miniProgramList" and launched through the WeChat open SDK. Whenever a mini
 * program cannot be launched, goothermini sets the shared Constants.isgotowxmini and
 * Constants.mininame fields, which a resuming page reads to show the manual hint. The two order
 * chat helpers are thin wrappers that fix the ename and path and build the query string.
 */
package com.evrero.hhej.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.YZFWebviewActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.MiniProgramModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Customer service: the YZF web chat of a page, the WeChat customer service, and WeChat mini
 * programs.
 */
public class GotoYZFUtil {

    /**
     * Opens the YZF customer-service page for the page with the given nav code (e.g. "nav_001")
     * and record id; YZFWebviewActivity asks v1/member/yzf/data for the chat address.
     */
    public static void genneralgoto(Context context, String navCode, String id) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the page.
        Intent intent = new Intent(context, YZFWebviewActivity.class)
                .putExtra("ename", navCode)
                .putExtra("id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a WeChat mini program of the cached miniProgramList by its ename, at path + params.
     * miniProgramType "0" release, "1" test, "2" preview; empty takes the cached
     * "miniProgramType". When the mini program cannot be opened (not in the list, WeChat missing
     * or refusing), Constants.isgotowxmini is set so the page tells the user how to open it by hand.
     */
    public static void goothermini(Context context, String ename, String path, String params, String miniProgramType) {
        MiniProgramModel model = getMiniProgram(context, ename);
        if (model == null) {
            // The name is cleared so that the hint does not show the name left over from an
            // earlier request.
            Constants.mininame = "";
            Constants.isgotowxmini = 1;
            return;
        }
        // The name is stored before the install check so that the hint can name the mini program
        // even when WeChat is missing.
        Constants.mininame = model.getMini_name();
        IWXAPI api = WXAPIFactory.createWXAPI(context, model.getApp_id());
        if (!api.isWXAppInstalled()) {
            Constants.isgotowxmini = 1;
            return;
        }
        // The app id is registered before sendReq; the request goes out under the app id of the
        // mini program's own entry.
        api.registerApp(model.getApp_id());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = model.getMini_id();
        // Path and query are joined as they are: "pages/index/index" plus "?order_number=…" gives
        // the page with its query. A null part adds nothing.
        req.path = (path == null ? "" : path) + (params == null ? "" : params);
        // An explicit type takes precedence over the cached one. Any value other than "1" or "2",
        // including null, falls through to the release version.
        String type = TextUtils.isEmpty(miniProgramType) ? ACache.get(context).getAsString("miniProgramType") : miniProgramType;
        req.miniprogramType = "1".equals(type) ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                : "2".equals(type) ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Only a refused request sets the flag. A successful send leaves Constants.isgotowxmini
        // unchanged.
        if (!api.sendReq(req)) {
            Constants.isgotowxmini = 1;
        }
    }

    /**
     * WeChat customer service: copies the service's WeChat id (cached "wxCSData") and opens
     * WeChat, where the user adds it, as MyBaseActivity.updateCs does.
     */
    public static void gowehcat(Context context) {
        JSONObject cs = ACache.get(context).getAsJSONObject("wxCSData");
        // With no cached data or no "wechat" field, the id is "". copyClipboard then returns
        // false, so no toast is shown and WeChat is not opened.
        String wechat = cs == null ? "" : cs.optString("wechat");
        if (AppUtils.copyClipboard(wechat)) {
            ToastUtils.makeText(context.getString(R.string.copy_cs_success));
            // If WeChat is not installed, launchApp shows its own toast after the copy has already
            // succeeded.
            AppUtils.launchApp(context, "com.tencent.mm");
        }
    }

    /**
     * After-sale chat about an order: the training mini program ("wx-pxbz") with the order number.
     */
    public static void gotominiwehcat(Context context, String orderNumber) {
        goothermini(context, "wx-pxbz", "pages/index/index", "?order_number=" + orderNumber, "");
    }

    /**
     * Chat with the order's service teacher: the training mini program ("wx-pxbz") with the
     * teacher type and the order number.
     */
    public static void gotominionlinewehcat(Context context, int csTeacherType, String orderNumber) {
        // For example, teacher type 2 with order A1 opens
        // "pages/index/index?cs_teacher_type=2&order_number=A1".
        goothermini(context, "wx-pxbz", "pages/index/index", "?cs_teacher_type=" + csTeacherType + "&order_number=" + orderNumber, "");
    }

    private static MiniProgramModel getMiniProgram(Context context, String ename) {
        // The cache holds a JSON object keyed by ename, and each value is itself JSON for one mini
        // program. optString gives "" for a missing key, which counts as not found.
        JSONObject list = ACache.get(context).getAsJSONObject("miniProgramList");
        if (list == null || TextUtils.isEmpty(ename) || TextUtils.isEmpty(list.optString(ename))) {
            return null;
        }
        // fastjson maps the entry onto MiniProgramModel; its app id, mini id and name drive the
        // launch in goothermini.
        return JSON.parseObject(list.optString(ename), MiniProgramModel.class);
    }
}
