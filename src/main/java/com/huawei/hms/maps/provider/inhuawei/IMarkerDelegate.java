/*
 * Adapts a map marker object (bdf) to the remote IMarkerDelegate binder stub: each call is logged,
 * checked for a null marker and forwarded, with a neutral default returned or nothing done when
 * the marker is absent. Draggable, rotation and clusterable are cached in this class, and their
 * getters read the cache rather than the marker. The map delegate is held weakly; several methods
 * consult it and skip steps once it has been collected, and clusterable markers are routed through
 * its clustering calls. Animations from the public model classes are translated into internal bel
 * objects, and each top-level animation takes the oldest listener queued by setAnimationListener,
 * so a listener must be queued before the setAnimation call it belongs to.
 */
package com.huawei.hms.maps.provider.inhuawei;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.adv.model.RouteLine;
import com.huawei.hms.maps.bbv;
import com.huawei.hms.maps.bbx;
import com.huawei.hms.maps.bda;
import com.huawei.hms.maps.bdf;
import com.huawei.hms.maps.bdl;
import com.huawei.hms.maps.bek;
import com.huawei.hms.maps.bel;
import com.huawei.hms.maps.bem;
import com.huawei.hms.maps.bes;
import com.huawei.hms.maps.bet;
import com.huawei.hms.maps.beu;
import com.huawei.hms.maps.foundation.cache.baa;
import com.huawei.hms.maps.internal.IAnimationListener;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.animation.AlphaAnimation;
import com.huawei.hms.maps.model.animation.Animation;
import com.huawei.hms.maps.model.animation.AnimationSet;
import com.huawei.hms.maps.model.animation.RotateAnimation;
import com.huawei.hms.maps.model.animation.ScaleAnimation;
import com.huawei.hms.maps.model.animation.TranslateAnimation;
import com.huawei.hms.maps.provider.util.bap;
import com.huawei.hms.maps.utils.LogM;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class IMarkerDelegate extends com.huawei.hms.maps.model.internal.IMarkerDelegate.Stub {
    private static final String TAG = "IMarkerDelegate";

    /**
     * The marker every forwarding call targets; it may be null and can be swapped through
     * setMarker, so each method checks it at call time.
     */
    private bdf marker;

    private WeakReference<IHuaweiMapDelegate> delegateRef;

    /**
     * Cached here only; isDraggable returns this value, when a marker exists, instead of querying
     * the marker.
     */
    private boolean draggable;

    /**
     * Starts at 0 and changes only through setRotation with a non-null marker; getRotation returns
     * it even when the marker is null.
     */
    private float rotation;

    /**
     * Defaults to false and is changed only by setClusterable; it decides whether remove,
     * setVisible and setAnimation take the clustering paths.
     */
    private boolean clusterable;

    public IMarkerDelegate(bdf marker, IHuaweiMapDelegate delegate) {
        this.marker = marker;
        delegateRef = new WeakReference<>(delegate);
    }

    /**
     * FIFO queue. Each animation set through setAnimation takes one listener from its head.
     * Listeners queued without a later animation wait for the next one.
     */
    private Queue<IAnimationListener> animationListeners = new LinkedList<>();

    public bdf getMarker() {
        return marker;
    }

    public void addSubMarker(IMarkerDelegate subMarkerDelegate) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        if (subMarkerDelegate != null) {
            // Reads the other delegate's wrapped marker directly; a null sub-delegate is ignored
            // without logging.
            bdf subMarker = subMarkerDelegate.marker;
            marker.a(subMarker);
        }
    }

    public void clearAnimation() {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.p();
    }

    @Override
    public boolean equalsRemote(com.huawei.hms.maps.model.internal.IMarkerDelegate other) throws RemoteException {
        // Equality is by id string, so two of these delegates whose markers are both null each
        // report the id "" and compare equal.
        LogM.d("MarkImpl", "equalsRemote:  " + getId() + " : " + other.getId());
        return this.getId().equals(other.getId());
    }

    @Override
    public float getAlpha() {
        LogM.v("IMarkerDelegate", "getAlpha：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return 0;
        }
        return marker.n();
    }

    @Override
    public String getId() {
        LogM.v("IMarkerDelegate", "getId：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return "";
        }
        // The id is the text form of marker.b(), and equalsRemote compares these strings.
        return String.valueOf(marker.b());
    }

    @Override
    public LatLng getPosition() {
        LogM.v("IMarkerDelegate", "getPosition：");

        if (marker == null) {
            LogM.w(TAG, "marker is null");
            // The fallback is a LatLng of NaN, NaN rather than null, so callers can detect the
            // missing marker with Double.isNaN.
            return new LatLng(Double.NaN, Double.NaN);
        }
        // Copies latitude and longitude into a new LatLng, reading marker.c() once for each.
        return new LatLng(marker.c().latitude, marker.c().longitude);
    }

    @Override
    public float getRotation() {
        LogM.v("IMarkerDelegate", "getRotation：");

        return this.rotation;
    }

    @Override
    public String getSnippet() {
        LogM.v("IMarkerDelegate", "getSnippet：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return "";
        }
        return marker.e();
    }

    @Override
    public IObjectWrapper getTag() {
        LogM.v("IMarkerDelegate", "getTag：");
        // Defaults to an empty string so a wrapper is still returned when the marker is null.
        Object object = "";
        if (marker == null) {
            LogM.w(TAG, "marker is null");
        } else {
            object = this.marker.j();
        }
        return ObjectWrapper.wrap(object);
    }

    @Override
    public String getTitle() {
        LogM.v("IMarkerDelegate", "getTitle：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return "";
        }
        return this.marker.d();
    }

    @Override
    public float getZIndex() {
        LogM.v("IMarkerDelegate", "getZIndex：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return 0;
        }
        return this.marker.m();
    }

    @Override
    public int hashCodeRemote() {
        LogM.v("IMarkerDelegate", "hashCodeRemote：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return 0;
        }
        // Hashes the wrapped marker object itself rather than its id string.
        return marker.hashCode();
    }

    @Override
    public void hideInfoWindow() {
        LogM.v("IMarkerDelegate", "hideInfoWindow：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.g();
    }

    @Override
    public boolean isClusterable() {
        return this.clusterable;
    }

    @Override
    public boolean isDraggable() {
        LogM.v("IMarkerDelegate", "isDraggable：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        }
        // Returns the flag cached by setDraggable, not a value read back from the marker.
        return this.draggable;
    }

    @Override
    public boolean isFlat() {
        LogM.v("IMarkerDelegate", "isFlat：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        }
        return this.marker.k();
    }

    @Override
    public boolean isInfoWindowShown() {
        LogM.v("IMarkerDelegate", "isInfoWindowShown：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        }
        return this.marker.h();
    }

    public boolean isVehicleLogo() {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        } else {
            return marker.l();
        }
    }

    @Override
    public boolean isVisible() {
        LogM.v("IMarkerDelegate", "isVisible：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        }
        return marker.i();
    }

    @Override
    public void remove() {
        LogM.v("IMarkerDelegate", "remove：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        IHuaweiMapDelegate delegate = delegateRef.get();
        if (delegate != null) {
            // Clusterable markers are removed through the delegate's cluster path and others
            // through removeMarker; the choice uses the flag's value at the time of removal.
            if (clusterable) {
                delegate.removeClusterMarker(marker);
            } else {
                delegate.removeMarker(marker);
            }
        }
        // Called even when the map delegate has been collected and the unregister step was
        // skipped.
        marker.a();
    }

    public void removeAllSubMarker() {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.r();
    }

    public void restoreAnimation() {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.q();
    }

    @Override
    public void setAlpha(float alpha) {
        LogM.v("IMarkerDelegate", "setAlpha：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.c(alpha);
    }

    @Override
    public void setAnchor(float x, float y) {
        LogM.i(TAG, "setAnchor " + x + "," + y);
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }

        // The requested values are only logged; the anchor is always bottom centre.
        marker.a(0.5f, 1.0f);
    }

    public void setClusterable(boolean clusterable) {
        this.clusterable = clusterable;
    }

    @Override
    public void setDraggable(boolean draggable) {
        LogM.v("IMarkerDelegate", "setDraggable：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // The flag is cached before the delegate check, so isDraggable reports the new value even
        // when the delegate is gone and marker.a was not called.
        this.draggable = draggable;
        IHuaweiMapDelegate delegate = delegateRef.get();
        if (delegate != null) {
            // The marker is updated only while the map delegate is still reachable.
            marker.a(draggable);
        }
    }

    @Override
    public void setFlat(boolean flat) {
        LogM.v("IMarkerDelegate", "setFlat：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        this.marker.c(flat);
    }

    @Override
    public void setIcon(IObjectWrapper bitmapWrapper) {
        LogM.v("IMarkerDelegate", "setIcon：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // The unwrapped object is cast to Bitmap; a null bitmap skips conversion, and a null
        // descriptor is passed to marker.a.
        Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(bitmapWrapper);
        LogM.i("markerImpl", "addMarker options setIcon：" + bitmap);
        bbv bitmapDescriptor = null;
        if (null != bitmap) {
            bitmapDescriptor = bbx.b(bitmap);
        }
        marker.a(bitmapDescriptor);
        // When baa.a() equals this fixed string and bap.a() is empty, b(true) is called, which is
        // the same boolean setter setVisible uses for the shown flag.
        if ("10414141".equals(baa.a()) && "".equals(bap.a())) {
            marker.b(true);
        }
    }

    @Override
    public void setInfoWindowAnchor(float x, float y) {
        LogM.v("IMarkerDelegate", "setInfoWindowAnchor：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // Falls back to the bottom-centre anchor when bap.a() is empty.
        if (TextUtils.isEmpty(bap.a())) {
            x = 0.5f;
            y = 1.0f;
        }
        // The log shows the anchor actually applied, after any fallback.
        LogM.i(TAG, "setInfoWindowAnchor " + x + "," + y);
        marker.b(x, y);
    }

    public void setMarker(bdf marker) {
        this.marker = marker;
    }

    @Override
    public void setMarkerAnchor(float xAnchor, float yAnchor) {
        LogM.d(TAG, "setMarkerAnchor：" + xAnchor + "," + yAnchor);
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // Unlike setAnchor, the requested anchor values are passed through unchanged.
        marker.a(xAnchor, yAnchor);
    }

    public void setMarkerIsVehicleLogo(boolean isVehicleLogo) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        } else {
            marker.d(isVehicleLogo);
        }
    }

    public boolean setMarkerWithLineLocation(RouteLine routeLine, int index) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        } else {
            // Returns false without touching the marker when the map delegate has been collected.
            IHuaweiMapDelegate delegate = delegateRef.get();
            if (delegate == null) {
                return false;
            }
            // The route line must be registered in the delegate's route-line manager under its id
            // and stored there as an IRoutelineDelegate, because the result is cast and
            // dereferenced directly.
            bdl huaweiRoute = ((IRoutelineDelegate) delegate.getRoutelineManager().get(routeLine.getId())).getmRouteLine();
            return marker.a(huaweiRoute, index);
        }
    }

    @Override
    public void setPosition(LatLng position) {
        LogM.v("IMarkerDelegate", "setPosition：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // The position is copied into a bda of latitude and longitude before it reaches the
        // marker.
        bda point = new bda(position.latitude, position.longitude);
        marker.a(point);
    }

    public void setRotate(double rotateX, double rotateY, double rotateZ) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.a(rotateX, rotateY, rotateZ);
    }

    @Override
    public void setRotation(float rotation) {
        LogM.v("IMarkerDelegate", "setRotation：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // As in setDraggable, the cache is updated before the delegate check, so getRotation
        // reflects the request even if marker.a is skipped.
        this.rotation = rotation;
        IHuaweiMapDelegate delegate = delegateRef.get();
        if (delegate != null) {
            this.marker.a(rotation);
        }
    }

    public void setScale(double scale) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.a(scale);
    }

    @Override
    public void setSnippet(String snippet) {
        LogM.v("IMarkerDelegate", "setSnippet：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.b(snippet);
    }

    @Override
    public void setTag(IObjectWrapper tag) {
        LogM.v("IMarkerDelegate", "setTag：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // The tag is unwrapped and stored on the marker as is; getTag wraps it again on the way
        // out.
        Object object = ObjectWrapper.unwrap(tag);
        marker.a(object);
    }

    @Override
    public void setTitle(String title) {
        LogM.v("IMarkerDelegate", "setTitle：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.a(title);
    }

    public boolean setVehicleRotationWithNavi(boolean rotation) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return false;
        } else {
            return marker.e(rotation);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        LogM.v("IMarkerDelegate", "setVisible：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        IHuaweiMapDelegate delegate = delegateRef.get();
        // With no map delegate the visibility change is dropped entirely, for clusterable and
        // ordinary markers alike.
        if (delegate == null) {
            return;
        }
        // A clusterable marker stays hidden while the map is clustering markers.
        boolean shown = clusterable && delegate.isMarkersClustering() ? false : visible;
        marker.b(shown);
        if (clusterable) {
            // The delegate receives the requested value, not the shown one: a clusterable marker
            // set visible while clustering is drawn hidden (b(false)) yet reported to the delegate
            // as visible (true).
            delegate.markerVisibleClustering(marker, visible);
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        LogM.v("IMarkerDelegate", "setZIndex：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.b(zIndex);
    }

    @Override
    public void showInfoWindow() {
        LogM.v("IMarkerDelegate", "showInfoWindow：");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.f();
    }

    @Override
    public void setAnimationListener(IAnimationListener iAnimationListener) {
        LogM.v("IMarkerDelegate", "setAnimationListener:");
        // Queued without a null check; a queued null is later polled like any other entry and
        // results in no callback being attached.
        animationListeners.add(iAnimationListener);
    }

    @Override
    public void setAnimation(Animation animation) {
        LogM.v("IMarkerDelegate", "setAnimation:");
        // Checked before the marker null check: if the delegate is gone, or if the marker is
        // clusterable while clustering is on, the animation is dropped and no queued listener is
        // consumed.
        if (!shouldShowMarker()) {
            return;
        }
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        // Passing the shared queue lets this conversion take at most one listener; an unsupported
        // animation type converts to null, consumes none, and null is passed to marker.a.
        bel markerAnimation = convertAnimation(animation, animationListeners);
        marker.a(markerAnimation);
    }

    /**
     * Maps each supported model animation to its internal counterpart, copies the shared timing
     * settings, and attaches one listener polled from the given queue; unsupported types give
     * null.
     */
    private bel convertAnimation(Animation animation, Queue<IAnimationListener> listeners) {
        bel markerAnimation = null;
        if (animation instanceof AlphaAnimation) {
            AlphaAnimation alphaAnimation = (AlphaAnimation) animation;
            bek alpha = new bek(alphaAnimation.getFromAlpha(), alphaAnimation.getToAlpha());
            markerAnimation = alpha;
        } else if (animation instanceof RotateAnimation) {
            RotateAnimation rotateAnimation = (RotateAnimation) animation;
            bes rotateAnimation2 = new bes(rotateAnimation.getFromDegree(), rotateAnimation.getToDegree());
            markerAnimation = rotateAnimation2;
        } else if (animation instanceof ScaleAnimation) {
            ScaleAnimation scaleAnimation = (ScaleAnimation) animation;
            bet scaleAnimation2 =
                new bet(scaleAnimation.getFromX(), scaleAnimation.getToX(), scaleAnimation.getFromY(), scaleAnimation.getToY());
            markerAnimation = scaleAnimation2;
        } else if (animation instanceof TranslateAnimation) {
            TranslateAnimation translateAnimation = (TranslateAnimation) animation;
            // Only the target position is carried over, copied into a bda.
            bda point = new bda(translateAnimation.getTarget().latitude, translateAnimation.getTarget().longitude);
            beu translateAnimation2 = new beu(point);
            markerAnimation = translateAnimation2;
        } else if (animation instanceof AnimationSet) {
            AnimationSet sourceAnimationSet = (AnimationSet) animation;
            // The set keeps the source's shareInterpolator setting, and its children are added in
            // source order.
            bem animationSet = new bem(sourceAnimationSet.isShareInterpolator());
            List<Animation> animations = sourceAnimationSet.getAnimations();
            // Children are converted with their own empty queue, so the queued listener is left
            // for the set at the poll below.
            for (Animation animation2 : animations) {
                animationSet.a(convertAnimation(animation2, new LinkedList<>()));
            }
            markerAnimation = animationSet;
        }
        // Fill mode, repeat mode, repeat count, duration and interpolator are copied for every
        // supported type, including each child of a set.
        if (markerAnimation != null) {
            markerAnimation.a(animation.getFillMode());
            markerAnimation.c(animation.getRepeatMode());
            markerAnimation.b(animation.getRepeatCount());
            markerAnimation.a(animation.getDuration());
            markerAnimation.a(animation.getInterpolator());
            // poll() returns null on an empty queue, in which case no listener wrapper is
            // attached.
            IAnimationListener animationListener = listeners.poll();
            markerAnimation.a(animationListener != null ? wrapListener(animationListener) : null);
        }

        return markerAnimation;
    }

    /**
     * Adapts a remote listener to the callback type the internal animation expects.
     */
    private bel.baa wrapListener(final IAnimationListener wrap) {
        return new AnimationLisHelper(wrap);
    }

    /**
     * Example: with the delegate present, clustering on and clusterable true, this gives false;
     * with clustering off or clusterable false it gives true; a collected delegate always gives
     * false.
     */
    private boolean shouldShowMarker() {
        IHuaweiMapDelegate delegate = delegateRef.get();
        if (delegate == null) {
            return false;
        }
        return !delegate.isMarkersClustering() || !clusterable;
    }

    public void setIcon3D(String icon) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.c(icon);
    }

    /**
     * Passes the icon together with the three rotation angles and the scale in one call, whereas
     * the single-argument overload passes only the icon through c().
     */
    public void setIcon3D(String icon, double xRotate, double yRotate, double zRotate, double scale) {
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.a(icon, xRotate, yRotate, zRotate, scale);
    }

    @Override
    public void startAnimation() {
        LogM.v("IMarkerDelegate", "startAnimation:");
        if (marker == null) {
            LogM.w(TAG, "marker is null");
            return;
        }
        marker.o();
    }

    /**
     * Forwards start and end callbacks to the remote listener, logging and swallowing any
     * RemoteException so it does not propagate into the animation code.
     */
    public static class AnimationLisHelper implements bel.baa {
        private IAnimationListener listener;

        public AnimationLisHelper(IAnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd() {
            try {
                listener.onAnimationEnd();
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException" + e.toString());
            }
        }

        @Override
        public void onAnimationStart() {
            try {
                listener.onAnimationStart();
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException" + e.toString());
            }
        }
    }
}
