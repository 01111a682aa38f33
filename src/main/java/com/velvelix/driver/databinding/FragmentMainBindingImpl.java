/*
 * Builds the concrete fragment_main binding: mapBindings fills an 11-slot array with the
 * NestedScrollView root in slot 0 and the ten id-bearing views in slots 1 to 10. The constructor
 * then casts each slot into the parent's matching field. Since there are no variables, rebinding
 * only sets and clears a dirty flag.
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
public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table, not the field names. For example, R.id.btnAfterDay is
        // slot 4 while btnPreDay is slot 1, and the constructor reads them in that swapped order.
        sViewsWithIds.put(R.id.btnPreDay, 1);
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.tv_start_date, 3);
        sViewsWithIds.put(R.id.btnAfterDay, 4);
        sViewsWithIds.put(R.id.mainRecyclerViewTask, 5);
        sViewsWithIds.put(R.id.layoutSubstituteShifts, 6);
        sViewsWithIds.put(R.id.layoutRemove, 7);
        sViewsWithIds.put(R.id.mainRecyclerViewHistory, 8);
        sViewsWithIds.put(R.id.mainRecyclerViewException, 9);
        sViewsWithIds.put(R.id.mainRecyclerViewEvaluate, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. The list views come in as slots 10, 9, 8 and 5 because the
        // parent's parameters are alphabetical.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.dranerio.common.widget.brv.ZKBrv) bindings[9]
            , (com.dranerio.common.widget.brv.ZKBrv) bindings[8]
            , (com.dranerio.common.widget.brv.ZKBrv) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // A root of any type other than NestedScrollView fails here with a ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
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
        // The flag starts with every bit set, so this reports pending work until executeBindings
        // first runs.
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

    /**
     * No observed fields exist, so no change can trigger a rebind.
     */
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
