/*
 * Defines the event ids the app reports to Umeng analytics, plus thin static wrappers that send
 * those ids through MobclickAgent. trackActionEvent reports on every call. trackActionEventObject
 * reports an id together with a map of attributes. trackActionEventUV reports an id at most once
 * per rolling 24 hours. It does this by keeping the time of the last report in SystemSPCache,
 * using the event id itself as the key. onResume and onPause pass screen lifecycle calls on to
 * MobclickAgent, which expects them in matching pairs. The class holds no instance state; all
 * persistent state lives in that shared cache.
 */
package com.evrero.hhej.track;

import android.content.Context;

import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Every member is static, so callers write Track.trackActionEvent(context, Track.HOMEPAGE_PV)
 * without creating an object. Each constant's value is the exact string the analytics backend
 * groups reports by. Changing a value therefore starts a new event series rather than renaming the
 * old one.
 */
public class Track {

    //启动
    public static final String HOMEPAGE_PV = "homepage_pv";
    //广播页banner点击
    public static final String HOMEPAGE_BANNER_CLICK = "homepage_banner_click";
    //广播页详情页点击进去banner和个人订单详情页
    public static final String HOMEPAGE_BANNER_CLICK_DETAIL = "homepage_banner_click_detail";
    //广播页精准招聘推荐点击进行详情界面
    public static final String HOMEPAGE_TJJL_CLICK = "homepage_tjjl_click";
    //广播页精准招聘推荐点击item进入详情界面
    public static final String HOMEPAGE_TJJL_CLICK_ITEM = "homepage_tjjl_click_item";
    //广播页体检推荐点击进行详情界面
    public static final String HOMEPAGE_TJZW_CLICK = "homepage_tjzw_click";
    //广播页体检推荐点击item进行详情界面
    public static final String HOMEPAGE_TJZW_CLICK_ITEM = "homepage_tjzw_click_item";
    //广播页点击培训业务跳到选择班挂你界面
    public static final String HOMEPAGE_RMPX_CLICK = "homepage_rmpx_click";
    //广播页点击培训业务课程详情
    public static final String HOMEPAGE_RMPX_CLICK_ITEM = "homepage_rmpx_click_item";
    //广播页点击招聘业务列表查看跟多
   public static final String HOMEPAGE_RMHT_CLICK = "homepage_rmht_click";
   //广播页点击身体业务关于更多
    public static final String HOMEPAGE_TIJIAN_CLICK = "homepage_tijian_click";
    //广播页点击招聘业务合同详情
    public static final String HOMEPAGE_RMHT_CLICK_ITEM = "homepage_rmht_click_item";
    //广播页点击查看资讯详情
    public static final String HOMEPAGE_ZXXX_CLICK = "homepage_zxxx_click";
    //广播页点击 按照本地查看更多当前职位 跳转招聘界面
    public static final String HOMEPAGE_CZCF_CLICK="homepage_czcf_click";
    //广播页点击查看行业管家详情
    public static final String HOMPAGE_HYGJ_CLICK_DETAIL = "hompage_hygj_click_detail";
    //广播页点击行业管家查看更多
    public static final String HOMPAGE_HYGJ_CLICK="hompage_hygj_click";
    //广播页点击行业资讯banner
    public static final String HOMPAGE_HYZX_CLICK = "hompage_hyzx_click";
    /**
     * This id has no descriptive comment of its own. Its value differs from HOMPAGE_HYZX_CLICK
     * above in both the prefix spelling and the banner infix, and ids are compared as exact
     * strings, so the two are counted separately.
     */
    public static final String HOMEPAGE_HYZXBANNER_CLICK = "homepage_hyzxbanner_click";
    //广播页底部推送
    public static final String HOMEPAGE_BOTTOM_PUSH = "homepage_bottom_push";

