/*
 * Bottom-sheet popup where the user picks the items of a training, adds special services and
 * chooses how to pay. Every label showing a price is recomputed whenever a selection changes. An
 * item click runs updateMoney, which works out certificates from the chosen items, reshapes the
 * special-service list and ends in setSelectedSpecialItems. setSelectedTrainItems then recomputes
 * item, gift and additive totals. Both write shared totals kept as BigDecimal strings, so
 * whichever runs last decides the visible figures. A JSON snapshot of the services, kept in step
 * with each click, restores the list when no item is chosen. The buttons hand the collected ids to
 * OnSelectedTrainListener according to the active mode.
 */
package com.evrero.hhej.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.adapter.AdditiveItemAdapter;
import com.evrero.hhej.adapter.TrainItemAdapter;
import com.evrero.hhej.adapter.TrainPopupTSGridAdater;
import com.evrero.hhej.adapter.TrainPopupZPGridAdater;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.TrainV2Bean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DialogUtils;
import com.evrero.hhej.util.Random32Utils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor flags pick one of four layouts in onCreate: registration (isdengji), queue
 * (show_queue), intention (train_cat 9) or normal purchase. Normal purchase either offers deposit
 * and full payment side by side or full payment alone. Registration is tested before queue, and
 * queue before intention.
 */
