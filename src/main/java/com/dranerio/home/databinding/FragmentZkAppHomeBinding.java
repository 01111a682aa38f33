/*
 * Typed access to the fragment_zk_app_home layout. It exposes the layout's ViewPager and
 * ZKBottomBar, which the Impl constructor passes up from the mapped views, and offers inflate and
 * bind entry points. Overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the component versions. Those call inflateInternal, or the library's bind, with
 * this layout id.
 */
package com.dranerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranerio.home.widget.ZKBottomBar;
import com.dranerio.home.R;

/**
 * Holds the id-bearing views of R.layout.fragment_zk_app_home.
 */
public abstract class FragmentZkAppHomeBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the mapped view array.
   */
  @NonNull
  public final ZKBottomBar homeBottomBar;

  @NonNull
  public final ViewPager homeVp;

  protected FragmentZkAppHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZKBottomBar homeBottomBar, ViewPager homeVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBottomBar = homeBottomBar;
    this.homeVp = homeVp;
  }

  @NonNull
  public static FragmentZkAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZkAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot through; when it is true, the inflated root is added to root.
    return ViewDataBinding.<FragmentZkAppHomeBinding>inflateInternal(inflater, R.layout.fragment_zk_app_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZkAppHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZkAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentZkAppHomeBinding>inflateInternal(inflater, R.layout.fragment_zk_app_home, null, false, component);
  }

  public static FragmentZkAppHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZkAppHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_zk_app_home; a different tag makes the
    // mapper throw.
    return (FragmentZkAppHomeBinding)bind(component, view, R.layout.fragment_zk_app_home);
  }
}
