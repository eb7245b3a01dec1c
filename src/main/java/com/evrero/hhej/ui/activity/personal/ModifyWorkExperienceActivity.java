/*
 * Edits one work-experience record, either a new one or an existing one passed in by the launching
 * intent, and saves or deletes it through SetPersonalInfoBiz. Each field except the typed company
 * is chosen in a separate picker activity. The picker's result comes back through onActivityResult
 * into setData, which fills workInfo and the matching label. Saving runs getWorkExperience to
 * validate and assemble a fresh entity, serialises it with JsonUtils and sends it. The outcome
 * returns as a SetPersonalWorkExperienceEvent handled on the main thread, which on type 1 closes
 * the screen, and the activity is registered with EventBus only from onResume to onStop.
 */
package com.evrero.hhej.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.SetPersonalInfoBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.JsonUtils;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.ui.activity.selectWindow.SelectDateWindow;
import com.evrero.hhej.ui.activity.selectWindow.SelectPositionActivity;
import com.evrero.hhej.ui.activity.selectWindow.SingLineTextMenuActivity;
import com.evrero.hhej.utils.AppUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

//添加职业履历
public class ModifyWorkExperienceActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener
{
    /**
     * Container for the ship type and route rows; shown only when the chosen position is of CREW
     * type.
     */
    private View ll_crew;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private EditText et_company;
    private TextView tv_position;
    private TextView tv_ship_type;
    private TextView tv_route;

    /**
     * Start and end date strings at index 0 and 1, kept so the combined time can be set once both
     * are known.
     */
    private String[] time = new String[2];

