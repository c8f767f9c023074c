/*
 * Adapts a public point-annotation API onto a wrapped bck object. Getters and setters forward
 * straight to that object, and remove also asks the map delegate, if it is still reachable, to
 * drop the annotation. Icon and title animations take the same path. The caller's Animation
 * listener is wrapped in an IAnimationListener stub and added to a per-target queue.
 * convertAnimation then turns the Animation into a bel and takes that listener from the queue. The
 * start methods only trigger the annotation's own a() or b().
 */
package com.huawei.hms.maps.adv.model;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.bbx;
import com.huawei.hms.maps.bck;
import com.huawei.hms.maps.bda;
import com.huawei.hms.maps.bek;
import com.huawei.hms.maps.bel;
import com.huawei.hms.maps.bem;
import com.huawei.hms.maps.ben;
import com.huawei.hms.maps.bes;
import com.huawei.hms.maps.bet;
import com.huawei.hms.maps.beu;
import com.huawei.hms.maps.internal.IAnimationListener;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.animation.AlphaAnimation;
import com.huawei.hms.maps.model.animation.Animation;
import com.huawei.hms.maps.model.animation.AnimationSet;
import com.huawei.hms.maps.model.animation.RotateAnimation;
import com.huawei.hms.maps.model.animation.ScaleAnimation;
import com.huawei.hms.maps.model.animation.TranslateAnimation;
import com.huawei.hms.maps.provider.inhuawei.IHuaweiMapDelegate;
import com.huawei.hms.maps.utils.LogM;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PointAnnotationImpl {

    /**
     * Set once in the constructor; every call in this class forwards to it.
     */
    private bck annotation;

    /**
     * Held weakly so this object does not keep the delegate reachable, so get() can return null
     * once the delegate has been collected.
     */
    private WeakReference<IHuaweiMapDelegate> delegateRef;


    /**
     * Each queue holds a listener from when setIconAnimation or setTitleAnimation adds it until
     * convertAnimation polls it. Separate queues keep icon and title listeners apart.
     */
    private Queue<IAnimationListener> iconListeners = new LinkedList<>();
    private Queue<IAnimationListener> titleListeners = new LinkedList<>();

    public PointAnnotationImpl(bck annotation, IHuaweiMapDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
        this.annotation = annotation;
    }

    public String getId() {
        return annotation.d();
    }

    public float getMaxZoom() {
        return annotation.i();
    }

    public float getMinZoom() {
        return annotation.h();
    }

    public LatLng getPosition() {
        // Copies the coordinates into a new LatLng on each call, reading annotation.e() twice.
        return new LatLng(annotation.e().latitude, annotation.e().longitude);
    }

    public Object getTag() {
        return annotation.j();
    }

    public String getTitle() {
        return annotation.f();
    }

    public int getZIndex() {
        return annotation.g();
    }

    public void remove() {
        // If the delegate has been collected, the delegate step is skipped, but annotation.c()
        // below still runs.
        IHuaweiMapDelegate huaweiMapDelegate = delegateRef.get();
        if (huaweiMapDelegate != null) {
            huaweiMapDelegate.removeCustomPoi(annotation);
        }
        annotation.c();
    }

    public void setIcon(BitmapDescriptor icon) {
        // The descriptor must wrap a Bitmap; anything else fails the cast with a
        // ClassCastException, and a null icon throws a NullPointerException.
        Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(icon.getObject());
        annotation.a(bbx.b(bitmap));
    }

    public void setIconAnimation(Animation animation) {
        // The caller's listener may be null. The stub checks on each callback rather than up
        // front, so an animation without a listener still gets a stub.
        Animation.AnimationListener animationListener = animation.getListener();
        IAnimationListener listener = new IAnimationListener.Stub() {
            @Override
            public void onAnimationStart() {
                if (null == animationListener) {
                    return;
                }
                animationListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd() {
                if (null == animationListener) {
                    return;
                }
                animationListener.onAnimationEnd();
            }
        };
        // Queued before conversion because convertAnimation polls this queue to find the listener
        // for the top-level animation.
        iconListeners.add(listener);
        bel tencentAnimation = convertAnimation(animation, iconListeners);
        this.annotation.a(tencentAnimation);
    }

    public void setMaxZoom(float maxZoom) {
        this.annotation.b(maxZoom);
    }

    public void setMinZoom(float minZoom) {
        this.annotation.a(minZoom);
    }

    public void setPriority(float priority) {
        this.annotation.c(priority);
    }

    public void setTag(Object tag) {
        this.annotation.a(tag);
    }

    /**
     * Passes five style fields to the annotation: colour, size, stroke colour, stroke width and
     * style.
     */
    public void setTitle(Title title) {
        this.annotation.b(title.getColor());
        this.annotation.c(title.getSize());
        this.annotation.e(title.getStrokeColor());
        this.annotation.f(title.getStrokeWidth());
        this.annotation.d(title.getStyle());
    }

    /**
     * Same flow as setIconAnimation, but it uses titleListeners and hands the result to
     * annotation.b.
     */
    public void setTitleAnimation(Animation animation) {
        Animation.AnimationListener animationListener = animation.getListener();
        IAnimationListener listener = new IAnimationListener.Stub() {
            @Override
            public void onAnimationStart() {
                if (null == animationListener) {
                    return;
                }
                animationListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd() {
                if (null == animationListener) {
                    return;
                }
                animationListener.onAnimationEnd();
            }
        };
        titleListeners.add(listener);
        bel tencentAnimation = convertAnimation(animation, titleListeners);
        this.annotation.b(tencentAnimation);
    }

    public void setVisible(boolean visible) {
        this.annotation.a(visible);
    }

    public void setZIndex(int i) {
        this.annotation.a(i);
    }

    public void setZoom(float minZoom, float maxZoom) {
        this.annotation.a(minZoom, maxZoom);
    }

    public void startIconAnimation(){
        LogM.v("PointAnnotationImpl", "startAnimation:");
        // The field is only assigned in the constructor, so this branch is taken only when that
        // constructor received null.
        if(this.annotation == null) {
            LogM.w("PointAnnotationImpl", "PointAnnotationImpl is null");
            return;
        }
        this.annotation.a();
    }

    public void startTitleAnimation() {
        LogM.v("PointAnnotationImpl", "startTitleAnimation:");
        if(this.annotation == null) {
            LogM.w("PointAnnotationImpl", "PointAnnotationImpl is null");
            return;
        }
        this.annotation.b();
    }


    /**
     * Bridges IAnimationListener, whose callbacks can throw RemoteException, to bel.baa callbacks.
     * Exceptions are logged and swallowed so they do not propagate into the animation code that
     * calls back.
     */
    public static class AnimationLisHelper implements bel.baa{

        private IAnimationListener listener;
        public AnimationLisHelper(IAnimationListener listener){
            this.listener = listener;
        }

        @Override
        public void onAnimationStart() {
            try {
                listener.onAnimationStart();
            } catch (RemoteException e) {
                LogM.e("PointAnnotationImpl", "RemoteException" + e.toString());
            }
        }

        @Override
        public void onAnimationEnd() {
            try {
                listener.onAnimationEnd();
            } catch (RemoteException e) {
                LogM.e("PointAnnotationImpl", "RemoteException" + e.toString());
            }
        }
    }

    private bel.baa wrapListener(IAnimationListener listener){
        return new AnimationLisHelper(listener);
    }

    /**
     * Picks the target type from the animation's runtime class, and the first matching instanceof
     * wins. An unmatched type returns null and leaves the queue untouched.
     */
    private bel convertAnimation(Animation animation, Queue<IAnimationListener> listeners) {
        bel tencentAnimation = null;

        if (animation instanceof AlphaAnimation) {
            AlphaAnimation alphaAnim = (AlphaAnimation) animation;
            tencentAnimation = new bek(alphaAnim.getFromAlpha(), alphaAnim.getToAlpha());
        } else if (animation instanceof RotateAnimation) {
            RotateAnimation rotateAnim = (RotateAnimation) animation;
            tencentAnimation = new bes(rotateAnim.getFromDegree(), rotateAnim.getToDegree());
        } else if (animation instanceof ScaleAnimation) {
            ScaleAnimation scaleAnim = (ScaleAnimation) animation;
            tencentAnimation = new bet(scaleAnim.getFromX(), scaleAnim.getToX(), scaleAnim.getFromY(), scaleAnim.getToY());
        } else if (animation instanceof TranslateAnimation) {
            TranslateAnimation translateAnim = (TranslateAnimation) animation;
            // Only the target's latitude and longitude are copied into a bda.
            bda targetPoint =new bda(translateAnim.getTarget().latitude, translateAnim.getTarget().longitude);
            tencentAnimation = new beu( targetPoint);
        } else if (animation instanceof AnimationSet) {
            AnimationSet animSet = (AnimationSet) animation;
            // Nested AnimationSets recurse through this method, so sets of any depth are
            // converted.
            tencentAnimation = new bem(animSet.isShareInterpolator());
            List<Animation> animations = animSet.getAnimations();
            // Children are converted with their own empty queue, so the queued listener is left
            // for the set at the poll below.
            for (Animation subAnimation : animations) {
                ((bem)tencentAnimation).a(convertAnimation(subAnimation, new LinkedList<>()));
            }
        } else if (animation instanceof FontSizeAnimation) {
            FontSizeAnimation fontSizeAnimation = (FontSizeAnimation) animation;
            tencentAnimation = new ben(fontSizeAnimation.getStartFontSz(), fontSizeAnimation.getEndFontSz());
        }

        // These shared settings are copied after the type-specific object is built: fill mode,
        // repeat mode, repeat count, duration and interpolator. Example: an AnimationSet with two
        // children, converted from setIconAnimation, starts with the queue holding [L]. Each child
        // polls its own empty queue and gets no listener. The set then polls L.
        if (tencentAnimation != null) {
            tencentAnimation.a(animation.getFillMode());
            tencentAnimation.c(animation.getRepeatMode());
            tencentAnimation.b(animation.getRepeatCount());
            tencentAnimation.a(animation.getDuration());
            tencentAnimation.a(animation.getInterpolator());
            IAnimationListener listener = listeners.poll();
            // An empty queue yields null from poll, so a null listener is passed.
            tencentAnimation.a(null != listener ? wrapListener(listener) : null);
        }
        return tencentAnimation;
    }
}
