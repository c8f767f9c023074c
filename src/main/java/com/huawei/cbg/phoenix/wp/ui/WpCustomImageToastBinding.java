/*
 * Binds a toast layout made of an icon and a message. setImageResId and setMessage, or setVariable
 * with ids 4 and 8, store the value, mark the binding dirty and request a rebind. executeBindings
 * then writes both values onto the views found in the constructor.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;

/**
 * Binding of layout wp_custom_image_toast: its views with ids, in fields, and its variables.
 */
public class WpCustomImageToastBinding extends ViewDataBinding {
    private boolean dirty;
    public final ImageView toastIcon;
    public final TextView toastText;
    public int imageResId;
    public String message;

    public WpCustomImageToastBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        toastIcon = root.findViewById(R.id.toast_icon);
        toastText = root.findViewById(R.id.toast_text);
        invalidateAll();
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        invalidateAll();
    }

    public void setMessage(String message) {
        this.message = message;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            case 4:
                // safeUnbox turns a null Integer into 0, which hides the icon on the next bind.
                setImageResId(safeUnbox((Integer) value));
                return true;
            case 8:
                setMessage((String) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Resource id 0 means no image. The icon is then not loaded and is set GONE, so the text
        // takes its space; any other id is loaded and shown.
        if (imageResId != 0) {
            toastIcon.setImageResource(imageResId);
        }
        toastIcon.setVisibility(imageResId != 0 ? View.VISIBLE : View.GONE);
        // A null message leaves the toast text empty.
        toastText.setText(message);
    }
}
