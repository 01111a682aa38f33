/*
 * Typed holder for the sixteen views of layout activity_exception_list: a ConstraintLayout, a
 * CardView, a FrameLayout, three LinearLayouts and ten TextViews. The static inflate and bind
 * methods pass that layout id to ViewDataBinding, which builds the concrete subclass and fills the
 * final fields through the protected constructor. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, so every entry point
 * uses the same layout id.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;

public abstract class ActivityExceptionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView driverCardview;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LinearLayout layoutOrderCodeAndTimeOrLineName;

  @NonNull
  public final LinearLayout layoutSubmitter;

  @NonNull
  public final LinearLayout layoutSupplier;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCallSubmitter;

  @NonNull
  public final TextView tvCallSupplier;

  @NonNull
  public final TextView tvDate;

  /**
   * tvName is a plain TextView here, while the field of the same name in ActivityExceptionBinding
   * is an EditText, so code shared between the two bindings cannot treat them alike.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvSubmitter;

  @NonNull
  public final TextView tvSubmitterType;

  @NonNull
  public final TextView tvSupplier;

  @NonNull
  public final TextView tvSupplierType;

  /**
   * Ten TextView parameters sit in alphabetical order; because they share a type, passing
   * tvSubmitter and tvSupplier in swapped places would compile and bind each field to the other's
   * view.
   */
  protected ActivityExceptionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, CardView driverCardview, FrameLayout fragmentLayout,
      LinearLayout layoutOrderCodeAndTimeOrLineName, LinearLayout layoutSubmitter,
      LinearLayout layoutSupplier, TextView tvAddress, TextView tvCallSubmitter,
      TextView tvCallSupplier, TextView tvDate, TextView tvName, TextView tvOrderCode,
      TextView tvSubmitter, TextView tvSubmitterType, TextView tvSupplier, TextView tvSupplierType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.driverCardview = driverCardview;
    this.fragmentLayout = fragmentLayout;
    this.layoutOrderCodeAndTimeOrLineName = layoutOrderCodeAndTimeOrLineName;
    this.layoutSubmitter = layoutSubmitter;
    this.layoutSupplier = layoutSupplier;
    this.tvAddress = tvAddress;
    this.tvCallSubmitter = tvCallSubmitter;
    this.tvCallSupplier = tvCallSupplier;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOrderCode = tvOrderCode;
    this.tvSubmitter = tvSubmitter;
    this.tvSubmitterType = tvSubmitterType;
    this.tvSupplier = tvSupplier;
    this.tvSupplierType = tvSupplierType;
  }

  @NonNull
  public static ActivityExceptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExceptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for it.
    return ViewDataBinding.<ActivityExceptionListBinding>inflateInternal(inflater, R.layout.activity_exception_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExceptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExceptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityExceptionListBinding>inflateInternal(inflater, R.layout.activity_exception_list, null, false, component);
  }

  public static ActivityExceptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExceptionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id selects this binding type, so view is expected to
    // come from activity_exception_list.
    return (ActivityExceptionListBinding)bind(component, view, R.layout.activity_exception_list);
  }
}
