/*
 * Shows the page after a successful queue payment. It loads an avatar from the "avatar_uri" extra
 * with Glide and offers three rows: one opens the queue order list web page, and the other two
 * both call GotoYZFUtil.genneralgoto with "nav_311". The back key goes to MainActivity through
 * startActivityAndCloseMiddlePage instead of returning into the payment pages.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;

public class QueuePaySuccessActivity extends StatusBarActivity {
    private TextView btnstr_tx;
    private LinearLayout queue_layout,kefu_layout,sh_layout;
    private ImageView ke_header;
    private String headerimgurl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_pay_success);
        initView();
    }

    private void initView() {
        initTitleNew("支付成功");
        btnstr_tx = findViewById(R.id.btnstr_tx);
        kefu_layout = findViewById(R.id.kefu_layout);
        queue_layout = findViewById(R.id.queue_layout);
        sh_layout = findViewById(R.id.sh_layout);
        ke_header = findViewById(R.id.ke_header);
        headerimgurl=getIntent().getStringExtra("avatar_uri");
        //加载头像
        Glide.with(this).load(getIntent().getStringExtra("avatar_uri")).into(ke_header);

        // Opens the queue list page on top without finishing this one, so back from there returns
        // here.
        queue_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QueuePaySuccessActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(QueuePaySuccessActivity.this, "train-queue-list")));  //跳转到待付款
            }
        });
        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳 在线客服
                GotoYZFUtil.genneralgoto(getBaseContext(),"nav_311","");
            }
        });
        sh_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳 在线客服
                GotoYZFUtil.genneralgoto(getBaseContext(),"nav_311","");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled: a held key's auto-repeat events pass to the default
        // handling. Returning true consumes the press, so the default back action does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            startActivityAndCloseMiddlePage(MainActivity.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
