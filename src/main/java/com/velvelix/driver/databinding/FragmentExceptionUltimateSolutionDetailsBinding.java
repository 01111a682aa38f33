/*
 * Gives typed, final references to the seventeen id-bearing views of the
 * fragment_exception_ultimate_solution_details layout. Instances come from an inflate overload,
 * which inflates the layout, or from bind, which wraps a view already inflated from it. The
 * non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding. The constructor only stores the
 * views it is handed, so the subclass that calls it decides which view lands in which field.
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

import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.fragment_exception_ultimate_solution_details.
 */
public abstract class FragmentExceptionUltimateSolutionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutWaiverOfPayment;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvCentBasketNum;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExceptionCount;

  @NonNull
  public final TextView tvExceptionCount1;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final TextView tvExceptionType1;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLiability;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvSolution1;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * The view parameters run in alphabetical order of field name, not layout order, and most share
   * the TextView type. A subclass that swaps two of them still compiles but wires the wrong view;
   * for example, tvSolution must come before tvSolution1.
   */
  protected FragmentExceptionUltimateSolutionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutWaiverOfPayment, RecyclerView rvImg, TextView tvBookingNum,
      TextView tvCentBasketNum, TextView tvDescription, TextView tvExceptionCount,
      TextView tvExceptionCount1, TextView tvExceptionType, TextView tvExceptionType1,
      TextView tvGoodName, TextView tvLiability, TextView tvNum, TextView tvSolution,
      TextView tvSolution1, TextView tvUnit, TextView tvUnit1, TextView tvUnitPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutWaiverOfPayment = layoutWaiverOfPayment;
    this.rvImg = rvImg;
    this.tvBookingNum = tvBookingNum;
    this.tvCentBasketNum = tvCentBasketNum;
    this.tvDescription = tvDescription;
    this.tvExceptionCount = tvExceptionCount;
    this.tvExceptionCount1 = tvExceptionCount1;
    this.tvExceptionType = tvExceptionType;
    this.tvExceptionType1 = tvExceptionType1;
    this.tvGoodName = tvGoodName;
    this.tvLiability = tvLiability;
    this.tvNum = tvNum;
    this.tvSolution = tvSolution;
    this.tvSolution1 = tvSolution1;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
    this.tvUnitPrice = tvUnitPrice;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the inflated view is not added
   * to it.
   */
  @NonNull
  public static FragmentExceptionUltimateSolutionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id, parent and component to ViewDataBinding.inflateInternal, which inflates
   * the layout and returns its binding, typed here by the explicit type argument.
   */
  @Deprecated
  @NonNull
  public static FragmentExceptionUltimateSolutionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExceptionUltimateSolutionDetailsBinding>inflateInternal(inflater, R.layout.fragment_exception_ultimate_solution_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExceptionUltimateSolutionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the root view gets no layout parameters
   * until a caller adds it somewhere.
   */
  @Deprecated
  @NonNull
  public static FragmentExceptionUltimateSolutionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExceptionUltimateSolutionDetailsBinding>inflateInternal(inflater, R.layout.fragment_exception_ultimate_solution_details, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the same default component as the inflate
   * overloads.
   */
  public static FragmentExceptionUltimateSolutionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind returns the base type, so the result is cast to this class.
   */
  @Deprecated
  public static FragmentExceptionUltimateSolutionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExceptionUltimateSolutionDetailsBinding)bind(component, view, R.layout.fragment_exception_ultimate_solution_details);
  }
}
