/*
 * An entry screen with three targets: haishi opens OnlineClassActivity, xiti opens
 * LearningMaterialsActivity, and the back area finishes. It extends plain Activity, so it sets its
 * own layout, and all three views share the single onClick dispatcher.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evrero.hhej.R;
import com.evrero.hhej.ui.activity.home.OnlineClassActivity;

public class OnlineFirstActivity extends Activity implements View.OnClickListener{
    private Button haishi;
    private RelativeLayout rl_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_first);
        haishi=(Button)findViewById(R.id.haishi);
        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        findViewById(R.id.xiti).setOnClickListener(this);
        haishi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only these three views are registered with this listener.
        if (v.getId()==R.id.haishi){
            Intent intent=new Intent(this, OnlineClassActivity.class);
            startActivity(intent);
        }else if(v.getId()==R.id.rl_back){
            finish();
        }else if (v.getId()==R.id.xiti){
            Intent intent=new Intent(this, LearningMaterialsActivity.class);
            startActivity(intent);
        }
    }
}
