/*
 * Shows a company's job postings under three tabs (all, publishing, paused), each a fragment
 * swapped in and out of R.id.container. PositionManagerModel loads and changes the data, and the
 * activity hands each tab its list through IPositionMessage. Row buttons call controlPublishJob,
 * modJob and deleteJob with a view whose tag is the row index, and the job is looked up in the tab
 * now shown. PostJobActivity results with codes 1022 and 1028 go back to the model as a modify or
 * an add. The two confirm dialogs are built on first use and then reused.
 */
package com.evrero.hhej.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatFragmentActivity;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.interfaces.IPositionMessage;
import com.evrero.hhej.model.PositionManagerModel;
import com.evrero.hhej.ui.fragment.jobmanager.JobManagerAllFragment;
import com.evrero.hhej.ui.fragment.jobmanager.JobManagerPostingFragment;
import com.evrero.hhej.ui.fragment.jobmanager.JobManagerStopFragment;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.ToastUtils;

/**
 * 职位管理
 */

public class PositionManagerActivity extends BaseLoadingAppCompatFragmentActivity implements View.OnClickListener {

    /**
     * Created in created() and released in onDestroy(), so it lives exactly as long as the
     * activity.
     */
    private PositionManagerModel model;
    /**
     * 选项卡数组
     */
    private Fragment fragmentArray[] = new Fragment[3];
    /**
     * 当前在哪一页
     */
    private int currentPosition;

    /**
     * 是否已经设置了该页的职位信息
     */
    private boolean[] flag = new boolean[3];
    private SelectDialog deleteDialog;
    /**
     * Row view from the latest deleteJob call; the reused delete dialog reads its tag only when
     * the user confirms.
     */
    private View currentView;
    /**
     * Job picked for pausing; set just before showStopJobDialog so the reused dialog's listener
     * stops the right job.
     */
    private JobDetailBean jobDetailBean;
    private SelectDialog stopJobDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_manager;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The model must exist before queryCorpJobList runs at the end of this method.
        model = new PositionManagerModel(this);
        //初始化选项卡
        fragmentArray[0] = JobManagerAllFragment.newInstance(this);
        fragmentArray[1] = JobManagerPostingFragment.newInstance(this);
        fragmentArray[2] = JobManagerStopFragment.newInstance(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first tab is added here; the other two are added the first time showFragment
        // selects them.
        transaction.add(R.id.container, fragmentArray[0]);
        // currentPosition is still its default 0, so this shows the fragment just added.
        transaction.show(fragmentArray[currentPosition]);
        transaction.commit();
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_job_manager);
        radioGroup.setOnCheckedChangeListener(mCheckedChangeListener);