    //圈子
    public static final String QUANZI_CLICK = "quanzi_click";
    /**
     * The circle comment above covers this id and the next two. The _CLICK_ITEM suffix follows the
     * same naming pattern the homepage comments use for tapping a list item rather than the
     * section itself.
     */
    public static final String QUANZI_CLICK_ITEM = "quanzi_click_item";
    /**
     * This is a page-view id, but the id carries no throttling of its own. Whether it is counted
     * on every visit or once a day depends only on whether it is passed to trackActionEvent or to
     * trackActionEventUV.
     */
    public static final String QUANZI_PV = "quanzi_pv";

    //登录触发
    public static final String LOGIN_CLICK = "login_click";
    //登录触发
    public static final String LOGIN_UV = "login_uv";
    //密码登录
    public static final String LOGIN_PWD = "login_pwd";
    //登录成功的用户量
    public static final String LOGIN_SUCCED= "login_succed";

    //招聘信息点击进来详情页
    public static final String CENTER_JOBMANAGE_CLICK = "center_jobmanage_click";
    //在线简历点击进入在线简历页
    public static final String CENTER_MYRESUME_CLICK = "center_myresume_click";
    //申请点击跳转进行详情
    public static final String CENTER_APPLICATIONRECORD_CLICK = "center_applicationrecord_click";
    //职位点击跳转在线简历详情
    public static final String CENTER_JOBCOLLECTION_CLICK = "center_jobcollection_click";
    //进入我的 简历管理
    public static final String CENTER_RESUMEMANAGE_CLICK = "center_resumemanage_click";
    //优惠券
    public static final String CENTER_COUPON_CLICK = "center_coupon_click";
    //课程
    public static final String CENTER_SUSGEST_CLICK = "center_susgest_click";
    //学习中心 studyCenter
    public static final String CENTER_STUDY_CLICK = "center_study_click";
    //我的增票
    public static final String CENTER_EVALUATE_CLICK = "center_evaluate_click";
    //我的证书
    public static final String CENTER_COOPPER_CLICK = "center_coopper_click";
    //我的证书续费点击  不区分成功与否
    public static final String CENTER_RENEW_CLICK = "center_renew_click";
    //我的证书续费点击成功点击
    public static final String CENTER_RENEW_CLICK_PAYED = "center_renew_click_payed";
    //我的证书续费点击失败点击
    public static final String CENTER_RENEW_CLICK_UNPAYED = "center_renew_click_unpayed";

    //订单
    public static final String CENTER_ORDER_CLICK = "center_order_click";
    //点赞
    public static final String CENTER_SHARE_CLICK = "center_share_click";
    //服务
    public static final String CENTER_MYSERVICER_CLICK = "center_myservicer_click";
    //发布
    public static final String CENTER_POSTING_CLICK = "center_posting_click";
    //设置
    public static final String CENTER_SETUP_CLICK = "center_setup_click";

    //接单中心
    //在线接单点击跳转去完善界面
    public static final String JOB_WANTING_CLICK = "job_wanting_click";
    //简历投递应聘 点击简历到申请界面
    public static final String JOB_CV_CLICK = "job_cv_click";
    //续保日期切换 去完善界面
    public static final String JOB_CV_CLICK_TOCOMPLETE = "job_cv_click_tocomplete";
    //续保日期  去完善界面取消取消
    public static final String JOB_CV_CLICK_TOCOMPLETE_BACK = "job_cv_click_tocomplete_back";
    //续保日期 去完善界面保存
    public static final String JOB_CV_CLICK_TOCOMPLETE_SAVE = "job_cv_click_tocomplete_save";
    //简历投递应聘界面取消
    public static final String JOB_CV_CLICK_CANCEL = "job_cv_click_cancel";
    //投就记录点击跳转 到完成或者进去招聘界面
    public static final String JOB_APPLICATION_CLICK = "job_application_click";
    //投就记录 点击去完成
    public static final String JOB_POSTING_CLICK = "job_posting_click";
    //投就记录 点击完成 ---应聘与应征
    public static final String JOB_POSTING_CLICK_COMPLETED = "job_posting_click_completed";

