/*
 * Typed holder for the nineteen views of layout activity_assessment_statistics_ui: an ImageView,
 * ten ZKFakeBoldTextView texts, one TextView, two LinearLayouts and five ConstraintLayouts. The
 * static inflate and bind methods pass that layout id to ViewDataBinding, which creates the
 * concrete subclass and fills the final fields through the protected constructor. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated counterparts, so each entry point reaches inflateInternal or bind with the same
 * layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;
import com.dranerio.common.widget.ZKFakeBoldTextView;

public abstract class ActivityAssessmentStatisticsUiBinding extends ViewDataBinding {
  /**
   * imgClear, tvDate, viewDate and viewTime also appear, with the same types, in
   * ActivityExceptionBinding.
   */
  @NonNull
  public final ImageView imgClear;

  /**
   * Each of the five text names has a twin ending in Hint, and all ten share one type, so the
   * compiler cannot catch a text and its Hint twin being swapped.
   */
  @NonNull
  public final ZKFakeBoldTextView textDriverReasonReduceAmount;

  @NonNull
  public final ZKFakeBoldTextView textDriverReasonReduceAmountHint;

  @NonNull
  public final ZKFakeBoldTextView textExceptionCount;

  @NonNull
  public final ZKFakeBoldTextView textExceptionCountHint;

  @NonNull
  public final ZKFakeBoldTextView textOrderCount;

  @NonNull
  public final ZKFakeBoldTextView textOrderCountHint;

  @NonNull
  public final ZKFakeBoldTextView textReduceAmount;

  @NonNull
  public final ZKFakeBoldTextView textReduceAmountHint;

  @NonNull
  public final ZKFakeBoldTextView textTokeOverCount;

  @NonNull
  public final ZKFakeBoldTextView textTokeOverCountHint;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout viewDate;

  @NonNull
  public final ConstraintLayout viewDriverReasonReduceAmount;

  @NonNull
  public final ConstraintLayout viewExceptionCount;

  @NonNull
  public final ConstraintLayout viewOrderCount;

  @NonNull
  public final ConstraintLayout viewReduceAmount;

  @NonNull
  public final LinearLayout viewTime;

  @NonNull
  public final ConstraintLayout viewTokeOverCount;

  /**
   * Parameters come in alphabetical order of field name, which is not slot order; the subclass
   * must pass each view in this order, and a swap between two ZKFakeBoldTextView or two
   * ConstraintLayout arguments would still compile.
   */
  protected ActivityAssessmentStatisticsUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClear, ZKFakeBoldTextView textDriverReasonReduceAmount,
      ZKFakeBoldTextView textDriverReasonReduceAmountHint, ZKFakeBoldTextView textExceptionCount,
      ZKFakeBoldTextView textExceptionCountHint, ZKFakeBoldTextView textOrderCount,
      ZKFakeBoldTextView textOrderCountHint, ZKFakeBoldTextView textReduceAmount,
      ZKFakeBoldTextView textReduceAmountHint, ZKFakeBoldTextView textTokeOverCount,
      ZKFakeBoldTextView textTokeOverCountHint, TextView tvDate, LinearLayout viewDate,
      ConstraintLayout viewDriverReasonReduceAmount, ConstraintLayout viewExceptionCount,
      ConstraintLayout viewOrderCount, ConstraintLayout viewReduceAmount, LinearLayout viewTime,
      ConstraintLayout viewTokeOverCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClear = imgClear;
    this.textDriverReasonReduceAmount = textDriverReasonReduceAmount;
    this.textDriverReasonReduceAmountHint = textDriverReasonReduceAmountHint;
    this.textExceptionCount = textExceptionCount;
    this.textExceptionCountHint = textExceptionCountHint;
    this.textOrderCount = textOrderCount;
    this.textOrderCountHint = textOrderCountHint;
    this.textReduceAmount = textReduceAmount;
    this.textReduceAmountHint = textReduceAmountHint;
    this.textTokeOverCount = textTokeOverCount;
    this.textTokeOverCountHint = textTokeOverCountHint;
    this.tvDate = tvDate;
    this.viewDate = viewDate;
    this.viewDriverReasonReduceAmount = viewDriverReasonReduceAmount;
    this.viewExceptionCount = viewExceptionCount;
    this.viewOrderCount = viewOrderCount;
    this.viewReduceAmount = viewReduceAmount;
    this.viewTime = viewTime;
    this.viewTokeOverCount = viewTokeOverCount;
  }

  @NonNull
  public static ActivityAssessmentStatisticsUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentStatisticsUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for it.
    return ViewDataBinding.<ActivityAssessmentStatisticsUiBinding>inflateInternal(inflater, R.layout.activity_assessment_statistics_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssessmentStatisticsUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAssessmentStatisticsUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller gets a detached root and must add
    // getRoot() to a view tree itself.
    return ViewDataBinding.<ActivityAssessmentStatisticsUiBinding>inflateInternal(inflater, R.layout.activity_assessment_statistics_ui, null, false, component);
  }

  public static ActivityAssessmentStatisticsUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssessmentStatisticsUiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id picks this binding type, so view is expected to be the
    // root of this same layout.
    return (ActivityAssessmentStatisticsUiBinding)bind(component, view, R.layout.activity_assessment_statistics_ui);
  }
}
