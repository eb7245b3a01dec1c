/*
 * Binds a service-advantage row with its icon, name and intro, loading the icon through Glide. The
 * misNight flag, fixed at construction, picks the light-mode icon for "0" and the dark-mode icon
 * for any other value, including null. The exclusion flag is only stored and read back through its
 * accessors; convert never uses it.
 */
package com.evrero.hhej.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.Service_AdvantagesModel;

import java.util.List;

public class TrainSafeItemAdapter extends BaseQuickAdapter<Service_AdvantagesModel, BaseViewHolder> {
    private Boolean isExclusion = false;
    /**
     * 0 白天 1黑夜
     */
    private String misNight;

    public TrainSafeItemAdapter(int layoutResId, @Nullable List<Service_AdvantagesModel> data, String isNight) {
        super(layoutResId, data);
        this.misNight = isNight;
    }

    @Override
    protected void convert(BaseViewHolder helper, Service_AdvantagesModel item) {
        ImageView view = helper.getView(R.id.safeimg);
        // Calling equals on the literal means a null flag takes the dark branch instead of
        // throwing.
        if ("0".equals(misNight)) {
            Glide.with(mContext).load(item.getLight_mode_icon()).into(view);
        } else {
            Glide.with(mContext).load(item.getDark_mode_icon()).into(view);
        }
        helper.setText(R.id.name_tx, item.getAdvantage_name());
        helper.setText(R.id.info, item.getService_intro());

    }

    public void setExclusion(Boolean exclusion) {
        isExclusion = exclusion;
    }

    public Boolean getExclusion() {
        return isExclusion;
    }
}
