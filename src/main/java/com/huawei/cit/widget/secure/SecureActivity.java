/*
 * Base activity that, on start, adds a full-size WaterMarkView to a root container the subclass
 * supplies, configured from the subclass's text, size, colour and alpha getters. The isAdd flag
 * stops repeated onStart calls from stacking views and is cleared in onDestroy.
 */
package com.huawei.cit.widget.secure;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cit.base.PxBaseActivity;

public abstract class SecureActivity extends PxBaseActivity {
    private boolean isAdd = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAdd = false;
    }

    @Override
    public void onStart() {
        if (!isAdd) {
            ViewGroup rootView = getRootView(this);
            // With a null root nothing is added and isAdd stays false, so the next onStart tries
            // again.
            if (rootView != null) {
                WaterMarkView waterMarkView = new WaterMarkView(this);
                waterMarkView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                waterMarkView.setWaterText(getWaterText());
                waterMarkView.setWaterTextSize(getWaterTextSize());
                waterMarkView.setWaterTextColor(getWaterTextColor());
                waterMarkView.setWaterTextAlpha(getWaterAlpha());
                rootView.addView(waterMarkView);
                isAdd = true;
            }

        }
        super.onStart();
    }

    public abstract ViewGroup getRootView(Activity activity);

    public abstract String getWaterText();

    public abstract float getWaterTextSize();

    public abstract int getWaterTextColor();

    public abstract int getWaterAlpha();
}
