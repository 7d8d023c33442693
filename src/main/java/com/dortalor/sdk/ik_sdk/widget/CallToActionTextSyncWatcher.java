/*
 * Copies text typed into a watched field onto the call-to-action view of an IkmWidgetAdLayout;
 * only onTextChanged acts, and the other two callbacks are empty.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;

public final class CallToActionTextSyncWatcher implements TextWatcher {
    public final IkmWidgetAdLayout layout;

    public CallToActionTextSyncWatcher(IkmWidgetAdLayout ikmWidgetAdLayout) {
        this.layout = ikmWidgetAdLayout;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Looked up on each change rather than cached; the view must be a TextView or null because
        // the cast is unchecked, and a null view just skips the update.
        TextView callToActionView = (TextView) this.layout.getCallToActionView();
        if (callToActionView != null) {
            callToActionView.setText(s);
        }
    }
}
