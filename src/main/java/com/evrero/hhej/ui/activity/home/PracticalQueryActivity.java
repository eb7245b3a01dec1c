/*
 * Maps each clicked menu entry to the tool screen it opens and starts that screen with one
 * startBaseActivity call. A view id that matches no case returns early, so nothing is started for
 * it.
 */
package com.evrero.hhej.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.ui.activity.practicalQuery.BDIActivity;
import com.evrero.hhej.ui.activity.practicalQuery.MarineWeatherActivity;
import com.evrero.hhej.ui.activity.practicalQuery.MileageActivity;
import com.evrero.hhej.ui.activity.practicalQuery.QueryCompanyActivity;
import com.evrero.hhej.ui.activity.practicalQuery.QueryCrewCardActivity;
import com.evrero.hhej.ui.activity.practicalQuery.QueryTestScoreActivity;
import com.evrero.hhej.ui.activity.practicalQuery.ShipPositionActivity;
import com.evrero.hhej.ui.activity.practicalQuery.TidesActivity;
import com.evrero.hhej.ui.activity.practicalQuery.TyphoonActivity;
import com.evrero.hhej.ui.activity.practicalQuery.WaterActivity;

/**
 * Menu of the practical query tools; each entry opens its tool.
 */
public class PracticalQueryActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_practical_query;
    }

    public void doClick(View v) {
        // No initial value is needed: every case that reaches the start call assigns it, and the
        // default returns first.
        Class<?> target;
        switch (v.getId()) {
            case R.id.tv_query_bdi:
                target = BDIActivity.class;
                break;
            case R.id.tv_query_marine_weather:
                target = MarineWeatherActivity.class;
                break;
            case R.id.tv_query_mileage:
                target = MileageActivity.class;
                break;
            case R.id.tv_query_company:
                target = QueryCompanyActivity.class;
                break;
            case R.id.tv_query_crew_card:
                target = QueryCrewCardActivity.class;
                break;
            case R.id.tv_query_test_score:
                target = QueryTestScoreActivity.class;
                break;
            case R.id.tv_query_ship_position:
                target = ShipPositionActivity.class;
                break;
            case R.id.tv_query_tides:
                target = TidesActivity.class;
                break;
            case R.id.tv_query_typhoon:
                target = TyphoonActivity.class;
                break;
            case R.id.tv_query_water:
                target = WaterActivity.class;
                break;
            default:
                // Returning here keeps an unassigned target from reaching the Intent.
                return;
        }
        // A single start call serves every entry, so a new tool only needs a new case above.
        startBaseActivity(new Intent(this, target));
    }
}
