/*
 * Gives typed access to the id'd views of layout new_activity_home: a ViewPager2, five
 * RadioButtons, a RadioGroup, a LinearLayout and a plain View. Callers obtain an instance through
 * inflate, which builds the layout, or through bind, which wraps an existing root view. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). All of them end in
 * ViewDataBinding calls keyed by R.layout.new_activity_home, whose result is cast to this class.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout new_activity_home: its views with ids, in fields.
 */
public abstract class NewActivityHomeBinding extends ViewDataBinding {
    /**
     * The only ViewPager2 among the layout's id'd views.
     */
    @NonNull
    public final ViewPager2 flContainer;

    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final RadioButton rbEcology;

    @NonNull
    public final RadioButton rbFront;

    @NonNull
    public final RadioButton rbIndustry;

    @NonNull
    public final RadioButton rbMine;

    @NonNull
    public final RadioButton rbProgram;

    @NonNull
    public final RadioGroup rgHomeNav;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View view;


    /**
     * Each argument is stored unchanged in the field of the same name. The order of the nine view
     * parameters must match what a subclass passes, because several of them share the RadioButton
     * type.
     */
    public NewActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 flContainer,
            LinearLayout llTab,
            RadioButton rbEcology,
            RadioButton rbFront,
            RadioButton rbIndustry,
            RadioButton rbMine,
            RadioButton rbProgram,
            RadioGroup rgHomeNav,
            View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.llTab = llTab;
        this.rbEcology = rbEcology;
        this.rbFront = rbFront;
        this.rbIndustry = rbIndustry;
        this.rbMine = rbMine;
        this.rbProgram = rbProgram;
        this.rgHomeNav = rgHomeNav;
        this.view = view;
    }

    @NonNull
    public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NewActivityHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_home, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static NewActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewActivityHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_activity_home, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds a view that already exists rather than inflating one; view is expected to be a
     * new_activity_home root.
     */
    public static NewActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewActivityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewActivityHomeBinding) bind(bindingComponent, view, R.layout.new_activity_home);
    }
}
