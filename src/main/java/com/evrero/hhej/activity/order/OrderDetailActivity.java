/*
 * Shows the details of one order. The order id comes from the launching intent, and the data is
 * requested through HttpUtils.requestOrderDetail. created binds the views and click handlers
 * first, then configures the two lists and sends the request. The public updateData takes the
 * order response and fills the screen: order number, amounts, coupons, the log list, the sub-order
 * payment list and the customer-service images. updateData also stores the incomplete sub-order
 * info, the supplement flags and the agreement token, which the payment and agreement click
 * handlers read later. A background thread counts down the deposit's remaining seconds into a
 * prompt text.
 */
package com.evrero.hhej.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhotoLookGesturesActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.CheckPayActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.BeforeSupplementOrderActivity;
import com.evrero.hhej.activity.traincertigicate.Cert3NewActivity;
import com.evrero.hhej.activity.traincertigicate.CheckOrderActivity;
import com.evrero.hhej.activity.traincertigicate.CheckSupplementOrderActivity;
import com.evrero.hhej.adapter.OrderDetailOtherAdapter;
import com.evrero.hhej.adapter.OrderDetailPayAdapter;
import com.evrero.hhej.dialog.PerfectInfoDialog;
import com.evrero.hhej.model.IncompleteSubOrderInfo;
import com.evrero.hhej.model.OrderDetailBean;
import com.evrero.hhej.model.SupplementsOrderBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.MyItemDecoration;
import com.evrero.hhej.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers bound in initView act on fields that only updateData fills. A click before the
 * response arrives sees the initial values.
 */
public class OrderDetailActivity extends StatusBarActivity {

    private TextView mOrderDetailNum;

    private TextView show_discount_money;
    private TextView item_money;
    private TextView show_money;
    private LinearLayout show_discount_money_layout;
    private RecyclerView mOtherRv;
    private RecyclerView mPayRv;
    private LinearLayout mYhjLl;

    private LinearLayout kefu_layout;

    private TextView item_pay;
    private TextView meber_btn;

    private ImageView ke_header;
    private ImageView wxcodeimg;
    /**
     * Set in updateData to the same image address that is loaded into wxcodeimg. The wxcodeimg
     * click sends it to the photo viewer as the only entry of the list.
     */
    private String codeimgurl="";
    private String headerimgurl="";
    private String kefucode="";
    /**
     * Holds at most one entry, because updateData clears the list before adding. The item_pay
     * handler always reads index 0.
     */
    private List<IncompleteSubOrderInfo> incompleteSubOrderInfolist=new ArrayList<>();
    /**
     * Assigned only when the incomplete scene is 1 or 3. Otherwise it keeps its earlier value,
     * which is null if none was ever set, and meber_btn passes it on as is.
     */
    private String further_token;//飞行学员协议

    private LinearLayout paybtn_layout;//补录支付布局

    private LinearLayout show_front_money_info;//定金支付显示押金和剩余时间布局

    private TextView front_validity_day;
    /**
     * 0 sends item_pay to supplement entry and 1 sends it to direct payment. updateData picks 1
     * only when both the pay id and the pay number are non-empty.
     */
    private int isnexttoendpay=0;
    /**
     * Starts true, and the only assignment in this class sets it to false. Once a response marks
     * the order as not supplementable, it stays false for the life of this screen.
     */
    private boolean iscan_supplement=true;//是否可以进行订单支付

