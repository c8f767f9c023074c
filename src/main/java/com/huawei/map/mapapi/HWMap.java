package com.huawei.map.mapapi;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import com.huawei.hms.maps.bbu;
import com.huawei.hms.maps.bbz;
import com.huawei.hms.maps.bcc;
import com.huawei.hms.maps.bcd;
import com.huawei.hms.maps.bcf;
import com.huawei.hms.maps.bcg;
import com.huawei.hms.maps.bcj;
import com.huawei.hms.maps.bck;
import com.huawei.hms.maps.bcl;
import com.huawei.hms.maps.bcr;
import com.huawei.hms.maps.bct;
import com.huawei.hms.maps.bcu;
import com.huawei.hms.maps.bcw;
import com.huawei.hms.maps.bcx;
import com.huawei.hms.maps.bcy;
import com.huawei.hms.maps.bcz;
import com.huawei.hms.maps.bda;
import com.huawei.hms.maps.bdb;
import com.huawei.hms.maps.bde;
import com.huawei.hms.maps.bdf;
import com.huawei.hms.maps.bdg;
import com.huawei.hms.maps.bdi;
import com.huawei.hms.maps.bdj;
import com.huawei.hms.maps.bdl;
import com.huawei.hms.maps.bdm;
import com.huawei.hms.maps.bdq;
import com.huawei.hms.maps.bds;
import com.huawei.hms.maps.bdt;
import com.huawei.hms.maps.bdv;
import com.huawei.hms.maps.bdw;
import com.huawei.hms.maps.bdy;
import com.huawei.hms.maps.bed;
import com.huawei.hms.maps.bee;
import com.huawei.hms.maps.bef;
import com.huawei.hms.maps.bej;
import com.huawei.hms.maps.bfb;
import com.huawei.hms.maps.bfc;
import com.huawei.hms.maps.bfd;
import com.huawei.hms.maps.bfh;
import com.huawei.hms.maps.bfi;
import com.huawei.hms.maps.bfj;
import com.huawei.hms.maps.bfk;
import com.huawei.hms.maps.bfl;
import com.huawei.hms.maps.bfm;
import com.huawei.hms.maps.bfp;
import com.huawei.hms.maps.bfr;
import com.huawei.hms.maps.bfs;
import com.huawei.hms.maps.bfv;
import com.huawei.hms.maps.bfw;
import com.huawei.hms.maps.bfz;
import com.huawei.hms.maps.bgb;
import com.huawei.map.mapapi.model.LaneGuideOptions;

import java.util.List;

/**
 * HWMap HWMap
 *
 */
public final class HWMap {
    /**
     * Marker creation signals failure through j() returning this value. addMarker and
     * addCompassMarker test for it.
     */
    private static final String ERROE_MARKER_TAG = "addMarkerFalse";
    /**
     * Fixed LOD arguments that setAutoZoom sends for both enable and disable.
     */
    private static final double LOD_RADIO = 0.75;
    private static final double LOD_STARTTILT = 10.0;
    private static final int LOD_STARTZOOM = 16;
    /**
     * Mode flag passed with the tile id: deleteOfflineTiles sends 1 and deleteTiles sends 0.
     */
    private static final int OFFLINE_DELETETILE = 1;
    private static final int ONLINE_DELETETILE = 0;
    /**
     * Bounds for the level clamp in getTileIdFromLonLat only. Zoom preferences set elsewhere are
     * not checked against them.
     */
    private static final int MAX_ZOOM = 20;
    private static final int MIN_ZOOM = 3;
    /**
     * Tolerance for treating a longitude as exactly +180 in getTileIdFromLonLat.
     */
    private static final double DOUBLE_EPSION = 1.E-9;
    /**
     * These are floats, widened to double in the longitude arithmetic.
     */
    private static final float NUM_CIRCLE = 360;
    private static final float NUM_HALF_CIRCLE = 180;
    private static final float NUM_QUARTER_CIRCLE = 90;

    /**
     * 1: 表示普通的TileId
     */
    public static final int DATA_REUSE_NORMAL = 1;
    /**
     * 2: 表示光栅图的TileId
     */
    public static final int DATA_REUSE_RASTER = 2;
    /**
     * 3: 表示地形图的TileId
     */
    public static final int DATA_REUSE_TERRAIN = 3;
    /**
     * FONT_REGULAR：统一字体-常规体
     */
    public static final int FONT_REGULAR = 0;

    /**
     * FONT_BOLD：统一字体-加粗体
     */
    public static final int FONT_BOLD = 1;

    /**
     * FONT_ITALIC：统一字体-斜体
     */
    public static final int FONT_ITALIC = 2;

    /**
     * FONT_BOLD_ITALIC：统一字体-粗斜体
     */
    public static final int FONT_BOLD_ITALIC = 3;

    /**
     * FONT_MEDIUM：统一字体-中等体
     */
    public static final int FONT_MEDIUM = 4;

    /**
     * FONT_MEDIUM_ITALIC：统一字体-中等斜体
     */
    public static final int FONT_MEDIUM_ITALIC = 5;

    public static final int LIST_SIZE_MAX = 100000;

    /**
     * MAP_NAVI_DRIVE：主要用于导航状态的设置
     */
    public static final int MAP_NAVI_DRIVE = 0;

    /**
     * MAP_NAVI_RIDE：主要用于导航状态的设置
     */
    public static final int MAP_NAVI_RIDE = 1;

    /**
     * MAP_NAVI_WALK：主要用于导航状态的设置
     */
    public static final int MAP_NAVI_WALK = 2;

    /**
     * MAP_NAVI_SD_PLUS：主要用于导航状态的设置
     */
    public static final int MAP_NAVI_SD_PLUS = 3;

    /**
     * MAP_STYLE_NORMAL：目前的有普通风格、夜间风格
     */
    public static final int MAP_STYLE_NORMAL = 0;

    /**
     * MAP_STYLE_NIGHT：目前的有普通风格、夜间风格
     */
    public static final int MAP_STYLE_NIGHT = 1;

    /**
     * MAP_STYLE_SIMPLE：目前的有简约风格、夜间风格
     */
    public static final int MAP_STYLE_SIMPLE = 2;

    /**
     * MAP_STYLE_SIMPLE_NIGHT：目前的有简约风格、夜间风格
     */
    public static final int MAP_STYLE_SIMPLE_NIGHT = 3;

    /**
     * MAP_STYLE_TRANSIT：目前的有公交风格、夜间公交风格
     */
    public static final int MAP_STYLE_TRANSIT = 4;

    /**
     * MAP_STYLE_NIGHT_TRANSIT：目前的有公交风格、夜间公交风格
     */
    public static final int MAP_STYLE_NIGHT_TRANSIT = 5;

    /**
     * 没有基础图层
     */
    public static final int MAP_TYPE_NONE = 0;
    /**
     * 普通地图
     */
    public static final int MAP_TYPE_NORMAL = 1;
    /**
     * 卫星地图
     */
    public static final int MAP_TYPE_SATELLITE = 5;

