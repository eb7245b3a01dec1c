/*
 * Opens a share panel for the given activity with a fixed title, description, thumbnail image and
 * target link, offering a fixed set of share targets.
 */
package com.evrero.hhej.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    /**
     * 分享
     * @param activity
     */
    public static void shads(Activity activity){
        // The panel is built and shown in one chain, and open() at the end shows it once the
        // content and callback above are set.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.MORE)
                .withTitle("航运e家")
                .withText("提供招聘求职、设备购销、培训办证、在线教育、保险等服务")
                .withMedia(new UMImage(activity,"http://pp.myapp.com/ma_icon/0/icon_42268954_1473481829/96"))
                .withTargetUrl("http://imtt.dd.qq.com/16891/251E617ED015B6CD734FD40EBF49EE5F.apk?fsname=com.evrero.hhej_1.2_120.apk&csr=4d5s")
                .setCallback(new UMShareListener() {
                    // The callbacks are empty, so the caller is never told whether a share
                    // succeeded, failed or was cancelled.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }
}
