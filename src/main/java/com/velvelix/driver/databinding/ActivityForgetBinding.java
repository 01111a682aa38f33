/*
 * Declares typed, non-null references to the views of R.layout.activity_forget, plus the static
 * factories that produce them. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads work on a view that is already inflated.
 * The constructor of ActivityForgetBindingImpl passes the view instances to the protected
 * constructor here, which stores each one once in a final field.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranerio.common.widget.ClearEditText;
import com.dranerio.common.widget.ZKFakeBoldTextView;
import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.activity_forget.
 */
public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final ZKFakeBoldTextView btnSubmit;

  @NonNull
  public final ClearEditText editAccount;

  @NonNull
  public final ClearEditText editCode;

  @NonNull
  public final ClearEditText editNewPassword;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final View viewLineAccount;

  @NonNull
  public final View viewLineCode;

  @NonNull
  public final View viewLineNewPassword;

  @NonNull
  public final ConstraintLayout viewPhone;

  /**
   * Parameters are matched by position with the super call in ActivityForgetBindingImpl, which
   * passes bindings[6] as btnGetCode, bindings[10] as btnSubmit and so on. Reordering either side
   * swaps views of the same type without any error, for example the three ClearEditText fields.
   */
  protected ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetCode, ZKFakeBoldTextView btnSubmit, ClearEditText editAccount,
      ClearEditText editCode, ClearEditText editNewPassword, TextView textPhone,
      View viewLineAccount, View viewLineCode, View viewLineNewPassword,
      ConstraintLayout viewPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editNewPassword = editNewPassword;
    this.textPhone = textPhone;
    this.viewLineAccount = viewLineAccount;
    this.viewLineCode = viewLineCode;
    this.viewLineNewPassword = viewLineNewPassword;
    this.viewPhone = viewPhone;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
   * supplies layout parameters for the inflated view.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned unattached and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, null, false, component);
  }

  /**
   * Meant for a view that came from R.layout.activity_forget; the result is cast to this type.
   */
  public static ActivityForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetBinding)bind(component, view, R.layout.activity_forget);
  }
}
