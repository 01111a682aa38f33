/*
 * Gives typed, final references to the five id-bearing views of the fragment_substitute_shifts
 * layout, obtained by inflating it or by binding a view already inflated from it. The
 * non-deprecated factories add DataBindingUtil's default component and forward to the deprecated
 * ones, which pass the layout id to ViewDataBinding.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranerio.common.widget.brv.ZKBrv;
import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.fragment_substitute_shifts.
 */
public abstract class FragmentSubstituteShiftsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutComplete;

  @NonNull
  public final ZKBrv recyclerView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEndDate;

  /**
   * Despite the tv prefix this field is a MultiAutoCompleteTextView, so it takes editable input
   * with completion rather than only showing text.
   */
  @NonNull
  public final MultiAutoCompleteTextView tvName;

  /**
   * Views are taken in alphabetical field order. The subclass reads them out of slot order; for
   * example, tvName comes from slot 1 but is passed last.
   */
  protected FragmentSubstituteShiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutComplete, ZKBrv recyclerView, TextView tvComplete, TextView tvEndDate,
      MultiAutoCompleteTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutComplete = layoutComplete;
    this.recyclerView = recyclerView;
    this.tvComplete = tvComplete;
    this.tvEndDate = tvEndDate;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot false the inflated view stays out of root, which only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentSubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubstituteShiftsBinding>inflateInternal(inflater, R.layout.fragment_substitute_shifts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and no attachment, the layout's root has no parent layout parameters until
   * it is added somewhere.
   */
  @Deprecated
  @NonNull
  public static FragmentSubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubstituteShiftsBinding>inflateInternal(inflater, R.layout.fragment_substitute_shifts, null, false, component);
  }

  public static FragmentSubstituteShiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts ViewDataBinding.bind's base-typed result to this class.
   */
  @Deprecated
  public static FragmentSubstituteShiftsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubstituteShiftsBinding)bind(component, view, R.layout.fragment_substitute_shifts);
  }
}
