/*
 * Shows one job invitation in detail. On creation the activity registers on the default EventBus,
 * asks PollingMessageBiz to load the invitation named by the "extra.showid" intent extra, and
 * shows a progress dialog. The result arrives as a ShowJobInvitationEvent, which sets the title
 * and appends an invitation card, a notice card, or both, to the container. On the invitation
 * card, each of the three action buttons opens a confirmation dialog. Confirming posts a request,
 * and on success the activity reports a type code to PollingMessageBiz and locks the buttons into
 * the chosen state.
 */
package com.evrero.hhej.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.PollingMessageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.personalInfo.JobInvitationDetailBean;
import com.evrero.hhej.ui.activity.company.JobDetailActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

/**
 * 工作邀请界面
 */
public class JobInviteActivity extends BaseLoadingAppCompatActivity {

	/**
	 * Null until the first ShowJobInvitationEvent arrives, and never replaced after that. The
	 * actions and the detail links all read its ids.
	 */
	private JobInvitationDetailBean jobInvitation;
	/**
	 * Each dialog is built on first use and then reused, so its confirm callback is wired only
	 * once.
	 */
	private SelectDialog appleDialog;
	private SelectDialog rejectJobDialog;
	private SelectDialog declineJobDialog;
	private LinearLayout container;
	/**
	 * The buttons and the two separator lines are set only in getInvitationView. The is* state
	 * methods below therefore need the invitation card to have been built.
	 */
	private Button btn_apple;
	private Button btn_reject_job;
	private Button btn_decline_job;
	private View line_1;
	private View line_2;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_job_invite;
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		// The greenrobot EventBus throws if the same subscriber registers twice, so registration
		// is guarded.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);
		container = (LinearLayout) findViewById(R.id.container);
		findViewById(R.id.rl_back).setOnClickListener(mClickListener);
		// The detail comes back only through ShowJobInvitationEvent. The progress dialog shown
		// next is dismissed in onEventMainThread, not here.
		PollingMessageBiz.getInstance().showJobInvitationDetail(getIntent().getStringExtra("extra.showid"));
		showProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering events to a destroyed activity.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 展示申请dialog
	 */
	private void showAppleDialog(){
		if (appleDialog == null) {
			appleDialog = new SelectDialog(JobInviteActivity.this, "提示", "是否申请当前职位？",
					new SelectDialog.OnCustomDialogListener() {

						@Override
						public void back(boolean i) {
							// The callback's flag is true only when the user confirms. Cancelling
							// leaves everything unchanged.
							if (i) {
								apple();
							}
						}
					});
		}
		appleDialog.show();
	}

	/**
	 * 展示上岗dialog
	 */
	private void showDeclineJobDialog() {
		if (declineJobDialog == null) {
			declineJobDialog = new SelectDialog(JobInviteActivity.this, "提示", "您选择了已上岗，将不再收到企业职位邀请",
					new SelectDialog.OnCustomDialogListener() {

						@Override
						public void back(boolean i) {
							// Declining sends type code "2" on success and hides the other two
							// actions.
							if (i) {
								declineJob();
							}
						}
					});
		}
		declineJobDialog.show();
	}

	/**
	 * 展示不合适dialog
	 */
	private void showRejectJobDialog() {
		if (rejectJobDialog == null) {
			rejectJobDialog = new SelectDialog(JobInviteActivity.this, "提示", "您选择了不合适，将不再收到当前职位的邀请",
					new SelectDialog.OnCustomDialogListener() {

						@Override
						public void back(boolean i) {
							// Rejecting sends type code "3" on success.
							if (i) {
								rejectJob();
							}
						}
					});
		}
		rejectJobDialog.show();
	}

