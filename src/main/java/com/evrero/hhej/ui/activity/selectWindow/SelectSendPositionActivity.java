/*
 * Lists the jobs passed in "extra.match.position.list" and lets the user invite the user in
 * "extra.userid" to any of them. Tapping a row's send button opens a SelectDialog for a note, then
 * posts the job id, user id and note. On success, the row's adapter index goes into
 * invitedPositions and the button becomes a disabled invited label. Because rows are recycled,
 * each bind rebuilds the button from that set, restoring the default text kept in sendJobText. A
 * row's other fields come from config lookups chosen by the job's position type.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.ui.viewholder.PostPositionListViewHolder;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectSendPositionActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Adapter indices of jobs invited while this activity lives; it is kept only in memory, so it
     * starts empty each time the activity is created.
     */
    private final Set<Integer> invitedPositions = new HashSet<>();
    /**
     * The button's layout text, read once from the first inflated row, so a recycled row that
     * showed the invited label can be reset.
     */
    private CharSequence sendJobText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_send_position;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ListView lvPosition = (ListView) findViewById(R.id.lv_position);
        Intent intent = getIntent();
        final String userid = intent.getStringExtra("extra.userid");
        // Unchecked cast; the caller must put a List of JobDetailBean under this key.
        List<JobDetailBean> positionList = (List<JobDetailBean>) intent.getSerializableExtra("extra.match.position.list");
        lvPosition.setAdapter(new ViewHolderAdapter<PostPositionListViewHolder, JobDetailBean>(this, positionList) {
            @Override
            public PostPositionListViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                PostPositionListViewHolder holder = new PostPositionListViewHolder(inflate(R.layout.item_position_list, parent));
                if (sendJobText == null) {
                    sendJobText = holder.btn_send_job.getText();
                }
                return holder;
            }

            @Override
            public void onBindViewHolder(PostPositionListViewHolder holder, final int position) {
                // Only the first row shows the top spacer; every row shows the bottom one.
                if (position == 0) {
                    holder.space_top.setVisibility(View.VISIBLE);
                    holder.space_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.space_top.setVisibility(View.GONE);
                    holder.space_bottom.setVisibility(View.VISIBLE);
                }
                final JobDetailBean item = getItem(position);
                String positionInfo = null;
                String shipType = null;
                String tonnage = null;
                String postTime = item.rt;
                String shipRoute = null;
                final String job = item.p;

                // Crew jobs show ship type, tonnage and route, while other jobs reuse the same
                // three views for degree, work age and city. A type matching neither case leaves
                // all four strings null, so those views are cleared.
                switch (AppConfig.getAppConfig().getPositionType(job)) {
                    case CREW:
                        // For a crew job this yields text like "<position name>/<card level
                        // name>", built from item.p and item.ct.
                        positionInfo = String.format("%s/%s",
                                AppConfig.getAppConfig().getPositionForMapKey(job), AppConfig.getAppConfig().cardLevels.getNameNoRegular(item.ct));
                        shipType = AppConfig.getAppConfig().getShipTypeForMapKey(item.st);
                        tonnage = AppConfig.getAppConfig().getTonnageForMapKey(item.t);
                        shipRoute = AppConfig.getAppConfig().getShipRouteForMapKey(item.sr);
                        break;
                    case OTHER:
                        positionInfo = AppConfig.getAppConfig()
                                .getPositionForMapKey(job);
                        shipType = AppConfig.getAppConfig().degrees.getNameNoRegular(item.de);
                        tonnage = AppConfig.getAppConfig().workAges.getNameOfRegular(item.wy);
                        shipRoute = AppConfig.getAppConfig().getCityForMapKey(item.dp);
                        break;
                }

                holder.tv_ship_name.setText(shipType);
                holder.tv_ship_tonnage.setText(tonnage);
                UIHelper.setSalary(holder.tv_salary, item.s);
                holder.tv_post_date.setText(postTime);
                holder.tv_position_info.setText(positionInfo);
                holder.tv_ship_route.setText(shipRoute);
                // Captured so the callback can mark this row's button as invited. Because rows are
                // recycled, the invited positions are also kept in invitedPositions.
                final Button btnSendJob = holder.btn_send_job;
                // Rebuilt on every bind: a row whose index is in the set shows the invited label
                // disabled, and any other row gets the default text and is enabled again.
                boolean invited = invitedPositions.contains(position);
                btnSendJob.setText(invited ? "已邀请" : sendJobText);
                btnSendJob.setEnabled(!invited);
                btnSendJob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectDialog loginDialog = new SelectDialog(SelectSendPositionActivity.this, "提示", "备注邀请事项说明", true, true, SelectSendPositionActivity.this, new SelectDialog.OnCustomDialogListeneredit() {
                            @Override
                            public void back(boolean result, String note) {
                                // The dialog result flag is not read; any return from the dialog
                                // sends the invite with the entered note.
                                showProgressDialog();
                                new BaseHttpRequest
                                        .InviteJobXin()
                                        .post(item.jid, userid, note, new BaseHttpCallback.InviteJobCallback() {
                                            @Override
                                            protected void error(String errorMange) {
                                                // Failure leaves the button enabled and the index
                                                // out of the set, so the invite can be retried.
                                                ToastUtils.toast("邀请失败");
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            protected void success() {
                                                // Records the index before touching the button, so
                                                // the invited state survives rows being recycled.
                                                invitedPositions.add(position);
                                                btnSendJob.setText("已邀请");
                                                btnSendJob.setEnabled(false);
                                                dismissProgressDialog();
                                            }
                                        });
                            }
                        });
                        loginDialog.show();

                    }
                });
            }
        });
        // ll_main has no case in onClick. Its listener only makes it absorb touches, so a tap
        // inside it does not reach onTouchEvent.
        findViewById(R.id.ll_main).setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;

        }
    }

    /**
     * 点击屏幕空白处关闭界面
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
