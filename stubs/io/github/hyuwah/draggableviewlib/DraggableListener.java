// Stand-in for the draggableview library (io.github.hyuwah:draggableview), which no registry here
// serves: told when a DraggableImageView moved or was long-pressed.
package io.github.hyuwah.draggableviewlib;

import android.view.View;

import androidx.annotation.NonNull;

public interface DraggableListener {
    void onPositionChanged(@NonNull View view);

    void onLongPress(@NonNull View view);
}
