/*
 * Binds one row of the selected-files list by hand. The constructor finds the row's views, a
 * pickFile variable is stored along with a dirty bit, and executeBindings copies the file's name
 * and size into their text views. Setting the file only schedules a rebind, while bind also runs
 * it at once. The icon, duration and delete views are exposed but never written here.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.BR;
import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;

/**
 * Binding of one row of the selected-files dialog: icon, name, size, video duration and the
 * remove button; the name and size come from the bound file.
 */
public final class PhxSelectFileItemBinding extends ViewDataBinding {
    /**
     * Maps the ids of the icon, duration and delete views to their slots in the array that
     * mapBindings fills. Slots 0 to 2 hold the root, name and size views, which mapBindings finds
     * by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexMap;

    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final TextView fileSize;
    @NonNull
    public final TextView fileDuration;
    @NonNull
    public final View itemContainer;

    @Nullable
    private PhxPickFile pickFile;

    /**
     * Bit 0x1 marks a new pickFile and bit 0x2 a full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public PhxSelectFileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexMap));
    }

    private PhxSelectFileItemBinding(DataBindingComponent bindingComponent, View root, Object[] allMap) {
        super(bindingComponent, root, 0);
        this.fileName = (TextView) allMap[1];
        this.fileSize = (TextView) allMap[2];
        this.fileIcon = (ImageView) allMap[3];
        this.fileDuration = (TextView) allMap[4];
        this.itemContainer = (View) allMap[5];
        ((View) allMap[0]).setTag(null);
        this.fileName.setTag(null);
        this.fileSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PhxSelectFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.phx_select_file_item, root, false,
            DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shows the given file in this row at once.
     *
     * @param file the selected file
     */
    public void bind(@Nullable PhxPickFile file) {
        setPickFile(file);
        // Runs the binding now instead of on the next frame, so the row shows the file at once.
        executePendingBindings();
    }

    public void setPickFile(@Nullable PhxPickFile value) {
        this.pickFile = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pickFile);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.pickFile == variableId) {
            setPickFile((PhxPickFile) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a set that arrives during the
            // update marks the binding dirty again instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Either bit triggers the update; a null file clears both texts.
        if ((flags & 0x3L) != 0) {
            PhxPickFile file = this.pickFile;
            fileName.setText(file == null ? null : file.getFileName());
            fileSize.setText(file == null ? null : file.getSize());
        }
    }

    static {
        viewIdIndexMap = new android.util.SparseIntArray();
        viewIdIndexMap.put(R.id.select_file_icon, 3);
        viewIdIndexMap.put(R.id.select_file_duration, 4);
        viewIdIndexMap.put(R.id.select_file_delete, 5);
    }
}
