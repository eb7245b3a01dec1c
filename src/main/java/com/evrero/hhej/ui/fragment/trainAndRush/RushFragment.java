/*
 * Shows a fixed list of RushBean items, taken from RushModel when the view is created, and opens
 * CertificateActivity for the tapped item, passing it as the "datas" extra. The host context is
 * captured in onAttach, kept in an Object field, cast to Activity for both the adapter and the
 * intent, and cleared in onDetach, so both uses rely on the fragment being attached to an
 * Activity.
 */
package com.evrero.hhej.ui.fragment.trainAndRush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.entity.RushBean;
import com.evrero.hhej.model.RushModel;
import com.evrero.hhej.ui.activity.trainingandcertificate.CertificateActivity;
import com.evrero.hhej.ui.adapter.RushAdapter;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.UIHelper;

/**
 * 擢升Tab页面
 */
public class RushFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv_rush_info;
    private RushAdapter adapter;
    /**
     * Assigned only when the attaching context is an Activity; otherwise it keeps its previous
     * value, which is null before the first attach and after each detach.
     */
    private Object trainingAndCertificateActivity;

    public static RushFragment newInstance() {
        RushFragment fragment = new RushFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The list is filled once from RushModel at creation; there is no refresh or paging here.
        lv_rush_info = UIHelper.find(rootView, R.id.lv_rush_info);
        //加载数据
        lv_rush_info.setAdapter(adapter = new RushAdapter((Activity) trainingAndCertificateActivity, RushModel.newInstance().getRushList()));
        lv_rush_info.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            trainingAndCertificateActivity = context;
        } else {
            // A non-Activity context is only logged; attaching still goes ahead.
            LogUtil.e(context.toString() + " must implement Activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        trainingAndCertificateActivity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The whole bean is passed as an intent extra, which Java only allows if RushBean is
        // Serializable or Parcelable.
        RushBean item = adapter.getItem(position);
        startActivityToFragment(new Intent((Activity) trainingAndCertificateActivity, CertificateActivity.class)
                .putExtra("datas", item));
    }

}
