package com.evrero.hhej.activity.shippingtools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.BaseH5Activity;

/**
 * Shipping tools: a list of the web query tools (the pages the tree's practicalQuery screens
 * show); a tap opens the tool's page in BaseH5Activity.
 */
public class ShippingToolsActivity extends StatusBarActivity {

    private static final String[] TOOL_NAMES = {"BDI指数", "船舶位置", "潮汐", "台风查询"};
    private static final String[] TOOL_URLS = {
            "http://www.cnss.com.cn/exponent/bdi/",
            "http://weixin.shipxy.com/shipxy/map/",
            "http://ocean.cnss.com.cn/",
            "http://typhoon.zjwater.gov.cn/wap.htm"};

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_shipping_tools);
        initTitle("航运工具");

        ListView lv_tools = (ListView) findViewById(R.id.lv_tools);
        lv_tools.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TOOL_NAMES));
        lv_tools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShippingToolsActivity.this, BaseH5Activity.class);
                intent.putExtra(BaseH5Activity.INTENT_KEY_TITLE, TOOL_NAMES[position]);
                intent.putExtra(BaseH5Activity.INTENT_KEY_URL, TOOL_URLS[position]);
                startActivity(intent);
            }
        });
    }
}
