/*
 * Concrete binding for activity_assessment_statistics_ui. The static table numbers nineteen view
 * ids, mapBindings uses it to fill a twenty-slot array from the inflated root, and the private
 * constructor casts each slot into the matching parent field, records itself on the root and marks
 * everything dirty. No expressions exist, so executeBindings only resets the flag.
 */
package com.velvelix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;

public class ActivityAssessmentStatisticsUiBindingImpl extends ActivityAssessmentStatisticsUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 19 in the order listed, with slot 0 for the root ConstraintLayout; that
        // is why mapBindings below is told 20, and a new id would need both a new slot and a
        // higher count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTime, 1);
        sViewsWithIds.put(R.id.viewDate, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.imgClear, 4);
        sViewsWithIds.put(R.id.viewOrderCount, 5);
        sViewsWithIds.put(R.id.textOrderCountHint, 6);
        sViewsWithIds.put(R.id.textOrderCount, 7);
        sViewsWithIds.put(R.id.viewTokeOverCount, 8);
        sViewsWithIds.put(R.id.textTokeOverCountHint, 9);
        sViewsWithIds.put(R.id.textTokeOverCount, 10);
        sViewsWithIds.put(R.id.viewExceptionCount, 11);
        sViewsWithIds.put(R.id.textExceptionCountHint, 12);
        sViewsWithIds.put(R.id.textExceptionCount, 13);
        sViewsWithIds.put(R.id.viewReduceAmount, 14);
        sViewsWithIds.put(R.id.textReduceAmountHint, 15);
        sViewsWithIds.put(R.id.textReduceAmount, 16);
        sViewsWithIds.put(R.id.viewDriverReasonReduceAmount, 17);
        sViewsWithIds.put(R.id.textDriverReasonReduceAmountHint, 18);
        sViewsWithIds.put(R.id.textDriverReasonReduceAmount, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAssessmentStatisticsUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAssessmentStatisticsUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's alphabetical parameter order: slot 4 (imgClear) comes
        // first, then slot 19 (textDriverReasonReduceAmount) and slot 18 (its Hint twin). Each
        // cast throws ClassCastException if the view at that id has another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[19]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[18]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[13]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[12]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[7]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[6]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[16]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[15]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[10]
            , (com.dranerio.common.widget.ZKFakeBoldTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be fetched from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so the initial all-ones state and the 0x1 set by
            // invalidateAll both report pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored and every variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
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
