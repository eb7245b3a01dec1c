/*
 * Shows a completion layout under a fixed title, with the tv_order text underlined and
 * anti-aliased.
 */
package com.evrero.hhej.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.evrero.hhej.R;

public class PlaySuccessActivity extends BaseActivity {

    private TextView tv_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_register_complete);
        initTitle("培训报名");

        tv_order = (TextView) findViewById(R.id.tv_order);
        // If the layout has no tv_order view, the underline step is skipped and the screen still
        // shows.
        if (tv_order == null) {
            return;
        }
        tv_order.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_order.getPaint().setAntiAlias(true);

    }
}
