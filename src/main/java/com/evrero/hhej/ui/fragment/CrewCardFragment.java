/*
 * Shows crew-card entries in a ListView through CrewCardAdapter. newInstance puts a type and the
 * entry list in the arguments bundle, create reads them back, and created builds the adapter from
 * them. setDatas later passes fresh entries to that adapter.
 */
package com.evrero.hhej.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.bean.practicalQuery.CrewCardBean;
import com.evrero.hhej.ui.adapter.CrewCardAdapter;

import java.util.ArrayList;

public class CrewCardFragment extends BaseFragment {

    private int type;
    private ArrayList<CrewCardBean.CardBean> cardBeans;
    private CrewCardAdapter adapter;

    public static CrewCardFragment newInstance(int type, ArrayList<CrewCardBean.CardBean> datas) {
        Bundle args = new Bundle();
        CrewCardFragment fragment = new CrewCardFragment();
        args.putInt("extra.type", type);
        // The list goes into the bundle as a Serializable, so its entries must be serializable for
        // the bundle to be saved.
        args.putSerializable("datas", datas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crew_card;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, type stays 0 and cardBeans stays null, and both are passed to the
        // adapter unchanged.
        if (arguments != null) {
            type = arguments.getInt("extra.type");
            cardBeans = (ArrayList<CrewCardBean.CardBean>) arguments.getSerializable("datas");
        }
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ListView lv_info = (ListView) rootView.findViewById(R.id.lv_info);
        lv_info.setAdapter(adapter = new CrewCardAdapter(getContext(), cardBeans, type));
    }

    /**
     * Works only after created, since that is where adapter is assigned.
     */
    public void setDatas(ArrayList<CrewCardBean.CardBean> datas) {
        adapter.update(datas);
    }
}
