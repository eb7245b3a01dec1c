/*
 * Asks the server for job recommendations and shows the outcome in one of three panels. created
 * binds views, sets up the list, starts the request with this activity as receiver, and records
 * page-view events. A successful reply goes to updateRecommend, which shows either the list panel
 * or the empty panel. Error code 4101 instead shows the third panel, and any other failure is left
 * to the superclass. The "all jobs" and "look for jobs" buttons return RESULT_OK and close, and
 * the CV button opens a web page.
 */
package com.evrero.hhej.activity.Job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.RecommendJobAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.RecommendJobBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;

//职位智能推荐
public class RecommendJobActivity extends StatusBarActivity {

    /**
     * ll_01, ll_02 and ll_03 are made mutually exclusive by updateRecommend and error: every
     * branch makes exactly one of them visible.
     */
    private LinearLayout mLl01;
    private LinearLayout mLl02;
    private LinearLayout mLl03;
    private RecyclerView mRecyclerView;
    private TextView mRjPositionTv;
    private TextView mRjSalaryTv;
    private TextView mAllJobTv;
    private TextView mCustomerTv;
    private TextView mLookJobTv;
    private TextView mCvTv;

    /**
     * Rebuilt on each successful response; the item click handler reads rows from it.
     */
    private RecommendJobAdapter mAdapter;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_recommend_job);
        initView();
        initData();
        applyEvent();
        // Page-view and unique-visitor events are recorded on every creation of the screen.
        Track.trackActionEvent(this,"AI_tjzwPV");
        Track.trackActionEventUV(this,"AI_tjzwUV");
    }

    private void initView() {
        mLl01 = (LinearLayout) findViewById(R.id.ll_01);
        mLl02 = (LinearLayout) findViewById(R.id.ll_02);
        mLl03 = (LinearLayout) findViewById(R.id.ll_03);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mRjPositionTv = (TextView) findViewById(R.id.rj_position_tv);
        mRjSalaryTv = (TextView) findViewById(R.id.rj_salary_tv);
        mAllJobTv = (TextView) findViewById(R.id.all_job_tv);
        mCustomerTv = (TextView) findViewById(R.id.customer_tv);
        mLookJobTv = (TextView) findViewById(R.id.look_job_tv);
        mCvTv = (TextView) findViewById(R.id.cv_tv);
    }

    private void initData() {
        initTitle("职位智能推荐");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip re-measuring itself when its contents change.
        mRecyclerView.setHasFixedSize(true);
        requestRecommendJob();
    }

    private void applyEvent() {
        mAllJobTv.setOnClickListener(new View.OnClickListener() {
            // 查看全部职位
            @Override
            public void onClick(View v) {
                Track.trackActionEvent(RecommendJobActivity.this, "AI_ckqbzw_click");
                Track.trackActionEventUV(RecommendJobActivity.this, "AI_ckqbzw_clickUV");
                // Both this button and the look-job button close the screen with RESULT_OK; only
                // this one records click events.
                setResult(RESULT_OK);
                finish();
            }
        });

        mCustomerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomerService();
            }
        });

        mLookJobTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // 完善简历
        mCvTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CV page URL is read from the cache under "memberCvH5Url". This screen then
                // finishes, so Back does not return to it.
                startActivity(new Intent(RecommendJobActivity.this, AppToWebActivity.class)
                        .putExtra("url", ACache.get(RecommendJobActivity.this).getAsString("memberCvH5Url")));
                finish();
            }
        });
    }

    // 请求职位智能推荐
    private void requestRecommendJob(){
        // The request is passed this activity; its reply is handled by updateRecommend and, on
        // failure, by error.
        HttpUtils.requestRecommendJob(this);
    }

    public void updateRecommend(ResponseItem<RecommendJobBean> item){
        // A null payload or an empty list both show the empty panel ll_02.
        if (item.getData() == null || item.getData().getList().size() <= 0) {

            mLl01.setVisibility(View.GONE);
            mLl02.setVisibility(View.VISIBLE);
            mLl03.setVisibility(View.GONE);
        } else {
            mLl01.setVisibility(View.VISIBLE);
            mLl02.setVisibility(View.GONE);
            mLl03.setVisibility(View.GONE);

            // The header shows the job the recommendations are based on.
            mRjPositionTv.setText(item.getData().getJobInfo().getName());
            mRjSalaryTv.setText(item.getData().getJobInfo().getMoney());
            mAdapter = new RecommendJobAdapter(R.layout.item_group_corp_job, item.getData().getList());
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the job detail web page with the clicked row's uid and id, both as
                    // strings, and a URL from the "job_detail" string key.
                    startActivity(new Intent(RecommendJobActivity.this, AppToWebActivity.class)
                            .putExtra("uid", "" + mAdapter.getData().get(position).getUid())
                            .putExtra("url", AndroidUtils.getStringByKey(RecommendJobActivity.this, "job_detail"))
                            .putExtra("id", String.valueOf(mAdapter.getData().get(position).getId())));

                    Track.trackActionEvent(RecommendJobActivity.this, "AI_tjzw_click");
                    Track.trackActionEventUV(RecommendJobActivity.this, "AI_tjzw_clickUV");
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void error(Throwable throwable, int requestCode, String functionCode, String message) {
        // Error code 4101 gets its own panel; every other error falls back to the superclass's
        // handling.
        if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == 4101) {
            mLl01.setVisibility(View.GONE);
            mLl02.setVisibility(View.GONE);
            mLl03.setVisibility(View.VISIBLE);
        } else {
            super.error(throwable, requestCode, functionCode, message);
        }
    }
}
