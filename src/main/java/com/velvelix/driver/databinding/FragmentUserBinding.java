/*
 * Gives typed, final references to the four id-bearing views of the fragment_user layout, obtained
 * by inflating it or by binding a view already inflated from it. The non-deprecated factories add
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.fragment_user to ViewDataBinding.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.fragment_user.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonExit;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Views arrive in alphabetical field order. tvName and tvPhone are both TextViews, so swapping
   * them in a subclass compiles but wires each view to the other's field.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonExit, RecyclerView rvUser, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonExit = buttonExit;
    this.rvUser = rvUser;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * With attachToRoot false the view stays out of root, which only lends layout parameters.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_user, using the default component.
   */
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
