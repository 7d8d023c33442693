// Stand-in for the expandablelayout library (com.github.skydoves:expandablelayout), which no
// registry here serves: a header layout (expandable_parentLayout) that is always shown, above a
// second layout (expandable_secondLayout) that expand() shows and collapse() hides.
package com.skydoves.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ExpandableLayout extends LinearLayout {
    public interface OnExpandListener {
        void onExpand(boolean isExpanded);
    }

    private View parentLayout;
    private View secondLayout;
    private boolean expanded;
    private OnExpandListener onExpandListener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int parentRes = 0;
        int secondRes = 0;
        // a library reads its own attrs by name: the app's R ids are not known here
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("expandable_parentLayout".equals(name)) {
                parentRes = attrs.getAttributeResourceValue(i, 0);
            } else if ("expandable_secondLayout".equals(name)) {
                secondRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (parentRes != 0) {
            parentLayout = inflater.inflate(parentRes, this, false);
            addView(parentLayout);
        }
        if (secondRes != 0) {
            secondLayout = inflater.inflate(secondRes, this, false);
            secondLayout.setVisibility(GONE);
            addView(secondLayout);
        }
    }

    public View getParentLayout() {
        return parentLayout;
    }

    public View getSecondLayout() {
        return secondLayout;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        onExpandListener = listener;
    }

    /**
     * In this stub the second layout is shown or hidden at once, with no animation, where the
     * library animates it open and shut; the listener is still called only when the state actually
     * changes.
     */
    private void setExpanded(boolean value) {
        if (expanded == value) {
            return;
        }
        expanded = value;
        if (secondLayout != null) {
            secondLayout.setVisibility(value ? VISIBLE : GONE);
        }
        if (onExpandListener != null) {
            onExpandListener.onExpand(value);
        }
    }
}
