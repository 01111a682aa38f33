/*
 * Builds an ActivityForgetBinding from an inflated root. mapBindings gathers the root and ten
 * id-bearing views into an 11-slot array, the private constructor casts each slot into a field of
 * the base class, and the root LinearLayout is kept separately. Since nothing is bound, the dirty
 * flag only records whether the first rebind is still pending.
 */
package com.velvelix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;

/**
 * The layout has no expressions or variables, so this binding only caches its id-bearing views.
 */
public class ActivityForgetBindingImpl extends ActivityForgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 10, with 0 left for the root, which is why mapBindings is
        // asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editAccount, 1);
        sViewsWithIds.put(R.id.viewLineAccount, 2);
        sViewsWithIds.put(R.id.viewPhone, 3);
        sViewsWithIds.put(R.id.textPhone, 4);
        sViewsWithIds.put(R.id.editCode, 5);
        sViewsWithIds.put(R.id.btnGetCode, 6);
        sViewsWithIds.put(R.id.viewLineCode, 7);
        sViewsWithIds.put(R.id.editNewPassword, 8);
        sViewsWithIds.put(R.id.viewLineNewPassword, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slots are not sequential:
        // bindings[6] (btnGetCode) comes first and bindings[10] (btnSubmit) second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[10]
            , (com.dranerio.common.widget.ClearEditText) bindings[1]
            , (com.dranerio.common.widget.ClearEditText) bindings[5]
            , (com.dranerio.common.widget.ClearEditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // The root is not in sViewsWithIds, so it is read from slot 0. Its plain tag is cleared
        // here because mapBindings has already used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist; the viewModel id the base classes pass is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
