/*
 * Shows a list of exam scores (KsListBean) in a ListView through TestScoreAdapter. newInstance
 * stores the list in the arguments under "datas", create reads it back, and created builds the
 * adapter over it. setDatas later replaces the contents through the adapter, so it needs created
 * to have run, because the adapter is null until then.
 */
package com.evrero.hhej.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.practicalQuery.TestScoreBean;
import com.evrero.hhej.ui.adapter.TestScoreAdapter;

import java.util.ArrayList;

public class TestScoreFragment extends BaseFragment {
    public TestScoreFragment() {
        // Required empty public constructor
    }

    /**
     * The ArrayList is passed as a Serializable, so the whole list is kept in the arguments
     * bundle.
     */
    public static TestScoreFragment newInstance(ArrayList<TestScoreBean.KsListBean> list) {
        TestScoreFragment fragment = new TestScoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("datas", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_score;
    }

    private TestScoreAdapter adapter;  //考试成绩adapter
    private ArrayList<TestScoreBean.KsListBean> list; //考试成绩list
    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, list stays null, and the adapter is built over null.
        if (bundle != null){
            list = (ArrayList<TestScoreBean.KsListBean>) bundle.getSerializable("datas");
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ListView lv_info = (ListView) rootView.findViewById(R.id.lv_info);
        adapter = new TestScoreAdapter(getContext(),list);
        lv_info.setAdapter(adapter);
    }

    /**
     * Only valid after created, since the adapter does not exist before that.
     */
    public void setDatas(ArrayList<TestScoreBean.KsListBean> list){
        adapter.update(list);
    }
}
