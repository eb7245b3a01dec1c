/*
 * A BasePopupWindow that does nothing of its own beyond inflating popup_list_view as its content.
 */
package com.evrero.hhej.dialog;

import android.content.Context;
import android.view.View;

import com.evrero.hhej.R;

import razerdp.basepopup.BasePopupWindow;

public class ListPopup extends BasePopupWindow {


    public ListPopup(Context context) {
        super(context);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_list_view);
    }
}
