/*
 * Shows a user's orders as list rows and turns each row's buttons into actions. The row's action
 * button, icon and tap targets depend on the order's payStatus and goodsType. Each click listener
 * captures the bound OrderModel and either starts a screen with the order's ids as extras or posts
 * a delete request. Deleting, updateDatas and addDatas all change the adapter's own list in place
 * and then redraw every row.
 */
package com.evrero.hhej.ui.alipay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.model.OrderModel;
import com.evrero.hhej.ui.activity.onlineclass.CInstitutionInfoActivity;
import com.evrero.hhej.ui.activity.onlineclass.CourseDetailActivity;
import com.evrero.hhej.ui.activity.onlineclass.CourseEvaluateActivity;
import com.evrero.hhej.ui.activity.onlineclass.LearnDetailsActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are built once per recycled view, but onBindViewHolder runs again for each reuse, so
 * every listener and visibility set here replaces what a previous row left on the same views.
 */
public class OderAdapter extends ViewHolderAdapter<OderAdapter.CommentClassHolder, OrderModel> {

    public OderAdapter(Context context, ArrayList<OrderModel> datas) {
        super(context, datas);
    }

    @Override
    public CommentClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentClassHolder(inflate(R.layout.item_order, parent));
    }

    @Override
    public void onBindViewHolder(CommentClassHolder holder, final int position) {
        // The item is captured as final so each listener keeps acting on this row's model after
        // rows are added or removed.
        final OrderModel item = getItem(position);
        if (position == 1) {
            holder.statea_iv.setImageResource(R.drawable.completes);
        }
        UIHelper.setTextView(holder.organization_name, item.getOrganizationName());
        UIHelper.setTextView(holder.context_tv, item.getGoodsName());
        UIHelper.setTextView(holder.time_tv, item.getPayTime());
        UIHelper.setTextView(holder.prive_tv, "￥" + item.getPrice());
        UIHelper.setTextView(holder.num_tv, "人数" + item.getNum());
        // payStatus picks the action button: "1" shows a pay button, "2" shows an evaluate button,
        // and "3" hides the button and uses the complete icon instead of completes.
        if (item.getPayStatus().equals("1")){
            holder.statea_iv.setImageResource(R.drawable.completes);
            holder.zonghe.setVisibility(View.VISIBLE);
            holder.zonghe.setText("去支付");
            holder.zonghe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The price string is parsed as a float, and only a positive value opens
                    // payment. For example, "0" or "0.00" gives 0.0, so the tap does nothing,
                    // while "12.5" opens PayDemoActivity.
                    if (Float.parseFloat(item.getPrice()) > 0){
                        Intent intent = new Intent(getContext(), PayDemoActivity.class);
                        // The price goes in as a float under the key "prive" and is parsed a
                        // second time here. The goods id and type identify what is being paid for.
                        intent.putExtra("prive", Float.parseFloat(item.getPrice()));
                        intent.putExtra("id", item.getGoodsId());
                        intent.putExtra("goodsType", item.getGoodsType());
                        getContext().startActivity(intent);
                    }
                }
            });
        }else if(item.getPayStatus().equals("2")){
            holder.statea_iv.setImageResource(R.drawable.completes);
            holder.zonghe.setVisibility(View.VISIBLE);
            holder.zonghe.setText("去评价");
            holder.zonghe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The evaluate screen gets both the goods id and this order's own record id
                    // (payRecordId), plus the photo and goods name taken from the same item.
                    Intent intenta = new Intent(getContext(), CourseEvaluateActivity.class);
                    intenta.putExtra("id", item.getGoodsId());
                    intenta.putExtra("payRecordId", item.getId());
                    intenta.putExtra("pic",item.getPhoto());
                    intenta.putExtra("neirong", item.getGoodsName());
                    intenta.putExtra("goodsType", item.getGoodsType());
                    getContext().startActivity(intenta);
                }
            });
        }else if(item.getPayStatus().equals("3")){
            holder.statea_iv.setImageResource(R.drawable.complete);
            holder.zonghe.setVisibility(View.GONE);
        }
        // The photo is loaded again on every bind, so a recycled view shows this row's image and
        // not the previous one.
        ImageLoaderUtils.putSquareImageView(item.getPhoto(), holder.iv_photo);
        holder.dele_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request sends the order's record id, not the goods id. Only a success
                // value of 1 removes the row. Any other value, and the error path, leave the list
                // unchanged.
                BaseHttpRequest.DeleteRecord deleteRecord = new BaseHttpRequest.DeleteRecord();
                deleteRecord.post(item.getId(), new BaseHttpCallback.DeleteRecordCallback() {
                    @Override
                    protected void error(String errorMange) {
                        ToastUtils.toast("删除失败!");
                    }
                    @Override
                    protected void success(int d) {
                        if (d == 1) {
                            ToastUtils.toast("删除成功!");
                            // This removes the bound item itself, wherever it sits now. The list
                            // is then redrawn in full.
                            getDatas().remove(item);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        holder.comment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments are listed for the goods, using its id and type, not for this order
                // record.
                Intent intenta = new Intent(getContext(), CommentListActivity.class);
                intenta.putExtra("id",item.getGoodsId());
                intenta.putExtra("goodsType", item.getGoodsType() );
                getContext().startActivity(intenta);
            }
        });
        holder.keche_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsType chooses the detail screen: "1" opens course detail with price and
                // count, "3" opens learn details with the title, and any other type makes the tap
                // do nothing.
                if (item.getGoodsType().equals("1")){
                    Intent intenta = new Intent(getContext(), CourseDetailActivity.class);
                    intenta.putExtra("id",item.getGoodsId());
                    intenta.putExtra("pr",item.getPrice());
                    intenta.putExtra("ac",item.getNum());
                    getContext().startActivity(intenta);
                }else if (item.getGoodsType().equals("3")){
                    Intent intenta = new Intent(getContext(), LearnDetailsActivity.class);
                    intenta.putExtra("id", item.getGoodsId());
                    intenta.putExtra("title", item.getGoodsName());
                    getContext().startActivity(intenta);
                }

            }
        });
        holder.organization_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intenta = new Intent(getContext(), CInstitutionInfoActivity.class);
                // The institution screen is keyed by the order's institution id, not by the goods
                // id.
                intenta.putExtra("id",item.getInstitutionId());
                getContext().startActivity(intenta);
            }
        });
    }

    /**
     * Clears and refills the list that getDatas returns instead of swapping in the caller's list.
     * Later changes to courseBeans therefore don't reach the adapter.
     */
    public void updateDatas(List<OrderModel> courseBeans) {
        List<OrderModel> datas = getDatas();
        datas.clear();
        datas.addAll(courseBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends the given orders after the current rows and redraws every row. Orders already
     * present are not checked for, so passing one twice adds it twice.
     */
    public void addDatas(List<OrderModel> courseList) {
        getDatas().addAll(courseList);
        notifyDataSetChanged();
    }

    /**
     * Finds every child view once when the holder is created, so binding only sets values. Each id
     * must exist in item_order, or the matching field stays null.
     */
    class CommentClassHolder extends ViewHolderAdapter.ViewHolder {
        ImageView statea_iv, iv_photo;
        TextView organization_name, time_tv, prive_tv, dele_tv, comment_tv,num_tv,zonghe,context_tv ;
        RelativeLayout  organization_rlt,keche_rlt;
        View jiange;

        public CommentClassHolder(View itemView) {
            super(itemView);

            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            statea_iv = (ImageView) itemView.findViewById(R.id.statea_iv);
            organization_name = (TextView) itemView.findViewById(R.id.organization_name);
            jiange = itemView.findViewById(R.id.jiange);
            prive_tv = (TextView) itemView.findViewById(R.id.prive_tv);
            dele_tv = (TextView) itemView.findViewById(R.id.dele_tv);
            comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
            zonghe = (TextView) itemView.findViewById(R.id.zonghe);
            num_tv = (TextView) itemView.findViewById(R.id.num_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            keche_rlt = (RelativeLayout) itemView.findViewById(R.id.keche_rlt);
            organization_rlt = (RelativeLayout) itemView.findViewById(R.id.organization_rlt);
            context_tv = (TextView) itemView.findViewById(R.id.context_tv);
        }
    }
}
