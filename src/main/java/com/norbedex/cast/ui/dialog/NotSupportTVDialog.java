/*
 * Shows a one-button notice dialog whose layout, window look and button wiring are all set up in
 * onCreate. The window is given a transparent background, full width and a custom animation, the
 * screen is logged to tracking, and the OK button simply dismisses the dialog.
 */
package com.norbedex.cast.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class NotSupportTVDialog extends Dialog {
    private Button btnOk;

    public NotSupportTVDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or the btnOk lookup below finds
        // nothing.
        setContentView(R.layout.dialog_not_support_tv);
        FirebaseTracking.trackOnCreate(getContext(), NotSupportTVDialog.class.getSimpleName(), false);
        // A transparent window background lets only the layout's own drawn shape show, without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stretches the dialog to full screen width while its height follows the layout's content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        btnOk = findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
