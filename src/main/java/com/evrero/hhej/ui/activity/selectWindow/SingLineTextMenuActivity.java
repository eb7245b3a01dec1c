/*
 * A generic single-column picker whose content is chosen by the Intent's action string. initView
 * maps the action to a title and a list of display names from the app configuration. onItemClick
 * maps the tapped index back through the same configuration source to the value returned under
 * "key". Both switches must list the same actions and read matching sources, because the index
 * from the displayed list is used directly to look up the result.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.utils.GlobalConsts;

import java.util.Arrays;
import java.util.List;

public class SingLineTextMenuActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent action read once in initData, and both switches rely on it. A switch on a null String
     * throws NullPointerException, so the caller must set an action.
     */
    private String action;
    /**
     * Display names shown in the list; stays null when the action matches no case.
     */
    private List<String> date;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sing_line_text_menu;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        action = getIntent().getAction();
    }

    private void initView() {
        ListView lv_main = (ListView) findViewById(R.id.lv_work_info);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // With no matching case, the title keeps its layout text and date stays null.
        switch (action) {
            case "action.to.sing.line.text.menu.get.certification.level":
                tv_title.setText("选择证书等级");
                date = AppConfig
                        .getAppConfig().cardLevels.getNames();
                break;
            case "action.to.sing.line.text.menu.get.work.age":
                tv_title.setText("选择工作年限");
                date = AppConfig
                        .getAppConfig().workAges.getNames();
                break;
            case "action.to.sing.line.text.menu.get.ship.type":
                tv_title.setText("选择船舶类型");
                date = AppConfig
                        .getAppConfig().shipTypes.getShipTypeNs();
                break;
            case "action.to.sing.line.text.menu.get.route":
                tv_title.setText("选择航线区域");
                date = AppConfig
                        .getAppConfig().shipRoutes.getShipRoutes();
                break;
            case "action.to.sing.line.text.menu.get.certification.status":
                tv_title.setText("选择证书状态");
                date = AppConfig
                        .getAppConfig().cardStatus.getNames();
                break;
            case "action.to.sing.line.text.menu.get.ship.tonnage":
                tv_title.setText("选择船舶吨数");
                date = AppConfig
                        .getAppConfig().getTonnages().getTonnageNs();
                break;
            case "action.to.sing.line.text.menu.get.certification.type":
                tv_title.setText("选择证书类型");
                date = AppConfig
                        .getAppConfig().cardTypes.getNames();
                break;
            case "action.to.sing.line.text.menu.get.expected.salary":
                tv_title.setText("选择期望薪资");
                date = AppConfig
                        .getAppConfig().salarys.getNames();
                break;
            case "action.to.sing.line.text.menu.get.degree":
                tv_title.setText("选择学历");
                date = AppConfig
                        .getAppConfig().degrees.getNames();
                break;
            case "action.to.sing.line.text.menu.get.ship.age":
                tv_title.setText("选择船舶年龄");
                date = AppConfig
                        .getAppConfig().shipAges.getNames();
                break;
            case "action.to.sing.line.text.menu.get.contract.period":
                tv_title.setText("选择合同期限");
                date = Arrays.asList(GlobalConsts.CONTRACT_PERIOD);
                break;
        }
        // The adapter shows date in order, so row N here is index N in the lookups of onItemClick.
        lv_main.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.lv_item_singline_text, R.id.tv_item, date));
        lv_main.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (action) {
            // Most cases return a code, but certification status and certification type return the
            // name at that index. For example, tapping row 2 in the degree list returns
            // degrees.getCode(2).
            case "action.to.sing.line.text.menu.get.certification.level":
                setResultForExtra(AppConfig
                        .getAppConfig().cardLevels.getCode(position));
                break;
            case "action.to.sing.line.text.menu.get.work.age":
                setResultForExtra(AppConfig
                        .getAppConfig().workAges.getCode(position));
                break;
            case "action.to.sing.line.text.menu.get.ship.type":
                setResultForExtra(AppConfig
                        .getAppConfig().shipTypes.getShipTypeC(position));
                break;
            case "action.to.sing.line.text.menu.get.route":
                // Route and tonnage index their backing lists directly, so those lists must be in
                // the same order as getShipRoutes() and getTonnageNs().
                setResultForExtra(AppConfig
                        .getAppConfig().shipRoutes.shipRoutes.get(position).c);
                break;
            case "action.to.sing.line.text.menu.get.certification.status":
                setResultForExtra(AppConfig
                        .getAppConfig().cardStatus.getName(position));
                break;
            case "action.to.sing.line.text.menu.get.ship.tonnage":
                setResultForExtra(AppConfig
                        .getAppConfig().getTonnages().tonnages.get(position).c);
                break;
            case "action.to.sing.line.text.menu.get.certification.type":
                setResultForExtra(AppConfig
                        .getAppConfig().cardTypes.getName(position));
                break;
            case "action.to.sing.line.text.menu.get.expected.salary":
                setResultForExtra(AppConfig
                        .getAppConfig().salarys.getCode(position));
                break;
            case "action.to.sing.line.text.menu.get.degree":
                setResultForExtra(AppConfig
                        .getAppConfig().degrees.getCode(position));
                break;
            case "action.to.sing.line.text.menu.get.ship.age":
                setResultForExtra(AppConfig
                        .getAppConfig().shipAges.getCode(position));
                break;
            case "action.to.sing.line.text.menu.get.contract.period":
                // The displayed and returned values come from the same array, so the caller gets
                // exactly the text shown.
                setResultForExtra(GlobalConsts.CONTRACT_PERIOD[position]);
                break;
        }
        // Runs for any action. An unmatched action finishes without setting a result, and Android
        // then reports RESULT_CANCELED to the caller.
        finish();
    }

    /**
     * Every selection comes back under the same "key" extra, whatever the action.
     */
    private void setResultForExtra(String data) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("key", data));
    }

    /**
     * Only the left-arrow view closes the screen here; any other view passed in is ignored.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_arrow_left:
                finish();
                break;
        }
    }
}
