/*
 * Shows the message list: enterprise users see application messages, while everyone else, visitors
 * included, sees invitation messages. A header holds a service row and two record rows, and
 * onResume shows or hides the record rows by user type. Start messages come from the
 * PollingMessageBiz cache in created, showMessage adds newly polled ones, and a pull asks
 * PollingMessageBiz to refresh for the current user type. Clicking an item marks it read, and
 * confirming a long-press deletes it; each change is made both in the adapter and in the
 * PollingMessageBiz cache. List positions count the single header, so position 1 is adapter item
 * 0.
 */
package com.evrero.hhej.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.biz.PollingMessageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.CompanyInfo.ApplicationBean;
import com.evrero.hhej.http.bean.personalInfo.InvitationBean;
import com.evrero.hhej.ui.activity.JobHelperActivity;
import com.evrero.hhej.ui.activity.JobInviteActivity;
import com.evrero.hhej.ui.activity.MainFragmentActivity;
import com.evrero.hhej.ui.activity.ServiceFeedActivity;
import com.evrero.hhej.ui.activity.company.CorpUserJobRecordActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.activity.personal.PersonalUserJobRecordActivity;
import com.evrero.hhej.ui.adapter.ApplicationAdapter;
import com.evrero.hhej.ui.adapter.InvitationAdapter;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private ListView lv_message;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_personal_record;
    private RelativeLayout rl_corp_record;
    private LayoutInflater inflater;

    /**
     * setAdapter creates exactly one of these by user type, and the other stays null for the
     * fragment's life.
     */
    private ApplicationAdapter applicationAdapter;
    private InvitationAdapter invitationAdapter;

    private SelectDialog deleteDialog;
    private SelectDialog dialogLogin;
    /**
     * The position that was long-pressed, header included; it is kept until the delete dialog is
     * confirmed, and deleteMessage subtracts 1 for the header.
     */
    private int currentPosition ;

    private void showLoginDialog() {
        // The dialog is built once and reused; only a positive answer opens LoginActivity, and a
        // negative one just closes it.
        if (dialogLogin == null) {
            dialogLogin = new SelectDialog(getContext(), "请登录", "您还未登录，登录或注册",
                    "我要登录", "再逛逛", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        startActivityToFragment(getActivity(),
                                new Intent(getActivity(), LoginActivity.class));
                    }
                }
            });
        }
        dialogLogin.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The inflater must be set before initView, which uses it to build the list header.
        inflater = LayoutInflater.from(getContext());
        initView();
        // Cached messages are loaded before MainFragmentActivity is told this page is ready.
        showStartMessage();

        //通知主界面消息页已初始化完成
        ((MainFragmentActivity)getActivity()).messageFragmentInitComplete();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header rows follow whatever user type AppConfig reports at
        // that moment.
        changeDisplayState();
    }

    private void initView() {
        lv_message = (ListView) rootView.findViewById(R.id.lv_message);

        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that wrapper, so the wrapper becomes the header and findViewById still reaches the rows
        // inside it.
        View corpHeaderView = inflater.inflate(R.layout.header_message, new LinearLayout(getContext()));
        rl_corp_record = (RelativeLayout) corpHeaderView.findViewById(R.id.rl_corp_record);
        rl_personal_record = (RelativeLayout) corpHeaderView.findViewById(R.id.rl_personal_record);
        corpHeaderView.findViewById(R.id.rl_service).setOnClickListener(this);

        // The header is added before setAdapter, an order that older Android versions required for
        // ListView.
        lv_message.addHeaderView(corpHeaderView);

        setAdapter();

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, this);

        lv_message.setOnItemClickListener(this);
        lv_message.setOnItemLongClickListener(this);
    }

    private void setAdapter() {
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                applicationAdapter = new ApplicationAdapter(getContext(), new ArrayList<ApplicationBean>());
                lv_message.setAdapter(applicationAdapter);
                break;

            default://包括visitor
                invitationAdapter = new InvitationAdapter(getContext(), new ArrayList<InvitationBean>());
                lv_message.setAdapter(invitationAdapter);
                break;
        }
    }

    //refresh message
    private void refreshStart() {
        // Only the enterprise and individual branches start a refresh, and in this class only
        // showMessage turns the spinner off after that. Visitors get a login toast and the spinner
        // stops at once.
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE://auto polling refresh
                PollingMessageBiz.getInstance().refreshCorpMessage();
                break;
            case INDIVIDUAL://auto polling refresh
                PollingMessageBiz.getInstance().refreshPersonalMessage();
                break;
            default:
                ToastUtils.toast(R.string.str_please_login);
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    //检查“企业服务记录”和“个人服务记录”的显示情况
    private void changeDisplayState() {
        // The switch has no default, so a user type outside these three leaves both rows as they
        // were.
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                enterpriseDisplayState();
                break;
            case INDIVIDUAL:
                sailorDisplayState();
                break;
            case VISITOR:
                casuallyDisplayState();
                break;
        }
    }

    private void enterpriseDisplayState() {
        if (rl_corp_record.getVisibility() != View.VISIBLE) {
            rl_corp_record.setVisibility(View.VISIBLE);
        }
        if (rl_personal_record.getVisibility() != View.GONE) {
            rl_personal_record.setVisibility(View.GONE);
        }
        // This runs on every resume and simply replaces the listener with the same one.
        rl_corp_record.setOnClickListener(this);
    }

    private void sailorDisplayState() {
        if (rl_corp_record.getVisibility() != View.GONE) {
            rl_corp_record.setVisibility(View.GONE);
        }
        if (rl_personal_record.getVisibility() != View.VISIBLE) {
            rl_personal_record.setVisibility(View.VISIBLE);
        }
        rl_personal_record.setOnClickListener(this);
    }

    private void casuallyDisplayState() {
        // Visitors see the personal record row, but onClick sends any tap from a visitor to the
        // login dialog.
        sailorDisplayState();
    }

    //show message on listView
    public void showMessage(Event.MessageEvent messageEvent) {
        List<ApplicationBean> applicationBeanList = messageEvent.getApplicationBeanList();
        List<InvitationBean> invitationBeanList = messageEvent.getInvitationBeanList();
        // Null or empty lists are skipped. Applications are inserted at index 0, so a new batch
        // appears above older ones. Each branch needs its adapter to exist: applications need the
        // enterprise adapter, and invitations need the other one.
        if ((applicationBeanList != null) && (applicationBeanList.size() > 0)) {
            applicationAdapter.getDatas().addAll(0, applicationBeanList);
            applicationAdapter.notifyDataSetChanged();
        }
        if ((invitationBeanList != null) && (invitationBeanList.size() > 0)) {
            invitationAdapter.addAllDatas(invitationBeanList);
            invitationAdapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 第一次加载access到的message
     */
    private void showStartMessage() {
        // Visitors get no start messages, so their list starts empty.
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:

                applicationAdapter.getDatas().addAll(
                        PollingMessageBiz.getInstance().getStartCorpMessage());
                applicationAdapter.notifyDataSetChanged();
                break;
            case INDIVIDUAL:
                invitationAdapter.getDatas().addAll(
                        PollingMessageBiz.getInstance().getStartPersonalMessage());
                invitationAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 处理消息（只针对企业）
     *
     * @param showId 消息id
     * @param type   消息类型
     */
    public void handCropMessage(String showId, String type) {
        // Valid only for enterprise users; applicationAdapter is null for the other user types.
        applicationAdapter.handMessage(showId, type);
    }

    /**
     * 处理消息（只针对个人）
     *
     * @param showId 消息id
     * @param type   消息类型
     */
    public void handPersonalMessage(String showId, String type) {
        // Valid only when invitationAdapter was created, that is, for user types other than
        // enterprise.
        invitationAdapter.handMessage(showId, type);
    }

    //***********************************listener***********************************

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The visitor check runs before the switch, so for a visitor every header row, including
        // the service row, shows the login dialog instead.
        if (AppConfig.getAppConfig().getUserType()== AppConfig.UserType.VISITOR){
            showLoginDialog();
        }else {
            switch (id) {
                case R.id.rl_service://客服反馈
                    startActivityToFragment( new Intent(getContext(), ServiceFeedActivity.class));
                    break;
                case R.id.rl_personal_record:
                    startActivityToFragment(new Intent(getContext(), PersonalUserJobRecordActivity.class));
                    break;
                case R.id.rl_corp_record:
                    startActivityToFragment(new Intent(getContext(), CorpUserJobRecordActivity.class));
                    break;
            }
        }



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the header count belong to the header and are not messages.
        if (position < lv_message.getHeaderViewsCount()) {
            return;
        }
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                // Tapping the header gives position 0, which is ignored above. The read state is
                // updated in both the adapter and the polling cache so they stay in step.
                ApplicationBean applicationBean = applicationAdapter.getItem(position - 1);
                if (applicationBean.hasUnRead()) {
                    applicationAdapter.setRead(applicationBean.id);//mark adapter item as read
                    PollingMessageBiz.getInstance().readApplicationMessage(applicationBean.id);
                }
                // The interview extra is added only when an interview exists and hasNotice is
                // true; otherwise JobHelperActivity gets just the id and p.
                Intent intent = new Intent(getContext(), JobHelperActivity.class)
                        .putExtra("extra.showid", applicationBean.id)
                        .putExtra("extra.position", applicationBean.p);
                if ((applicationBean.interview!=null)&&(applicationBean.interview.hasNotice())){
                    intent.putExtra("extra.interview",applicationBean.interview);
                }
                startActivityToFragment(intent);

                break;
            case INDIVIDUAL:
                // The same offset applies here: list position 1 is adapter item 0.
                InvitationBean invitationBean = invitationAdapter.getItem(position - 1);
                if (invitationBean.hasUnRead()) {
                    invitationAdapter.setRead(invitationBean.id);//mark adapter item as read
                    PollingMessageBiz.getInstance().readInvitationMessage(invitationBean.id);
                }
                startActivityToFragment( new Intent(getContext(), JobInviteActivity.class)
                        .putExtra("extra.showid", invitationBean.id));
                break;
            default:

                break;
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long-presses on the header are consumed without opening the delete dialog.
        if (position < lv_message.getHeaderViewsCount()) {
            return true;
        }

        showDeleteDialog();
        // The dialog is not modal to this code, so setting the position after show is still in
        // time: deleteMessage reads it only when the user confirms.
        currentPosition = position;

        return true;//消费长按事件，不再触发点击监听
    }

    /**
     * 弹出“删除消息”的对话框
     */
    private void showDeleteDialog() {
        // The dialog and its callback are reused, and each confirm deletes whichever item was
        // long-pressed last.
        if (deleteDialog == null) {
            deleteDialog = new SelectDialog(getActivity(), "提示", "删除本条消息", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        deleteMessage();
                    }
                }
            });
        }
        deleteDialog.show();
    }

    //delete message,as well as deleting in the caching message.
    private void deleteMessage() {
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                ApplicationBean applicationBean = applicationAdapter.getItem(currentPosition - 1);
                String corpId = applicationBean.id;
                // The item is removed by id from the adapter and then from the polling cache,
                // which keeps both in step just as marking read does.
                applicationAdapter.deleteMessage(corpId);
                PollingMessageBiz.getInstance().deleteMessage(0, corpId);
                break;
            case INDIVIDUAL:
                InvitationBean invitationBean = invitationAdapter.getItem(currentPosition - 1);
                String personalId = invitationBean.id;
                invitationAdapter.deleteMessage(personalId);
                PollingMessageBiz.getInstance().deleteMessage(1, personalId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A swipe goes through refreshStart, which chooses the refresh by user type.
        refreshStart();
    }

}
