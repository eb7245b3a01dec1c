/*
 * Central table of server endpoint paths and WebView page paths used by the network layer, plus
 * one broadcast action name. It also holds a helper that can point every host at one server. The
 * path constants are relative strings with no host; host() decides which host is used. Nothing
 * here sends requests or holds mutable state.
 */
package com.evrero.hhej.network;

/**
 * 网络请求的api接口
 */
public class Constant {

    // One setting points every API host at another server (a run or a test: -Dhhej.server=http://127.0.0.1:PORT/);
    // without it each host stays as the code gives it.
    public static String host(String host) {
        // A set property wins over the argument on every call, whichever host is passed: with
        // hhej.server set to X, host(A) and host(B) both return X. When the property is unset, the
        // argument is returned as is, null included.
        return System.getProperty("hhej.server", host);
    }

    //取消红点更新广播
    public static final String CANCEL_UPDATE_RED_POINT = "com.evrero.hhej.broadcast.RedPointShowReceiver";
    //错误日志上传接口
    public static final String ERROR_URL = "logapperror";

    //    数据统计
    public static final String POINT_URL = "datacount";
    /**
     * Unlike the versioned v1/v3 paths around it, this names a .json resource rather than a
     * versioned route.
     */
    public static final String STOP_URL = "servicestop.json";
    //基础配置
    public static final String BASE_CONFIG = "v3/config/base";

    //获取配置相关信息
    public static final String CONFIG_MEMBER = "v3/config/member";

    //    启动页图片
    public static final String BOOT_IMG_INDEX = "boot/img/index";

    /**
     * The list and comment routes share the v1/information prefix, so a server-side move of that
     * prefix needs both constants updated.
     */
    public static final String V1_INFORMATION_LIST = "v1/information/list";
    public static final String V1_INFORMATION_COMMENT = "v1/information/comment";
    //    消息反馈
    public static final String FEEADBACK_URL = "v1/member/feedback";
    //会员订单信息
    public static final String V1_MEMBER_ORDERV2_INFO = "v1/member/orderV3/info";
    //体检订单信息
    public static final String V1_MEMBER_ORDERV2_PHYSICAL_INFO = "v1/member/orderV2/physical/info";

    public static final String V1_YZFDATA = "v1/member/yzf/data";

    //培训搜索
    public static final String V1_TRAIN_SEARCHTRAINPAGE = "v1/train/searchtrainpage";
    //培训月份查询
    public static final String V1_TRAIN_SEARCHMONTHDATA = "v1/train/searchmonthdatav2";
    //培训活动搜索
    public static final String SEARCH_TRAIN = "v1/train/searchtrain";

    //搜索体检医院
    public static final String SEARCH_HOSPITAL = "v1/hospital/searchhospital";

    //    微信客服获取
    public static final String WECHAT_CS_URI = "v1/member/wechat/cs";

    public static final String ADDVIEWNUM_URI = "v1/activity/addviewnum";

    /*    证书订单信息*/
    public static final String V1_MEMBER_ORDERV2_CERT_INFO = "v1/member/orderV3/cert/info";
    /*    会员证书详情*/
    public static final String MEMBER_CERT_INFO = "v1/member/cv/v3/cert/info";
    //  会员订单分页列表
    public static final String V1_MEMBER_ORDERV2_PAGE = "v1/member/orderV3/page";
    /**
     * This is the base member route; the cv, coupon, order and feedback routes all extend the same
     * v1/member prefix.
     */
    public static final String MEMBER_INFO = "v1/member/info";
    //    自动登录
    public static final String AUTO_LOGIN_DEVICE = "v1/account/login/device";
    //    手机号+验证码登录
    public static final String LOGIN_PHONE_CODE = "v1/account/loginbyphonecode";
    //实名认证
    public static final String AUDIT_USER = "v1/member/v3/audit/user";
    //    领取优惠券
    public static final String COLLECT_COUPON = "v1/member/coupon/collect";
    //会员赠送活动
    public static final String VIP_LARGESS_URI = "v1/activity/vip/largess";
    //确认信息检查
    public static final String CONFIRMATION_URI = "v1/member/check/confirmation";

