/*
 * Holds the three views of the file view layout as final fields that callers use directly. The 0
 * passed to ViewDataBinding is the count of observed local fields, so no data changes are tracked.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FileViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout fileContainer;
    @NonNull
    public final ImageView fileView;

    public FileViewBindingBase(Object bindingComponent, View itemView, ImageView backButton,
        FrameLayout fileContainer,
        ImageView fileView) {
        super(bindingComponent, itemView, 0);
        this.backButton = backButton;
        this.fileContainer = fileContainer;
        this.fileView = fileView;
    }
}
