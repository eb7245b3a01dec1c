/*
 * Hosts five CorpJobRecordFragment tabs for job-record types "1" to "5", switched by a RadioGroup.
 * On creation the fragments are recovered by tag or built new, and later they are shown and
 * hidden, not replaced, so each keeps its own state. refreshFragmentData and loadMoreFragmentData
 * forward requests to CorpJobRecordModel. Results arrive as CorpJobRecordEvent on EventBus, and
 * each is handed to the fragment at index type minus one. The activity registers with EventBus in
 * create and unregisters in onDestroy.
 */
package com.evrero.hhej.ui.activity.company;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatFragmentActivity;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.model.CorpJobRecordModel;
import com.evrero.hhej.ui.fragment.corpUserJobRecord.CorpJobRecordFragment;

import de.greenrobot.event.EventBus;

/**
 * 企业户人才定位
 */

public class CorpUserJobRecordActivity extends BaseLoadingAppCompatFragmentActivity {

    /**
     * -1 means no tab is showing yet, so the first showFragment has nothing to hide.
     */
    private int currentIndex = -1;
    /**
     * Index i holds the fragment for type i + 1.
     */
    private CorpJobRecordFragment[] fragmentArray = new CorpJobRecordFragment[5];

    private CorpJobRecordModel mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_corp_user_job_record;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);

        // The model is built in create, before created adds any fragment, so it exists when data
        // is first requested.
        mode = new CorpJobRecordModel();
        // The registration guard avoids registering twice if create runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        // After recreation the manager may already hold these fragments; hiding them leaves only
        // the tab chosen by showFragment(0) visible.
        FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentArray.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("CorpJobRecordFragment" + i);
            if (restored instanceof CorpJobRecordFragment) {
                fragmentArray[i] = (CorpJobRecordFragment) restored;
                restoreTransaction.hide(restored);
                continue;
            }
            // The type string is one-based, so index 0 gets "1".
            fragmentArray[i] = CorpJobRecordFragment.newInstance(String.valueOf(i + 1));
        }
        restoreTransaction.commit();
        // The first tab is shown by default.
        showFragment(0);
        RadioGroup rgTab = (RadioGroup) findViewById(R.id.cecruit_message_tab);
        rgTab.setOnCheckedChangeListener(mCheckedChangeListener);
        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finishActivity();
                    break;
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio0:
                    showFragment(0);
                    break;
                case R.id.radio1:
                    showFragment(1);
                    break;
                case R.id.radio2:
                    showFragment(2);
                    break;
                case R.id.radio3:
                    showFragment(3);
                    break;
                case R.id.radio4:
                    showFragment(4);
                    break;
            }
        }
    };

    protected void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment is added on its first display under the same tag that created() searches for;
        // the dialog covers its first load and is dismissed when the result event arrives.
        if (fragmentArray[position].isAdded() == false) {
            transaction.add(R.id.fragment_container, fragmentArray[position], "CorpJobRecordFragment" + position);
            showProgressDialog();
        }

        // Hiding the previous tab keeps it alive with its data instead of destroying it.
        if (currentIndex >= 0) {
            transaction.hide(fragmentArray[currentIndex]);
        }

        transaction.show(fragmentArray[position]);
        transaction.commit();
        // Recorded after commit so the next switch hides this tab.
        currentIndex = position;
    }

    public void refreshFragmentData(String type) {
        // A null timeline asks the model for the first page.
        mode.getJobRecord(type, null);
    }

    public void loadMoreFragmentData(String type, String timeLine) {
        mode.getJobRecord(type, timeLine);
    }

    public void onEventMainThread(Event.CorpJobRecordEvent event) {
        // Maps the one-based type back to its slot; for example, type "3" goes to
        // fragmentArray[2].
        fragmentArray[Integer.valueOf(event.getType()) - 1].complete(event.getCorpUserJobRecodeBean());
        dismissProgressDialog();
    }
}