    //    发送登录验证码
    public static final String SEND_LOGIN_PHONE_CODE = "v1/account/sendphonecode";
    /**
     * The v2 suffix lives only in the value, so pointing at another server route is a one-line
     * change that leaves every ACCOUNT_AUTHLOGIN reference intact.
     */
    public static final String ACCOUNT_AUTHLOGIN = "v1/account/authloginv2";
    //    注册身份选择
    public static final String ACCOUNT_AUTHLOGIN_CHOOSEREGTYPE = "v1/account/authlogin/chooseregtype";
    //    培训报名准备
    public static final String V1_TRAIN_SIGNUP_BEFOREV2 = "v1/train/payment/signup/beforev2";
    /**
     * This newer sign-up preparation route is kept beside the v2 one above, so each caller picks
     * its version by constant name.
     */
    public static final String V1_TRAIN_SIGNUP_BEFOREV3 = "v1/train/payment/signup/beforev3";
    //    证书报名准备
    public static final String CERT_SIGNUP_BEFORE = "v1/cert/signup/beforev2";
    /**
     * One of several routes under v1/job/v3/publish, together with JOB_RECOMMEND, PUBLISH_JOB_URI,
     * SHOW_COMPANY_PHONE and GET_PHONE_LIST.
     */
    public static final String USER_COLLECT_JOB = "v1/job/v3/publish/getcollectionjobbyuid";
    //    订单支付状态
    public static final String V1_CHARGE_ORDER_PAY_STATUSV2 = "/v1/charge/order/pay/statusv2";
    /**
     * The v1/member/cv/v3 routes (refresh, send page, company collect page, send status) form one
     * group; keep their prefix in step if the server moves it.
     */
    public static final String CV_REFRESH_MEMBER = "v1/member/cv/v3/refresh";
    /**
     * The three VIP routes differ only in their last segment: buy, info and list.
     */
    public static final String VIP_BUY = "v1/vip/buy";
    public static final String VIP_INFO = "v1/vip/info";
    public static final String VIP_LIST = "v1/vip/list";
    //    发送发布职位页面
    public static final String SEND_JOBPAGE = "v1/job/v3/send/jobpage";
    public static final String JOB_RECOMMEND = "v1/job/v3/publish/recommend/page";
    /**
     * Hospital and school lookups each come as a common-data route plus a search or list route.
     */
    public static final String HOSPITAL_COMMON = "v1/hospital/common/data";
    public static final String HOSPITAL_SEARCH = "v1/hospital/search";
    public static final String SCHOOL_COMMON = "v1/school/common";
    public static final String SCHOOL_LIST = "v1/school/list";
    /**
     * Supplement preparation route; the other supplement entry is
     * V1_TRAIN_SUPPLEMENT_PAYMENT_SIGNUPV2 further down.
     */
    public static final String V1_TRAIN_SUPPLEMENT_BEFOREV2 = "v1/train/payment/supplement/beforev2";
    public static final String TRAIN_SIGNUP_BEFORE = "v1/train/signup/before";
    public static final String TRAIN_RECOMMEND = "v1/train/recommend/page";
    public static final String TRAIN_COUPON_LIST = "v1/train/coupon/usebytrain";
    /**
     * Charge route; the other v1/charge entry is V1_CHARGE_ORDER_PAY_STATUSV2 above.
     */
    public static final String V1_CHARGE_PAYV2 = "v1/charge/payv2";
    //    发布职位管理
    public static final String PUBLISH_JOB_URI = "v1/job/v3/publish/getmypage";
    public static final String GET_SEND_PAGE = "v1/member/cv/v3/getsendpage";
    public static final String COMPANY_COLLECT = "v1/member/cv/v3/company/collectpage";

    //    我的反馈
    public static final String FEEDBACK_MY = "v1/member/feedback/my";
    //培训订单信息检查
    public static final String V1_TRAIN_PAYMENT_CHECK_ORDER_INFO = "v1/train/payment/check/order/info";
    //查看发布职位的联系电话
    public static final String SHOW_COMPANY_PHONE = "v1/job/v3/publish/show/phone";
    //    获取发布求人手机列表
    public static final String GET_PHONE_LIST = "v1/job/v3/publish/show_member_phone";
    public static final String SET_SEND_STATUS = "v1/member/cv/v3/setsendstatus";
    //获取发布职位名称
    public static final String GET_PUBLISH_JOBNAME = "/v1/job/v3/publish/getpublishjobname";
    //      WebView 培训详情
    public static final String TRAIN_DETAIL_V2_URI = "apph5/pages/train-detail-v2.html";
    //    WebView 隐私协议
    public static final String PP_URI = "apph5/pages/agreement/android_pri.html";
    //    WebView 注册协议
    public static final String UA_URI = "apph5/pages/agreement_reg.html";
    //    船员证书协议
    public static final String AGREEMENT_CERT_URI = "apph5/pages/agreement_cert.html";
    //    培训学校协议
    public static final String AGREEMENT_TRAIN_URI = "apph5/pages/agreement_train.html";
    //    WebView 服务协议
    public static final String AGREEMENT_ALL_URI = "apph5/pages/agreement_all.html";
    //    WebView 排队协议
    public static final String QUEUE_URI = "apph5/pages/agreement/agreement_queue.html";
    /**
     * Its value ends in supplement/order, so it and V1_TRAIN_PAYMENT_SIGNUPV2 below reach
     * different server routes despite their similar names.
     */
    public static final String V1_TRAIN_SUPPLEMENT_PAYMENT_SIGNUPV2 = "v1/train/payment/supplement/order";
    public static final String V1_TRAIN_PAYMENT_SIGNUPV2 = "v1/train/payment/signupv2";
    //    安卓更新
    public static final String ANDROID_NOTICE = "v1/androidnotice";
    //    企业会员配置
    public static final String COMPANY_VIPCONFIG = "v1/member/company/vipconfig";
    //培训订单信息检查
    public static final String V1_TRAIN_PAYMENT_CHECK_ORDER_INFOV2 = "v1/train/payment/check/order/infov2";
    //培训支付项目
    public static final String V1_TRAIN_PAYMENT_ITEMV2 = "v1/train/payment/itemv2";
    //保存报名人员基本信息
    public static final String V1_TRAIN_PAYMENT_SIGNUP_SAVEMEMBERCONF = "v1/train/payment/signup/savememberconf";
    //CV库查看联系方式
    public static final String SHOW_CV_PHONE = "v1/company/v3/cv/show/phone";
    //发送列表中查看联系方式
    public static final String SHOW_CV_PHONE_NEW = "v1/company/v3/cv/show/phone/send_list";

    /**
     * A single route whose path covers both login and register, separate from the phone-code and
     * authlogin routes above.
     */
    public static final String ACCOUNT_LOGINANDREGISTER = "v1/account/loginandregister";
}
