// Stand-in for the dragrecyclerview library (com.wonshinhyo:dragrecyclerview): the callbacks a
// DragAdapter sends after a row was dropped at a new place or swiped away.
package com.wonshinhyo.dragrecyclerview;

public class SimpleDragListener {
    public void onDrop(int fromPosition, int toPosition) {
    }

    public void onSwiped(int position) {
    }
}
