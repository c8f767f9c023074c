/*
 * Exposes the close image, recycler and size text of the title recycler layout as final fields,
 * set once by the subclass. The 0 passed to ViewDataBinding means no fields are observed, so data
 * changes never trigger a rebind here.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleRecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView sizeText;

    public TitleRecyclerBindingBase(Object bindingComponent, View itemView, ImageView closeImage, RecyclerView recycleView, TextView sizeText) {
        super(bindingComponent, itemView, 0);
        this.closeImage = closeImage;
        this.recycleView = recycleView;
        this.sizeText = sizeText;
    }
}
