/*
 * Hosts TrainFragment and RushFragment in one container and switches between them by show and
 * hide. The filter button is visible only while the train tab shows its institution list. The tab
 * clicks set it, and screenIsVisibility, part of the TrainFragment listener interface, lets that
 * fragment change it.
 */
package com.evrero.hhej.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.ui.fragment.trainAndRush.RushFragment;
import com.evrero.hhej.ui.fragment.trainAndRush.TrainFragment;

/**
 * Two tabs: training (institutions and classes, with a filter button for the institution list) and
 * the certificate "rush" list.
 */
public class TrainingAndCertificateActivity extends BaseLoadingAppCompatActivity implements TrainFragment.OnTrainFragmentListener {

    private TrainFragment trainFragment;
    private RushFragment rushFragment;
    private View tv_screen;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_training_and_certificate;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        tv_screen = findViewById(R.id.tv_screen);
        // Only a restored activity looks its fragments up by tag; on a fresh start both fields are
        // still null.
        if (savedInstanceState != null) {
            trainFragment = (TrainFragment) getSupportFragmentManager().findFragmentByTag("train");
            rushFragment = (RushFragment) getSupportFragmentManager().findFragmentByTag("rush");
        }
        // The restored fragments are reused only when both were found.
        if (trainFragment != null && rushFragment != null) {
            return;
        }
        trainFragment = TrainFragment.newInstance();
        rushFragment = RushFragment.newInstance();
        // Train shows first and rush is added hidden, so later tab clicks only toggle visibility.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, trainFragment, "train")
                .add(R.id.fl_container, rushFragment, "rush")
                .hide(rushFragment)
                .commit();
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_train:
                show(trainFragment, rushFragment);
                // The button follows whether the train fragment currently shows institutions.
                screenIsVisibility(trainFragment.isInstitution());
                break;
            case R.id.tv_tab_rush:
                show(rushFragment, trainFragment);
                // The rush tab never shows the filter button.
                screenIsVisibility(false);
                break;
            case R.id.tv_screen:
                // Filtering always goes to the train fragment, the only one the button appears
                // for.
                trainFragment.screenInstitution();
                break;
        }
    }

    private void show(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
    }

    @Override
    public void screenIsVisibility(boolean isVisibility) {
        tv_screen.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }
}
