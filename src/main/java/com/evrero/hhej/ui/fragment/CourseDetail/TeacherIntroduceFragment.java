/*
 * Builds a fixed list of teacher cards from a teacher list passed in the fragment arguments,
 * inflating one row per teacher into a LinearLayout. created gets the inflater, finds the
 * container and then fills it. Each row stores its index as a tag, and a click reads it back to
 * find its teacher. While the fragment is attached to an Activity, a click opens the teacher
 * detail screen with that teacher's id and name. The activity field, set in onAttach and cleared
 * in onDetach, gates those clicks.
 */
package com.evrero.hhej.ui.fragment.CourseDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.onlineclass.TeacherModel;
import com.evrero.hhej.ui.activity.onlineclass.TeacherDetailActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class TeacherIntroduceFragment extends BaseFragment {
    private LinearLayout container;

    List<TeacherModel> list2;
    private LayoutInflater inflater;
    /**
     * Held as Object and cast to Context only when the intent is built; it is null outside the
     * attach period.
     */
    private Object activity;

    public static TeacherIntroduceFragment newInstance() {
        TeacherIntroduceFragment fragment = new TeacherIntroduceFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_introduce;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        // The container must be found before initData runs, because initData appends every row to
        // it.
        initView();
        initData();
    }

    private void initData() {

        // The teacher list is the first element of the parcelable list stored under "aa", so the
        // argument is a list that wraps the teacher list.
        ArrayList list = getArguments().getParcelableArrayList("aa");
        list2 = new ArrayList<>();
        list2 = (List<TeacherModel>) list.get(0);

        for (int i = 0; i < list2.size(); i++) {
            View child = UIHelper.find(inflater, R.layout.item_teacher_info);
            // The index tag lets the click listener find its teacher through list2 by the clicked
            // view, instead of relying on the loop variable.
            child.setTag(i);
            ImageView iv_photo = (ImageView) UIHelper.find(child, R.id.iv_photo);
            TextView tv_name = (TextView) UIHelper.find(child, R.id.tv_name);
            TextView tv_info = (TextView) UIHelper.find(child, R.id.tv_info);
            TextView tv_introduce = (TextView) UIHelper.find(child, R.id.tv_introduce);
            ImageLoaderUtils.putCircleImageView(list2.get(i).getP(), iv_photo);
            UIHelper.setTextView(tv_name, list2.get(i).getN());
            // The two counts are joined with no separators, so cc 3 and sc 120 give "课程3人数120".
            UIHelper.setTextView(tv_info, "课程" + list2.get(i).getCc() + "人数" + list2.get(i).getSc());
            UIHelper.setTextView(tv_introduce, list2.get(i).getS());
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before onAttach or after onDetach finds activity null and does
                    // nothing.
                    if (activity != null) {
                        Intent intent = new Intent((Context) activity, TeacherDetailActivity.class);
                        // The detail screen gets the teacher id under "techer" and the teacher
                        // name under "n".
                        intent.putExtra("techer", list2.get((int) v.getTag()).getId());
                        intent.putExtra("n", list2.get((int) v.getTag()).getN());
                        startActivityToFragment(intent);
                    }
                }
            });
            container.addView(child);
        }
    }

    private void initView() {
        container = (LinearLayout) UIHelper.find(rootView, R.id.container);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity is only logged, so activity stays null and the rows do
        // not respond to clicks.
        if (context instanceof Activity) {
            activity = context;
        } else {
            LogUtil.e(context.toString()
                    + " must implement Activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
