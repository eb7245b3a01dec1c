/*
 * Runs the first-run guide: a ViewPager of full-screen images with dot indicators, and a start
 * button that appears only on the last page. AppUtils.canShowCustomRegular() decides the page
 * count, giving two pages (guide2, guide3) when true and three otherwise; the adapter, the dot
 * logic and the last-page checks all branch on it. On creation a privacy agreement dialog opens at
 * once: declining exits the process and agreeing leads to a permission dialog. Tapping the start
 * button initializes UMConfigure, records that the first run is done, and moves on to
 * StartupActivity.
 */
package com.evrero.hhej.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.dialog.PermissionAgreementDialog;
import com.evrero.hhej.dialog.PrivacyAgreementDialog;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.util.AppUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * 引导页
 */
public class GuideActivity extends StatusBarActivity implements View.OnClickListener {
    private ViewPager mVpMain;

    private LinearLayout mLlDot;
    private ImageView mIvDot1;
    private ImageView mIvDot2;
    private ImageView mIvDot3;
    private TextView mTvImmediateExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        fillData();
        // The dialog opens on top of the first guide page, after the pager and its adapter are
        // ready.
        showPrivacyAgreementDialog();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_immediate_experience) {
            UMConfigure.init(this, 1, null);//1代表着UMConfigure.DEVICE_TYPE_PHONE，在调用umeng任何组建之前，都需要调用该初始化函数，
            UMConfigure.setLogEnabled(false);
            // The notice request is sent only for the channel values "mianfei" or "jingjia".
            if (TextUtils.equals(AppUtils.getUmengChannelValue(this), "mianfei")||TextUtils.equals(AppUtils.getUmengChannelValue(this), "jingjia")) {
                HttpUtils.requestAndoridNotice(this);
            }
            // Completion is recorded in two stores: the first-install flag is set to false, and
            // the cache key "isfirst" is set to "1".
            SystemSPCache.getInstance().setFirstInstall(false);
            ACache.get(this).put("isfirst", "1");


            Intent intent = new Intent(GuideActivity.this, StartupActivity.class);
            // StartupActivity receives "deletetime" = "1", and finish() removes the guide from the
            // back stack.
            intent.putExtra("deletetime","1");
            startActivity(intent);
            finish();
        }
    }

    private void initView() {
        mVpMain = findViewById(R.id.vp_main);
        mLlDot = findViewById(R.id.ll_dot);
        mIvDot1 = findViewById(R.id.iv_dot1);
        mIvDot2 = findViewById(R.id.iv_dot2);
        mIvDot3 = findViewById(R.id.iv_dot3);
        mTvImmediateExperience = findViewById(R.id.tv_immediate_experience);
        mTvImmediateExperience.setOnClickListener(this);


        // In two-page mode the middle dot is hidden, leaving dots 1 and 3.
        if (AppUtils.canShowCustomRegular()) {
            mIvDot2.setVisibility(View.GONE);
        }
        mVpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection first resets both changeable dots, shows the dot row and hides
                // the button, then applies the current page. For example, with three pages, moving
                // to position 2 hides the dots and shows the button, and moving back to 1 selects
                // dot 2 and hides the button again.
                Glide.with(GuideActivity.this).load(R.mipmap.dot_un_selected).into(mIvDot1);
                Glide.with(GuideActivity.this).load(R.mipmap.dot_un_selected).into(mIvDot2);
                mLlDot.setVisibility(View.VISIBLE);
                mTvImmediateExperience.setVisibility(View.GONE);
                // The last index is 1 here and 2 in the other branch; it must match getCount.
                if (AppUtils.canShowCustomRegular()) {
                    if (position == 0) {
                        Glide.with(GuideActivity.this).load(R.mipmap.dot_selected).into(mIvDot1);
                    } else if (position == 1) {
                        mLlDot.setVisibility(View.GONE);
                        mTvImmediateExperience.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position == 0) {
                        Glide.with(GuideActivity.this).load(R.mipmap.dot_selected).into(mIvDot1);
                    } else if (position == 1) {
                        mIvDot2.setVisibility(View.VISIBLE);
                        Glide.with(GuideActivity.this).load(R.mipmap.dot_selected).into(mIvDot2);
                    } else if (position == 2) {
                        mLlDot.setVisibility(View.GONE);
                        mTvImmediateExperience.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void fillData() {

        mVpMain.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // This count must agree with the branches in instantiateItem and the last-page
                // indices in the listener.
                return AppUtils.canShowCustomRegular() ? 2 : 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the page view itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                // -1 is MATCH_PARENT for both width and height.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (AppUtils.canShowCustomRegular()) {
                    if (position == 0) {
                        Glide.with(GuideActivity.this).load(R.mipmap.guide2).into(imageView);
                    } else if (position == 1) {
                        Glide.with(GuideActivity.this).load(R.mipmap.guide3).into(imageView);
                    }
                } else {
                    if (position == 0) {
                        Glide.with(GuideActivity.this).load(R.mipmap.guide1).into(imageView);
                    } else if (position == 1) {
                        Glide.with(GuideActivity.this).load(R.mipmap.guide2).into(imageView);
                    } else if (position == 2) {
                        Glide.with(GuideActivity.this).load(R.mipmap.guide3).into(imageView);
                    }
                }
                container.addView(imageView);
                return imageView;
            }
        });
    }

    /**
     * Clears the whole task so MainActivity becomes its only activity, then finishes this one.
     */
    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 隐私权限弹窗
     */
    private void showPrivacyAgreementDialog() {
        //隐私权限弹窗
        PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(GuideActivity.this);
        privacyAgreementDialog.setOnClickPAListener(new PrivacyAgreementDialog.OnClickPAListener() {
            @Override
            public void onClick(int type) {
                // Type codes: 0 agrees and opens the permission dialog; 1 opens the user agreement
                // page; 2 opens the privacy policy page; 3 declines and ends the process with
                // System.exit(0).
                switch (type) {
                    case 0://去同意
                        PermissionAgreementDialog permissionAgreementDialog = new PermissionAgreementDialog(GuideActivity.this);
                        permissionAgreementDialog.setOnClickPAListener(new PermissionAgreementDialog.OnClickPAListener() {
                            @Override
                            public void onClick(int type) {
                                // Only type 0 requests permissions and runs the notification
                                // check; any other type just returns.
                                if (type == 0) {//申请权限
                                    requestPermission();
                                    AppUtils.checkNotifaction(GuideActivity.this);
                                }
                            }
                        });
                        permissionAgreementDialog.showDialog();

                        break;
                    case 1:
                        startActivity(new Intent(GuideActivity.this, ToolsDescActivity.class)
                                .putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement_reg.html"))
                                .putExtra("title", "用户协议"));

                        break;
                    case 2:
                        startActivity(new Intent(GuideActivity.this, ToolsDescActivity.class)
                                .putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement/android_pri.html"))
                                .putExtra("title", "隐私政策"));
                        break;
                    case 3://不同意
                        System.exit(0);
                        break;
                }
            }
        });
        privacyAgreementDialog.showDialog();

    }

    /**
     * Delegates to initOneKeyLogin with false; that method is not declared in this class.
     */
    public void goRegister() {
        initOneKeyLogin(false);
    }
}
