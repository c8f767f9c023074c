/*
 * Stand-in for the androidx.databinding adapters (not served on Maven Central): sets bound checks.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/**
 * Binding adapter for CompoundButton's checked state.
 */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks view when its state differs. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
