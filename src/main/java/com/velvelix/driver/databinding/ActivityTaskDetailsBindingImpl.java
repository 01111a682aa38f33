/*
 * Builds the task-details binding from an inflated view tree. mapBindings walks the tree once and
 * puts each view whose ID is in a static table into an array slot, and the constructor casts those
 * slots into the parent's fields. The layout declares no variables or observable fields, so the
 * only state is a dirty flag marking whether a rebind is pending; executeBindings just clears it.
 */
package com.velvelix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;

public class ActivityTaskDetailsBindingImpl extends ActivityTaskDetailsBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to array slots; slot 0 is the root, so the IDs take 1 to 19. For example,
        // R.id.rv_img maps to 16, and the constructor casts bindings[16] to RecyclerView for
        // rvImg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.driver_nestedscrollview, 1);
        sViewsWithIds.put(R.id.layoutDetails, 2);
        sViewsWithIds.put(R.id.tv_title_other, 3);
        sViewsWithIds.put(R.id.tvTemp0, 4);
        sViewsWithIds.put(R.id.recyclerViewNonWeighted, 5);
        sViewsWithIds.put(R.id.tv_title_weight, 6);
        sViewsWithIds.put(R.id.layoutWeight, 7);
        sViewsWithIds.put(R.id.tv_weight, 8);
        sViewsWithIds.put(R.id.layoutWeight1, 9);
        sViewsWithIds.put(R.id.tv_weight1, 10);
        sViewsWithIds.put(R.id.cvWeighingAssistant, 11);
        sViewsWithIds.put(R.id.ivWeighingAssistant, 12);
        sViewsWithIds.put(R.id.tvTemp1, 13);
        sViewsWithIds.put(R.id.recyclerViewWeighting, 14);
        sViewsWithIds.put(R.id.cv_grid_image, 15);
        sViewsWithIds.put(R.id.rv_img, 16);
        sViewsWithIds.put(R.id.layout_loading, 17);
        sViewsWithIds.put(R.id.layoutBto, 18);
        sViewsWithIds.put(R.id.tvLoaded, 19);
    }

    public ActivityTaskDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root plus 19 ID entries; adding an ID to the table needs
        // this raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's tag; setRootTag then attaches this binding to the root view, so the
        // binding can later be looked up from that view.
        this.layoutTask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is a 64-bit long, whose plain writes Java does not guarantee to be atomic, so
        // invalidateAll, hasPendingBindings and executeBindings all touch it under the same lock.
        // 0x1 is the only flag bit this binding uses.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mDirtyFlags initializer sets every bit and the constructor's invalidateAll narrows
        // it to 0x1. This reset to 0 is what makes hasPendingBindings return false; no view is
        // written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
