/*
 * Concrete binding for activity_set_up: mapBindings walks the root into an eleven-slot array keyed
 * by the id table, and the private constructor passes ten of those slots, cast to their view
 * types, to the abstract base. Rebinding does no view work, since executeBindings only clears the
 * dirty flag set by invalidateAll.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Maps layout activity_set_up's views into ActivitySetUpBinding's fields; the layout binds no expressions.
 */
public class ActivitySetUpBindingImpl extends ActivitySetUpBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the ids' order in this table, not the base constructor's parameter order;
        // rl_account_deletion is slot 8 here yet the second view argument below.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rl_account_information, 2);
        sViewsWithIds.put(R.id.rl_language, 3);
        sViewsWithIds.put(R.id.sc_push_message, 4);
        sViewsWithIds.put(R.id.sc_mobile_network, 5);
        sViewsWithIds.put(R.id.rl_check_update, 6);
        sViewsWithIds.put(R.id.tv_version_name, 7);
        sViewsWithIds.put(R.id.rl_account_deletion, 8);
        sViewsWithIds.put(R.id.rl_logout_service, 9);
        sViewsWithIds.put(R.id.tv_sign_out, 10);
    }

    private long mDirtyFlags = -1L;

    public ActivitySetUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: one for the root and ten for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySetUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are picked per parameter to bridge that ordering difference; for example
        // scMobileNetwork takes bindings[5] and scPushMessage takes bindings[4], and swapping them
        // would still compile because both are SwitchCompat.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[9],
                (SwitchCompat) bindings[5],
                (SwitchCompat) bindings[4],
                (TextView) bindings[10],
                (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No observable fields exist (the super call passes 0), so a field change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