    /**
     * MAP_TYPE_TERRAIN:表示地形地图
     */
    public static final int MAP_TYPE_TERRAIN = 6;

    /**
     * 混合地图
     */
    public static final int MAP_TYPE_HYBRID = 7;
    /**
     * NAVI_STYLE_NONE：表示既不设置普通模式，也不设置夜间模式
     */
    public static final int NAVI_STYLE_NONE = 0;

    /**
     * NAVI_STYLE_NORMAL：表示设置为普通模式
     */
    public static final int NAVI_STYLE_NORMAL = 1;

    /**
     * NAVI_STYLE_NIGHT：表示设置为夜间模式
     */
    public static final int NAVI_STYLE_NIGHT = 2;

    /**
     * NAVI_LANE_STYLE_NORMAL：表示设置为普通模式
     */
    public static final int NAVI_LANE_STYLE_NORMAL = 3;

    /**
     * NAVI_LANE_STYLE_NIGHT：表示设置为夜间模式
     */
    public static final int NAVI_LANE_STYLE_NIGHT = 4;

    /**
     * NAVI_LANE_FULLSCREEN_STYLE_NORMAL：表示设置为普通模式
     */
    public static final int NAVI_LANE_FULLSCREEN_STYLE_NORMAL = 5;

    /**
     * NAVI_LANE_FULLSCREEN_STYLE_NIGHT：表示设置为夜间模式
     */
    public static final int NAVI_LANE_FULLSCREEN_STYLE_NIGHT = 6;

    /**
     * Assigned once in the constructor and never reassigned in this class. Every public method
     * delegates to it.
     */
    private bfl iMap;

    /**
     * Built lazily by getUiSettings and left null until the source it wraps is non-null.
     */
    private bbu settings;

    public interface SnapshotReadyListener {
        void onSnapshotReady(Bitmap var1);
    }

    /**
     * AnimationCallback
     *
     */
    public interface AnimationCallback {
        void onFinish();

        void onCancel();
    }

    /**
     * UrlRequestListener
     *
     */
    public interface UrlRequestListener {
        boolean onUrlRequest(bdy var1, UrlResponseCallback var2);
    }

    /**
     * UrlCancelListener
     *
     */
    public interface UrlCancelListener {
        void onUrlCancel(bdy var1);
    }

    /**
     * UrlResponseCallback
     *
     */
    public interface UrlResponseCallback {
        void onResponse(byte[] var1, int var2);

        void onFailure(int var1);
    }

    /**
     * CircleClickListener
     *
     */
    public interface CircleClickListener {
        void onCircleClick(bcc var1);
    }

    /**
     * ErrorReportListener
     */
    public interface ErrorReportListener {
        void onError(int var1, String var2);
    }

    /**
     * FeatureCompleteListener
     *
     */
    public interface FeatureCompleteListener {
        void onFeatureComplete();
    }

    /**
     * InfoWindowAdapter
     *
     */
    public interface InfoWindowAdapter {
        /**
         * getInfoWindow
         *
         * @param marker marker
         * @return the custom view
         */
        View getInfoWindow(bdf marker);

        /**
         * getInfoContents
         *
         * @param marker marker
         * @return view
         */
        View getInfoContents(bdf marker);
    }

    /**
     * VmpChangedListener
     *
     */
    public interface VmpChangedListener {
        boolean onVmpChange(List<bej> shaders, UrlResponseCallback callback);
    }

    /**
     * GroundOverlayClickListener
     *
     */
    public interface GroundOverlayClickListener {
        void onGroundOverlayClick(bct var1);
    }

    /**
     * MapLoadedListener
     *
     */
    public interface MapLoadedListener {
        void onMapLoaded();
    }

    /**
     * MapLongClickListener
     *
     */
    public interface MapLongClickListener {
        void onMapLongClick(bda var1);
    }

    /**
     * MapTouchListener
     *
     */
    public interface MapTouchListener {
        void onTouch();
    }

    /**
     * MarkerDragListener
     *
     */
    public interface MarkerDragListener {
        void onMarkerDrag(bdf var1);

        void onMarkerDragEnd(bdf var1);

        void onMarkerDragStart(bdf var1);
    }

    /**
     * MarkerClickListener
     *
     */
    public interface MarkerClickListener {
        boolean onMarkerClick(bdf var1);
    }

    /**
     * MyLocationChangeListener
     *
     */
    public interface MyLocationChangeListener {
        void onMyLocationChange(Location var1);
    }

    /**
     * MapClickListener
     *
     */
    public interface MapClickListener {
        void onMapClick(bda var1);
    }

    /**
     * MyLocationClickListener
     *
     */
    public interface MyLocationClickListener {
        void onMyLocationClick(bda var1);
    }

    /**
     * MyLocationButtonClickListener
     *
     */
    public interface MyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /**
     * PolylineClickListener
     *
     */
    public interface PolylineClickListener {
        void onPolylineClick(bdv var1);
    }

    /**
     * NavilineClickListener
     *
     */
    public interface NaviLineClickListener {
        void onNavilineClick(bdl note);
    }

    /**
     * PolygonClickListener
     *
     */
    public interface PolygonClickListener {
        void onPolygonClick(bds var1);
    }

    /**
     * PoiClickListener
     *
     */
    public interface PoiClickListener {
        void onPoiClick(bdq poi);
    }

    /**
     * CustomPoiClickListener
     *
     */
    public interface CustomPoiClickListener {
        void onCustomPoiClick(bck var1);
    }

    /**
     * TrafficPoiClickListener
     *
     */
    public interface TrafficPoiClickListener {
        void onTrafficPoiClick(bdq poi);
    }

    /**
     * InfoWindowClickListener
     *
     */
    public interface InfoWindowClickListener {
        void onInfoWindowClick(bdf marker);
    }

    /**
     * InfoWindowCloseListener
     *
     */
    public interface InfoWindowCloseListener {
        void onInfoWindowClose(bdf marker);
    }

    /**
     * InfoWindowLongClickListener
     *
     */
    public interface InfoWindowLongClickListener {
        void onInfoWindowLongClick(bdf marker);
    }

    /**
     * TrafficDataListener
     *
     */
    public interface TrafficDataListener {
        void onTrafficData(boolean isTrafficDataReady);
    }

    public interface CameraIdleListener {
        void onCameraIdle();
    }

    public interface CameraChangeListener {
        void onCameraChange(bbz position);
    }

    public interface CameraMoveListener {
        void onCameraMove();
    }

    public interface CameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface CameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    /**
     * HWMap
     *
     * @param param bfl
     */
    public HWMap(bfl param) {
        // There is no null check. A null argument surfaces as a NullPointerException on the first
        // delegated call.
        iMap = param;
    }

    /**
     * addCircle
     *
     * @param param  bcd
     * @return bcc
     */
    public bcc addCircle(bcd param) {
        // Failure, meaning a null result or q() returning false, yields an empty bcc from the
        // no-argument constructor instead of null. Callers never receive null here.
        bfb circleImpl = iMap.a(param);
        if (circleImpl != null && circleImpl.q()) {
            bcc circle = new bcc(circleImpl);
            return circle;
        } else {
            bcc circle = new bcc();
            return circle;
        }
    }

