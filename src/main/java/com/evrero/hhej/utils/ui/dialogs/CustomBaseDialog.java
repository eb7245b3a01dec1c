/*
 * The text is fixed at construction and put into the layout in onCreate. show() then plays the
 * entry animation on the dialog's root panel.
 */
package com.evrero.hhej.utils.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;

/**
 * A notice dialog: the given text and a button that closes it; it enters with NewsPaperEnter.
 */
public class CustomBaseDialog extends Dialog {

    private final String content;

    public CustomBaseDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_base_dialog_custom);
        ((TextView) findViewById(R.id.old_base_tv_content)).setText(content);
        findViewById(R.id.old_base_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which builds the content view, so findViewById finds the panel;
        // a fresh animation is made on each show.
        new NewsPaperEnter().playOn(findViewById(R.id.old_base_ll_dialog));
    }
}
