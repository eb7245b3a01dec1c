/*
 * Binds a list of special-service items into a grid of selectable cards in a popup. Each card's
 * colours follow the item's selected flag, and its struck-through list price and main price are
 * formatted here. Taps on a card or on its detail button reach the one MyOnItemClickListener as
 * the adapter position. Selection is only read from the items, never changed here, so the caller
 * must update isSelected and refresh the adapter before a new highlight appears.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainV2Bean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TrainPopupTSGridAdater extends RecyclerView.Adapter<TrainPopupTSGridAdater.HomeViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list, so the adapter reads
     * that list directly and sees any later changes to it once it is notified.
     */
    private List<TrainV2Bean.ItemSpecialArrBean> homeTestList = new ArrayList<>();

    /**
     * Optional; both click handlers do nothing while it is null.
     */
    private MyOnItemClickListener mMyOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public TrainPopupTSGridAdater(Context context, List<TrainV2Bean.ItemSpecialArrBean> list) {
        mContext = context;
        homeTestList = list;
    }


    @Override
    public TrainPopupTSGridAdater.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, inflation does not apply the layout_ attributes on the item layout's
        // root, so the RecyclerView gives the row its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_train_ts_item, null);
        return new TrainPopupTSGridAdater.HomeViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        // Every view styled in this branch is styled again in the else branch. RecyclerView reuses
        // holders, so a view left out of one branch would keep the colours of the item bound
        // before it.
        if (homeTestList.get(position).isSelected()) {
            holder.train_ts_layout.setBackground(mContext.getResources().getDrawable(R.drawable.train_paytype_selected));
            holder.train_line_bg.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_new));
            holder.type_checked.setChecked(true);
            holder.type_name.setTextColor(mContext.getResources().getColor(R.color.yellow_new));
            holder.type_price.setTextColor(mContext.getResources().getColor(R.color.yellow_new));
            holder.type_price_tag.setTextColor(mContext.getResources().getColor(R.color.yellow_new));
            holder.item_info.setTextColor(mContext.getResources().getColor(R.color.yellow_new));
            holder.ts_detail_btn.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.ts_detail_btn.setBackground(mContext.getResources().getDrawable(R.drawable.job_tag_red));
        } else {
            holder.train_ts_layout.setBackground(mContext.getResources().getDrawable(R.drawable.train_paytype_unselected));
            holder.train_line_bg.setBackgroundColor(mContext.getResources().getColor(R.color.train_type_grey_new_line));
            holder.type_checked.setChecked(false);
            holder.type_name.setTextColor(mContext.getResources().getColor(R.color.train_type_black_new));
            holder.type_price.setTextColor(mContext.getResources().getColor(R.color.train_type_black_new));
            holder.type_price_tag.setTextColor(mContext.getResources().getColor(R.color.train_type_black_new));
            holder.item_info.setTextColor(mContext.getResources().getColor(R.color.train_type_grey_new));
            holder.ts_detail_btn.setTextColor(mContext.getResources().getColor(R.color.home_top_textColor2));
            holder.ts_detail_btn.setBackground(mContext.getResources().getDrawable(R.drawable.job_tag_gray));
        }

        // The list price is shown in two cases. First, the show flag is set and the price is not
        // "0", and the text is shown as is. Second, special_service_type is 5 and the price is
        // non-empty and not "0", and the text is formatted. Every other case hides both the price
        // and its tag.
        if (homeTestList.get(position).isIsshowline_price() && !"0".equals(homeTestList.get(position).getLine_price())) {
            holder.line_price.setVisibility(View.VISIBLE);
            holder.line_price_tag.setVisibility(View.VISIBLE);
            holder.line_price.setText(homeTestList.get(position).getLine_price());
            holder.line_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (!"0".equals(homeTestList.get(position).getLine_price()) && homeTestList.get(position).getSpecial_service_type() == 5) {
            if (!TextUtils.isEmpty(homeTestList.get(position).getLine_price())) {
                holder.line_price.setVisibility(View.VISIBLE);
                holder.line_price_tag.setVisibility(View.VISIBLE);
                if (homeTestList.get(position).getLine_price().contains("~")) {
                    holder.line_price.setText(homeTestList.get(position).getLine_price());
                } else {
                    // "#.##" keeps at most two decimals and drops trailing zeros. For example
                    // "120.50" becomes "120.5" and "99.999" becomes "100". Text that is neither a
                    // "~" range nor a number makes parseDouble throw NumberFormatException.
                    NumberFormat nf = new DecimalFormat("#.##");
                    holder.line_price.setText(nf.format(Double.parseDouble(homeTestList.get(position).getLine_price())));
                }
                holder.line_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.line_price.setVisibility(View.GONE);
                holder.line_price_tag.setVisibility(View.GONE);
            }
        } else {
            //不显示
            holder.line_price.setVisibility(View.GONE);
            holder.line_price_tag.setVisibility(View.GONE);
        }

        // A "~" range is shown as is. Other non-empty values that are not "0" are parsed and
        // formatted as "#.##", for example "88.00" becomes "88". An empty value shows "0", and "0"
        // itself is shown unchanged.
        if (homeTestList.get(position).getShow_money().contains("~")) {
            holder.type_price.setText(homeTestList.get(position).getShow_money());
        } else if (!TextUtils.isEmpty(homeTestList.get(position).getShow_money()) && !"0".equals(homeTestList.get(position).getShow_money())) {
            NumberFormat nf = new DecimalFormat("#.##");
            holder.type_price.setText(nf.format(Double.parseDouble(homeTestList.get(position).getShow_money())));
        } else {
            if (TextUtils.isEmpty(homeTestList.get(position).getShow_money())) {
                holder.type_price.setText("0");
            } else {
                holder.type_price.setText(homeTestList.get(position).getShow_money());
            }

        }

        holder.type_name.setText(homeTestList.get(position).getName());
        holder.item_info.setText(homeTestList.get(position).getIntro());

        // The position is stored as a tag and read back inside the click, so the listener gets the
        // position from the latest bind. The new listener set here replaces the one left on a
        // recycled holder.
        holder.train_ts_layout.setTag(position);
        holder.train_ts_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClick((int) view.getTag());
                }
            }
        });

        holder.ts_detail_btn.setTag(position);
        holder.ts_detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onDetailClick((int) view.getTag());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return homeTestList.size();
    }

    /**
     * Looks up the item views once for each inflated row, so binding does not repeat findViewById.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView.Adapter adapter;
        TextView line_price_tag;
        LinearLayout train_ts_layout;
        CheckBox type_checked;
        TextView type_name;
        TextView type_price_tag;
        TextView type_price, item_info, ts_detail_btn, line_price;
        LinearLayout train_line_bg;
        
        public HomeViewHolder(@NonNull View itemView, RecyclerView.Adapter adapter) {
            super(itemView);
            train_ts_layout = itemView.findViewById(R.id.train_ts_layout);
            type_checked = itemView.findViewById(R.id.type_checked);
            type_name = itemView.findViewById(R.id.type_name);
            item_info = itemView.findViewById(R.id.item_info);
            type_price = itemView.findViewById(R.id.type_price);

            train_line_bg = itemView.findViewById(R.id.train_line_bg);
            type_price_tag = itemView.findViewById(R.id.type_price_tag);

            line_price = itemView.findViewById(R.id.line_price);
            line_price_tag = itemView.findViewById(R.id.line_price_tag);
            ts_detail_btn = itemView.findViewById(R.id.ts_detail_btn);

            this.adapter = adapter;
        }
    }

    /**
     * Both callbacks receive the adapter position that was current when the row was last bound:
     * onItemClick for a tap on the card, and onDetailClick for the detail button.
     */
    public interface MyOnItemClickListener {
        public void onItemClick(int pos);

        public void onDetailClick(int pos);
    }

}
