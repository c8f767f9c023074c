/*
 * Data-binding class for the login layout. The public constructor has mapBindings walk the root
 * view and fill a six-slot array, with slot 0 for the root and slots 1 to 5 for the ids registered
 * in the static block. The private constructor then hands those slots to the superclass fields by
 * index. The layout has no variables and no observable fields, so setVariable and onFieldChange
 * return false. The single dirty flag is set by invalidateAll and cleared by executeBindings,
 * which has nothing to bind.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.partner360library.view.PartnerLoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout uniportal_activity_login's views into UniportalActivityLoginBinding's fields; the layout binds no expressions.
 */
public class UniportalActivityLoginBindingImpl extends UniportalActivityLoginBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot mapBindings fills for that id, and it must match the index cast
        // in the private constructor: btn_login goes to slot 4, which becomes the Button argument.
        sViewsWithIds.put(R.id.saas_login_container, 1);
        sViewsWithIds.put(R.id.relative_layout, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.partner_dialog_loading_view, 5);
    }

    /**
     * It starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UniportalActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: one slot for the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UniportalActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding tracks, and here there are
        // none.
        super(bindingComponent, root, 0,
                (Button) bindings[4],
                (PartnerLoadingView) bindings[5],
                (RelativeLayout) bindings[2],
                (FrameLayout) bindings[1],
                (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only flag this layout uses; hasPendingBindings reports true until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
