// Stand-in for the dragrecyclerview library (com.wonshinhyo:dragrecyclerview): a RecyclerView that
// lets the rows of a DragAdapter be dragged to a new place and swiped away.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Attaches an ItemTouchHelper in the constructor that takes its drag and swipe switches from the
 * current DragAdapter; with no DragAdapter, rows don't move. Each drag step swaps one row through
 * onMove, keeping the first start and latest target position. clearView reports that pair once
 * through onDrop, then resets it.
 */
public class DragRecyclerView extends RecyclerView {
    private final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        private int dragFrom = NO_POSITION;
        private int dragTo = NO_POSITION;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
            DragAdapter adapter = dragAdapter();
            if (adapter == null) {
                return 0;
            }
            int drag = adapter.isDragEnabled() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            int swipe = adapter.isSwipeEnabled() ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
            return makeMovementFlags(drag, swipe);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            DragAdapter adapter = dragAdapter();
            return adapter != null && adapter.isLongPressDragEnabled();
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
            if (dragFrom == NO_POSITION) {
                dragFrom = from.getBindingAdapterPosition();
            }
            dragTo = to.getBindingAdapterPosition();
            dragAdapter().onMove(from.getBindingAdapterPosition(), dragTo);
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder holder, int direction) {
            dragAdapter().onSwipedByUser(holder.getBindingAdapterPosition());
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
            super.clearView(recyclerView, holder);
            if (dragFrom != NO_POSITION && dragTo != NO_POSITION && dragAdapter() != null) {
                dragAdapter().onDrop(dragFrom, dragTo);
            }
            dragFrom = NO_POSITION;
            dragTo = NO_POSITION;
        }
    });

    public DragRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchHelper.attachToRecyclerView(this);
    }

    private DragAdapter dragAdapter() {
        return getAdapter() instanceof DragAdapter ? (DragAdapter) getAdapter() : null;
    }
}
