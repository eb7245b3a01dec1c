/*
 * Shows training institution entries in a list by binding each TrainingInstitutionBean to a
 * recycled holder built from the item_train_and_rush_recommend layout. onCreateViewHolder inflates
 * the row, and the holder looks up its four views once. onBindViewHolder then fills those views
 * for a position, and updateDatas swaps the contents of the adapter's own list and asks the list
 * to redraw.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.entity.TrainingInstitutionBean;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class TrainingInstitutionAdapter extends ViewHolderAdapter<TrainingInstitutionAdapter.TrainingInstitutionHolder, TrainingInstitutionBean> {

    public TrainingInstitutionAdapter(Context context, ArrayList<TrainingInstitutionBean> datas) {
        super(context, datas);
    }

    @Override
    public TrainingInstitutionAdapter.TrainingInstitutionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingInstitutionAdapter.TrainingInstitutionHolder(inflate(R.layout.item_train_and_rush_recommend, parent));
    }

    @Override
    public void onBindViewHolder(TrainingInstitutionAdapter.TrainingInstitutionHolder holder, int position) {
        // The tag's visibility follows isRecommend, and the photo comes from a drawable resource
        // id rather than a loaded image. Every bind rewrites all four views, so a recycled row
        // keeps nothing from its previous item.
        TrainingInstitutionBean bean = getItem(position);
        UIHelper.setTextView(holder.tv_name, bean.getName());
        UIHelper.setTextView(holder.tv_address,bean.getAreaAndCity());
        UIHelper.setVisibility(holder.tv_tag,bean.isRecommend());
        holder.iv_photo.setImageResource(bean.getIconId());
    }

    public void updateDatas(ArrayList<TrainingInstitutionBean> infoItemBeans) {
        // Refills the list returned by getDatas in place rather than replacing it. If the argument
        // is that same list, clear empties it before addAll runs, and the adapter ends up empty.
        List<TrainingInstitutionBean> datas = getDatas();
        datas.clear();
        datas.addAll(infoItemBeans);
        notifyDataSetChanged();
    }

    class TrainingInstitutionHolder extends ViewHolderAdapter.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_address;
        TextView tv_tag;

        public TrainingInstitutionHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            // Set once per created row; binding never changes the scale type, so reused rows keep
            // it.
            iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
