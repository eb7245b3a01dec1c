/*
 * Shows the footer of a load-more list, switching its status text and a job-count link in response
 * to the container's callbacks. Each callback first reports not-empty through the optional
 * OnEmptyListener, then sets visibility and text. When a load finishes with content and more
 * pages, getjobnum asks the server for a remaining count and reveals the link only if that count
 * is positive. Tapping the link moves a static ViewPager, chosen by myisfrom, to page index 2.
 */
package com.evrero.hhej.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.Job.JobHuntingActivity;
import com.evrero.hhej.fragment.job.JobHuntingActivityFragment;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;

import java.util.HashMap;
import java.util.Map;

public class LoadMoreOtherFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private TextView mTextView;
    private TextView job_num;
    private LinearLayout job_more_layout;

    private LoadMoreContainerBase.OnEmptyListener mOnEmptyListener;
    /**
     * Chooses the pager the link drives: 1 selects JobHuntingActivity's pager, and any other
     * value, including the default 0 left by the XML constructors, selects
     * JobHuntingActivityFragment's.
     */
    private int myisfrom;

    public void setOnEmptyListener(LoadMoreContainerBase.OnEmptyListener l) {
        mOnEmptyListener = l;
    }

    public LoadMoreOtherFooterView(Context context,int myisfrom) {
        // Delegation runs setupViews before myisfrom is assigned, which works because the click
        // listener reads the field only when tapped.
        this(context, null);
        this.myisfrom=myisfrom;
    }

    public LoadMoreOtherFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreOtherFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Inflates the layout into this view and caches its children; the lookups assume the layout
     * contains these three ids.
     */
    private void setupViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.cube_views_load_more_other_footer, this);
        mTextView = (TextView) findViewById(R.id.cube_views_load_more_default_footer_text_view);
        job_num= (TextView) findViewById(R.id.job_num);
        job_more_layout= (LinearLayout) findViewById(R.id.job_more_layout);
        job_more_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(myisfrom==1)
                {
                    JobHuntingActivity.mViewPager.setCurrentItem(2);

                }
                else
                {
                    JobHuntingActivityFragment.mViewPager.setCurrentItem(2);
                }
            }
        });
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // loading view
        showEmpty(false);
        setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(R.string.cube_views_load_more_loading);
        job_more_layout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean error) {
        showEmpty(false);
        if (!error) {
            setVisibility(View.VISIBLE);
            if (empty) {
                showEmpty(true);

                mTextView.setText(R.string.cube_views_load_more_loaded_empty);
            } else {
                mTextView.setVisibility(View.GONE);
                getjobnum();
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean error, boolean hasMore) {
        showEmpty(false);
        if (!error) {
            setVisibility(View.VISIBLE);
            if (empty) {
                showEmpty(true);

                mTextView.setText(R.string.cube_views_load_more_loaded_empty);
            } else {
                // With no more pages the link is hidden and the no-more text shown, and no count
                // request is made.
                if (hasMore) {
                    mTextView.setVisibility(View.GONE);
                    getjobnum();
                }
                else {
                    job_more_layout.setVisibility(View.GONE);
                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(R.string.cube_views_load_more_loaded_no_more);
                }
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        showEmpty(false);
        setVisibility(View.VISIBLE);
        mTextView.setText(R.string.cube_views_load_more_click_to_load_more);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        showEmpty(false);
        mTextView.setText(R.string.cube_views_load_more_error);
    }

    /**
     * A null listener is allowed; the call is then skipped.
     */
    private void showEmpty(boolean isEmpty) {
        if (mOnEmptyListener != null) {
            mOnEmptyListener.showEmpty(isEmpty);
        }
    }
/**
 * Posts is_well_choose=1 to the remaining-count endpoint and reads data.count from the reply; a
 * count of 5 shows the link with "5", while 0 hides it and sets the no-more text. Views change
 * only inside onRequestSuccess.
 */
private void getjobnum()
{
    Map<String, Object> params = new HashMap<>();
    params.put("is_well_choose",1);
    new BaseRetrofitHttpClient(false) {
        @Override
        protected void onRequestSuccess(JSONObject data) {
            if(data.getJSONObject("data").getIntValue("count")>0)
            {
                job_more_layout.setVisibility(VISIBLE);
                job_num.setText(data.getJSONObject("data").getIntValue("count")+"");
            }
            else {
                job_more_layout.setVisibility(View.GONE);
                mTextView.setText(R.string.cube_views_load_more_loaded_no_more);
            }

        }
    }.post("v1/job/v4/publish/getremaincount", params,true);
}

}