    /**
     * addCompassMarker
     *
     * @param param  bcg
     * @return bcf
     */
    public bcf addCompassMarker(bcg param) {
        bfp markerImpl = iMap.a(param);
        // The marker counts as failed when the result is null or its j() equals ERROE_MARKER_TAG.
        // In that case an empty bcf is returned, never null.
        if (markerImpl != null && !ERROE_MARKER_TAG.equals(markerImpl.j())) {
            bcf bcfMarker = new bcf(markerImpl);
            return bcfMarker;
        } else {
            bcf bcfMarker = new bcf();
            return bcfMarker;
        }
    }

    /**
     * addCustomLayer
     *
     * @param param  bbg
     * @param param2 String
     * @return bcj
     */
    public bcj addCustomLayer(com.huawei.hms.maps.bbg param, String param2) {
        bfc customLayerImpl = iMap.a(param, param2);
        // Unlike the other add methods, this returns null when creation fails, so callers must
        // check the result.
        return customLayerImpl == null ? null : new bcj(customLayerImpl);
    }

    public bck addCustomPoi(bcl param) {
        bfd customPoiImpl = iMap.a(param);
        // Failure, meaning a null result or q() returning false, yields an empty bck, never null.
        if (customPoiImpl != null && customPoiImpl.q()) {
            bck customPoi = new bck(customPoiImpl);
            return customPoi;
        } else {
            bck customPoi = new bck();
            return customPoi;
        }
    }

    /**
     * addGroundOverlay
     *
     * @param param  bcu
     * @return bct
     */
    public bct addGroundOverlay(bcu param) {
        bfh overlayImpl = iMap.a(param);
        // Failure, meaning a null result or q() returning false, yields an empty bct, never null.
        if (overlayImpl != null && overlayImpl.q()) {
            bct groundOverlay = new bct(overlayImpl);
            return groundOverlay;
        } else {
            bct groundOverlay = new bct();
            return groundOverlay;
        }
    }

    /**
     * addGuideArrow
     *
     * @param param  bcw
     * @return boolean
     */
    public boolean addGuideArrow(bcw param) {
        return iMap.a(param);
    }

    /**
     * addHeatMap
     *
     * @param param  String
     * @param param2 bcy
     * @return bcx
     */
    public bcx addHeatMap(String param, bcy param2) {
        bfi heatMapImpl = iMap.a(param, param2);
        // Only null counts as failure here, with no q() check. An empty bcx is returned in that
        // case.
        if (heatMapImpl != null) {
            bcx heatMap = new bcx(heatMapImpl);
            return heatMap;
        } else {
            bcx heatMap = new bcx();
            return heatMap;
        }
    }

    /**
     * addLaneGuide
     *
     * @param param  LaneGuideOptions
     * @return bcz
     */
    public bcz addLaneGuide(LaneGuideOptions param) {
        bfj laneGuideImpl = iMap.a(param);

        // Only null counts as failure. An empty bcz is returned in that case.
        if (laneGuideImpl != null) {
            bcz laneGuide = new bcz(laneGuideImpl);
            return laneGuide;
        } else {
            bcz laneGuide = new bcz();
            return laneGuide;
        }
    }

    /**
     * addMarker
     *
     * @param param  bdg
     * @return bdf
     */
    public bdf addMarker(bdg param) {
        bfp markerImpl = iMap.a(param);
        // The marker counts as failed when the result is null or its j() equals ERROE_MARKER_TAG.
        // In that case an empty bdf is returned, never null.
        if (markerImpl != null && !ERROE_MARKER_TAG.equals(markerImpl.j())) {
            bdf marker = new bdf(markerImpl);
            return marker;
        } else {
            bdf marker = new bdf();
            return marker;
        }
    }

    /**
     * addNaviArrow
     *
     * @param param  bdj
     * @return bdi
     */
    public bdi addNaviArrow(bdj param) {
        bfr naviArrowImpl = iMap.a(param);
        // Failure, meaning a null result or q() returning false, yields an empty bdi, never null.
        if (naviArrowImpl != null && naviArrowImpl.q()) {
            bdi naviArrow = new bdi(naviArrowImpl);
            return naviArrow;
        } else {
            bdi naviArrow = new bdi();
            return naviArrow;
        }
    }

    /**
     * addNaviLine
     *
     * @param param  bdm
     * @return bdl
     */
    public bdl addNaviLine(bdm param) {
        bfs naviLineImpl = iMap.a(param);
        // Failure, meaning a null result or q() returning false, yields an empty bdl, never null.
        if (naviLineImpl != null && naviLineImpl.q()) {
            bdl naviLine = new bdl(naviLineImpl);
            return naviLine;
        } else {
            bdl naviLine = new bdl();
            return naviLine;
        }
    }

    /**
     * addPointLayer
     *
     * @param param  bbp
     * @return bbo
     */
    public com.huawei.hms.maps.bbo addPointLayer(com.huawei.hms.maps.bbp param) {
        bfk pointLayerImpl = iMap.a(param);
        // A null result gives an empty bbo, never null.
        return pointLayerImpl == null ? new com.huawei.hms.maps.bbo() : new com.huawei.hms.maps.bbo(pointLayerImpl);
    }

    /**
     * addPolygon
     *
     * @param param  bdt
     * @return bds
     */
    public bds addPolygon(bdt param) {
        bfv polygonImpl = iMap.a(param);
        // Only null counts as failure. An empty bds is returned in that case.
        if (polygonImpl != null) {
            bds polygon = new bds(polygonImpl);
            return polygon;
        } else {
            bds polygon = new bds();
            return polygon;
        }
    }

    /**
     * addPolyline
     *
     * @param param  bdw
     * @return bdv
     */
    public bdv addPolyline(bdw param) {
        bfw polylineImpl = iMap.a(param);
        // Failure, meaning a null result or q() returning false, yields an empty bdv, never null.
        if (polylineImpl != null && polylineImpl.q()) {
            bdv polyline = new bdv(polylineImpl);
            return polyline;
        } else {
            bdv polyline = new bdv();
            return polyline;
        }
    }

    /**
     * addTileOverlay
     *
     * @param param  bef
     * @return bee
     */
    public bee addTileOverlay(bef param) {
        bfz tileOverlayImpl = iMap.a(param);
        // Success is judged by c() rather than q(). A false result gives an empty bee.
        if (tileOverlayImpl.c()) {
            bee tileOverlay = new bee(tileOverlayImpl);
            return tileOverlay;
        } else {
            bee tileOverlay = new bee();
            return tileOverlay;
        }
    }

    /**
     * Moves the map according to the update with an animation。
     *
     * @param update update
     */
    public void animateCamera(com.huawei.hms.maps.bbe update) {
        iMap.b(update);
    }

    /**
     * Moves the map according to the update with an animation。
     *
     * @param update update
     * @param ms update time
     * @param callback intercept
     */
    public void animateCamera(com.huawei.hms.maps.bbe update, long ms, AnimationCallback callback) {
        // A negative duration returns without animating and without calling the callback, so
        // neither onFinish nor onCancel fires. Zero is passed through.
        if (ms < 0) {
            return;
        }
        iMap.a(update, ms, callback);
    }

