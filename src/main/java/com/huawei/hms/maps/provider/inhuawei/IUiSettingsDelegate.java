package com.huawei.hms.maps.provider.inhuawei;

import android.graphics.Bitmap;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.bbv;
import com.huawei.hms.maps.bbx;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

/**
 * Forwards UI settings to the UiSettings of the wrapped HWMap, and logo and cluster-marker
 * settings to the map delegate. Indoor level picker and map toolbar are reported as off, and their
 * setters drop the value.
 */
public class IUiSettingsDelegate extends com.huawei.hms.maps.internal.IUiSettingsDelegate.Stub {
    /**
     * The only setting kept in this class rather than on the map; it starts false.
     */
    private boolean gestureScaleByMapCenter = false;

    private IHuaweiMapDelegate mapDelegate;
    private HWMap hwMap;

    /**
     * Neither reference is checked; every UiSettings call dereferences hwMap, and the logo and
     * cluster setters dereference mapDelegate.
     */
    public IUiSettingsDelegate(IHuaweiMapDelegate huaweiMapDelegate, HWMap hwMap) {
        this.mapDelegate = huaweiMapDelegate;
        this.hwMap = hwMap;
    }

    @Override
    public boolean getGestureScaleByMapCenter() {
        // Returns the last value passed to setGestureScaleByMapCenter, or false before any call;
        // it is never read back from the map.
        return this.gestureScaleByMapCenter;
    }

    /**
     * The function is used to query whether the compass icon is enabled or not
     *
     * @return Boolean
     */
    @Override
    public boolean isCompassEnabled() {
        LogM.d("IUiSettingsDelegate", "isCompassEnabled: ");
        return this.hwMap.getUiSettings().b();
    }

    /**
     * Always false, so setIndoorLevelPickerEnabled(true) is never reflected here.
     */
    @Override
    public boolean isIndoorLevelPickerEnabled() {
        //unsupport indoor
        return false;
    }

    @Override
    public boolean isMapToolbarEnabled() {
        // Always false; setMapToolbarEnabled ignores its argument, so a later query still returns
        // false.
        return false;
    }

    /**
     * The function is used to query whether the myLocation icon is enabled or not
     *
     * @return Boolean
     */
    @Override
    public boolean isMyLocationButtonEnabled() {
        LogM.d("IUiSettingsDelegate", "isMyLocationButtonEnabled: ");
        return this.hwMap.getUiSettings().c();
    }

    /**
     * The function is used to query whether rotate gestures are enabled or not
     *
     * @return Boolean
     */
    @Override
    public boolean isRotateGesturesEnabled() {
        LogM.d("IUiSettingsDelegate", "isRotateGesturesEnabled: ");
        return this.hwMap.getUiSettings().f();
    }

    /**
     * The function is used to query whether scrolling is enabled or not
     *
     * @return Boolean
     */
    @Override
    public boolean isScrollGesturesEnabled() {
        LogM.d("IUiSettingsDelegate", "isScrollGesturesEnabled: ");
        return this.hwMap.getUiSettings().d();
    }

    @Override
    public boolean isScrollGesturesEnabledDuringRotateOrZoom() {
        LogM.d("IUiSettingsDelegate", "isScrollGesturesEnabledDuringRotateOrZoom: ");
        return this.hwMap.getUiSettings().h();
    }

    /**
     * The function is used to query whether the tilt is allowed or not
     *
     * @return Boolean
     */
    @Override
    public boolean isTiltGesturesEnabled() {
        LogM.d("IUiSettingsDelegate", "isTiltGesturesEnabled: ");
        return this.hwMap.getUiSettings().g();
    }


    /**
     * The function is used to query whether the zoom controls are enabled or not
     *
     * @return Boolean
     */
    @Override
    public boolean isZoomControlsEnabled() {
        LogM.d("IUiSettingsDelegate", "isZoomControlsEnabled: ");
        return this.hwMap.getUiSettings().a();
    }

    /**
     * The function is used to query whether zooming is allowed or not by performing pinching operation
     *
     * @return Boolean
     */
    @Override
    public boolean isZoomGesturesEnabled() {
        LogM.d("IUiSettingsDelegate", "isZoomGesturesEnabled: ");
        return this.hwMap.getUiSettings().e();
    }

    /**
     * The function is used to enable/disable all gestures
     *
     * @param gesturesEnabled, Boolean
     */
    @Override
    public void setAllGesturesEnabled(boolean gesturesEnabled) {
        LogM.i("IUiSettingsDelegate", "setRotateGesturesEnabled: "+ gesturesEnabled);
        this.hwMap.getUiSettings().j(gesturesEnabled);
    }

    /**
     * The function is used to enable/disable the compass icon
     *
     * @param compassEnabled, Boolean
     */
    @Override
    public void setCompassEnabled(boolean compassEnabled) {
        LogM.i("IUiSettingsDelegate", "setCompassEnabled: "+ compassEnabled);
        this.hwMap.getUiSettings().b(compassEnabled);
    }

    /**
     * The function is used to enable/disable the double tap feature
     *
     * @param doubleTapEnabled, Boolean
     */
    public void setDoubleTapEnabled(boolean doubleTapEnabled) {
        // Not marked @Override, unlike the Stub methods around it; the flag goes straight to
        // UiSettings.
        LogM.d("IUiSettingsDelegate", "setDoubleTapEnabled: ");
        this.hwMap.getUiSettings().g(doubleTapEnabled);
    }

