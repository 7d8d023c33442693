/*
 * Dismisses the host's popup window when the anchor view is detached from its window, so the popup
 * does not stay open after its view is gone. The listener unregisters itself first, so it acts on
 * the first detach only.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class PopupDismissOnDetachListener implements View.OnAttachStateChangeListener {
    public final View anchorView;
    public final AdWidgetHost owner;

    public PopupDismissOnDetachListener(View view, CoroutineScope coroutineScope, AdWidgetHost host) {
        this.anchorView = view;
        this.owner = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Removing first means a later reattach and detach will not run this again.
        this.anchorView.removeOnAttachStateChangeListener(this);
        try {
            AdWidgetHost adWidgetHost = this.owner;
            PopupWindow popupWindow = adWidgetHost.popupWindow;
            Unit unit;
            // If no popup is set there is nothing to dismiss.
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
