/*
 * Declares the binding for the login screen. Its button, logo image, two LoginInfoView fields for
 * account and password, container layout and version text are final fields set once in the
 * constructor. Static factories inflate the login layout or attach to an existing view. The
 * overloads without a component substitute DataBindingUtil's default component and forward to
 * deprecated overloads, which call ViewDataBinding with the layout's resource id.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;
import com.huawei.partner360phone.widget.LoginInfoView;

public abstract class NewActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LoginInfoView loginInfoViewAccount;

  @NonNull
  public final LoginInfoView loginInfoViewPwd;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the views in alphabetical order of field name, and a subclass must pass them in exactly
   * this order. The two LoginInfoView parameters share a type, so swapping them would still
   * compile but bind the wrong views.
   */
  public NewActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, ImageView ivLoginLogo, LoginInfoView loginInfoViewAccount,
      LoginInfoView loginInfoViewPwd, LinearLayout loginLayout, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.loginInfoViewAccount = loginInfoViewAccount;
    this.loginInfoViewPwd = loginInfoViewPwd;
    this.loginLayout = loginLayout;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewActivityLoginBinding>inflateInternal(inflater, R.layout.new_activity_login, null, false, bindingComponent);
  }

  public static NewActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. With false,
    // root only supplies layout parameters.
    return ViewDataBinding.<NewActivityLoginBinding>inflateInternal(inflater, R.layout.new_activity_login, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static NewActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (NewActivityLoginBinding)bind(bindingComponent, view, R.layout.new_activity_login);
  }
}
