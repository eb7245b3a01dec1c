/*
 * Presents a two-column picker. The left list shows position groups from the app configuration,
 * and the right list shows the entries of the highlighted group. Tapping an entry returns its code
 * to the caller. jobSelectPosition is the state both adapters share: the left adapter reads it to
 * paint the highlight, and a left-row click updates it, refills the right adapter's data and
 * redraws both lists. initData must run before initView, because the views are bound to the
 * adapters it builds.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.bean.config.UpdatePositionBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPositionActivity extends BaseAppCompatActivity {
    /**
     * New list holding the configured groups; the group objects themselves are still the
     * configuration's own.
     */
    private List<UpdatePositionBean.Position> jobs;
    private ViewHolderAdapter<SelectPositionActivity.MyViewHolder, UpdatePositionBean.Position> jobAdapter;
    private ViewHolderAdapter<SelectPositionActivity.MyViewHolder, UpdatePositionBean.Position.Pos> positionAdapter;

    /**
     * Index of the highlighted group. It starts at 0, which matches the right list being filled
     * from group 0.
     */
    private int jobSelectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        jobs = new ArrayList<>(AppConfig
                .getAppConfig().positions.positions);
        // Left-list adapter; each bind attaches a click that switches the right list to the tapped
        // group.
        jobAdapter = new ViewHolderAdapter<MyViewHolder, UpdatePositionBean.Position>(this, jobs) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
                return new MyViewHolder((TextView) inflate(R.layout.item_textview_1, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {
                // The highlight is chosen by index on every bind because row views are recycled; a
                // colour left on a view would otherwise stay on whichever row reused it.
                if (position == jobSelectPosition) {
                    holder.view.setBackgroundResource(R.color.divider_dark);
                } else {
                    holder.view.setBackgroundResource(R.color.color_fff);
                }
                holder.view.setText(jobs.get(position).n);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Colours the tapped row at once; the redraws below then repaint every row
                        // from jobSelectPosition, which clears the previous highlight.
                        holder.view.setBackgroundResource(R.color.divider_dark);
                        // Replaces the right adapter's contents in place rather than building a
                        // new adapter, so the ListView keeps the same adapter instance.
                        positionAdapter.getDatas().clear();
                        positionAdapter.getDatas().addAll(jobs.get(position).poss);
                        jobSelectPosition = position;
                        positionAdapter.notifyDataSetChanged();
                        jobAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // The right list starts with the first group's entries, so the configuration needs at
        // least one group; an empty list makes get(0) throw IndexOutOfBoundsException.
        final List<UpdatePositionBean.Position.Pos> poss = new ArrayList<>(jobs.get(0).poss);
        positionAdapter = new ViewHolderAdapter<MyViewHolder, UpdatePositionBean.Position.Pos>(this, poss) {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                return new MyViewHolder((TextView) inflate(R.layout.item_textview_1, parent));
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {
                holder.view.setText(poss.get(position).n);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the entry's code field, not its displayed name, then closes the
                        // screen.
                        String code = poss.get(position).c;
                        setResult(Activity.RESULT_OK, new Intent().putExtra("key", code));
                        finishActivity();
                    }
                });
            }
        };
    }

    private void initView() {
        ListView lv_position_type = (ListView) findViewById(R.id.lv_position_type);
        lv_position_type.setAdapter(jobAdapter);
        ListView lv_position = (ListView) findViewById(R.id.lv_position);
        lv_position.setAdapter(positionAdapter);
        ((TextView) findViewById(R.id.tv_title)).setText("选择职位");
        findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * Holder whose root is the view inflated from item_textview_1. Both adapters cast that view to
     * TextView, so the layout's root must be a TextView.
     */
    class MyViewHolder extends ViewHolderAdapter.ViewHolder {
        TextView view;

        public MyViewHolder(TextView view) {
            super(view);
            this.view = view;
        }
    }

}
