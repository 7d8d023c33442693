/*
 * Base for the title-less, transparent, screen-wide dialogs such as the keyboards: a subclass
 * gives its layout and finds its views, and the content is already in place when it does.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Plain dialog over a layout: onCreate sets getLayoutId() as the content, then calls initView.
 */
public abstract class BaseDialog extends AppCompatDialog {
    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public abstract void initView();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and before any content is set,
        // because a window feature cannot be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width fills the screen and height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // initView runs last, so findViewById already sees the inflated layout.
        initView();
    }
}