    /**
     * 1001 when adding and 1002 when modifying, taken from the intent action; it is also the
     * operation code given to getWorkExperienceJson on save.
     */
    private int type;
    /**
     * Accumulates the picked values: null until the first picker result in add mode, or the passed
     * record in modify mode. getWorkExperience reads from it but returns a new entity.
     */
    private WorkInfoEntity workInfo;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_modify_work_experience;
    }

    @Override
    protected void created(Bundle savedInstanceState)
    {
        super.created(savedInstanceState);

        ll_crew = findViewById(R.id.ll_crew);

        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_position = (TextView) findViewById(R.id.tv_position);

        tv_ship_type = (TextView) findViewById(R.id.tv_ship_type);
        tv_route = (TextView) findViewById(R.id.tv_route);

        et_company = (EditText) findViewById(R.id.tv_company);


        UIHelper.setOnClickListener(this, new View[]{ //
                findViewById(R.id.ll_start_date), //
                findViewById(R.id.ll_end_date), //
                findViewById(R.id.ll_job), //
                findViewById(R.id.ll_propagation_type),//
                findViewById(R.id.ll_route_area),//
                findViewById(R.id.fl_save),//
                findViewById(R.id.ll_arrow_left),//
                findViewById(R.id.btn_delete)});//

        // An action matching neither string leaves type at 0, for which delete does nothing.
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("action.add.workExperience".equals(action))
        {
            type = 1001;
        }
        else if ("action.mod.workExperience".equals(action))
        {
            type = 1002;

            // This local shadows the field; changeUpdateState is what stores the record in
            // workInfo and fills the views from it.
            WorkInfoEntity workInfo = (WorkInfoEntity) intent.getSerializableExtra("workInfo");
            changeUpdateState(workInfo);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Guarded so that a later resume does not register the same subscriber again.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is applied; the chosen value comes in the "key" extra and the
        // request code selects which field setData updates.
        if (resultCode == Activity.RESULT_OK)
        {
            String content = data.getStringExtra("key");
            setData(requestCode, content);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Clicks that Tools.isFastDoubleClick reports as too quick are ignored, which keeps a
        // double tap on save from sending two requests.
        if (!Tools.isFastDoubleClick()) switch (v.getId())
        {
            case R.id.ll_arrow_left:
                finishActivity();
                break;
            case R.id.ll_start_date:
                // Request codes tie each picker to a field in setData: 10010 start date, 1008 end
                // date, 1009 ship type, 1003 route and 1002 position.
                startBaseActivityForResult(new Intent(this, SelectDateWindow.class),
                        10010);
                break;
            case R.id.ll_end_date:
                startBaseActivityForResult(new Intent(this, SelectDateWindow.class),
                        1008);
                break;
            case R.id.ll_propagation_type:
                startSingLineTextMenuActivity(1009,
                        "action.to.sing.line.text.menu.get.ship.type");
                break;
            case R.id.ll_route_area:
                startSingLineTextMenuActivity(1003,
                        "action.to.sing.line.text.menu.get.route");
                break;
            case R.id.ll_job:
                startBaseActivityForResult(new Intent(this, SelectPositionActivity.class),
                        1002);
                break;
            case R.id.fl_save:
                // Null means a required value is missing; which values are required depends on the
                // position type, see getWorkExperience.
                WorkInfoEntity workExperience = getWorkExperience();
                if (workExperience == null)
                {
                    ToastUtils.toast(getString(R.string.please_fill_it));
                    return;
                }
                // getWorkExperience puts this same literal in the company when getPhoneNumber
                // rejects the typed text, and getPhoneNumber has already shown its toast, so
                // saving stops with no further message.
                if(workExperience.company.equals("12354678912")){
                    return;
                }
                String jsonData = JsonUtils.getWorkExperienceJson(type, workExperience);
                // The dialog stays up until onEventMainThread dismisses it when the result event
                // arrives.
                showProgressDialog();
                SetPersonalInfoBiz.getInstance().setPersonalWorkExperience(jsonData);
                break;
            case R.id.btn_delete:
                delete();
                break;
        }
    }

    /**
     * In add mode nothing is stored yet, so delete only closes the screen. In modify mode it sends
     * an entity holding just the record id with operation code 1003 and waits for the same event
     * as saving.
     */
    private void delete()
    {
        switch (type)
        {
            case 1001:
                finishActivity();
                break;
            case 1002:
                showProgressDialog();
                WorkInfoEntity workInfo = new WorkInfoEntity();
                workInfo.id = this.workInfo.id;
                String jsonData = JsonUtils.getWorkExperienceJson(1003, workInfo);
                SetPersonalInfoBiz.getInstance().setPersonalWorkExperience(jsonData);
                break;
        }
    }

    /**
     * One picker activity serves both lists; the action string selects which list it shows, and
     * result is the request code setData later matches.
     */
    private void startSingLineTextMenuActivity(int result, String action)
    {
        Intent intent2 = new Intent(this, SingLineTextMenuActivity.class);
        intent2.setAction(action);
        startActivityForResult(intent2, result);
    }

    /**
     * Type 1 stores the returned list in AppConfig and closes; type 2 shows a retry toast and
     * keeps the screen open. Any other type only dismisses the dialog.
     */
    public void onEventMainThread(Event.SetPersonalWorkExperienceEvent event)
    {
        dismissProgressDialog();
        switch (event.getType())
        {
            case 1:
                AppConfig.getAppConfig().workInfos = event.getWorkInfos();
                finishActivity();
                break;
            case 2:
                ToastUtils.toast(R.string.str_please_take_it_again);
                break;
        }
    }

    /**
     * Returns a new entity built from workInfo and the company text, or null when a required value
     * is missing. Position is checked first; a CREW position yields the six-field entity only when
     * company, time, ship type and route are all non-empty, OTHER needs company and time, and any
     * other position type gives null.
     */
    public WorkInfoEntity getWorkExperience()
    {
        if (workInfo == null) return null;
        String position = workInfo.position;
        if (position == null) return null;

        String company;
        // getPhoneNumber shows its own toasts, so each save attempt may show one. When it returns
        // true the company becomes the literal that onClick checks to abort the save.
        if(getPhoneNumber(et_company.getText().toString())){
            company="12354678912";
        }else {
            company = et_company.getText().toString().trim();
        }
        // time comes from setTime, which fills it only after both dates have been picked.
        String time = workInfo.time;
        String shipType = workInfo.shipType;
        String shipRoute = workInfo.shipRoute;
        switch (AppConfig.getAppConfig().getPositionType(position))
        {
            case CREW://船员
                if (StringUtils.neitherNoEmpty(company, time, shipType, shipRoute))
                {
                    return new WorkInfoEntity(workInfo.id, time, company, position, shipType, shipRoute);
                }
                break;
            case OTHER://其他
                break;
            default:
                return null;
        }

        if (StringUtils.neitherNoEmpty(company, time))
        {
            return new WorkInfoEntity(workInfo.id, time, company, position);
        }
        return null;
    }

    /**
     * Fills the screen from an existing record: splits its time into the two dates, which also
     * seeds the time array, and maps the stored keys for position, ship type and route to display
     * text through AppConfig.
     */
    public void changeUpdateState(WorkInfoEntity workInfo)
    {
        this.workInfo = workInfo;

        String[] s = workInfo.splitStartAndEnd();
        time = s;
        tv_start_date.setText(s[0]);
        tv_end_date.setText(s[1]);
        et_company.setText(workInfo.company);

        String position = workInfo.position;
        tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
        switch (AppConfig.getAppConfig().getPositionType(position))
        {
            case CREW://船员
                ll_crew.setVisibility(View.VISIBLE);
                tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(workInfo.shipType));
                tv_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(workInfo.shipRoute));
                break;
            case OTHER://其他
                ll_crew.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Creates workInfo on the first result in add mode so each pick has somewhere to go; an
     * unknown request code changes nothing else.
     */
    public void setData(int requestCode, String content)
    {
        if (workInfo == null)
        {
            workInfo = new WorkInfoEntity();
        }

        if (requestCode == 1002)
        {
            workInfo.position = content;
            tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(content));
            // Changing position re-decides whether the ship rows are shown; ship values already
            // picked stay in workInfo.
            changeStateCrewOrOtherUi(content);
        }
        else if (requestCode == 10010)
        {
            setTime(0, content);
            tv_start_date.setText(content);
        }
        else if (requestCode == 1008)
        {
            setTime(1, content);
            tv_end_date.setText(content);
        }
        else if (requestCode == 1009)
        {
            workInfo.shipType = content;
            tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(content));
        }
        else if (requestCode == 1003)
        {
            workInfo.shipRoute = content;
            tv_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(content));
        }
    }

    private void changeStateCrewOrOtherUi(String content)
    {
        switch (AppConfig.getAppConfig().getPositionType(content))
        {
            case CREW://船员
                ll_crew.setVisibility(View.VISIBLE);
                break;
            case OTHER://其他
                ll_crew.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * position 0 is start and 1 is end. The combined time is written only once both ends are set,
     * so one picked date alone leaves workInfo.time unchanged. In modify mode this array starts
     * with the record's two dates, so re-picking one of them changes the time.
     */
    private void setTime(int position, String content)
    {
        time[position] = content;
        int index = position == 0 ? 1 : 0;
        if (time[index] != null)
        {
            workInfo.setTime(time[0], time[1]);
        }
    }
    /**
     * Runs the same scan as getPhoneNumber but returns the text itself when it passes and an empty
     * string wherever getPhoneNumber would return true, with the same toasts.
     */
    public String getPhoneNumber1(String numer){
        if(!StringUtils.isEmpty(numer)) {
            char[] temp = numer.toCharArray();
            String value = "";
            int licz = 0;
            String str = "";
            String str1 = "";
            for (int i = 0; i < temp.length; i++) {
                String tempsd = Character.toString(temp[i]);
                if (AppUtils.zhuanhuan(tempsd).matches("[0-9]")) {
                    str += AppUtils.zhuanhuan(tempsd);
                }
                if (licz >= 11) {
                    ToastUtils.toast("服务公司中数字过多");
                    return  numer="";
                }
                if (AppUtils.zhuanhuan(tempsd).matches("[0-9]")) {
                    value += AppUtils.zhuanhuan(tempsd);
                    licz++;
                } else if (AppUtils.zhuanhuan(tempsd).matches(" |\\-|\\(|\\)")) {
                    str1 += tempsd;
                } else {
                    str1 += tempsd;
                    value = "";
                    licz = 0;
                }
            }
            if (str.length() == 11) {
                if (AppUtils.isPhoneNumberValid(str)) {
                    System.out.println("不允许输入手机号");
                    ToastUtils.toast("服务公司中不允许输入手机号");
                    return numer="";
                }
                return numer;
            } else if (str.length() > 11) {
                ToastUtils.toast("服务公司中数字过多");
                return numer="";
            } else {
                if (value.length() == 11) {
                    if (AppUtils.isPhoneNumberValid(value)) {
                        ToastUtils.toast("服务公司中不允许输入手机号");
                        return numer="";
                    }
                }
                return numer;
            }
        }else {
            ToastUtils.toast("请输入服务公司");
            return numer="";
        }
    }
    /**
     * Returns true to block the company text, showing a toast with the reason; empty text blocks.
     * Every character that AppUtils.zhuanhuan turns into a digit is appended to str, while value
     * and licz track the current run of digits, where spaces, hyphens and parentheses keep the run
     * going and any other character resets it. After the scan, exactly 11 digits in total block
     * only when AppUtils.isPhoneNumberValid accepts them, and more than 11 always block.
     */
    public boolean getPhoneNumber(String numer){
        boolean flage=false;
        if(!StringUtils.isEmpty(numer)) {
            char[] temp = numer.toCharArray();
            String value = "";
            int licz = 0;
            String str = "";
            String str1 = "";
            for (int i = 0; i < temp.length; i++) {
                String tempsd = Character.toString(temp[i]);
                if (AppUtils.zhuanhuan(tempsd).matches("[0-9]")) {
                    str += AppUtils.zhuanhuan(tempsd);
                }
                // Checked before the current character is counted, so any character after an
                // 11-digit run blocks: for "12345678901x" licz is 11 when x is read, giving true.
                // A run that ends the text is left to the checks after the loop.
                if (licz >= 11) {
                    ToastUtils.toast("服务公司中数字过多");
                    flage=true;
                    return flage;
                }
                if (AppUtils.zhuanhuan(tempsd).matches("[0-9]")) {
                    value += AppUtils.zhuanhuan(tempsd);
                    licz++;
                } else if (AppUtils.zhuanhuan(tempsd).matches(" |\\-|\\(|\\)")) {
                    str1 += tempsd;
                } else {
                    str1 += tempsd;
                    value = "";
                    licz = 0;
                }
            }
            // Example: "Tel 138-0000-0000" gives 11 digits in str, so the result is whatever
            // isPhoneNumberValid says; "Dock 7" has one digit and returns false.
            if (str.length() == 11) {
                if (AppUtils.isPhoneNumberValid(str)) {
                    ToastUtils.toast("服务公司中不允许输入手机号");
                    flage=true;
                }else {
                    flage=false;
                }
            } else if (str.length() > 11) {
                ToastUtils.toast("服务公司中数字过多");
                flage=true;
            } else {
                if (value.length() == 11) {
                    if (AppUtils.isPhoneNumberValid(value)) {
                        ToastUtils.toast("服务公司中不允许输入手机号");
                        flage=true;
                    }
                }
            }
            return flage;
        }else {
            ToastUtils.toast("请输入服务公司");
            flage=true;
            return flage;
        }
    }
}
