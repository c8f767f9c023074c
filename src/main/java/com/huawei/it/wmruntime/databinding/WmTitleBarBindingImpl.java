/*
 * Maps the seven title bar views to slots 1 to 7, and the root LinearLayout to slot 0, of the
 * array that mapBindings fills. It then hands the views to WmTitleBarBinding in slot order. There
 * are no layout variables, so a rebind only resets the dirty flag and sets no view.
 */
package com.huawei.it.wmruntime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding of R.layout.wm_title_bar: no layout variables, only its views.
 */
public class WmTitleBarBindingImpl extends WmTitleBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot must match the cast at the same index in the private constructor, and eight
        // slots are asked for: seven views plus the root. For example, wmNavBarTitle takes slot 6
        // and reaches the TextView parameter.
        sViewsWithIds.put(R.id.wmNavBarArrowBack, 1);
        sViewsWithIds.put(R.id.wmNavBarClose, 2);
        sViewsWithIds.put(R.id.wmNavBarLeft, 3);
        sViewsWithIds.put(R.id.wmNavBarMore, 4);
        sViewsWithIds.put(R.id.wmNavBarRightContainer, 5);
        sViewsWithIds.put(R.id.wmNavBarTitle, 6);
        sViewsWithIds.put(R.id.wmNavBarViewDivider, 7);
    }

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0,
     * which hasPendingBindings reads as nothing left to bind.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public WmTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WmTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything, as the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