    /**
     * Moves the map according to the update with an animation。
     *
     * @param update update
     * @param ms update time
     * @param endPadding endPadding
     * @param callback intercept
     */
    public void animateCameraByFly(bbz update, long ms, float endPadding, AnimationCallback callback) {
        // A negative duration returns without animating or calling the callback. Zero is passed
        // through.
        if (ms < 0) {
            return;
        }
        iMap.a(update, ms, endPadding, callback);
    }

    /**
     * Moves the map according to the update with an animation。
     *
     * @param update update
     * @param callback intercept
     */
    public void animateCamera(com.huawei.hms.maps.bbe update, AnimationCallback callback) {
        // No duration is given, so there is no negative-duration check on this path.
        iMap.a(update, callback);
    }

    /**
     * Moves the map according to the update with an animation。
     *
     * @param update update
     */
    public void animateCameraByFly(bbz update, long ms, AnimationCallback callback) {
        // A negative duration returns without animating or calling the callback. Zero is passed
        // through.
        if (ms < 0) {
            return;
        }
        iMap.a(update, ms, callback);
    }

    /**
     * Moves the map according to the update without an animation。
     *
     * @param update update
     */
    public void moveCamera(com.huawei.hms.maps.bbe update) {
        iMap.a(update);
    }

    /**
     * moveCamera
     *
     * @param param bcr
     */
    public void moveCamera(bcr param) {
        iMap.a(param);
    }

    /**
     * snapshot
     *
     * @param listener SnapshotReadyListener
     */
    public void snapshot(SnapshotReadyListener listener) {
        snapshot(listener, null);
    }

    /**
     * snapshot
     *
     * @param listener SnapshotReadyListener
     * @param bitmap Bitmap
     */
    public void snapshot(SnapshotReadyListener listener, Bitmap bitmap) {
        // A null listener sends null in place of both the bridge and the bitmap, so a supplied
        // bitmap is ignored in that case. The one-argument snapshot always passes a null bitmap.
        if (listener == null) {
            // The casts fix which overload of iMap.a a null literal binds to. A bare null would
            // not compile against the many two-argument overloads.
            iMap.a((bfm.bah) null, (Bitmap) null);
        } else {
            iMap.a(new SnapshotBridge(listener), bitmap);
        }
    }

    /**
     * animateCameraWithBoundsCenter
     *
     * @param param  bdb
     * @param param2  bda
     * @param param3 int
     */
    public void animateCameraWithBoundsCenter(bdb param, bda param2, int param3) {
        iMap.a(param, param2, param3);
    }

    /**
     * animateCameraWithMarker
     *
     * @param param  com.huawei.hms.maps.bbe
     * @param param2 long
     * @param param3 bdf
     */
    public void animateCameraWithMarker(com.huawei.hms.maps.bbe param, long param2, bdf param3) {
        iMap.a(param, param2, param3);
    }

    /**
     * animateCameraWithMarkerBoundToLaneGuide
     *
     * @param param  bbz
     * @param param2 long
     * @param param3 bdf
     * @param param4 bcz
     */
    public void animateCameraWithMarkerBoundToLaneGuide(bbz param, long param2, bdf param3, bcz param4) {
        iMap.a(param, param2, param3, param4);
    }

    /**
     * animateCameraWithMarkerBoundToLaneGuideState
     *
     * @param param  bbz
     * @param param2 long
     * @param param3 bdf
     * @param param4 bcz
     * @return int
     */
    public int animateCameraWithMarkerBoundToLaneGuideState(bbz param, long param2, bdf param3, bcz param4) {
        return iMap.b(param, param2, param3, param4);
    }

    /**
     * clear
     */
    public void clear() {
        iMap.A();
    }

    /**
     * clearGuideArrow
     *
     * @param param int
     */
    public void clearGuideArrow(int param) {
        // Only 0 selects o(). Every other value, negative ones included, selects p().
        if (param == 0) {
            iMap.o();
        } else {
            iMap.p();
        }
    }

    /**
     * Cut the tile rendering area
     *
     * @param top top
     * @param bottom bottom
     * @param width width
     * @param height height
     * @return boolean
     */
    public boolean cutTileRenderArea(int top, int bottom, int width, int height) {
        return iMap.b(top, bottom, width, height);
    }

    /**
     * 强制删除离线缓存数据文件
     */
    public void delDataBase() {
        iMap.d();
    }

    /**
     * deleteOfflineTiles
     *
     * @param param String
     */
    public void deleteOfflineTiles(String param) {
        // Null or empty ids never reach the call. OFFLINE_DELETETILE (1) is what separates this
        // from deleteTiles.
        if ((param == null) || param.isEmpty()) {
            return;
        }
        iMap.a(param, OFFLINE_DELETETILE);
    }

    /**
     * deleteTiles
     *
     * @param param String
     */
    public void deleteTiles(String param) {
        // Null or empty ids never reach the call. ONLINE_DELETETILE (0) is what separates this
        // from deleteOfflineTiles.
        if ((param == null) || param.isEmpty()) {
            return;
        }
        iMap.a(param, ONLINE_DELETETILE);
    }

    /**
     * disasterRecoveryEnable
     *
     * @param param boolean
     */
    public void disasterRecoveryEnable(boolean param) {
        iMap.f(param);
    }

    /**
     * getAutoZoomMaxLevel
     *
     * @return float
     */
    public float getAutoZoomMaxLevel() {
        return iMap.m();
    }

    /**
     * getAutoZoomMinLevel
     *
     * @return float
     */
    public float getAutoZoomMinLevel() {
        return iMap.l();
    }

    /**
     * getCameraPosition
     *
     * @return bbz
     */
    public bbz getCameraPosition() {
        return iMap.r();
    }

    /**
     * Obtain the tile ids of the current screen
     *
     * @return List<bed>
     */
    public List<bed> getCurrentScreenTileIds() {
        return iMap.n();
    }

    /**
     * Obtain the current map dir be set
     *
     * @param param int
     * @return String
     */
    public String getDirbyType(int param) {
        return iMap.b(param);
    }

    /**
     * 获取文件锁，与releaseFileLock方法搭配使用
     */
    public void getFileLock() {
        // Pair every call with releaseFileLock, ideally in a finally block, so an exception in
        // between does not leave the lock held.
        iMap.h();
    }

    public int getFrameTime() {
        return iMap.k();
    }

    public String getLangType() {
        return iMap.a();
    }

    /**
     * getMapType
     *
     * @return int mapType
     */
    public int getMapType() {
        return iMap.s();
    }

    /**
     * getMaxZoomLevel
     *
     * @return float
     */
    public float getMaxZoomLevel() {
        return iMap.D();
    }

    /**
     * getMinZoomLevel
     *
     * @return float
     */
    public float getMinZoomLevel() {
        return iMap.E();
    }

    /**
     * Return the current location
     *
     * @return Location
     */
    public Location getMyLocation() {
        return iMap.u();
    }