    @Override
    protected void created(Bundle savedInstanceState)
    {
        // The base class's created runs before the layout is set, so whatever it prepares is in
        // place before any view lookups.
        super.created(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        // initView must run before initData, because the request started there leads to
        // updateData, which writes to the views found here.
        initView();
        initData();
    }

    /**
     * Binds views by id and attaches the click handlers for supplement payment, the pilot
     * agreement, customer service and the QR code image.
     */
    private void initView()
    {
        mOrderDetailNum = (TextView) findViewById(R.id.order_detail_num);
        show_discount_money_layout = (LinearLayout) findViewById(R.id.show_discount_money_layout);
        show_money = (TextView) findViewById(R.id.show_money);
        show_discount_money = (TextView) findViewById(R.id.show_discount_money);
        item_money = (TextView) findViewById(R.id.item_money);

        mOtherRv = (RecyclerView) findViewById(R.id.other_rv);
        mPayRv = (RecyclerView) findViewById(R.id.pay_rv);

        mYhjLl=(LinearLayout)findViewById(R.id.yhj_ll);
        kefu_layout=(LinearLayout)findViewById(R.id.kefu_layout);

        paybtn_layout=(LinearLayout)findViewById(R.id.paybtn_layout);
        show_front_money_info=(LinearLayout)findViewById(R.id.show_front_money_info);
        item_pay=(TextView)findViewById(R.id.item_pay);
        meber_btn=(TextView)findViewById(R.id.meber_btn);
        front_validity_day=(TextView)findViewById(R.id.front_validity_day);
        //补录支付按钮点击
        item_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing depends on state set in updateData: iscan_supplement controls whether
                // payment is allowed at all, and isnexttoendpay chooses between supplement entry
                // (0) and direct payment (1). Any other value does nothing. Without supplement info
                // there is nothing to pay here, and the customer-service prompt shows.
                if(iscan_supplement&&incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info()!=null){
                    // 0 means no pay id and number exist yet, so the user first enters the
                    // supplement order. The main order id, training ids, deposit flag and validity
                    // days are copied from the stored bean.
                    if(isnexttoendpay==0){
                        //进入订单补录提交
                        /*参数类型
                         *main_order_id  主订单id
                         * member_train_id 密钥id
                         * train_id培训项目id*/
                        startActivity(new Intent(OrderDetailActivity.this, BeforeSupplementOrderActivity.class)
                                .putExtra("is_front_order",incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info().getIs_front_order())
                                .putExtra("main_order_id",incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info().getMain_order_id())
                                .putExtra("member_train_id",incompleteSubOrderInfolist.get(0).getMember_train_id())
                                .putExtra("train_id",incompleteSubOrderInfolist.get(0).getTrain_id())
                                .putExtra("front_validity_day",incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info().getFront_validity_day()));
                    }else if (isnexttoendpay==1){
                        //调用支付
                        Intent intent=new Intent(OrderDetailActivity.this, CheckSupplementOrderActivity.class);
                        // The id and number come from the bean that updateData filled only when
                        // both were non-empty, so this branch always has both values.
                        intent.putExtra("order_sub_pay_id",incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info().getOrder_sub_pay_id());
                        intent.putExtra("order_sub_pay_num",incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info().getOrder_sub_pay_num());
                        intent.putExtra("front_validity_day",incompleteSubOrderInfolist.get(0).getSupplement_sub_order_info().getFront_validity_day());
                        startActivity(intent);
                    }
                }else{
                    //不能支付显示
                    PerfectInfoDialog dialog = new PerfectInfoDialog(OrderDetailActivity.this);
                    dialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.showDialog("支付补款请联系客服获取支付链接", "确定","hide");
                }

            }
        });
        //签署飞行学员协议
        meber_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //签署飞行学员协议
                startActivity(new Intent(OrderDetailActivity.this,ToolsDescActivityNew.class)
                        .putExtra("url",AndroidUtils.getStringByKey(OrderDetailActivity.this,"sign_require"))
                        .putExtra("further_token",further_token));
            }
        });

        //联系客服
        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ke_header=(ImageView)findViewById(R.id.ke_header);
        //查看二维码大图
        wxcodeimg=(ImageView)findViewById(R.id.wxcodeimg);
        wxcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new one-element list is built on every click, so the viewer always shows just
                // the current codeimgurl.
                ArrayList<String> datas=new ArrayList<>();
                datas.add(codeimgurl);
                Intent intent=new Intent(OrderDetailActivity.this, PhotoLookGesturesActivity.class);
                intent.putStringArrayListExtra("array_photo",datas);
                intent.putExtra("photo_itme","1");
                startActivity(intent);
            }
        });

    }

    /**
     * Sets the title and gives both lists a vertical LinearLayoutManager before any adapter is
     * attached. Turning off nested scrolling makes each list move with the page instead of
     * scrolling on its own. The request goes out last.
     */
    private void initData()
    {
        initTitleNew("订单详情");
        mOtherRv.setLayoutManager(new LinearLayoutManager(this));
        mOtherRv.setHasFixedSize(true);
        mOtherRv.setNestedScrollingEnabled(false);
        mPayRv.setLayoutManager(new LinearLayoutManager(this));
        mPayRv.setHasFixedSize(true);
        mPayRv.setNestedScrollingEnabled(false);
        requestData();
    }

    private void requestData()
    {
        // If the extra is missing, the default is 0, and 0 is sent as the order id without a
        // check.
        int order_id = getIntent().getIntExtra("order_id", 0);
        HttpUtils.requestOrderDetail(this, order_id);
    }

    /**
     * Fills the screen from one response. If data is null it returns at once, leaving every view
     * and field as it was. Otherwise it rebuilds the incomplete-order state, sets the
     * scene-dependent visibility and countdown, shows the amounts and coupons, and installs new
     * adapters for both lists. The adapters' click handlers keep this response and read its type
     * later.
     */
    public void updateData(final ResponseItem<OrderDetailBean> response)
    {
        if(response.getData()==null){
            return;
        }
        if(response.getData().getIncompleteSubOrderInfo()!=null){
            // A fresh object copies only the fields the item_pay handler needs: training ids and,
            // when present, a trimmed supplement bean.
            IncompleteSubOrderInfo incompleteSubOrderInfo=new IncompleteSubOrderInfo();
            // When supplement info is absent, the stored entry has no supplement bean, and
            // isnexttoendpay keeps its previous value. The item_pay handler then shows the
            // customer-service prompt.
            if(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info()!=null){
                // Only the exact string "0" disables payment. Any other value, null included,
                // leaves iscan_supplement unchanged.
                if ("0".equals(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getCan_supplement())){
                    iscan_supplement=false;
                }

                SupplementsOrderBean bean=new SupplementsOrderBean();
                bean.setIs_front_order(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getIs_front_order());
                bean.setMain_order_id(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getMain_order_id());
                bean.setFront_validity_day(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getFront_validity_day());
                // Both fields must be non-empty for direct payment. For example, id "12" with
                // number "A7" gives 1, while id "12" with an empty number gives 0, and neither
                // field is copied.
                if(!TextUtils.isEmpty(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_id())&&!TextUtils.isEmpty(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_num())){
                    isnexttoendpay=1;//调用支付接口
                    bean.setOrder_sub_pay_id(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_id());
                    bean.setOrder_sub_pay_num(response.getData().getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_num());
                }else{
                    isnexttoendpay=0;//进入订单补录提交
                }
                incompleteSubOrderInfo.setSupplement_sub_order_info(bean);
            }
            incompleteSubOrderInfo.setTrain_id(response.getData().getIncompleteSubOrderInfo().getTrain_id());
            incompleteSubOrderInfo.setMember_train_id(response.getData().getIncompleteSubOrderInfo().getMember_train_id());

            // Clearing first keeps the list at one entry, so index 0 is always the latest
            // response.
            incompleteSubOrderInfolist.clear();
            incompleteSubOrderInfolist.add(incompleteSubOrderInfo);
        }
        //没有未完成子订单信息时按隐藏处理
        IncompleteSubOrderInfo incompleteInfo=response.getData().getIncompleteSubOrderInfo();
        // Missing incomplete info counts as scene 0 and falls through to the final branch, which
        // hides the payment area and the deposit info.
        int incompleteScene=incompleteInfo!=null?incompleteInfo.getIncomplete_scene():0;
        // Scene 1 shows both the pay button and the agreement button, scene 2 shows only pay, and
        // scene 3 shows only the agreement. All three show the deposit prompt, filled in the same
        // way.
        if(incompleteScene==1){
            paybtn_layout.setVisibility(View.VISIBLE);//显示按钮
            meber_btn.setVisibility(View.VISIBLE);//可以支付显示学员飞行协议
            item_pay.setVisibility(View.VISIBLE);//显示立即支付按钮
            show_front_money_info.setVisibility(View.VISIBLE);//显示定金信息
            further_token=response.getData().getIncompleteSubOrderInfo().getFurther_token();//飞行员协议
            //定金剩余天数计算
            int remains_report_school_times=response.getData().getIncompleteSubOrderInfo().getRemains_report_school_times();//秒
            String incomplete_prompt_content=response.getData().getIncompleteSubOrderInfo().getIncomplete_prompt_content();
            // A positive number of seconds starts the live countdown. Zero or less replaces the
            // placeholder once with fixed text and starts no thread.
            if(remains_report_school_times>0){
                //有剩余时间
                setContentSecond(remains_report_school_times,incomplete_prompt_content);
            }else{
                //已经过了剩余时间
                String contentStr=incomplete_prompt_content.replace("{remains_report_school_times}","今日");
                front_validity_day.setText(contentStr);
            }
        }else if (incompleteScene==2){
            // Scene 2 hides the agreement button and leaves further_token untouched.
            paybtn_layout.setVisibility(View.VISIBLE);//显示按钮,不显示学员飞行协议
            meber_btn.setVisibility(View.GONE);
            item_pay.setVisibility(View.VISIBLE);//显示立即支付按钮
            show_front_money_info.setVisibility(View.VISIBLE);//显示定金信息
            //定金剩余天数计算
            int remains_report_school_times=response.getData().getIncompleteSubOrderInfo().getRemains_report_school_times();//秒
            String incomplete_prompt_content=response.getData().getIncompleteSubOrderInfo().getIncomplete_prompt_content();
            if(remains_report_school_times>0){
                //有剩余时间
                setContentSecond(remains_report_school_times,incomplete_prompt_content);
            }else{
                //已经过了剩余时间
                String contentStr=incomplete_prompt_content.replace("{remains_report_school_times}","今日");
                front_validity_day.setText(contentStr);
            }
        }else if (incompleteScene==3){
            paybtn_layout.setVisibility(View.VISIBLE);//显示按钮
            meber_btn.setVisibility(View.VISIBLE);
            // Scene 3 hides pay but still stores the agreement token, so only signing is offered.
            item_pay.setVisibility(View.GONE);//不显示立即支付按钮
            show_front_money_info.setVisibility(View.VISIBLE);//显示定金信息
            //定金剩余天数计算
            further_token=response.getData().getIncompleteSubOrderInfo().getFurther_token();//飞行员协议

            int remains_report_school_times=response.getData().getIncompleteSubOrderInfo().getRemains_report_school_times();//秒
            String incomplete_prompt_content=response.getData().getIncompleteSubOrderInfo().getIncomplete_prompt_content();
            if(remains_report_school_times>0){
                //有剩余时间
                setContentSecond(remains_report_school_times,incomplete_prompt_content);
            }else{
                //已经过了剩余时间
                String contentStr=incomplete_prompt_content.replace("{remains_report_school_times}","今日");
                front_validity_day.setText(contentStr);
            }
        }else{
            // Only the container and the deposit info are hidden here. The visibility of meber_btn
            // and item_pay is left as it was.
            paybtn_layout.setVisibility(View.GONE);//隐藏按钮
            show_front_money_info.setVisibility(View.GONE);//隐藏定金信息
        }
        mOrderDetailNum.setText(String.format("订单编号%s", response.getData().getOrder_number()));

        // Visibility is decided by the numeric discount, while the text shown is the separate
        // preformatted discount string with "元" added.
        if(response.getData().getDiscount_money()>0){
            show_discount_money_layout.setVisibility(View.VISIBLE);
            show_discount_money.setText(response.getData().getShow_discount_money()+"元");
            mYhjLl.setVisibility(View.VISIBLE);
        }else{
            show_discount_money_layout.setVisibility(View.GONE);
            mYhjLl.setVisibility(View.GONE);
        }
        // Both the listed amount and the real amount are display strings from the response, shown
        // with "元" appended.
        show_money.setText(response.getData().getShow_money()+"元");
        item_money.setText(response.getData().getShow_real_money()+"元");

        // Old rows are removed before inflating, so a repeated updateData does not duplicate
        // coupons. One row is added per coupon, showing its money and creation time.
        if(response.getData().getUsed_coupon_list()!=null&&response.getData().getUsed_coupon_list().size()>0){
            if (mYhjLl.getChildCount() > 0) {
                mYhjLl.removeAllViews();
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            for(int i=0;i<response.getData().getUsed_coupon_list().size();i++){
                // Inflating with a null parent means the row's own root layout parameters are not
                // applied. The row takes the defaults of mYhjLl.
                View view = inflater.inflate(R.layout.activity_order_couplistitem, null);
                TextView yh_money=(TextView)view.findViewById(R.id.yh_money);
                TextView order_detail_time=(TextView)view.findViewById(R.id.order_detail_time);
                yh_money.setText(response.getData().getUsed_coupon_list().get(i).getMoney());
                order_detail_time.setText(response.getData().getUsed_coupon_list().get(i).getCreated_at());
                mYhjLl.addView(view);
            }
        }
        // 其它列表
        final OrderDetailOtherAdapter orderDetailOtherAdapter = new OrderDetailOtherAdapter(R.layout.order_detail_other_item_view, response.getData().getLogArr());
        orderDetailOtherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                OrderDetailBean.LogArrBean logArrBean = orderDetailOtherAdapter.getData().get(position);

                // Routing depends on the log item's type. Types 1 and 2 open their own detail
                // screens with an int id. Type 4 opens the physical exam order. Types 8, 9 and 11
                // do nothing. Every other type opens OrderActivity with the id as a string and the
                // type.
                if (logArrBean.getType() == 1)
                {
                    Intent intent = new Intent(OrderDetailActivity.this, TrainOrderActivity.class);
                    intent.putExtra("id", logArrBean.getId());
                    startActivity(intent);
                }
                else if (logArrBean.getType() == 2)
                {
                    Intent intent = new Intent(OrderDetailActivity.this, OrderCertActivity.class);
                    intent.putExtra("id", logArrBean.getId());
                    startActivity(intent);
                }
                else if (logArrBean.getType() == 4)
                {
                    // 体检订单详情
                    Intent intent = new Intent(OrderDetailActivity.this, PhysicalOrderActivity.class);
                    // Passed as a String here and for OrderActivity, unlike the int id for types 1
                    // and 2, so the receiver must read it as a string.
                    intent.putExtra("id", logArrBean.getId() + "");
                    startActivity(intent);
                }
                else if (logArrBean.getType() == 8 || logArrBean.getType() == 11 || logArrBean.getType() == 9)
                {

                    return;
                }
                else
                {
                    Intent intent = new Intent(OrderDetailActivity.this, OrderActivity.class);
                    intent.putExtra("id", logArrBean.getId() + "");
                    // OrderActivity sends order_num too: a missing one (null) fails the request.
                    intent.putExtra("order_num", "");
                    intent.putExtra("type", logArrBean.getType());
                    startActivity(intent);
                }
            }
        });
        // Each call to updateData adds another decoration to mOtherRv, drawn with the
        // item_decoration drawable.
        MyItemDecoration myItemDecoration = new MyItemDecoration(this, 1);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration));
        mOtherRv.addItemDecoration(myItemDecoration);
        mOtherRv.setAdapter(orderDetailOtherAdapter);

        // 支付列表
        OrderDetailPayAdapter orderDetailPayAdapter = new OrderDetailPayAdapter(R.layout.order_detail_pay_item_view, response.getData().getSubOrderList());
        // The action depends first on the order type of the whole response and only then on the
        // clicked sub-order. The child view id is checked only in the final branch.
        orderDetailPayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 8 opens the general pay screen and keeps this screen open. Types 4 and 2
                // call finish after starting their screen.
                if (response.getData().getType() == 8)
                {
                    // 通用培训去支付 直接跳转到支付界面
                    Intent intent = new Intent(OrderDetailActivity.this, CheckPayActivityGeneral.class);
                    intent.putExtra("order_sub_pay_id", "" + orderDetailPayAdapter.getData().get(position).getSub_order_id());
                    startActivity(intent);
                }
                else if (response.getData().getType() == 4)
                {
                    // 体检去支付 直接跳转到支付界面
                    Intent intent = new Intent(OrderDetailActivity.this, CheckPayActivity.class);
                    intent.putExtra("order_sub_pay_id", "" + orderDetailPayAdapter.getData().get(position).getSub_order_id());
                    startActivity(intent);
                    finish();
                }
                else if (response.getData().getType() == 2)
                {
                    // 第二次支付
                    if ( !TextUtils.isEmpty( orderDetailPayAdapter.getData().get(position).getSub_order_number() ))
                    {
                        Intent intent = new Intent(OrderDetailActivity.this, Cert3NewActivity.class);
                        intent.putExtra("order_sub_pay_id", "" + orderDetailPayAdapter.getData().get(position).getSub_order_id());
                        intent.putExtra("sub_order_number", orderDetailPayAdapter.getData().get(position).getSub_order_number());
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        //不能支付显示
                        PerfectInfoDialog dialog = new PerfectInfoDialog(OrderDetailActivity.this);
                        dialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.showDialog("二次支付请联系客服获取支付链接", "确定","hide");
                    }
                }
                else
                {
                    // For the remaining order types, only a click on the item_pay child acts. Any
                    // other child falls into default and does nothing.
                    switch (view.getId())
                    {
                        case R.id.item_pay:
                            /*只有在订单补录中点击支付*/
                            if(orderDetailPayAdapter.getData().get(position).getSub_order_main_type()==2){
                                //支付补录订单
                                Intent intent=new Intent(OrderDetailActivity.this, CheckSupplementOrderActivity.class);
                                intent.putExtra("order_sub_pay_id",""+ orderDetailPayAdapter.getData().get(position).getSub_order_id());
                                intent.putExtra("order_sub_pay_num",""+ orderDetailPayAdapter.getData().get(position).getSub_order_number());
                                startActivity(intent);
                                return;
                            }

                            // can_pay equal to 1 allows payment through CheckOrderActivity. Any
                            // other value shows the customer-service prompt.
                            if(orderDetailPayAdapter.getData().get(position).getCan_pay()==1){
                                doPay(String.valueOf(orderDetailPayAdapter.getData().get(position).getSub_order_id()), String.valueOf(orderDetailPayAdapter.getData().get(position).getSub_order_number()));
                            }else{
                                //不能支付显示
                                PerfectInfoDialog dialog = new PerfectInfoDialog(OrderDetailActivity.this);
                                dialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                dialog.showDialog("支付补款请联系客服获取支付链接", "确定","hide");
                            }


                            break;

                        default:
                            break;
                    }
                }
            }
        });
        // The empty layout appears in place of the rows when the sub-order list has no items.
        orderDetailPayAdapter.setEmptyView(R.layout.empty_layout, mPayRv);
        mPayRv.setAdapter(orderDetailPayAdapter);


        // The same fixed image address is stored here and loaded into wxcodeimg below, so the
        // viewer shows the image on screen.
        codeimgurl="https://app.example/apph5/images/gzh.jpg";
        // The customer-service avatar and account are read from getWx_cs_data without a null
        // check. The avatar is loaded into ke_header below.
        headerimgurl=response.getData().getWx_cs_data().getAvatar_uri();
        kefucode=response.getData().getWx_cs_data().getWechat();
        Glide.with(OrderDetailActivity.this).load("https://app.example/apph5/images/gzh.jpg").into(wxcodeimg);
        Glide.with(OrderDetailActivity.this).load(response.getData().getWx_cs_data().getAvatar_uri()).into(ke_header);



    }

    /**
     * Hands the sub-order pay id and number to CheckOrderActivity.actionStart, which opens the
     * check screen from this activity.
     */
    private void doPay(String orderSubPayId, String orderSubPayNum) {
        CheckOrderActivity.actionStart(this,orderSubPayId,orderSubPayNum);
    }
    /**
     * Shared between the countdown thread, which decrements it, and the UI runnables, which read
     * it when they run.
     */
    int remainingSeconds=0;
    /*讲秒转换为xx天，时间显示*/
    private void setContentSecond(int times, final String contentStr) {
        remainingSeconds=times;

        // The thread posts to front_validity_day until the count runs out or the screen is
        // finishing.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The check runs before each tick, so the loop also ends early once the activity
                // starts finishing.
                while (remainingSeconds>=0 && !isFinishing()){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //固定值的修改
                            String gettims= TimeUtils.getDurationInString(remainingSeconds);
                            String contentStrnew=contentStr.replace("{remains_report_school_times}",gettims);
                            front_validity_day.setText(contentStrnew);
                        }
                    });
                    // The decrement comes after the post. The runnable may run after this line,
                    // and it then reads the already lowered value.
                    remainingSeconds--;
                    try {
                        // The one-second sleep sets the pace. For times=90 the thread lives about
                        // 91 seconds.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed. The loop goes on and does not stop.
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Returns true for every HTTP code passed in, so the base class's loading behaviour is on for
     * all requests.
     */
    @Override
    protected boolean isLoadingEnable(int httpCode)
    {
        return true;
    }
}
