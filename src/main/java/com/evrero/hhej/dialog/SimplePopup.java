/*
 * Builds a popup menu's content as a white vertical LinearLayout. Subclasses supply the menu rows
 * through getListMenu, and the default footer adds a divider strip and a cancel row that dismisses
 * the popup. makeContentView is final, so subclasses shape the content only through getListMenu
 * and getFooterView.
 */
package com.evrero.hhej.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SimplePopup.简单弹出菜单
 */
public abstract class SimplePopup extends BasicPopup<View> {

    public SimplePopup(Activity context) {
        super(context);
        // Only the height is set here, to WRAP_CONTENT, so the popup grows with its rows.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected final View makeContentView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, 0, 0, 0);
        layout.setClipToPadding(false);

        // Rows are added in list order before the footer; a null list adds no rows and leaves just
        // the footer.
        List<View> listMenu = getListMenu();
        if (listMenu != null) {
            for (int i = 0; i < listMenu.size(); i++) {
                layout.addView(listMenu.get(i));
            }
        }

        List<View> footerView = getFooterView();
        if (null != footerView) {
            for (int i = 0; i < footerView.size(); i++) {
                layout.addView(footerView.get(i));
            }
        }

        return layout;
    }

    /**
     * Builds new views on each call. An override that returns null drops the footer completely,
     * because makeContentView skips it.
     */
    protected List<View> getFooterView() {

        List<View> list = new ArrayList<>();

        View view = new View(activity);
        view.setBackgroundColor(0xfff8f8f9);
        // The divider height of 5 and the cancel row height of 50 are passed through
        // ConvertUtils.toPx with the activity before use.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, 5.0F)));
        list.add(view);

        TextView textView = new TextView(activity);
        textView.setText("取消");
        textView.setTextColor(0xffff6767);
        textView.setHeight(ConvertUtils.toPx(activity, 50.0F));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, 50.0F)));
        list.add(textView);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimplePopup.this.dismiss();
            }
        });

        return list;
    }

    protected abstract List<View> getListMenu();
}
