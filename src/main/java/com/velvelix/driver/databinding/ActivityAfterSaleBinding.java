/*
 * Typed holder for the five views of layout activity_after_sale: two RecyclerView lists and three
 * TextViews. The static inflate and bind methods give the layout id to ViewDataBinding, which
 * builds the concrete subclass for that layout and fills these final fields through the protected
 * constructor. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins that take one, so
 * every path ends in inflateInternal or bind with the same layout id.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelix.driver.R;

public abstract class ActivityAfterSaleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewNonWeighted;

  @NonNull
  public final RecyclerView recyclerViewWeighting;

  @NonNull
  public final TextView tvTitleOther;

  @NonNull
  public final TextView tvTitleWeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Fields and parameters are in alphabetical order of name, and a subclass must pass the views in
   * that order; since the two lists share a type and the three texts share a type, a swapped pair
   * would compile yet point a field at the wrong view.
   */
  protected ActivityAfterSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewNonWeighted, RecyclerView recyclerViewWeighting,
      TextView tvTitleOther, TextView tvTitleWeight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewNonWeighted = recyclerViewNonWeighted;
    this.recyclerViewWeighting = recyclerViewWeighting;
    this.tvTitleOther = tvTitleOther;
    this.tvTitleWeight = tvTitleWeight;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityAfterSaleBinding>inflateInternal(inflater, R.layout.activity_after_sale, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ActivityAfterSaleBinding>inflateInternal(inflater, R.layout.activity_after_sale, null, false, component);
  }

  public static ActivityAfterSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type, so view is expected to be
    // the root of an inflated activity_after_sale layout.
    return (ActivityAfterSaleBinding)bind(component, view, R.layout.activity_after_sale);
  }
}
