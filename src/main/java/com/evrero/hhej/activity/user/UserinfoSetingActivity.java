/*
 * Read-only profile screen: each view is filled once in created from the UserInfoSPCache
 * singleton. The avatar and nickname are read by key, and the phone is read through getPhone.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.util.AndroidUtils;

/**
 * 个人信息：显示登录时保存的头像、昵称和手机号
 */
public class UserinfoSetingActivity extends StatusBarActivity {

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_userinfo_seting);
        initTitle("个人信息");
        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        TextView tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        setImageView(ivAvatar, UserInfoSPCache.getInstance().getString(UserInfoSPCache.KEY_USER_AVATAR));
        setTextView(tvNickName, UserInfoSPCache.getInstance().getString(UserInfoSPCache.KEY_USER_NICKNAME));
        // The phone goes through AndroidUtils.replaceNum, the same formatting the code page
        // applies to the number it sends to.
        setTextView(tvPhone, AndroidUtils.replaceNum(UserInfoSPCache.getInstance().getPhone()));
    }
}
