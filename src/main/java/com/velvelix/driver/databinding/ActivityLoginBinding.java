/*
 * Exposes the views of R.layout.activity_login as non-null final fields and provides the inflate
 * and bind factories for that layout. There are two inflate paths: one can attach the result to a
 * parent, the other inflates it detached. Each non-deprecated overload delegates with
 * DataBindingUtil's default component. ActivityLoginBindingImpl fills the fields through the
 * protected constructor.
 */
package com.velvelix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranerio.common.widget.ZKFakeBoldTextView;
import com.velvelix.driver.R;

/**
 * Holds the id-bearing views of R.layout.activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ZKFakeBoldTextView btnAccount;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ZKFakeBoldTextView btnTel;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final LinearLayout viewAccountEdit;

  @NonNull
  public final LinearLayout viewTelEdit;

  /**
   * The eleven views arrive by position: ActivityLoginBindingImpl passes bindings[1] as
   * btnAccount, bindings[10] as btnForget and bindings[9] as btnGetCode, so its argument list and
   * this parameter list must change together. Four EditText and three plain TextView parameters
   * sit next to each other, so swapping two of them would still compile.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZKFakeBoldTextView btnAccount, TextView btnForget, TextView btnGetCode, TextView btnLogin,
      ZKFakeBoldTextView btnTel, EditText editAccount, EditText editCode, EditText editPassword,
      EditText editTel, LinearLayout viewAccountEdit, LinearLayout viewTelEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccount = btnAccount;
    this.btnForget = btnForget;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnTel = btnTel;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editTel = editTel;
    this.viewAccountEdit = viewAccountEdit;
    this.viewTelEdit = viewTelEdit;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with the layout id. If attachToRoot is true, the inflated tree
    // is added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Obtains the binding for a view from an already inflated login layout, using the default
   * component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
