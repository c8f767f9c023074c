/*
 * Collects the sixteen views of layout new_activity_search that have ids into final fields, each
 * set once by the constructor. These include layouts, lists, a ViewPager2, an EditText, text views
 * and a PartnerDefaultView. Instances come from the static inflate methods, which create the view
 * tree, or from bind, which attaches to a tree that already exists. The overloads without a
 * component read DataBindingUtil.getDefaultComponent() and pass it on. Every path ends in a
 * ViewDataBinding call carrying R.layout.new_activity_search, with the result cast to this class.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.huawei.partner360library.view.PartnerDefaultView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_activity_search: its views with ids, in fields.
 */
public abstract class NewActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout allSearchResultsLayout;

    /**
     * A TextView rather than a Button, so click handling comes from View.
     */
    @NonNull
    public final TextView btSearch;

    /**
     * Typed as LinearLayout; the editable text field is searchContent.
     */
    @NonNull
    public final LinearLayout etSearch;

    @NonNull
    public final FrameLayout ivSearchTrash;

    @NonNull
    public final LinearLayout layoutRemoveHistory;

    /**
     * A view class from partner360library, and the only field typed outside Android and AndroidX.
     */
    @NonNull
    public final PartnerDefaultView pageDefaultView;

    @NonNull
    public final RecyclerView rvSearchCategory;

    @NonNull
    public final RecyclerView rvSearchHistory;

    @NonNull
    public final FrameLayout searchBack;

    @NonNull
    public final EditText searchContent;

    @NonNull
    public final LinearLayout searchHistoryLayout;

    @NonNull
    public final LinearLayout searchResultsLayout;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvRemoveAll;

    @NonNull
    public final TextView tvSearchCount;

    /**
     * The only ViewPager2 here; the RecyclerViews are rvSearchCategory and rvSearchHistory.
     */
    @NonNull
    public final ViewPager2 vpSearchResults;


    /**
     * Assigns the sixteen views in parameter order. Many parameters share a type, so a subclass
     * that passes them in the wrong order compiles but binds the wrong views.
     */
    public NewActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout allSearchResultsLayout,
            TextView btSearch,
            LinearLayout etSearch,
            FrameLayout ivSearchTrash,
            LinearLayout layoutRemoveHistory,
            PartnerDefaultView pageDefaultView,
            RecyclerView rvSearchCategory,
            RecyclerView rvSearchHistory,
            FrameLayout searchBack,
            EditText searchContent,
            LinearLayout searchHistoryLayout,
            LinearLayout searchResultsLayout,
            TextView tvComplete,
            TextView tvRemoveAll,
            TextView tvSearchCount,
            ViewPager2 vpSearchResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allSearchResultsLayout = allSearchResultsLayout;
        this.btSearch = btSearch;
        this.etSearch = etSearch;
        this.ivSearchTrash = ivSearchTrash;
        this.layoutRemoveHistory = layoutRemoveHistory;
        this.pageDefaultView = pageDefaultView;
        this.rvSearchCategory = rvSearchCategory;
        this.rvSearchHistory = rvSearchHistory;
        this.searchBack = searchBack;
        this.searchContent = searchContent;
        this.searchHistoryLayout = searchHistoryLayout;
        this.searchResultsLayout = searchResultsLayout;
        this.tvComplete = tvComplete;
        this.tvRemoveAll = tvRemoveAll;
        this.tvSearchCount = tvSearchCount;
        this.vpSearchResults = vpSearchResults;
    }

    /**
     * Inflates into root through the default component; when attachToRoot is false, root only
     * provides layout params.
     */
    @NonNull
    public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root's XML layout params are not applied until the caller adds
     * the view to a container.
     */
    @NonNull
    public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_search, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_search, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Wraps an existing new_activity_search root using the default component, which is null if
     * none was ever set.
     */
    public static NewActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivitySearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewActivitySearchBinding) bind(bindingComponent, view, R.layout.new_activity_search);
    }
}
