/*
 * Builds the Roku keyboard from a view binding in onCreate and compares each text change with the
 * last length. Every key becomes its own keypress request, sent to the device URL from
 * CommandHelper. Deletions are sent before additions, and each added character is URL-encoded
 * after the literal prefix.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;
import com.norbedex.cast.databinding.DialogFragmentTextInputBinding;

/**
 * The Roku keyboard: each character typed goes to the TV as a literal keypress, each one deleted
 * as a Backspace keypress.
 */
public class TextInputDialog extends AppCompatDialog {
    private DialogFragmentTextInputBinding binding;
    /**
     * Length at the last change, used to tell growth from shrinkage.
     */
    private int oldLength = 0;

    public TextInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFragmentTextInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(view -> dismiss());
        KeyboardAdbFireTVDialog.showKeyboard(binding.textBox);
        binding.textBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the full new text, so comparing its length with oldLength gives the net
                // change.
                String text = s.toString();
                // Runs only when the text shrank: going from 5 to 3 characters sends two Backspace
                // presses.
                for (int i = text.length(); i < oldLength; i++) {
                    sendKeypress(KeypressKeyValues.BACKSPACE.getValue());
                }
                // Runs only when the text grew. Going from "ab" to "ab c" sends " " encoded as %20
                // and then "c", each after LIT_'s value.
                for (int i = oldLength; i < text.length(); i++) {
                    sendKeypress(KeypressKeyValues.LIT_.getValue()
                            + Uri.encode(String.valueOf(text.charAt(i))));
                }
                // Recorded after both loops, so each change is sent only once.
                oldLength = text.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void sendKeypress(String key) {
        // The device URL is looked up for every key, so each press goes to whatever device is
        // current.
        KeypressRequest keypress = new KeypressRequest(CommandHelper.getDeviceURL(getContext()), key);
        // Each key starts its own RequestTask, and no result is handled here.
        new RequestTask(new JakuRequest(keypress, null), null).execute(RokuRequestTypes.keypress);
    }
}
