/*
 * Gives typed, final references to the ten id-bearing views of the fragment_main layout, among
 * them three ZKBrv fields and one plain RecyclerView. Instances come from inflating the layout or
 * from binding a view already inflated from it. The non-deprecated factories supply
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.fragment_main to ViewDataBinding; the constructor only stores what it is given.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranerio.common.widget.brv.ZKBrv;
import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.fragment_main.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAfterDay;

  @NonNull
  public final TextView btnPreDay;

  @NonNull
  public final LinearLayout layoutDate;

  /**
   * Although named as a layout, this field and layoutSubstituteShifts are TextViews, so only
   * TextView methods apply without a cast.
   */
  @NonNull
  public final TextView layoutRemove;

  @NonNull
  public final TextView layoutSubstituteShifts;

  /**
   * Typed as a plain RecyclerView, unlike the three ZKBrv fields that follow.
   */
  @NonNull
  public final RecyclerView mainRecyclerViewEvaluate;

  @NonNull
  public final ZKBrv mainRecyclerViewException;

  @NonNull
  public final ZKBrv mainRecyclerViewHistory;

  @NonNull
  public final ZKBrv mainRecyclerViewTask;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Parameters are alphabetical by field name, and several share the TextView or ZKBrv type. A
   * subclass passing them out of order would still compile but cross-wire views such as
   * btnAfterDay and btnPreDay.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAfterDay, TextView btnPreDay, LinearLayout layoutDate, TextView layoutRemove,
      TextView layoutSubstituteShifts, RecyclerView mainRecyclerViewEvaluate,
      ZKBrv mainRecyclerViewException, ZKBrv mainRecyclerViewHistory, ZKBrv mainRecyclerViewTask,
      TextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAfterDay = btnAfterDay;
    this.btnPreDay = btnPreDay;
    this.layoutDate = layoutDate;
    this.layoutRemove = layoutRemove;
    this.layoutSubstituteShifts = layoutSubstituteShifts;
    this.mainRecyclerViewEvaluate = mainRecyclerViewEvaluate;
    this.mainRecyclerViewException = mainRecyclerViewException;
    this.mainRecyclerViewHistory = mainRecyclerViewHistory;
    this.mainRecyclerViewTask = mainRecyclerViewTask;
    this.tvStartDate = tvStartDate;
  }

  /**
   * With attachToRoot false the view stays unattached, and root only lends layout parameters.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and no attachment, the returned root has no parent layout parameters yet.
   */
  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-typed result of ViewDataBinding.bind to this class.
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
