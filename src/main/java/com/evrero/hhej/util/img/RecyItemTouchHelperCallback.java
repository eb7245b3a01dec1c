/*
 * ItemTouchHelper asks getMovementFlags which cells may be picked up, and onMove whether a dragged
 * cell may take a target's place. onMove reorders the adapter's list in place and notifies the
 * adapter, so data and grid stay in step. lastCellFixed must match whether the list ends with the
 * add tile, because both checks look only at the last position.
 */
package com.evrero.hhej.util.img;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lets the pictures of a {@link RecyAdapter} grid be sorted by dragging (the screen starts a drag on
 * a long press). While the grid ends with the "add" tile, that last cell stays in place.
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RecyAdapter adapter;
    private final boolean canSwipe;
    private final boolean canDrag;
    private boolean lastCellFixed = true;

    /**
     * @param canSwipe items can be swiped (the swipe only ends the gesture, nothing is removed)
     * @param canDrag  items can be moved by dragging
     */
    public RecyItemTouchHelperCallback(RecyAdapter adapter, boolean canSwipe, boolean canDrag) {
        this.adapter = adapter;
        this.canSwipe = canSwipe;
        this.canDrag = canDrag;
    }

    /**
     * true while the last cell is the "add" tile, which then neither moves nor takes another cell's
     * place; false once the grid is full of pictures and every cell can be sorted.
     */
    public void setFirstDragUnable(boolean lastCellFixed) {
        this.lastCellFixed = lastCellFixed;
    }

    private boolean isFixed(RecyclerView.ViewHolder vh) {
        // With the flag set and 5 cells, the cell at position 4 is fixed.
        return lastCellFixed && vh.getAdapterPosition() == adapter.getItemCount() - 1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isFixed(viewHolder)) {
            return 0;
        }
        // All four directions, because cells move across both rows and columns.
        int drag = canDrag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        int swipe = canSwipe ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing the last cell as a target keeps a picture from landing after the add tile.
        if (isFixed(target)) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<PhotoInfo> list = adapter.getDataList();
        if (from < to) {
            // Swapping neighbour by neighbour shifts the cells in between: moving 1 to 3 in
            // [A,B,C,D] gives [A,C,D,B].
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Redrawing the swiped cell makes it spring back into place; the list itself is not
        // changed.
        adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper's own long-press start is off, so a drag begins only through an explicit
        // startDrag call.
        return false;
    }
}
