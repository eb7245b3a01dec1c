/*
 * Sets up the one-key phone login page through the auth helper that the base class holds.
 * configAuthPage registers a "更换" text view that opens LoginActivity, then a custom layout whose
 * back, switch and service buttons launch other screens, and finally the page's look, privacy text
 * and screen orientation. dp2px is a static helper that also supplies the right margin of the "更换"
 * view.
 */
package com.evrero.hhej.activity.user.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.activity.user.LoginPsdActivity;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * 一键登录页的自定义 xml 布局配置
 */

public class CustomXmlConfig extends BaseUIConfig {

    /**
     * Only passes the activity and helper up; configAuthPage reads them back from the base class
     * as mActivity, mAuthHelper and mContext.
     */
    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Sensor portrait is the default, so the page can flip between upright and upside-down
        // portrait but never goes landscape.
        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Android 8.0 上改用 BEHIND 方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The "更换" view is attached under the key "number_logo"; its click opens LoginActivity but
        // leaves the auth page open.
        mAuthHelper.addAuthRegistViewConfig("number_logo", new AuthRegisterViewConfig.Builder()
                .setView(initNumberLogoView())
                .setRootViewId(2)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mActivity.startActivity(new Intent(mActivity,LoginActivity.class));
                    }
                })
                .build());
//自定义布局
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.onekeylogin_custom_full_port, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The back button opens LoginActivity first and then closes the auth page,
                        // so the user lands on that screen instead of the one below it.
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mActivity.startActivity(new Intent(mActivity,LoginActivity.class));
                                mAuthHelper.quitLoginPage();
                            }
                        });

                        // Opens the password login screen without quitting the auth page, so
                        // pressing back there returns to one-key login.
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mActivity.startActivity(new Intent(mActivity,LoginPsdActivity.class));
                            }
                        });

                        // The service page is passed as a "url" extra, which ToolsDescActivity is
                        // expected to read and show.
                        findViewById(R.id.kefu_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mActivity.startActivity(new Intent(mActivity,ToolsDescActivity.class)
                                        .putExtra("url", "https://kefu.seaportal.example/ca/contact"));
                            }
                        });

                    }
                }).build());


        // Hides the stock nav bar, logo, slogan and switch-account link, because the custom layout
        // supplies its own. The privacy checkbox stays visible but starts unchecked. Vertical
        // offsets put the number at 130, the privacy text at 200 and the login button at 260.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《海程通用户协议》", "https://webh5.seaportal.example/apph5/pages/agreement_reg.html")
                .setAppPrivacyTwo("《海程通隐私政策》", "https://webh5.seaportal.example/apph5/pages/agreement/android_pri.html")


                .setAppPrivacyColor(mContext.getResources().getColor(R.color.onekeylogin_private_tx),Color.parseColor("#4474F5"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setCheckboxHidden(false)
                .setPrivacyState(false)
                .setLightColor(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(260)
                .setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_button_blue_selector))
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setWebNavReturnImgPath("back")
                .setWebNavTextColor(Color.parseColor("#ff101d37"))
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)
                .setNumberLayoutGravity(Gravity.LEFT)
                .setNumberFieldOffsetX(32)
                .setNumFieldOffsetY(130)
                .setNumberColor(mContext.getResources().getColor(R.color.home_top_textColor2))

                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setScreenOrientation(authPageOrientation)
                .setUncheckedImgDrawable(mContext.getResources().getDrawable(R.mipmap.icon_uncheck))
                .setCheckedImgDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check))

                .setPrivacyBefore("我已阅读并同意")
                .setPrivacyEnd("，未注册手机号将自动创建海程通账号。")
                .setPrivacyTextSize(11)
                .setPrivacyOffsetY(200)
                .setProtocolGravity(Gravity.CENTER)
                .create()
        );
    }

    /**
     * Builds a 14sp "更换" label aligned to the parent's right edge and centred vertically.
     */
    private TextView initNumberLogoView() {
        TextView textView = new TextView(mContext);
        textView.setText("更换");
        textView.setTextColor(mContext.getResources().getColor(R.color.train_list_tag_tx));
        textView.setTextSize(14);
        RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//靠右对齐
        pParams.addRule(RelativeLayout.CENTER_VERTICAL);//垂直居中
        // The top margin of 50 is in raw pixels, but the right margin is converted from dp. At
        // density 3.0, 32 dp becomes 96 px.
        pParams.setMargins(0, 50, dp2px(mContext, 32), 0);
        textView.setLayoutParams(pParams);
        return textView;
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 32 dp gives 88.0 + 0.5 = 88.5, which is
     * truncated to 88.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = 0f;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the display metrics can't be read, the dp value comes back unscaled, cast to int,
            // as if the density were 1.
            return (int) dipValue;
        }
        return (int) (dipValue * scale + 0.5f);
    }

}
