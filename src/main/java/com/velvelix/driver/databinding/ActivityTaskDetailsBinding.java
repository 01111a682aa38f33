/*
 * Gives typed access to the views of the task-details activity layout. It creates that binding
 * either by inflating R.layout.activity_task_details or by binding a view already inflated from
 * it. The protected constructor receives each view from a subclass and keeps it in a final field,
 * so callers reach views without findViewById. Each factory without a component argument forwards
 * to its counterpart with one, passing DataBindingUtil's default component, and all paths end in
 * ViewDataBinding's inflateInternal or bind.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelix.driver.R;

public abstract class ActivityTaskDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGridImage;

  @NonNull
  public final CardView cvWeighingAssistant;

  @NonNull
  public final NestedScrollView driverNestedscrollview;

  @NonNull
  public final ImageView ivWeighingAssistant;

  @NonNull
  public final LinearLayout layoutBto;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Root view of the layout; the implementation fills it from slot 0 of its bindings array, the
   * slot mapBindings reserves for the root.
   */
  @NonNull
  public final ConstraintLayout layoutTask;

  @NonNull
  public final LinearLayout layoutWeight;

  @NonNull
  public final LinearLayout layoutWeight1;

  @NonNull
  public final RecyclerView recyclerViewNonWeighted;

  @NonNull
  public final RecyclerView recyclerViewWeighting;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvLoaded;

  @NonNull
  public final TextView tvTemp0;

  @NonNull
  public final TextView tvTemp1;

  @NonNull
  public final TextView tvTitleOther;

  @NonNull
  public final TextView tvTitleWeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeight1;

  /**
   * Parameter order must match the casts in the implementation's constructor, which passes each
   * view from a numbered array slot; swapping two parameters of the same type still compiles but
   * binds the wrong view. _localFieldCount is the number of observable fields the binding tracks,
   * which the implementation passes as 0.
   */
  protected ActivityTaskDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGridImage, CardView cvWeighingAssistant, NestedScrollView driverNestedscrollview,
      ImageView ivWeighingAssistant, LinearLayout layoutBto, LinearLayout layoutDetails,
      LinearLayout layoutLoading, ConstraintLayout layoutTask, LinearLayout layoutWeight,
      LinearLayout layoutWeight1, RecyclerView recyclerViewNonWeighted,
      RecyclerView recyclerViewWeighting, RecyclerView rvImg, TextView tvLoaded, TextView tvTemp0,
      TextView tvTemp1, TextView tvTitleOther, TextView tvTitleWeight, TextView tvWeight,
      TextView tvWeight1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGridImage = cvGridImage;
    this.cvWeighingAssistant = cvWeighingAssistant;
    this.driverNestedscrollview = driverNestedscrollview;
    this.ivWeighingAssistant = ivWeighingAssistant;
    this.layoutBto = layoutBto;
    this.layoutDetails = layoutDetails;
    this.layoutLoading = layoutLoading;
    this.layoutTask = layoutTask;
    this.layoutWeight = layoutWeight;
    this.layoutWeight1 = layoutWeight1;
    this.recyclerViewNonWeighted = recyclerViewNonWeighted;
    this.recyclerViewWeighting = recyclerViewWeighting;
    this.rvImg = rvImg;
    this.tvLoaded = tvLoaded;
    this.tvTemp0 = tvTemp0;
    this.tvTemp1 = tvTemp1;
    this.tvTitleOther = tvTitleOther;
    this.tvTitleWeight = tvTitleWeight;
    this.tvWeight = tvWeight;
    this.tvWeight1 = tvWeight1;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * tree is also added to root.
   */
  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding builds for
    // this layout id.
    return ViewDataBinding.<ActivityTaskDetailsBinding>inflateInternal(inflater, R.layout.activity_task_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityTaskDetailsBinding>inflateInternal(inflater, R.layout.activity_task_details, null, false, component);
  }

  /**
   * For a view already inflated from activity_task_details, such as an activity's content view;
   * the layout id tells bind which binding to build for it.
   */
  public static ActivityTaskDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskDetailsBinding)bind(component, view, R.layout.activity_task_details);
  }
}
