/*
 * Edits one JobDetailBean in a form of six text fields. created picks the bean from the intent. If
 * there is none, it makes a new bean seeded only with the position, then copies its six fields
 * into the edit boxes. Submitting copies the trimmed text back into the same bean and returns it
 * as the activity result. Leaving by the back arrow returns nothing.
 */
package com.evrero.hhej.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;

/**
 * The job form: position, salary, place of departure, years of work, degree and number of people.
 * It starts from the job given as "extra.job.detail.info" or "extra.job.detail.info.mod" (or only the
 * position "extra.position") and gives the filled-in job back as "extra.job.detail.info".
 */
public class PostJobActivity extends BaseLoadingAppCompatActivity {

    /**
     * The bean being edited. After created it is never null, so doClick can write into it without
     * a check.
     */
    private JobDetailBean job;
    private EditText et_position, et_salary, et_depart_place, et_work_year, et_degree, et_count;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_post_job;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        Intent intent = getIntent();
        // The ".mod" extra is checked first, so it wins when both extras are present.
        if (intent.hasExtra("extra.job.detail.info.mod")) {
            job = (JobDetailBean) intent.getSerializableExtra("extra.job.detail.info.mod");
        } else if (intent.hasExtra("extra.job.detail.info")) {
            job = (JobDetailBean) intent.getSerializableExtra("extra.job.detail.info");
        }
        // This also covers an extra that is present but holds null, so the form always has a bean
        // to write into.
        if (job == null) {
            job = new JobDetailBean();
            job.p = intent.getStringExtra("extra.position");
        }
        et_position = (EditText) findViewById(R.id.et_position);
        et_salary = (EditText) findViewById(R.id.et_salary);
        et_depart_place = (EditText) findViewById(R.id.et_depart_place);
        et_work_year = (EditText) findViewById(R.id.et_work_year);
        et_degree = (EditText) findViewById(R.id.et_degree);
        et_count = (EditText) findViewById(R.id.et_count);
        et_position.setText(job.p);
        et_salary.setText(job.s);
        et_depart_place.setText(job.dp);
        et_work_year.setText(job.wy);
        et_degree.setText(job.de);
        et_count.setText(job.c);
    }

    public void doClick(View v) {
        switch (v.getId()) {
            // Finishing without setResult leaves the caller with the default RESULT_CANCELED and
            // no job.
            case R.id.ll_left_arrow:
                finish();
                break;
            case R.id.btn_submit:
                // Every field is overwritten, so a box the user cleared becomes an empty string
                // rather than keeping its old value or becoming null.
                job.p = et_position.getText().toString().trim();
                job.s = et_salary.getText().toString().trim();
                job.dp = et_depart_place.getText().toString().trim();
                job.wy = et_work_year.getText().toString().trim();
                job.de = et_degree.getText().toString().trim();
                job.c = et_count.getText().toString().trim();
                // The job is always returned under the plain key, even when it arrived under
                // "extra.job.detail.info.mod".
                setResult(RESULT_OK, new Intent().putExtra("extra.job.detail.info", job));
                finish();
                break;
        }
    }
}
