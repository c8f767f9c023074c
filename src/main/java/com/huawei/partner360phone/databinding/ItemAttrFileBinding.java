/*
 * Gives typed access to item_attr_file through six final view fields. Two image views show the
 * file type and a download icon, two LinearLayouts wrap them, and two text views hold the file
 * name and a download label. The static inflate and bind methods add DataBindingUtil's default
 * component when none is given. They then call ViewDataBinding with R.layout.item_attr_file. The
 * constructor stores each view exactly as the subclass passes it.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout item_attr_file: its views with ids, in fields.
 */
public abstract class ItemAttrFileBinding extends ViewDataBinding {
    /**
     * Download icon ImageView; final and set once by the constructor.
     */
    @NonNull
    public final ImageView ivDownloadFile;

    @NonNull
    public final ImageView ivFileType;

    /**
     * LinearLayout around the download controls, separate from llFileType.
     */
    @NonNull
    public final LinearLayout llDownloadFile;

    @NonNull
    public final LinearLayout llFileType;

    @NonNull
    public final TextView tvDownloadFile;

    @NonNull
    public final TextView tvFileName;


    /**
     * Views are stored in parameter order. A subclass must pass them in the same order as the
     * fields, or a view lands in the wrong field of the same type, for example the two TextViews.
     */
    public ItemAttrFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDownloadFile,
            ImageView ivFileType,
            LinearLayout llDownloadFile,
            LinearLayout llFileType,
            TextView tvDownloadFile,
            TextView tvFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownloadFile = ivDownloadFile;
        this.ivFileType = ivFileType;
        this.llDownloadFile = llDownloadFile;
        this.llFileType = llFileType;
        this.tvDownloadFile = tvDownloadFile;
        this.tvFileName = tvFileName;
    }

    @NonNull
    public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false through the default-component overload, so the root comes back
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_attr_file and casts the result to this type.
        return (ItemAttrFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_attr_file, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemAttrFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the tree joins root while inflating; the
        // binding is returned in both cases.
        return (ItemAttrFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_attr_file, root, attachToRoot,
                bindingComponent);
    }

    public static ItemAttrFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttrFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an item_attr_file root that already exists, so the six fields refer to views
        // inside that tree.
        return (ItemAttrFileBinding) bind(bindingComponent, view, R.layout.item_attr_file);
    }
}
