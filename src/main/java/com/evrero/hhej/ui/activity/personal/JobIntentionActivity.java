/*
 * Lets the user fill in a job intention (expected position and salary, plus either a city or crew
 * details such as ship type, tonnage, route and certificate level) and submit it. The Intent
 * action given at launch sets the button label, whether saved data is prefilled from AppConfig,
 * and what happens after a save. Each field is chosen in a separate picker screen started for a
 * result, and onActivityResult writes the returned key into the shared personalObjective bean and
 * shows its display name. The position's type, CREW or OTHER, decides which field group is visible
 * and which fields getPersonalObjective demands before complete posts the bean and isComplete runs
 * the follow-up for the action.
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.AppConfig;
import com.evrero.hhej.AppManager;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.ui.activity.MainFragmentActivity;
import com.evrero.hhej.ui.activity.register.personal.PerfectCertificateActivity;
import com.evrero.hhej.ui.activity.register.personal.PerfectWorkExperienceActivity;
import com.evrero.hhej.ui.activity.selectWindow.ChoicePositionActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectCityActivity;
import com.evrero.hhej.ui.activity.selectWindow.SingLineTextMenuActivity;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

/**
 * Desc 求职意向
 */
public class JobIntentionActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    private TextView tv_city;
    private Button btn_complete;
    private TextView tv_expected_position;
    private TextView tv_ship_type;
    private TextView tv_ship_tonnage;
    private TextView tv_route_area;
    private TextView tv_expected_salary;

    /**
     * Read from the launching Intent in initData; changeSubmitText, changeModState, choicePosition
     * and isComplete all branch on it, so it must be set before any of them runs.
     */
    private String action;
    /**
     * Working copy of the intention. In edit mode it is the object held by AppConfig; otherwise it
     * is created on first use by choicePosition, changeCardTypeState or onActivityResult, and
     * filled one field per picker result.
     */
    private PersonalObjectiveBean personalObjective;
    private LinearLayout ll_crew;
    private TextView tv_card_level;
    private LinearLayout ll_city;
    private LinearLayout ll_card_level;
    /**
     * Set only for a CREW position whose stored base info has no card type. The certificate level
     * row is then shown, and after a successful save the chosen card type is also written into
     * personalBaseInfo.
     */
    private boolean isAddCardLevel;// 判断是否添加船员证件等级

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_intention;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
        initListener();
        initData();
        changeSubmitText();
        changeModState();
        choicePosition();
    }

    private void initData() {
        Intent intent = getIntent();
        action = intent.getAction();
    }

    private void initListener() {
        ll_city.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        ll_card_level.setOnClickListener(this);
        findViewById(R.id.fl_back).setOnClickListener(this);
        findViewById(R.id.ll_ship_type).setOnClickListener(this);
        findViewById(R.id.ll_route_area).setOnClickListener(this);
        findViewById(R.id.ll_ship_tonnage).setOnClickListener(this);
        findViewById(R.id.ll_expected_salary).setOnClickListener(this);
        findViewById(R.id.ll_expected_position).setOnClickListener(this);
    }

    private void initView() {
        btn_complete = (Button) findViewById(R.id.btn_complete);
        tv_city = (TextView) findViewById(R.id.tv_city);

        tv_expected_position = (TextView) findViewById(R.id.tv_expected_position);
        tv_ship_type = (TextView) findViewById(R.id.tv_ship_type);
        tv_ship_tonnage = (TextView) findViewById(R.id.tv_ship_tonnage);
        tv_route_area = (TextView) findViewById(R.id.tv_route_area);
        tv_expected_salary = (TextView) findViewById(R.id.tv_expected_salary);
        tv_card_level = (TextView) findViewById(R.id.tv_card_level);

        ll_crew = (LinearLayout) findViewById(R.id.ll_crew);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        ll_card_level = (LinearLayout) findViewById(R.id.ll_card_level);
    }

    /**
     * The publish action labels the button "publish immediately"; every other action gets the
     * plain "complete" label.
     */
    private void changeSubmitText() {
        switch (action) {
            case "action.publish.job.objective":
                btn_complete.setText(R.string.str_publish_immediately);
                break;
            default:
                btn_complete.setText(R.string.str_complete);
                break;
        }
    }

    /**
     * 选择岗位
     */
    private void choicePosition() {
        if (action.equals("action.perfect.personal.info.register")) {
            if (personalObjective == null) {
                personalObjective = new PersonalObjectiveBean();
            }
            PersonalBaseInfoEntity personalBaseInfo = AppConfig.getAppConfig().personalBaseInfo;
            String position;
            if (personalBaseInfo == null || (position = personalBaseInfo.position) == null) {
                finish();
                ToastUtils.toast("请填写基本信息");
                return;
            }
            tv_expected_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
            personalObjective.position = position;
            // Shows or hides the crew and city groups for the registration position, the same as a
            // position chosen in the picker would.
            changeUiState(position);
        }
        // When no position is shown yet, which happens in add mode outside registration, the
        // position picker opens at once with request 1020 because every other field depends on the
        // position type.
        if (StringUtils.isEmpty(tv_expected_position.getText().toString())) {
            Intent intent = new Intent(this, ChoicePositionActivity.class);
            startBaseActivityForResult(intent, 1020);
        }
    }

    /**
     * Outside registration, this loads the saved intention from AppConfig and prefills the form.
     * If nothing is saved, or hasContent reports the bean as empty, the fields stay blank and
     * choicePosition will then ask for a position.
     */
    private void changeModState() {
        if (!action.equals("action.perfect.personal.info.register")) {
            personalObjective = AppConfig.getAppConfig().personalObjective;
            if (personalObjective == null || !personalObjective.hasContent()) return;

            String position = personalObjective.position;
            switch (AppConfig.getAppConfig().getPositionType(position)) {
                case CREW:
                    ll_city.setVisibility(View.GONE);
                    ll_crew.setVisibility(View.VISIBLE);
                    tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(
                            personalObjective.shipRoute));
                    tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(
                            personalObjective.shipType));
                    tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(
                            personalObjective.shipTonnage));
                    // Decides whether the certificate level row is shown, based on the card type
                    // already in the base info, rather than filling tv_card_level from the saved
                    // intention.
                    changeCardTypeState();
                    break;
                case OTHER:
                    ll_city.setVisibility(View.VISIBLE);
                    ll_crew.setVisibility(View.GONE);
                    ll_card_level.setVisibility(View.GONE);
                    tv_city.setText(AppConfig.getAppConfig().getDetailCityForMapKey(
                            personalObjective.city));
                    isAddCardLevel = false;
                    break;
            }

            tv_expected_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
            UIHelper.setSalary(tv_expected_salary, personalObjective.expectedSalary);

        }

    }

    @Override
    public void onClick(View v) {
        // Tools.isFastDoubleClick filters rapid repeat taps, so a double tap cannot open two
        // pickers or submit twice.
        if (!Tools.isFastDoubleClick()) {// 防抖
            // Each picker gets its own request code, and onActivityResult maps that code back to a
            // field. For example, the ship type row uses 1009, and the key it returns is stored in
            // shipType.
            switch (v.getId()) {
                case R.id.fl_back:
                    finish();
                    break;
                case R.id.ll_expected_position:
                    Intent intent = new Intent(this, ChoicePositionActivity.class);
                    startBaseActivityForResult(intent, 1020);
                    break;
                case R.id.ll_card_level:
                    startSingLineTextMenuActivity(1012,
                            "action.to.sing.line.text.menu.get.certification.level");
                    break;
                case R.id.ll_expected_salary:
                    startSingLineTextMenuActivity(1017,
                            "action.to.sing.line.text.menu.get.expected.salary");
                    break;
                case R.id.ll_city:
                    Intent intent1 = new Intent(this, SelectCityActivity.class);
                    startBaseActivityForResult(intent1, 1005);
                    break;
                case R.id.ll_ship_type:
                    startSingLineTextMenuActivity(1009,
                            "action.to.sing.line.text.menu.get.ship.type");
                    break;
                case R.id.ll_ship_tonnage:
                    startSingLineTextMenuActivity(1011,
                            "action.to.sing.line.text.menu.get.ship.tonnage");
                    break;
                case R.id.ll_route_area:
                    startSingLineTextMenuActivity(1003,
                            "action.to.sing.line.text.menu.get.route");
                    break;
                case R.id.btn_complete:
                    complete();
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. Every picker returns its choice as a string extra named
        // "key", which is kept as the stored value while the TextView shows the name looked up
        // from AppConfig.
        if (resultCode == RESULT_OK) {
            if (personalObjective == null) {
                personalObjective = new PersonalObjectiveBean();
            }
            String result = data.getStringExtra("key");
            switch (requestCode) {
                case 1012:
                    tv_card_level.setText(AppConfig.getAppConfig().cardLevels.getNameNoRegular(result));
                    personalObjective.cardType = result;
                    break;
                case 1017:
                    UIHelper.setSalary(tv_expected_salary, result);
                    personalObjective.expectedSalary = result;
                    break;
                case 1005:
                    tv_city.setText(AppConfig.getAppConfig().getDetailCityForMapKey(result));
                    personalObjective.city = result;
                    break;
                case 1003:
                    tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(result));
                    personalObjective.shipRoute = result;
                    break;
                case 1009:
                    tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(result));
                    personalObjective.shipType = result;
                    break;
                case 1011:
                    tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(result));
                    personalObjective.shipTonnage = result;
                    break;
                case 1020:
                    // An empty position result leaves the current position and layout unchanged
                    // and only shows a toast.
                    if (StringUtils.isEmpty(result)) {
                        ToastUtils.toast("未选择职位");
                        break;
                    }
                    // The layout switch runs before the position is stored. For a CREW position it
                    // may also copy the base-info card type into personalObjective.
                    changeUiState(result);
                    tv_expected_position.setText(AppConfig.getAppConfig().getPositionForMapKey(result));
                    personalObjective.position = result;
                    break;
            }
        }
    }

    /**
     * Switches between the crew group and the city group. Choosing an OTHER position also hides
     * the certificate level row and clears isAddCardLevel, so a later save does not write a card
     * type back into the base info.
     */
    private void changeUiState(String result) {
        switch (AppConfig.getAppConfig().getPositionType(result)) {
            case CREW:
                ll_crew.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                changeCardTypeState();
                break;
            case OTHER:
                ll_crew.setVisibility(View.GONE);
                ll_city.setVisibility(View.VISIBLE);
                ll_card_level.setVisibility(View.GONE);
                isAddCardLevel = false;
                break;
        }
    }

    /**
     * 如果证件等级已存在，则默认为其证件等级；
     * 反之需要添加
     */
    private void changeCardTypeState() {
        String cardType = AppConfig.getAppConfig().personalBaseInfo.cardType;
        if (StringUtils.isEmpty(cardType)) {
            ll_card_level.setVisibility(View.VISIBLE);
            isAddCardLevel = true;
        } else {
            ll_card_level.setVisibility(View.GONE);
            if (personalObjective == null) {
                personalObjective = new PersonalObjectiveBean();
            }
            personalObjective.cardType = cardType;
            isAddCardLevel = false;
        }
    }

    /**
     * The action string tells SingLineTextMenuActivity which list to offer, and the request code
     * comes back in onActivityResult to identify the field.
     */
    private void startSingLineTextMenuActivity(int result, String action) {
        Intent intent = new Intent(this, SingLineTextMenuActivity.class);
        intent.setAction(action);
        startActivityForResult(intent, result);
    }

    /**
     * Runs only after the intention has been saved on the server. With no action the screen simply
     * closes. Actions not listed here leave the screen open.
     */
    private void isComplete() {
        if (action == null) {
            finish();
            return;
        }
        switch (action) {
            // In this flow the certificate and work-experience screens are closed along with this
            // one.
            case "action.publish.job.intention":
                finish();
                AppManager.getAppManager().finishActivity(PerfectCertificateActivity.class);
                AppManager.getAppManager().finishActivity(PerfectWorkExperienceActivity.class);
                break;
            case "action.perfect.personal.info.register":
            case "action.publish.job.objective":
                publishJobObjective();
                break;
            case "action.mod.personal.info":
                finishActivity();
                break;
        }
    }

    /**
     * 更改求职状态
     */
    private void publishJobObjective() {
        BaseHttpRequest.SetObjectiveState setObjectiveState = new BaseHttpRequest.SetObjectiveState();
        setObjectiveState.post("1", new BaseHttpCallback.SimpleCallback() {
            @Override
            protected void success() {
                AppConfig.getAppConfig().personalObjective.state = "1";
                switch (action) {
                    case "action.perfect.personal.info.register":
                        startBaseActivity(new Intent(JobIntentionActivity.this, MainFragmentActivity.class));
                        AppManager.getAppManager().finishAllActivity();
                        break;
                    case "action.publish.job.objective":
                        finishActivity();
                        break;
                }
            }

            @Override
            protected void error(String errorMange) {
                // A failed state change shows only a toast and keeps the screen open, even though
                // the intention itself was already saved.
                ToastUtils.toast(R.string.str_submit_fail);
            }
        });
    }

    /**
     * Submits a validated copy of the intention. The progress dialog is dismissed in both
     * callbacks. On success the publish time is set, the copy is stored in AppConfig, the card
     * type is written back when it was newly chosen here, and the dialog is dismissed before
     * isComplete, which may close the screen.
     */
    private void complete() {
        final PersonalObjectiveBean personalObjective = getPersonalObjective();
        if (personalObjective == null) {
            ToastUtils.toast(R.string.please_fill_it);
        } else {
            showProgressDialog();
            BaseHttpRequest.SetPersonalObjective setPersonalObjective = new BaseHttpRequest.SetPersonalObjective();
            setPersonalObjective.post(personalObjective, new BaseHttpCallback.SetPersonalObjectiveCallback() {
                @Override
                protected void error(String errorMange) {
                    dismissProgressDialog();
                    ToastUtils.toast(R.string.str_please_take_it_again);
                }

                @Override
                protected void success(JSONObject jsonData) {
                    personalObjective.setPublishTime();
                    // 设置求职意向
                    AppConfig.getAppConfig().setJobObjective(personalObjective);
                    if (isAddCardLevel) {// 设置证件等级
                        AppConfig.getAppConfig().personalBaseInfo.cardType = personalObjective.cardType;
                    }
                    dismissProgressDialog();
                    isComplete();
                }
            });

        }
    }

    /**
     * Returns a new bean holding only the fields that belong to the position type, or null when
     * the bean or position is missing or a required field fails neitherNoEmpty. For example, a
     * CREW position with every crew field set but an empty cardType gives null, and complete shows
     * "please fill it". A city chosen earlier under an OTHER position is not carried into a CREW
     * bean.
     */
    public PersonalObjectiveBean getPersonalObjective() {
        if (personalObjective != null) {
            String position = personalObjective.position;
            if (StringUtils.isEmpty(position)) return null;
            String shipType = personalObjective.shipType;
            String shipTonnage = personalObjective.shipTonnage;
            String shipRoute = personalObjective.shipRoute;
            String expectedSalary = personalObjective.expectedSalary;
            String city = personalObjective.city;
            String cardType = personalObjective.cardType;
            switch (AppConfig.getAppConfig().getPositionType(position)) {
                case CREW:
                    if (StringUtils.neitherNoEmpty(position, shipType, shipTonnage, shipRoute,
                            expectedSalary, cardType) ==
                            true) {
                        return new PersonalObjectiveBean(position, shipType, shipTonnage, shipRoute,
                                expectedSalary, cardType);
                    }
                    break;
                case OTHER:
                    if (StringUtils.neitherNoEmpty(position, city, expectedSalary) == true) {
                        return new PersonalObjectiveBean(position, city, expectedSalary);
                    }
                    break;
            }
        }
        return null;
    }


}
