/*
 * PopupWindow that slides its content up when shown and down when dismissed, gated by a
 * three-state status that its own animation callbacks update. Showing proceeds only from DISMISS
 * and dismissing only from SHOW, so calls made during an animation are ignored. A tap on the
 * content view dismisses it, and an optional one-shot listener runs during dismissal.
 */
package com.evrero.hhej.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.evrero.hhej.R;

public class CustomPopWindow extends PopupWindow implements Animation.AnimationListener {

	/**
	 * Only the contentView constructor fills this, taking it from the content view, to load the
	 * two animations.
	 */
	private  Context context = null;

	public CustomPopWindow(Context context) {
		super(context);
	}

	public CustomPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPopWindow() {
		super();
	}

	public CustomPopWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomPopWindow(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
		if (context==null){
			context=contentView.getContext();
		}
		// A tap anywhere on the content goes through the gated dismiss().
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		enterAnim = AnimationUtils.loadAnimation(context, R.anim.enter_slide_up);
		enterAnim.setAnimationListener(this);
		exitAnim = AnimationUtils.loadAnimation(context, R.anim.exit_slidedown);
		exitAnim.setAnimationListener(this);
	}

	private enum PopStatus {
		DISMISS, ANIMING, SHOW
	}

	/**
	 * Moves to ANIMING on any animation start, then to SHOW when the enter animation ends, and to
	 * DISMISS when the window is dismissed.
	 */
	private PopStatus popStatus = PopStatus.DISMISS;

	private Animation enterAnim;

	private Animation exitAnim;

	private OnPopWindowDismissListener onDismissListener = null;

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// A show while ANIMING or SHOW is dropped, so the enter animation is not restarted.
		switch (popStatus) {
		case DISMISS:
			super.showAtLocation(parent, gravity, x, y);
			getContentView().startAnimation(enterAnim);
			break;

		default:
			break;
		}
	}

	public void dismiss(OnPopWindowDismissListener onDismissListener) {
		switch (popStatus) {
		case SHOW:
			// The listener is stored only when the window is fully shown, and dismiss() clears it
			// after one call.
			this.onDismissListener = onDismissListener;
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		switch (popStatus) {
		case SHOW:
			getContentView().startAnimation(exitAnim);

			if (onDismissListener != null) {
				onDismissListener.onPopWindowDismiss();
				onDismissListener = null;
			}

			super.dismiss();
			popStatus = PopStatus.DISMISS;
			break;

		default:
			break;
		}
	}

	/**
	 * 可设置dismiss时的监听事件
	 */
	public interface OnPopWindowDismissListener {
		public void onPopWindowDismiss();
	}

	@Override
	public void onAnimationEnd(Animation animtion) {
		// Both animations share this listener, so they are told apart by identity.
		if (animtion == exitAnim) {
			popStatus = PopStatus.DISMISS;
		} else if (animtion == enterAnim) {
			popStatus = PopStatus.SHOW;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animtion) {

	}

	@Override
	public void onAnimationStart(Animation animtion) {
		// Any start, enter or exit, blocks show and dismiss until the matching end callback.
		popStatus = PopStatus.ANIMING;
	}

}
