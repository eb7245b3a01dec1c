/*
 * Spaces out items by setting only the bottom offset, and optionally the right one, of every item
 * including the last.
 */
package com.evrero.hhej.util.img;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given px under every item and, in a grid, to its right.
 */
public class ChatDetailItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean rightToo;

    public ChatDetailItemDecoration(int space) {
        // The one-argument form keeps the right gap, which is the grid case.
        this(space, true);
    }

    /** @param rightToo false leaves the gap under each item only (for a one-column list) */
    public ChatDetailItemDecoration(int space, boolean rightToo) {
        this.space = space;
        this.rightToo = rightToo;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay at the zero RecyclerView starts them with, so the first column touches
        // the left edge.
        outRect.bottom = space;
        if (rightToo) {
            outRect.right = space;
        }
    }
}
