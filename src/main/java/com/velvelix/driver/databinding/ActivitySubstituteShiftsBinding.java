/*
 * Declares the MagicIndicator and ViewPager fields of R.layout.activity_substitute_shifts and the
 * static factories that produce a binding for that layout. The inflate overloads that have no
 * component argument forward the default component to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.inflateInternal. The bind overloads take the same route through
 * ViewDataBinding.bind. A subclass supplies both views through the protected constructor.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velvelix.driver.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the id-bearing views of R.layout.activity_substitute_shifts.
 */
public abstract class ActivitySubstituteShiftsBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes 0 for _localFieldCount and the two views already cast from its mapped
   * array, with magicIndicator before viewPager.
   */
  protected ActivitySubstituteShiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout with the given parent, attaching the root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivitySubstituteShiftsBinding>inflateInternal(inflater, R.layout.activity_substitute_shifts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubstituteShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller places getRoot() into a
    // view hierarchy.
    return ViewDataBinding.<ActivitySubstituteShiftsBinding>inflateInternal(inflater, R.layout.activity_substitute_shifts, null, false, component);
  }

  public static ActivitySubstituteShiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubstituteShiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is this layout's root, because the layout id decides which binding
    // class is built.
    return (ActivitySubstituteShiftsBinding)bind(component, view, R.layout.activity_substitute_shifts);
  }
}
