/*
 * An ItemTouchHelper callback for a RecyclerView: rows drag vertically to reorder and swipe
 * horizontally to reveal hidden content. A reorder is handed to the adapter if it implements
 * MoveListener. A swipe scrolls the row's inner view with scrollTo instead of translating the row,
 * using scroll offsets that onChildDraw keeps in shared fields. The swipe threshold and escape
 * velocity are both Integer.MAX_VALUE. clearView remembers the last row and resets it when a
 * different row finishes a gesture.
 */
package com.norribex.smartpower.view;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.velvonex.Tools.log;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Scroll X of the inner view, captured whenever dX is 0; the finger's offset is added to this
     * base.
     */
    private int mCurrentScrollX;
    /**
     * Scroll X when the finger lifts; the return animation scales it down toward 0.
     */
    private int mCurrentScrollXWhenInactive;
    /**
     * dX at the first inactive frame; it is the divisor for that scaling.
     */
    private float mInitXWhenInactive;
    /**
     * Set when dX is 0 and cleared on the first inactive frame, so the release snapshot is taken
     * once per gesture.
     */
    private boolean mFirstInactive;
    private boolean isLongPressDrag;

    /**
     * The row from the last finished gesture, kept so it can be scrolled back to 0 later.
     */
    private ViewHolder lastViewHolder;


    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressDrag;
    }

    public void setLongPressDrag(boolean longPressDrag) {
        isLongPressDrag = longPressDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemSwipe;
    }

    /**
     * Swiping is on unless turned off.
     */
    private boolean isItemSwipe = true;

    public void setItemSwipe(boolean itemSwipe) {
        isItemSwipe = itemSwipe;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
        // Rows of different view types are never swapped.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returning true tells ItemTouchHelper the move happened; without a MoveListener adapter
        // the move is refused.
        if (recyclerView.getAdapter() instanceof MoveListener) {
            ((MoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        log.d("onSwiped  " + viewHolder.getAdapterPosition() + "---> " + direction);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof ItemSwiped) {
            if (dX == 0) {
                mCurrentScrollX = ((ItemSwiped) viewHolder).getSwipedView().getScrollX();
                mFirstInactive = true;
            }
            if (isCurrentlyActive) {
                ((ItemSwiped) viewHolder).getSwipedView().scrollTo(mCurrentScrollX + (int) (-dX), 0);
            } else {
                if (mFirstInactive) {
                    mFirstInactive = false;
                    mCurrentScrollXWhenInactive = ((ItemSwiped) viewHolder).getSwipedView().getScrollX();
                    mInitXWhenInactive = dX;
                }
                // Once the scroll reaches the swiped width, it stays at least that wide, so the
                // revealed area stays open after release.
                if (((ItemSwiped) viewHolder).getSwipedView().getScrollX() >= ((ItemSwiped) viewHolder).getSwipedWidth()) {
                    ((ItemSwiped) viewHolder).getSwipedView().scrollTo((int) Math.max((mCurrentScrollX + (int) (-dX)), ((ItemSwiped) viewHolder).getSwipedWidth()), 0);
                } else {
                    ((ItemSwiped) viewHolder).getSwipedView().scrollTo((int) (mCurrentScrollXWhenInactive * (dX) / mInitXWhenInactive), 0);
                }
            }
        }
        log.d("onChildDraw  " + viewHolder.getAdapterPosition() + " ---> " + dX + " ---> " + dY + " ---> " + actionState + " ---> " + isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(@Nullable ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        log.d("onSelectedChanged  " + actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        log.d("clearView  " + viewHolder.getAdapterPosition());
        // When a different row finishes a gesture, the previous row is scrolled back, so at most
        // one row stays open.
        if (lastViewHolder != null && lastViewHolder != viewHolder) {
            clearItemStatus();
        }
        lastViewHolder = viewHolder;
    }

    /**
     * Public so callers can close the open row. It scrolls the inner view for ItemSwiped holders
     * and the whole itemView otherwise, then forgets the row.
     */
    public void clearItemStatus() {
        if (lastViewHolder != null) {
            if (lastViewHolder instanceof ItemSwiped) {
                ((ItemSwiped) lastViewHolder).getSwipedView().scrollTo(0, 0);
            } else {
                lastViewHolder.itemView.scrollTo(0, 0);
            }
            lastViewHolder = null;
        }
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling can never be fast enough to count as a swipe.
        return Integer.MAX_VALUE;
    }

    @Override
    public float getSwipeThreshold(@NonNull ViewHolder viewHolder) {
        return Integer.MAX_VALUE;
    }
}
