// Stand-in for Huawei UIKit's HwProgressBar (not served): a plain indeterminate ProgressBar.
package com.huawei.uikit.phone.hwprogressbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The UIKit progress bar, as the layouts inflate it.
 */
public class HwProgressBar extends ProgressBar {
    public HwProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
