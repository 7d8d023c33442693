/*
 * Built on BaseDialog: initView opens the soft keyboard and watches the field, forwarding only
 * appended text to the device held by TVConnectController. oldLength carries the length from one
 * change to the next, so each change sends just the new tail.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.TextInputControl;
import com.norbedex.cast.R;

/**
 * The LG keyboard: each character typed is sent to the connected TV's text input.
 */
public class KeyboardDialog extends BaseDialog {
    private EditText edtInput;
    /**
     * Length at the last change; text past this index is what has not yet been sent.
     */
    private int oldLength = 0;

    public KeyboardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        edtInput = findViewById(R.id.edt_input);
        // Cancel and OK both just close, because text has already gone out as it was typed.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(view -> dismiss());
        KeyboardAdbFireTVDialog.showKeyboard(edtInput);
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = edtInput.getText().toString();
                ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
                // If there is no connected device or no text input capability, nothing is sent.
                TextInputControl control = device == null ? null : device.getCapability(TextInputControl.class);
                // Example: with "ab" present, typing "c" gives length 3 > 2, so "c" is sent.
                // Deletions and same-length edits send nothing.
                if (text.length() > oldLength && control != null) {
                    control.sendText(text.substring(oldLength));
                }
                // Updated on every change, deletions included, so later typing sends only what
                // follows the new end. Characters typed while no control was available are not
                // resent.
                oldLength = text.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_keyboard;
    }
}
