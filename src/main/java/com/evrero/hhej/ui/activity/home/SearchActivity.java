/*
 * Registers with EventBus in create and unregisters in onDestroy. doSearch passes the trimmed
 * keyword to CrewOrCompanyFragment. The SearchJobEvent then delivered on the main thread carries
 * either a result bean or an error message, and that goes back to the same fragment.
 */
package com.evrero.hhej.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.ui.fragment.CrewOrCompanyFragment;

import de.greenrobot.event.EventBus;

/**
 * Keyword search of jobs: the keyword typed is handed to the list fragment, which searches; the results come back as Event.SearchJobEvent.
 */
public class SearchActivity extends BaseLoadingAppCompatActivity {

    private CrewOrCompanyFragment fragment;
    private EditText et_search;

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_search;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // The check prevents a second register on the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        fragment = (CrewOrCompanyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_crew_or_company);
        et_search = (EditText) findViewById(R.id.et_search);
    }

    public void doSearch(View v) {
        // An empty search box sends an empty string, not null.
        fragment.startSearch(et_search.getText().toString().trim());
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread. A null bean is
     * treated as a failure and shown with the event's message.
     */
    public void onEventMainThread(Event.SearchJobEvent event) {
        if (event.getSearchJobBean() != null) {
            fragment.jobSearchComplete(event.getSearchJobBean());
        } else {
            fragment.searchFail(event.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, the bus would keep a reference to the finished activity and keep
        // delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
