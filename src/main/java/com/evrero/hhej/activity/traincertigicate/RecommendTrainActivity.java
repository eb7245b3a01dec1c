/*
 * Shows a list of recommended training courses fetched from the server, using three panels of
 * which exactly one is visible at a time: mLl01 for a non-empty list, mLl02 for an empty result
 * and mLl03 for API error code 4101. The request starts from created() through HttpUtils, with
 * this activity passed in, and the response is applied by updateRecommend or error. The footer
 * buttons either return RESULT_OK to the caller or send the user to a real-name certification
 * screen, then close this screen.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.user.MpAuthFailActivity;
import com.evrero.hhej.activity.user.MpCertificationActivity;
import com.evrero.hhej.adapter.SearchTrainAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.model.SearchTrainBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 培训智能推荐
 */
public class RecommendTrainActivity extends StatusBarActivity {

    private LinearLayout mLl01;
    private LinearLayout mLl02;
    private LinearLayout mLl03;
    private RecyclerView mRecyclerView;
    private SearchTrainAdapter mTrainAdapter;
    private TextView mMessageTv;
    private TextView mAllTrainTv;
    private TextView mCustomerTv;
    private TextView mLookTrainTv;
    private TextView mAuthTv;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_recommend_train);
        initView();
        initData();
        applyEvent();
        /*培训智能推荐pv*/
        Track.trackActionEvent(RecommendTrainActivity.this, "AI_tjpxPV");
        Track.trackActionEventUV(RecommendTrainActivity.this, "AI_tjpxUV");
    }

    private void initView() {
        mLl01 = findViewById(R.id.ll_01);
        mLl02 = findViewById(R.id.ll_02);
        mLl03 = findViewById(R.id.ll_03);
        mRecyclerView = findViewById(R.id.recycler_view);
        mMessageTv = findViewById(R.id.message_tv);
        mAllTrainTv = findViewById(R.id.all_train_tv);
        mCustomerTv = findViewById(R.id.customer_tv);
        mLookTrainTv = findViewById(R.id.look_train_tv);
        mAuthTv = findViewById(R.id.auth_tv);
    }

    /**
     * The layout manager is set before the request starts, so an adapter attached later in
     * updateRecommend can lay out its rows at once.
     */
    private void initData() {
        initTitle("培训智能推荐");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        requestRecommendTrain();
    }

    private void applyEvent() {

        // This button and mLookTrainTv both end with RESULT_OK and finish(), and differ only in
        // the tracking events; the calling activity decides what a RESULT_OK result opens.
        mAllTrainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击查看全部培训*/
                Track.trackActionEvent(RecommendTrainActivity.this, "AI_ckqgpx_click");
                Track.trackActionEventUV(RecommendTrainActivity.this, "AI_ckqgpx_clickUV");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        mCustomerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomerService();
            }
        });

        mLookTrainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Chooses the certification screen from the cached real-name status: the cached value "2"
        // opens MpAuthFailActivity and any other value opens MpCertificationActivity. Either way
        // this screen finishes, so Back does not return here.
        mAuthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(UserInfoSPCache.getInstance().getRealNameCertification(), "2")) {
                    startActivity(new Intent(RecommendTrainActivity.this, MpAuthFailActivity.class));
                } else {
                    startActivity(new Intent(RecommendTrainActivity.this, MpCertificationActivity.class));
                }
                finish();
            }
        });
    }

    /**
     * 获取推荐培训数据
     */
    private void requestRecommendTrain() {
        HttpUtils.requestRecommendTrain(this);
    }

    /**
     * A response counts as non-empty only when data is present and its list has at least one item.
     * Any other response switches to the empty panel mLl02. Each call builds a fresh adapter from
     * the response list and replaces the one on the RecyclerView.
     */
    public void updateRecommend(ResponseItem<SearchTrainBean> searchResult) {
        if (searchResult.getData() != null && searchResult.getData().getList().size() > 0) {
            mLl01.setVisibility(View.VISIBLE);
            mLl02.setVisibility(View.GONE);
            mLl03.setVisibility(View.GONE);

            mMessageTv.setText(searchResult.getData().getShowMessage());

            mTrainAdapter = new SearchTrainAdapter(R.layout.item_train, searchResult.getData().getList());

            mTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    /*智能推荐列表点击*/
                    Map<String, String> map = new HashMap<>();
                    // Reads the tapped item from the adapter's own data, so the position matches
                    // the list the adapter was built with.
                    map.put("id", String.valueOf(mTrainAdapter.getData().get(position).getId()));
                    // The detail screen gets the item's URL, id as a string, school name and start
                    // time, with type fixed at 0.
                    startActivity(new Intent(RecommendTrainActivity.this, DetailsActivity.class)
                            .putExtra("url", mTrainAdapter.getData().get(position).getDetailUrl())
                            .putExtra("type", 0).putExtra("id", mTrainAdapter.getData().get(position).getId() + "")
                            .putExtra("school", mTrainAdapter.getData().get(position).getSchoolName())
                            .putExtra("date", mTrainAdapter.getData().get(position).getStartTime()));
                    Track.trackActionEvent(RecommendTrainActivity.this, "AI_tjpx_click");
                    Track.trackActionEventUV(RecommendTrainActivity.this, "AI_tjpx_clickUV");
                }
            });
            mRecyclerView.setAdapter(mTrainAdapter);
        } else {
            mLl01.setVisibility(View.GONE);
            mLl03.setVisibility(View.GONE);
            mLl02.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an ApiException whose code is 4101 is handled here, by showing the third panel. Every
     * other error, including non-API throwables, goes to the base activity's handling.
     */
    @Override
    public void error(Throwable e, int errorCode, String errorMsg, String requestUrl) {
        if (e instanceof ApiException) {
            if (((ApiException) e).getErrorCode() == 4101) {
                mLl01.setVisibility(View.GONE);
                mLl02.setVisibility(View.GONE);
                mLl03.setVisibility(View.VISIBLE);
            } else {
                super.error(e, errorCode, errorMsg, requestUrl);
            }
        } else {
            super.error(e, errorCode, errorMsg, requestUrl);
        }
    }
}