	/**
	 * 申请
	 */
	private void apple(){
		showProgressDialog();
		// The apply request sends both the invitation id and the job id. The reject and decline
		// requests send only the invitation id.
		new BaseHttpRequest.ApplyCorpJob().post(jobInvitation.getId(), jobInvitation.getJid(), new BaseHttpCallback.SimpleCallback() {
			@Override
			protected void success() {
				// Type "1" marks the invitation as applied. The same PollingMessageBiz call is
				// used with "3" for rejected and "2" for declined.
				handJobInvite("1");
				// 申请成功之后不能重复点击
				isApple();
				dismissProgressDialog();
			}

			@Override
			protected void error(String errorMange) {
				// On failure the server message is toasted and the buttons are left as they were,
				// so the user can try again.
				dismissProgressDialog();
				ToastUtils.toast(errorMange);
			}
		});
	}

	/**
	 * 不合适
	 */
	private void rejectJob(){
		showProgressDialog();
		new BaseHttpRequest.RejectJob().post(jobInvitation.getId(), new BaseHttpCallback.SimpleCallback() {
			@Override
			protected void success() {
				handJobInvite("3");
				// 不合适点击后不能重复点击
				isRejectJob();
				dismissProgressDialog();
			}

			@Override
			protected void error(String errorMange) {
				dismissProgressDialog();
				ToastUtils.toast(errorMange);
			}
		});
	}

	/**
	 * 已上岗
	 */
	private void declineJob(){
		showProgressDialog();
		new BaseHttpRequest.declineJob().post(jobInvitation.getId(), new BaseHttpCallback.SimpleCallback() {
			@Override
			protected void success() {
				handJobInvite("2");
				// 已上岗点击后不能重复点击
				isDeclineJob();
				dismissProgressDialog();
			}

			@Override
			protected void error(String errorMange) {
				dismissProgressDialog();
				ToastUtils.toast(errorMange);
			}
		});
	}

	/**
	 * Leaves only the decline button visible and disabled, and hides both other buttons and both
	 * separators. The two methods below follow the same pattern for their own button.
	 */
	private void isDeclineJob(){
		btn_decline_job.setVisibility(View.VISIBLE);
		btn_decline_job.setEnabled(false);
		btn_apple.setVisibility(View.GONE);
		btn_reject_job.setVisibility(View.GONE);
		line_1.setVisibility(View.GONE);
		line_2.setVisibility(View.GONE);
	}
	private void isRejectJob(){
		btn_reject_job.setVisibility(View.VISIBLE);
		btn_reject_job.setEnabled(false);
		btn_decline_job.setVisibility(View.GONE);
		btn_apple.setVisibility(View.GONE);
		line_1.setVisibility(View.GONE);
		line_2.setVisibility(View.GONE);
	}
	private void isApple(){
		btn_apple.setVisibility(View.VISIBLE);
		btn_apple.setEnabled(false);
		btn_decline_job.setVisibility(View.GONE);
		btn_reject_job.setVisibility(View.GONE);
		line_1.setVisibility(View.GONE);
		line_2.setVisibility(View.GONE);
		// Only the applied state also changes its button label.
		btn_apple.setText("已申请");
	}


	private void handJobInvite(String type){
		PollingMessageBiz.getInstance().handJobInvite(jobInvitation.getId(), type);
	}

