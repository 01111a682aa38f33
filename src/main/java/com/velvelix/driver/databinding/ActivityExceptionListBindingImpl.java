/*
 * Builds the binding for a layout rooted in a ConstraintLayout. mapBindings collects the root and
 * fifteen id-bearing views into one array, and the private constructor casts those slots into the
 * base class's typed fields. With nothing to bind, invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and report a single dirty flag.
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
public class ActivityExceptionListBindingImpl extends ActivityExceptionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the bindings array. Slot 0 is the root, so numbering starts at
        // 1, and the top slot, 15, gives the array size of 16 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.driver_cardview, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.layout_order_code_and_time_or_lineName, 3);
        sViewsWithIds.put(R.id.tvOrderCode, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tvAddress, 6);
        sViewsWithIds.put(R.id.layout_submitter, 7);
        sViewsWithIds.put(R.id.tv_submitter, 8);
        sViewsWithIds.put(R.id.tv_submitter_type, 9);
        sViewsWithIds.put(R.id.tv_call_submitter, 10);
        sViewsWithIds.put(R.id.layout_supplier, 11);
        sViewsWithIds.put(R.id.tv_supplier, 12);
        sViewsWithIds.put(R.id.tv_supplier_type, 13);
        sViewsWithIds.put(R.id.tv_call_supplier, 14);
        sViewsWithIds.put(R.id.fragmentLayout, 15);
    }

    public ActivityExceptionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 16 slots in one walk of root, before the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityExceptionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; for example
        // bindings[15], the FrameLayout, is the third view argument. The 0 means no observed local
        // fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's plain tag after mapBindings has read it. setRootTag then attaches this
        // binding to root, so later bind calls on that view can find it.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The flag goes from all ones to 1, so hasPendingBindings stays true until the scheduled
        // executeBindings sets it to 0.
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
