/*
 * Shows a one-button informational dialog on top of BaseDialog, supplying its layout through
 * getLayoutId and wiring its view in initView. Opening it logs the screen to tracking, and the
 * "got it" button only dismisses it.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class PrivateListenerDialog extends BaseDialog {
    private Button btnGotIt;
    private Context context;

    public PrivateListenerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView() {
        // Logs the screen under this class's simple name, so renaming the class changes the
        // tracked event name.
        FirebaseTracking.trackOnCreate(getContext(), PrivateListenerDialog.class.getSimpleName(), false);
        btnGotIt = findViewById(R.id.btnGotIt);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_private_listener;
    }
}
