/*
 * Copies every change of the watched text onto the layout's Por2 call-to-action view, so that view
 * shows what the watched field holds. Only onTextChanged acts; the other two callbacks exist
 * because TextWatcher requires them.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dortalor.android.sdk.widgets.IkmWALF;

/* Mirrors text changes onto the layout's Por2 call-to-action view. */
public final class SecondaryCtaTextWatcher implements TextWatcher {
    public final IkmWALF adLayout;

    public SecondaryCtaTextWatcher(IkmWALF ikmWALF) {
        this.adLayout = ikmWALF;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The view is looked up on each change rather than stored. The cast throws if it is not a
        // TextView.
        TextView callToActionViewPor2 = (TextView) this.adLayout.getCallToActionViewPor2();
        // With no Por2 view the change is simply dropped.
        if (callToActionViewPor2 != null) {
            callToActionViewPor2.setText(charSequence);
        }
    }
}
