/*
 * Binds one file row. A PhxPickFile supplies the checkbox state, name, size and last-modified
 * text, and a multiSelect flag shows or hides one view. Each setter records which input changed as
 * a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views tied to the changed inputs. Bit 0x1 is the file, 0x2 is multiSelect, and
 * 0x4, set by invalidateAll, means everything.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;

public final class FileItemBinding extends FileItemBindingBase   {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills; the constructor reads its
     * views from those slots.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap;

    /**
     * Guarded by this. It starts with all bits set, and the constructor's invalidateAll call
     * replaces that with 0x4.
     */
    public long dirtyFlags = -1L;

    public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View itemView) {
        // 9 is the slot count, so slots run from 0 to 8.
        this(bindingComponent, itemView, ViewDataBinding.mapBindings(bindingComponent, itemView, 9, null, viewIdIndexMap));
    }

    public FileItemBinding(DataBindingComponent bindingComponent, View itemView, Object[] allMap) {
        super(bindingComponent, itemView, (android.widget.CheckBox) allMap[1], (android.widget.TextView) allMap[7], (android.widget.ImageView) allMap[6], (android.view.View) allMap[5], (android.widget.TextView) allMap[2], (androidx.constraintlayout.widget.ConstraintLayout) allMap[0], (android.widget.TextView) allMap[4], (android.widget.TextView) allMap[3]);
        // Clears the tags that mapBindings read to locate these views.
        this.checkBox.setTag((Object) null);
        this.durationView.setTag((Object) null);
        this.fileNameView.setTag((Object) null);
        this.itemView.setTag((Object) null);
        this.sizeView.setTag((Object) null);
        this.lastModifiedView.setTag((Object) null);
        setRootTag(itemView);
        invalidateAll();
    }

    @Override
    public final void setFile(@Nullable PhxPickFile value) {
        this.file = value;
        synchronized (this) {
            // Uses the same lock as executeBindings, which reads and clears the flags in one step.
            dirtyFlags |= 0x1L;
        }
        // 2 is the id that setVariable routes to setFile.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setMultiSelect(@Nullable Boolean value) {
        this.multiSelect = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 matches both masks in executeBindings, so every view is
            // rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 2 and 3 match the ids passed to notifyPropertyChanged; any other id returns false.
        // The value must have the setter's type, or the cast throws ClassCastException.
        if (2 == variableId) {
            setFile((PhxPickFile) value);
        } else if (3 == variableId) {
            setMultiSelect((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are taken and zeroed together, a setter called during this pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean multiSelectBoolean0_1 = false;
        final PhxPickFile file = this.file;
        int multiSelectBooleanViewVISIBLE_GONE = 0;
        boolean fileIsSelected = false;
        java.lang.String fileGetLastModified5 = null;
        java.lang.String fileGetFileName6 = null;
        java.lang.String fileGetSize7 = null;
        final Boolean multiSelect = this.multiSelect;

        // Example: after only setFile, the flags are 0x1. 0x1 & 0x5 is nonzero, so the file values
        // are read, while 0x1 & 0x6 is zero, so visibility stays as it was. A null file leaves the
        // texts null and the checkbox unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
            if (file != null) {
                // read file.isSelected()
                fileIsSelected = file.isSelected();
                // read file.getLastModified()
                fileGetLastModified5 = file.getLastModified();
                // read file.getFileName()
                fileGetFileName6 = file.getFileName();
                // read file.getSize()
                fileGetSize7 = file.getSize();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(multiSelect)
            multiSelectBoolean0_1 = ViewDataBinding.safeUnbox(multiSelect);
            if ((dirtyFlags & 0x6L) != 0) {
                if (multiSelectBoolean0_1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(multiSelect) ? View.VISIBLE : View.GONE
            multiSelectBooleanViewVISIBLE_GONE = (multiSelectBoolean0_1) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the same mask as the reads above, so views are written only with values read in
            // this pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, fileIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameView, fileGetFileName6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, fileGetSize7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastModifiedView, fileGetLastModified5);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.durationView.setVisibility(multiSelectBooleanViewVISIBLE_GONE);
        }
    }

    static {
        viewIdIndexMap = new android.util.SparseIntArray();

        viewIdIndexMap.put(R.id.item_file_img, 6);
        viewIdIndexMap.put(R.id.item_file_duration, 7);
        viewIdIndexMap.put(R.id.base_line, 8);
    }


}