        findViewById(R.id.ll_arrow_left).setOnClickListener(this);
        findViewById(R.id.fl_post_job).setOnClickListener(this);
        //查询新的数据
        model.queryCorpJobList(currentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; on RESULT_OK the intent is read without a null
        // check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of modJob, which starts PostJobActivity with this request code.
                case 1022://修改职位
                    if (data.hasExtra("extra.job.detail.info")) {
                        JobDetailBean jobDetailInfo = (JobDetailBean) data.getSerializableExtra("extra.job.detail.info");
                        //修改数据
                        model.modJob(jobDetailInfo);
                    }
                    break;
                // Both the post button and the republish path in controlPublishJob use this code,
                // so both results are handed to model.addData.
                case 1028:
                    if (data.hasExtra("extra.job.detail.info")) {
                        JobDetailBean jobDetailInfo = (JobDetailBean) data.getSerializableExtra("extra.job.detail.info");
                        //添加数据
                        model.addData(jobDetailInfo);
                    }
                    break;
            }
        }
    }

    /**
     * 选项卡切换监听
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the three radio ids to tab indexes 0, 1 and 2; any other id changes nothing.
            switch (checkedId) {
                case R.id.rb_all_position://全部
                    showFragment(0);
                    break;
                case R.id.rb_in_publication://发布中
                    showFragment(1);
                    break;
                case R.id.rb_pause_publish://暂停发布
                    showFragment(2);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_arrow_left://返回
                finishActivity();
                break;
            case R.id.fl_post_job://发布职位
                // Only accounts whose state is 1 may post; any other value just shows the
                // not-reviewed toast.
                if (1 != AppConfig.getAppConfig().userInfo.state) {
                    ToastUtils.toast("账号未审核");
                } else {
                    Intent intent = new Intent(this, PostJobActivity.class);
                    intent.putExtra("is.finish", true);
                    startBaseActivityForResult(intent, 1028);
                }
                break;
        }
    }

    /**
     * 改变fragment的显示状态
     */
    protected void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding a fragment already in the manager throws IllegalStateException, so each tab is
        // added only once.
        if (!fragmentArray[position].isAdded()) {
            transaction.add(R.id.container, fragmentArray[position]);
        }
        // Hide runs before currentPosition is updated, so it hides the tab being left.
        transaction.hide(fragmentArray[currentPosition]);
        transaction.show(fragmentArray[position]);
        transaction.commit();
        currentPosition = position;
        //初始化该页的信息
        initJobList(position);
    }

    /**
     * 初始化该页的信息
     */
    public void initJobList(int position) {
        // Each tab gets its list once; without this flag, reselecting a tab would add the same
        // jobs to it again.
        if (!flag[position]) {
            setJobList(position);
            flag[position] = true;
        }
    }

    /**
     * 设置职位列表
     */
    public void setJobList(int position) {
        // Fragments that don't implement IPositionMessage are skipped and receive no data.
        if (fragmentArray[position] instanceof IPositionMessage) {
            ((IPositionMessage) fragmentArray[position]).addData(model.getDataForPosition(position));
        }
    }

    /**
     * 暂停发布或重新发布
     */
    public void controlPublishJob(View view) {
        // The tag must be an Integer row index; any other tag type makes this cast throw.
        int position = (int) view.getTag();
        JobDetailBean jobDetailBean = getJobDetailBean(position);
        if (jobDetailBean == null) {
            ToastUtils.toast("该职位不存在");
            return;
        } else {
            // Status "1" asks before pausing, "2" opens PostJobActivity with the job to publish it
            // again, "3" shows a too-fast message; any other value does nothing.
            switch (jobDetailBean.sta) {
                case "1"://正常
                    //操作:暂停发布
                    this.jobDetailBean = jobDetailBean;
                    showStopJobDialog();
                    break;
                case "2"://已停止
                    startBaseActivityForResult(new Intent(this, PostJobActivity.class)
                            .putExtra("extra.job.detail.info", jobDetailBean), 1028);
                    break;
                case "3":
                    error("操作过快");
                    break;
            }
        }
    }

    /**
     * 修改职位
     */
    public void modJob(View view) {
        int position = (int) view.getTag();
        JobDetailBean jobDetailBean = getJobDetailBean(position);
        if (jobDetailBean == null) {
            ToastUtils.toast("该职位不存在");
            return;
        } else {
            // Only a job in status "1" can be edited; the edited job comes back through
            // onActivityResult with code 1022.
            switch (jobDetailBean.sta) {
                case "1"://正常
                    //操作:修改
                    startBaseActivityForResult(new Intent(this, PostJobActivity.class)
                            .putExtra("extra.job.detail.info.mod", jobDetailBean), 1022);
                    System.out.println(" 发布中=============" + jobDetailBean.contactPerson + jobDetailBean.contactTel);
                    break;
                case "2"://暂停发布
                    ToastUtils.toast("停止发布中不能修改");
                    break;
                case "3":
                    error("操作过快");
                    break;
            }
        }
    }

    /**
     * 删除
     */
    public void deleteJob(View view) {
        // The view is kept because the confirm callback runs later and needs its tag.
        currentView = view;
        showDeleteDialog();
    }

    private void error(String errorMessage) {
        ToastUtils.toast(errorMessage);
    }

    private JobDetailBean getJobDetailBean(int position) {
        JobDetailBean jobDetailBean = null;
        // The row index is looked up in the tab now shown, so the same tag can mean a different
        // job on another tab; null comes back if that fragment doesn't implement IPositionMessage.
        IPositionMessage positionMessage = fragmentArray[currentPosition] instanceof IPositionMessage ? (IPositionMessage) fragmentArray[currentPosition] : null;
        if (positionMessage != null) {
            jobDetailBean = positionMessage.getJobDetailBean(position);
        }
        return jobDetailBean;
    }

    /**
     * 删除提示弹框
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The listener reads currentView when the user confirms, not when the dialog is built,
            // so the one reused dialog always acts on the latest row.
            deleteDialog = new SelectDialog(this, "提示", "删除职位后不可恢复，是否继续？", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        int position = (int) currentView.getTag();
                        JobDetailBean jobDetailBean = getJobDetailBean(position);
                        if (jobDetailBean == null) {
                            ToastUtils.toast("该职位不存在");
                            return;
                        } else {
                            // Running ("1") and stopped ("2") jobs can both be deleted; "3" only
                            // shows a message.
                            switch (jobDetailBean.sta) {
                                case "1"://正常
                                case "2"://已停止
                                    //删除
                                    model.deleteJob(jobDetailBean);
                                    break;
                                case "3":
                                    error("操作过快");
                                    break;
                            }
                        }
                    }
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * 暂停发布提示
     */
    private void showStopJobDialog() {
        if (stopJobDialog == null) {
            // The listener reads the jobDetailBean field when the user confirms, so the value set
            // last in controlPublishJob is the job that gets stopped.
            stopJobDialog = new SelectDialog(this, "提示", "停止职位后将不再收到职位申请，是否继续？", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        model.stopJob(jobDetailBean);
                    }
                }
            });
        }
        stopJobDialog.show();
    }
}
