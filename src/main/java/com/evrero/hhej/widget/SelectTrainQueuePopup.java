/*
 * A bottom sheet that fetches the member's unpaid queued trains when it is created and shows
 * either a train list or an empty state. indata parses the response into one bean and stores it in
 * queueBuyList. The two header question-mark handlers read that bean later to fill their tip
 * bubbles, so they depend on a fetch having finished. Row actions from the list adapter open a web
 * page, post a removal and then fetch again, or show a tip anchored to the row. Button presses go
 * to the caller through OnSelectedTrainListener.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.TrainQueueListAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.QueueBuyListBean;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.MyItemDecoration;
import com.evrero.hhej.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTrainQueuePopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Replaced by a new adapter on every successful fetch, so it always reflects the latest
     * response.
     */
    private TrainQueueListAdapter mAdapter;

    /**
     * The listener is read at click time, not at creation, so it can be set at any point before
     * the user taps. While it is null, the button and row callbacks that use it are skipped.
     */
    public void setOnSelectedTrainListener(OnSelectedTrainListener mOnSelectedTrainListener) {
        this.mOnSelectedTrainListener = mOnSelectedTrainListener;
    }

    private OnSelectedTrainListener mOnSelectedTrainListener;
    private TextView exist_invalid_btn;
    private TextView heji_money_tx;
    private TextView ok_btn;
    private LinearLayout heji_money_layout;
    private RecyclerView recycler_view;
    private TextView pc_top_queue_money;
    private ImageView queue_heji_wenhao_img;
    private ImageView queue_top_wenhao_img;
    private LinearLayout queue_not_lay;
    private LinearLayout queue_list_lay;
    /**
     * True when the response lists exactly one train. It is passed to the adapter so the rows can
     * render for the single or the multi-train layout.
     */
    private boolean isonequeue;
    private TextView queue_title;
    private TextView othertrain_btn;
    private LinearLayout transparent_layout;
    /**
     * Holds at most one bean, because each successful fetch clears it and then adds the parsed
     * response. It stays empty until the first fetch succeeds, and the header tip handlers read
     * index 0, so they rely on a completed fetch.
     */
    private List<QueueBuyListBean> queueBuyList = new ArrayList<>();
    /**
     * The tip bubble shown most recently. Every bubble's close icon dismisses whatever dialog is
     * in this field when it is tapped, which is the last one shown.
     */
    private BubbleDialog mCurrentDialog;

    public SelectTrainQueuePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.close_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping the transparent area dismisses the sheet, the same as the close icon does.
        transparent_layout = findViewById(R.id.transparent_layout);
        transparent_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        exist_invalid_btn = findViewById(R.id.exist_invalid_btn);
        heji_money_tx = findViewById(R.id.heji_money_tx);
        queue_not_lay = findViewById(R.id.queue_not_lay);
        queue_list_lay = findViewById(R.id.queue_list_lay);
        recycler_view = findViewById(R.id.recycler_view);
        queue_title = findViewById(R.id.queue_title);
        heji_money_layout = findViewById(R.id.heji_money_layout);
        queue_top_wenhao_img = findViewById(R.id.queue_top_wenhao_img);
        // Shown only in the single-train case when that train's queue total is not 1. The tip text
        // comes from the fee description of the first train in the stored bean.
        queue_top_wenhao_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BubbleLayout bubbleLayout = new BubbleLayout(getContext());
                bubbleLayout.setBubbleColor(getResources().getColor(R.color.queue_tips_bg));
                bubbleLayout.setShadowColor(getResources().getColor(R.color.queue_tips_bg_yy));
                // dpToPx converts density-independent sizes to pixels for the current screen. The
                // same conversion is used for the shadow, radius and arrow sizes below.
                bubbleLayout.setBubbleBorderSize(Util.dpToPx(getContext(), 1.5f));
                bubbleLayout.setLook(BubbleLayout.Look.TOP);
                bubbleLayout.setBubbleBorderColor(getResources().getColor(R.color.queue_tips_bg_line));
                bubbleLayout.setShadowY(Util.dpToPx(getContext(), 10));
                bubbleLayout.setShadowRadius(Util.dpToPx(getContext(), 10));
                bubbleLayout.setBubbleRadius(Util.dpToPx(getContext(), 10));
                bubbleLayout.setLookLength(Util.dpToPx(getContext(), 8));
                bubbleLayout.setLookWidth(Util.dpToPx(getContext(), 17));

                bubbleLayout.setArrowTopLeftRadius(Util.dpToPx(getContext(), 0));
                bubbleLayout.setArrowTopRightRadius(Util.dpToPx(getContext(), 0));
                bubbleLayout.setArrowDownLeftRadius(Util.dpToPx(getContext(), 0));
                bubbleLayout.setArrowDownRightRadius(Util.dpToPx(getContext(), 0));
                //气泡内容
                View view_lay = LayoutInflater.from(getContext()).inflate(R.layout.queue_tips_lay, null);
                TextView queue_tips_title = view_lay.findViewById(R.id.queue_tips_title);
                TextView queue_tips_content = view_lay.findViewById(R.id.queue_tips_content);
                ImageView close_img = view_lay.findViewById(R.id.close_img);
                close_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCurrentDialog.dismiss();
                    }
                });
                // Index 0 of the train list is the only train, since this icon is made visible
                // only when the list has exactly one entry.
                queue_tips_title.setText(queueBuyList.get(0).getList().get(0).getMsg_data().getQueue_fee_desc_msg().getTitle());
                queue_tips_content.setText(queueBuyList.get(0).getList().get(0).getMsg_data().getQueue_fee_desc_msg().getContent());
                // The bubble is anchored below the tapped icon and is kept in mCurrentDialog so
                // its close icon can dismiss it.
                mCurrentDialog = new BubbleDialog(getContext())
                        .setBubbleContentView(view_lay)
                        .setClickedView(queue_top_wenhao_img)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setOffsetY(-10)
                        .setBubbleLayout(bubbleLayout)
                        .setThroughEvent(false, true)

                ;
                mCurrentDialog.show();
            }
        });
        queue_heji_wenhao_img = findViewById(R.id.queue_heji_wenhao_img);
        // This total-fee tip uses the bean-level total description instead of one train's
        // description. It is positioned above the icon rather than below it.
        queue_heji_wenhao_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BubbleLayout bubbleLayout = new BubbleLayout(getContext());
                bubbleLayout.setBubbleColor(getResources().getColor(R.color.queue_tips_bg));
                bubbleLayout.setShadowColor(getResources().getColor(R.color.queue_tips_bg_yy));
                bubbleLayout.setBubbleBorderSize(Util.dpToPx(getContext(), 1.5f));
                bubbleLayout.setLook(BubbleLayout.Look.TOP);
                bubbleLayout.setBubbleBorderColor(getResources().getColor(R.color.queue_tips_bg_line));
                bubbleLayout.setShadowY(Util.dpToPx(getContext(), 10));
                bubbleLayout.setShadowRadius(Util.dpToPx(getContext(), 10));
                bubbleLayout.setBubbleRadius(Util.dpToPx(getContext(), 10));
                bubbleLayout.setLookLength(Util.dpToPx(getContext(), 8));
                bubbleLayout.setLookWidth(Util.dpToPx(getContext(), 17));

                bubbleLayout.setArrowTopLeftRadius(Util.dpToPx(getContext(), 0));
                bubbleLayout.setArrowTopRightRadius(Util.dpToPx(getContext(), 0));
                bubbleLayout.setArrowDownLeftRadius(Util.dpToPx(getContext(), 0));
                bubbleLayout.setArrowDownRightRadius(Util.dpToPx(getContext(), 0));
                //气泡内容
                View view_lay = LayoutInflater.from(getContext()).inflate(R.layout.queue_tips_lay, null);
                TextView queue_tips_title = view_lay.findViewById(R.id.queue_tips_title);
                TextView queue_tips_content = view_lay.findViewById(R.id.queue_tips_content);
                ImageView close_img = view_lay.findViewById(R.id.close_img);
                close_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCurrentDialog.dismiss();
                    }
                });
                queue_tips_title.setText(queueBuyList.get(0).getMsg_data().getTotal_queue_fee_desc_msg().getTitle());
                queue_tips_content.setText(queueBuyList.get(0).getMsg_data().getTotal_queue_fee_desc_msg().getContent());
                // Opening this bubble replaces mCurrentDialog. The previous bubble's close icon
                // then points at this one.
                mCurrentDialog = new BubbleDialog(getContext())
                        .setBubbleContentView(view_lay)
                        .setClickedView(queue_heji_wenhao_img)
                        .setPosition(BubbleDialog.Position.TOP)
                        .setOffsetY(20)
                        .setBubbleLayout(bubbleLayout)
                        .setThroughEvent(false, true)

                ;
                mCurrentDialog.show();
            }
        });
        pc_top_queue_money = findViewById(R.id.pc_top_queue_money);
        // The list is vertical, and each item is separated by the queue divider drawable.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        MyItemDecoration myItemDecoration = new MyItemDecoration(getContext(), 1);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.item_queue_decoration));
        recycler_view.addItemDecoration(myItemDecoration);
        othertrain_btn = findViewById(R.id.othertrain_btn);
        // The listener is notified and the sheet dismissed only when a listener is set. Without
        // one, tapping does nothing and the sheet stays open.
        othertrain_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectedTrainListener != null) {
                    mOnSelectedTrainListener.onOthertrain_btn();
                    dismiss();
                }
            }
        });
        ok_btn = findViewById(R.id.ok_btn);
        // Unlike the other-train button, this one does not dismiss the sheet. Closing it is left
        // to the listener.
        ok_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectedTrainListener != null) {
                    mOnSelectedTrainListener.onOkbtn();
                }
            }
        });
        // The first fetch runs after every view is bound, because the success callback writes to
        // these fields.
        indata();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 81% of the screen height. For example, a 2000 px screen gives
        // (int)(2000 × 0.81) = 1620 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .81f);
    }


    /**
     * Sends a GET with an empty parameter map and parses the response's "data" object into one
     * QueueBuyListBean. Then it switches between the list and empty layouts. It is also called
     * after a successful removal, so the sheet redraws from the server's current state.
     */
    public void indata() {
        Map<String, Object> map = new HashMap<>();
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                QueueBuyListBean queueBuyListBean = JSONObject.toJavaObject(data.getJSONObject("data"), QueueBuyListBean.class);
                queueBuyList.clear();
                queueBuyList.add(queueBuyListBean);
                // A null or empty train list falls through to the empty-state branch.
                if (queueBuyListBean.getList() != null && queueBuyListBean.getList().size() > 0) {
                    //有排队车次。。。
                    queue_list_lay.setVisibility(VISIBLE);
                    queue_not_lay.setVisibility(GONE);
                    ok_btn.setVisibility(VISIBLE);
                    // An exist_invalid value of exactly "0" hides the link. Any other value,
                    // including null, shows it, and tapping it opens a page whose URL is looked up
                    // under the "train-queue-invalid" key.
                    if ("0".equals(queueBuyListBean.getExist_invalid())) {
                        exist_invalid_btn.setVisibility(GONE);
                    } else {
                        exist_invalid_btn.setVisibility(VISIBLE);
                        // The click listener is attached again on each fetch, replacing the one
                        // set before.
                        exist_invalid_btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(getContext(), "train-queue-invalid")));
                            }
                        });
                    }
                    // The title carries the single train's queue total. For example, a total of 3
                    // gives "我的排队(3)", and a total of 1 hides the question mark.
                    if (queueBuyListBean.getList().size() == 1) {
                        //单个车次排队。。。展示单个车次的详细。。。getQueue_fee_desc_msg
                        isonequeue = true;
                        queue_title.setText("我的排队(" + queueBuyListBean.getList().get(0).getMember_train_queue_data().getTotal() + ")");
                        if (queueBuyListBean.getList().get(0).getMember_train_queue_data().getTotal() == 1) {
                            queue_top_wenhao_img.setVisibility(GONE);
                        } else {
                            queue_top_wenhao_img.setVisibility(VISIBLE);
                        }
                        pc_top_queue_money.setVisibility(VISIBLE);
                        // Spanny builds the label as plain text followed by the queue money in
                        // orange and the unit.
                        Spanny s = new Spanny("排队费 ")
                                .append(queueBuyListBean.getList().get(0).getQueue_money(), new ForegroundColorSpan(Color.parseColor("#FF9A16")))
                                .append(" 元");
                        pc_top_queue_money.setText(s);
                        heji_money_layout.setVisibility(GONE);
                    } else {
                        //多个车次排队。。。展示总的排队费。。。getTotal_queue_fee_desc_msg
                        isonequeue = false;
                        queue_title.setText("我的排队");
                        pc_top_queue_money.setVisibility(GONE);
                        queue_top_wenhao_img.setVisibility(GONE);
                        heji_money_layout.setVisibility(VISIBLE);
                        Spanny s = new Spanny("排队费合计 ")
                                .append(queueBuyListBean.getTotal_queue_money(), new ForegroundColorSpan(Color.parseColor("#FF6600")))
                                .append(" 元");
                        heji_money_tx.setText(s);
                    }
                    // A new adapter is built each time over this response's list, with the current
                    // single or multi-train flag.
                    mAdapter = new TrainQueueListAdapter(getContext(), R.layout.item_queue_buylist, queueBuyListBean.getList(), isonequeue);
                    mAdapter.setMyOnItemClickListener(new TrainQueueListAdapter.MyOnItemClickListener() {
                        @Override
                        public void onItemMore(QueueBuyListBean.PCListBean pcListBean) {
                            getContext().startActivity(new Intent(getContext(), OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(getContext(), "train-queue-shopping")).putExtra("newid", pcListBean.getId() + ""));
                            if (mOnSelectedTrainListener != null) {
                                mOnSelectedTrainListener.onMorequeue();
                                dismiss();
                            }
                        }

                        @Override
                        public void onItemClickRemove(QueueBuyListBean.PCListBean.QueueTrainBean queueTrainBean) {
                            // Posts the row's queue_sub_log_id. On success it shows a toast and
                            // re-runs indata, which rebuilds the adapter and can switch to the
                            // empty state if nothing remains.
                            Map<String, Object> param2 = new HashMap<>();
                            param2.put("queue_sub_log_id", queueTrainBean.getQueue_sub_log_id());
                            new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject data) {
                                    //课程移除成功
                                    ToastUtils.makeText("课程已删除");
                                    indata();
                                }
                            }.post("v1/member/queue/unpaid/train/del", param2, true);
                        }

                        @Override
                        public void onWenhaoClicik(QueueBuyListBean.PCListBean pcListBean) {
                            BubbleLayout bubbleLayout = new BubbleLayout(getContext());
                            bubbleLayout.setBubbleColor(getResources().getColor(R.color.queue_tips_bg));
                            bubbleLayout.setShadowColor(getResources().getColor(R.color.queue_tips_bg_yy));
                            bubbleLayout.setBubbleBorderSize(Util.dpToPx(getContext(), 1.5f));
                            bubbleLayout.setLook(BubbleLayout.Look.TOP);
                            bubbleLayout.setBubbleBorderColor(getResources().getColor(R.color.queue_tips_bg_line));
                            bubbleLayout.setShadowY(Util.dpToPx(getContext(), 10));
                            bubbleLayout.setShadowRadius(Util.dpToPx(getContext(), 10));
                            bubbleLayout.setBubbleRadius(Util.dpToPx(getContext(), 10));
                            bubbleLayout.setLookLength(Util.dpToPx(getContext(), 8));
                            bubbleLayout.setLookWidth(Util.dpToPx(getContext(), 17));

                            bubbleLayout.setArrowTopLeftRadius(Util.dpToPx(getContext(), 0));
                            bubbleLayout.setArrowTopRightRadius(Util.dpToPx(getContext(), 0));
                            bubbleLayout.setArrowDownLeftRadius(Util.dpToPx(getContext(), 0));
                            bubbleLayout.setArrowDownRightRadius(Util.dpToPx(getContext(), 0));
                            //气泡内容
                            View view_lay = LayoutInflater.from(getContext()).inflate(R.layout.queue_tips_lay, null);
                            TextView queue_tips_title = view_lay.findViewById(R.id.queue_tips_title);
                            TextView queue_tips_content = view_lay.findViewById(R.id.queue_tips_content);
                            ImageView close_img = view_lay.findViewById(R.id.close_img);
                            close_img.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mCurrentDialog.dismiss();
                                }
                            });
                            queue_tips_title.setText(pcListBean.getMsg_data().getQueue_fee_desc_msg().getTitle());
                            queue_tips_content.setText(pcListBean.getMsg_data().getQueue_fee_desc_msg().getContent());
                            // The row's position is its index in the bean's list. That matches the
                            // adapter order because the adapter was built from that same list.
                            View itemView = recycler_view.getLayoutManager().findViewByPosition(queueBuyListBean.getList().indexOf(pcListBean));
                            mCurrentDialog = new BubbleDialog(getContext())
                                    .setBubbleContentView(view_lay)
                                    .setClickedView(itemView)
                                    .setPosition(BubbleDialog.Position.BOTTOM)
                                    .setOffsetY(-10)
                                    .setBubbleLayout(bubbleLayout)
                                    .setThroughEvent(false, true)

                            ;
                            mCurrentDialog.show();


                        }
                    });
                    // Setting a fresh adapter already causes a full bind. The notify call that
                    // follows repeats the refresh.
                    recycler_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //无排队车次
                    queue_list_lay.setVisibility(GONE);
                    queue_not_lay.setVisibility(VISIBLE);
                    ok_btn.setVisibility(GONE);
                    queue_title.setText("我的排队");
                    pc_top_queue_money.setVisibility(GONE);
                    queue_top_wenhao_img.setVisibility(GONE);
                }


            }
        }.get("v1/member/queue/unpaid/train/batch/list", map, true);


    }

    @Override
    protected int getImplLayoutId() {
        // The layout that the base popup inflates as this sheet's content.
        return R.layout.popup_queue_buylist_view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * onOkbtn fires without dismissing the sheet. onOthertrain_btn fires just before dismissal,
     * and onMorequeue fires after the shopping page has been started and before dismissal.
     */
    public interface OnSelectedTrainListener {
        void onOkbtn();//选中时的回调

        void onOthertrain_btn();

        void onMorequeue();
    }


}
