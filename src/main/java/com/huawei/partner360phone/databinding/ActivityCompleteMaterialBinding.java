/*
 * Provides eleven TextViews from the complete-material screen: a label, a value and an empty-state
 * hint for each of operator, province and city, plus cancel and confirm texts. Static inflate and
 * bind overloads either create R.layout.activity_complete_material or wrap a view already built
 * from it. Overloads without a component use DataBindingUtil.getDefaultComponent(), and the final
 * call goes to ViewDataBinding, which selects the concrete subclass. Callers then read or set the
 * views directly through these fields.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ActivityCompleteMaterialBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityEmptyHint;

  @NonNull
  public final TextView operatorEmptyHint;

  @NonNull
  public final TextView provinceEmptyHint;

  @NonNull
  public final TextView tvMaterialCancel;

  @NonNull
  public final TextView tvMaterialCity;

  @NonNull
  public final TextView tvMaterialCityTag;

  @NonNull
  public final TextView tvMaterialOperator;

  @NonNull
  public final TextView tvMaterialOperatorTag;

  @NonNull
  public final TextView tvMaterialProvince;

  @NonNull
  public final TextView tvMaterialProvinceTag;

  @NonNull
  public final TextView tvMaterialSure;

  /**
   * All eleven parameters are TextViews in alphabetical order of field name, not layout order.
   * Because the types are identical, the compiler cannot catch a swapped argument, so a subclass
   * must match this order exactly.
   */
  public ActivityCompleteMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityEmptyHint, TextView operatorEmptyHint,
      TextView provinceEmptyHint, TextView tvMaterialCancel, TextView tvMaterialCity,
      TextView tvMaterialCityTag, TextView tvMaterialOperator, TextView tvMaterialOperatorTag,
      TextView tvMaterialProvince, TextView tvMaterialProvinceTag, TextView tvMaterialSure) {
    // _localFieldCount is passed on to ViewDataBinding as the number of observable fields this
    // binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityEmptyHint = cityEmptyHint;
    this.operatorEmptyHint = operatorEmptyHint;
    this.provinceEmptyHint = provinceEmptyHint;
    this.tvMaterialCancel = tvMaterialCancel;
    this.tvMaterialCity = tvMaterialCity;
    this.tvMaterialCityTag = tvMaterialCityTag;
    this.tvMaterialOperator = tvMaterialOperator;
    this.tvMaterialOperatorTag = tvMaterialOperatorTag;
    this.tvMaterialProvince = tvMaterialProvince;
    this.tvMaterialProvinceTag = tvMaterialProvinceTag;
    // Each field is assigned once and never reassigned, as the final modifiers require.
    this.tvMaterialSure = tvMaterialSure;
  }

  @NonNull
  public static ActivityCompleteMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompleteMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the tree inside root. With false, root, when present, only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityCompleteMaterialBinding>inflateInternal(inflater, R.layout.activity_complete_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCompleteMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attach, giving a standalone tree.
    return ViewDataBinding.<ActivityCompleteMaterialBinding>inflateInternal(inflater, R.layout.activity_complete_material, null, false, component);
  }

  /**
   * Uses the default component and forwards to the two-argument bind.
   */
  public static ActivityCompleteMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_complete_material, because the layout
    // id selects the binding type.
    return (ActivityCompleteMaterialBinding)bind(component, view, R.layout.activity_complete_material);
  }
}
