/*
 * Gives typed access to 33 views of the after-sale fragment layout. It creates that binding by
 * inflating R.layout.fragment_after_sale or by binding a view already inflated from it. A subclass
 * passes each view into the protected constructor, which keeps it in a final field. Factories
 * without a component argument forward to their counterparts with DataBindingUtil's default
 * component, ending in ViewDataBinding's inflateInternal or bind.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velvelix.driver.R;

/**
 * Unlike the task-details binding, this one exposes no field for the root ConstraintLayout; the
 * implementation keeps the root private, so callers reach it through getRoot().
 */
public abstract class FragmentAfterSaleBinding extends ViewDataBinding {
  /**
   * No binding expression writes or observes this field's text, so its content is only read or set
   * through the view itself.
   */
  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final LinearLayout layoutComplete;

  @NonNull
  public final LinearLayout layoutExceptionType;

  @NonNull
  public final LinearLayout layoutReturn;

  @NonNull
  public final LinearLayout layoutSolution;

  @NonNull
  public final LinearLayout layoutWaiverOfPayment;

  @NonNull
  public final NestedScrollView nestedscrollview;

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

  /**
   * Its checked state lives in the view; the binding neither sets it nor listens to it.
   */
  @NonNull
  public final RadioGroup rgRetrieve;

  @NonNull
  public final RadioGroup rgWaiverOfPayment;

  @NonNull
  public final RecyclerView rvAfterSale;

  /**
   * Shares the name rvImg with the task-details binding but is a separate view from this layout,
   * filled from slot 31.
   */
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvCentBasketNum;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvExceptionCount;

  @NonNull
  public final TextView tvExceptionCount1;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPercentagePrice;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit11;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightPrice;

  /**
   * Parameters follow the field order, not the slot order of the implementation's ID table, and
   * many share a type. A swapped pair of TextViews therefore compiles but binds the wrong view, so
   * any change must be matched in the implementation's cast list.
   */
  protected FragmentAfterSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etDescription, LinearLayout layoutComplete, LinearLayout layoutExceptionType,
      LinearLayout layoutReturn, LinearLayout layoutSolution, LinearLayout layoutWaiverOfPayment,
      NestedScrollView nestedscrollview, RadioButton rbIsNotRetrieve, RadioButton rbIsRetrieve,
      RadioButton rbNum, RadioButton rbPercentage, RadioButton rbWeight, RadioGroup rgRetrieve,
      RadioGroup rgWaiverOfPayment, RecyclerView rvAfterSale, RecyclerView rvImg,
      TextView tvBookingNum, TextView tvCentBasketNum, TextView tvComplete,
      TextView tvExceptionCount, TextView tvExceptionCount1, TextView tvExceptionType,
      TextView tvGoodName, TextView tvNum, TextView tvPercentage, TextView tvPercentagePrice,
      TextView tvSolution, TextView tvUnit, TextView tvUnit1, TextView tvUnit11,
      TextView tvUnitPrice, TextView tvWeight, TextView tvWeightPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDescription = etDescription;
    this.layoutComplete = layoutComplete;
    this.layoutExceptionType = layoutExceptionType;
    this.layoutReturn = layoutReturn;
    this.layoutSolution = layoutSolution;
    this.layoutWaiverOfPayment = layoutWaiverOfPayment;
    this.nestedscrollview = nestedscrollview;
    this.rbIsNotRetrieve = rbIsNotRetrieve;
    this.rbIsRetrieve = rbIsRetrieve;
    this.rbNum = rbNum;
    this.rbPercentage = rbPercentage;
    this.rbWeight = rbWeight;
    this.rgRetrieve = rgRetrieve;
    this.rgWaiverOfPayment = rgWaiverOfPayment;
    this.rvAfterSale = rvAfterSale;
    this.rvImg = rvImg;
    this.tvBookingNum = tvBookingNum;
    this.tvCentBasketNum = tvCentBasketNum;
    this.tvComplete = tvComplete;
    this.tvExceptionCount = tvExceptionCount;
    this.tvExceptionCount1 = tvExceptionCount1;
    this.tvExceptionType = tvExceptionType;
    this.tvGoodName = tvGoodName;
    this.tvNum = tvNum;
    this.tvPercentage = tvPercentage;
    this.tvPercentagePrice = tvPercentagePrice;
    this.tvSolution = tvSolution;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
    this.tvUnit11 = tvUnit11;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWeight = tvWeight;
    this.tvWeightPrice = tvWeightPrice;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * tree is also added to root.
   */
  @NonNull
  public static FragmentAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding builds for
    // this layout id.
    return ViewDataBinding.<FragmentAfterSaleBinding>inflateInternal(inflater, R.layout.fragment_after_sale, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FragmentAfterSaleBinding>inflateInternal(inflater, R.layout.fragment_after_sale, null, false, component);
  }

  /**
   * For a view already inflated from fragment_after_sale, such as a fragment's root; the layout id
   * picks the binding to build.
   */
  public static FragmentAfterSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAfterSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when data binding returns this layout's implementation for the layout id.
    return (FragmentAfterSaleBinding)bind(component, view, R.layout.fragment_after_sale);
  }
}