public class SelectTrainItemPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Server model kept by reference. Its item, special-service and additive lists are changed in
     * place by clicks and by updateMoney, so selection flags and reshaped service entries live on
     * this object.
     */
    private TrainV2Bean mTrainV2Bean;
    /**
     * True when a deposit option is offered. Set once at construction and never changed by the
     * payment cards; ismIsFront holds the option currently picked.
     */
    private boolean mIsFront;
    /**
     * 是否可以退全款，1表示可以退全款
     */
    private int mfront_can_refund;
    /**
     * mSurplusNumTvText is shown as the price in pay-in-full mode and is subtracted from the total
     * to give the balance in deposit mode. mdengjiPrice is the registration amount shown while
     * nothing is priced.
     */
    private String mSurplusNumTvText,mdengjiPrice;
    // 最低预交 显示金额
    private String mShowFrontMoney;
    /**
     * Quota text for surplus_num; replaced by "0" whenever a subscribe status is set.
     */
    private String mquota;
    /**
     * A negative value hides the registered-count label; zero or more shows it.
     */
    private int mregister_num;
    /**
     * misdengji switches to the registration layout and mshowqueue to the queue layout. When both
     * are set, registration wins in onCreate.
     */
    private boolean misdengji, mshowqueue;
    private TrainItemAdapter trainItemAdapter;
    private TrainPopupTSGridAdater trainPopupTSGridAdater;
    private TrainPopupZPGridAdater trainPopupzpGridAdater;
    private TextView priceTv;
    private TextView trainBtnTv;
    private OnSelectedTrainListener mOnSelectedTrainListener;
    /**
     * Running totals held as BigDecimal strings. Item money (mOriginalPrice), gift money
     * (mZpprice) and additive fees (mOtherMoney) come from setSelectedTrainItems; special-service
     * money (mSpecialMoney) comes from setSelectedSpecialItems. Several checks compare a total
     * with the literal "0", so an empty total has to be exactly that string.
     */
    private String mOriginalPrice, mSpecialMoney = "0", mOtherMoney,mZpprice;
    private LinearLayout train_type_layout, front_ll, original_ll, queue_ll, queue_top_ll, dengji_ll, end_price_layout, train_left_type, train_line_bg, end_layout, train_right_type, train_line_bg1,right_show_price;
    private CheckBox type_checked, type_checked1;
    private TextView surplus_num,register_num_tx, front_money,queue_money, queue_top_money, queue_sy_money, queue_num, dengji_money, tsfw_num, zp_info,guize_btn, yuji_tx;
    private TextView front_tx, num_tag, type_name, type_name1, type_price, type_price_tag, tsfw_tx_tag, type_price1, type_price_tag1, type_info,dengji_btn,dengji_tag,
    type_info1, end_price;
    /**
     * Current payment choice: true for the deposit card, false for pay in full. It is sent with
     * onSubmit and decides which price tag shows the gift or fee text.
     */
    private boolean  ismIsFront;
    /**
     * Set when a big-package service (special_service_type 5) applies; both initdata and
     * updateMoney write it, and updateMoney branches on it.
     */
    public boolean hasbigback;
    /**
     * Set in onCreate for train_cat 9. It switches labels and pricing to the intention-money form.
     */
    public boolean isintention;
    /**
     * Which payment card is highlighted. selectTraintype tests the left flag first.
     */
    private boolean istrain_left_selected = true, istrain_right_selected = false;
    private LinearLayout qtfu_layout, tsfu_layout, zpfu_layout;
    private TextView other_item_money, other_name, other_content, endprivce_str,money_tx_name,price_tag1,price_tag2;
    private RecyclerView zp_rv;
    private LinearLayout train_top_ll, train_bottom_layout;
    /**
     * Deduplicated item codes in first-seen order. itemArr_ename_list feeds certificate matching
     * in updateMoney and itemArr_zp_list feeds gift matching in setSelectedTrainItems. The two
     * cert lists hold the certificates those rule passes produce.
     */
    private List<String> itemArr_ename_list = new ArrayList<>();
    private List<String> itemArr_zp_list = new ArrayList<>();
    private List<String> cert_ename_list = new ArrayList<>();
    private List<String> zpcert_ename_list = new ArrayList<>();
    private TextView detailExpandTv,itive_info,otherMoneyTv;
    private LinearLayout other_money_line;
    private AdditiveItemAdapter additiveItemAdapter;
    /**
     * Ids of counted items (selected or required) from the last setSelectedTrainItems pass; also
     * handed to the additive adapter.
     */
    private List<Integer> trainItemIds;
    public String train_id;
    /**
     * Set after updateMoney strips certificate-only or big-package services, so that the next pass
     * that finds certificates puts them back from itemSpecialremoveList; that pass clears it.
     */
    public boolean isremove = false;
    /**
     * Type 1 and type 5 services stashed when the chosen items yield no certificate. It is filled
     * only while it holds no type 1 entry, so a later pass does not stash them again.
     */
    public List<TrainV2Bean.ItemSpecialArrBean> itemSpecialremoveList = new ArrayList<>();
    //包含大包全选 底层数据
    public List<TrainV2Bean.ItemSpecialArrBean> itemSpecialBigpackremoveList = new ArrayList<>();
    /**
     * Gson JSON of the special-service list written by initdata. upselectedstatus edits the
     * selection flags inside it, and updateMoney rebuilds the live list from it when no item is
     * chosen.
     */
    public String newItemSpecialArrListdata;
    /**
     * is_full value from the caller, forwarded in the big-pack visit event that initdata reports.
     */
    public String pointisfull = "";
    public List<TrainV2Bean.AdditiveArrBean> additivearrdata = new ArrayList<>();
    /**
     * intentionmoney is counted item money plus gift money, and intentionlistprice is the sum of
     * list prices. Both come from setSelectedTrainItems and feed the intention layout's two
     * amounts.
     */
    public String tag_showstr,intentionlistprice,intentionmoney;
    /**
     * True when the training has gift info; showServerTag uses it to decide whether a tag mentions
     * gifts.
     */
    public boolean haszpstr;
    /**
     * Sent to the service detail page: "1" when it is opened from a service's detail link, "0"
     * when it is opened from the big-pack dialog.
     */
    public String is_initiative;
    private String mqueuemoney, mqueuenum;
    /**
     * 0 means a normal purchase. 1 and 2 relabel the main button and send its click to
     * onSubscribeSubmit instead of onSubmit.
     */
    public int mysubscribestatus;
    private TextView queue_btn;
    /**
     * Only stores the arguments. Views are looked up in onCreate, so the public methods that touch
     * views cannot run before the popup has been created.
     */
    public SelectTrainItemPopup(Context context, TrainV2Bean hyejTrainBean, boolean isFormal, int front_can_refund, String remainPoints, String zckr, String final_money,  boolean isdengji,
                                String dengjiPrice, int register_num, boolean show_queue, String queuemoney, String queuenum, String train_id, String finalpointisfull, int mysubscribestatus) {
        super(context);
        mTrainV2Bean = hyejTrainBean;
        mIsFront = isFormal;
        mfront_can_refund = front_can_refund;
        mSurplusNumTvText = remainPoints;
        mShowFrontMoney = final_money;
        mquota = zckr;
        misdengji = isdengji;
        mdengjiPrice = dengjiPrice;
        mregister_num = register_num;
        mshowqueue = show_queue;
        mqueuemoney = queuemoney;
        mqueuenum = queuenum;
        this.train_id = train_id;
        pointisfull = finalpointisfull;
        this.mysubscribestatus = mysubscribestatus;
    }

    public void setOnSelectedTrainListener(OnSelectedTrainListener onSelectedTrainListener) {
        mOnSelectedTrainListener = onSelectedTrainListener;
    }

    @Override
    protected void onCreate() {
        // initdata runs before any view is bound: it sets each service's selection and takes the
        // snapshot that the grid adapter and later restores rely on.
        super.onCreate();
        initdata();
        // The payment choice starts as the mode given at construction.
        ismIsFront = mIsFront;
        if(mTrainV2Bean.getTrain_cat()== 9){
            isintention = true;
        }
        // The close icon dismisses the popup without calling the listener.
        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        train_bottom_layout = findViewById(R.id.train_bottom_layout);
        tsfu_layout = findViewById(R.id.tsfu_layout);
        queue_top_ll = findViewById(R.id.queue_top_ll);
        guize_btn = findViewById(R.id.guize_btn);
        guize_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the queue rules page in ToolsDescActivity through its url extra.
                getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class).putExtra("url", "https://webh5.shipping-portal.example/apph5/pages/queue/QAQ.html"));
            }
        });
        qtfu_layout = findViewById(R.id.qtfu_layout);
        other_item_money = findViewById(R.id.other_item_money);
        other_name = findViewById(R.id.other_name);
        other_content = findViewById(R.id.other_content);
        endprivce_str = findViewById(R.id.endprivce_str);
        money_tx_name = findViewById(R.id.money_tx_name);
        price_tag1 = findViewById(R.id.price_tag1);
        price_tag2 = findViewById(R.id.price_tag2);
        // price_tag2 follows the label heading the lower price: the queue money label in queue
        // mode, otherwise endprivce_str. On every layout pass that label's on-screen x is copied
        // into price_tag2's x, so the tag moves whenever text widths change.
        if(mshowqueue){
            money_tx_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] endPrivceStrtObj = new int[2];
                    money_tx_name.getLocationOnScreen(endPrivceStrtObj);
                    price_tag2.setX(endPrivceStrtObj[0]);
                }
            });
        }else{
            endprivce_str.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] endPrivceStrtObj = new int[2];
                    endprivce_str.getLocationOnScreen(endPrivceStrtObj);
                    price_tag2.setX(endPrivceStrtObj[0]);
                }
            });
        }
        train_top_ll = findViewById(R.id.train_top_ll);
        queue_ll = findViewById(R.id.queue_ll);
        queue_money = findViewById(R.id.queue_money);
        queue_top_money = findViewById(R.id.queue_top_money);
        queue_sy_money = findViewById(R.id.queue_sy_money);
        queue_num = findViewById(R.id.queue_num);
        queue_btn = findViewById(R.id.queue_btn);
        queue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only item ids go to onQueueSubmit; selected special services are not added in
                // queue mode.
                List<Integer> tempTrainItemIds = new ArrayList<>();
                // 返回所有课程项ID
                for (TrainV2Bean.ItemArrBean dataBean : trainItemAdapter.getData()) {
                    if (dataBean.isSelected()) {
                        tempTrainItemIds.add(dataBean.getId());
                    }
                }
                // An empty selection shows a prompt with a no-op confirm button and stops before
                // the listener is called.
                if (tempTrainItemIds.size() == 0) {
                    DialogUtils.showDialog(ActivityManager.getContext(), "提示", "请选择培训项目！", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    return;
                }
                if (mOnSelectedTrainListener != null) {
                    mOnSelectedTrainListener.onQueueSubmit(tempTrainItemIds);
                }
            }
        });
        dengji_ll = findViewById(R.id.dengji_ll);
        dengji_money = findViewById(R.id.dengji_money);
        dengji_btn = findViewById(R.id.dengji_btn);
        dengji_tag = findViewById(R.id.dengji_tag);
        dengji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration collects the selected item ids and refuses an empty set. It then
                // appends the selected special-service ids after them.
                List<Integer> tempTrainItemIds = new ArrayList<>();
                // 返回所有课程项ID
                for (TrainV2Bean.ItemArrBean dataBean : trainItemAdapter.getData()) {
                    if (dataBean.isSelected()) {
                        tempTrainItemIds.add(dataBean.getId());
                    }
                }
                if (tempTrainItemIds.size() == 0) {
                    DialogUtils.showDialog(ActivityManager.getContext(), "提示", "请选择培训项目！", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    return;
                }
                for (TrainV2Bean.ItemSpecialArrBean specialArrBean : mTrainV2Bean.getItemSpecialArr()) {
                    if (specialArrBean.isSelected()) {
                        tempTrainItemIds.add(specialArrBean.getId());
                    }
                }
                if (mOnSelectedTrainListener != null) {
                    // The amount passed is whatever text dengji_money currently shows, as
                    // formatted by the last price pass. The popup closes only when a listener is
                    // set.
                    mOnSelectedTrainListener.onDengjiSubmit(tempTrainItemIds, dengji_money.getText().toString());
                    dismiss();
                }
            }
        });
        yuji_tx = findViewById(R.id.yuji_tx);
        register_num_tx = findViewById(R.id.register_num_tx);
        // Zero still shows the label, e.g. "已登记 0"; only a negative count hides it.
        if (mregister_num>=0) {
            register_num_tx.setText("已登记 " + mregister_num);
            register_num_tx.setVisibility(View.VISIBLE);
        } else {
            register_num_tx.setVisibility(View.GONE);
        }
        front_ll = findViewById(R.id.front_ll);
        front_tx = findViewById(R.id.front_tx);
        original_ll = findViewById(R.id.original_ll);
        surplus_num = findViewById(R.id.surplus_num);
        num_tag = findViewById(R.id.num_tag);
        front_money = findViewById(R.id.front_money);
        end_price_layout = findViewById(R.id.end_price_layout);
        end_price = findViewById(R.id.end_price);
        train_type_layout = findViewById(R.id.train_type_layout);
        train_left_type = findViewById(R.id.train_left_type);
        train_line_bg = findViewById(R.id.train_line_bg);
        type_checked = findViewById(R.id.type_checked);
        type_name = findViewById(R.id.type_name);
        type_price = findViewById(R.id.type_price);
        type_price_tag = findViewById(R.id.type_price_tag);
        type_info = findViewById(R.id.type_info);


        end_layout = findViewById(R.id.end_layout);
        right_show_price = findViewById(R.id.right_show_price);
        train_right_type = findViewById(R.id.train_right_type);
        train_line_bg1 = findViewById(R.id.train_line_bg1);
        type_checked1 = findViewById(R.id.type_checked1);
        type_name1 = findViewById(R.id.type_name1);
        type_price1 = findViewById(R.id.type_price1);
        type_price_tag1 = findViewById(R.id.type_price_tag1);
        type_info1 = findViewById(R.id.type_info1);
        // Switches to deposit. It repaints the cards, relabels the bottom bar through
        // upbottomview, then reruns setSelectedTrainItems so the tags move for the new choice. The
        // balance branch there keys off mIsFront, which this click leaves as constructed.
        train_left_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                istrain_left_selected = true;
                istrain_right_selected = false;
                selectTraintype();
                ismIsFront = true;
                upbottomview();
                setSelectedTrainItems(trainItemAdapter.getData());
                type_name.setTypeface(Typeface.DEFAULT_BOLD);
                type_price_tag.setTypeface(Typeface.DEFAULT_BOLD);
                type_name1.setTypeface(null, Typeface.NORMAL);
                type_price_tag1.setTypeface(null, Typeface.NORMAL);

            }
        });
        // Mirror of the left card for pay in full. ismIsFront set to false makes onSubmit report a
        // full payment and moves tags to price_tag1.
        train_right_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                istrain_left_selected = false;
                istrain_right_selected = true;
                selectTraintype();
                ismIsFront = false;
                upbottomview();
                setSelectedTrainItems(trainItemAdapter.getData());
                type_name1.setTypeface(Typeface.DEFAULT_BOLD);
                type_price_tag1.setTypeface(Typeface.DEFAULT_BOLD);
                type_name.setTypeface(null, Typeface.NORMAL);
                type_price_tag.setTypeface(null, Typeface.NORMAL);

            }
        });

        RecyclerView rv = findViewById(R.id.train_rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        trainItemAdapter = new TrainItemAdapter(R.layout.popup_train_item_view, mTrainV2Bean.getItemArr());
        trainItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainV2Bean.ItemArrBean dataBean = trainItemAdapter.getData().get(position);
                if (trainItemAdapter.getExclusion()) {
                    if (dataBean.isExclusion() && !dataBean.isSelected()) {
                        return;
                    }
                }
                if (dataBean.getIs_require() == 0 && dataBean.isSelected()) {
                    dataBean.setSelected(false);
                } else {
                    dataBean.setSelected(true);
                    // Selecting an exclusive item clears every other optional exclusive item by
                    // index; required items keep their state.
                    if (dataBean.getIs_exclusion() == 1) {
                        for (int i = 0; i < mTrainV2Bean.getItemArr().size(); i++) {
                            if (i != position) {
                                if (mTrainV2Bean.getItemArr().get(i).getIs_require() == 0 && mTrainV2Bean.getItemArr().get(i).getIs_exclusion() == 1) {
                                    mTrainV2Bean.getItemArr().get(i).setSelected(false);
                                }
                            }
                        }
                    }
                }
                // The order matters only for which pass draws last. updateMoney's closing
                // setSelectedSpecialItems still sees the previous item totals. The
                // setSelectedTrainItems that follows then redraws with fresh item, gift and
                // additive totals plus the new mSpecialMoney.
                trainItemAdapter.notifyDataSetChanged();
                updateMoney(trainItemAdapter.getData());
                setSelectedTrainItems(trainItemAdapter.getData());
            }
        });
        rv.setAdapter(trainItemAdapter);
        tsfw_tx_tag = findViewById(R.id.tsfw_tx_tag);
        tsfw_num = findViewById(R.id.tsfw_num);
        RecyclerView cert_rv = findViewById(R.id.cert_rv);
        cert_rv.setHasFixedSize(true);
        // Two-column grid with a 16dp gap, converted to pixels by dp2px.
        cert_rv.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        cert_rv.addItemDecoration(new GridSpacingItemDecoration(2, dp2px(getContext(), 16f), false));
        trainPopupTSGridAdater = new TrainPopupTSGridAdater(getContext(), mTrainV2Bean.getItemSpecialArr());
        trainPopupTSGridAdater.setMyOnItemClickListener(new TrainPopupTSGridAdater.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Deselecting a big package (type 5) shows the retention dialog instead, but only
                // while DetailsActivity.isshowbigpack is false and the cached forceDisplayBigPack
                // flag is "1". It then sets that static, so the dialog appears once per session.
                // The service stays selected until the dialog's second button clears it.
                if (mTrainV2Bean.getItemSpecialArr().get(position).isSelected()) {
                        if(mTrainV2Bean.getItemSpecialArr().get(position).getSpecial_service_type()== 5){
                            if(!DetailsActivity.isshowbigpack&& "1".equals(ACache.get(getContext()).getAsString("forceDisplayBigPack"))){
                                showbigpackdialog(position,false,0);
                                DetailsActivity.isshowbigpack = true;
                            }else{
                                mTrainV2Bean.getItemSpecialArr().get(position).setSelected(false);
                                upselectedstatus(mTrainV2Bean.getItemSpecialArr().get(position).getId(),false);
                            }
                        }else{
                            mTrainV2Bean.getItemSpecialArr().get(position).setSelected(false);
                            upselectedstatus(mTrainV2Bean.getItemSpecialArr().get(position).getId(),false);
                        }
                } else {
                    // Selecting a leader first clears every group 1 service, then selects the
                    // leader, so no other group 1 service stays beside it. Selecting a group 1
                    // member instead clears any selected leader.
                    if(mTrainV2Bean.getItemSpecialArr().get(position).getIs_leader() == 1){
                        for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                            if(datainfo.getGroup() ==1){
                                datainfo.setSelected(false);
                                upselectedstatus(datainfo.getId(),false);
                            }
                        }
                        mTrainV2Bean.getItemSpecialArr().get(position).setSelected(true);
                    }else {
                        for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                            if (mTrainV2Bean.getItemSpecialArr().get(position).getGroup() == 1 && mTrainV2Bean.getItemSpecialArr().get(i).getIs_leader() == 1 && mTrainV2Bean.getItemSpecialArr().get(i).isSelected()) {
                                mTrainV2Bean.getItemSpecialArr().get(i).setSelected(false);
                                upselectedstatus(mTrainV2Bean.getItemSpecialArr().get(i).getId(),false);
                            }
                        }
                        mTrainV2Bean.getItemSpecialArr().get(position).setSelected(true);
                    }
                    // Each change is mirrored into the JSON snapshot, so a later restore from it
                    // keeps the user's service choices.
                    upselectedstatus(mTrainV2Bean.getItemSpecialArr().get(position).getId(),true);
                }
                trainPopupTSGridAdater.notifyDataSetChanged();
                // Only the special-service total is recomputed; item, gift and additive totals are
                // unchanged by a service click.
                setSelectedSpecialItems(mTrainV2Bean.getItemSpecialArr());
            }

            @Override
            public void onDetailClick(int position) {
                // The detail page receives the selected item ids joined with commas, e.g. ids 3
                // and 5 give "3,5", or an empty string when none is selected. Required items count
                // only if their selected flag is set.
                List<Integer> tempTrainItemIds = new ArrayList<>();
                // 返回所有课程项ID
                for (TrainV2Bean.ItemArrBean dataBean : trainItemAdapter.getData()) {
                    if (dataBean.isSelected()) {
                        tempTrainItemIds.add(dataBean.getId());
                    }
                }
                String str = "";
                if (tempTrainItemIds.size() > 0) {
                    str = TextUtils.join(",", tempTrainItemIds);
                }

                is_initiative="1";
                // The page url comes from a string resource keyed "sub-item-detail". The tag that
                // initdata built for the big pack goes with it.
                getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class)
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "sub-item-detail"))
                        .putExtra("train_id", train_id)
                        .putExtra("special_item_id", mTrainV2Bean.getItemSpecialArr().get(position).getId() + "")
                        .putExtra("bigPack",DetailsActivity.pointbigPackstr)
                        .putExtra("is_initiative",is_initiative)
                        .putExtra("item_ids",str)
                );


            }
        });
        cert_rv.setAdapter(trainPopupTSGridAdater);
        detailExpandTv = findViewById(R.id.detail_expand_tv);
        // With no additive fees there is nothing to expand, so the toggle is hidden.
        if(mTrainV2Bean.getAdditiveArr() ==null || mTrainV2Bean.getAdditiveArr().size()== 0){
            detailExpandTv.setVisibility(View.GONE);
        }
        otherMoneyTv = findViewById(R.id.other_money_tv);
        other_money_line = findViewById(R.id.other_money_line);

        itive_info = findViewById(R.id.itive_info);
        RecyclerView itive_rv = findViewById(R.id.itive_rv);
        itive_rv.setHasFixedSize(true);
        itive_rv.setNestedScrollingEnabled(false);
        itive_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is bound to additivearrdata, which initadditivearrdata clears and refills
        // before notifying it.
        additiveItemAdapter = new AdditiveItemAdapter(R.layout.additive_item_view, additivearrdata);
        itive_rv.setAdapter(additiveItemAdapter);
        // The fee list starts collapsed.
        initadditivearrdata(false);

        detailExpandTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle's own label is its state: the collapse label means the list is
                // expanded, so a click collapses it; any other label expands it.
                if ("收起".equals(detailExpandTv.getText().toString())) {
                    initadditivearrdata(false);
                } else {
                    initadditivearrdata(true);
                }
            }
        });
        priceTv = findViewById(R.id.original_price);
        trainBtnTv = findViewById(R.id.train_btn_tv);


        // Any subscription status makes the quota read "0".
        if (mysubscribestatus != 0) {
            surplus_num.setText("0");
        } else {
            surplus_num.setText(mquota);
        }
        // Registration layout: hides the payment cards, the bottom purchase bar and the special
        // services, and shows the registration price.
        if(misdengji){
            train_type_layout.setVisibility(View.GONE);
            train_bottom_layout.setVisibility(View.GONE);
            dengji_ll.setVisibility(View.VISIBLE);
            dengji_tag.setVisibility(View.VISIBLE);
            dengji_money.setText(mdengjiPrice);
            tsfu_layout.setVisibility(View.GONE);
        }else{
            if(mshowqueue){
                tsfu_layout.setVisibility(View.GONE);
                queue_ll.setVisibility(View.VISIBLE);
                queue_top_ll.setVisibility(View.VISIBLE);
                train_top_ll.setVisibility(View.GONE);
                queue_money.setText(mqueuemoney);
                queue_top_money.setText(mqueuemoney);
                // Queue position reads "前面还有", then the count in orange, then "人". An empty count
                // hides the line.
                if(!TextUtils.isEmpty(mqueuenum)){
                    queue_num.setVisibility(View.VISIBLE);
                    Spanny spanny = new Spanny("前面还有")
                            .append(mqueuenum, new ForegroundColorSpan(Color.parseColor("#FF9A16")))
                            .append("人");

                    queue_num.setText(spanny);
                }else{
                    queue_num.setVisibility(View.GONE);
                }
            }else{
                // The special-services section appears only when the list has entries.
                if ((mTrainV2Bean.getItemSpecialArr() != null) && (mTrainV2Bean.getItemSpecialArr().size() != 0)) {
                    tsfu_layout.setVisibility(View.VISIBLE);
                } else {
                    tsfu_layout.setVisibility(View.GONE);
                }
                queue_ll.setVisibility(View.GONE);
                queue_top_ll.setVisibility(View.GONE);
                train_top_ll.setVisibility(View.VISIBLE);
                train_bottom_layout.setVisibility(View.VISIBLE);
                dengji_ll.setVisibility(View.GONE);
                dengji_tag.setVisibility(View.GONE);

                // Intention layout: one intention amount up front and the remainder paid at
                // school. Both amounts start as the bean's display strings until the first price
                // pass replaces them.
                if (isintention) {
                    train_type_layout.setVisibility(View.GONE);
                    front_ll.setVisibility(View.VISIBLE);
                    original_ll.setVisibility(View.GONE);
                    end_layout.setVisibility(View.GONE);
                    front_tx.setText("意向金");
                    endprivce_str.setText("到校缴纳");
                    front_money.setText(mTrainV2Bean.getShow_original_price());
                    end_price.setText(mTrainV2Bean.getShow_list_price());
                } else {
                    // Deposit layout: both cards are shown with deposit preselected.
                    // mfront_can_refund equal to 1 picks the refundable wording and any other
                    // value the non-refundable wording. A subscription status swaps the button
                    // text for the notify or cancel label.
                    if (mIsFront) {
                        train_type_layout.setVisibility(View.VISIBLE);
                        front_ll.setVisibility(View.VISIBLE);
                        original_ll.setVisibility(View.GONE);
                        end_layout.setVisibility(View.GONE);
                        train_left_type.setVisibility(View.VISIBLE);
                        train_right_type.setVisibility(View.VISIBLE);
                        istrain_left_selected = true;
                        istrain_right_selected = false;
                        selectTraintype();
                        type_price.setText(mShowFrontMoney);
                        front_money.setText(mShowFrontMoney);
                        if (mysubscribestatus != 0) {
                            // Subscription statuses other than 1 and 2 leave the button text from
                            // the layout.
                            if (mysubscribestatus == 1) {
                                trainBtnTv.setText("有名额告诉我");
                            } else if (mysubscribestatus == 2) {
                                trainBtnTv.setText("取消订阅");
                            }
                            if (mfront_can_refund == 1) {
                                front_tx.setText("订金");
                                type_name.setText("仅付订金");
                                type_info.setText("开课前付尾款，保证名额");
                                type_info1.setText("付全额报名，保证名额");
                            } else {
                                front_tx.setText("定金");
                                type_name.setText("仅付定金");
                                type_name.setText("仅付定金");
                                type_info.setText("定金不退，开课前付尾款");
                                type_info1.setText("付全额报名，保证名额");
                            }
                        } else {
                            if (mfront_can_refund == 1) {
                                front_tx.setText("订金");
                                trainBtnTv.setText("立付订金");
                                type_name.setText("仅付订金");
                                type_info.setText("开课前付尾款，保证名额");
                                type_info1.setText("付全额报名，保证名额");
                            } else {
                                front_tx.setText("定金");
                                trainBtnTv.setText("立付定金");
                                type_name.setText("仅付定金");
                                type_name.setText("仅付定金");
                                type_info.setText("定金不退，开课前付尾款");
                                type_info1.setText("付全额报名，保证名额");
                            }
                        }
                    } else {
                        // Full-payment-only layout: only the right card applies, the price line
                        // shows mSurplusNumTvText, and the button reads "立即报名" unless a
                        // subscription status is set.
                        if (mysubscribestatus != 0) {
                            if (mysubscribestatus == 1) {
                                trainBtnTv.setText("有名额告诉我");
                            } else if (mysubscribestatus == 2) {
                                trainBtnTv.setText("取消订阅");
                            }
                        } else {
                            trainBtnTv.setText("立即报名");
                        }

                        train_type_layout.setVisibility(View.GONE);
                        train_left_type.setVisibility(View.GONE);
                        end_layout.setVisibility(View.VISIBLE);
                        train_right_type.setVisibility(View.VISIBLE);
                        front_ll.setVisibility(View.GONE);
                        original_ll.setVisibility(View.VISIBLE);
                        priceTv.setText(mSurplusNumTvText);
                        istrain_left_selected = false;
                        istrain_right_selected = true;
                        selectTraintype();
                    }
                }
            }
        }
        findViewById(R.id.select_train_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a subscription status, the click only reports that status. Otherwise it
                // logs the click with the big-pack tag and train id serialized as JSON, then
                // collects the selected item ids.
                if (mysubscribestatus != 0) {
                    if (mOnSelectedTrainListener != null) {
                        mOnSelectedTrainListener.onSubscribeSubmit(mysubscribestatus);
                    }
                } else {
                    Map<String, String> pointparms = new HashMap<>();
                    pointparms.put("bigPack", DetailsActivity.pointbigPackstr);
                    pointparms.put("train_id", train_id);
                    String params = JSON.toJSONString(pointparms);
                    HttpUtils.putPoint("tj_train_detail_modal_sign_click", "点击详情底部「立即购买」或「付订金/定金」按钮", "nav_012", DetailsActivity.action_rand_id, "hyej_click", params);
                    List<Integer> tempTrainItemIds = new ArrayList<>();
                    // 返回所有课程项ID
                    for (TrainV2Bean.ItemArrBean dataBean : trainItemAdapter.getData()) {
                        if (dataBean.isSelected()) {
                            tempTrainItemIds.add(dataBean.getId());
                        }
                    }
                    // An empty item selection shows the prompt and stops. Otherwise the selected
                    // service ids are appended after the item ids, and onSubmit receives them with
                    // the current payment choice. The popup stays open.
                    if (tempTrainItemIds.size() == 0) {
                        DialogUtils.showDialog(ActivityManager.getContext(), "提示", "请选择培训项目！", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        return;
                    }
                    for (TrainV2Bean.ItemSpecialArrBean specialArrBean : mTrainV2Bean.getItemSpecialArr()) {
                        if (specialArrBean.isSelected()) {
                            tempTrainItemIds.add(specialArrBean.getId());
                        }
                    }
                    if (mOnSelectedTrainListener != null) {
                        mOnSelectedTrainListener.onSubmit(tempTrainItemIds, ismIsFront);
                    }
                }
            }
        });
        zpfu_layout = findViewById(R.id.zpfu_layout);
        // haszpstr records whether gift info exists; showServerTag reads it when choosing tag
        // text.
        if (mTrainV2Bean.getGift_info() != null && mTrainV2Bean.getGift_info().size() > 0) {
            zpfu_layout.setVisibility(View.VISIBLE);
            haszpstr = true;
        } else {
            haszpstr =false;
            zpfu_layout.setVisibility(View.GONE);
        }
        zp_info = findViewById(R.id.zp_info);
        // The gift header replaces the layout's default text only when it is present and
        // non-empty.
        if (mTrainV2Bean.getGift_msg() != null && !TextUtils.isEmpty(mTrainV2Bean.getGift_msg().getHead())) {
            zp_info.setText(mTrainV2Bean.getGift_msg().getHead());

        }
        zp_rv = findViewById(R.id.zp_rv);
        zp_rv.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        zp_rv.setLayoutManager(gridLayoutManager);
        zp_rv.addItemDecoration(new GridSpacingItemDecoration(2, dp2px(getContext(), 16f), false));
        trainPopupzpGridAdater = new TrainPopupZPGridAdater(getContext(), mTrainV2Bean.getGift_info());
        zp_rv.setAdapter(trainPopupzpGridAdater);
        // Initial pricing runs item totals first. updateMoney then reshapes the services and
        // redraws with the special-service total.
        setSelectedTrainItems(trainItemAdapter.getData());
        updateMoney(trainItemAdapter.getData());
    }

    /**
     * Refills the shared fee list. Expanded, it shows every fee with the collapse label and an up
     * icon. Collapsed, a list longer than two shows its first two fees and the count left, e.g.
     * five fees show two and "还有 3 项". Exactly one fee is shown and hides the toggle. Other sizes
     * leave the collapsed list empty.
     */
    public void initadditivearrdata(boolean isdel) {
        additivearrdata.clear();
        if (isdel) {
            additivearrdata.addAll(mTrainV2Bean.getAdditiveArr());
            detailExpandTv.setText("收起");
            detailExpandTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.train_otherprice_icon_shang), null);
        } else {
            if ((mTrainV2Bean.getAdditiveArr() != null) && (mTrainV2Bean.getAdditiveArr().size() > 2)) {
                int shenyv = 0;
                for (int i = 0; i < mTrainV2Bean.getAdditiveArr().size(); i++) {
                    if (i < 2) {
                        additivearrdata.add(mTrainV2Bean.getAdditiveArr().get(i));
                    }
                }
                shenyv = mTrainV2Bean.getAdditiveArr().size() - 2;
                detailExpandTv.setText("还有 " + shenyv + " 项");
                detailExpandTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.train_otherprice_icon_xia), null);
            } else if ((mTrainV2Bean.getAdditiveArr() != null) && (mTrainV2Bean.getAdditiveArr().size() == 1)) {
                additivearrdata.add(mTrainV2Bean.getAdditiveArr().get(0));
                detailExpandTv.setVisibility(View.GONE);
            }
        }
        additiveItemAdapter.notifyDataSetChanged();
    }
    /**
     * Round-trips the snapshot through Gson: parse, set the flag on every entry with this id,
     * serialize back. Only the snapshot changes; callers set the live entry themselves.
     */
    public void upselectedstatus(int id,boolean isselected){
        Type type = new TypeToken<List<TrainV2Bean.ItemSpecialArrBean>>() {}.getType();
        List<TrainV2Bean.ItemSpecialArrBean> newItemSpecialArrList = new Gson().fromJson(newItemSpecialArrListdata,type);
        for (TrainV2Bean.ItemSpecialArrBean datainfo : newItemSpecialArrList) {
            if(id == datainfo.getId()){
                datainfo.setSelected(isselected);
            }
        }
        newItemSpecialArrListdata = new Gson().toJson(newItemSpecialArrList);
    }
    /**
     * Resets each service's selection from its auto_select flag, where 1 selects. Each big package
     * sets hasbigback, stores "bigPack_" plus its id, "_" and 24 random characters in
     * DetailsActivity.pointbigPackstr, and reports a visit event. With several big packages, the
     * last tag is the one kept.
     */
    public void initdata(){
        for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
            if(mTrainV2Bean.getItemSpecialArr().get(i).getAuto_select() ==1){
                mTrainV2Bean.getItemSpecialArr().get(i).setSelected(true);
            }else{
                mTrainV2Bean.getItemSpecialArr().get(i).setSelected(false);
            }
            if (mTrainV2Bean.getItemSpecialArr().size() > 0) {
                if(mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type()==5){
                    hasbigback = true;
                    DetailsActivity.pointbigPackstr = "bigPack_"+mTrainV2Bean.getItemSpecialArr().get(i).getId()+"_"+ Random32Utils.getRandomString(24);
                    Map<String, String> pointparms = new HashMap<>();
                    pointparms.put("bigPack", DetailsActivity.pointbigPackstr);
                    pointparms.put("is_full", pointisfull);
                    pointparms.put("train_id", train_id);
                    pointparms.put("special_id", mTrainV2Bean.getItemSpecialArr().get(i).getId() + "");
                    String params = JSON.toJSONString(pointparms);
                    HttpUtils.putPointTouch("", "浏览课程详情", "nav_012", DetailsActivity.action_rand_id, "hyej_visit", params,"1");
                }
            }
        }
        // With no big package, every service shows its line price. The snapshot is taken last,
        // after the selections are set. A second call from updateMoney therefore resets selections
        // and the snapshot.
        if(!hasbigback){
            for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                mTrainV2Bean.getItemSpecialArr().get(i).setIsshowline_price(true);
            }
        }
        newItemSpecialArrListdata = new Gson().toJson(mTrainV2Bean.getItemSpecialArr());
    }
    /**
     * Converts with the display density and truncates, e.g. 16dp at density 2.75 gives 44.0,
     * returned as 44.
     */
    public int dp2px(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }


    /**
     * Relabels the bottom bar for ismIsFront. Deposit shows the deposit line with mShowFrontMoney
     * in both the card and the bar; full payment shows the price line with mSurplusNumTvText.
     * Subscription statuses 1 and 2 override the button text in both cases.
     */
    public void upbottomview(){
        if (ismIsFront) {
            if (mysubscribestatus != 0) {
                if (mysubscribestatus == 1) {
                    trainBtnTv.setText("有名额告诉我");
                } else if (mysubscribestatus == 2) {
                    trainBtnTv.setText("取消订阅");
                }
                if (mfront_can_refund == 1) {
                    front_tx.setText("订金");
                } else {
                    front_tx.setText("定金");
                }
            } else {
                if (mfront_can_refund == 1) {
                    front_tx.setText("订金");
                    trainBtnTv.setText("立付订金");
                } else {
                    front_tx.setText("定金");
                    trainBtnTv.setText("立付定金");
                }
            }
            front_ll.setVisibility(View.VISIBLE);
            original_ll.setVisibility(View.GONE);
            type_price.setText(mShowFrontMoney);
            front_money.setText(mShowFrontMoney);
        } else {
            if (mysubscribestatus != 0) {
                if (mysubscribestatus == 1) {
                    trainBtnTv.setText("有名额告诉我");
                } else if (mysubscribestatus == 2) {
                    trainBtnTv.setText("取消订阅");
                }
            } else {
                trainBtnTv.setText("立即报名");
            }
            front_ll.setVisibility(View.GONE);
            original_ll.setVisibility(View.VISIBLE);
            priceTv.setText(mSurplusNumTvText);
        }
    }
    /**
     * Paints the chosen card in the selected style and the other in the unselected style. Left is
     * tested first, so it wins if both flags are true; if neither is true, nothing is repainted.
     */
    public void selectTraintype() {
        if (istrain_left_selected) {
            train_left_type.setBackground(getResources().getDrawable(R.drawable.train_paytype_selected));
            train_line_bg.setBackgroundColor(getResources().getColor(R.color.yellow));
            type_checked.setChecked(true);
            type_name.setTextColor(getResources().getColor(R.color.yellow_new));
            type_price.setTextColor(getResources().getColor(R.color.yellow_new));
            type_price_tag.setTextColor(getResources().getColor(R.color.yellow_new));
            type_info.setTextColor(getResources().getColor(R.color.yellow_new));

            train_right_type.setBackground(getResources().getDrawable(R.drawable.train_paytype_unselected));
            train_line_bg1.setBackgroundColor(getResources().getColor(R.color.train_type_grey_new_line));
            type_checked1.setChecked(false);
            type_name1.setTextColor(getResources().getColor(R.color.train_type_black_new));
            type_price_tag1.setTextColor(getResources().getColor(R.color.train_type_grey_new));
            type_info1.setTextColor(getResources().getColor(R.color.train_type_grey_new));
        } else if (istrain_right_selected) {
            train_right_type.setBackground(getResources().getDrawable(R.drawable.train_paytype_selected));
            train_line_bg1.setBackgroundColor(getResources().getColor(R.color.yellow_new));
            type_checked1.setChecked(true);
            type_name1.setTextColor(getResources().getColor(R.color.yellow_new));
            type_price_tag1.setTextColor(getResources().getColor(R.color.yellow_new));
            type_info1.setTextColor(getResources().getColor(R.color.yellow_new));
            train_left_type.setBackground(getResources().getDrawable(R.drawable.train_paytype_unselected));
            train_line_bg.setBackgroundColor(getResources().getColor(R.color.train_type_grey_new_line));
            type_checked.setChecked(false);
            type_name.setTextColor(getResources().getColor(R.color.train_type_black_new));
            type_price.setTextColor(getResources().getColor(R.color.train_type_grey_new));
            type_price_tag.setTextColor(getResources().getColor(R.color.train_type_grey_new));
            type_info.setTextColor(getResources().getColor(R.color.train_type_grey_new));
        }
    }
    /**
     * An item counts when it is selected or required (is_require not 0). Every pass restarts from
     * "0" and sums the money of counted items into mOriginalPrice.
     */
    private void setSelectedTrainItems(List<TrainV2Bean.ItemArrBean> itemArrBeans) {
        mOriginalPrice = "0";
        mOtherMoney = "0";
        mZpprice = "0";
        itemArr_zp_list.clear();
        trainItemIds = new ArrayList<>();
        for (TrainV2Bean.ItemArrBean datainfo : itemArrBeans) {
            if (datainfo.isSelected() || datainfo.getIs_require() != 0) {
                trainItemIds.add(datainfo.getId());
                mOriginalPrice = new BigDecimal(mOriginalPrice).add(new BigDecimal(datainfo.getMoney())).toString();
                // The item codes are comma-separated; each distinct code is kept once for gift
                // matching.
                List<String> tempList = Arrays.asList(datainfo.getType_item_ename_list().split(","));
                addzpList(tempList);
            }
        }
        // Gift money comes from the certificates of rules whose item codes are all chosen. An
        // entry with a non-empty list adds its money when that list equals the certificate set in
        // any order. An entry with an empty list is the fallback. E.g. chosen codes a,b, rule a,b
        // gives X, entry [X] with money 50 makes mZpprice "50".
        if (mTrainV2Bean.getGift_info() != null && mTrainV2Bean.getGift_info().size() > 0) {
            if (itemArr_zp_list.size() > 0) {
                zpcert_ename_list.clear();
                for (int i = 0; i < mTrainV2Bean.getCertSplitRule().size(); i++) {
                    List<String> itemlist = Arrays.asList(mTrainV2Bean.getCertSplitRule().get(i).getItem_ename_list().split(","));
                    List<String> certlist = Arrays.asList(mTrainV2Bean.getCertSplitRule().get(i).getCert_ename_list().split(","));
                    if (haszpotherlist(itemlist)) {
                        addZpCertList(certlist);
                    }
                }
                String zceorrstr = "";
                for (int i = 0; i < mTrainV2Bean.getGiftMoneyList().size(); i++) {
                    if (mTrainV2Bean.getGiftMoneyList().get(i).getList() != null && mTrainV2Bean.getGiftMoneyList().get(i).getList().size() > 0) {
                        // islistcontains sorts both lists in place, so the certificate list and
                        // the entry's list come back reordered.
                        if (islistcontains(mTrainV2Bean.getGiftMoneyList().get(i).getList(), zpcert_ename_list)) {
                            mZpprice = new BigDecimal(mZpprice).add(new BigDecimal(mTrainV2Bean.getGiftMoneyList().get(i).getMoney())).toString();
                        }
                    } else if (mTrainV2Bean.getGiftMoneyList().get(i).getList() != null && mTrainV2Bean.getGiftMoneyList().get(i).getList().size() == 0) {
                        zceorrstr = new BigDecimal(mTrainV2Bean.getGiftMoneyList().get(i).getMoney()).toString();
                    }
                }
                // The fallback string starts empty and is applied only when a fallback was found.
                if ("0".equals(mZpprice) && !TextUtils.isEmpty(zceorrstr)) {
                    mZpprice = zceorrstr;
                }
            }
            // Gift money joins the item total only when item money was counted, e.g. 100 plus 50
            // gives 150.
            if (!"0".equals(mOriginalPrice)) {
                mOriginalPrice = new BigDecimal(mOriginalPrice).add(new BigDecimal(mZpprice)).toString();
            }
        }
        // The service-fee row is drawn only when the training enables it with show_server_fee 1.
        if (mTrainV2Bean.getShow_server_fee() == 1) {
            setServerPrice(itemArrBeans);
        }

        additiveItemAdapter.setTrainItemIds(trainItemIds);
        String tempOldPrice = "0";
        String intentionmoneyold = "0";
        // A second pass over the same counted items: the money sum plus gift money becomes
        // intentionmoney, and the list-price sum becomes intentionlistprice.
        for (TrainV2Bean.ItemArrBean datainfo : itemArrBeans) {
            if (datainfo.isSelected() || datainfo.getIs_require() != 0) {
                tempOldPrice = new BigDecimal(tempOldPrice).add(new BigDecimal(datainfo.getMoney())).toString();
                intentionmoneyold = new BigDecimal(intentionmoneyold).add(new BigDecimal(datainfo.getList_price())).toString();
            }
        }
        intentionmoney = new BigDecimal(tempOldPrice).add(new BigDecimal(mZpprice)).toString();
        intentionlistprice = intentionmoneyold;
        // With no counted item, both price tags are hidden.
        if (trainItemIds.size() > 0) {
            // 是否显示服务费标签
            showServerTag(mTrainV2Bean.getItemArr());
        } else {
            price_tag1.setVisibility(View.GONE);
            price_tag2.setVisibility(View.GONE);
        }
        // Billing type 2 is priced per item: for each counted id, the first money_list entry with
        // that train_item_id is added, e.g. items 7 and 9 with entries 30 and 20 add 50. Any other
        // type adds its flat money unless that money is the string "0".
        for (TrainV2Bean.AdditiveArrBean additiveArrBean : mTrainV2Bean.getAdditiveArr()) {
            if (additiveArrBean.getBilling_type() == 2) {
                if (trainItemIds.size() > 0) {
                    if ((additiveArrBean.getMoney_list() != null) && (additiveArrBean.getMoney_list().size() > 0)) {
                        for (Integer trainid : trainItemIds) {
                            for (TrainV2Bean.AdditiveArrBean.MoneyListBean moneyListBean : additiveArrBean.getMoney_list()) {
                                if (moneyListBean.getTrain_item_id() == trainid) {
                                    mOtherMoney = new BigDecimal(mOtherMoney).add(new BigDecimal(moneyListBean.getMoney())).toString();
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                if (!TextUtils.equals(additiveArrBean.getMoney(), "0")) {
                    mOtherMoney = new BigDecimal(mOtherMoney).add(new BigDecimal(additiveArrBean.getMoney())).toString();
                }
            }
        }
        // Queue mode shows what remains after the queue payment, floored at "0" when negative,
        // e.g. 500 plus 100 minus 200 gives 400. Registration and the normal price line show items
        // plus additives plus services.
        if (!"0".equals(mOriginalPrice)) {
            if(mshowqueue){
                if( new BigDecimal(mOriginalPrice).add(new BigDecimal(mOtherMoney)).subtract(new BigDecimal(mqueuemoney)).doubleValue()<0.0){
                    queue_sy_money.setText("0");
                }else{
                    queue_sy_money.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mOtherMoney)).subtract(new BigDecimal(mqueuemoney)).doubleValue()));
                }
            }else{
                if(misdengji){
                    dengji_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_03);
                    dengji_money.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mOtherMoney)).add(new BigDecimal(mSpecialMoney)).doubleValue()));
                }else{
                    priceTv.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mOtherMoney)).add(new BigDecimal(mSpecialMoney)).doubleValue()));
                    if(isintention){
                        end_price_layout.setVisibility(View.VISIBLE);
                        front_tx.setVisibility(View.VISIBLE);
                        // The label mentions special services once the service money is above
                        // zero. The intention amount adds service money to intentionmoney.
                        if(new BigDecimal(mSpecialMoney).doubleValue()>0.0){
                            front_tx.setText("意向金+特色服务");
                        }else{
                            front_tx.setText("意向金");
                        }
                        front_money.setText(AppUtils.formatPrice(new BigDecimal(intentionmoney).add(new BigDecimal(mSpecialMoney)).doubleValue()));
                        end_price.setText(AppUtils.formatPrice(new BigDecimal(intentionlistprice).doubleValue()));

                    }else{
                        // Deposit balance is items plus services plus additives minus
                        // mSurplusNumTvText, e.g. 1200 minus 300 gives 900. A result that formats
                        // as "0" is written as the plain "0".
                        if (mIsFront) {
                            end_price_layout.setVisibility(View.VISIBLE);
                            String tempmoney = mShowFrontMoney;
                            if (mShowFrontMoney.contains(",")) {
                                tempmoney = mShowFrontMoney.replace(",", "");
                            }
                            type_price.setText(AppUtils.formatPrice(new BigDecimal(tempmoney).doubleValue()));
                            front_money.setText(AppUtils.formatPrice(new BigDecimal(tempmoney).doubleValue()));
                            if("0".equals(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mSpecialMoney)).add(new BigDecimal(mOtherMoney)).subtract(new BigDecimal(mSurplusNumTvText)).doubleValue()))){
                                end_price.setText("0");
                            }else{
                                end_price.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mSpecialMoney)).add(new BigDecimal(mOtherMoney)).subtract(new BigDecimal(mSurplusNumTvText)).doubleValue()));
                            }
                        }else{
                            end_price_layout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The additive line shows mOtherMoney followed by the yuan suffix.
            other_money_line.setVisibility(View.VISIBLE);
            otherMoneyTv.setText(AppUtils.formatPrice(new BigDecimal(mOtherMoney).doubleValue()) + " 元");

        } else {
            // Nothing counted: labels fall back to zero or to the strings given at construction,
            // and the registration button takes its other background.
            if(mshowqueue){
                queue_sy_money.setText("0");
            }else{
                if(misdengji){
                    dengji_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_g);
                    dengji_money.setText(mdengjiPrice);
                }else{
                    priceTv.setText("0");
                    if(isintention){
                        end_price_layout.setVisibility(View.GONE);
                        front_tx.setVisibility(View.GONE);
                        front_money.setText("0");
                    }else{
                        if (mIsFront) {
                            String tempmoney = mShowFrontMoney;
                            if (mShowFrontMoney.contains(",")) {
                                tempmoney = mShowFrontMoney.replace(",", "");
                            }
                            front_money.setText(AppUtils.formatPrice(new BigDecimal(tempmoney).doubleValue()));
                            type_price.setText(AppUtils.formatPrice(new BigDecimal(tempmoney).doubleValue()));
                            end_price_layout.setVisibility(View.VISIBLE);
                            end_price.setText(mTrainV2Bean.getShow_final_pay_money());
                        }
                    }
                }
                other_money_line.setVisibility(View.GONE);
                otherMoneyTv.setText("");
            }
            // In every zero case, the fee summary ends up showing the bean's additive count and
            // origin money.
            itive_info.setText("住宿、教材等" + mTrainV2Bean.getAdditiveOtherInfo().getNum() + "项费用:");
            String otherinfonum = mTrainV2Bean.getAdditiveOtherInfo().getShow_origin_money();
            otherMoneyTv.setText(otherinfonum + " 元");
        }
    }

    /**
     * Service fee is money minus list price over counted items, plus gift money; the row shows
     * when either part is positive. If money is below list price, only gift money is shown. E.g.
     * money 1100, list price 1000 and gift 50 give 150 before formatting.
     */
    public void setServerPrice(List<TrainV2Bean.ItemArrBean> itemArrBeans) {
        String priceold = "0";
        String list_priceold = "0";
        for (TrainV2Bean.ItemArrBean datainfo : itemArrBeans) {
            if (datainfo.isSelected() || datainfo.getIs_require() != 0) {
                priceold = new BigDecimal(priceold).add(new BigDecimal(datainfo.getMoney())).toString();
                list_priceold = new BigDecimal(list_priceold).add(new BigDecimal(datainfo.getList_price())).toString();
            }
        }
        double add = new BigDecimal(priceold).subtract(new BigDecimal(list_priceold)).doubleValue();
        boolean isshowsertag = false;
        if (add > 0 || new BigDecimal(mZpprice).doubleValue() > 0) {
            isshowsertag = true;
        }
        if (isshowsertag) {
            qtfu_layout.setVisibility(View.VISIBLE);
            if (new BigDecimal(priceold).subtract(new BigDecimal(list_priceold)).doubleValue() < 0) {
                other_item_money.setText(AppUtils.formatStringPrice(new BigDecimal(mZpprice).doubleValue()) + "元");
            } else {
                other_item_money.setText(AppUtils.formatStringPrice(new BigDecimal(priceold).subtract(new BigDecimal(list_priceold)).add(new BigDecimal(mZpprice)).doubleValue()) + "元");
            }
            // Fee title and content replace the layout defaults only when they are non-empty.
            if (!TextUtils.isEmpty(mTrainV2Bean.getServer_fee_title())) {
                other_name.setText(mTrainV2Bean.getServer_fee_title());
            }
            if (!TextUtils.isEmpty(mTrainV2Bean.getServer_fee_content())) {
                other_content.setText(mTrainV2Bean.getServer_fee_content());
            }
        } else {
            qtfu_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each code not already present, keeping first-seen order; feeds certificate matching.
     */
    public void additemArrList(List<String> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            String datainfo = tempList.get(i);
            if (!itemArr_ename_list.contains(datainfo)) {
                itemArr_ename_list.add(datainfo);
            }
        }
    }

    /**
     * Same deduplicating append for the gift-matching code list.
     */
    public void addzpList(List<String> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            String datainfo = tempList.get(i);
            if (!itemArr_zp_list.contains(datainfo)) {
                itemArr_zp_list.add(datainfo);
            }
        }
    }

    /**
     * Same deduplicating append for certificates found by updateMoney.
     */
    public void addCertList(List<String> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            String datainfo = tempList.get(i);
            if (!cert_ename_list.contains(datainfo)) {
                cert_ename_list.add(datainfo);
            }
        }
    }

    /**
     * Same deduplicating append for certificates used in gift matching.
     */
    public void addZpCertList(List<String> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            String datainfo = tempList.get(i);
            if (!zpcert_ename_list.contains(datainfo)) {
                zpcert_ename_list.add(datainfo);
            }
        }
    }

    /**
     * True when every code of a rule appears among the chosen codes. Sorting does not change the
     * containsAll result but reorders both lists in place.
     */
    public boolean hasotherlist(List tempmlist) {
        Collections.sort(itemArr_ename_list);
        Collections.sort(tempmlist);
        boolean flag = itemArr_ename_list.containsAll(tempmlist);
        if (flag) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Gift-side twin of hasotherlist, checked against itemArr_zp_list.
     */
    public boolean haszpotherlist(List tempmlist) {
        Collections.sort(itemArr_zp_list);
        Collections.sort(tempmlist);
        boolean flag = itemArr_zp_list.containsAll(tempmlist);
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Order-insensitive equality, done by sorting both lists in place. Duplicates must match in
     * count, e.g. [Y,X] equals [X,Y] but not [X,X,Y].
     */
    public boolean islistcontains(List listold, List listnew) {
        Collections.sort(listold);
        Collections.sort(listnew);
        boolean flag = listold.equals(listnew);
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    // 根据服务费和赠品显示价格标签
    public void showServerTag(List<TrainV2Bean.ItemArrBean> itemArrBeans) {
        // Uses the same money and list-price sums as setServerPrice to decide whether a service
        // fee exists.
        String priceold = "0";
        String list_priceold = "0";
        for (TrainV2Bean.ItemArrBean datainfo : itemArrBeans) {
            if (datainfo.isSelected() || datainfo.getIs_require() != 0) {
                priceold = new BigDecimal(priceold).add(new BigDecimal(datainfo.getMoney())).toString();
                list_priceold = new BigDecimal(list_priceold).add(new BigDecimal(datainfo.getList_price())).toString();
            }
        }
        boolean isshowtag = false;
        if (new BigDecimal(priceold).subtract(new BigDecimal(list_priceold)).doubleValue() > 0 || new BigDecimal(mZpprice).doubleValue() > 0) {
            isshowtag = true;
        }
        // Limited-time or package trainings mention only gifts. Intention always uses price_tag1
        // with the gift text; otherwise a tag appears only when gifts exist. Without gifts, and
        // outside intention, both tags keep their previous state.
        if ((mTrainV2Bean.getLess_than_limit_time()==1)||(mTrainV2Bean.getCan_package()==1)) {
            if (isintention) {
                price_tag1.setVisibility(View.VISIBLE);
                price_tag2.setVisibility(View.GONE);
                price_tag1.setText("含赠品");
            } else {
                if (haszpstr) {
                    // Deposit or queue puts the text in price_tag2 beside the lower label; full
                    // payment uses price_tag1.
                    if(ismIsFront||mshowqueue){
                        price_tag1.setVisibility(View.GONE);
                        price_tag2.setVisibility(View.VISIBLE);
                        price_tag2.setText("含赠品");
                    }else{
                        price_tag1.setVisibility(View.VISIBLE);
                        price_tag2.setVisibility(View.GONE);
                        price_tag1.setText("含赠品");
                    }
                }
            }
        } else if(isshowtag){
            // A fee, with or without gifts, is named in the tag; intention always uses price_tag1.
            if (isintention) {
                if (haszpstr) {
                    price_tag1.setVisibility(View.VISIBLE);
                    price_tag2.setVisibility(View.GONE);
                    price_tag1.setText("含赠品及服务费");
                } else {
                    price_tag1.setVisibility(View.VISIBLE);
                    price_tag2.setVisibility(View.GONE);
                    price_tag1.setText("含服务费");
                }

            } else {
                if ((haszpstr)) {
                    if(ismIsFront||mshowqueue){
                        price_tag1.setVisibility(View.GONE);
                        price_tag2.setVisibility(View.VISIBLE);
                        price_tag2.setText("含赠品及服务费");
                    }else{
                        price_tag1.setVisibility(View.VISIBLE);
                        price_tag2.setVisibility(View.GONE);
                        price_tag1.setText("含赠品及服务费");
                    }

                } else {
                    if(ismIsFront||mshowqueue){
                        price_tag1.setVisibility(View.GONE);
                        price_tag2.setVisibility(View.VISIBLE);
                        price_tag2.setText("含服务费");
                    }else{
                        price_tag1.setVisibility(View.VISIBLE);
                        price_tag2.setVisibility(View.GONE);
                        price_tag1.setText("含服务费");
                    }

                }
            }
        } else {
            // No fee: a gift-only tag when gifts exist, otherwise both tags are hidden.
            if (haszpstr) {
                if(!isintention&&(ismIsFront||mshowqueue)){
                    price_tag1.setVisibility(View.GONE);
                    price_tag2.setVisibility(View.VISIBLE);
                    price_tag2.setText("含赠品");
                }else{
                    price_tag1.setVisibility(View.VISIBLE);
                    price_tag2.setVisibility(View.GONE);
                    price_tag1.setText("含赠品");
                }

            } else {
                price_tag1.setVisibility(View.GONE);
                price_tag2.setVisibility(View.GONE);
            }
        }
    }

    private void setSelectedSpecialItems(List<TrainV2Bean.ItemSpecialArrBean> itemSpecialArrBeans) {
        // Restarts from "0" and sums the selected services. A ranged money "a~b" counts its upper
        // bound, e.g. "200~500" adds 500.
        mSpecialMoney = "0";
        for (TrainV2Bean.ItemSpecialArrBean datainfo : itemSpecialArrBeans) {
            if (datainfo.isSelected()) {
                if (datainfo.getMoney().contains("~")) {
                    String[] split = datainfo.getMoney().split("~");
                    String tempmoney = split[1];
                    mSpecialMoney = new BigDecimal(mSpecialMoney).add(new BigDecimal(tempmoney)).toString();
                } else {
                    mSpecialMoney = new BigDecimal(mSpecialMoney).add(new BigDecimal(datainfo.getMoney())).toString();
                }
            }
        }

        // Redraws the same labels as setSelectedTrainItems from the current mOriginalPrice and
        // mOtherMoney, which may still be from the previous item pass. There is no queue branch
        // here.
        if (!"0".equals(mOriginalPrice)) {
            if(misdengji){
                dengji_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_03);
                dengji_money.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mOtherMoney)).add(new BigDecimal(mSpecialMoney)).doubleValue()));
            }else{
                priceTv.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mOtherMoney)).add(new BigDecimal(mSpecialMoney)).doubleValue()));
                if(isintention){
                    end_price_layout.setVisibility(View.VISIBLE);
                    front_tx.setVisibility(View.VISIBLE);
                    if(new BigDecimal(mSpecialMoney).doubleValue()>0.0){
                        front_tx.setText("意向金+特色服务");
                    }else{
                        front_tx.setText("意向金");
                    }
                    front_money.setText(AppUtils.formatPrice(new BigDecimal(intentionmoney).add(new BigDecimal(mSpecialMoney)).doubleValue()));
                    end_price.setText(AppUtils.formatPrice(new BigDecimal(intentionlistprice).doubleValue()));

                }else{
                    if (mIsFront) {
                        end_price_layout.setVisibility(View.VISIBLE);
                        String tempmoney = mShowFrontMoney;
                        if (mShowFrontMoney.contains(",")) {
                            tempmoney = mShowFrontMoney.replace(",", "");
                        }
                        type_price.setText(AppUtils.formatPrice(new BigDecimal(tempmoney).doubleValue()));
                        front_money.setText(AppUtils.formatPrice(new BigDecimal(tempmoney).doubleValue()));
                        if("0".equals(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mSpecialMoney)).add(new BigDecimal(mOtherMoney)).subtract(new BigDecimal(mSurplusNumTvText)).doubleValue()))){
                            end_price.setText("0");
                        }else{
                            end_price.setText(AppUtils.formatPrice(new BigDecimal(mOriginalPrice).add(new BigDecimal(mSpecialMoney)).add(new BigDecimal(mOtherMoney)).subtract(new BigDecimal(mSurplusNumTvText)).doubleValue()));
                        }
                    }else{
                        end_price_layout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Nothing counted: registration reverts to its stored amount; otherwise the price
            // resets to "0" and deposit mode shows the bean's final pay money.
            if(misdengji){
                dengji_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_g);
                dengji_money.setText(mdengjiPrice);
            }else {
                if (isintention) {
                    front_tx.setVisibility(View.GONE);
                } else {
                    if (mIsFront) {
                        end_price_layout.setVisibility(View.VISIBLE);
                        end_price.setText(mTrainV2Bean.getShow_final_pay_money());
                    }
                }
                priceTv.setText("0");
            }
        }
    }

    private void updateMoney(List<TrainV2Bean.ItemArrBean> itemArrBeans) {
        // Rebuilds the chosen codes, then derives certificates from split rules whose item codes
        // are all chosen. An empty code set means no item counts, which leads to the snapshot
        // restore below.
        itemArr_ename_list.clear();
        for (TrainV2Bean.ItemArrBean datainfo : itemArrBeans) {
            if (datainfo.isSelected() || datainfo.getIs_require() != 0) {
                List<String> tempList = Arrays.asList(datainfo.getType_item_ename_list().split(","));
                additemArrList(tempList);
            }
        }
        if (itemArr_ename_list.size() > 0) {
            cert_ename_list.clear();
            for (int i = 0; i < mTrainV2Bean.getCertSplitRule().size(); i++) {
                List<String> itemlist = Arrays.asList(mTrainV2Bean.getCertSplitRule().get(i).getItem_ename_list().split(","));
                List<String> certlist = Arrays.asList(mTrainV2Bean.getCertSplitRule().get(i).getCert_ename_list().split(","));
                if (hasotherlist(itemlist)) {
                    addCertList(certlist);
                }
            }
            // The big-package price is keyed by the certificate count as a string, e.g. two
            // certificates look up "2". Key "0" is the fallback and prices flexible big packages
            // at once. A table without either key clears hasbigback.
            if (cert_ename_list.size() > 0) {
                String bigmoney = "";
                String bigline_price = "";
                String bigshow_name = "";
                String bigintro = "";
                if (mTrainV2Bean.getBigPackageMoneyList() != null && mTrainV2Bean.getBigPackageMoneyList().size() > 0) {
                    if (mTrainV2Bean.getBigPackageMoneyList().get(cert_ename_list.size() + "") != null) {
                        hasbigback = true;
                        bigmoney = mTrainV2Bean.getBigPackageMoneyList().get(cert_ename_list.size() + "").getPrice();
                        bigline_price = mTrainV2Bean.getBigPackageMoneyList().get(cert_ename_list.size() + "").getLine_price();
                        bigshow_name = mTrainV2Bean.getBigPackageMoneyList().get(cert_ename_list.size() + "").getShow_name();
                        bigintro =  mTrainV2Bean.getBigPackageMoneyList().get(cert_ename_list.size() + "").getIntro();
                    } else if (mTrainV2Bean.getBigPackageMoneyList().get("0") != null) {
                        hasbigback = true;
                        bigmoney = mTrainV2Bean.getBigPackageMoneyList().get("0").getPrice();
                        bigline_price = mTrainV2Bean.getBigPackageMoneyList().get("0").getLine_price();
                        bigshow_name = mTrainV2Bean.getBigPackageMoneyList().get("0").getShow_name();
                        bigintro =  mTrainV2Bean.getBigPackageMoneyList().get("0").getIntro();
                        for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                            if(datainfo.getIs_flexible()==1&&datainfo.getSpecial_service_type()== 5){
                                datainfo.setShow_money(bigmoney);
                                datainfo.setMoney(bigmoney);
                                datainfo.setLine_price(bigline_price);
                                datainfo.setName(bigshow_name);
                                datainfo.setIntro(bigintro);
                            }
                        }
                    } else {
                        hasbigback = false;
                    }
                } else {
                    for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                        if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 5) {
                            mTrainV2Bean.getItemSpecialArr().remove(i);
                        }
                    }
                    initdata();
                }
                double chunquanmoney = 0.0;
                double certorrmoney = 0.0;
                // Certificate-only price is the sum of each certificate's price and line price,
                // e.g. X 300/400 and Y 200/250 give 500 and 650. Sums are doubles, so they are
                // stored as "500.0" and "650.0".
                if (mTrainV2Bean.getCertMoneyList().size() > 0) {
                    for (String datainfo : cert_ename_list) {
                        chunquanmoney = chunquanmoney + Double.parseDouble(mTrainV2Bean.getCertMoneyList().get(datainfo).getPrice());
                        certorrmoney = certorrmoney + Double.parseDouble(mTrainV2Bean.getCertMoneyList().get(datainfo).getLine_price());
                    }
                }
                // Restores services stripped by the no-certificate branch, but only if no type 1
                // service is present. An entry is skipped when it is a type 5 whose id is already
                // in the list.
                if (isremove) {
                    boolean oneisexits = false;
                    for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                        if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 1) {
                            oneisexits = true;
                        }
                    }
                    if (!oneisexits) {
                        for (TrainV2Bean.ItemSpecialArrBean removeinfo : itemSpecialremoveList) {
                            boolean itexits = false;
                            for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                                if(removeinfo.getId()== datainfo.getId()){
                                    if(removeinfo.getSpecial_service_type()== 5){
                                        itexits = true;
                                    }
                                }
                            }
                            if (!itexits) {
                                // Restored entries are inserted at index 1, or at 0 when the
                                // list is empty.
                                mTrainV2Bean.getItemSpecialArr().add(Math.min(1, mTrainV2Bean.getItemSpecialArr().size()), removeinfo);
                            }
                        }
                    }
                    isremove = false;
                }
                // 更新子服务项中大包及证书的金额
                if (hasbigback) {
                    // A big package applies: stashed big packages go back at the front if none
                    // remain. Flexible big packages take the looked-up price, name and intro,
                    // other services hide their line price, and flexible certificate-only services
                    // take the certificate sums.
                    boolean oneisexits = false;
                    for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                        if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 5) {
                            oneisexits = true;
                        }
                    }
                    if (!oneisexits) {
                        mTrainV2Bean.getItemSpecialArr().addAll(0, itemSpecialBigpackremoveList);
                    }
                    for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                        if(datainfo.getIs_flexible()==1&&datainfo.getSpecial_service_type()== 5){
                            datainfo.setShow_money(bigmoney);
                            datainfo.setMoney(bigmoney);
                            datainfo.setLine_price(bigline_price);
                            datainfo.setName(bigshow_name);
                            datainfo.setIntro(bigintro);
                        }else{
                            datainfo.setIsshowline_price(false);
                        }
                        if(datainfo.getIs_flexible()==1&&datainfo.getSpecial_service_type()== 1){
                            datainfo.setShow_money(chunquanmoney+"");
                            datainfo.setMoney(chunquanmoney+"");
                            datainfo.setLine_price(certorrmoney+"");
                        }
                    }
                } else {
                    // No big package: big packages are stashed once, the other services show line
                    // prices, every type 5 service is removed, and flexible certificate-only
                    // services take the certificate sums.
                    boolean oneisexits = false;
                    if(itemSpecialBigpackremoveList.size()>0){
                        for (TrainV2Bean.ItemSpecialArrBean datainfo : itemSpecialBigpackremoveList) {
                            if(datainfo.getSpecial_service_type()==5){
                                oneisexits = true;
                            }
                        }
                    }
                    for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                        if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() != 5) {
                            mTrainV2Bean.getItemSpecialArr().get(i).setIsshowline_price(true);
                        }
                        if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 5) {
                            if(!oneisexits){
                                itemSpecialBigpackremoveList.add(mTrainV2Bean.getItemSpecialArr().get(i));
                            }
                        }
                    }
                    // Removal goes through the iterator, so entries are not skipped while the list
                    // shrinks.
                    Iterator<TrainV2Bean.ItemSpecialArrBean> it = mTrainV2Bean.getItemSpecialArr().iterator();
                    while (it.hasNext()) {
                        TrainV2Bean.ItemSpecialArrBean x = it.next();
                        if (x.getSpecial_service_type() == 5) {
                            it.remove();
                        }
                    }
                    for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                        if(datainfo.getIs_flexible()==1&&datainfo.getSpecial_service_type()== 1){
                            datainfo.setShow_money(chunquanmoney+"");
                            datainfo.setMoney(chunquanmoney+"");
                            datainfo.setLine_price(certorrmoney+"");
                        }
                    }
                }
                // 选中非自动勾选的大包服务时，取消其余子服务项的选中
                for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                    if(datainfo.getSpecial_service_type() ==5){
                        if(datainfo.isSelected()){
                            if(datainfo.getAuto_select()!=1){
                                for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                                    if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() != 5) {
                                        mTrainV2Bean.getItemSpecialArr().get(i).setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                }
                // Repaints the grid after the list has been reshaped.
                trainPopupTSGridAdater.notifyDataSetChanged();
            } else {
                // The chosen items give no certificate. Key "0" keeps big packages priced; without
                // it, flexible big packages are removed and isremove is set.
                if (mTrainV2Bean.getBigPackageMoneyList() != null && mTrainV2Bean.getBigPackageMoneyList().size() > 0) {
                    if (mTrainV2Bean.getBigPackageMoneyList().get("0") != null) {
                        hasbigback = true;
                        String bigmoney = mTrainV2Bean.getBigPackageMoneyList().get("0").getPrice();
                        String bigline_price = mTrainV2Bean.getBigPackageMoneyList().get("0").getLine_price();
                        String bigshow_name = mTrainV2Bean.getBigPackageMoneyList().get("0").getShow_name();
                        String bigintro =  mTrainV2Bean.getBigPackageMoneyList().get("0").getIntro();
                        for (TrainV2Bean.ItemSpecialArrBean datainfo : mTrainV2Bean.getItemSpecialArr()) {
                            if(datainfo.getIs_flexible()==1&&datainfo.getSpecial_service_type()== 5){
                                datainfo.setShow_money(bigmoney);
                                datainfo.setMoney(bigmoney);
                                datainfo.setLine_price(bigline_price);
                                datainfo.setName(bigshow_name);
                                datainfo.setIntro(bigintro);
                            }
                        }
                    } else {
                        hasbigback = false;
                        Iterator<TrainV2Bean.ItemSpecialArrBean> it = mTrainV2Bean.getItemSpecialArr().iterator();
                        while (it.hasNext()) {
                            TrainV2Bean.ItemSpecialArrBean x = it.next();
                            if (x.getSpecial_service_type() == 5&&x.getIs_flexible()!=0) {
                                it.remove();
                            }
                        }
                        isremove = true;
                        trainPopupTSGridAdater.notifyDataSetChanged();
                    }
                }
                // Stashes big-package and certificate-only services while no type 1 entry is
                // stashed, then sets their line-price flags. Certificate-only services hide the
                // line price only when a big package applies.
                boolean oneisexits = false;
                if(itemSpecialremoveList.size()>0){
                    for (TrainV2Bean.ItemSpecialArrBean datainfo : itemSpecialremoveList) {
                        if(datainfo.getSpecial_service_type()==1){
                            oneisexits = true;
                        }
                    }
                }
                for (int i = 0; i < mTrainV2Bean.getItemSpecialArr().size(); i++) {
                    if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 5) {
                        mTrainV2Bean.getItemSpecialArr().get(i).setIsshowline_price(false);
                    } else if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 1 && hasbigback) {
                        mTrainV2Bean.getItemSpecialArr().get(i).setIsshowline_price(false);
                    } else {
                        mTrainV2Bean.getItemSpecialArr().get(i).setIsshowline_price(true);
                    }
                    if (mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 5||mTrainV2Bean.getItemSpecialArr().get(i).getSpecial_service_type() == 1){
                        if(!oneisexits){
                            itemSpecialremoveList.add(mTrainV2Bean.getItemSpecialArr().get(i));
                        }
                    }
                }
                // Flexible certificate-only services are removed; isremove makes the next pass
                // that finds certificates restore them.
                Iterator<TrainV2Bean.ItemSpecialArrBean> it = mTrainV2Bean.getItemSpecialArr().iterator();
                while (it.hasNext()) {
                    TrainV2Bean.ItemSpecialArrBean x = it.next();
                    if (x.getSpecial_service_type() == 1&&x.getIs_flexible()!=0) {
                        it.remove();

                    }
                }
                isremove = true;
                trainPopupTSGridAdater.notifyDataSetChanged();
            }
        }else{
            // No counted item: the live list is rebuilt from the snapshot. This undoes removals
            // and keeps the selections recorded by upselectedstatus. clear and addAll keep the
            // same list object the grid adapter was built with.
            Type type = new TypeToken<List<TrainV2Bean.ItemSpecialArrBean>>() {}.getType();
            mTrainV2Bean.getItemSpecialArr().clear();
            mTrainV2Bean.getItemSpecialArr().addAll(new Gson().fromJson(newItemSpecialArrListdata,type));
            trainPopupTSGridAdater.notifyDataSetChanged();
        }
        // Always ends by recomputing the service total from the reshaped list.
        setSelectedSpecialItems(mTrainV2Bean.getItemSpecialArr());
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 71% of the screen height, e.g. 2000px gives 1420.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.71f);
    }

    /**
     * Retention dialog for deselecting a big package. Title and button texts are read from the
     * cached "detention" JSON; a missing key is logged and leaves that text empty. The title is
     * rendered as HTML in the message area.
     */
    public void showbigpackdialog(int position, boolean isselcted,int postionselect){
        String title = "";
        String mainButton = "";
        String secondButton = "";
        JSONObject detention = null;
        detention = ACache.get(getContext()).getAsJSONObject("detention");
        try {
            title = detention.getString("title");
            mainButton = detention.getString("mainButton");
            secondButton = detention.getString("secondButton");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlertDialog myDialog = new AlertDialog.Builder(ActivityManager.getContext()).setTitle("温馨提示").setMessage(Html.fromHtml(title)).setPositiveButton(mainButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first button leaves the selection as it is and opens the service detail page
                // with the selected item ids and is_initiative "0".
                List<Integer> tempTrainItemIds = new ArrayList<>();
                // 返回所有课程项ID
                for (TrainV2Bean.ItemArrBean dataBean : trainItemAdapter.getData()) {
                    if (dataBean.isSelected()) {
                        tempTrainItemIds.add(dataBean.getId());
                    }
                }
                String str = "";
                if (tempTrainItemIds.size() > 0) {
                    str = TextUtils.join(",", tempTrainItemIds);
                }
                is_initiative="0";
                getContext().startActivity(new Intent(getContext(), ToolsDescActivity.class)
                        .putExtra("url", AndroidUtils.getStringByKey(getContext(), "sub-item-detail"))
                        .putExtra("train_id", train_id)
                        .putExtra("special_item_id", mTrainV2Bean.getItemSpecialArr().get(position).getId() + "")
                        .putExtra("bigPack",DetailsActivity.pointbigPackstr)
                        .putExtra("is_initiative",is_initiative)
                        .putExtra("item_ids",str)

                );
            }
        }).setNegativeButton(secondButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With isselcted, the selection moves from position to postionselect without
                // updating the snapshot. Otherwise position is cleared and the snapshot updated,
                // as in a plain deselect.
                if(isselcted){
                    mTrainV2Bean.getItemSpecialArr().get(postionselect).setSelected(true);
                    mTrainV2Bean.getItemSpecialArr().get(position).setSelected(false);
                }else{
                    mTrainV2Bean.getItemSpecialArr().get(position).setSelected(false);
                    upselectedstatus(mTrainV2Bean.getItemSpecialArr().get(position).getId(),false);
                }
                trainPopupTSGridAdater.notifyDataSetChanged();
                setSelectedSpecialItems(mTrainV2Bean.getItemSpecialArr());

            }
        }).create();
        // The dialog closes only through a button; outside taps are ignored.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        // getButton returns the buttons only after show(), so the styling follows it.
        Button btnN = myDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnN.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        btnN.setTypeface(Typeface.DEFAULT_BOLD);
        Button btnP = myDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnP.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        btnP.setTypeface(Typeface.DEFAULT_BOLD);

        myDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#989898"));
        myDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#4474F5"));
        //反射获取标题textview，改变字号、加粗和颜色
        try {
            // Reaches the private title view through AlertDialog's mAlert controller. If either
            // field is absent, the exception is logged and the title keeps its default style.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(myDialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mTitleView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            mMessageView.setTypeface(Typeface.DEFAULT_BOLD);
            mMessageView.setTextColor(Color.parseColor("#353535"));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        // Dismisses the popup for any view that uses it as its click listener.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // Content layout that the popup base class inflates.
        return R.layout.popup_train_list_view;
    }

    /**
     * Callbacks by mode. onSubmit gets item ids followed by service ids plus the payment choice,
     * and onSubscribeSubmit gets the status. onQueueSubmit gets item ids only, and onDengjiSubmit
     * gets item and service ids plus the shown registration amount.
     */
    public interface OnSelectedTrainListener {
        void onSubmit(List<Integer> itemArrIds, boolean isFront);

        void onSubscribeSubmit(int subscribe_status);
        void onQueueSubmit(List<Integer> itemArrIds);
        void onDengjiSubmit(List<Integer> itemArrIds, String dengjiprice);
    }
}
