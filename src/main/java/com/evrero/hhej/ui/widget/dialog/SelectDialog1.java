/*
 * Option-list dialog. Each varargs label becomes its own inflated button, added to the container
 * in order, and tapping one reports its index to the listener and dismisses. onCreate also sets
 * the window width to 80% of the screen width.
 */
package com.evrero.hhej.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrero.hhej.R;
import com.evrero.hhej.utils.Tools;

public class SelectDialog1 extends Dialog
{
	private String[] content;
	private LinearLayout container;
	private LayoutInflater inflater;
	private OnPromptDialogListener promptDialogListener;
	private Context context;
	public SelectDialog1(Context context, final OnPromptDialogListener promptDialogListener,
			String... content)
	{
		super(context, R.style.MyDialog);
		this.content=content;
		this.inflater=LayoutInflater.from(context);
		this.context=context;
		this.promptDialogListener=promptDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_select_1);
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// The cast truncates, e.g. a screen width of 1080 gives 864.
		p.width = (int) (Tools.getScreenW() * 0.8);    //宽度设置为屏幕宽度的80%
		getWindow().setAttributes(p);     //设置生效
		container=(LinearLayout) findViewById(R.id.container);
		// Null or empty content leaves the container empty, so the dialog shows no options and can
		// only be cancelled.
		if(content!=null&&content.length>0)
		{
			for(int i=0;i<content.length;i++)
			{
				// The throwaway RelativeLayout only supplies layout params for inflation;
				// attachToRoot false keeps the view detached until addView.
				View view=inflater.inflate(R.layout.child_select_btn,new RelativeLayout
						(context),false);
				Button button=(Button) view.findViewById(R.id.btn_1);
				button.setText(content[i]);
				// A final copy of i is captured, so each button reports its own position, e.g. the
				// second label reports 1.
				final int finalI = i;
				button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						promptDialogListener.back(finalI);
						dismiss();
					}
				});
				container.addView(view);
			}

		}

	}
	
	/**
	 * Receives the zero-based index of the tapped option, matching the order of the labels.
	 */
	public interface OnPromptDialogListener{
		 void back(int index);
	}
}
