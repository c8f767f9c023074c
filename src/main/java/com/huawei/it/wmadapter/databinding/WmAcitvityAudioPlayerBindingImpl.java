/*
 * Concrete binding for the audio player layout, with no binding variables or expressions. The
 * public constructor uses ViewDataBinding.mapBindings to collect two views: the root, and the view
 * whose id is registered in sViewsWithIds. The private constructor casts those views, hands the
 * player to the base class and marks the binding dirty. The dirty flag is the only state, guarded
 * by the instance lock, and a rebind simply clears it.
 */
package com.huawei.it.wmadapter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.player.component.HHAudioComponentView;
import com.huawei.it.wmadapter.R;

public class WmAcitvityAudioPlayerBindingImpl extends WmAcitvityAudioPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts nonzero, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.wm_audio_player, 1);
    }

    public WmAcitvityAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 sizes the bindings array to hold the root and the one view registered
        // with an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WmAcitvityAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this layout observes no fields; onFieldChange
        // correspondingly always returns false.
        super(bindingComponent, root, 0, (HHAudioComponentView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, then sets the root tag to this binding so that bind can find it
        // again later.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the flag to 1 and then requests a rebind, so pending work becomes visible before the
     * rebind is scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Stores nothing and reports every variable id as handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so executing only clears the dirty flag.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
