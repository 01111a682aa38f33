/*
 * Typed holder for the eight views of layout activity_exception, among them an EditText, a ZKBrv
 * list and three LinearLayouts. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete subclass and fills these fields through the protected
 * constructor, and the overloads without a component supply DataBindingUtil.getDefaultComponent()
 * before forwarding.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvelix.driver.R;
import com.dranerio.common.widget.brv.ZKBrv;

public abstract class ActivityExceptionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvName;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final ZKBrv recyclerView;

  @NonNull
  public final TextView tvDate;

  /**
   * tvName is an EditText here, so the user can type into it, unlike the TextView of the same name
   * in ActivityExceptionListBinding.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final LinearLayout viewDate;

  @NonNull
  public final LinearLayout viewTime;

  /**
   * Parameters are in alphabetical order of field name; three LinearLayout arguments sit among
   * them, and swapping any two of those would still compile.
   */
  protected ActivityExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvName, ImageView imgClear, LinearLayout layoutName, ZKBrv recyclerView,
      TextView tvDate, EditText tvName, LinearLayout viewDate, LinearLayout viewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvName = cvName;
    this.imgClear = imgClear;
    this.layoutName = layoutName;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.viewDate = viewDate;
    this.viewTime = viewTime;
  }

  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExceptionBinding>inflateInternal(inflater, R.layout.activity_exception, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root stays detached until the caller adds
    // it.
    return ViewDataBinding.<ActivityExceptionBinding>inflateInternal(inflater, R.layout.activity_exception, null, false, component);
  }

  public static ActivityExceptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExceptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (ActivityExceptionBinding)bind(component, view, R.layout.activity_exception);
  }
}
