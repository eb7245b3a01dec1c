// Stand-in for the UMeng share SDK (not served here): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Far fewer platforms than the SDK's enum lists.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE
}