    //证书业务各界面
    //专做单点击页面跳转率
    public static final String TRAINING_CERTIFICATE_CLICK = "training_certificate_click";
    //专做单-点击我要考试选择单页面点击去报名
    public static final String TRAINING_SCHOOL_CLICK = "training_school_click";
    //省考报名点击
    public static final String TRAINING_REGISTRATION_CLICK = "training_registration_click";
    //省考报名
    public static final String TRAINING_REGISTRATION_CLICK_NEXT = "training_registration_click_next";
    //省去报名去付款界面
    public static final String TRAINING_REGISTRATION_CLICK_PAY = "training_registration_click_pay";
    //继续报名选择同城脂城跳转付款界面
    public static final String TRAINING_REGISTRATION_CLICK_LJBM = "training_registration_click_ljbm";
    //继续报名选择课程去下一条课程
    public static final String TRAINING_REGISTRATION_CLICK_COURSE = "training_registration_click_course";


    /**********************************************************************************************/
    //底部tab点击
    public static final String tab_homepage_click = "tab_homepage_click";
    /**
     * Each tab has a pair of ids: a plain one and a UV-suffixed one. Once-a-day behaviour comes
     * only from calling trackActionEventUV, and that call also makes the UV string a SystemSPCache
     * key. Ids are case-sensitive, so the mixed-case suffix must be kept exactly as written.
     */
    public static final String tab_homepage_clickUV = "tab_homepage_clickUV";
    public static final String tab_pxbz_click = "tab_pxbz_click";
    public static final String tab_pxbz_clickUV = "tab_pxbz_clickUV";
    public static final String tab_recruitment_click = "tab_recruitment_click";
    public static final String tab_recruitment_clickUV = "tab_recruitment_clickUV";
    public static final String tab_quanzi_click = "tab_quanzi_click";
    public static final String tab_quanzi_clickUV = "tab_quanzi_clickUV";
    public static final String tab_center_click = "tab_center_click";
    public static final String tab_center_clickUV = "tab_center_clickUV";

    //页面停留时长
    public static final String schools_details_time = "schools_details_time";
    /**
     * No method in this class measures elapsed time. The only wrapper that can carry a figure
     * alongside an id is trackActionEventObject, through its map.
     */
    public static final String training_xzzxm_time = "training_xzzxm_time";
    public static final String training_txbmxx_time = "training_txbmxx_time";
    public static final String homepage_time = "homepage_time";
    public static final String training_pay_time = "training_pay_time";
    public static final String training_details_time = "training_details_time";
    public static final String training_schools_time = "training_schools_time";
    public static final String AI_tjzw_time = "AI_tjzw_time";
    public static final String AI_tjpx_time = "AI_tjpx_time";
    public static final String training_registration_time = "training_registration_time";

    //行业管家众创浮标AI招聘对接引导
    public static final String homepage_AItjzw_click = "homepage_AItjzw_click";
    public static final String homepage_AItjzw_clickUV = "homepage_AItjzw_clickUV";
    public static final String homepage_AItjpx_click = "homepage_AItjpx_click";
    public static final String homepage_AItjpx_clickUV = "homepage_AItjpx_clickUV";



    //AI招聘/培训
    public static final String AI_ckqbzw_click = "AI_ckqbzw_click";//点击查看全部职位
    /**
     * When a UV id goes through trackActionEventUV, its 24-hour window is tracked per id string.
     * So AI_ckqbzw_clickUV and homepage_qbzw_clickUV throttle independently, even when they
     * describe the same action.
     */
    public static final String AI_ckqbzw_clickUV = "AI_ckqbzw_clickUV";//点击查看全部职位

    public static final String AI_ckqgpx_click = "AI_ckqgpx_click";//点击查看全部培训
    public static final String AI_ckqgpx_clickUV= "AI_ckqgpx_clickUV";//点击查看全部培训

