/*
 * Draws a divider after every item but the last of a vertical or horizontal linear list.
 * getItemOffsets reserves a strip beside each item and onDraw paints the drawable into that strip,
 * so both must agree on which item is last and on the divider's size. A null divider turns both
 * off.
 */
package com.evrero.hhej.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the items of a list (none after the last one). The divider is the
 * theme's list divider until {@link #setDrawable} gives another.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is laid out as horizontal.
     */
    private final int mOrientation;
    private Drawable mDivider;
    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per frame.
     */
    private final Rect mBounds = new Rect();

    /** @param orientation LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0) */
    public MyItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // If the theme defines no listDivider, the drawable is null and the decoration adds
        // neither gaps nor lines.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the adapter position rather than the child index, so the last item of the data is
        // found, not the last visible view.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the divider follow an item while it is animating.
                // With a bottom of 300 and a divider height of 2, the divider fills 298 to 300,
                // inside the gap that getItemOffsets left.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
