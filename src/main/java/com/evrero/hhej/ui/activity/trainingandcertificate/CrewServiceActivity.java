/*
 * A menu screen whose three rows open TrainAcitivy, RushActivity and InsuranceListActivity
 * respectively, with a back handler that closes the screen.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;

public class CrewServiceActivity extends BaseLoadingAppCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crew_service;
    }
    /**
     * Takes a View so it has the shape of a click handler, and it only closes this screen.
     */
    public void back(View view) {
        finishActivity();
    }
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // Runs after super.created so the layout is in place before the rows are looked up.
        initView();
    }

    private void initView() {
        findViewById(R.id.pei_lnl)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row starts its target through startBaseActivity with no extras, so
                        // the target screens load their own data.
                        startBaseActivity(new Intent(CrewServiceActivity.this, TrainAcitivy.class));
                    }
                });
        findViewById(R.id.ban_lnl)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startBaseActivity(new Intent(CrewServiceActivity.this, RushActivity.class));
                    }
                });
        findViewById(R.id.bao_lnl)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startBaseActivity(new Intent(CrewServiceActivity.this, InsuranceListActivity.class));
                    }
                });
    }
}
