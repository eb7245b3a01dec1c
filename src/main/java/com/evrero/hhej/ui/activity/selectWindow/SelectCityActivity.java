/*
 * Two-column city picker: the left list shows the areas from AppConfig, and the right list shows
 * the cities of the selected area. Tapping an area copies its cities into the city adapter's data
 * and redraws both lists, so that only that area row stays highlighted. Tapping a city either
 * saves its code through AppConfig.setCity, when the "extra.is.save.city" extra is true, or
 * returns the code under "key" with RESULT_OK, and then the screen finishes. When launched with
 * the action "action.get.depart.place", one more area, "境外", is added with a single city whose
 * code is "0".
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.bean.config.UpdateAreaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择地区
 */
public class SelectCityActivity extends BaseAppCompatActivity {

    private RelativeLayout rl_close;
    private ListView areaLv, cityLv;
    private ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean> areaAdapter;
    private ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean.CityBean> cityAdapter;
    private List<UpdateAreaBean.AreaBean> areaBean;
    /**
     * Index of the highlighted area row. It starts at 0, matching the first area's cities shown
     * when the screen opens.
     */
    private int areaSelectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initData();
        // initView must come after initData, because initData builds the adapters that initView
        // attaches.
        initView();
    }

    private void initData() {
        // 复制一份，避免向全局配置里重复添加"境外"
        areaBean = new ArrayList<>(AppConfig.getAppConfig().areas.areas);
        if ("action.get.depart.place".equals(getIntent().getAction())) {
            UpdateAreaBean.AreaBean areaBean = new UpdateAreaBean.AreaBean();
            areaBean.c = "0";
            areaBean.n = "境外";
            // This one-entry list is only read, since an area tap copies it into the city
            // adapter's own data.
            areaBean.citys = Collections.singletonList(new UpdateAreaBean.AreaBean.CityBean("境外", "0"));
            this.areaBean.add(areaBean);
        }
        //区域
        areaAdapter = new ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean>(this, areaBean) {
            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {
                // Rows are recycled, so the background is set in both branches, and a reused row
                // never keeps another area's highlight.
                if (position == areaSelectPosition) {
                    holder.view.setBackgroundResource(R.color.divider_dark);
                } else {
                    holder.view.setBackgroundResource(R.color.color_fff);
                }

                holder.view.setText(areaBean.get(position).n);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Highlights the row at once, and the full redraw from
                        // notifyDataSetChanged then recolours every row against the new
                        // areaSelectPosition, clearing the old highlight.
                        holder.view.setBackgroundResource(R.color.divider_dark);
                        // Clears the city data before refilling it, so the right list holds only
                        // the tapped area's cities.
                        cityAdapter.getDatas().clear();
                        cityAdapter.getDatas().addAll(areaBean.get(position).citys);
                        areaSelectPosition = position;
                        cityAdapter.notifyDataSetChanged();
                        areaAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyViewHolder((TextView) inflate(R.layout.item_textview_1, parent));
            }
        };

        //具体城市
        final List<UpdateAreaBean.AreaBean.CityBean> cityBean = new ArrayList<>(areaBean.get(0).citys);
        cityAdapter = new ViewHolderAdapter<MyViewHolder, UpdateAreaBean.AreaBean.CityBean>(this, cityBean) {
            @Override
            public void onBindViewHolder(MyViewHolder holder, final int position) {
                holder.view.setText(cityBean.get(position).n);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = cityBean.get(position).c;
                        // When the flag is set, the code is stored globally and no result is set;
                        // otherwise the code goes back to the caller.
                        if(getIntent().getBooleanExtra("extra.is.save.city", false)) {
                            AppConfig.getAppConfig().setCity(code);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra("key", code));
                        }
                        finishActivity();
                    }
                });
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyViewHolder((TextView) inflate(R.layout.item_textview_1, parent));
            }
        };
    }

    private void initView() {
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        areaLv = (ListView) findViewById(R.id.lv_position_type);
        cityLv = (ListView) findViewById(R.id.lv_position);
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        areaLv.setAdapter(areaAdapter);
        cityLv.setAdapter(cityAdapter);

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * Holds the row itself, which is a single TextView inflated from item_textview_1.
     */
    class MyViewHolder extends ViewHolderAdapter.ViewHolder {
        TextView view;

        public MyViewHolder(TextView view) {
            super(view);
            this.view = view;
        }
    }
}