    @Override
    public void setGestureScaleByMapCenter(boolean gestureScaleByMapCenter) {
        LogM.i("IUiSettingsDelegate", "setGestureScaleByMapCenter: "+ gestureScaleByMapCenter);
        this.gestureScaleByMapCenter = gestureScaleByMapCenter;
        // Only false reaches the map: it turns fixed-point zoom off. True only records the flag
        // and leaves the map's fixed-point zoom as it was.
        if (!gestureScaleByMapCenter) {
            // The point is given as 0,0 because fixed-point zoom is being switched off.
            this.hwMap.setZoomByFixedPoint(false, 0.0f, 0.0f);
        }
    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean isEnabled) {
        //unsupport indoor
    }

    @Override
    public void setLogoPadding(int left, int top, int right, int bottom) {
        LogM.d("IUiSettingsDelegate", "setLogoPadding: ");
        this.mapDelegate.setLogoPadding(left, top, right, bottom);
    }

    @Override
    public void setLogoPosition(int position) {
        LogM.d("IUiSettingsDelegate", "setLogoPosition: ");
        this.mapDelegate.setLogoPosition(position);
    }

    @Override
    public void setMapToolbarEnabled(boolean isEnabled) {
    }

    @Override
    public void setMarkerClusterColor(int color) {
        LogM.d("IUiSettingsDelegate", "setMarkerClusterColor: ");
        this.mapDelegate.setMarkerClusterColor(color);
    }

    @Override
    public void setMarkerClusterIcon(IObjectWrapper iconObjectWrap) {
        LogM.v("IUiSettingsDelegate", "setMarkerClusterIcon：");
        // The wrapped object is cast to Bitmap, so a wrapper holding any other type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(iconObjectWrap);
        // A null bitmap is handed to the delegate as null rather than converted; only a non-null
        // bitmap goes through bbx.b.
        if (null == bitmap) {
            this.mapDelegate.setMarkerClusterIcon(null);
        } else {
            bbv descriptor = bbx.b(bitmap);
            this.mapDelegate.setMarkerClusterIcon(descriptor);
        }
    }

    @Override
    public void setMarkerClusterTextColor(int color) {
        LogM.d("IUiSettingsDelegate", "setMarkerClusterTextColor: ");
        this.mapDelegate.setMarkerClusterTextColor(color);
    }

    /**
     * The function is used to enable/disable the two fingers tap feature
     *
     * @param multPointerTapEnabled, Boolean
     */
    public void setMultPointerTapEnabled(boolean multPointerTapEnabled) {
        // Not marked @Override either; the flag goes straight to UiSettings.
        LogM.d("IUiSettingsDelegate", "setMultPointerTapEnabled: ");
        this.hwMap.getUiSettings().h(multPointerTapEnabled);
    }

    /**
     * The function is used to enable/disable the myLocation button
     *
     * @param myLocationButtonEnabled, Boolean
     */
    @Override
    public void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) {
        LogM.i("IUiSettingsDelegate", "setMyLocationButtonEnabled: "+ myLocationButtonEnabled);
        this.hwMap.getUiSettings().d(myLocationButtonEnabled);
    }

    /**
     * The function is used to enable/disable rotation gesture operations
     *
     * @param rotationGesturesEnabled, Boolean
     */
    @Override
    public void setRotateGesturesEnabled(boolean rotationGesturesEnabled) {
        LogM.i("IUiSettingsDelegate", "setRotateGesturesEnabled: "+ rotationGesturesEnabled);
        this.hwMap.getUiSettings().i(rotationGesturesEnabled);
    }

    /**
     * The function is used to set scroll gesture operation on Map
     *
     * @param scrollGesturesEnabled, Boolean
     */
    @Override
    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        LogM.i("IUiSettingsDelegate", "setScrollGesturesEnabled: "+ scrollGesturesEnabled);
        this.hwMap.getUiSettings().e(scrollGesturesEnabled);
    }

    /**
     * The function is used to enable/disable the scroll feature while doing rotate or zoom
     *
     * @param scrollGesturesEnabledDuringRotateOrZoom, Boolean
     */
    @Override
    public void setScrollGesturesEnabledDuringRotateOrZoom(boolean scrollGesturesEnabledDuringRotateOrZoom) {
        LogM.i("IUiSettingsDelegate", "setScrollGesturesEnabledDuringRotateOrZoom: "+ scrollGesturesEnabledDuringRotateOrZoom);
        this.hwMap.getUiSettings().l(scrollGesturesEnabledDuringRotateOrZoom);
    }

    /**
     * The function is used to enable/disable the tilt feature
     *
     * @param tillGesturesEnabled, Boolean
     */
    @Override
    public void setTiltGesturesEnabled(boolean tillGesturesEnabled) {
        LogM.i("IUiSettingsDelegate", "setTiltGesturesEnabled: "+ tillGesturesEnabled);
        this.hwMap.getUiSettings().k(tillGesturesEnabled);
    }

    /**
     * The function is used to set zoom in/out icons visible or not
     *
     * @param zoomControlsEnabled, Boolean
     */
    @Override
    public void setZoomControlsEnabled(boolean zoomControlsEnabled) {
        LogM.i("IUiSettingsDelegate", "setZoomControlsEnabled: "+ zoomControlsEnabled);
        this.hwMap.getUiSettings().a(zoomControlsEnabled);
    }

    /**
     * The function is used to set zoom in/out operation on Map
     *
     * @param zoomGesturesEnabled, Boolean
     */
    @Override
    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        LogM.i("IUiSettingsDelegate", "setZoomGesturesEnabled: "+ zoomGesturesEnabled);
        this.hwMap.getUiSettings().f(zoomGesturesEnabled);
    }
}
