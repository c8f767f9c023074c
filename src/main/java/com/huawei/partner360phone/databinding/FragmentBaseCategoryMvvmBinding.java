/*
 * Gives typed access to the views of the fragment_base_category_mvvm layout and creates or
 * attaches a binding for it. Callers get an instance through one of the static bind or inflate
 * methods. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads, which pass the layout id to the ViewDataBinding helpers and
 * cast the result. A concrete subclass finds the views and calls the constructor, which hands
 * binding bookkeeping to ViewDataBinding and keeps one final reference per view.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;
import com.huawei.partner360library.view.PartnerDefaultView;
import com.huawei.partner360library.view.PartnerLoadingView;
import com.huawei.partner360phone.R;

/**
 * Declared abstract, so no instance exists without a subclass that can find each view in the
 * inflated tree; callers keep this type and read the public view fields directly.
 */
public abstract class FragmentBaseCategoryMvvmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChildCategory;

  @NonNull
  public final ConstraintLayout clChildFolder;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final PartnerDefaultView folderDefaultView;

  @NonNull
  public final ImageView ivChildCategory;

  @NonNull
  public final ImageView ivOpenFolder;

  @NonNull
  public final LinearLayout llCategorySearch;

  @NonNull
  public final LinearLayout llChildCategoryImage;

  @NonNull
  public final LinearLayout llOpenFolder;

  @NonNull
  public final LinearLayout llVerticalFolder;

  @NonNull
  public final PartnerDefaultView pageDefaultView;

  @NonNull
  public final PartnerLoadingView partnerPageLoadingView;

  @NonNull
  public final CITHeader refreshHeader;

  @NonNull
  public final CitRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvAppTab;

  @NonNull
  public final RecyclerView rvChildFolder;

  @NonNull
  public final RecyclerView rvFolderAndResource;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Typed as a plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View touristBanner;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvChildCategory;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. A subclass must pass each view in the matching position. Neighbours of the same type,
   * such as the three RecyclerViews, could be swapped without any compile error. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  public FragmentBaseCategoryMvvmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChildCategory, ConstraintLayout clChildFolder,
      FrameLayout flContent, PartnerDefaultView folderDefaultView, ImageView ivChildCategory,
      ImageView ivOpenFolder, LinearLayout llCategorySearch, LinearLayout llChildCategoryImage,
      LinearLayout llOpenFolder, LinearLayout llVerticalFolder, PartnerDefaultView pageDefaultView,
      PartnerLoadingView partnerPageLoadingView, CITHeader refreshHeader,
      CitRefreshLayout refreshView, RecyclerView rvAppTab, RecyclerView rvChildFolder,
      RecyclerView rvFolderAndResource, LinearLayout searchLayout, View touristBanner,
      TextView tvCategoryTitle, TextView tvChildCategory, TextView tvSearchHint) {
    // Java requires the super call first, so ViewDataBinding holds the component and root before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChildCategory = clChildCategory;
    this.clChildFolder = clChildFolder;
    this.flContent = flContent;
    this.folderDefaultView = folderDefaultView;
    this.ivChildCategory = ivChildCategory;
    this.ivOpenFolder = ivOpenFolder;
    this.llCategorySearch = llCategorySearch;
    this.llChildCategoryImage = llChildCategoryImage;
    this.llOpenFolder = llOpenFolder;
    this.llVerticalFolder = llVerticalFolder;
    this.pageDefaultView = pageDefaultView;
    this.partnerPageLoadingView = partnerPageLoadingView;
    this.refreshHeader = refreshHeader;
    this.refreshView = refreshView;
    this.rvAppTab = rvAppTab;
    this.rvChildFolder = rvChildFolder;
    this.rvFolderAndResource = rvFolderAndResource;
    this.searchLayout = searchLayout;
    this.touristBanner = touristBanner;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvChildCategory = tvChildCategory;
    this.tvSearchHint = tvSearchHint;
  }

  /**
   * For a view tree that already exists: no views are created, the existing ones are only looked
   * up and wrapped.
   */
  public static FragmentBaseCategoryMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root at once. With false, root only supplies
   * layout parameters and the caller adds the view, as a fragment's onCreateView expects.
   */
  @NonNull
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseCategoryMvvmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout id is this class; if it is not, a
    // ClassCastException is thrown here.
    return (FragmentBaseCategoryMvvmBinding)bind(component, view, R.layout.fragment_base_category_mvvm);
  }

  @Deprecated
  @NonNull
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding built
    // for it, or the plain cast fails as in bind.
    return (FragmentBaseCategoryMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_category_mvvm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBaseCategoryMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with no parent and no attaching.
    return (FragmentBaseCategoryMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_category_mvvm, null, false, component);
  }
}
