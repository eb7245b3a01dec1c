/*
 * Shows job types as rows, each with a title and a grid of that type's jobs, for picking a
 * shipboard job. Each getView call inflates a fresh row and builds a new grid adapter over the
 * type's job list. Tapping a job in a grid sends it to the registered listener if one has been
 * set. Otherwise the job's code, name and sea flag go back to the hosting Activity with result
 * code 2, and that Activity is closed.
 */
package com.evrero.hhej.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.JobModel;
import com.evrero.hhej.model.basicdata.JobTypeModel;
import com.evrero.hhej.view.MyGridViews;

import java.util.ArrayList;
import java.util.List;

/*
 * 船岗适配器
 */
public class JobSelectAdapter extends BaseAdapter {

    /**
     * An Activity rather than a plain Context, because the default click path sets a result on it
     * and finishes it.
     */
    private Activity context;
    private List<JobTypeModel> data = new ArrayList<>();



    public JobSelectAdapter(Activity context, List<JobTypeModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * 设置子Item view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the passed convertView is ignored, so the grid
        // and its adapter are rebuilt each time.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_select_child, null);
        TextView tv_name= (TextView) convertView.findViewById(R.id.tv_name);
        MyGridViews gridview = (MyGridViews) convertView.findViewById(R.id.gridview);
        gridview.setAdapter(new MyAdapter<JobModel>(context,data.get(position).getList(),R.layout.textview) {
            // Field in the anonymous grid adapter; findItemView stores the found TextView here,
            // and setView writes the job name into it.
            TextView tv_name;
            @Override
            protected Object findItemView(View convertView) {
                tv_name= (TextView) convertView.findViewById(R.id.tv_name);
                return tv_name;
            }

            @Override
            protected void setView(int position, Object holder, List<JobModel> data) {
                tv_name.setText(data.get(position).getJob_name());
            }
        });
        //GridView 点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The job is read from the grid's own adapter at the tapped position, not from
                // this adapter's list of types.
                JobModel item = ((JobModel)parent.getAdapter().getItem(position));
                if(mMyOnItemClickListener!=null) {
                    mMyOnItemClickListener.onItemClick(item);
                }else {
                    // Uses the Activity's launching intent as the result data, with extras code,
                    // name and isSea, before finishing.
                    Intent intent = context.getIntent();
                    intent.putExtra("code", item.getJob_ename());
                    intent.putExtra("name", item.getJob_name());
                    intent.putExtra("isSea", item.getIs_sea());
                    context.setResult(2, intent);
                    context.finish();
                }
            }
        });
        // This tv_name is the row's local title view, separate from the field with the same name
        // inside the grid adapter.
        tv_name.setText(data.get(position).getJob_type_name());
        return convertView;
    }
 public interface MyOnItemClickListener{
          void onItemClick(JobModel item);
 }
 private  MyOnItemClickListener mMyOnItemClickListener;

    /**
     * Setting a listener replaces the default behaviour, so the Activity is no longer given a
     * result or finished on a tap.
     */
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }
}
