/*
 * Binds a single message string to the toast text by hand. setMessage stores the value, marks it
 * dirty and schedules a rebind, and executeBindings copies it into the text view. No id map is
 * given, so the layout's views are found only by their binding tags.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.phoenixfilepicker.BR;

/**
 * Binding of the picker's toast: one text showing the bound message.
 */
public final class PhxToastUtilBinding extends ViewDataBinding {
    @NonNull
    public final TextView toastText;

    @Nullable
    private String message;

    /**
     * -1 marks everything dirty until the first executeBindings; setMessage sets 0x1 and
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public PhxToastUtilBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root and index 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private PhxToastUtilBinding(DataBindingComponent bindingComponent, View root, Object[] allMap) {
        super(bindingComponent, root, 0);
        this.toastText = (TextView) allMap[1];
        ((View) allMap[0]).setTag(null);
        this.toastText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMessage(@Nullable String value) {
        this.message = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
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
        if (BR.message == variableId) {
            setMessage((String) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The text is set on every run whatever the flags, so a null message clears it.
        toastText.setText(message);
    }
}
