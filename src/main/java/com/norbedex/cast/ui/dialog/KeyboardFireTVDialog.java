/*
 * A BaseDialog whose initView pairs search and cancel buttons with a watched text field. Every
 * change is turned into calls on RemoteFireTVFragment's companion, worked out against the length
 * recorded at the previous change.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.RemoteFireTVFragment;
import com.norbedex.cast.utils.remoteutils.firetv.FireTVButtonKeyEvent;

/**
 * The Fire TV keyboard over the REST remote (the twin of KeyboardAdbFireTVDialog): each typed
 * character is sent as text, each removed one as a "backspace" key; search sends OK.
 */
public class KeyboardFireTVDialog extends BaseDialog {
    private EditText edtInput;
    /**
     * Length of the text at the last change, used to tell typing from deleting.
     */
    private int oldLength = 0;

    public KeyboardFireTVDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // txt_replace acts as search and txt_rename acts as cancel.
        TextView tvSearch = findViewById(R.id.txt_replace);
        TextView tvCancel = findViewById(R.id.txt_rename);
        edtInput = findViewById(R.id.edt_pinCodeInput);
        tvCancel.setOnClickListener(view -> dismiss());
        tvSearch.setOnClickListener(view -> {
            // Search sends OK to the TV and then closes.
            RemoteFireTVFragment.Companion.remoteFireTV(FireTVButtonKeyEvent.OK, false);
            dismiss();
        });
        KeyboardAdbFireTVDialog.showKeyboard(edtInput);
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = edtInput.getText().toString();
                int length = text.length();
                // Growth sends the whole appended tail as one string: going from "ab" to "abc"
                // sends "c", and pasting "xyz" onto "ab" sends "xyz".
                if (length > oldLength) {
                    RemoteFireTVFragment.Companion.fireTVButtonPressDialog(text.substring(oldLength), getContext());
                } else {
                    // Shrinking sends one backspace per lost character: going from "abcd" to "ab"
                    // loops with i = 2 and 3, so two presses. An edit that keeps the length sends
                    // nothing.
                    for (int i = length; i < oldLength; i++) {
                        RemoteFireTVFragment.Companion.fireTVButtonPressDialog("backspace", getContext());
                    }
                }
                // Kept in step after every change, so the next comparison starts from the current
                // length.
                oldLength = length;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_keyboard_fire_tv;
    }
}
