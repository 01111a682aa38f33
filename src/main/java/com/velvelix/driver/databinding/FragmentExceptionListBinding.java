/*
 * Declares the binding type for R.layout.fragment_exception_list, which exposes no view fields.
 * Its static inflate and bind overloads pass the layout id to ViewDataBinding, and the overloads
 * without a component forward DataBindingUtil's default. Because no field is declared, callers
 * reach the layout's views only through getRoot().
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.fragment_exception_list.
 */
public abstract class FragmentExceptionListBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, because the layout maps no id-bearing views to fields; the
   * subclass passes 0 observed fields.
   */
  protected FragmentExceptionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentExceptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExceptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and the root is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentExceptionListBinding>inflateInternal(inflater, R.layout.fragment_exception_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExceptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExceptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentExceptionListBinding>inflateInternal(inflater, R.layout.fragment_exception_list, null, false, component);
  }

  public static FragmentExceptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExceptionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.fragment_exception_list, since the
    // layout id picks the binding class.
    return (FragmentExceptionListBinding)bind(component, view, R.layout.fragment_exception_list);
  }
}
