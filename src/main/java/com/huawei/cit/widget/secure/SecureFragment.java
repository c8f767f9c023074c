/*
 * Fragment form of the watermark base activity: on start it adds a full-size WaterMarkView, built
 * with the host activity as context and configured from the subclass getters, to the root
 * container the subclass returns. isAdd is cleared in onDestroyView, so a recreated view hierarchy
 * gets a new watermark while repeated starts on one view do not.
 */
package com.huawei.cit.widget.secure;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cit.base.PxBaseFragment;

public abstract class SecureFragment extends PxBaseFragment {
    private boolean isAdd = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isAdd = false;
    }

    @Override
    public void onStart() {
        if (!isAdd) {
            ViewGroup rootView = getRootView();
            // A null root leaves isAdd false, so a later onStart retries.
            if (rootView != null) {
                WaterMarkView waterMarkView = new WaterMarkView(getActivity());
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

    public abstract ViewGroup getRootView();

    public abstract String getWaterText();

    public abstract float getWaterTextSize();

    public abstract int getWaterTextColor();

    public abstract int getWaterAlpha();
}
