/*
 * Fills a flow layout with tag labels from one row of a fixed table and opens OnlineClassActivity
 * when a label is tapped. The row comes from the "MyFragment" integer argument, and the "nei"
 * extra sent with the activity depends on which label was chosen.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.ui.activity.home.OnlineClassActivity;
import com.evrero.hhej.view.FlowLayout;

public class MyFragment extends Fragment {
    public static final String TAG = "MyFragment";
    private FlowLayout fl_search;
    /**
     * Four rows of labels; the "MyFragment" argument picks a row, so the arguments bundle must be
     * set and the value must be 0 to 3.
     */
    private String st[][]={
            {"个人安全与社会责任","船舶防火与灭火","内河水上救生与求生","船上救护"},
            {"油船特殊培训","散装化学品船特殊培训","客船特殊培训","滚装船特殊培训","高速船特殊培训","载运包装危险货物船舶特殊培训"},
            {"船舶操纵","避碰与信号","航道与引航","船舶管理"},
            {"主推进动力装置","船舶辅机与电气","机舱管理","轮机基础"},
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myfragment, null);
        FlowLayout fl_search = (FlowLayout) view.findViewById(R.id.fl_search);
        for (int i = 0; i < st[getArguments().getInt("MyFragment")].length; i++) {
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_x, fl_search, false);
            tv.setText(st[getArguments().getInt("MyFragment")][i]);
            String str = tv.getText().toString();
            // The label's position within the row is stored as its tag so the click handler can
            // tell which one was pressed.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), OnlineClassActivity.class);
                    // Only the first label of row 0 sends nei 2; every other label sends 100.
                    if ((int)v.getTag()==0&&getArguments().getInt("MyFragment")==0){
                      intent.putExtra("nei",2);
                    }else {
                        intent.putExtra("nei",100);
                    }
                    startActivity(intent);
                }
            });
            fl_search.addView(tv);
        }
        return view;
    }


}
