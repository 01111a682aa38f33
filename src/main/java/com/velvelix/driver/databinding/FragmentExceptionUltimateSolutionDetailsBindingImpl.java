/*
 * Builds the concrete binding for the exception-solution details layout: one mapBindings pass over
 * the view tree fills an 18-slot array, and the constructor casts each slot into the matching
 * parent field. With no variables or observed fields, rebinding only moves a dirty flag:
 * invalidateAll sets it, requestRebind schedules a pass, and executeBindings clears it without
 * touching any view.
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
public class FragmentExceptionUltimateSolutionDetailsBindingImpl extends FragmentExceptionUltimateSolutionDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and mapBindings stores the view
        // with that id at that index. For example, R.id.tv_good_name lands in slot 1 and later
        // becomes tvGoodName; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_good_name, 1);
        sViewsWithIds.put(R.id.tv_booking_num, 2);
        sViewsWithIds.put(R.id.tv_cent_basket_num, 3);
        sViewsWithIds.put(R.id.tv_unit_price, 4);
        sViewsWithIds.put(R.id.tv_exception_type, 5);
        sViewsWithIds.put(R.id.tv_solution, 6);
        sViewsWithIds.put(R.id.tv_exception_count, 7);
        sViewsWithIds.put(R.id.tvUnit, 8);
        sViewsWithIds.put(R.id.tv_liability, 9);
        sViewsWithIds.put(R.id.tv_exception_type1, 10);
        sViewsWithIds.put(R.id.tv_solution1, 11);
        sViewsWithIds.put(R.id.tv_exception_count1, 12);
        sViewsWithIds.put(R.id.tvUnit1, 13);
        sViewsWithIds.put(R.id.layout_waiver_of_payment, 14);
        sViewsWithIds.put(R.id.tv_num, 15);
        sViewsWithIds.put(R.id.tv_description, 16);
        sViewsWithIds.put(R.id.rv_img, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentExceptionUltimateSolutionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 counts the root slot plus the 17 table entries, and every slot in the table must stay
        // below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentExceptionUltimateSolutionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange never reporting a change. Slots are read in
        // the parent's parameter order, so layoutWaiverOfPayment comes first but reads slot 14.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // A root that is not a NestedScrollView fails this cast with a ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag this binding uses; the lock keeps this write from interleaving
        // with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with every bit set, so this is true even before the constructor's
            // invalidateAll; it turns false once executeBindings resets it to 0.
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
        // There is nothing to evaluate, so the pass only clears the flag, and the views keep
        // whatever content callers gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
