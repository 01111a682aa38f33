/*
 * Declares typed access to the 28 id-bearing views of R.layout.fragment_exception_details:
 * layouts, radio buttons, a radio group, a RecyclerView, text views and editable fields. The
 * concrete subclass passes every view through the protected constructor in field-name order. The
 * static inflate and bind overloads all resolve through ViewDataBinding with this layout id, and
 * the overloads without a component argument supply DataBindingUtil's default. The binding holds
 * views only; reading entered text or checked states is left to whoever owns the binding.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.fragment_exception_details.
 */
public abstract class FragmentExceptionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutExceptionType;

  @NonNull
  public final LinearLayout layoutReturn;

  @NonNull
  public final LinearLayout layoutSolution;

  @NonNull
  public final LinearLayout layoutWaiverOfPayment;

  @NonNull
  public final RadioButton rbIsNotRetrieve;

  @NonNull
  public final RadioButton rbIsRetrieve;

  @NonNull
  public final RadioButton rbNum;

  @NonNull
  public final RadioButton rbPercentage;

  @NonNull
  public final RadioButton rbWeight;

  @NonNull
  public final RadioGroup rgRetrieve;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvCentBasketNum;

  @NonNull
  public final TextView tvCentBasketPrice;

  @NonNull
  public final TextView tvComplete;

  /**
   * This is an EditText, so its content is user input read through getText(). The same is true of
   * tvExceptionCount, tvNum, tvPercentage and tvWeight.
   */
  @NonNull
  public final EditText tvDescription;

  @NonNull
  public final EditText tvExceptionCount;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final EditText tvNum;

  @NonNull
  public final EditText tvPercentage;

  @NonNull
  public final TextView tvPercentagePrice;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final EditText tvWeight;

  @NonNull
  public final TextView tvWeightPrice;

  /**
   * There are 28 view arguments, one per final field, in field-name order. For example,
   * rbIsNotRetrieve is fifth because "rbIsNotRetrieve" sorts before "rbIsRetrieve". Adding a view
   * here means adding a parameter at its sorted position and matching it in the subclass call.
   */
  protected FragmentExceptionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutExceptionType, LinearLayout layoutReturn, LinearLayout layoutSolution,
      LinearLayout layoutWaiverOfPayment, RadioButton rbIsNotRetrieve, RadioButton rbIsRetrieve,
      RadioButton rbNum, RadioButton rbPercentage, RadioButton rbWeight, RadioGroup rgRetrieve,
      RecyclerView rvImg, TextView tvBookingNum, TextView tvCentBasketNum,
      TextView tvCentBasketPrice, TextView tvComplete, EditText tvDescription,
      EditText tvExceptionCount, TextView tvExceptionType, TextView tvGoodName, EditText tvNum,
      EditText tvPercentage, TextView tvPercentagePrice, TextView tvSolution, TextView tvUnit,
      TextView tvUnit1, TextView tvUnitPrice, EditText tvWeight, TextView tvWeightPrice) {
    // _localFieldCount arrives as 0 from the subclass, so the base tracks no observable fields for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutExceptionType = layoutExceptionType;
    this.layoutReturn = layoutReturn;
    this.layoutSolution = layoutSolution;
    this.layoutWaiverOfPayment = layoutWaiverOfPayment;
    this.rbIsNotRetrieve = rbIsNotRetrieve;
    this.rbIsRetrieve = rbIsRetrieve;
    this.rbNum = rbNum;
    this.rbPercentage = rbPercentage;
    this.rbWeight = rbWeight;
    this.rgRetrieve = rgRetrieve;
    this.rvImg = rvImg;
    this.tvBookingNum = tvBookingNum;
    this.tvCentBasketNum = tvCentBasketNum;
    this.tvCentBasketPrice = tvCentBasketPrice;
    this.tvComplete = tvComplete;
    this.tvDescription = tvDescription;
    this.tvExceptionCount = tvExceptionCount;
    this.tvExceptionType = tvExceptionType;
    this.tvGoodName = tvGoodName;
    this.tvNum = tvNum;
    this.tvPercentage = tvPercentage;
    this.tvPercentagePrice = tvPercentagePrice;
    this.tvSolution = tvSolution;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWeight = tvWeight;
    this.tvWeightPrice = tvWeightPrice;
  }

  @NonNull
  public static FragmentExceptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component set through DataBindingUtil is passed on, and it is null unless one
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExceptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given parent supplies layout params, and the root is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentExceptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_exception_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExceptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExceptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent or attachment, so the caller must insert getRoot() into a
    // container.
    return ViewDataBinding.<FragmentExceptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_exception_details, null, false, component);
  }

  public static FragmentExceptionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExceptionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class built for view, so the cast holds only when view is
    // this layout's root.
    return (FragmentExceptionDetailsBinding)bind(component, view, R.layout.fragment_exception_details);
  }
}
