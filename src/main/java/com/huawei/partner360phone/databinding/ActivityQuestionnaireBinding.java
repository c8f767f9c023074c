/*
 * Gives typed access to the views of the activity_questionnaire layout, among them a HeaderView, a
 * RadioGroup and its two RadioButtons, a RatingBar, several RecyclerViews, and the LinearLayout
 * containers around them. An instance comes from the static inflate overloads, which inflate
 * R.layout.activity_questionnaire and create the binding together, or from bind, which wraps a
 * view tree already built from that layout. Because the class is abstract, only a subclass can
 * build it, passing every view through the constructor. The constructor stores each view once in a
 * final field, so the references stay fixed for the life of the binding.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360phone.R;

public abstract class ActivityQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final ImageView catalogsParent02Iv;

  @NonNull
  public final TextView catalogsParent02Title;

  @NonNull
  public final TextView catalogsParent03Title;

  @NonNull
  public final RecyclerView catalogsRv;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final LinearLayout llCatalogs;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final LinearLayout llProblemDescription;

  @NonNull
  public final LinearLayout llSelectStore;

  @NonNull
  public final LinearLayout llShopRating;

  @NonNull
  public final LinearLayout llSsLevel01;

  @NonNull
  public final LinearLayout llSsLevel02;

  @NonNull
  public final LinearLayout llSubCatalog;

  @NonNull
  public final TextView problemCategoryTv;

  @NonNull
  public final TextView problemDescriptionTitle;

  /**
   * The group and both buttons are separate references, so the group's checked state and a single
   * button can be read without searching the group's children.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPlatform01;

  @NonNull
  public final RadioButton radioPlatform02;

  @NonNull
  public final TextView selectStoreTv;

  /**
   * RatingBar reports its value as a float through getRating, so it may be fractional depending on
   * the bar's step size.
   */
  @NonNull
  public final RatingBar shopRatingRatingBar;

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
  public final RecyclerView ssLevel02Rv;

  @NonNull
  public final TextView ssLevel02Tv;

  @NonNull
  public final RecyclerView subCatalogRv;

  @NonNull
  public final ImageView subCatalogsParent03Iv;

  /**
   * Every argument is stored in the field of the same name, and the parameter order is the field
   * order, not the position of the views in the layout. A subclass that swaps two arguments of the
   * same type, such as two TextViews, would compile but bind each reference to the wrong view. All
   * fields are marked NonNull, so every view must be present; _localFieldCount is passed to
   * ViewDataBinding as the number of observable fields watched.
   */
  public ActivityQuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView catalogsParent02Iv, TextView catalogsParent02Title, TextView catalogsParent03Title,
      RecyclerView catalogsRv, HeaderView headerView, LinearLayout llCatalogs,
      LinearLayout llPlatform, LinearLayout llProblemDescription, LinearLayout llSelectStore,
      LinearLayout llShopRating, LinearLayout llSsLevel01, LinearLayout llSsLevel02,
      LinearLayout llSubCatalog, TextView problemCategoryTv, TextView problemDescriptionTitle,
      RadioGroup radioGroup, RadioButton radioPlatform01, RadioButton radioPlatform02,
      TextView selectStoreTv, RatingBar shopRatingRatingBar, TextView shopRatingTitle,
      TextView shopRatingTv, ImageView ssLevel01Iv, RecyclerView ssLevel01Rv, TextView ssLevel01Tv,
      ImageView ssLevel02Iv, RecyclerView ssLevel02Rv, TextView ssLevel02Tv,
      RecyclerView subCatalogRv, ImageView subCatalogsParent03Iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogsParent02Iv = catalogsParent02Iv;
    this.catalogsParent02Title = catalogsParent02Title;
    this.catalogsParent03Title = catalogsParent03Title;
    this.catalogsRv = catalogsRv;
    this.headerView = headerView;
    this.llCatalogs = llCatalogs;
    this.llPlatform = llPlatform;
    this.llProblemDescription = llProblemDescription;
    this.llSelectStore = llSelectStore;
    this.llShopRating = llShopRating;
    this.llSsLevel01 = llSsLevel01;
    this.llSsLevel02 = llSsLevel02;
    this.llSubCatalog = llSubCatalog;
    this.problemCategoryTv = problemCategoryTv;
    this.problemDescriptionTitle = problemDescriptionTitle;
    this.radioGroup = radioGroup;
    this.radioPlatform01 = radioPlatform01;
    this.radioPlatform02 = radioPlatform02;
    this.selectStoreTv = selectStoreTv;
    this.shopRatingRatingBar = shopRatingRatingBar;
    this.shopRatingTitle = shopRatingTitle;
    this.shopRatingTv = shopRatingTv;
    this.ssLevel01Iv = ssLevel01Iv;
    this.ssLevel01Rv = ssLevel01Rv;
    this.ssLevel01Tv = ssLevel01Tv;
    this.ssLevel02Iv = ssLevel02Iv;
    this.ssLevel02Rv = ssLevel02Rv;
    this.ssLevel02Tv = ssLevel02Tv;
    this.subCatalogRv = subCatalogRv;
    this.subCatalogsParent03Iv = subCatalogsParent03Iv;
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent. The returned root view is detached, so the
    // caller must still attach binding.getRoot() to a window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false; otherwise the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated because it takes an explicit component; the non-component overloads pass
    // the default one. With attachToRoot false, root only supplies layout parameters for the new
    // view.
    return ViewDataBinding.<ActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false, so the view is
    // built detached.
    return ViewDataBinding.<ActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_questionnaire, null, false, component);
  }

  public static ActivityQuestionnaireBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_questionnaire; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionnaireBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds or creates the binding for this view and layout id, and the cast
    // assumes it is a questionnaire binding. A view from another layout does not yield this type.
    return (ActivityQuestionnaireBinding)bind(component, view, R.layout.activity_questionnaire);
  }
}
