/*
 * Concrete binding for dialog_guide_private_listener. It places the layout's three views into
 * numbered slots, passes two of them to the parent class, and tracks pending work with a single
 * dirty-flag word. The layout has no variables or observed fields. So invalidateAll sets the flag
 * and requests a rebind, executeBindings only clears the flag, and hasPendingBindings reports
 * whether the flag is set.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public class DialogGuidePrivateListenerBindingImpl extends DialogGuidePrivateListenerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, slot 1 is the image
        // and slot 2 is the done text, which is why mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlGuideVolume_imv, 1);
        sViewsWithIds.put(R.id.dlGuideVolumeTvDone, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogGuidePrivateListenerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the array by these slot numbers before the
        // private constructor casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGuidePrivateListenerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange here returns
        // false for every change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first run of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 1 is the only flag this class sets, and any non-zero value counts as
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a run only clears the flag.
            // hasPendingBindings then returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with every bit set, and the constructor's invalidateAll replaces it with 1.
     * Both values read as pending to hasPendingBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
