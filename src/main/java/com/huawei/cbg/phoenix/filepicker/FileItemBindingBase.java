/*
 * Gives a file list row a typed holder of its views and of its two bound variables, file and
 * multiSelect. The views arrive through the constructor, and file and multiSelect are written by
 * the setters that concrete bindings implement. inflate builds the binding from the phx_item_file
 * layout, so a caller such as a list adapter can then set the variables and run the pending
 * bindings.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;

/**
 * Holds the views of one row of the file list (check box, icon, name, size, date, duration) and
 * its two variables, the file and whether the list selects several files.
 */
public abstract class FileItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView fileDuration;
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final View durationView;
    @NonNull
    public final TextView fileNameView;
    @NonNull
    public final ConstraintLayout itemView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView lastModifiedView;

    /**
     * The last file handed to the binding; getFile returns it, or null before any file is set.
     */
    @Nullable
    protected PhxPickFile file;

    @Nullable
    protected Boolean multiSelect;

    public FileItemBindingBase(Object bindingComponent, View root, CheckBox checkBox, TextView fileDuration,
        ImageView fileIcon, View durationView, TextView fileNameView, ConstraintLayout itemView,
        TextView sizeView, TextView lastModifiedView) {
        // The zero tells ViewDataBinding that this binding observes no observable local fields.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.fileDuration = fileDuration;
        this.fileIcon = fileIcon;
        this.durationView = durationView;
        this.fileNameView = fileNameView;
        this.itemView = itemView;
        this.sizeView = sizeView;
        this.lastModifiedView = lastModifiedView;
    }

    /** Sets the file the row shows. */
    public abstract void setFile(@Nullable PhxPickFile file);

    /** Sets whether the row shows its selection control. */
    public abstract void setMultiSelect(@Nullable Boolean multiSelect);

    @Nullable
    public PhxPickFile getFile() {
        return file;
    }

    @NonNull
    public static FileItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // attachToParent is false, so the parent supplies only layout parameters and a
        // RecyclerView can attach the row itself.
        return (FileItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.phx_item_file, root, false,
            DataBindingUtil.getDefaultComponent());
    }
}
