/*
 * Gives the file picker page a typed holder of the views in its layout, each passed in once
 * through the constructor and kept in a final field. The binding declares no variables, so any
 * update to the page goes through these fields.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the file picker screen: title bar, file/app type menu, folder tabs and the
 * bottom bar with the selection count, size and upload button.
 */
public abstract class PhxFileBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView fileBack;
    @NonNull
    public final TextView fileManagerHint;
    @NonNull
    public final ConstraintLayout fileRoot;
    @NonNull
    public final ImageView fileSearch;
    @NonNull
    public final TextView fileSelected;
    @NonNull
    public final TextView fileSize;
    @NonNull
    public final TextView fileTab;
    @NonNull
    public final TabLayout fileTabLayout;
    @NonNull
    public final LinearLayout fileTypeMenu;
    @NonNull
    public final TextView fileTypeApp;
    @NonNull
    public final TextView fileTypeFile;
    @NonNull
    public final TextView fileUpload;
    @NonNull
    public final View fileBottom;

    /**
     * itemView is the layout's root and becomes the binding root; each other argument must be the
     * matching view of that layout.
     */
    public PhxFileBindingBase(Object bindingComponent, View itemView, ImageView fileBack, TextView fileManagerHint,
        ConstraintLayout fileRoot, ImageView fileSearch, TextView fileSelected, TextView fileSize, TextView fileTab,
        TabLayout fileTabLayout, LinearLayout fileTypeMenu, TextView fileTypeApp, TextView fileTypeFile,
        TextView fileUpload, View fileBottom) {
        // The zero local field count means no observable fields are tracked, so no property change
        // rebinds these views by itself.
        super(bindingComponent, itemView, 0);
        this.fileBack = fileBack;
        this.fileManagerHint = fileManagerHint;
        this.fileRoot = fileRoot;
        this.fileSearch = fileSearch;
        this.fileSelected = fileSelected;
        this.fileSize = fileSize;
        this.fileTab = fileTab;
        this.fileTabLayout = fileTabLayout;
        this.fileTypeMenu = fileTypeMenu;
        this.fileTypeApp = fileTypeApp;
        this.fileTypeFile = fileTypeFile;
        this.fileUpload = fileUpload;
        this.fileBottom = fileBottom;
    }
}
