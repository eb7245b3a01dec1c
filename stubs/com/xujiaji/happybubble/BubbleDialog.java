// Stand-in for happy-bubble's BubbleDialog (com.github.xujiaji:happy-bubble is not served by the Maven registry), written from this app's callers.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows its content in a {@link BubbleLayout} next to the view that was tapped: above
 * it (Position.TOP, arrow on the bubble's bottom edge) or below it (Position.BOTTOM, arrow on the
 * top edge), centred on it as far as the screen allows, moved down by offsetY pixels, with the
 * arrow pointing at the view's centre.
 */
public class BubbleDialog extends Dialog {

    /**
     * Only above and below are offered here; happy-bubble's Position also has LEFT and RIGHT,
     * which put the bubble beside the tapped view.
     */
    public enum Position {
        TOP, BOTTOM
    }

    private View mContentView;
    private View mClickedView;
    private Position mPosition = Position.TOP;
    private int mOffsetY;
    private BubbleLayout mBubbleLayout;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        mClickedView = clickedView;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /**
     * throughEvent: touches outside the bubble reach the window behind it; cancelable: a touch
     * outside the bubble closes it.
     */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelable) {
        if (throughEvent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        mBubbleLayout.setLook(mPosition == Position.TOP ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
        if (mContentView != null && mContentView.getParent() != mBubbleLayout) {
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mBubbleLayout.removeAllViews();
            mBubbleLayout.addView(mContentView);
        }
        if (mBubbleLayout.getParent() == null) {
            setContentView(mBubbleLayout);
        }
        place();
        super.show();
    }

    private void place() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mClickedView != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            mBubbleLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            int width = mBubbleLayout.getMeasuredWidth();
            int height = mBubbleLayout.getMeasuredHeight();
            int[] location = new int[2];
            mClickedView.getLocationOnScreen(location);
            int centerX = location[0] + mClickedView.getWidth() / 2;
            int x = Math.max(0, Math.min(metrics.widthPixels - width, centerX - width / 2));
            int y = mPosition == Position.TOP ? location[1] - height : location[1] + mClickedView.getHeight();
            params.x = x;
            params.y = y + mOffsetY;
            mBubbleLayout.setLookPosition(centerX - x);
        }
        window.setAttributes(params);
    }
}
