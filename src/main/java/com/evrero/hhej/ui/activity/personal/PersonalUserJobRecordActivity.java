/*
 * Shows the job-application records in four tabs, each its own PersonalRecordFragment created with
 * a type string from "1" to "4". Tabs are added to the container on first selection and afterwards
 * only hidden and shown. Data requests go through refreshFragmentData and loadMoreFragmentData to
 * PersonalJobRecordModel. Results come back as a PersonalJobRecordEvent whose type selects the
 * fragment to update, and the activity stays registered with EventBus until onDestroy.
 */
package com.evrero.hhej.ui.activity.personal;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatFragmentActivity;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.personalInfo.PersonalUserJobRecodeBean;
import com.evrero.hhej.model.PersonalJobRecordModel;
import com.evrero.hhej.ui.fragment.personalUserJobRecord.PersonalRecordFragment;

import de.greenrobot.event.EventBus;

//投递记录
public class PersonalUserJobRecordActivity extends BaseLoadingAppCompatFragmentActivity {
    /**
     * Index i holds the fragment for type i + 1; onEventMainThread relies on that mapping.
     */
    private PersonalRecordFragment[] fragmentArray;
    private PersonalJobRecordModel model;
    /**
     * -1 until the first tab is shown, so the first call to showFragment has nothing to hide.
     */
    private int currentIndex = -1;

    public PersonalUserJobRecordActivity() {
        fragmentArray = new PersonalRecordFragment[4];
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back: {
                    PersonalUserJobRecordActivity.this.finishActivity();
                }
                default:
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
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_user_job_record;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        model = new PersonalJobRecordModel();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        for (int i = 0; i < fragmentArray.length; i++) {
            fragmentArray[i] = PersonalRecordFragment.newInstance(String.valueOf(i + 1));
        }
        // Shows tab 0 directly; the radio listener attached next handles later switches.
        showFragment(0);
        RadioGroup rgTab = (RadioGroup) findViewById(R.id.employ_message_tab);
        rgTab.setOnCheckedChangeListener(mCheckedChangeListener);

        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only on its first showing, and the dialog raised then is dismissed
        // when the next PersonalJobRecordEvent is handled.
        if (!fragmentArray[position].isAdded()) {
            transaction.add(R.id.fragment_container, fragmentArray[position]);
            showProgressDialog();
        }
        if (currentIndex >= 0) {
            // The previous tab is hidden, not removed, so its loaded list is still there when the
            // user switches back.
            transaction.hide(fragmentArray[currentIndex]);
        }
        transaction.show(fragmentArray[position]);
        transaction.commit();
        currentIndex = position;
    }

    public void refreshFragmentData(String type) {
        // A null timeLine asks for the first page; loadMoreFragmentData passes the cursor for the
        // next one.
        model.getJobRecord(type, null);
    }

    public void loadMoreFragmentData(String type, String timeLine) {
        model.getJobRecord(type, timeLine);
    }

    public void onEventMainThread(Event.PersonalJobRecordEvent event) {
        PersonalUserJobRecodeBean corpUserJobRecodeBean = event.getPersonalUserJobRecode();
        // The type string is parsed and offset by one, so type "3" updates fragmentArray[2]; a
        // non-numeric type throws NumberFormatException and a value outside 1 to 4 is out of
        // bounds.
        fragmentArray[Integer.valueOf(event.getType()) - 1].complete(corpUserJobRecodeBean);
        dismissProgressDialog();
    }
}
