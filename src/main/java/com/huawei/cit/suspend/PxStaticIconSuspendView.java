/*
 * A floating view showing one image from its layout; setIcon swaps the image by resource id, while
 * placement, showing and animation come from the base suspend view.
 */
package com.huawei.cit.suspend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.huawei.cit.widget.R;

public class PxStaticIconSuspendView extends PxBaseSuspendView {

    private ImageView ivIcon;

    public PxStaticIconSuspendView(Context context) {
        this(context, null);
    }

    public PxStaticIconSuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxStaticIconSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.px_suspend_static_icon, this, true);
        ivIcon = findViewById(R.id.iv_icon);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }
}
