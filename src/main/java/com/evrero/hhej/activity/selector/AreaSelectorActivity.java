/*
 * A two-column picker for province and city, filled from the area data held in CacheMemory.
 * Tapping a province loads that province's cities into the right-hand list and moves the highlight
 * to it. Tapping a city returns its code, parent code and short name with result code 2, then
 * closes the page. The highlight is not kept in the adapters: it is the selected flag written onto
 * the cached province models, and the province rows draw their color from it. initSelected sets
 * the first province as selected before the list is first shown.
 */
package com.evrero.hhej.activity.selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.adapter.MyAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.basicdata.CityModel;
import com.evrero.hhej.model.basicdata.ProvinceSelectedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择页面
 *
 */
public class AreaSelectorActivity extends SelectedActivity {
    // 声明两个listView：省和市
    private ListView lv_province, lv_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_selector);
        initTitle("选择城市");

        initView();
    }

    private void initView() {
        // 2、找到组件
        lv_province = (ListView) findViewById(R.id.lv_province);
        lv_city = (ListView) findViewById(R.id.lv_city);

        // 3、组装数据：直接引用缓存中保存的数据
        final List<ProvinceSelectedModel> data = CacheMemory.getInstance().getAreaCacheInfo().getAreadataModel().getList();

        // 4、给listView设置adapter适配器：adapter的实质：将数据转成listView的itemView条目
        // 省适配器
        final MyAdapter<ProvinceSelectedModel> provinceAdapter = new MyAdapter<ProvinceSelectedModel>(this, data,
                R.layout.item_select_text) {

            @Override
            protected Object findItemView(View convertView) {
                return convertView.findViewById(R.id.tv_text);
            }

            @Override
            protected void setView(int position, Object vh, List<ProvinceSelectedModel> L) {
                ProvinceSelectedModel model = L.get(position);
                TextView tv = (TextView) vh;
                tv.setText(model.getName());
                // 检测是否选中
                if (model.isSelected()) {
                    tv.setTextColor(getColorById(R.color.text_selected));
                } else {
                    tv.setTextColor(getColorById(R.color.text_default));
                }
            }
        };
        lv_province.setAdapter(provinceAdapter);

        // 城市适配器
        final MyAdapter<CityModel> cityAdapter = new MyAdapter<CityModel>(this, new ArrayList<CityModel>(),
                R.layout.item_select_text) {

            @Override
            protected Object findItemView(View convertView) {
                return convertView.findViewById(R.id.tv_text);
            }

            @Override
            protected void setView(int position, Object vh, List<CityModel> L) {
                TextView tv = (TextView) vh;
                tv.setText(L.get(position).getName());
                // Only the first city row is given the selected color, to match setSelection(0) in
                // the province click handler.
                if (position == 0)
                    tv.setTextColor(getColorById(R.color.text_selected));
            }
        };
        lv_city.setAdapter(cityAdapter);

        // 5、监听器
        // 省
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 先获取当前选中的省
                List<ProvinceSelectedModel> area = ((MyAdapter) parent.getAdapter()).getmDatas();
                ProvinceSelectedModel model = area.get(position);
                // 根据省加载市
                final List<CityModel> city = model.getList();
                // Replaces the city adapter's data with the tapped province's own city list and
                // redraws the right-hand column.
                cityAdapter.setmDatas(city);
                cityAdapter.notifyDataSetChanged();
                // 右面的listView获取焦点，选中第一个条目
                lv_city.requestFocus();
                lv_city.setSelection(0);

                // 省颜色设置：先全部设置成未选中，然后再设置选中的
                // 设置选中
                for (int i = 0; i < area.size(); i++) {
                    ProvinceSelectedModel ps = area.get(i);
                    ps.setSelected(false);
                }
                model.setSelected(true);
                provinceAdapter.notifyDataSetChanged();
            }
        });
        // 市
        // 当被点击的时候，返回选中的城市
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CityModel> data = ((MyAdapter) parent.getAdapter()).getmDatas();
                CityModel model = data.get(position);

                // Reuses the launching Intent as the result, so any extras it arrived with are
                // returned together with code, parent_code and name. The result code is 2, not
                // RESULT_OK.
                Intent i = getIntent();
                // 返回数据
                i.putExtra("code", model.getCode());
                i.putExtra("parent_code", model.getParent_code());
                i.putExtra("name", model.getShort_name());
                setResult(2, i);
                finish();
            }
        });

        initSelected();

    }

    /**
     * 初始化选中
     */
    private void initSelected() {
        // Returns without changes on a null or empty list; otherwise it resets every flag and
        // flags only index 0. It runs inside onCreate, before the rows are first bound, so the
        // first draw already shows the first province highlighted.
        List<ProvinceSelectedModel> province = ((MyAdapter) (lv_province.getAdapter())).getmDatas();
        if (null == province || province.size() == 0)
            return;
        for (int i = 0; i < province.size(); i++) {
            ProvinceSelectedModel pm = province.get(i);
            pm.setSelected(false);
        }
        ProvinceSelectedModel model = province.get(0);
        model.setSelected(true);
    }
}
