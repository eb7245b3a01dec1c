/*
 * Modal loading indicator: the theme-taking constructors inflate the progress_dialog layout, keep
 * its text view for later updates and have Glide load the loading image into its image view.
 * Callers change the message through setDialogText and close the dialog through dismiss, which
 * swallows any exception thrown by the base dismiss. The constructors without a theme only call
 * the base Dialog and set up no content.
 */
package com.evrero.hhej.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;

public class CustomProgressDialog extends Dialog{

	/**
	 * Sets no content view, so txt stays null and setDialogText must not be called on a dialog
	 * built this way.
	 */
	public CustomProgressDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	private TextView txt;
	private ImageView footer_view_progressbar;
	/**
	 * Inflates with a null parent because setContentView then attaches the view to the dialog
	 * window.
	 */
	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		LayoutInflater inflater = LayoutInflater.from(context);  
        View view = inflater.inflate(R.layout.progress_dialog, null);
        setContentView(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.progresslayout);
        txt = (TextView) view.findViewById(R.id.progress_text);
		footer_view_progressbar = (ImageView) view.findViewById(R.id.footer_view_progressbar);
		Glide.with(getContext()).load(R.mipmap.loaddinggif).into(footer_view_progressbar);
	}
      
    public CustomProgressDialog(Context context) {
        super(context);
    }


    /**
     * Builds the same content as the theme-only constructor.
     */
    public CustomProgressDialog(Context context, int theme, int xml) {
        super(context, theme);
        LayoutInflater inflater = LayoutInflater.from(context);  
        View view = inflater.inflate(R.layout.progress_dialog, null);
        setContentView(view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.progresslayout);
        txt = (TextView) view.findViewById(R.id.progress_text);
		footer_view_progressbar = (ImageView) view.findViewById(R.id.footer_view_progressbar);
		Glide.with(getContext()).load(R.mipmap.loaddinggif).into(footer_view_progressbar);
    }

    private void setWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
    
    /**
     * Works only after a theme-taking constructor has set txt.
     */
    public void setDialogText(String s){
    	txt.setText(s);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // ignore failures when the hosting window is already gone
        }
    }
}