    /**
     * getNaviStyle
     *
     * @return  int
     */
    public int getNaviStyle() {
        return iMap.y();
    }

    /**
     * getNormalMapStyle
     *
     * @return  int
     */
    public int getNormalMapStyle() {
        return iMap.z();
    }

    /**
     * getProjection
     *
     * @return  com.huawei.hms.maps.bbq
     */
    public com.huawei.hms.maps.bbq getProjection() {
        // A new bbq is wrapped around iMap.c() on every call.
        return new com.huawei.hms.maps.bbq(iMap.c());
    }

    /**
     * Get TileId by longitude, latitude, level.
     *
     * @param lng longitude
     * @param lat latitude
     * @param level TileId
     * @return TileId
     */
    public bed getTileIdFromLonLat(double lng, double lat, int level) {
        // Longitude is folded into -180..180, and latitude and level are clamped before the call,
        // so no input is rejected. A NaN longitude or latitude fails every comparison below and
        // reaches the call unchanged.
        double homogenizeLng = lng;
        double scope = 180.0;
        // A value within 1e-9 of +180 becomes 179.999, so it stays on the eastern edge instead of
        // wrapping to -180. Exactly -180 is left as it is.
        if ((Math.abs(lng - scope)) < DOUBLE_EPSION) {
            homogenizeLng = 179.999;
        } else if (lng < -scope || lng > scope) {
            // Java's % keeps the sign of the dividend, so 360 is added and the remainder taken
            // again to land in 0..360 before shifting back. For example, 190 gives (10 + 360) %
            // 360 - 180 = -170, -190 gives (-10 + 360) % 360 - 180 = 170, and 540 gives 0 - 180 =
            // -180.
            homogenizeLng = ((lng - scope) % NUM_CIRCLE + NUM_CIRCLE) % NUM_CIRCLE - scope;
        }

        // Latitude is clamped, not wrapped: 95 becomes 90 and -100 becomes -90.
        double clampLat = Math.max(-NUM_QUARTER_CIRCLE, Math.min(NUM_QUARTER_CIRCLE, lat));
        // Levels outside 3..20 are clamped, so 0 requests level 3 and 25 requests level 20.
        int clampZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));

        return iMap.a(homogenizeLng, clampLat, clampZoom);
    }

    /**
     * Today's incident congestion, accident, construction show state
     *
     * @return int[]
     */
    public int[] getTrafficIncidentDisplay() {
        return iMap.f();
    }

    /**
     * Today's real-time traffic, congestion, busy, loose show state
     *
     * @return int[]
     */
    public int[] getTrafficStateDisplay() {
        return iMap.g();
    }

    /**
     * getUiSettings
     *
     * @return bbu
     */
    public bbu getUiSettings() {
        // The wrapper is cached only once the source is non-null. While the source is null, each
        // call returns a new bbu around null and settings stays null, so a later call can still
        // pick up a real source.
        if (settings == null) {
            bgb mapUISettings = iMap.v();
            if (mapUISettings == null) {
                return new bbu((bgb) null);
            }
            settings = new bbu(mapUISettings);
        }
        return settings;
    }

    /**
     * getViewType
     *
     * @return  String
     */
    public String getViewType() {
        return iMap.b();
    }

    /**
     * isBuildingsEnabled
     *
     * @return  boolean
     */
    public boolean isBuildingsEnabled() {
        return iMap.C();
    }

    /**
     * isConstructBuilding
     *
     * @return  boolean
     */
    public boolean isConstructBuilding() {
        return iMap.q();
    }

    /**
     * isMyLocationEnabled
     *
     * @return  boolean
     */
    public boolean isMyLocationEnabled() {
        return iMap.t();
    }

    /**
     * isTrafficEnabled
     */
    public boolean isTrafficEnabled() {
        return iMap.e();
    }

    /**
     * offlineFileDelete
     *
     * @param param String
     */
    public boolean offlineFileDelete(String param) {
        return iMap.g(param);
    }

    public void offlineFileReady(String param) {
        iMap.f(param);
    }

    /**
     * onUpdateMapStyle
     */
    public void onUpdateMapStyle() {
        iMap.j();
    }

    /**
     * printRenderDebugLog
     *
     * @param param boolean
     */
    public void printRenderDebugLog(boolean param) {
        iMap.a(param);
    }

    /**
     * 调用此方法用于释放获取的锁，此方法对应于getFileLock方法，与其搭配使用
     */
    public void releaseFileLock() {
        iMap.i();
    }

    /**
     * render3DTerrain
     *
     * @param param boolean
     * @return boolean
     */
    public boolean render3DTerrain(boolean param) {
        return iMap.j(param);
    }

    /**
     * resetMinMaxZoomPreference
     */
    public void resetMinMaxZoomPreference() {
        iMap.F();
    }

    /**
     * set3dBuildingEnabled
     *
     * @param param boolean
     */
    public void set3dBuildingEnabled(boolean param) {
        iMap.c(param);
    }

    /**
     * 开启或关闭自动缩放，并设置对应的LOD参数
     *
     * @param enable boolean
     */
    public void setAutoZoom(boolean enable) {
        // The LOD arguments are the fixed constants 0.75, 10.0 and 16, sent when disabling as well
        // as enabling. setLodinNavi is the variant that takes them from the caller.
        iMap.g(enable);
        double lodRadio = LOD_RADIO;
        double lodStartTilt = LOD_STARTTILT;
        int startZoom = LOD_STARTZOOM;
        iMap.a(enable, lodRadio, lodStartTilt, startZoom);
    }

    /**
     * setAutoZoomControlArea
     *
     * @param left int
     * @param right int
     * @param top int
     * @param bottom int
     */
    public void setAutoZoomControlArea(int left, int right, int top, int bottom) {
        iMap.c(left, right, top, bottom);
    }

    /**
     * setAutoZoomCrossingPoints
     *
     * @param index int
     * @param point bda
     */
    public void setAutoZoomCrossingPoints(int index, bda point) {
        iMap.a(index, point);
    }

    /**
     * setAutoZoomCrossingPointsWithType
     *
     * @param index int
     * @param point bda
     * @param isCome int
     */
    public void setAutoZoomCrossingPointsWithType(int index, bda point, int isCome) {
        iMap.a(index, point, isCome);
    }

    /**
     * setAutoZoomLevel
     *
     * @param minZoom float
     * @param maxZoom float
     */
    public void setAutoZoomLevel(float minZoom, float maxZoom) {
        iMap.a(minZoom, maxZoom);
    }

    /**
     * setAutoZoomMarkerScreenPosition
     *
     * @param width int
     * @param height  int
     */
    public void setAutoZoomMarkerScreenPosition(int width, int height) {
        iMap.a(width, height);
    }

    /**
     * setAutoZoomMaxLevel
     *
     * @param param float
     */
    public void setAutoZoomMaxLevel(float param) {
        // b(float) is a different call from b(int) in getDirbyType, b(String) in setViewType and
        // b(boolean) in setTrafficEnabled.
        iMap.b(param);
    }

    /**
     * setAutoZoomMinLevel
     *
     * @param param  float
     */
    public void setAutoZoomMinLevel(float param) {
        // Shares its method name with setAutoZoomSpeed. Only the float type keeps this on the
        // minimum level.
        iMap.a(param);
    }

    /**
     * setAutoZoomSpeed
     *
     * @param param  double
     */
    public void setAutoZoomSpeed(double param) {
        // setAutoZoomMinLevel passes a float to a method of the same name, and this passes a
        // double. The argument type alone picks which setting changes, so a cast or a changed
        // parameter type here silently redirects the call.
        iMap.a(param);
    }

    /**
     * setAutoZoomTurningPoints
     *
     * @param param  bda
     */
    public void setAutoZoomTurningPoints(bda param) {
        // Equivalent to setAutoZoomCrossingPoints(0, param), with the index fixed at 0.
        iMap.a(0, param);
    }

    /**
     * 设置泡泡避让区域
     *
     * @param left int
     * @param right  int
     * @param top int
     * @param bottom  int
     */
    public void setBubbleViewArea(int left, int right, int top, int bottom) {
        iMap.d(left, right, top, bottom);
    }

    /**
     * 设置泡泡可显示区域
     *
     * @param params
     */
    public void setBubbleViewAreaRects(List<List<Integer>> params) {
        // A null list is ignored. An empty list is passed through.
        if (params == null) {
            return;
        }
        iMap.a(params);
    }

    /**
     * setBuildingsEnabled
     *
     * @param enabled boolean
     */
    public void setBuildingsEnabled(boolean enabled) {
        iMap.m(enabled);
    }

    /**
     * 设置所有路径，iOS、android统一
     *
     * @param type int
     * @param dir String
     */
    public void setCommonDir(int type, String dir) {
        iMap.b(type, dir);
    }

    /**
     * 设置总的数据根路径，iOS、android统一
     *
     * @param dirs String
     */
    public void setCommonRootDir(String dirs) {
        iMap.e(dirs);
    }

    /**
     * 设置地图的contentDescription
     *
     * @param desc String
     */
    public void setContentDescription(String desc) {
        iMap.c(desc);
    }

    /**
     * 打开离线缓存模式,enable为true打开离线缓存模式，反则关闭离线缓存模式
     *
     * @param enable boolean
     */
    public void setDataBaseEnabled(boolean enable) {
        iMap.e(enable);
    }

    /**
     * setDataReuse
     *
     * @param type int
     * @param list List<Integer>
     * @return boolean
     */
    public boolean setDataReuse(int type, List<Integer> list) {
        return iMap.a(type, list);
    }

    /**
     * 自定义定位点更新源
     *
     * @param param bbl
     */
    public void setDefaultLocationSource(com.huawei.hms.maps.bbl param) {
        iMap.b(param);
    }

    /**
     * setErrorReportListener
     *
     * @param param ErrorReportListener
     */
    public void setErrorReportListener(ErrorReportListener param) {
        iMap.a(param);
    }

    /**
     * Set the map feature Complete Listener,
     * when the map feature Complete will be
     * adjusted to the callback method
     *
     * @param param FeatureCompleteListener
     * @param param2 int
     * @param param3 int
     */
    public void setFeatureCompleteListener(FeatureCompleteListener param, int param2, int param3) {
        iMap.a(param, param2, param3);
    }

    public void setFrameTime(int frameTime) {
        iMap.c(frameTime);
    }

    /**
     * setHybricDataBaseEnabled
     *
     * @param param int
     * @param param2 boolean
     */
    public void setHybricDataBaseEnabled(int param, boolean param2) {
        iMap.a(param, param2);
    }

    /**
     * setHybricDbVersion
     *
     * @param param int
     * @param param2 String
     */
    public void setHybricDbVersion(int param, String param2) {
        // a(int, String) and a(int, boolean) in setHybricDataBaseEnabled differ only in the second
        // argument's type.
        iMap.a(param, param2);
    }

    /**
     * setIndoorEnabled
     *
     * @param param boolean
     */
    public void setIndoorEnabled(boolean param) {
    }

    /**
     * setInfoWindowAdapter
     *
     * @param param InfoWindowAdapter
     */
    public void setInfoWindowAdapter(InfoWindowAdapter param) {
        iMap.a(param);
    }

    /**
     * setLaneEnabled
     *
     * @param param boolean
     */
    public void setLaneEnabled(boolean param, int param2) {
        iMap.a(param, param2);
    }

    public void setLangType(String langType) {
        iMap.a(langType);
    }

    /**
     * setLatLngBoundsForCameraTarget
     *
     * @param param  bdb
     */
    public void setLatLngBoundsForCameraTarget(bdb param) {
        iMap.a(param);
    }

    /**
     * 设置地图的LocationSource
     *
     * @param param bbl
     */
    public void setLocationSource(com.huawei.hms.maps.bbl param) {
        iMap.a(param);
    }

    /**
     * 设置导航中的LOD参数
     *
     * @param param boolean
     * @param param2  double
     * @param param3 double
     * @param param4 int
     * @return boolean
     */
    public boolean setLodinNavi(boolean param, double param2, double param3, int param4) {
        return iMap.a(param, param2, param3, param4);
    }

    /**
     * 设置地图样式
     *
     * @param param bde
     * @return boolean
     */
    public boolean setMapStyle(bde param) {
        return iMap.a(param);
    }

    /**
     * setMapType
     *
     * @param param int
     */
    public void setMapType(int param) {
        iMap.e(param);
    }

    /**
     * setMaxZoomPreference
     *
     * @param param float
     */
    public void setMaxZoomPreference(float param) {
        // d(float) here, d(int) in setNaviType, d(String) in setStyleDir and d(boolean) in
        // setStyleChangeAnimationEnable are separate operations chosen by argument type.
        iMap.d(param);
    }

    /**
     * setMinZoomPreference
     *
     * @param param float
     */
    public void setMinZoomPreference(float param) {
        // iMap.e is also reached by setMapType with an int, setCommonRootDir with a String and
        // setDataBaseEnabled with a boolean. The float parameter is what makes this the minimum
        // zoom preference.
        iMap.e(param);
    }

    /**
     * setMyLocationEnabled
     *
     * @param param boolean
     */
    public void setMyLocationEnabled(boolean param) {
        iMap.l(param);
    }

    /**
     * setNaviDynamicFPS
     *
     * @param b boolean
     * @param i int
     */
    public void setNaviDynamicFPS(boolean b, int i) {
        iMap.b(b, i);
    }

    /**
     * setNaviLocationWithAnimateCamera
     *
     * @param param  com.huawei.hms.maps.bbe
     * @param param2 long
     * @param param3 bdf
     * @param param4 bdl
     * @param param5 int
     */
    public void setNaviLocationWithAnimateCamera(com.huawei.hms.maps.bbe param, long param2, bdf param3, bdl param4,
        int param5) {
        iMap.a(param, param2, param3, param4, param5);
    }

    /**
     * 设置导航模式
     *
     * @param param  int
     * @return boolean
     */
    public boolean setNaviStyle(int param) {
        return iMap.f(param);
    }

    /**
     * setNaviType
     *
     * @param param int
     */
    public void setNaviType(int param) {
        iMap.d(param);
    }

    /**
     * 设置普通地图模式
     *
     * @param param int
     * @return boolean
     */
    public boolean setNormalMapStyle(int param) {
        return iMap.g(param);
    }

    /**
     * setOfflineMapEnabled
     *
     * @param param boolean
     */
    public void setOfflineMapEnabled(boolean param) {
        iMap.i(param);
    }

    /**
     * OnCameraChangeListener
     *
     * @param param  CameraChangeListener
     */
    public void setOnCameraChangeListener(CameraChangeListener param) {
        iMap.a(param);
    }

    /**
     * setOnCameraIdleListener
     *
     * @param param listener
     */
    public void setOnCameraIdleListener(CameraIdleListener param) {
        iMap.a(param);
    }

    /**
     * setOnCameraMoveCanceledListener
     *
     * @param param CameraMoveCanceledListener
     */
    public void setOnCameraMoveCanceledListener(CameraMoveCanceledListener param) {
        // Both branches make the same call. The cast only fixes which overload the null literal
        // binds to.
        if (param == null) {
            iMap.a((CameraMoveCanceledListener) null);
        } else {
            iMap.a(param);
        }
    }

    /**
     * setOnCameraMoveListener
     *
     * @param param CameraMoveListener
     */
    public void setOnCameraMoveListener(CameraMoveListener param) {
        iMap.a(param);
    }

    /**
     * setOnCameraMoveStartedListener
     *
     * @param param CameraMoveStartedListener
     */
    public void setOnCameraMoveStartedListener(CameraMoveStartedListener param) {
        iMap.a(param);
    }

    /**
     * setOnCircleClickListener
     *
     * @param param CircleClickListener
     */
    public void setOnCircleClickListener(CircleClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnCustomPoiClickListener
     *
     * @param param CustomPoiClickListener
     */
    public void setOnCustomPoiClickListener(CustomPoiClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnGroundOverlayClickListener
     *
     * @param param GroundOverlayClickListener
     */
    public void setOnGroundOverlayClickListener(GroundOverlayClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnInfoWindowClickListener
     *
     * @param param  InfoWindowClickListener
     */
    public void setOnInfoWindowClickListener(InfoWindowClickListener param) {
        // Removal passes null rather than a bridge around a null listener. A non-null listener is
        // wrapped so that a(bfp) reaches it as onInfoWindowClick.
        if (param == null) {
            iMap.a((bfm.baa) null);
        } else {
            iMap.a(new InfoWindowClickBridge(param));
        }
    }

    /**
     * setOnInfoWindowCloseListener
     *
     * @param param  InfoWindowCloseListener
     */
    public void setOnInfoWindowCloseListener(InfoWindowCloseListener param) {
        // Removal passes null. A non-null listener is wrapped in a bridge.
        if (param == null) {
            iMap.a((bfm.bab) null);
        } else {
            iMap.a(new InfoWindowCloseBridge(param));
        }
    }

    /**
     * setOnInfoWindowLongClickListener
     *
     * @param param  InfoWindowLongClickListener
     */
    public void setOnInfoWindowLongClickListener(InfoWindowLongClickListener param) {
        // Removal passes null. A non-null listener is wrapped in a bridge.
        if (param == null) {
            iMap.a((bfm.bac) null);
        } else {
            iMap.a(new InfoWindowLongClickBridge(param));
        }
    }

    /**
     * setOnMapClickListener
     *
     * @param param MapClickListener
     */
    public void setOnMapClickListener(MapClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnMapLoadedCallback
     *
     * @param param MapLoadedListener
     */
    public void setOnMapLoadedCallback(MapLoadedListener param) {
        // Removal passes null. A non-null listener is wrapped in a bridge.
        if (param == null) {
            iMap.a((bfm.bad) null);
        } else {
            iMap.a(new MapLoadedBridge(param));
        }
    }

    /**
     * setOnMapLongClickListener
     *
     * @param param MapLongClickListener
     */
    public void setOnMapLongClickListener(MapLongClickListener param) {
        iMap.a(param);
    }

    /**
     * onMapTouchListener
     *
     * @param param onMapTouchListener
     */
    public void setOnMapTouchListener(MapTouchListener param) {
        iMap.a(param);
    }

    /**
     * setOnMarkerClickListener
     *
     * @param param MarkerClickListener
     */
    public void setOnMarkerClickListener(MarkerClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnMarkerDragListener
     *
     * @param param MarkerDragListener
     */
    public void setOnMarkerDragListener(MarkerDragListener param) {
        iMap.a(param);
    }

    /**
     * setOnMyLocationButtonClickListener
     *
     * @param param MyLocationButtonClickListener
     */
    public void setOnMyLocationButtonClickListener(MyLocationButtonClickListener param) {
        // Removal passes null. A non-null listener is wrapped in a bridge.
        if (param == null) {
            iMap.a((bfm.bae) null);
        } else {
            iMap.a(new MyLocationButtonBridge(param));
        }
    }

    /**
     * setOnMyLocationChangeListener
     *
     * @param param MyLocationChangeListener
     */
    public void setOnMyLocationChangeListener(MyLocationChangeListener param) {
        iMap.a(param);
    }

    /**
     * setOnMyLocationClickListener
     *
     * @param param MyLocationClickListener
     */
    public void setOnMyLocationClickListener(MyLocationClickListener param) {
        // Both branches make the same call. The cast only fixes which overload the null literal
        // binds to.
        if (param == null) {
            iMap.a((MyLocationClickListener) null);
        } else {
            iMap.a(param);
        }
    }

    /**
     * setOnNavilineClickListener
     *
     * @param param NavilineClickListener
     */
    public void setOnNavilineClickListener(NaviLineClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnPoiClickListener
     *
     * @param param  PoiClickListener
     */
    public void setOnPoiClickListener(PoiClickListener param) {
        // Removal passes null. A non-null listener is wrapped in a bridge.
        if (param == null) {
            iMap.a((bfm.baf) null);
        } else {
            iMap.a(new PoiClickBridge(param));
        }
    }

    /**
     * setOnPolygonClickListener
     *
     * @param param setOnPolygonClickListener
     */
    public void setOnPolygonClickListener(PolygonClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnPolylineClickListener
     *
     * @param param PolylineClickListener
     */
    public void setOnPolylineClickListener(PolylineClickListener param) {
        iMap.a(param);
    }

    /**
     * setOnTrafficDataListener
     *
     * @param param TrafficDataListener
     */
    public void setOnTrafficDataListener(TrafficDataListener param) {
        iMap.a(param);
    }

    /**
     * setOnTrafficPoiClickListener
     *
     * @param param  TrafficPoiClickListener
     */
    public void setOnTrafficPoiClickListener(TrafficPoiClickListener param) {
        // Removal passes null. A non-null listener is wrapped in a bridge.
        if (param == null) {
            iMap.a((bfm.bag) null);
        } else {
            iMap.a(new TrafficPoiClickBridge(param));
        }
    }

    /**
     * setPadding
     *
     * @param param  int
     * @param param2 int
     * @param param3  int
     * @param param4  int
     */
    public void setPadding(int param, int param2, int param3, int param4) {
        iMap.a(param, param2, param3, param4);
    }

    /**
     * 设置地图的刷新模式为非连续刷新模式
     *
     * @param param boolean
     */
    public void setRequestRenderEnabled(boolean param) {
        iMap.k(param);
    }

    /**
     * setSkyImage
     *
     * @param param String
     */
    public void setSkyImage(String param) {
        iMap.h(param);
    }

    /**
     * 设置风格切换时地图是否显示过渡动画
     *
     * @param isSupport boolean
     */
    public void setStyleChangeAnimationEnable(boolean isSupport) {
        iMap.d(isSupport);
    }

    /**
     * setStyleDir
     *
     * @param param String
     */
    public void setStyleDir(String param) {
        iMap.d(param);
    }

    /**
     * setTiltUpdate
     *
     * @param param boolean
     */
    public void setTiltUpdate(boolean param) {
        iMap.h(param);
    }

    /**
     * setTrafficEnabled
     *
     * @param param boolean
     */
    public void setTrafficEnabled(boolean param) {
        iMap.b(param);
    }

    /**
     * setTrafficIncidentDisplay
     *
     * @param param int[]
     */
    public void setTrafficIncidentDisplay(int[] param, boolean flag) {
        iMap.a(param, flag);
    }

    /**
     * setTrafficIncidentDisplayByEventCode
     *
     * @param param int[]
     */
    public void setTrafficIncidentDisplayByEventCode(int eventCode, int[] param, boolean flag) {
        iMap.a(eventCode, param, flag);
    }

    /**
     * setTrafficStateDisplay
     *
     * @param param int[]
     */
    public void setTrafficStateDisplay(int[] param, boolean flag) {
        iMap.b(param, flag);
    }

    /**
     * setUrlCancelListener
     *
     * @param param UrlCancelListener
     */
    public void setUrlCancelListener(UrlCancelListener param) {
        iMap.a(param);
    }

    /**
     * setUrlRequestListener
     *
     * @param param UrlRequestListener
     */
    public void setUrlRequestListener(UrlRequestListener param) {
        iMap.a(param);
    }

    /**
     * setViewPoint
     *
     * @param param int
     * @return boolean
     */
    public boolean setViewPoint(int param) {
        return iMap.a(param);
    }

    /**
     * setViewType
     *
     * @param param String
     */
    public void setViewType(String param) {
        iMap.b(param);
    }

    /**
     * Set Vmp ChangedListener()
     *
     * @param param VmpChangedListener
     */
    public void setVmpChangedListener(VmpChangedListener param) {
        iMap.a(param);
    }

    /**
     * Set fixed point zoom
     *
     * @param param  boolean
     * @param param2  float
     * @param param3  float
     */
    public void setZoomByFixedPoint(boolean param, float param2, float param3) {
        iMap.a(param, param2, param3);
    }

    /**
     * showDataVersion
     *
     * @param param  boolean
     */
    public void showDataVersion(boolean param) {
        iMap.n(param);
    }

    /**
     * Stop Animation
     */
    public void stopAnimation() {
        iMap.B();
    }

    /**
     * Terrain 3D Scale
     *
     * @param param  float
     */
    public void terrain3DScale(float param) {
        // c(float) is a different call from c(int) in setFrameTime and c(String) in
        // setContentDescription.
        iMap.c(param);
    }

    /**
     * TrafficPoiClickBridge
     */
    public static class TrafficPoiClickBridge implements bfm.bag {
        private TrafficPoiClickListener listener;

        public TrafficPoiClickBridge(TrafficPoiClickListener param) {
            this.listener = param;
        }

        @Override
        public void a(bdq param) {
            // The constructor is public and accepts any value. A null listener is tolerated, and
            // the event is dropped.
            if (listener != null) {
                listener.onTrafficPoiClick(param);
            }
        }
    }

    /**
     * PoiClickBridge
     */
    public static class PoiClickBridge implements bfm.baf {
        private PoiClickListener listener;

        public PoiClickBridge(PoiClickListener param) {
            this.listener = param;
        }

        @Override
        public void a(bdq param) {
            if (listener != null) {
                listener.onPoiClick(param);
            }
        }
    }

    /**
     * SnapshotBridge
     */
    public static class SnapshotBridge implements bfm.bah {
        private SnapshotReadyListener listener;

        public SnapshotBridge(SnapshotReadyListener param) {
            this.listener = param;
        }

        @Override
        public void a(Bitmap param) {
            if (listener != null) {
                listener.onSnapshotReady(param);
            }
        }
    }

    /**
     * MyLocationButtonBridge
     */
    public static class MyLocationButtonBridge implements bfm.bae {
        private MyLocationButtonClickListener listener;

        public MyLocationButtonBridge(MyLocationButtonClickListener param) {
            listener = param;
        }

        @Override
        public boolean a() {
            // With no listener the click reports false.
            if (listener != null) {
                return listener.onMyLocationButtonClick();
            } else {
                return false;
            }
        }
    }

    /**
     * MapLoadedBridge
     */
    public static class MapLoadedBridge implements bfm.bad {
        private MapLoadedListener listener;

        public MapLoadedBridge(MapLoadedListener param) {
            listener = param;
        }

        @Override
        public void a() {
            if (listener != null) {
                listener.onMapLoaded();
            }
        }
    }

    /**
     * InfoWindowLongClickBridge
     */
    public static class InfoWindowLongClickBridge implements bfm.bac {
        private InfoWindowLongClickListener listener;

        public InfoWindowLongClickBridge(InfoWindowLongClickListener param) {
            listener = param;
        }

        @Override
        public void a(bfp param) {
            if (listener != null) {
                // A new bdf is built for every event, so the marker handed to the listener is
                // never the same instance that addMarker returned.
                listener.onInfoWindowLongClick(new bdf(param));
            }
        }
    }

    /**
     * InfoWindowCloseBridge
     */
    public static class InfoWindowCloseBridge implements bfm.bab {
        private InfoWindowCloseListener listener;

        public InfoWindowCloseBridge(InfoWindowCloseListener param) {
            listener = param;
        }

        @Override
        public void a(bfp param) {
            if (listener != null) {
                // A new bdf is built for every event, so it is never the same instance that
                // addMarker returned.
                listener.onInfoWindowClose(new bdf(param));
            }
        }
    }

    /**
     * InfoWindowClickBridge
     */
    public static class InfoWindowClickBridge implements bfm.baa {
        private InfoWindowClickListener listener;

        public InfoWindowClickBridge(InfoWindowClickListener param) {
            listener = param;
        }

        @Override
        public void a(bfp param) {
            if (listener != null) {
                // A new bdf is built for every event, so it is never the same instance that
                // addMarker returned.
                listener.onInfoWindowClick(new bdf(param));
            }
        }
    }
}
