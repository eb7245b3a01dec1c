/*
 * Shows the strings passed under "datas" as a single-line list and returns the tapped row's index,
 * not its text, under "extra.position" with RESULT_OK.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;

import java.util.List;

/**
 * 普通选择框
 */
public class SelectListActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
	private List<String> datas;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_list;
	}

	@Override
	protected void created(Bundle savedInstanceState) {
		super.created(savedInstanceState);
		initData();
		initView();
	}

	private void initData() {
		datas = getIntent().getStringArrayListExtra("datas");
	}

	private void initView() {
		ListView lvInfo = (ListView) findViewById(R.id.lv_info);
		// The adapter is given the application context and uses the caller's list as it is.
		lvInfo.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.lv_item_singline_text, R.id.tv_item, datas));
		lvInfo.setOnItemClickListener(this);
	}

	/**
	 * Public and taking a View, so it can be wired as a click handler, and it closes the screen
	 * without setting a result.
	 */
	public void back(View view) {
		finishActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("extra.position", position));
		finishActivity();
	}
}
