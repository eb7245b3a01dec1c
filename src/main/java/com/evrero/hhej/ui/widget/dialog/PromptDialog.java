/*
 * Single-button message dialog. The constructor stores the title, content and listener, onCreate
 * inflates the layout and fills in whichever texts are non-null, and tapping the button calls the
 * listener's back() and then dismisses.
 */
package com.evrero.hhej.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrero.hhej.R;

public class PromptDialog extends Dialog implements View.OnClickListener {
	private String title;
	private String content;
	private OnPromptDialogListener promptDialogListener;

	public PromptDialog(Context context, String title, String content, OnPromptDialogListener promptDialogListener) {
		super(context, R.style.MyDialog);
		this.title = title;
		this.content = content;
		this.promptDialogListener = promptDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		TextView tvContent = (TextView) findViewById(R.id.textview_prompet_content);

		// A null title or content leaves the layout's own text in place.
		if (title != null) {

			tvTitle.setText(title);

		}
		if (content != null) {

			tvContent.setText(content);

		}
		Button btnComplete = (Button) findViewById(R.id.btn_complete);
		btnComplete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener is called before the dismiss and must be non-null, or the click throws a
		// NullPointerException.
		promptDialogListener.back();
		dismiss();
	}

	/**
	 * Notified when the single button is tapped.
	 */
	public interface OnPromptDialogListener{
		void back();
	}
}
