/*
 * A SimplePopup subclass that builds one tappable row per entry in the in-memory gender cache.
 * getListMenu returns views in pairs, a 1dp divider followed by a 50dp label, in the map's
 * iteration order. Tapping a label reports its code and display name to the listener and then
 * dismisses the popup.
 */
package com.evrero.hhej.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenderPopup extends SimplePopup {

    protected OnGenderSelectedListener listener;
    /**
     * Read once when the popup object is created. The map key is the code passed back, and the
     * value is the label shown.
     */
    Map<String, String> code2name = CacheMemory.getInstance().getGenderCacheInfo().getCode2name();


    public GenderPopup(Activity activity, OnGenderSelectedListener listener) {
        super(activity);
        this.listener = listener;
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(String key, String itemName);
    }

    @Override
    protected List<View> getListMenu() {
        List<View> listMenu = new ArrayList<>();

        // A two-entry map yields four views: divider, label, divider, label. An empty map yields
        // an empty list.
        for (Map.Entry entry : code2name.entrySet()) {

            View line1 = new View(this.activity);
            line1.setBackgroundColor(0xFFF8F8F9);
            RelativeLayout.LayoutParams lineParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(this.activity, 1));
            line1.setLayoutParams(lineParams1);
            listMenu.add(line1);

            TextView textView = new TextView(this.activity);
            textView.setText((String) entry.getValue());
            textView.setTextColor(0xFF101D37);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setHeight(ConvertUtils.toPx(this.activity, 50));
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(this.activity, 50));
            textView.setLayoutParams(lp);
            listMenu.add(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so the constructor must receive
                    // a non-null one for taps to work.
                    listener.onGenderSelected((String) entry.getKey(), (String) entry.getValue());
                    GenderPopup.this.dismiss();
                }
            });
        }


        return listMenu;
    }


}
