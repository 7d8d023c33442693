/*
 * Mirrors what the user types in a text field onto a Fire TV, one command per character, through
 * RemoteFireTVFragment's ADB helper. A text watcher compares the field's new length with
 * oldLength. Added characters are sent as "input text" commands, with space sent as key event 62
 * and some symbols quoted, and each removed character is sent as key event 67, the delete key. A
 * key listener covers backspace on an already empty field, which the watcher never sees. The
 * search button sends an OK press and closes the dialog; cancel just closes it.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.RemoteFireTVFragment;

public class KeyboardAdbFireTVDialog extends BaseDialog {
    private TextView tvCancel;
    private TextView tvSearch;
    private EditText edt_kbFireTVInput;
    /**
     * Length of the text last mirrored to the TV. It starts at 0, so any text already in the field
     * at the first change counts as new.
     */
    int oldLength = 0;
    /**
     * These symbols go out wrapped in double quotes, so # is sent as input text "#", because a
     * shell would otherwise read them as comment, background, grouping or wildcard characters.
     */
    String hashtag = "\"#\"";
    String andperson = "\"&\"";
    String parentheseLeft = "\"(\"";
    String parentheseRight = "\")\"";
    String questionmark = "\"?\"";
    String star = "\"*\"";

    public KeyboardAdbFireTVDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Posting to the view's queue defers the focus and soft-keyboard request until the field is
     * attached and laid out, when showSoftInput can take effect.
     */
    public static void showKeyboard(EditText mEditText) {
        mEditText.post(() -> {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public void initView() {
        tvSearch = findViewById(R.id.txt_replace);
        tvCancel = findViewById(R.id.txt_rename);
        edt_kbFireTVInput = findViewById(R.id.edt_pinCodeInput);
        tvCancel.setOnClickListener(view -> dismiss());

        tvSearch.setOnClickListener(view -> {
            RemoteFireTVFragment.Companion.pressOkAdbFireTV();
            dismiss();
        });

        // The keyboard is requested before the watcher is attached; neither step sends anything
        // until the user types.
        showKeyboard(edt_kbFireTVInput);
        initSearchFireTV();

        // Returns false, so the field still handles every key itself (a DEL it applies reaches the
        // TV through the text watcher); when the field is already empty as the DEL key goes down,
        // DEL is still sent to the TV so backspace keeps working.
        edt_kbFireTVInput.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                String inputText = edt_kbFireTVInput.getText().toString();
                if (inputText.isEmpty()) {
                    RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input keyevent 67", context);
                }
            }
            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_keyboard_fire_tv;
    }

    private void initSearchFireTV() {
        // Returning false from onCreateActionMode stops the text-selection action mode, so the
        // cut, copy and paste menu is not offered in this field.
        edt_kbFireTVInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { }
        });

        edt_kbFireTVInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int mStart = edt_kbFireTVInput.getSelectionStart();
                int mEnd = edt_kbFireTVInput.getSelectionEnd();

                String text = edt_kbFireTVInput.getText().toString();
                int length = text.length();

                // Every character past the old length is sent, even if the change happened
                // mid-text; for example, "ab" to "abcd" sends "input text c", then "input text d".
                if (length > oldLength) {
                    for (int i = oldLength; i < length; i++) {
                        // Space is sent as key event 62, the space key, rather than through input
                        // text.
                        if (text.charAt(i) == ' ') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input keyevent 62", context);
                        } else if (text.charAt(i) == '#') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + hashtag, context);
                        } else if (text.charAt(i) == '&') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + andperson, context);
                        } else if (text.charAt(i) == '(') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + parentheseLeft, context);
                        } else if (text.charAt(i) == ')') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + parentheseRight, context);
                        } else if (text.charAt(i) == '?') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + questionmark, context);
                        } else if (text.charAt(i) == '*') {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + star, context);
                        } else {
                            RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input text " + text.charAt(i), context);
                        }
                    }

                    // Recording the new length makes the next change compare against what has just
                    // been sent.
                    oldLength = length;
                } else if (length < oldLength) {
                    int lengthChange = oldLength - length;

                    for (int i = 0 ; i < lengthChange ; i ++) {
                        RemoteFireTVFragment.Companion.pressButtonAdbFireTVDialog("input keyevent 67", context);
                    }

                    oldLength = length;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
