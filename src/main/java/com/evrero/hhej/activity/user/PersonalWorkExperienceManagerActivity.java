/*
 * Lists work experience entries fetched from the server and sends both adding and editing to
 * EditPersonalWorkExperienceActivity. onCreate builds the list before any data exists. onResume
 * then posts to the job list endpoint, and each successful response stores its "data" array in
 * mData and rebuilds the adapter from it. Because the fetch runs on every resume, coming back from
 * the edit screen reloads the list from the server.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.JSONAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.view.DashLineView;

import java.util.List;
import java.util.Map;

public class PersonalWorkExperienceManagerActivity extends StatusBarActivity {
    private ListView lv_voyage_experience;
    private List<Map<String, Object>> lvVoyageExperienceListData;
    private Map<String, Object>         params;
    /**
     * Last array received from the job list request; null until the first response, and read by
     * every call to initVoyageExperience.
     */
    private JSONArray                   mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_work_experience_manager);
        initTitle("完善工作经历");
        initView();
        // mData is still unset here, so this first adapter is built on null data; the filled list
        // comes from the request started in onResume.
        initVoyageExperience();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate refreshes the list each time this screen returns
        // to the front.
        getNetWorkData();
    }

    private void getNetWorkData(){
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                mData = jsonObject.getJSONArray("data");
                // A fresh adapter is created and set on each success instead of notifying the old
                // one.
                initVoyageExperience();
            }
        }.post("v1/member/cv/job/list", params, true);
    }

    private void initView() {
        lv_voyage_experience = (ListView)findViewById(R.id.lv_voyage_experience);
    }

    private void initVoyageExperience() {
        JSONAdapter adapter = new JSONAdapter(this, mData, R.layout.item_voyage_experience) {
            @Override
            protected Object findItemView(View view) {
                // setView later receives this Holder as v and casts it back, so both must agree on
                // its fields.
                Holder mHolder = new Holder();

                mHolder.mTvEditBtn = view.findViewById(R.id.tv_edit_btn);

                mHolder.mTvDate = view.findViewById(R.id.tv_date);

                mHolder.mTvJob = view.findViewById(R.id.tv_job);

                mHolder.mTvShipType = view.findViewById(R.id.tv_ship_type_name);

                mHolder.mTvShipRoute = view.findViewById(R.id.tv_company_name2);

                mHolder.mTvCorpName = view.findViewById(R.id.tv_corp_name);

                mHolder.mSplitLineDotted = view.findViewById(R.id.split_line_dotted);

                mHolder.mTvTonnage = view.findViewById(R.id.tv_tonnage);

                return mHolder;
            }

            @Override
            protected void setView(final int position, Object v, final JSONArray mData) {
                final JSONObject data = mData.getJSONObject(position);
                final Holder mHolder = (Holder) v;
                mHolder.mTvEditBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doEditPersonalWorkExperience(data);
                    }
                });

                // Joins the two raw date strings with a hyphen, e.g. "2015.01" and "2016.03"
                // become "2015.01-2016.03".
                mHolder.mTvDate.setText(data.getString("start_date") + "-" + data.getString("end_date"));
                mHolder.mTvJob.setText(getPosition(data.getString("job_id")));
                mHolder.mTvShipType.setText(getShipType(data.getString("ship_type")));
                mHolder.mTvShipRoute.setText(getShipRoute(data.getString("ship_route")));
                mHolder.mTvCorpName.setText(data.getString("company_name"));
                mHolder.mTvTonnage.setText(getshipTonnage(data.getString("tonnage")));
                // Only the last row hides its dashed divider, e.g. position 2 of 3 entries;
                // setting VISIBLE otherwise keeps a reused row view from carrying a hidden divider
                // to another position.
                if(position == mData.size() - 1) {
                    mHolder.mSplitLineDotted.setVisibility(View.GONE);
                } else{
                    mHolder.mSplitLineDotted.setVisibility(View.VISIBLE);
                }

            }

            class Holder {
                TextView mTvEditBtn;
                TextView mTvDate;
                TextView mTvJob;
                TextView mTvShipType;
                TextView mTvShipRoute;
                TextView mTvCorpName;
                DashLineView mSplitLineDotted;
                TextView mTvTonnage;
            }
        };
        lv_voyage_experience.setAdapter(adapter);
    }

    public void doAddWorkExperience(View v) {
        // Adding reuses the edit path with a null object, so the edit screen starts with a null
        // "data" extra.
        doEditPersonalWorkExperience(null);
    }

    public void doEditPersonalWorkExperience(JSONObject obj) {
        Intent intent = new Intent(this, EditPersonalWorkExperienceActivity.class);
        intent.putExtra("data", obj);
        startActivity(intent);
    }
}
