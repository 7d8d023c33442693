// Stand-in for the draggableview library (io.github.hyuwah:draggableview): an image the user can
// drag around its parent; a tap without movement still clicks it.
package io.github.hyuwah.draggableviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Once a touch moves farther than the touch slop from its down point, the image follows the
 * finger's raw offset from its start position. It stays clamped inside its parent, cancels the
 * pending long press and notifies the listener. A touch that never passes the slop goes on to
 * normal click and long-click handling.
 */
public class DraggableImageView extends AppCompatImageView {
    private final int touchSlop;
    private DraggableListener listener;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DraggableImageView(Context context) {
        this(context, null);
    }

    public DraggableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onLongPress(v);
            }
            return listener != null;
        });
    }

    public void setListener(DraggableListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    cancelLongPress();
                }
                if (dragging) {
                    View parent = (View) getParent();
                    setX(clamp(startX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, parent.getHeight() - getHeight()));
                    if (listener != null) {
                        listener.onPositionChanged(this);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float value, float max) {
        return Math.max(0f, Math.min(value, Math.max(0f, max)));
    }
}
