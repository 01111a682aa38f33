/*
 * Builds the after-sale binding from an inflated view tree. mapBindings fills a 34-slot array
 * using a static table of view IDs; the constructor casts slots 1 to 33 into the parent's fields
 * and keeps slot 0, the root, in a private field. No variables or observable fields are bound, so
 * the only state is a dirty flag that invalidateAll sets and executeBindings clears without
 * writing to any view.
 */
package com.velvelix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;

public class FragmentAfterSaleBindingImpl extends FragmentAfterSaleBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so IDs take 1 to 33. For example, R.id.et_description maps to 30, so
        // the constructor casts bindings[30] to TextInputEditText for etDescription; reusing a
        // slot number would hand two fields the same view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedscrollview, 1);
        sViewsWithIds.put(R.id.rv_after_sale, 2);
        sViewsWithIds.put(R.id.tv_good_name, 3);
        sViewsWithIds.put(R.id.tv_booking_num, 4);
        sViewsWithIds.put(R.id.tv_cent_basket_num, 5);
        sViewsWithIds.put(R.id.tv_unit_price, 6);
        sViewsWithIds.put(R.id.layout_exception_type, 7);
        sViewsWithIds.put(R.id.tv_exception_type, 8);
        sViewsWithIds.put(R.id.layout_solution, 9);
        sViewsWithIds.put(R.id.tv_solution, 10);
        sViewsWithIds.put(R.id.tv_exception_count1, 11);
        sViewsWithIds.put(R.id.tvUnit11, 12);
        sViewsWithIds.put(R.id.tv_exception_count, 13);
        sViewsWithIds.put(R.id.tvUnit, 14);
        sViewsWithIds.put(R.id.layout_waiver_of_payment, 15);
        sViewsWithIds.put(R.id.tv_percentage, 16);
        sViewsWithIds.put(R.id.tv_percentage_price, 17);
        sViewsWithIds.put(R.id.tv_num, 18);
        sViewsWithIds.put(R.id.tv_weight, 19);
        sViewsWithIds.put(R.id.tvUnit1, 20);
        sViewsWithIds.put(R.id.tv_weight_price, 21);
        sViewsWithIds.put(R.id.rg_waiver_of_payment, 22);
        sViewsWithIds.put(R.id.rb_percentage, 23);
        sViewsWithIds.put(R.id.rb_num, 24);
        sViewsWithIds.put(R.id.rb_weight, 25);
        sViewsWithIds.put(R.id.layout_return, 26);
        sViewsWithIds.put(R.id.rg_retrieve, 27);
        sViewsWithIds.put(R.id.rb_is_retrieve, 28);
        sViewsWithIds.put(R.id.rb_is_not_retrieve, 29);
        sViewsWithIds.put(R.id.et_description, 30);
        sViewsWithIds.put(R.id.rv_img, 31);
        sViewsWithIds.put(R.id.layout_complete, 32);
        sViewsWithIds.put(R.id.tvComplete, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAfterSaleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array length: the root plus 33 ID entries, and it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentAfterSaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.RadioGroup) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // The root has no entry in the ID table, so it is taken from slot 0; clearing its tag
        // comes before setRootTag attaches this binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The 64-bit flag is read and written under the same lock, as plain long writes are not
        // guaranteed atomic; 0x1 is its only bit.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that runs executeBindings instead of binding at once.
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
        // No variables are declared, so the value is ignored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is what makes hasPendingBindings return false after the constructor's
        // invalidateAll; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
