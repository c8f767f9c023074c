/*
 * Gives typed access to the views of the fragment_pc layout: lists, labels, images, a text entry
 * field and a button. Static bind and inflate methods create an instance. The overloads without a
 * component add DataBindingUtil's default component and forward to the deprecated overloads, which
 * pass R.layout.fragment_pc to the ViewDataBinding helpers and cast the result. A concrete
 * subclass collects the views and passes them to the constructor, which stores each in a final
 * public field.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360phone.R;

/**
 * Declared abstract, so no instance exists without a subclass that can find these views in the
 * inflated tree; code that uses the binding keeps this type.
 */
public abstract class FragmentPcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView catalogsParent02Iv;

  @NonNull
  public final TextView catalogsParent02Title;

  @NonNull
  public final TextView catalogsParent03Title;

  @NonNull
  public final RecyclerView catalogsRv;

  @NonNull
  public final LinearLayout llCatalogs;

  /**
   * Typed as RelativeLayout even though its name starts with ll like the LinearLayout fields.
   */
  @NonNull
  public final RelativeLayout llProblemDescription;

  @NonNull
  public final LinearLayout llSelectStore;

  @NonNull
  public final LinearLayout llShopRating;

  @NonNull
  public final LinearLayout llShopRatingView;

  @NonNull
  public final LinearLayout llSsLevel01;

  @NonNull
  public final LinearLayout llSsLevel02;

  @NonNull
  public final LinearLayout llSubCatalog;

  @NonNull
  public final TextView pdSubscriptTv;

  @NonNull
  public final TextView problemDescriptionTitle;

  /**
   * The one editable text field; its content is read from here and is not bound to any variable.
   */
  @NonNull
  public final EditText psEdittext;

  @NonNull
  public final TextView selectStoreTv;

  @NonNull
  public final TextView shopRatingTitle;

  @NonNull
  public final TextView shopRatingTv;

  @NonNull
  public final ImageView ssLevel01Iv;

  @NonNull
  public final RecyclerView ssLevel01Rv;

  @NonNull
  public final TextView ssLevel01Tv;

  @NonNull
  public final ImageView ssLevel02Iv;

  @NonNull
  public final LinearLayout ssLevel02Ll;

  @NonNull
  public final RecyclerView ssLevel02Rv;

  @NonNull
  public final TextView ssLevel02Tv;

  @NonNull
  public final RecyclerView starRv;

  @NonNull
  public final RecyclerView subCatalogRv;

  @NonNull
  public final ImageView subCatalogsParent03Iv;

  @NonNull
  public final LinearLayout subCatalogsParent03Ll;

  /**
   * The only Button, so click handling has to be attached to it in code.
   */
  @NonNull
  public final Button submitButton;

  /**
   * The thirty view parameters follow the alphabetical order of the field names, not their order
   * in the layout. A subclass must keep that order; the six RecyclerViews or the many TextViews
   * could be swapped with no compile error. _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  public FragmentPcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView catalogsParent02Iv, TextView catalogsParent02Title, TextView catalogsParent03Title,
      RecyclerView catalogsRv, LinearLayout llCatalogs, RelativeLayout llProblemDescription,
      LinearLayout llSelectStore, LinearLayout llShopRating, LinearLayout llShopRatingView,
      LinearLayout llSsLevel01, LinearLayout llSsLevel02, LinearLayout llSubCatalog,
      TextView pdSubscriptTv, TextView problemDescriptionTitle, EditText psEdittext,
      TextView selectStoreTv, TextView shopRatingTitle, TextView shopRatingTv, ImageView ssLevel01Iv,
      RecyclerView ssLevel01Rv, TextView ssLevel01Tv, ImageView ssLevel02Iv,
      LinearLayout ssLevel02Ll, RecyclerView ssLevel02Rv, TextView ssLevel02Tv,
      RecyclerView starRv, RecyclerView subCatalogRv, ImageView subCatalogsParent03Iv,
      LinearLayout subCatalogsParent03Ll, Button submitButton) {
    // ViewDataBinding must be built first, as Java requires; the view fields are filled
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogsParent02Iv = catalogsParent02Iv;
    this.catalogsParent02Title = catalogsParent02Title;
    this.catalogsParent03Title = catalogsParent03Title;
    this.catalogsRv = catalogsRv;
    this.llCatalogs = llCatalogs;
    this.llProblemDescription = llProblemDescription;
    this.llSelectStore = llSelectStore;
    this.llShopRating = llShopRating;
    this.llShopRatingView = llShopRatingView;
    this.llSsLevel01 = llSsLevel01;
    this.llSsLevel02 = llSsLevel02;
    this.llSubCatalog = llSubCatalog;
    this.pdSubscriptTv = pdSubscriptTv;
    this.problemDescriptionTitle = problemDescriptionTitle;
    this.psEdittext = psEdittext;
    this.selectStoreTv = selectStoreTv;
    this.shopRatingTitle = shopRatingTitle;
    this.shopRatingTv = shopRatingTv;
    this.ssLevel01Iv = ssLevel01Iv;
    this.ssLevel01Rv = ssLevel01Rv;
    this.ssLevel01Tv = ssLevel01Tv;
    this.ssLevel02Iv = ssLevel02Iv;
    this.ssLevel02Ll = ssLevel02Ll;
    this.ssLevel02Rv = ssLevel02Rv;
    this.ssLevel02Tv = ssLevel02Tv;
    this.starRv = starRv;
    this.subCatalogRv = subCatalogRv;
    this.subCatalogsParent03Iv = subCatalogsParent03Iv;
    this.subCatalogsParent03Ll = subCatalogsParent03Ll;
    this.submitButton = submitButton;
  }

  /**
   * For a view tree that is already inflated: the existing views are looked up and wrapped, and
   * none are created.
   */
  public static FragmentPcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is false, root only supplies layout parameters for the new
   * tree's top view.
   */
  @NonNull
  public static FragmentPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for R.layout.fragment_pc is this class; otherwise
    // a ClassCastException is thrown.
    return (FragmentPcBinding)bind(component, view, R.layout.fragment_pc);
  }

  @Deprecated
  @NonNull
  public static FragmentPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns its binding, cast
    // the same way as in bind.
    return (FragmentPcBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with a null parent and attachToRoot false.
    return (FragmentPcBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc, null, false, component);
  }
}
