package com.norbedex.cast.utils.remoteutils.remotelg;

import android.view.MotionEvent;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;

/**
 * The LG touchpad: a tap sends OK and a swipe the arrow of its longer direction, through the
 * device's KeyControl. The listener hears each touch start and end.
 */
public class TouchCustom implements View.OnTouchListener {
    private static final float SWIPE_DISTANCE = 60f;

    public interface IMoveLG {
        void moveDown();

        void moveCancel();
    }

    private final ConnectableDevice device;
    private IMoveLG listener;
    private float downX;
    private float downY;

    public TouchCustom(ConnectableDevice device) {
        this.device = device;
    }

    public void setListener(IMoveLG listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (listener != null) listener.moveDown();
                return true;
            case MotionEvent.ACTION_UP:
                send(event.getX() - downX, event.getY() - downY);
                if (listener != null) listener.moveCancel();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.moveCancel();
                return true;
            default:
                return true;
        }
    }

    private void send(float dx, float dy) {
        KeyControl keyControl = device == null ? null : device.getCapability(KeyControl.class);
        if (keyControl == null) return;
        if (Math.abs(dx) < SWIPE_DISTANCE && Math.abs(dy) < SWIPE_DISTANCE) {
            keyControl.ok(null);
        } else if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) keyControl.right(null);
            else keyControl.left(null);
        } else {
            if (dy > 0) keyControl.down(null);
            else keyControl.up(null);
        }
    }
}
