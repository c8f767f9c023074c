/*
 * Exposes the about screen's logo view and five NextView entries as final fields that a subclass
 * fills. All inflate overloads end in inflateInternal with new_activity_about. The overloads
 * without a component fall back to DataBindingUtil's default component, so a component given to
 * setDefaultComponent applies to each of them. bind gives a binding for a view that is already
 * inflated.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360library.view.DrawableTextView;
import com.huawei.partner360library.view.NextView;
import com.huawei.partner360phone.R;

public abstract class NewActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView aboutLogo;

  @NonNull
  public final NextView collectionOfInformation;

  @NonNull
  public final NextView features;

  @NonNull
  public final NextView listOfSDK;

  @NonNull
  public final NextView toPrivacy;

  @NonNull
  public final NextView userAgreement;

  /**
   * Parameters follow alphabetical field order, not the order of the views on screen, and a
   * subclass must pass each view in that slot.
   */
  public NewActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView aboutLogo, NextView collectionOfInformation, NextView features,
      NextView listOfSDK, NextView toPrivacy, NextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLogo = aboutLogo;
    this.collectionOfInformation = collectionOfInformation;
    this.features = features;
    this.listOfSDK = listOfSDK;
    this.toPrivacy = toPrivacy;
    this.userAgreement = userAgreement;
  }

  @NonNull
  public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, with no container layout
    // parameters applied.
    return ViewDataBinding.<NewActivityAboutBinding>inflateInternal(inflater, R.layout.new_activity_about, null, false, component);
  }

  @NonNull
  public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new root is added to root only when attachToRoot is true.
    return ViewDataBinding.<NewActivityAboutBinding>inflateInternal(inflater, R.layout.new_activity_about, root, attachToRoot, component);
  }

  public static NewActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from new_activity_about.
    return (NewActivityAboutBinding)bind(component, view, R.layout.new_activity_about);
  }
}
