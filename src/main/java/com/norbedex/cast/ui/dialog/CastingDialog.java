/*
 * Shows the casting dialog from dialog_casting as a full-width panel with a transparent window
 * background and the DialogAnimation style, and records its creation through FirebaseTracking. Its
 * only wired action is the help text, which opens PolicyActivity with the context given at
 * construction and then closes the dialog.
 */
package com.norbedex.cast.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.PolicyActivity;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class CastingDialog extends Dialog {
    /**
     * Kept from the constructor so the help click can start an activity with it.
     */
    private Context context;
    private TextView tv_help;

    //region >>> Construct method
    public CastingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    //endregion

    //region >>> LifeCycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseTracking.trackOnCreate(getContext(), "CastingDialog", false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame; the width fills the screen while the height follows the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        setContentView(R.layout.dialog_casting);
        tv_help = findViewById(R.id.tv_help);

        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PolicyActivity.class));
                // The dialog is dismissed only after the activity start has been requested.
                dismiss();
            }
        });
    }
    //endregion
}
