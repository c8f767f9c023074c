/*
 * Variant of IpEditText whose first box accepts 0 to 255 instead of 1 to 223. With the inherited
 * defaults, all four boxes then share the full octet range, and all input handling comes from
 * IpEditText.
 */
package com.huawei.atomicwidget.edittext.ipv4;

import android.content.Context;
import android.util.AttributeSet;

public class SubnetMaskEditText extends IpEditText {
    public SubnetMaskEditText(Context context) {
        super(context);
    }

    public SubnetMaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubnetMaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These overrides feed the bound lookup used on dot and three-digit input and the first box's
     * focus-loss check.
     */
    @Override
    public int getFirstIpMax() {
        return 255;
    }

    @Override
    public int getFirstIpMin() {
        return 0;
    }
}
