/*
 * Asks the user to confirm ending the current TV connection. The title shows the disconnect_with
 * text followed by the name given at construction. Cancel only closes the dialog. Disconnect
 * closes it, tells the shared TVConnectController to disconnect and then calls the listener's
 * disconnect method if one was set. The listener is read only at click time, so it can be set any
 * time before the button is pressed.
 */
package com.norbedex.cast.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.connectsdk.TVConnectController;
import com.norbedex.cast.R;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class DisconnectDialog extends Dialog {
    /**
     * Device name shown in the title; when it is null the layout's own title text stays.
     */
    private String textTV;
    private TextView tv_title_disconnect;
    private Button tv_disconnect, tv_cancel;
    private DisconnectDialogListener disconnectDialogListener;

    //region >>> Construct method
    public DisconnectDialog(@NonNull Context context, String textTV) {
        super(context);
        this.textTV = textTV;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_disconnect);
        FirebaseTracking.trackOnCreate(getContext(), "DisconnectDialog", false);

        tv_disconnect = findViewById(R.id.btnDisconnect);
        tv_cancel = findViewById(R.id.btnCancel);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        tv_title_disconnect = findViewById(R.id.tv_title_disconnect);
        // A selected TextView is what lets a marquee-ellipsized title scroll, so a long device
        // name can move across if the layout asks for marquee.
        tv_title_disconnect.setSelected(true);

        // With textTV "Living Room", the title becomes the disconnect_with string, a space, then
        // "Living Room".
        if (textTV != null && getContext() != null) {
            String text = getContext().getString(R.string.disconnect_with) + " " + textTV;
            tv_title_disconnect.setText(text);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only after the controller's disconnect call has returned.
                dismiss();
                TVConnectController.getInstance().disconnect();
                if (disconnectDialogListener != null) {
                    disconnectDialogListener.disconnect();
                }
            }
        });
    }
    //endregion

    public void setDisconnectDialogListener(DisconnectDialogListener disconnectDialogListener) {
        this.disconnectDialogListener = disconnectDialogListener;
    }

    /**
     * Callback for the hosting screen; this class calls only disconnect(), after the controller
     * has been told to disconnect.
     */
    public interface DisconnectDialogListener {
        public void disconnect();
        public void cancel();
    }
}
