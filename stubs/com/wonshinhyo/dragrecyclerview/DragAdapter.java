// Stand-in for the dragrecyclerview library (com.wonshinhyo:dragrecyclerview): an adapter over a
// list whose rows can be moved by dragging and removed by swiping (see DragRecyclerView).
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<?> data;
    private boolean handleDragEnabled;
    private boolean longPressDragEnabled;
    private boolean swipeEnabled;
    private SimpleDragListener dragListener;

    public DragAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    /** The adapter's list as given, in its current (dragged/swiped) order. */
    @SuppressWarnings("rawtypes")
    public List getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setHandleDragEnabled(boolean enabled) {
        handleDragEnabled = enabled;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setOnItemDragListener(SimpleDragListener listener) {
        dragListener = listener;
    }

    boolean isDragEnabled() {
        return handleDragEnabled || longPressDragEnabled;
    }

    boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /** Moves one row of the list one step; called while a row is dragged. */
    void onMove(int fromPosition, int toPosition) {
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    void onDrop(int fromPosition, int toPosition) {
        if (dragListener != null) {
            dragListener.onDrop(fromPosition, toPosition);
        }
    }

    /** Removes the row at position from the list. */
    public void onSwiped(int position) {
        data.remove(position);
    }

    void onSwipedByUser(int position) {
        onSwiped(position);
        notifyItemRemoved(position);
        if (dragListener != null) {
            dragListener.onSwiped(position);
        }
    }
}
