/*
 * Starts a job search as soon as the list fragment is found, passing null because this screen has
 * no keyword box. The SearchJobEvent result or error is routed back to the same fragment. EventBus
 * registration happens in create and is dropped in onDestroy.
 */
package com.evrero.hhej.ui.activity.home;

import android.os.Bundle;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.ui.fragment.CrewOrCompanyFragment;

import de.greenrobot.event.EventBus;

/**
 * Company job list with the filter tabs of the list fragment; the results come back as Event.SearchJobEvent.
 */
public class SearchJobActivity extends BaseLoadingAppCompatActivity {

    private CrewOrCompanyFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_search_job;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // The check avoids a second register of the same instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        fragment = (CrewOrCompanyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_crew_or_company);
        // The fragment must already be in the layout here, because the search starts right after
        // the lookup.
        fragment.startSearch(null);
    }

    public void onEventMainThread(Event.SearchJobEvent event) {
        // A null bean means failure, and the event's error message goes to the fragment instead.
        if (event.getSearchJobBean() != null) {
            fragment.jobSearchComplete(event.getSearchJobBean());
        } else {
            fragment.searchFail(event.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding and calling the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
