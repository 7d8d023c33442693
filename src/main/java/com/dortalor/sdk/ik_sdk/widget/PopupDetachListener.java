/*
 * Dismisses the AdWidgetHost's popup window when the watched view is detached from its window;
 * attaching does nothing.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class PopupDetachListener implements View.OnAttachStateChangeListener {
    public final AdWidgetHost owner;
    public final View view;

    public PopupDetachListener(View view, CoroutineScope coroutineScope, AdWidgetHost adWidgetHost) {
        this.view = view;
        this.owner = adWidgetHost;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        // Unregisters before dismissing, so later attach and detach cycles of the view never
        // dismiss again through this listener.
        this.view.removeOnAttachStateChangeListener(this);
        try {
            // Read at detach time, so the popup current then is the one closed; null means nothing
            // to dismiss, and any error from dismiss is swallowed.
            PopupWindow popupWindow = this.owner.popupWindow;
            Unit unit;
            if (popupWindow != null) {
                popupWindow.dismiss();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } catch (Throwable th) {
        }
    }
}
