/*
 * Lists exam results. Each row shows two header values and a nested list of subject rows. Each
 * bind clears subjects_container and inflates one chile_subject view per CjlistBean, so the number
 * of subject lines always matches the current record. update replaces the backing list in place
 * and redraws everything.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.practicalQuery.TestScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  实操查询页面适配器
 * */

public class TestScoreAdapter extends ViewHolderAdapter<TestScoreAdapter.TestScoreViewHolder,TestScoreBean.KsListBean> {

    public TestScoreAdapter(Context context, List<TestScoreBean.KsListBean> datas) {
        super(context, datas);
    }

    @Override
    public TestScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestScoreViewHolder(inflate(R.layout.item_test_score,parent));
    }

    @Override
    public void onBindViewHolder(TestScoreViewHolder holder, int position) {
        TestScoreBean.KsListBean ksListBean = getItem(position);
        holder.tv_zkzhm.setText(ksListBean.getZkzhm());
        holder.tv_sftg.setText(ksListBean.getSftg());

        // getCjlist() must not be null, because size() is called on it directly. An empty list
        // leaves the container empty.
        List<TestScoreBean.KsListBean.CjlistBean> subjects = ksListBean.getCjlist();

        // The container is cleared before rebuilding so a recycled row does not keep the subjects
        // of an earlier record. For example, a record with 3 subjects adds exactly 3 child views.
        holder.subjects_container.removeAllViews();
        for (int i = 0; i <subjects.size(); i++) {
            holder.subjects_container.addView(getChildView(subjects.get(i)));
        }

    }



    /**
     * Builds one subject line showing kskm, kmlb and kscj. It is inflated with a null parent and
     * attached later by the caller's addView.
     */
    private View getChildView(TestScoreBean.KsListBean.CjlistBean cjlistBean) {
        View view = inflate(R.layout.chile_subject, null);
        TextView tv_kskm = ((TextView) view.findViewById(R.id.tv_kskm));
        TextView tv_kmlb = ((TextView) view.findViewById(R.id.tv_kmlb));
        TextView tv_kscj = ((TextView) view.findViewById(R.id.tv_kscj));

        tv_kskm.setText(cjlistBean.getKskm());
        tv_kmlb.setText(cjlistBean.getKmlb());
        tv_kscj.setText(cjlistBean.getKscj());

        return view;
    }

    /**
     * The three views are looked up once per holder; only the subject children are recreated on
     * each bind.
     */
    class TestScoreViewHolder extends ViewHolder {

        TextView tv_zkzhm;
        TextView tv_sftg;
        LinearLayout subjects_container;

        public TestScoreViewHolder(View itemView) {
            super(itemView);
            tv_zkzhm = (TextView) itemView.findViewById(R.id.tv_zkzhm);
            tv_sftg = (TextView) itemView.findViewById(R.id.tv_sftg);
            subjects_container = (LinearLayout) itemView.findViewById(R.id.subjects_container);
        }
    }

    /**
     * 更新数据
     * @param JsListBeans
     */
    public void update(ArrayList<TestScoreBean.KsListBean> JsListBeans) {
        // The base adapter's list is cleared and refilled, so JsListBeans must be a different list
        // object from getDatas().
        getDatas().clear();
        getDatas().addAll(JsListBeans);
        notifyDataSetChanged();
    }
}
