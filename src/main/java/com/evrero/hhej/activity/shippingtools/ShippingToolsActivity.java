/*
 * Shows the shipping tools screen: after the base setup it sets the activity_shipping_tools layout
 * and the 航运工具 title, reads no extras and returns no result.
 */
package com.evrero.hhej.activity.shippingtools;

import android.os.Bundle;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;

/**
 * 航运工具: the screen that HomeFragment's 航运工具 entry opens; it hands over nothing.
 */
public class ShippingToolsActivity extends StatusBarActivity {

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_shipping_tools);
        initTitle("航运工具");
    }
}
