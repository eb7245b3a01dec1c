/*
 * Shows the price and sign-up count passed by the course list. It also records the lesson address
 * the content fragment hands to play, and baocun clears it again.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.model.VAddressModel;
import com.evrero.hhej.ui.fragment.CourseDetail.CourseContentFragment;

/**
 * A course ("id"), with its price ("pr") and number of sign-ups ("ac"). enroll says whether the user
 * has signed up for the course shown; the content list asks this screen to play a lesson.
 */
public class CourseDetailActivity extends BaseLoadingAppCompatActivity implements CourseContentFragment.OnCourseContentFragmentListener {

    /**
     * A static field, so it is shared by every instance and outlives this screen. created sets it
     * back to false each time a course screen opens.
     */
    public static boolean enroll;
    /**
     * The address last passed to play, or null after baocun.
     */
    private VAddressModel playing;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_course_detail;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // Reset here so a value left by an earlier course screen does not carry over.
        enroll = false;
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("pr"));
        ((TextView) findViewById(R.id.tv_count)).setText(getIntent().getStringExtra("ac"));
    }

    public void doClick(View v) {
        if (v.getId() == R.id.ll_left_arrow) {
            finish();
        }
    }

    /**
     * Called before a lesson's address is asked for: the lesson playing so far is let go.
     */
    public void baocun() {
        playing = null;
    }

    @Override
    public void play(VAddressModel address) {
        // Only stores the address handed over by the content fragment.
        playing = address;
    }
}
