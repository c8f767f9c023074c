/*
 * FrameLayout subclass adding no behavior, constructible only from code with a Context.
 */
package com.huawei.cit.widget.bottombar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 将数量某变成气泡效果
 */
public class BadgeContainer extends FrameLayout {

    public BadgeContainer(Context context) {
        super(context);
    }
}
