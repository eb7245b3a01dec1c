/*
 * Shows the member's orders in a RecyclerView with SmartRefreshLayout pull-to-refresh and
 * adapter-driven load-more. requestOrderList is called with mPage, and the response comes back
 * through the public updateData. On page 1 that method builds a fresh adapter with all its
 * listeners, and on later pages it appends to the current one. onResume starts an auto refresh,
 * whose listener resets mPage to 1, so the list is rebuilt each time the screen is shown. Row taps
 * open the order detail, while the adapter's own callbacks route to payment, certificate or
 * supplement screens by order type. onDestroy cancels the adapter's timers.
 */
package com.evrero.hhej.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.CheckPayActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.BeforeSupplementOrderActivity;
import com.evrero.hhej.activity.traincertigicate.Cert3NewActivity;
import com.evrero.hhej.activity.traincertigicate.CheckOrderActivity;
import com.evrero.hhej.activity.traincertigicate.CheckSupplementOrderActivity;
import com.evrero.hhej.adapter.OrderListNewAdapter;
import com.evrero.hhej.dialog.PerfectInfoDialog;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description:我的订单
 */
public class OrderListNewActivity extends StatusBarActivity {

    private RecyclerView mRecyclerView;
    private OrderListNewAdapter mAdapter;
    /**
     * Shared between requestData and updateData: updateData reads it to decide between rebuilding
     * and appending, so it must still hold the page of the response being handled.
     */
    private int mPage = 1;
    private SmartRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_order_list_new);
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in initView, which resets to page 1 and
        // requests data; this covers the first load too.
        mSwipeRefreshLayout.autoRefresh();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestData();
            }
        });
        initTitleNew("我的订单");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        requestData();

    }

    private void requestData() {
        // The list arrives later through updateData rather than as a return value.
        HttpUtils.requestOrderList(this, mPage, 0);
    }

    /**
     * Does nothing to the list when the response has no data, but always stops both refresh and
     * load-more indicators.
     */
    public void updateData(ResponseItem<OrderListBean> response) {
        if (response.getData() != null) {
            if (mPage == 1) {
                // A new adapter is created for each first page, replacing earlier items and
                // listeners in one step.
                mAdapter = new OrderListNewAdapter(this, R.layout.order_list_item_view, response.getData().getList());
                //加载更多
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The captured response is the page-1 one, so its total is compared with
                        // all loaded rows: with total 23 and 23 rows loaded the footer ends,
                        // otherwise the next page is requested.
                        if (mAdapter.getData().size() == response.getData().getTotal()) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mPage++;
                            requestData();
                        }
                    }
                }, mRecyclerView);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(OrderListNewActivity.this, OrderDetailActivity.class);
                        // The detail screen receives only the row's order_id.
                        intent.putExtra("order_id", mAdapter.getData().get(position).getOrder_id());
                        startActivity(intent);
                    }
                });
                mAdapter.setMyOnItemClickListener(new OrderListNewAdapter.MyOnItemClickListener() {
                    @Override
                    public void onItemClick(OrderListBean.ListBean listBean) {
                        // Type 8 and type 4 open different payment-check screens, both given the
                        // sub-order id as "order_sub_pay_id".
                        if (listBean.getType() == 8) {
                            Intent intent = new Intent(OrderListNewActivity.this, CheckPayActivityGeneral.class);
                            intent.putExtra("order_sub_pay_id", listBean.getSub_pay_info().getSub_order_id());
                            startActivity(intent);
                        } else if (listBean.getType() == 4) {
                            Intent intent = new Intent(OrderListNewActivity.this, CheckPayActivity.class);
                            intent.putExtra("order_sub_pay_id", listBean.getSub_pay_info().getSub_order_id());
                            startActivity(intent);
                        } else if (listBean.getType() == 2) {
                            // Type 2 needs both the sub-order id and number; if either is empty a
                            // dialog asks the user to contact support instead.
                            if (TextUtils.isEmpty(listBean.getSub_pay_info().getSub_order_id()) || TextUtils.isEmpty(listBean.getSub_pay_info().getSub_order_num())) {
                                PerfectInfoDialog dialog = new PerfectInfoDialog(OrderListNewActivity.this);
                                dialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                dialog.showDialog("二次支付请联系客服获取支付链接", "确定", "hide");
                            } else {
                                Intent intent = new Intent(OrderListNewActivity.this, Cert3NewActivity.class);
                                intent.putExtra("order_sub_pay_id", listBean.getSub_pay_info().getSub_order_id());
                                intent.putExtra("sub_order_number", listBean.getSub_pay_info().getSub_order_num());
                                startActivity(intent);
                                // Closes this list, so going back from Cert3NewActivity does not
                                // land here.
                                finish();
                            }
                        } else {
                            // For other types, incomplete scene 1 or 2 goes to the supplement
                            // flow, and any other scene opens CheckOrderActivity with the
                            // sub-order id and number.
                            if (listBean.getIncompleteSubOrderInfo().getIncomplete_scene() == 1
                                    || listBean.getIncompleteSubOrderInfo().getIncomplete_scene() == 2) {
                                // The can_supplement flag is compared as the string "1"; any other
                                // value shows the contact-support dialog.
                                if ("1".equals(listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getCan_supplement())) {
                                    // Only when both the supplement sub-order id and number are
                                    // empty does it open BeforeSupplementOrderActivity; if either
                                    // is present it opens CheckSupplementOrderActivity with them.
                                    if (TextUtils.isEmpty(listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_id())
                                            && TextUtils.isEmpty(listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_num())) {
                                        startActivity(new Intent(OrderListNewActivity.this, BeforeSupplementOrderActivity.class)
                                                .putExtra("is_front_order", listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getIs_front_order())
                                                .putExtra("main_order_id", listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getMain_order_id())
                                                .putExtra("member_train_id", listBean.getIncompleteSubOrderInfo().getMember_train_id())
                                                .putExtra("train_id", listBean.getIncompleteSubOrderInfo().getTrain_id())
                                                .putExtra("front_validity_day", listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getFront_validity_day())
                                        );
                                    } else {
                                        Intent intent = new Intent(OrderListNewActivity.this, CheckSupplementOrderActivity.class);
                                        intent.putExtra("order_sub_pay_id", listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_id());
                                        intent.putExtra("order_sub_pay_num", listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getOrder_sub_pay_num());
                                        intent.putExtra("front_validity_day", listBean.getIncompleteSubOrderInfo().getSupplement_sub_order_info().getFront_validity_day());

                                        startActivity(intent);
                                    }
                                } else {
                                    PerfectInfoDialog dialog = new PerfectInfoDialog(OrderListNewActivity.this);
                                    dialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                                    dialog.showDialog("支付补款请联系客服获取支付链接", "确定", "hide");
                                }

                            } else {
                                CheckOrderActivity.actionStart(OrderListNewActivity.this, listBean.getSub_pay_info().getSub_order_id(), listBean.getSub_pay_info().getSub_order_num());
                            }

                        }
                    }

                    @Override
                    public void onItemMember(OrderListBean.ListBean listBean) {
                        // Opens ToolsDescActivityNew with the URL stored under "sign_require" and
                        // the row's further_token.
                        startActivity(new Intent(OrderListNewActivity.this, ToolsDescActivityNew.class).putExtra("url", AndroidUtils.getStringByKey(OrderListNewActivity.this, "sign_require")).putExtra("further_token", listBean.getIncompleteSubOrderInfo().getFurther_token()));

                    }
                });
                // Shown by the adapter when the first page has no rows.
                mAdapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                // Later pages are appended to the current adapter, and the load-more footer is
                // released for the next request.
                mAdapter.addData(response.getData().getList());
                mAdapter.loadMoreComplete();
            }
        }
        mSwipeRefreshLayout.finishLoadMore();
        mSwipeRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter stays null until a first page with data arrives, hence the check before
        // cancelling timers.
        if (mAdapter != null) mAdapter.cancelAllTimers();
    }
}
