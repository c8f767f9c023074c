/*
 * Binds the sandbox layout to typed fields: a static table gives each of four views a slot, the
 * root LinearLayout takes slot 0, and the slots are handed to the WmSandboxBinding constructor.
 * With no layout variables, the dirty flag only records that a rebind was asked for, and
 * executeBindings just clears it.
 */
package com.huawei.it.wmruntime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.view.WmLoading;
import com.huawei.it.wmruntime.view.WmTitleBar;
import com.huawei.it.wmruntime.view.WmWatermark;

/**
 * Binding of R.layout.wm_sandbox: no layout variables, only its views.
 */
public class WmSandboxBindingImpl extends WmSandboxBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 must match the cast order in the private constructor; slot 0 is kept for
        // the root, which is why mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.wm_loading, 1);
        sViewsWithIds.put(R.id.wm_title_bar, 2);
        sViewsWithIds.put(R.id.wm_watermark, 3);
        sViewsWithIds.put(R.id.wm_webview, 4);
    }

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll sets it to 1, so a binding
     * stays pending until executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public WmSandboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WmSandboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WmLoading) bindings[1]
                , (WmTitleBar) bindings[2]
                , (WmWatermark) bindings[3]
                , (WebView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so running the bindings only marks them done, and
        // hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