	/**
	 * One listener serves the back bar, both cards' photos, the "more" link and the three action
	 * buttons. It dispatches on the view id.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.iv_photo:
				case R.id.tv_more:
					// The detail screen receives the job id, not the invitation id.
					startBaseActivity(new Intent(JobInviteActivity.this, JobDetailActivity.class)
							.putExtra("extra.jobid", jobInvitation.getJid()));
					break;
				case R.id.rl_back:
					finishActivity();
					break;
				case R.id.btn_apple:
					showAppleDialog();
					break;
				case R.id.btn_reject_job:
					showRejectJobDialog();
					break;
				case R.id.btn_decline_job:
					showDeclineJobDialog();
					break;
			}
		}
	};

	/**
	 * Because of its name, greenrobot EventBus delivers this on the UI thread. The early return
	 * means a repeated event cannot append duplicate cards to the container.
	 */
	public void onEventMainThread(Event.ShowJobInvitationEvent event){
		if(jobInvitation != null){
			return;
		}
		jobInvitation = event.getJobInvitationDetailBean();
		((TextView)findViewById(R.id.title)).setText(jobInvitation.getN());
		if(jobInvitation.hasInvitation()){
			// The invitation card is added before the notice card, so the notice always appears
			// below it.
			container.addView(getInvitationView());
		}
		if(jobInvitation.hasNotice()){
			container.addView(getNoticeView());
			// The scroll is posted so that it runs after the newly added views are laid out.
			// Calling fullScroll directly would use the old content height.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					((ScrollView)findViewById(R.id.sv_container)).fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
		dismissProgressDialog();
	}

	private View getNoticeView(){
		// Inflating against a throwaway RelativeLayout with attachToRoot set to false lets the
		// root's layout attributes resolve. The view is then attached later by container.addView.
		View childView = LayoutInflater.from(this).inflate(R.layout.item_chatting_message_notice, new RelativeLayout(this), false);
		ImageView iv_photo = (ImageView)childView.findViewById(R.id.iv_photo);
		TextView tv_send_time = (TextView)childView.findViewById(R.id.tv_send_time);
		TextView tv_info = (TextView)childView.findViewById(R.id.tv_info);
		TextView tv_interview_instructions = (TextView)childView.findViewById(R.id.tv_interview_instructions);
		TextView tv_contact_personal = (TextView)childView.findViewById(R.id.tv_contact_personal);
		TextView tv_contact_phone = (TextView)childView.findViewById(R.id.tv_contact_phone);

		String photoUrl = jobInvitation.getL();
		// The image is loaded only for a non-null URL. Otherwise the ImageView keeps whatever the
		// layout gives it.
		if(photoUrl != null){
			ImageLoaderUtils.putSquareImageView(photoUrl, iv_photo);
		}

		tv_info.setText(String.format("您好！您的简历符合%s的任职资格，现通知您面试！",
				AppConfig.getAppConfig().getPositionForMapKey(jobInvitation.getP())));
		// The interview instructions text is set by UIHelper rather than directly.
		UIHelper.setInterviewInstructions(tv_interview_instructions, jobInvitation.getIc());
		tv_contact_personal.setText(jobInvitation.getIcp());
		tv_contact_phone.setText(jobInvitation.getIct());

		String iit = jobInvitation.getIit();
		// StringUtils.isEmpty covers both null and "". In either case the time row is hidden
		// instead of left blank.
		if(StringUtils.isEmpty(iit)){
			tv_send_time.setVisibility(View.GONE);
		}else {
			tv_send_time.setVisibility(View.VISIBLE);
			tv_send_time.setText(iit);
		}
		// The notice card has no action buttons. Its photo is its only link to the job detail.
		iv_photo.setOnClickListener(mClickListener);
		return childView;
	}

	private View getInvitationView(){
		// Inflated the same way as the notice card, but from the invitation layout.
		View childView = LayoutInflater.from(this).inflate(R.layout.item_chatting_message, new RelativeLayout(this), false);
		ImageView iv_photo = (ImageView)childView.findViewById(R.id.iv_photo);
		TextView tv_info = (TextView)childView.findViewById(R.id.tv_info);
		TextView biezhu = (TextView) childView.findViewById(R.id.biezhu);//备注
		TextView tel_tv = (TextView) childView.findViewById(R.id.tel_tv);//电话
		TextView name_tav = (TextView) childView.findViewById(R.id.name_tav);//联系人
		TextView tv_send_time = (TextView)childView.findViewById(R.id.tv_send_time);

		String photoUrl = jobInvitation.getL();
		String positionKey = jobInvitation.getP();

		biezhu.setText(jobInvitation.getNote());//备注
		tel_tv.setText(jobInvitation.getContactTel());//电话
		name_tav.setText(jobInvitation.getContactPerson());//联系人

		if(photoUrl != null){
			ImageLoaderUtils.putSquareImageView(photoUrl, iv_photo);
		}
		tv_info.setText(String.format("您好，您的简历符合我们的%s职位，诚邀您加入！",
				AppConfig.getAppConfig().getPositionForMapKey(positionKey)));
		// The invitation card always shows its time field, unlike the notice card, which hides it
		// when empty.
		tv_send_time.setText(jobInvitation.getJit());
		// The position type decides which field group is shown. CREW shows ship fields and OTHER
		// shows general job fields. Any other value runs neither branch, so both groups keep their
		// layout visibility.
		switch (AppConfig.getAppConfig().getPositionType(positionKey)) {
			case CREW:
				childView.findViewById(R.id.ll_crew).setVisibility(View.VISIBLE);
				childView.findViewById(R.id.ll_other).setVisibility(View.GONE);

				TextView tv_position = (TextView) childView.findViewById(R.id.tv_position);
				TextView tv_card_level = (TextView) childView.findViewById(R.id.tv_card_level);
				TextView tv_salary = (TextView) childView.findViewById(R.id.tv_salary);
				TextView tv_ship_type = (TextView) childView.findViewById(R.id.tv_ship_type);
				TextView tv_tonnage = (TextView) childView.findViewById(R.id.tv_tonnage);
				TextView tv_ship_route = (TextView) childView.findViewById(R.id.tv_ship_route);

				tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(positionKey));
				// The card level is prefixed with a slash so it reads as a suffix to the position
				// text beside it, for example "/" followed by the level name.
				tv_card_level.setText(String.format("/%s", AppConfig.getAppConfig().cardLevels
						.getNameNoRegular(jobInvitation.getCt())));
				// Salary formatting is left to UIHelper, in both branches.
				UIHelper.setSalary(tv_salary, jobInvitation.getS());
				tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(jobInvitation.getSt()));
				tv_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(jobInvitation.getT()));
				tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(jobInvitation.getSr()));
				break;
			case OTHER:
				childView.findViewById(R.id.ll_crew).setVisibility(View.GONE);//船员
				childView.findViewById(R.id.ll_other).setVisibility(View.VISIBLE);//其他

				TextView tv_position_other = (TextView) childView.findViewById(R.id.tv_position_other);//职位
				TextView tv_salary_other = (TextView) childView.findViewById(R.id.tv_salary_other);//薪资
				TextView tv_work_age = (TextView) childView.findViewById(R.id.tv_work_age);//工作年限
				TextView tv_degree = (TextView) childView.findViewById(R.id.tv_degree);//学历
				TextView tv_work_place = (TextView) childView.findViewById(R.id.tv_work_place);//工作地点

				tv_position_other.setText(AppConfig.getAppConfig().getPositionForMapKey(positionKey));
				UIHelper.setSalary(tv_salary_other, jobInvitation.getS());

				// Work years use getNameOfRegular, while degree and card level use
				// getNameNoRegular.
				tv_work_age.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(jobInvitation.getWy()));
				tv_degree.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(jobInvitation.getD()));
				tv_work_place.setText(AppConfig.getAppConfig().getDetailCityForMapKey(jobInvitation.getDp()));
				break;
		}

		// These fields are assigned here, so later calls to isApple, isRejectJob and isDeclineJob
		// change this card's buttons.
		line_1 = childView.findViewById(R.id.line_1);
		line_2 = childView.findViewById(R.id.line_2);
		btn_apple = (Button)childView.findViewById(R.id.btn_apple);
		btn_reject_job = (Button)childView.findViewById(R.id.btn_reject_job);
		btn_decline_job = (Button)childView.findViewById(R.id.btn_decline_job);

		btn_apple.setOnClickListener(mClickListener);
		btn_reject_job.setOnClickListener(mClickListener);
		btn_decline_job.setOnClickListener(mClickListener);

		TextView tv_more = (TextView) childView.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(mClickListener);
		// The photo and the "more" link both lead to the job detail screen through the shared
		// listener.
		iv_photo.setOnClickListener(mClickListener);
		return childView;
	}

}
