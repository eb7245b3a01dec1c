/*
 * A bottom sheet that lists the service advantage items supplied by the caller in a vertical
 * RecyclerView, using a dedicated item layout. The adapter also receives the cached "isNight"
 * string, read once when the sheet is created. The sheet's height is capped at 71% of the screen.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.adapter.TrainSafeItemAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.model.Service_AdvantagesModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class TrainSafeguardPopup extends BottomPopupView implements View.OnClickListener {
    private TrainSafeItemAdapter trainItemAdapter;
    private boolean myisFront = false;
    private RecyclerView addviewlinerlayout;
    private List<Service_AdvantagesModel> mservice_advantagesModels;

    /**
     * The list is stored until onCreate, where it is handed to the adapter.
     */
    public TrainSafeguardPopup(Context context,List<Service_AdvantagesModel> service_advantagesModels) {
        super(context);
        mservice_advantagesModels = service_advantagesModels;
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
        addviewlinerlayout = findViewById(R.id.addviewlinerlayout);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip re-measuring.
        addviewlinerlayout.setHasFixedSize(true);
        addviewlinerlayout.setLayoutManager(new LinearLayoutManager(getContext()));
        // The "isNight" value is read from the cache only at creation, so a later change is not
        // seen by an open sheet.
        trainItemAdapter = new TrainSafeItemAdapter(R.layout.popup_train_safeguard_item, mservice_advantagesModels, ACache.get(getContext()).getAsString("isNight"));
        addviewlinerlayout.setAdapter(trainItemAdapter);

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 71% of the screen height. For example, a 2000 px screen gives
        // (int)(2000 × 0.71) = 1420 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .71f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_train_safeguard;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
