/*
 * Exposes three views of the web-language list item, a check-mark ImageView, a RelativeLayout row
 * and a language TextView, as final fields. A subclass locates these views and passes them in
 * through the constructor. The static inflate methods all resolve to inflateInternal with
 * item_web_language, and the overloads without a component pass the default one from
 * DataBindingUtil. bind attaches to a view that already exists instead of inflating.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ItemWebLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView isCheckedLanguage;

  @NonNull
  public final RelativeLayout rlWebLanguage;

  @NonNull
  public final TextView tvWebLanguage;

  /**
   * Parameters are in alphabetical field order, and callers must pass the views in that same
   * order.
   */
  public ItemWebLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView isCheckedLanguage, RelativeLayout rlWebLanguage, TextView tvWebLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isCheckedLanguage = isCheckedLanguage;
    this.rlWebLanguage = rlWebLanguage;
    this.tvWebLanguage = tvWebLanguage;
  }

  @NonNull
  public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and its layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<ItemWebLanguageBinding>inflateInternal(inflater, R.layout.item_web_language, null, false, component);
  }

  @NonNull
  public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWebLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the new root to root only when attachToRoot is true.
    return ViewDataBinding.<ItemWebLanguageBinding>inflateInternal(inflater, R.layout.item_web_language, root, attachToRoot, component);
  }

  public static ItemWebLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWebLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view having been inflated from item_web_language.
    return (ItemWebLanguageBinding)bind(component, view, R.layout.item_web_language);
  }
}
