/*
 * Builds the concrete binding for R.layout.fragment_exception_details, the largest mapping here.
 * sViewsWithIds assigns 28 view ids to slots 1 through 28, mapBindings fills a 29-slot array from
 * the inflated tree, and the private constructor casts each slot to its widget type in the order
 * the base constructor expects. The rest is a one-bit dirty cycle: the constructor and
 * invalidateAll set the bit, hasPendingBindings reports it and executeBindings clears it.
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
public class FragmentExceptionDetailsBindingImpl extends FragmentExceptionDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of the ids in this table, starting at 1 because slot 0 is the
        // root. For example, R.id.rg_retrieve is slot 23, and R.id.tvComplete is the last, slot
        // 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_good_name, 1);
        sViewsWithIds.put(R.id.tv_booking_num, 2);
        sViewsWithIds.put(R.id.tv_cent_basket_num, 3);
        sViewsWithIds.put(R.id.tv_unit_price, 4);
        sViewsWithIds.put(R.id.tv_cent_basket_price, 5);
        sViewsWithIds.put(R.id.layout_exception_type, 6);
        sViewsWithIds.put(R.id.tv_exception_type, 7);
        sViewsWithIds.put(R.id.layout_solution, 8);
        sViewsWithIds.put(R.id.tv_solution, 9);
        sViewsWithIds.put(R.id.tv_exception_count, 10);
        sViewsWithIds.put(R.id.tvUnit, 11);
        sViewsWithIds.put(R.id.layout_waiver_of_payment, 12);
        sViewsWithIds.put(R.id.rb_percentage, 13);
        sViewsWithIds.put(R.id.rb_num, 14);
        sViewsWithIds.put(R.id.rb_weight, 15);
        sViewsWithIds.put(R.id.tv_percentage, 16);
        sViewsWithIds.put(R.id.tv_percentage_price, 17);
        sViewsWithIds.put(R.id.tv_num, 18);
        sViewsWithIds.put(R.id.tv_weight, 19);
        sViewsWithIds.put(R.id.tvUnit1, 20);
        sViewsWithIds.put(R.id.tv_weight_price, 21);
        sViewsWithIds.put(R.id.layout_return, 22);
        sViewsWithIds.put(R.id.rg_retrieve, 23);
        sViewsWithIds.put(R.id.rb_is_retrieve, 24);
        sViewsWithIds.put(R.id.rb_is_not_retrieve, 25);
        sViewsWithIds.put(R.id.tv_description, 26);
        sViewsWithIds.put(R.id.rv_img, 27);
        sViewsWithIds.put(R.id.tvComplete, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExceptionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 29 is the root plus 28 mapped ids. If an id were given a slot of 29 or more
        // without raising this count, the mapped array would have no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentExceptionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field-name order, not slot order. The first,
        // bindings[6], is R.id.layout_exception_type and becomes layoutExceptionType, and the
        // fifth, bindings[25], is R.id.rb_is_not_retrieve and becomes rbIsNotRetrieve. Each cast
        // must match the declared parameter type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root LinearLayout. Its tag is cleared after mapping, and setRootTag then
        // records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran once the super constructor returned, so this call lowers the
        // all-ones mDirtyFlags to 0x1 and queues a rebind.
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
        // No observable fields exist (count 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, a rebind consists only of this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