    public static final String AI_tjzw_click = "AI_tjzw_click";//AI岗位推荐
    public static final String AI_tjzw_clickUV = "AI_tjzw_clickUV";//AI岗位推荐

    /**
     * This id and AI_tjzwUV use a bare PV/UV suffix with no "click", the same pattern as
     * training_detailsPV and schools_detailsPV further down.
     */
    public static final String AI_tjzwPV = "AI_tjzwPV";//AI岗位推荐

    public static final String AI_tjzwUV = "AI_tjzwUV";//AI岗位推荐





    public static final String AI_tjpx_click = "AI_tjpx_click";//AI培训推荐
    public static final String AI_tjpx_clickUV = "AI_tjpx_clickUV";//AI培训推荐

    public static final String AI_tjpxPV = "AI_tjpxPV";//AI培训推荐
    public static final String AI_tjpxUV = "AI_tjpxUV";//AI培训推荐


    //首页
    public static final String homepage_qbzw_click = "homepage_qbzw_click";//全部岗位
    public static final String homepage_qbzw_clickUV = "homepage_qbzw_clickUV";//全部岗位

    public static final String homepage_qgpx_click = "homepage_qgpx_click";//全国培训
    public static final String homepage_qgpx_clickUV = "homepage_qgpx_clickUV";//全国培训

    /**
     * No plain counterpart is declared in this block. The matching every-call id is
     * HOMEPAGE_TIJIAN_CLICK in the upper block, whose value differs only by the UV suffix.
     */
    public static final String homepage_tijian_clickUV = "homepage_tijian_clickUV";//身体健康
    public static final String homepage_gogogo_click = "homepage_gogogo_click";//初次出发
    public static final String homepage_gogogo_clickUV = "homepage_gogogo_clickUV";//初次出发

    /**
     * Like the previous entry, this id and the banner id below pair with upper-block constants:
     * HOMEPAGE_ZXXX_CLICK and HOMEPAGE_BANNER_CLICK.
     */
    public static final String homepage_zxxx_clickUV = "homepage_zxxx_clickUV";//资讯
    public static final String homepage_banner_clickUV = "homepage_banner_clickUV";//轮播图

    public static final String homepage_lxkf_click = "homepage_lxkf_click";//联系客服
    public static final String homepage_lxkf_clickUV = "homepage_lxkf_clickUV";//联系客服

    /**
     * This value starts with homepage_, while its click counterpart HOMPAGE_HYGJ_CLICK has the
     * value hompage_hygj_click. The next line follows the hompage_ spelling of HOMPAGE_HYZX_CLICK.
     * Any report that filters on a common prefix has to include both spellings.
     */
    public static final String homepage_hygj_clickUV = "homepage_hygj_clickUV";//行业管家
    public static final String hompage_hyzx_clickUV = "hompage_hyzx_clickUV";//行业资讯
    public static final String homepage_czcf_clickUV = "homepage_czcf_clickUV";//初次出发

    //培训列表筛选
    public static final String training_screeningregion = "training_screeningregion";//查询区域
    /**
     * Only the region pair carries a descriptive comment. The three pairs below follow the same
     * plain/UV pattern.
     */
    public static final String training_screeningregionUV = "training_screeningregionUV";//查询区域

    public static final String training_screeningtime = "training_screeningtime";
    public static final String training_screeningtimeUV = "training_screeningtimeUV";

    public static final String training_screeningpxlb = "training_screeningpxlb";
    public static final String training_screeningpxlbUV = "training_screeningpxlbUV";

    public static final String training_screeningschool = "training_screeningschool";
    public static final String training_screeningschoolUV = "training_screeningschoolUV";

    /**
     * The upper block's launch id is HOMEPAGE_PV, so this UV id and that PV id are two separate
     * event series.
     */
    public static final String homepage_UV = "homepage_UV";//首页
    public static final String training_detailsPV = "training_detailsPV";//课程详情 pv

