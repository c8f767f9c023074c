/*
 * Both methods load an Animation from the player's own anim resources through AnimationUtils,
 * which inflates a new object per call, so callers can start them independently.
 */
package com.huawei.it.player.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.huawei.it.player.R;

/**
 * The slide-ins of the player's control bars.
 */
public class AnimUtils {
    public static Animation topIn(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.welive_top_in);
    }

    public static Animation bottomIn(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.welive_bottom_in);
    }
}
