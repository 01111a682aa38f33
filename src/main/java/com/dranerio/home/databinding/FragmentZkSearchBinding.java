/*
 * Typed access to fragment_zk_search. It exposes the layout's ChipGroup, ImageView and history
 * TextView, each assigned once in the constructor, plus inflate and bind entry points. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the component
 * versions. Those either inflate R.layout.fragment_zk_search through inflateInternal or bind an
 * existing view through the mapper.
 */
package com.dranerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.dranerio.home.R;

/**
 * Holds the id-bearing views of R.layout.fragment_zk_search.
 */
public abstract class FragmentZkSearchBinding extends ViewDataBinding {
  /**
   * These fields are final and non-null; the Impl casts each one from its mapped slot before
   * calling this constructor.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView homeImageview2;

  @NonNull
  public final TextView tvHistory;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
   */
  protected FragmentZkSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, ImageView homeImageview2, TextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.homeImageview2 = homeImageview2;
    this.tvHistory = tvHistory;
  }

  @NonNull
  public static FragmentZkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentZkSearchBinding>inflateInternal(inflater, R.layout.fragment_zk_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentZkSearchBinding>inflateInternal(inflater, R.layout.fragment_zk_search, null, false, component);
  }

  public static FragmentZkSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZkSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws through the mapper if the view's tag is not "layout/fragment_zk_search_0".
    return (FragmentZkSearchBinding)bind(component, view, R.layout.fragment_zk_search);
  }
}
