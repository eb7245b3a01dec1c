/*
 * Shows the name from the "neirong" extra and the picture from the "pic" extra of the item being
 * reviewed, and closes on the back arrow.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;

/**
 * The bought item a review is written for: its name ("neirong") and picture ("pic"), from the
 * order "payRecordId" of goods "id" of type "goodsType".
 */
public class CourseEvaluateActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_course_evaluate;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("neirong"));
        // The "pic" extra is passed unchanged to putSquareImageView, which fills iv_photo.
        ImageLoaderUtils.putSquareImageView(getIntent().getStringExtra("pic"), (ImageView) findViewById(R.id.iv_photo));
    }

    public void doClick(View v) {
        // Other clicks are ignored.
        if (v.getId() == R.id.ll_left_arrow) {
            finish();
        }
    }
}
