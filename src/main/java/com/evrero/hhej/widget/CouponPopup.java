/*
 * Bottom sheet listing the coupons given to the constructor in a RecyclerView. Both close controls
 * share this object's onClick, which dismisses. Tapping a coupon hands the adapter and position to
 * the OnCouponItemClickListener unless the coupon is marked as already held. The sheet stays open
 * after a tap, so the listener decides what follows.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.adapter.TrainCouponAdapter;
import com.evrero.hhej.model.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class CouponPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Handed to the adapter as its data in onCreate.
     */
    private List<CouponBean> mCoupons;

    private OnCouponItemClickListener mOnCouponItemClickListener;

    public void setOnCouponItemClickListener(OnCouponItemClickListener listener){
        mOnCouponItemClickListener = listener;
    }

    public CouponPopup(Context context, List<CouponBean> coupons){
        super(context);
        mCoupons = coupons;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.close_img).setOnClickListener(this);
        findViewById(R.id.close_tv).setOnClickListener(this);

        RecyclerView rvCoupons = findViewById(R.id.rv_coupon);
        rvCoupons.setHasFixedSize(true);
        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        TrainCouponAdapter adapter = new TrainCouponAdapter(R.layout.coupon_item_view,mCoupons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mOnCouponItemClickListener != null){
                    // The cast holds because this listener is attached only to a
                    // TrainCouponAdapter.
                    TrainCouponAdapter trainCouponAdapter = (TrainCouponAdapter) adapter;
                    //已领用不可点击
                    if (trainCouponAdapter.getData().get(position).getIs_have()!=1) {
                        mOnCouponItemClickListener.onClick(trainCouponAdapter,position);

                    }
                }
            }
        });
        // Shown in place of rows when the coupon list has no items.
        adapter.setEmptyView(R.layout.popup_coupon_empty,rvCoupons);
        rvCoupons.setAdapter(adapter);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) *0.42f);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_coupon_list;
    }

    public interface OnCouponItemClickListener{
        void onClick(TrainCouponAdapter adapter, int position);
    }
}