    public static final String training_detailsUV = "training_detailsUV";//课程详情
    public static final String training_details_share = "training_details_share";//课程详情
    public static final String training_details_shareUV = "training_details_shareUV";//课程详情

    public static final String training_details_contactkfclick = "training_details_contactkfclick";//课程详情联系客服
    public static final String training_details_contactkfclickUV = "training_details_contactkfclickUV";//课程详情联系客服

    public static final String training_details_bmlctabclick = "training_details_bmlctabclick";//课程详情报名流程
    public static final String training_details_bmlctabclickUV = "training_details_bmlctabclickUV";//课程详情报名流程

    public static final String training_details_pxxztabclick = "training_details_pxxztabclick";//课程详情培训须知
    public static final String training_details_pxxztabclickUV = "training_details_pxxztabclickUV";//课程详情培训须知

    public static final String training_details_couponsclick = "training_details_couponsclick";//课程详情优惠折扣
    public static final String training_details_couponsclickUV = "training_details_couponsclickUV";//课程详情优惠折扣


    public static final String training_details_ljgmclick = "training_details_ljgmclick";//课程详情立即购买
    public static final String training_details_ljgmclickUV = "training_details_ljgmclickUV";//课程详情立即购买

    public static final String training_details_mapclick = "training_details_mapclick";//课程详情逛一逛
    public static final String training_details_mapclickUV = "training_details_mapclickUV";//课程详情逛一逛

    public static final String training_details_telclick = "training_details_telclick";//课程详情拨打手机栏目
    public static final String training_details_telclickUV = "training_details_telclickUV";//课程详情拨打手机栏目

    public static final String training_contactkf_click = "training_contactkf_click";//联系客服
    public static final String training_contactkf_clickUV = "training_contactkf_clickUV";//联系客服

    public static final String training_mytrain_click = "training_mytrain_click";//我的培训
    public static final String training_mytrain_clickUV = "training_mytrain_clickUV";//我的培训

    public static final String training_AIpxtj_toview = "training_AIpxtj_toview";//AI培训推荐去观看
    public static final String training_AIpxtj_toviewUV = "training_AIpxtj_toviewUV";//AI培训推荐去观看



    public static final String training_AIpxtj_closeview = "training_AIpxtj_closeview";//AI培训推荐取消
    public static final String training_AIpxtj_closeviewUV = "training_AIpxtj_closeviewUV";//AI培训推荐取消


    public static final String schools_detailsPV = "schools_detailsPV";

    public static final String schools_detailsUV = "schools_detailsUV";

    public static final String training_schoolsUV = "training_schoolsUV";

    /**
     * This search id has no UV partner declared, unlike training_registration_search, which has
     * one.
     */
    public static final String training_schools_search = "training_schools_search";

    public static final String training_schools_zxbmclick = "training_schools_zxbmclick";//课程点击一下

    public static final String training_schools_zxbmclickUV = "training_schools_zxbmclickUV";//课程点击一下


    public static final String training_schoolsPV = "training_schoolsPV";

    public static final String training_registrationPV = "training_registrationPV";

    public static final String training_registrationUV = "training_registrationUV";
    public static final String training_registration_courseclickUV = "training_registration_courseclickUV";

    public static final String training_registration_search = "training_registration_search";

    public static final String training_registration_searchUV = "training_registration_searchUV";

    /**
     * The two payment-method ids have no UV variants declared, unlike most ids in this block.
     */
    public static final String training_wechatpay = "training_wechatpay";

    public static final String training_alipay = "training_alipay";

    public static final String training_payPV = "training_payPV";

    public static final String training_payUV = "training_payUV";

    /**
     * Here the UV id is declared before its plain partner. Declaration order has no effect; only
     * the string values matter.
     */
    public static final String training_pay_confirmUV = "training_pay_confirmUV";

    public static final String training_pay_confirm = "training_pay_confirm";

