/*
 * Groups several animations into one, run by an AnimationSetImpl stored in the inherited
 * bdAnimation field; each setter and cancel passes straight through to it.
 */
package com.baidu.mapcom.animation;

import android.view.animation.Interpolator;

import com.baidu.mapcomplatform.comapi.animation.AnimationSetImpl;

public class AnimationSet extends Animation {

    public AnimationSet() {
        bdAnimation = new AnimationSetImpl();
    }

    @Override
    public void setDuration(long durationMillis) {
        bdAnimation.setDuration(durationMillis);
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        bdAnimation.setAnimationListener(animationListener);
    }

    @Override
    public void cancel() {
        // Cancelling maps to cancelAnimation on the implementation.
        bdAnimation.cancelAnimation();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        bdAnimation.setInterpolator(interpolator);
    }

    public void addAnimation(Animation animSub) {
        // Null children are ignored; the cast relies on the constructor having installed an
        // AnimationSetImpl.
        if (animSub != null) {
            ((AnimationSetImpl)bdAnimation).addAnimation(animSub);
        }
    }

    public void setAnimatorSetMode(int m) {
        bdAnimation.setAnimatorSetMode(m);
    }
}
