// Stand-in for the dragrecyclerview library (com.wonshinhyo:dragrecyclerview), which no registry
// here serves: the row holder of a DragAdapter.
package com.wonshinhyo.dragrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragHolder extends RecyclerView.ViewHolder {
    public DragHolder(View itemView) {
        super(itemView);
    }
}