    public static final String training_xzzxm_submitclick = "training_xzzxm_submitclick";//提交点击
    public static final String training_xzzxm_submitclickUV = "training_xzzxm_submitclickUV";//提交点击


    public static final String training_xzzxmPV = "training_xzzxmPV";//填写报名信息
    public static final String training_xzzxmUV = "training_xzzxmUV";//填写报名信息

    public static final String training_txbmxx_submitclick = "training_txbmxx_submitclick";
    public static final String training_txbmxx_submitclickUV = "training_txbmxx_submitclickUV";

    public static final String training_txbmxx_telclick = "training_txbmxx_telclick";
    public static final String training_txbmxx_telclickUV = "training_txbmxx_telclickUV";


    public static final String training_txbmxxPV = "training_txbmxxPV";//填写报名信息pv
    public static final String training_txbmxxUV = "training_txbmxxUV";//填写报名信息pv

    /**
     * This id sits at the end, apart from the personal-center group near the top. Grouping is only
     * a convention, and a constant's position in the class changes nothing.
     */
    public static final String center_certificate_management_click = "center_certificate_management_click";// 证书系统点击
    public static final String center_certificate_management_clickUV = "center_certificate_management_clickUV";//证书系统点击


    /**
     * Reports one occurrence per call with no de-duplication. trackActionEventUV also uses this
     * method as its reporting step.
     */
    public static void trackActionEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Reports eventId at most once per rolling 24-hour window on this device. The window is
     * measured from the last reported call, not from calendar midnight. Because the cache key is
     * the raw event id, different ids never share a window. It also means the same string must not
     * be used as a key for other data in SystemSPCache.
     */
    public static void trackActionEventUV(Context context, String eventId) {
        //获取当前时间毫秒数 记录上次此界面的毫秒数
        long currentTimestamp = System.currentTimeMillis();
        // This is the epoch-millisecond time stored at the last report of this id. For an id that
        // has never been reported, the value depends on what SystemSPCache returns for a missing
        // key.
        long tinkerTimestamp = SystemSPCache.getInstance().getLong(eventId);
        // Example: with a stored time of 1,000,000,000 and a current time of 1,086,400,000, the
        // difference is exactly 86,400,000. That is not greater than the limit, so nothing is
        // sent; one millisecond later it is. If the device clock moves backwards, the difference
        // goes negative and nothing is reported until the clock passes the stored time plus one
        // day.
        long diffTimestamp = currentTimestamp - tinkerTimestamp;
        //每24个小时记录为UV
        //60*60*24*1000 = 86400000
        if (diffTimestamp > 86400000) {
            // The event is sent before the new time is stored, and storing does not depend on any
            // result from the SDK. Calls that are suppressed leave the stored time unchanged. So
            // the window does not slide forward while calls keep arriving inside it; it resets
            // only when a report is actually sent.
            trackActionEvent(context,eventId);
            //24小时内第一次 将此条数据的时间保存到sp中
            SystemSPCache.getInstance().put(eventId,currentTimestamp);
        }
    }

    /**
     * Sends spekeEvent as the event id, with the map as its attributes, on every call. No 24-hour
     * throttling applies here. A UV-style id passed to this method is counted on every call and
     * does not touch SystemSPCache.
     */
    public static void trackActionEventObject (Context context, String spekeEvent,Map<String, Object> object){
        MobclickAgent.onEventObject(context,spekeEvent,object);
    }

    //页面跳转操作
    public static void onResume (Context context){
        // Umeng's session and page-duration statistics depend on onResume and onPause being called
        // in pairs from the matching lifecycle callbacks of the same screen.
        MobclickAgent.onResume(context);
    }

    /**
     * This should follow each onResume with the same context. Together, the two calls bracket the
     * interval Umeng records as time spent on that screen.
     */
    public static void onPause (Context context){
        MobclickAgent.onPause(context);
    }


}
