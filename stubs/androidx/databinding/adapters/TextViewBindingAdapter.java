/*
 * Stand-in for the androidx.databinding adapters (not served on Maven Central): sets bound text.
 */
package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Binding adapter for TextView text.
 */
public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /** Sets text on view unless it already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
