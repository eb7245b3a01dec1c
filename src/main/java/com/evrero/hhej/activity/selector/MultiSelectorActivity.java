/*
 * A checkbox list of ship types that allows at most three choices. checkMap, which maps an id to
 * its display name, holds the checked state. It is seeded from the comma-separated "ship_type"
 * extra, read when each row is bound, changed by row clicks, and turned into code and name strings
 * by the confirm action. Only requestCode 23 loads the ship type list and adds the confirm button;
 * any other code shows an empty list with no confirm action.
 */
package com.evrero.hhej.activity.selector;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.adapter.MyAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.basicdata.BaseDataChildModel;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选择器
 *
 *
 */
public class MultiSelectorActivity extends SelectedActivity {

    private ListView lv_selector;
    private List<BaseDataChildModel> list;
    /**
     * Its keys decide which rows show as checked. Its values are the names that the confirm action
     * returns.
     */
    private Map<String, String> checkMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_selector);
        // 初始化
        initView();
    }

    private void initView() {
        // 找到组件
        lv_selector = (ListView) findViewById(R.id.lv_selector);

        LinkedHashMap<String, Boolean> dataMap = new LinkedHashMap<>();
        CacheMemory cacheInfo = CacheMemory.getInstance();

        // Defaults to -1 when the caller passed no requestCode, which leads to the empty default
        // branch.
        int ITEM_ID = getIntent().getIntExtra("requestCode", -1);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("ship_type"))) {
            // For example, "3,7" adds keys "3" and "7", each with its name taken from the ship
            // type code2name lookup.
            String[] ids = getIntent().getStringExtra("ship_type").split(",");

            for (int i = 0; i < ids.length; i++) {

                checkMap.put(ids[i], CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(ids[i]));
            }
        }

        switch (ITEM_ID) {
        case 23:
            list = cacheInfo.getShipTypeCacheInfo().getDataModel().getList();
            initTitle("选择船舶类型", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with nothing checked only shows a toast and keeps the page open.
                    if (checkMap.size() <= 0) {
                        ToastUtils.makeText("最少选择1个");
                    } else {
                        // Element 0 of the returned array is sent as "code" and element 1 as
                        // "name". The launching Intent is reused, so its original extras,
                        // ship_type included, go back with them.
                        String string[] = StringUtils.parseMapKeyAndValue(checkMap);
                        Intent i = getIntent();
                        i.putExtra("code", string[0]);
                        i.putExtra("name", string[1]);
                        setResult(2, i);
                        finish();
                    }
                }
            });
            break;
        default:
            list = new ArrayList<BaseDataChildModel>();
            break;
        }

        // 根据上级页面传入的选中ID，在adapter中标记选中状态
        lv_selector.setAdapter(new MyAdapter<BaseDataChildModel>(MultiSelectorActivity.this, list, R.layout.item_simple_text) {

            @Override
            protected Object findItemView(View convertView) {
                return convertView;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void setView(int position, Object vh, List<BaseDataChildModel> L) {
                View inflate = (View) vh;
                TextView tv = (TextView) inflate.findViewById(R.id.tv_text);

                tv.setText(L.get(position).getSelect_name());
                // 做成多选框
                SmoothCheckBox smooth_check = (SmoothCheckBox) inflate.findViewById(R.id.smooth_check);
                smooth_check.setVisibility(View.VISIBLE);
                // 每次执行数据绑定逻辑的时候，都先将当前数据设置成未选中状态
                smooth_check.setChecked(false);
                for (Map.Entry<String, String> entry : checkMap.entrySet()) {
                    if (TextUtils.equals(entry.getKey(), L.get(position).getId())) {
                        smooth_check.setChecked(true);
                        break;
                    }
                }
            }
        });

        lv_selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseDataChildModel childModel = list.get(position);

                // With three ids already checked, tapping an unchecked row is refused. Tapping one
                // of the three still passes this test, so it can be unchecked. For example, with
                // {a,b,c} checked, tapping d shows the toast, while tapping b removes b.
                if (checkMap.size() >= 3 && !checkMap.containsKey(childModel.getId())) {
                    ToastUtils.makeText("最多只能选中3个");
                    return;
                }

                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) view.findViewById(R.id.smooth_check);
                // The visible box is toggled first, and checkMap then follows its new state:
                // checked adds the id and name, unchecked removes the id.
                smoothCheckBox.toggle(true);
                if (smoothCheckBox.isChecked()) {
                    checkMap.put(childModel.getId(), childModel.getSelect_name());
                } else {
                    checkMap.remove(childModel.getId());
                }
            }
        });
    }
}
