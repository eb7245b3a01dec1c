/*
 * Shows a bottom sheet with a train's queue: the number of people waiting and a ranked list of
 * queued users. The constructor keeps the train id. onCreate finds the views, wires the close
 * button and the two navigation buttons, then calls indata. indata fetches the queue for that id
 * and fills the list and the count when the response arrives. The two navigation buttons report
 * through the OnSelectedTrainListener set with setOnSelectedTrainListener.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.adapter.TrainQueueNumListItemAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.QueueNumModel;
import com.evrero.hhej.util.MyItemDecoration;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTrainQueueNumPopup extends BottomPopupView implements View.OnClickListener {

    private TextView queue_num;
    private RecyclerView recycler_view;
    private TrainQueueNumListItemAdapter mAdapter;
    private TextView go_train_btn; //返回其他车次
    private TextView go_queue_btn; //前往排队列表
    private OnSelectedTrainListener mOnSelectedTrainListener;
    /**
     * Sent as the train_id request parameter; set once in the constructor.
     */
    private String mytrainid = "";

    public void setOnSelectedTrainListener(OnSelectedTrainListener onSelectedTrainListener) {
        this.mOnSelectedTrainListener = onSelectedTrainListener;
    }

    public SelectTrainQueueNumPopup(Context context, String id) {
        super(context);
        this.mytrainid = id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.close_img).setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dismiss();
                                                            }
                                                        }
        );
        queue_num = findViewById(R.id.queue_num);
        go_train_btn = findViewById(R.id.go_train_btn);
        go_queue_btn = findViewById(R.id.go_queue_btn);
        recycler_view = findViewById(R.id.recycler_view);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a decoration given the item_queue_decoration drawable.
        MyItemDecoration myItemDecoration = new MyItemDecoration(getContext(), 1);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_queue_decoration));
        recycler_view.addItemDecoration(myItemDecoration);


        go_train_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation button acts only when a listener is set: it fires its callback
                // and then dismisses the popup. Otherwise the tap leaves the popup open.
                if (mOnSelectedTrainListener != null) {
                    mOnSelectedTrainListener.onOthertrain_btn();
                    dismiss();
                }

            }
        });
        go_queue_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectedTrainListener != null) {
                    mOnSelectedTrainListener.onQueuebuylist_btn();
                    dismiss();
                }
            }
        });
        // Runs last so that the views the response handler writes to have already been found.
        indata();
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .71f);
    }

    /**
     * Sends a GET to the queue detail endpoint with the train id. The list and the count stay
     * empty until onRequestSuccess runs.
     */
    public void indata() {
        Map<String, Object> map = new HashMap<>();
        map.put("train_id", mytrainid);

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                List<QueueNumModel> myqueueNumModel = new ArrayList<>();
                // Reads data.member_queuing_detail.rank_user_list. Each element becomes one
                // QueueNumModel, in response order, with its queue code, user name and
                // current-member flag read through getString. An empty array gives an empty list.
                JSONArray mData = json.getJSONObject("data").getJSONObject("member_queuing_detail").getJSONArray("rank_user_list");
                for (int i = 0; i < mData.size(); i++) {
                    JSONObject tmp = mData.getJSONObject(i);
                    QueueNumModel myaa = new QueueNumModel();
                    myaa.setQueue_code(tmp.getString("queue_code"));
                    myaa.setUser_name(tmp.getString("user_name"));
                    myaa.setIs_current_member(tmp.getString("is_current_member"));

                    myqueueNumModel.add(myaa);
                }
                // A new adapter is built on every successful response, replacing any earlier one
                // on the RecyclerView.
                mAdapter = new TrainQueueNumListItemAdapter(R.layout.popup_queue_numlist_item_view, myqueueNumModel);

                recycler_view.setAdapter(mAdapter);
                // wait_number from the same detail object is shown as the count, read as a string.
                queue_num.setText(json.getJSONObject("data").getJSONObject("member_queuing_detail").getString("wait_number"));

                mAdapter.notifyDataSetChanged();
            }
        }.get("v1/member/queue/train/status/detail", map, true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_queue_numlist_view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Has one callback per navigation button: onOthertrain_btn for returning to other trains and
     * onQueuebuylist_btn for opening the queue list.
     */
    public interface OnSelectedTrainListener {
        void onOthertrain_btn();

        void onQueuebuylist_btn();
    }


}
