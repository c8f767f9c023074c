/*
 * Adapts the public map delegate interface onto one HWMap engine instance. Each add call converts
 * public option types into engine option types and forwards them to hwMap. The returned engine
 * object is wrapped in a delegate and stored in a HashMap for its kind, keyed by the engine
 * object's id. Listener setters install static nested proxies that get engine callbacks, find the
 * matching delegate in those shared maps through a weak reference, and forward to the remote
 * listener, logging RemoteException instead of throwing. The class also runs a default location
 * source on LocationManager, keeps the last fixes in static fields, drives marker clustering
 * through a bab manager debounced on a Handler, and turns CameraUpdateParam into engine camera
 * updates. Almost every method returns early or returns a placeholder while hwMap is null, which
 * is the state after destroyHuaweiMapImpl.
 */
package com.huawei.hms.maps.provider.inhuawei;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.PermissionChecker;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.adv.model.BubbleImpl;
import com.huawei.hms.maps.adv.model.BubbleOptions;
import com.huawei.hms.maps.adv.model.CompassMarkerOption;
import com.huawei.hms.maps.adv.model.CustomLayer;
import com.huawei.hms.maps.adv.model.CustomLayerOption;
import com.huawei.hms.maps.adv.model.FrameFilter;
import com.huawei.hms.maps.adv.model.FreeCameraPosition;
import com.huawei.hms.maps.adv.model.GuideArrowOptions;
import com.huawei.hms.maps.adv.model.LaneGuide;
import com.huawei.hms.maps.adv.model.LaneGuideOptions;
import com.huawei.hms.maps.adv.model.NavigateArrowImpl;
import com.huawei.hms.maps.adv.model.NavigateArrowOptions;
import com.huawei.hms.maps.adv.model.PointAnnotationImpl;
import com.huawei.hms.maps.adv.model.PointAnnotationOptions;
import com.huawei.hms.maps.adv.model.PointLayer;
import com.huawei.hms.maps.adv.model.Result;
import com.huawei.hms.maps.adv.model.RouteLine;
import com.huawei.hms.maps.adv.model.RouteLineOptions;
import com.huawei.hms.maps.adv.model.Title;
import com.huawei.hms.maps.adv.model.TrafficPoi;
import com.huawei.hms.maps.adv.model.incidentdetail.IncidentDetailClient;
import com.huawei.hms.maps.adv.model.incidentdetail.dto.IncidentDetail;
import com.huawei.hms.maps.adv.model.opencountries.TrafficCountryClient;
import com.huawei.hms.maps.bab;
import com.huawei.hms.maps.bbe;
import com.huawei.hms.maps.bbf;
import com.huawei.hms.maps.bbg;
import com.huawei.hms.maps.bbl;
import com.huawei.hms.maps.bbo;
import com.huawei.hms.maps.bbp;
import com.huawei.hms.maps.bbv;
import com.huawei.hms.maps.bbx;
import com.huawei.hms.maps.bby;
import com.huawei.hms.maps.bbz;
import com.huawei.hms.maps.bcb;
import com.huawei.hms.maps.bcc;
import com.huawei.hms.maps.bcd;
import com.huawei.hms.maps.bcf;
import com.huawei.hms.maps.bcg;
import com.huawei.hms.maps.bci;
import com.huawei.hms.maps.bcj;
import com.huawei.hms.maps.bck;
import com.huawei.hms.maps.bcl;
import com.huawei.hms.maps.bcn;
import com.huawei.hms.maps.bco;
import com.huawei.hms.maps.bcp;
import com.huawei.hms.maps.bcq;
import com.huawei.hms.maps.bcr;
import com.huawei.hms.maps.bcs;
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
import com.huawei.hms.maps.bdj;
import com.huawei.hms.maps.bdl;
import com.huawei.hms.maps.bdm;
import com.huawei.hms.maps.bdo;
import com.huawei.hms.maps.bdq;
import com.huawei.hms.maps.bds;
import com.huawei.hms.maps.bdt;
import com.huawei.hms.maps.bdv;
import com.huawei.hms.maps.bdw;
import com.huawei.hms.maps.bdz;
import com.huawei.hms.maps.bea;
import com.huawei.hms.maps.beb;
import com.huawei.hms.maps.bee;
import com.huawei.hms.maps.bef;
import com.huawei.hms.maps.beh;
import com.huawei.hms.maps.foundation.consts.bac;
import com.huawei.hms.maps.internal.ICancelableCallback;
import com.huawei.hms.maps.internal.IInfoWindowAdapter;
import com.huawei.hms.maps.internal.ILocationSourceDelegate;
import com.huawei.hms.maps.internal.IOnCameraIdleListener;
import com.huawei.hms.maps.internal.IOnCameraMoveCanceledListener;
import com.huawei.hms.maps.internal.IOnCameraMoveListener;
import com.huawei.hms.maps.internal.IOnCameraMoveStartedListener;
import com.huawei.hms.maps.internal.IOnCircleClickListener;
import com.huawei.hms.maps.internal.IOnGroundOverlayClickListener;
import com.huawei.hms.maps.internal.IOnIndoorStateChangeListener;
import com.huawei.hms.maps.internal.IOnInfoWindowClickListener;
import com.huawei.hms.maps.internal.IOnInfoWindowCloseListener;
import com.huawei.hms.maps.internal.IOnInfoWindowLongClickListener;
import com.huawei.hms.maps.internal.IOnMapClickListener;
import com.huawei.hms.maps.internal.IOnMapLoadedCallback;
import com.huawei.hms.maps.internal.IOnMapLongClickListener;
import com.huawei.hms.maps.internal.IOnMarkerClickListener;
import com.huawei.hms.maps.internal.IOnMarkerDragListener;
import com.huawei.hms.maps.internal.IOnMyLocationButtonClickListener;
import com.huawei.hms.maps.internal.IOnMyLocationChangeListener;
import com.huawei.hms.maps.internal.IOnMyLocationClickListener;
import com.huawei.hms.maps.internal.IOnPoiClickListener;
import com.huawei.hms.maps.internal.IOnPolygonClickListener;
import com.huawei.hms.maps.internal.IOnPolylineClickListener;
import com.huawei.hms.maps.internal.ISnapshotReadyCallback;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.ButtCap;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.CameraUpdateParam;
import com.huawei.hms.maps.model.Cap;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.CustomCap;
import com.huawei.hms.maps.model.GroundOverlayOptions;
import com.huawei.hms.maps.model.HeatMapOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.PolylineOptions;
import com.huawei.hms.maps.model.RoundCap;
import com.huawei.hms.maps.model.SquareCap;
import com.huawei.hms.maps.model.Tile;
import com.huawei.hms.maps.model.TileOverlayOptions;
import com.huawei.hms.maps.model.TileProvider;
import com.huawei.hms.maps.model.internal.IIndoorBuildingDelegate;
import com.huawei.hms.maps.provider.cache.bae;
import com.huawei.hms.maps.provider.cache.bah;
import com.huawei.hms.maps.provider.client.satelliteprovider.dto.SatelliteResponseDTO;
import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.provider.inhuawei.listener.CustomLayerCallBack;
import com.huawei.hms.maps.provider.inhuawei.listener.IOnBubbleClickListener;
import com.huawei.hms.maps.provider.inhuawei.listener.IOnFeatureCompleteListener;
import com.huawei.hms.maps.provider.inhuawei.listener.IOnPointAnnotationClickListener;
import com.huawei.hms.maps.provider.inhuawei.listener.IOnRouteLineClickListener;
import com.huawei.hms.maps.provider.inhuawei.listener.IOnTrafficDataListener;
import com.huawei.hms.maps.provider.inhuawei.listener.IOnTrafficPoiClickListener;
import com.huawei.hms.maps.provider.inhuawei.listener.WeatherLayerCallback;
import com.huawei.hms.maps.provider.util.TileProviderManager;
import com.huawei.hms.maps.provider.util.bad;
import com.huawei.hms.maps.provider.util.bai;
import com.huawei.hms.maps.provider.util.bal;
import com.huawei.hms.maps.provider.util.bam;
import com.huawei.hms.maps.provider.util.ban;
import com.huawei.hms.maps.provider.util.bap;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.LaneSegment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class IHuaweiMapDelegate extends com.huawei.hms.maps.internal.IHuaweiMapDelegate.Stub implements bal {
    /**
     * Public map type codes. getMapType and setMapType translate 2 and 3 to and from the engine
     * codes SATELLITE (7) and TERRAIN (6), and pass other values through unchanged. For example,
     * setMapType(3) sends 6 to the engine, and an engine type of 6 comes back from getMapType as
     * 3.
     */
    public static final int MAP_TYPE_NONE = 0;

    public static final int MAP_TYPE_NORMAL = 1;

    public static final int MAP_TYPE_SATELLITE = 2;

    public static final int MAP_TYPE_TERRAIN = 3;

    /**
     * Fallback zoom bounds returned by getMaxZoomLevel, getMinZoomLevel, getAutoZoomMaxLevel and
     * getAutoZoomMinLevel when there is no engine map to ask.
     */
    public static final float MAX_ZOOM_LEVEL = 22.0f;

    public static final float MIN_ZOOM_LEVEL = 0.0f;

    private static final List<String> supportedLanguages = Arrays.asList(
        "en-US", "ar-EG", "de-DE", "bs-BA", "es-ES",
        "uk-UA", "fr-FR", "pt-PT", "ru-RU", "zh-CN",
        "zh-TW", "zh-HK", "es-US", "cs-CZ", "da-DK",
        "el-GR", "hu-HU", "pt-BR", "it-IT", "ja-JP",
        "lt-LT", "lv-LV", "bg-BG", "nb-NO", "pl-PL",
        "ro-RO", "et-EE", "sk-SK", "sr-latn", "sv-SE",
        "tr-TR", "th-TH", "fi-FI", "in-ID", "mk-MK",
        "sl-SI", "ms-MY", "vi-VN", "hr-HR", "nl-NL",
        "fa-IR", "ca-ES", "hi-IN", "ko-KR", "en-GB",
        "iw-IL", "my-ZG", "my-MM", "eu-ES", "gl-ES",
        "bo-CN", "ka-GE", "az-AZ", "uz-UZ", "km-KH",
        "si-LK", "ur-PK", "kk-KZ", "lo-LA", "be-BY",
        "bn-BD", "ne-NP", "tl-PH", "jv_Latn", "mn_MN",
        "sw_KE", "am_ET", "mai_IN", "or_IN", "as_IN",
        "pa_IN", "ta_IN", "ml_IN", "kn_IN", "gu_IN",
        "mr_IN", "te_IN", "mi_NZ", "ug-CN"
    );

    private static final String TAG = "IHuaweiMapDelegate";

    /**
     * Reset value for clusterTextColor and clusterColor. clear() writes it back, and so does
     * setMarkerClusterIcon when it is given a null bitmap.
     */
    private static final int ERROR = -1;

    /**
     * Engine-side map type codes. The public codes for satellite (2) and terrain (3) map onto
     * these.
     */
    private static final int SATELLITE = 7;

    private static final int TERRAIN = 6;

    /**
     * Engine map that every forwarding call uses. destroyHuaweiMapImpl sets it to null, after
     * which the hwMap == null guards turn most public methods into logged no-ops.
     */
    private HWMap hwMap;

    /**
     * Used for the cache directory paths in init and applySatelliteConfig, and for LocationManager
     * lookups. requestLocationUpdates replaces a null value with the foundation cache context
     * before giving up.
     */
    private Context context;

    private IUiSettingsDelegate uiSettings;

    private IBitmapDescriptorDelegate bitmapDescriptor;

    /**
     * Engine callback handed over by the default location source's activate and cleared by its
     * deactivate. Both the location listener and requestLocationUpdates push the best fix into it.
     */
    private bbl.baa locationCallback;

    /**
     * Becomes true once a non-null custom location source is installed, and from then on
     * setMyLocationEnabled(true) skips the default source. Passing null to setLocationSource does
     * not reset it.
     */
    private boolean locationSourceSet = false;

    private bad mapStateManager;

    private LocationManager locationManager;

    /**
     * Registry of marker delegates keyed by the engine marker's b() id, filled by createMarker and
     * addClusterMarker. The click, drag and info-window proxies hold this same map object, so
     * markers added after a listener is set are still found.
     */
    private HashMap<String, IMarkerDelegate> markerDelegates = new HashMap<>();

    /**
     * Holds both BubbleImpl and PointAnnotationImpl entries keyed by their getId(), which is why
     * the value type is Object. CustomPoiClickListenerProxy tells the two apart with instanceof.
     */
    private HashMap<String, Object> customPoiDelegates = new HashMap<>();

    private HashMap<String, IGroundOverlayDelegate> groundOverlayDelegates = new HashMap<>();

    private HashMap<String, ICircleDelegate> circleDelegates = new HashMap<>();

    private HashMap<String, IPolygonDelegate> polygonDelegates = new HashMap<>();

    private HashMap<String, IPolylineDelegate> polylineDelegates = new HashMap<>();

    /**
     * Route line registry keyed by the engine line's m() id. It is also exposed through
     * getRoutelineManager and read by setMarkerAndLineWithAnimateCamera.
     */
    private HashMap<String, IRoutelineDelegate> routeLineDelegates = new HashMap<>();

    private HashMap<String, ILaneGuideDelegate> laneGuideDelegates = new HashMap<>();

    /**
     * Remembered app camera-idle listener. setMarkersClustering(true) replaces the engine's idle
     * listener and forwards to this field, so the app listener keeps firing while clustering runs.
     */
    private IOnCameraIdleListener cameraIdleListener = null;

    private TileProviderManager tileProviderManager = new TileProviderManager();

    /**
     * Cluster manager built in init with this object as its bal callback and set to null in
     * destroyHuaweiMapImpl. Every use is guarded by a null check.
     */
    private bab<bdf> clusterManager;

    /**
     * Whether clustering is on. It decides whether marker changes reschedule clusterRunnable and
     * whether toInternalMarker hides new clusterable markers. setMarkersClustering assigns it
     * last, so its own checks see the previous value.
     */
    private boolean markersClustering = false;

    /**
     * Last cluster styling: whether a custom icon is in place, the icon itself, and the text and
     * fill colors. setMarkerClusterTextColor uses these to reapply the icon, and clear() resets
     * all four.
     */
    private boolean clusterIconSet = false;

    private bbv clusterIcon = null;

    private int clusterTextColor = -1;

    private int clusterColor = -1;

    /**
     * Set only when setCommonDir succeeds. setHybricDatabaseEnabled refuses to act until it is
     * true. The setCommonDir call inside init does not set it.
     */
    private boolean commonDirSet = false;

    /**
     * Version recorded by setHybricDatabaseVersion. applySatelliteConfig writes its own default
     * version only while this is null or empty.
     */
    private String hybricDbVersion = null;

    private com.huawei.hms.maps.provider.cache.baa copyrightDelegate;

    private PointLayer weatherLayer;

    /**
     * Static, so one set of last-known fixes is shared by every instance in the process. They are
     * written by the location listener and by requestLocationUpdates, and they survive
     * destroyHuaweiMapImpl.
     */
    private static Location gpsLocation;

    private static Location networkLocation;

    private static Location bestLocation;

    private LocationListener locationListener = new LocationListener() {
        // On each fix, a GPS-provider location goes into the GPS slot and any other provider into
        // the network slot. The best of the two is then recomputed and pushed to the engine
        // callback. A null location skips the update but still pushes the previously stored best
        // fix.
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                String provider = location.getProvider();
                if (LocationManager.GPS_PROVIDER.equals(provider)) {
                    setGpsLocation(location);
                } else {
                    setNetworkLocation(location);
                }
                location = pickBetterLocation(getGpsLocation(), getNetworkLocation());
                setBestLocation(location);
            }
            if (getLocationCallback() != null) {
                try {
                    getLocationCallback().a(getBestLocation());
                } catch (NullPointerException e) {
                    LogM.d(TAG, "the location listener already removed");
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this delegate, so
     * clusterRunnable always runs on that thread.
     */
    private Handler handler = new Handler();

    // 重启点聚合任务
    private Runnable clusterRunnable = new Runnable() {
        @Override
        public void run() {
            LogM.d(TAG, " add  clusterable Marker and  start  cluster");
            // Posted with a 100 ms delay by marker add, remove and visibility changes. Each poster
            // first removes any pending copy, so a burst of changes leads to a single run. The
            // null check covers a run that fires after destroyHuaweiMapImpl has cleared the
            // manager.
            if (getClusterManager() != null) {
                getClusterManager().i();
            }
        }
    };

    private static Location getGpsLocation() {
        return gpsLocation;
    }

    private static Location getNetworkLocation() {
        return networkLocation;
    }

    private static Location getBestLocation() {
        return bestLocation;
    }

    /**
     * The static setters return their argument so callers can assign and use the value in one
     * expression. They write process-wide state.
     */
    public static Location setGpsLocation(Location location) {
        IHuaweiMapDelegate.gpsLocation = location;
        return location;
    }

    public static Location setNetworkLocation(Location location) {
        IHuaweiMapDelegate.networkLocation = location;
        return location;
    }

    public static Location setBestLocation(Location location) {
        IHuaweiMapDelegate.bestLocation = location;
        return location;
    }

    private bbl.baa getLocationCallback() {
        return locationCallback;
    }

    private void setLocationCallback(bbl.baa locationCallback) {
        this.locationCallback = locationCallback;
    }

    private LocationManager getLocationManager() {
        return locationManager;
    }

    private LocationListener getLocationListener() {
        return locationListener;
    }

    private bab<bdf> getClusterManager() {
        return clusterManager;
    }

    private IOnCameraIdleListener getCameraIdleListener() {
        return cameraIdleListener;
    }

    /**
     * Static accessors that take the instance explicitly. The anonymous engine callbacks in
     * addCustomLayer and addWeatherLayer reach this delegate's fields through them.
     */
    private static PointLayer getWeatherLayer(IHuaweiMapDelegate huaweiMapDelegate) {
        return huaweiMapDelegate.weatherLayer;
    }

    private static PointLayer setWeatherLayer(IHuaweiMapDelegate huaweiMapDelegate, PointLayer weatherLayer) {
        huaweiMapDelegate.weatherLayer = weatherLayer;
        return weatherLayer;
    }

    private static HWMap getHwMapOf(IHuaweiMapDelegate huaweiMapDelegate) {
        return huaweiMapDelegate.hwMap;
    }

    private static bad getMapStateManager(IHuaweiMapDelegate huaweiMapDelegate) {
        return huaweiMapDelegate.mapStateManager;
    }

    /**
     * Shared by both camera-idle listeners. It does nothing unless clustering is on and a cluster
     * manager exists.
     */
    private static void handleCameraIdle(IHuaweiMapDelegate huaweiMapDelegate) {
        huaweiMapDelegate.restartClustering();
    }

    /**
     * GNSS 定位在 20 秒内有效时优先使用，否则使用网络定位
     */
    private Location pickBetterLocation(Location gnssLocation, Location nlpLocation) {
        // If either fix is null, the other one is returned, so two nulls give null.
        if (gnssLocation == null) {
            LogM.d(TAG, "gnssTempLocation is null");
            return nlpLocation;
        }
        if (nlpLocation == null) {
            LogM.d(TAG, "nlpTempLocation is null");
            return gnssLocation;
        }
        // 20000000000 ns is 20 s. With the clock at 100 s of elapsed time, a GNSS fix stamped at
        // 85 s passes (85 >= 80) and wins, while one stamped at 75 s loses to the network fix. The
        // network fix's own age is never compared.
        if (gnssLocation.getElapsedRealtimeNanos() >= SystemClock.elapsedRealtimeNanos() - 20000000000L) {
            LogM.d(TAG, "gnssLocation is better");
            return gnssLocation;
        }
        LogM.d(TAG, "network location is better");
        return nlpLocation;
    }

    /**
     * Converts the target with the util baa converter, then passes bearing, tilt and zoom to the
     * bbz builder in that order and wraps the result through bbf.a.
     */
    private bbe buildCameraPositionUpdate(CameraUpdateParam cameraUpdateParam) {
        bda target = com.huawei.hms.maps.provider.util.baa.a(cameraUpdateParam.getCameraPosition().target);
        return bbf.a(bbz.a().a(target)
            .a(cameraUpdateParam.getCameraPosition().bearing)
            .b(cameraUpdateParam.getCameraPosition().tilt)
            .c(cameraUpdateParam.getCameraPosition().zoom).a());
    }

    /**
     * Converts the bounds and forwards the explicit width, height and padding, so the fit is
     * computed for that pixel box rather than the current view size.
     */
    private bbe buildBoundsWidthHeightUpdate(CameraUpdateParam cameraUpdateParam) {
        return bbf.a(com.huawei.hms.maps.provider.util.baa.a(cameraUpdateParam.getNewLatLngBoundsWidthHeight().getBounds()),
            cameraUpdateParam.getNewLatLngBoundsWidthHeight().getWidth(),
            cameraUpdateParam.getNewLatLngBoundsWidthHeight().getHeight(),
            cameraUpdateParam.getNewLatLngBoundsWidthHeight().getPadding());
    }

    private bbe buildLatLngUpdate(CameraUpdateParam cameraUpdateParam) {
        return bbf.a(com.huawei.hms.maps.provider.util.baa.a(cameraUpdateParam.getLatLng()));
    }

    private bbe buildNewLatLngBoundsUpdate(CameraUpdateParam cameraUpdateParam) {
        return bbf.a(com.huawei.hms.maps.provider.util.baa.a(cameraUpdateParam.getNewLatLngBounds().getBounds()),
            cameraUpdateParam.getNewLatLngBounds().getPadding());
    }

    /**
     * The zoom is boxed and unboxed through Float.valueOf before being passed on; the value is
     * unchanged.
     */
    private bbe buildNewLatLngZoomUpdate(CameraUpdateParam cameraUpdateParam) {
        return bbf.a(com.huawei.hms.maps.provider.util.baa.a(cameraUpdateParam.getNewLatLngZoom().getLatLng()),
            Float.valueOf(cameraUpdateParam.getNewLatLngZoom().getZoom()).floatValue());
    }

    private bbe buildZoomByFocusUpdate(CameraUpdateParam cameraUpdateParam) {
        Float amount = cameraUpdateParam.getZoomByWithFocus().getAmount();
        Point mFocus = cameraUpdateParam.getZoomByWithFocus().getFocus();
        return bbf.a(amount.floatValue(), mFocus);
    }

    /**
     * The pixel offsets pass through a PointF only to be read back as float x and y.
     */
    private bbe buildScrollByUpdate(CameraUpdateParam cameraUpdateParam) {
        PointF pointF = new PointF(cameraUpdateParam.getScrollBy().getxPixel(), cameraUpdateParam.getScrollBy().getyPixel());
        return bbf.a(pointF.x, pointF.y);
    }

    private bbe buildZoomByUpdate(CameraUpdateParam cameraUpdateParam) {
        return bbf.b(cameraUpdateParam.getZoomBy().getAmount());
    }

    private bbe buildZoomToUpdate(CameraUpdateParam cameraUpdateParam) {
        return bbf.a(Float.valueOf(cameraUpdateParam.getZoomTo().getZoom()).floatValue());
    }

    /**
     * Checks the parameter's fields in a fixed order and builds from the first non-null one, so a
     * parameter that somehow carries several kinds is resolved by this order. For example, with
     * both getLatLng and getZoomTo set, the LatLng update wins because it is checked first.
     */
    private bbe buildCameraUpdate(CameraUpdateParam cameraUpdateParam) {
        if (null != cameraUpdateParam.getScrollBy()) {
            return buildScrollByUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getZoomByWithFocus()) {
            return buildZoomByFocusUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getZoomBy()) {
            return buildZoomByUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getNewLatLngZoom()) {
            return buildNewLatLngZoomUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getNewLatLngBounds()) {
            return buildNewLatLngBoundsUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getNewLatLngBoundsWidthHeight()) {
            return buildBoundsWidthHeightUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getCameraPosition()) {
            return buildCameraPositionUpdate(cameraUpdateParam);
        }
        if (null != cameraUpdateParam.getLatLng()) {
            return buildLatLngUpdate(cameraUpdateParam);
        }
        if (cameraUpdateParam.getZoomTo() != null) {
            return buildZoomToUpdate(cameraUpdateParam);
        }
        // With no recognised field set, the update targets the current camera position, or a zero
        // position when there is no engine map.
        bbz position;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            position = new bbz(new bda(0, 0), 0, 0, 0);
        } else {
            position = this.hwMap.getCameraPosition();
        }
        return bbf.a(position);
    }

    /**
     * Holds the route-line registry through a WeakReference, so the engine's reference to this
     * proxy does not keep the map alive. A clicked line with no registry entry is passed to the
     * listener as null. The setter's name refers to polylines but sets the route-line listener.
     */
    public static class RouteLineClickListenerProxy implements HWMap.bbg {

        private WeakReference<HashMap> mapRef;

        IOnRouteLineClickListener listener;

        public RouteLineClickListenerProxy(HashMap mapRef) {
            this.mapRef = new WeakReference<>(mapRef);
        }

        @Override
        public void onNavilineClick(bdl routeLine) {
            LogM.d(TAG, "onRouteLineClick then");
            if (null != listener) {
                LogM.d(TAG, "onRouteLineClickListener is not null");
                HashMap hashMap = mapRef.get();
                if (hashMap != null) {
                    // Looks up by m(), the same id addRouteLine used as the key.
                    IRoutelineDelegate routelineDelegate = (IRoutelineDelegate) hashMap.get(routeLine.m());
                    listener.onRouteLineClick(routelineDelegate);
                }
            }
        }

        public void setOnPolylineClickListener(IOnRouteLineClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Same pattern as the route-line proxy, keyed by the polyline's i() id from addPolyline.
     * RemoteException from the remote listener is logged and swallowed.
     */
    public static class PolylineClickListenerProxy implements HWMap.bbj {

        private WeakReference<HashMap> mapRef;

        IOnPolylineClickListener listener;

        public PolylineClickListenerProxy(HashMap mapRef) {
            this.mapRef = new WeakReference<>(mapRef);
        }

        @Override
        public void onPolylineClick(bdv polyline) {
            LogM.d(TAG, "onPolylineClick then");
            if (null != listener) {
                LogM.d(TAG, "onPolylineClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IPolylineDelegate polylineDelegate = (IPolylineDelegate) hashMap.get(polyline.i());
                        listener.onPolylineClick(polylineDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        }

        public void setOnPolylineClickListener(IOnPolylineClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Here the registry and the listener are checked together before the lookup, and a missing
     * circle reaches the listener as null.
     */
    public static class CircleClickProxy implements HWMap.baq {

        private WeakReference<HashMap> mapRef;

        IOnCircleClickListener listener;

        public void setiOnCircleClickListener(IOnCircleClickListener listener) {
            this.listener = listener;
        }

        public CircleClickProxy(HashMap hashMap) {
            this.mapRef = new WeakReference<>(hashMap);
        }

        @Override
        public void onCircleClick(bcc circle) {
            HashMap hashMap = mapRef.get();
            if (null != hashMap && null != listener) {
                ICircleDelegate delegate = (ICircleDelegate) hashMap.get(circle.b());
                try {
                    listener.onCircleClick(delegate);
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException" + e.toString());
                }
            }
        }
    }

    /**
     * Keys into the marker registry by b(). Unlike the close and long-click listeners set further
     * down, it passes the registered delegate rather than a fresh wrapper.
     */
    public static class InfoWindowClickProxy implements HWMap.bau {
        private WeakReference<HashMap> mapRef;

        IOnInfoWindowClickListener listener;

        public void setiOnInfoWindowClickListener(IOnInfoWindowClickListener listener) {
            this.listener = listener;
        }

        public InfoWindowClickProxy(HashMap hashMap) {
            this.mapRef = new WeakReference<>(hashMap);
        }

        @Override
        public void onInfoWindowClick(bdf marker) {
            HashMap hashMap = mapRef.get();
            if (null != hashMap) {
                IMarkerDelegate iMarkerDelegate = (IMarkerDelegate) hashMap.get(marker.b());
                try {
                    if (null != listener) {
                        listener.onInfoWindowClick(iMarkerDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException" + e.toString());
                }
            }
        }
    }

    /**
     * Adapts the engine snapshot callback to the remote callback. A null callback drops the bitmap
     * silently.
     */
    public static class HuaweiSnapshotReadyCallback implements HWMap.bbl {

        ISnapshotReadyCallback callback;

        public void setCallback(ISnapshotReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            try {
                if (callback == null) {
                    return;
                }
                callback.onSnapshotReady(bitmap);
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException");
            }
        }
    }

    /**
     * IOnPolygonClickListener 传递至华为的点击事件代理类
     */
    public static class PolygonClickListenerProxy implements HWMap.bbi {
        /**
         * Forwards polygon clicks by looking up the polygon's b() id in polygonDelegates.
         */
        IOnPolygonClickListener listener;

        private WeakReference<HashMap> mapRef;

        public PolygonClickListenerProxy(HashMap hashMap) {
            this.mapRef = new WeakReference<>(hashMap);
        }

        @Override
        public void onPolygonClick(@NonNull bds polygon) {
            LogM.d(TAG, "onPolygonClick then");
            if (null != listener) {
                LogM.d(TAG, "iOnPolygonClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IPolygonDelegate polygonDelegate = (IPolygonDelegate) hashMap.get(polygon.b());
                        listener.onPolygonClick(polygonDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        }

        public void setOnPolygonClickListener(IOnPolygonClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Forwards the three drag phases using the same registry lookup by b(). Each phase
     * independently tolerates a missing listener, a collected map and RemoteException.
     */
    public static class MarkerDragListenerProxy implements HWMap.bbc {
        IOnMarkerDragListener listener;

        private WeakReference<HashMap> mapRef;

        private WeakReference<IHuaweiMapDelegate> delegateRef;

        public MarkerDragListenerProxy(HashMap hashMap, IHuaweiMapDelegate delegate) {
            this.mapRef = new WeakReference<>(hashMap);
            this.delegateRef = new WeakReference<>(delegate);
        }

        @Override
        public void onMarkerDrag(bdf marker) {
            LogM.d(TAG, "onMarkerDrag then");
            if (null != delegateRef && null != listener) {
                LogM.d(TAG, "iOnMarkerClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IMarkerDelegate iMarkerDelegate = (IMarkerDelegate) hashMap.get(marker.b());
                        listener.onMarkerDrag(iMarkerDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        }

        @Override
        public void onMarkerDragEnd(bdf marker) {
            LogM.d(TAG, "onMarkerDragEnd then");
            if (null != delegateRef && null != listener) {
                LogM.d(TAG, "iOnMarkerClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IMarkerDelegate iMarkerDelegate = (IMarkerDelegate) hashMap.get(marker.b());
                        listener.onMarkerDragEnd(iMarkerDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        }

        @Override
        public void onMarkerDragStart(bdf marker) {
            LogM.d(TAG, "onMarkerDragStart then");
            if (null != delegateRef && null != listener) {
                LogM.d(TAG, "iOnMarkerClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IMarkerDelegate iMarkerDelegate = (IMarkerDelegate) hashMap.get(marker.b());
                        listener.onMarkerDragStart(iMarkerDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        }

        public void setMarkerDragListener(IOnMarkerDragListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Needs no registry: the engine POI is converted straight into the public POI type and handed
     * to the listener.
     */
    public static class PoiClickListenerProxy implements HWMap.bbh {

        IOnPoiClickListener listener;

        public PoiClickListenerProxy(IOnPoiClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPoiClick(bdq poiInfo) {
            LogM.d(TAG, "onPoiClick then");
            if (null != listener) {
                LogM.d(TAG, "onPoiClickListener is not null");
                try {
                    listener.onPoiClick(com.huawei.hms.maps.provider.util.baa.a(poiInfo));
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException" + e.toString());
                }
            }
        }

        public void setOnPoiClickListener(IOnPoiClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Builds a Location from the clicked position. It is labelled with the GPS provider if the
     * device has one, otherwise the network provider. Only latitude and longitude are set. It
     * returns without calling the listener if the context has been collected, no LocationManager
     * is available, or neither provider exists.
     */
    public static class OnMyLocationClickListenerProxy implements HWMap.bbf {
        IOnMyLocationClickListener listener;

        WeakReference<Context> contextRef;

        public OnMyLocationClickListenerProxy(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onMyLocationClick(bda position) {
            if (contextRef.get() == null) {
                LogM.e(TAG, "onMyLocationClick,mContext.get() is null");
                return;
            }
            LocationManager locationManager = null;
            Context context = contextRef.get();
            Object obj = null;
            if (null != context) {
                obj = context.getSystemService(Context.LOCATION_SERVICE);
            }
            if (obj instanceof LocationManager) {
                locationManager = (LocationManager) obj;
            }
            if (locationManager == null) {
                LogM.e(TAG, "onMyLocationClick,locationManager is null");
                return;
            }
            List<String> providers = locationManager.getAllProviders();
            String provider;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else {
                LogM.w(TAG, "Location with non provider");
                return;
            }
            Location location = new Location(provider);
            location.setLatitude(position.latitude);
            location.setLongitude(position.longitude);
            try {
                if (listener != null) {
                    listener.onMyLocationClick(location);
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException");
            }
        }

        public void setMyLocationClickListener(IOnMyLocationClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Wraps the engine's Location in an ObjectWrapper so it can cross the binder interface as an
     * IObjectWrapper.
     */
    public static class OnMyLocationChangeListenerProxy implements HWMap.bbe {
        IOnMyLocationChangeListener listener;

        @Override
        public void onMyLocationChange(Location location) {
            try {
                if (listener != null) {
                    listener.onMyLocationChange(ObjectWrapper.wrap(location));
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException");
            }
        }

        public void setMyLocationChangeListener(IOnMyLocationChangeListener myLocationChangeListener) {
            this.listener = myLocationChangeListener;
        }
    }

    /**
     * Returns true only when a listener exists and itself returns true. A missing listener, a
     * false answer or a RemoteException all give false.
     */
    public static class OnMyLocationButLisHelper implements HWMap.bbd {

        private IOnMyLocationButtonClickListener mIOnMyLocationButtonClickListener;

        public OnMyLocationButLisHelper(IOnMyLocationButtonClickListener listener) {
            this.mIOnMyLocationButtonClickListener = listener;
        }

        @Override
        public boolean onMyLocationButtonClick() {
            try {
                if (mIOnMyLocationButtonClickListener != null && mIOnMyLocationButtonClickListener.onMyLocationButtonClick()) {
                    return true;
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException: " + e.toString());
            }
            return false;
        }
    }

    /**
     * Thin adapters: each holds its listener from construction, null-checks it, converts engine
     * coordinates to public LatLng where needed, and logs RemoteException.
     */
    public static class OnCameraMoveStaLisHelper implements HWMap.bap {

        private final IOnCameraMoveStartedListener mIOnCameraMoveStartedListener;

        public OnCameraMoveStaLisHelper(IOnCameraMoveStartedListener listener) {
            this.mIOnCameraMoveStartedListener = listener;
        }

        @Override
        public void onCameraMoveStarted(int i) {
            try {
                if (mIOnCameraMoveStartedListener != null) {
                    mIOnCameraMoveStartedListener.onCameraMoveStarted(i);
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException: " + e.toString());
            }
        }
    }

    public static class OnMapLongClickLisHelper implements HWMap.baz {

        private IOnMapLongClickListener iOnMapLongClickListener;

        public OnMapLongClickLisHelper(IOnMapLongClickListener listener) {
            this.iOnMapLongClickListener = listener;
        }

        @Override
        public void onMapLongClick(bda latLng) {
            try {
                if (iOnMapLongClickListener != null) {
                    iOnMapLongClickListener.onMapLongClick(new LatLng(latLng.latitude, latLng.longitude));
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException: " + e.toString());
            }
        }
    }

    public static class OnCamMoveCanLisHelper implements HWMap.ban {

        private final IOnCameraMoveCanceledListener mIOnCameraMoveCanceledListener;

        public OnCamMoveCanLisHelper(IOnCameraMoveCanceledListener listener) {
            this.mIOnCameraMoveCanceledListener = listener;
        }

        @Override
        public void onCameraMoveCanceled() {
            try {
                if (mIOnCameraMoveCanceledListener == null) {
                    return;
                }
                mIOnCameraMoveCanceledListener.onCameraMoveCanceled();
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException: " + e.toString());
            }
        }
    }

    public static class OnMapClickListenerHelper implements HWMap.bax {

        private IOnMapClickListener iOnMapClickListener;

        public OnMapClickListenerHelper(IOnMapClickListener listener) {
            this.iOnMapClickListener = listener;
        }

        @Override
        public void onMapClick(bda latLng) {
            try {
                LogM.d(TAG, "setOnMapClickListener: ");
                if (iOnMapClickListener != null) {
                    iOnMapClickListener.onMapClick(new LatLng(latLng.latitude, latLng.longitude));
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException: " + e.toString());
            }
        }
    }

    public static class GroundOverlayClickListenerProxy implements HWMap.bat {
        IOnGroundOverlayClickListener listener;

        private WeakReference<HashMap> mapRef;

        public GroundOverlayClickListenerProxy(HashMap hashMap) {
            this.mapRef = new WeakReference<>(hashMap);
        }

        public void setGroundOverlayClickListener(IOnGroundOverlayClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onGroundOverlayClick(@NonNull bct groundOverlay) {
            LogM.d(TAG, "onGroundOverlayClick then");
            if (null != listener) {
                LogM.d(TAG, "iOnGroundOverlayClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IGroundOverlayDelegate delegate = (IGroundOverlayDelegate) hashMap.get(groundOverlay.d());
                        listener.onGroundOverlayClick(delegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        }
    }

    /**
     * Both listeners are static fields, so they are shared by every proxy instance. Setting the
     * bubble listener and then the point-annotation listener creates two proxies, and the second
     * replaces the first in the engine, yet both listeners stay active because the fields are
     * static.
     */
    public static class CustomPoiClickListenerProxy implements HWMap.bar {
        private WeakReference<HashMap> mapRef;

        static IOnPointAnnotationClickListener pointAnnotationListener;

        static IOnBubbleClickListener bubbleListener;

        public void setBubbleClickListener(IOnBubbleClickListener listener) {
            CustomPoiClickListenerProxy.bubbleListener = listener;
        }

        public void setPointAnnotationClickListener(IOnPointAnnotationClickListener listener) {
            CustomPoiClickListenerProxy.pointAnnotationListener = listener;
        }

        public CustomPoiClickListenerProxy(HashMap hashMap) {
            this.mapRef = new WeakReference<>(hashMap);
        }

        @Override
        public void onCustomPoiClick(bck customPoi) {
            LogM.d(TAG, "onCustomPoiClick is not null");
            HashMap hashMap = mapRef.get();
            if (null != hashMap) {
                Object obj = hashMap.get(customPoi.d());
                // Dispatches on the stored object's runtime type. An id with no entry, or a type
                // whose listener is unset, is ignored.
                if (obj instanceof PointAnnotationImpl && pointAnnotationListener != null) {
                    LogM.d(TAG, "Click PointAnnotationImpl then");
                    PointAnnotationImpl pointAnno = (PointAnnotationImpl) obj;
                    pointAnnotationListener.onPointAnnotationClick(pointAnno);
                } else if (obj instanceof BubbleImpl && bubbleListener != null) {
                    LogM.d(TAG, "Click bubble then");
                    BubbleImpl bubble = (BubbleImpl) obj;
                    bubbleListener.onBubbleClick(bubble);
                }
            }
        }
    }

    /**
     * Returns the listener's own boolean. It returns false when there is no listener, when the
     * registry has been collected, or when the remote call fails.
     */
    public static class MarkerClickListenerProxy implements HWMap.bbb {
        IOnMarkerClickListener listener;

        private WeakReference<HashMap> mapRef;

        public MarkerClickListenerProxy(HashMap hashMap) {
            this.mapRef = new WeakReference<>(hashMap);
        }

        public void setMarkerClickListener2(IOnMarkerClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onMarkerClick(@NonNull bdf marker) {
            LogM.d(TAG, "onMarkerClick then");
            if (null != listener) {
                LogM.d(TAG, "iOnMarkerClickListener is not null");
                try {
                    HashMap hashMap = mapRef.get();
                    if (hashMap != null) {
                        IMarkerDelegate iMarkerDelegate = (IMarkerDelegate) hashMap.get(marker.b());
                        return listener.onMarkerClick(iMarkerDelegate);
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
            return false;
        }
    }

    /**
     * Relays the engine's boolean traffic-data flag unchanged.
     */
    public static class HuaweiTrafficDataListenerCallback implements HWMap.bbm {
        IOnTrafficDataListener listener;

        public HuaweiTrafficDataListenerCallback(IOnTrafficDataListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTrafficData(boolean b) {
            this.listener.onTrafficData(b);
        }
    }

    /**
     * Copies the engine POI's coordinate and fields into the public TrafficPoi before handing it
     * on.
     */
    public static class HuaweiTrafficPoiClickListenerCallback implements HWMap.bbk {

        IOnTrafficPoiClickListener listener;

        public HuaweiTrafficPoiClickListenerCallback(IOnTrafficPoiClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTrafficPoiClick(bdq trafficPoi) {
            LatLng coordinate = new LatLng(trafficPoi.a.latitude, trafficPoi.a.longitude);
            TrafficPoi trafficPoiEx = new TrafficPoi(coordinate, trafficPoi.b, trafficPoi.c, trafficPoi.d, trafficPoi.e, trafficPoi.f, trafficPoi.g, trafficPoi.h, trafficPoi.h);
            this.listener.onTrafficPoiClick(trafficPoiEx);
        }
    }

    /**
     * Relays the feature-complete signal when a listener is present. It is used with the
     * keepForeground and timeout values in setFeatureCompleteListener.
     */
    public static class HuaweiFeatureCompleteCallback implements HWMap.bas {

        IOnFeatureCompleteListener listener;

        public HuaweiFeatureCompleteCallback(IOnFeatureCompleteListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFeatureComplete() {
            if (this.listener != null) {
                this.listener.onFeatureComplete();
            }
        }
    }

    /**
     * Wraps a possibly null ICancelableCallback for every animated camera call. Finish and cancel
     * are forwarded separately, and RemoteException is only logged.
     */
    public static class HuaweiCameraCallback implements HWMap.baa {

        ICancelableCallback listener;

        public HuaweiCameraCallback(ICancelableCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            try {
                if (null != listener) {
                    listener.onFinish();
                }
            } catch (RemoteException e) {
                LogM.d(TAG, "RemoteException" + e.toString());
            }
        }

        @Override
        public void onCancel() {
            try {
                if (null != listener) {
                    listener.onCancel();
                }
            } catch (RemoteException e) {
                LogM.d(TAG, "RemoteException" + e.toString());
            }
        }
    }

    /**
     * Adapts a public TileProvider to the engine's beh interface. The engine asks it for tiles by
     * x, y and zoom; a null tile becomes a beb from the no-argument constructor, and a real tile
     * copies its width, height and data.
     */
    public static class TileProviderHelper implements beh {

        private TileProvider tileProvider;

        public TileProviderHelper(TileProvider tileProvider) {
            this.tileProvider = tileProvider;
        }

        @Override
        public beb getTile(int x, int y, int z) {
            LogM.d(TAG, "TileProvider:get Tile");
            Tile tile = tileProvider.getTile(x, y, z);
            if (tile == null) {
                LogM.e(TAG, "TileProvider:tile is null");
                return new beb();
            }
            return new beb(tile.width, tile.height, tile.data);
        }
    }

    /**
     * IHuaweiMapDelegate 构造方法
     *
     * @param context 业务使用的上下文
     * @param hWMap   HWMap，用于向华为地图传递接口调用参数，获取参数的对象
     */
    public IHuaweiMapDelegate(Context context, HWMap hWMap) {
        init(context, hWMap);
    }

    /**
     * Order matters: hwMap is assigned before it is used. The shared cache directory is registered
     * as common dir type 1, with a trailing separator, and the database is enabled before the
     * helper objects are built. The cluster manager receives the foundation context, the engine
     * map and this object as its bal callback. commonDirSet is not set here.
     */
    private void init(Context context, HWMap hwMap) {
        this.hwMap = hwMap;
        this.context = context;
        hwMap.setCommonDir(1, this.context.getCacheDir().getPath() + File.separator);
        this.hwMap.setDataBaseEnabled(true);
        this.uiSettings = new IUiSettingsDelegate(this, this.hwMap);
        this.bitmapDescriptor = new IBitmapDescriptorDelegate();
        this.clusterManager = new bab<>(com.huawei.hms.maps.foundation.cache.baa.g(), this.hwMap, this);
        this.mapStateManager = new bad(this.hwMap);
    }

    @Override
    public ICircleDelegate addCircle(final CircleOptions options) {
        LogM.d(TAG, "addCircle: ");
        ICircleDelegate iCircleDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iCircleDelegate = new ICircleDelegate(null, this);
            return iCircleDelegate;
        }
        bcd mOptions = toInternalCircle(options);

        bcc circle = this.hwMap.addCircle(mOptions);
        iCircleDelegate = new ICircleDelegate(circle, this);
        circleDelegates.put(circle.b(), iCircleDelegate);
        return iCircleDelegate;
    }

    @Override
    public IGroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) {
        IGroundOverlayDelegate iGroundOverlayDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iGroundOverlayDelegate = new IGroundOverlayDelegate(null, this);
            return iGroundOverlayDelegate;
        }
        // The hwMap check comes first, so null options with no engine map yields a placeholder
        // instead of this exception.
        if (options == null) {
            throw new NullPointerException("GroundOverlayOptions must not be null");
        }
        if (!options.isSetPosition()) {
            throw new IllegalArgumentException("GroundOverlayOptions position must not be null");
        }
        bcu mOptions = toInternalGroundOverlay(options);
        bct groundOverlay = this.hwMap.addGroundOverlay(mOptions);
        iGroundOverlayDelegate = new IGroundOverlayDelegate(groundOverlay, this);
        groundOverlayDelegates.put(groundOverlay.d(), iGroundOverlayDelegate);
        return iGroundOverlayDelegate;
    }

    /**
     * Heat maps are not put in any registry, so no click proxy can resolve them. layerId is passed
     * straight to the engine.
     */
    @Override
    public IHeatMapDelegate addHeatMap(String layerId, HeatMapOptions options) {
        LogM.v(TAG, "addHeatMap start:");
        IHeatMapDelegate iHeatMapDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iHeatMapDelegate = new IHeatMapDelegate(null, this);
            return iHeatMapDelegate;
        }
        bcy mOptions = toInternalHeatMap(options);
        LogM.w(TAG, "options" + mOptions.e());
        bcx heatMapDescriptor = this.hwMap.addHeatMap(layerId, mOptions);
        iHeatMapDelegate = new IHeatMapDelegate(heatMapDescriptor, this);
        return iHeatMapDelegate;
    }

    /**
     * Both entry points share createMarker. The flag makes toInternalMarker cast the options to
     * MarkerOptionsEx and copy its extra fields.
     */
    @Override
    public IMarkerDelegate addMarker(MarkerOptions options) {
        LogM.v(TAG, "addMarker start:");
        return createMarker(options, false);
    }

    public IMarkerDelegate addMarkerEx(MarkerOptionsEx options) {
        LogM.v(TAG, "addMarkerEx start:");
        return createMarker(options, true);
    }

    @Override
    public IPolygonDelegate addPolygon(PolygonOptions options) {
        IPolygonDelegate iPolygonDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iPolygonDelegate = new IPolygonDelegate(null, this);
            return iPolygonDelegate;
        }
        if (options.getStrokeWidth() < 0.0f) {
            throw new IllegalArgumentException("Polygon strokeWidth value is illegal ,this value must be non-negative");
        }
        List<bda> points = toInternalPoints(options.getPoints());
        List<PatternItem> patternItems = options.getStrokePattern();
        final ArrayList<bdo> liManStrokePattern = new ArrayList<>();
        if (null != patternItems) {
            convertPatternItems(patternItems, liManStrokePattern);
        }
        boolean isClickable = options.isClickable();
        boolean geodesic = options.isGeodesic();
        int strokeJointType = options.getStrokeJointType();
        bdt bdtOptions = new bdt().b(options.isClickable()).b(options.getFillColor()).a(options.getStrokeColor())
            .a(options.getStrokeWidth()).a(options.isVisible())
            .b(options.getZIndex())
            .a((Iterable) points)
            .c(geodesic)
            .a(liManStrokePattern)
            .b(isClickable)
            .c(strokeJointType);
        List<List<LatLng>> holes = options.getHoles();
        // Each hole is converted separately and added with its own b() call, keeping the caller's
        // order.
        if (holes.size() > 0) {
            for (List<LatLng> hole : holes) {
                bdtOptions.b(toInternalPoints(hole));
            }
        }
        bds polygon = this.hwMap.addPolygon(bdtOptions);
        iPolygonDelegate = new IPolygonDelegate(polygon, this);
        polygonDelegates.put(polygon.b(), iPolygonDelegate);
        return iPolygonDelegate;
    }

    @Override
    public IPolylineDelegate addPolyline(PolylineOptions options) {
        IPolylineDelegate iPolylineDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iPolylineDelegate = new IPolylineDelegate(null, this);
            return iPolylineDelegate;
        }

        if (options.getWidth() < 0.0f) {
            throw new IllegalArgumentException("Polyline width value is illegal ,this value must be non-negative");
        }
        List<LatLng> liManPoints = options.getPoints();
        List<bda> liHwPoints = new ArrayList<>();
        if (!liManPoints.isEmpty()) {
            for (LatLng mLatLng : liManPoints) {
                liHwPoints.add(new bda(mLatLng.latitude, mLatLng.longitude));
            }
        }
        int jointType = options.getJointType();
        //  startCap
        bcb startCap = buildStartCap(options);
        // endCap
        bcb endCap = buildEndCap(options);
        ArrayList<bdo> liManPolylinePattern = new ArrayList<>();
        applyPatternStyle(options, liManPolylinePattern);
        // The public width is multiplied by 3 before it reaches the engine, so a width of 10 is
        // sent as 30. addRouteLine does not scale its width.
        float width = options.getWidth() * 3;
        int color = options.getColor();
        boolean clickable = options.isClickable();
        bdw polylineOptions = new bdw().a((Iterable) liHwPoints).a(color).b(clickable).a(width).a(options
                .isVisible()).b(options.getZIndex())
            .b(jointType).c(options.isGeodesic()).a(liManPolylinePattern).a(startCap)
            .b(endCap);
        bdv polyline = this.hwMap.addPolyline(polylineOptions);
        iPolylineDelegate = new IPolylineDelegate(polyline, this);
        polylineDelegates.put(polyline.i(), iPolylineDelegate);
        return iPolylineDelegate;
    }

    @Override
    public ITileOverlayDelegate addTileOverlay(TileOverlayOptions options) {
        bee tileOverlay;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            tileOverlay = null;
            return new ITileOverlayDelegate(tileOverlay);
        }
        TileProvider tileProvider = options.getTileProvider();

        bef opt = new bef();
        opt.a(options.getFadeIn()).a(options.getTransparency()).b(options.isVisible()).b(options.getZIndex())
            .a(new TileProviderHelper(tileProvider));
        tileOverlay = this.hwMap.addTileOverlay(opt);
        return new ITileOverlayDelegate(tileOverlay);
    }

    @Override
    public IBitmapDescriptorDelegate getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    @Override
    public void animateCamera(CameraUpdateParam cameraUpdateParam) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bbe cameraUpdateInternal = this.buildCameraUpdate(cameraUpdateParam);
        hwMap.animateCamera(cameraUpdateInternal);
    }

    @Override
    public void animateCameraWithCallback(CameraUpdateParam cameraUpdateParam, ICancelableCallback cameraCallback) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bbe mCameraUpdate = buildCameraUpdate(cameraUpdateParam);
        hwMap.animateCamera(mCameraUpdate, new HuaweiCameraCallback(cameraCallback));
    }

    @Override
    public void animateCameraWithDurationAndCallback(CameraUpdateParam cameraUpdateParam, int durationMs,
                                                     ICancelableCallback callback) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        // Zero and negative durations throw. This check runs after the hwMap guard, so with no
        // engine map a bad duration is silently ignored.
        if (durationMs <= 0) {
            throw new IllegalArgumentException("animateCameraWithDurationAndCallback duration value is illegal ,"
                + "this value must Greater than 0");
        }

        bbe movingCamera = this.buildCameraUpdate(cameraUpdateParam);
        this.hwMap.animateCamera(movingCamera, durationMs, new HuaweiCameraCallback(callback));
    }

    @Override
    public void clear() {
        clusterIcon = null;
        clusterTextColor = ERROR;
        clusterColor = ERROR;
        clusterIconSet = false;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
        } else {
            hwMap.clear();
        }
        if (clusterManager != null) {
            clusterManager.h();
        }
        try {
            this.setMarkersClustering(false);
        } catch (RemoteException e) {
            LogM.d(TAG, "RemoteException: " + e.toString());
        }
    }

    @Override
    public CameraPosition getCameraPosition() {
        bbz cameraPosition;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            cameraPosition = new bbz(new bda(0.0, 0.0), 0.0f, 0.0f, 0.0f);
        } else {
            cameraPosition = this.hwMap.getCameraPosition();
        }
        bda liHwLatLng = cameraPosition.a;
        double latitude = liHwLatLng.latitude;
        double longitude = liHwLatLng.longitude;
        float bearing = cameraPosition.d;
        float zoom = cameraPosition.b;
        float tilt = cameraPosition.c;
        LatLng liManLatLng = new LatLng(latitude, longitude);
        return CameraPosition.builder().target(liManLatLng).bearing(bearing).tilt(tilt).zoom(zoom).build();
    }

    @Override
    public IIndoorBuildingDelegate getFocusedBuilding() {
        return null;
    }

    public HWMap getHwMap() {
        return hwMap;
    }

    @Override
    public int getMapType() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return MAP_TYPE_NONE;
        }
        LogM.d(TAG, "getMapType: ");
        int hwMapType = hwMap.getMapType();
        if (hwMapType == TERRAIN) {
            return MAP_TYPE_TERRAIN;
        } else if (hwMapType == SATELLITE) {
            return MAP_TYPE_SATELLITE;
        } else {
            return hwMapType;
        }
    }

    /**
     * Returns null for an engine marker that was not created or registered through this delegate.
     */
    public IMarkerDelegate getMarkerImpl(bdf marker) {
        return markerDelegates.get(marker.b());
    }

    @Override
    public float getMaxZoomLevel() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return MAX_ZOOM_LEVEL;
        }
        LogM.d(TAG, "mHWMap.getMaxZoomLevel() is: " + hwMap.getMaxZoomLevel());
        return hwMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return MIN_ZOOM_LEVEL;
        } else {
            return hwMap.getMinZoomLevel();
        }

    }

    @Override
    public IProjectionDelegate getProjection() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
        }
        return new IProjectionDelegate(hwMap);
    }

    @Override
    public IUiSettingsDelegate getUiSettings() {
        LogM.d(TAG, "getUiSettings: ");
        return uiSettings;
    }

    /**
     * 地图支持的语言列表，取自资源文件
     */
    private List<String> getSupportedLanguages() {
        // Without a foundation context the list is empty, so setLanguage then always falls back to
        // bai.a().
        return com.huawei.hms.maps.foundation.cache.baa.g() == null
            ? new ArrayList<>()
            : Arrays.asList(com.huawei.hms.maps.foundation.cache.baa.g().getResources().
                getStringArray(R.array.languages));
    }

    @Override
    public boolean isBuildingsEnabled() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        return this.hwMap.isBuildingsEnabled();
    }

    public boolean isConstructBuilding() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        return this.hwMap.isConstructBuilding();
    }

    @Override
    public boolean isIndoorEnabled() {
        return false;
    }

    public boolean isMarkersClustering() {
        return markersClustering;
    }

    @Override
    public boolean isMyLocationEnabled() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        LogM.d(TAG, "isMyLocationEnabled: ");
        return this.hwMap.isMyLocationEnabled();
    }

    @Override
    public boolean isTrafficEnabled() {
        LogM.d(TAG, "isTrafficEnabled: ");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        return this.hwMap.isTrafficEnabled();
    }

    /**
     * Four cases. A marker becoming visible and not yet in the cluster set is added, and one
     * becoming hidden and present is removed. A visible marker already present, or a hidden one
     * already absent, is only logged. In every case a recluster is debounced if clustering is on.
     */
    public void markerVisibleClustering(bdf marker, boolean visible) {
        if (null == clusterManager) {
            LogM.w(TAG, "mClusterManager is null");
        } else {
            if (visible && !clusterManager.a(marker)) {
                clusterManager.b(marker);
            } else if (!visible && clusterManager.a(marker)) {
                clusterManager.c(marker);
            } else {
                LogM.w(TAG, "mClusterManager is other");
            }
            if (markersClustering) {
                handler.removeCallbacks(clusterRunnable);
                handler.postDelayed(clusterRunnable, 100);
            }
        }
    }

    @Override
    public void moveCamera(CameraUpdateParam cameraUpdateParam) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bbe cameraUpdateInternal = this.buildCameraUpdate(cameraUpdateParam);
        hwMap.moveCamera(cameraUpdateInternal);
    }

    @Override
    public void previewId(String previewId) {
        LogM.d(TAG, "previewId previewId = " + previewId);
        mapStateManager.a(true);
        com.huawei.hms.maps.provider.util.bae.b().a(previewId);
    }

    @Override
    public void resetMinMaxZoomPreference() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "resetMinMaxZoomPreference: ");
        this.hwMap.resetMinMaxZoomPreference();
    }

    @Override
    public void setBuildingsEnabled(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setBuildingsEnabled: " + enabled);
        this.hwMap.setBuildingsEnabled(enabled);
    }

    @Override
    public void setCameraIdleListener(final IOnCameraIdleListener callback) {
        LogM.d(TAG, "setCameraIdleListener: success");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        cameraIdleListener = callback;
        hwMap.setOnCameraIdleListener(new HWMap.bam() {
            @Override
            public void onCameraIdle() {
                try {
                    if (null != callback) {
                        callback.onCameraIdle();
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
                // CameraIdle时重新启动聚合任务
                handleCameraIdle(IHuaweiMapDelegate.this);
            }
        });
    }

    @Override
    public void setCameraMoveCanceledListener(IOnCameraMoveCanceledListener listener) {
        LogM.d(TAG, "setCameraMoveCanceledListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }

        this.hwMap.setOnCameraMoveCanceledListener(new OnCamMoveCanLisHelper(listener));
    }

    @Override
    public void setCameraMoveListener(final IOnCameraMoveListener callback) {
        LogM.d(TAG, "setCameraMoveListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }

        this.hwMap.setOnCameraMoveListener(new HWMap.bao() {
            @Override
            public void onCameraMove() {
                try {
                    if (null != callback) {
                        callback.onCameraMove();
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        });
    }

    @Override
    public void setCameraMoveStartedListener(IOnCameraMoveStartedListener mOnCameraMoveStartedListener) {
        LogM.d(TAG, "setCameraMoveStartedListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }

        this.hwMap.setOnCameraMoveStartedListener(new OnCameraMoveStaLisHelper(mOnCameraMoveStartedListener));
    }

    @Override
    public void setCircleClickListener(IOnCircleClickListener clickListener) {
        LogM.d(TAG, "onCircleClick trans start");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        CircleClickProxy circleClickListenerProxy = new CircleClickProxy(circleDelegates);
        circleClickListenerProxy.setiOnCircleClickListener(clickListener);
        this.hwMap.setOnCircleClickListener(circleClickListenerProxy);
    }

    @Override
    public void setContentDescription(String contentDescription) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setContentDescription: " + contentDescription);
        this.hwMap.setContentDescription(contentDescription);
    }

    public void setCopyrightDelegate(com.huawei.hms.maps.provider.cache.baa copyrightDelegate) {
        this.copyrightDelegate = copyrightDelegate;
    }

    @Override
    public void setGcj02CoordinateEnabled(boolean isCgcj02) {
        LogM.d(TAG, "ignore this coordinate setting in huawei provider");
    }

    @Override
    public void setGeoPoliticalView(String geoPoliticalView) {
        // 空实现
    }

    @Override
    public boolean setIndoorEnabled(boolean enabled) {
        return false;
    }

    @Override
    public void setInfoWindowAdapter(IInfoWindowAdapter adapter) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        HuaweiViewAdapter infoWindowAdapter = new HuaweiViewAdapter(adapter, this);
        this.hwMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    @Override
    public void setLanguage(String lang) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        if (getSupportedLanguages().contains(lang)) {
            LogM.i(TAG, "setLanguage languageCode is:" + lang);
        } else {
            lang = bai.a();
        }
        hwMap.setLangType(lang);
    }

    @Override
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bdb latLngBounds = null;
        bda southwest;
        bda northeast;
        if (null != bounds) {
            southwest = new bda(bounds.southwest.latitude, bounds.southwest.longitude);
            northeast = new bda(bounds.northeast.latitude, bounds.northeast.longitude);
            latLngBounds = new bdb(southwest, northeast);
        }
        this.hwMap.setLatLngBoundsForCameraTarget(latLngBounds);
    }

    @Override
    public void setLiteMode(boolean liteMode) {
        //空实现
    }

    @Override
    public boolean setMapStyle(MapStyleOptions options) {
        mapStateManager.a(true);
        return innerSetMapStyle(options);
    }

    @Override
    public boolean innerSetMapStyle(MapStyleOptions options) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        boolean result;
        bde bdeStyle;
        if (options == null) {
            bdeStyle = new bde("");
            result = this.hwMap.setMapStyle(bdeStyle);
        } else {
            bdeStyle = new bde(options.getJson());
            result = this.hwMap.setMapStyle(bdeStyle);
        }
        return result;
    }

    @Override
    public void setMapType(int mapType) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setMapType: " + mapType);
        if (mapType == MAP_TYPE_TERRAIN) {
            hwMap.setMapType(TERRAIN);
        } else if (mapType == MAP_TYPE_SATELLITE) {
            if (!MapsAdvUtil.containsMapsAdvance()) {
                LogM.w(TAG, "does not support Satellite maps");
                mapType = MAP_TYPE_NORMAL;
                hwMap.setMapType(mapType);
            } else {
                bah.a(response -> onSatelliteResponseForType((SatelliteResponseDTO) response));
                hwMap.setMapType(SATELLITE);
            }
        } else {
            hwMap.setMapType(mapType);
        }
        copyrightDelegate.b(mapType);
    }

    @Override
    public void setMarkerClickListener(IOnMarkerClickListener markerClickListener) {
        LogM.d(TAG, "onMarkerClick trans start");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        MarkerClickListenerProxy markerClickListenerProxy = new MarkerClickListenerProxy(markerDelegates);
        markerClickListenerProxy.setMarkerClickListener2(markerClickListener);
        hwMap.setOnMarkerClickListener(markerClickListenerProxy);
    }

    @Override
    public void setMarkerDragListener(IOnMarkerDragListener listener) {
        LogM.d(TAG, "iOnMarkerDragListener: success");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        MarkerDragListenerProxy markerDragListenerProxy = new MarkerDragListenerProxy(markerDelegates, this);
        markerDragListenerProxy.setMarkerDragListener(listener);
        hwMap.setOnMarkerDragListener(markerDragListenerProxy);

    }

    @Override
    public void setMarkersClustering(final boolean isClusterMarkers) throws RemoteException {
        LogM.i(TAG, "setMarkersClustering: " + isClusterMarkers);
        if (isClusterMarkers && hwMap != null) {
            restoreMarkerAnimations();
            hwMap.setOnCameraIdleListener(new HWMap.bam() {
                @Override
                public void onCameraIdle() {
                    try {
                        if (getCameraIdleListener() != null) {
                            getCameraIdleListener().onCameraIdle();
                        }
                    } catch (RemoteException e) {
                        LogM.e(TAG, "RemoteException: " + e.toString());
                    }
                    // CameraIdle时重新启动聚合任务
                    handleCameraIdle(IHuaweiMapDelegate.this);
                }
            });
            if (null != clusterManager && !markersClustering) {
                LogM.d(TAG, "restart cluster job");
                bab.a(true);
                clusterManager.g();
                clusterManager.j();
                clusterManager.i();
            }
        }
        if (null != clusterManager && null != hwMap && !isClusterMarkers && this.markersClustering) {
            LogM.d(TAG, "clear cluster job");
            clusterManager.a((bbv) null);
            clusterIconSet = false;
            clusterManager.f();
        }
        // Assigned last, so the checks above compare against the previous state. A second enable
        // skips the restart block. With no engine map the flag is still recorded.
        this.markersClustering = isClusterMarkers;
    }

    @Override
    public void setMaxZoomPreference(float zoomLevel) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.i(TAG, "setMaxZoomPreference: " + zoomLevel);
        this.hwMap.setMaxZoomPreference(zoomLevel);
    }

    @Override
    public void setMinZoomPreference(float zoomLevel) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.i(TAG, "setMinZoomPreference: " + zoomLevel);
        this.hwMap.setMinZoomPreference(zoomLevel);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.i(TAG, "setMyLocationEnabled: " + enabled);
        if (enabled) {
            this.hwMap.setMyLocationEnabled(true);
            if (locationSourceSet) {
                return;
            }
            setupDefaultLocationSource();
        } else {
            this.hwMap.setMyLocationEnabled(false);
            if (getLocationManager() != null && getLocationListener() != null) {
                getLocationManager().removeUpdates(getLocationListener());
            }
        }
    }

    /**
     * Resolves a context, or returns. A disabled GPS provider is only logged. At least one of fine
     * or coarse permission is needed. Cached fixes seed the best location at once, so the engine
     * can show a position before the first update. GPS updates come every 20000 ms and network
     * updates every 3000 ms, both with a minimum distance of 0.
     */
    private void requestLocationUpdates() {
        if (context == null) {
            LogM.w(TAG, "getLocation: context is null");
            this.context = com.huawei.hms.maps.foundation.cache.baa.g();
            if (context == null) {
                LogM.w(TAG, "getLocation: getContext() is null");
                return;
            }
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LogM.e(TAG, "the location source setting not open");
        }
        try {
            boolean fineGranted = PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            if (PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                LogM.i(TAG, "requestLocationUpdates fail: insufficient permission");
                return;
            }
            // Without fine permission the GPS slot is cleared to null, so pickBetterLocation
            // returns the network fix.
            gpsLocation = fineGranted ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            bestLocation = pickBetterLocation(gpsLocation, networkLocation);
            // The seed is pushed only if activate has already stored a callback. Otherwise
            // activate pushes the cached best fix when it runs.
            if (bestLocation != null && locationCallback != null) {
                try {
                    locationCallback.a(bestLocation);
                } catch (NullPointerException e) {
                    LogM.d(TAG, "the location listener already removed");
                }
            }
            if (fineGranted) {
                // GPS updates need fine permission. Network updates are requested under either
                // permission.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000L, 0.0f, locationListener);
            }
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000L, 0.0f, locationListener);
        } catch (SecurityException e) {

            LogM.i(TAG, "requestLocationUpdates SecurityException: " + e.getMessage());
        } catch (IllegalArgumentException e) {

            LogM.i(TAG, "requestLocationUpdates IllegalArgumentException: " + e.getMessage());
        } catch (RuntimeException e) {

            LogM.i(TAG, "requestLocationUpdates RuntimeException: " + e.getMessage());
        }
        LogM.i(TAG, "requestLocationUpdates success.");
    }

    /**
     * activate stores the engine callback and immediately pushes any cached best fix. deactivate
     * stops LocationManager updates and drops the callback. requestLocationUpdates runs right
     * after installing, so whichever of the two happens first, the seed fix still reaches the
     * engine.
     */
    private void setupDefaultLocationSource() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setDefaultLocationSource(new bbl() {
            @Override
            public void activate(bbl.baa callback) {
                setLocationCallback(callback);
                if (getBestLocation() != null && getLocationCallback() != null) {
                    try {
                        getLocationCallback().a(getBestLocation());
                    } catch (NullPointerException e) {
                        LogM.d(TAG, "the location listener already removed");
                    }
                }

            }

            @Override
            public void deactivate() {
                // 移除定位监听
                if (getLocationManager() != null && getLocationListener() != null) {
                    getLocationManager().removeUpdates(getLocationListener());
                }
                // 置空定位回调接口reference
                setLocationCallback(null);
            }
        });
        requestLocationUpdates();
    }

    @Override
    public void setOnGroundOverlayClickListener(IOnGroundOverlayClickListener clickListener) {
        LogM.d(TAG, "onGroundOverlayClick trans start");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        GroundOverlayClickListenerProxy listenerProxy = new GroundOverlayClickListenerProxy(groundOverlayDelegates);
        listenerProxy.setGroundOverlayClickListener(clickListener);
        hwMap.setOnGroundOverlayClickListener(listenerProxy);

    }

    @Override
    public void setOnIndoorStateChangeListener(IOnIndoorStateChangeListener listener) {
    }

    @Override
    public void setOnInfoWindowClickListener(IOnInfoWindowClickListener listener) {
        LogM.d(TAG, "setOnInfoWindowClickListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        InfoWindowClickProxy infoWindowClickProxy = new InfoWindowClickProxy(markerDelegates);
        infoWindowClickProxy.setiOnInfoWindowClickListener(listener);
        hwMap.setOnInfoWindowClickListener(infoWindowClickProxy);

    }

    @Override
    public void setOnInfoWindowCloseListener(IOnInfoWindowCloseListener listener) {
        LogM.d(TAG, "setOnInfoWindowCloseListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        hwMap.setOnInfoWindowCloseListener(new HWMap.bav() {
            // Wraps the engine marker in a new IMarkerDelegate for each event instead of looking
            // it up in markerDelegates. The long-click listener below does the same.
            @Override
            public void onInfoWindowClose(bdf marker) {
                try {
                    if (null != listener) {
                        listener.onInfoWindowClose(new IMarkerDelegate(marker, IHuaweiMapDelegate.this));
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        });
    }

    @Override
    public void setOnInfoWindowLongClickListener(IOnInfoWindowLongClickListener listener) {
        LogM.d(TAG, "setOnInfoWindowLongClickListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        hwMap.setOnInfoWindowLongClickListener(new HWMap.baw() {
            @Override
            public void onInfoWindowLongClick(bdf marker) {
                try {
                    if (null != listener) {
                        listener.onInfoWindowLongClick(new IMarkerDelegate(marker, IHuaweiMapDelegate.this));
                    }
                } catch (RemoteException e) {
                    LogM.e(TAG, "RemoteException: " + e.toString());
                }
            }
        });
    }

    @Override
    public void setOnMapClickListener(final IOnMapClickListener listener) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setOnMapClickListener(new OnMapClickListenerHelper(listener));
    }

    @Override
    public void setOnMapLoadedCallback(IOnMapLoadedCallback callback) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        // The engine load callback goes through handleMapLoaded, which does the cache and
        // satellite work before notifying the app.
        this.hwMap.setOnMapLoadedCallback(() -> handleMapLoaded(callback));
    }

    @Override
    public void setOnMapLongClickListener(IOnMapLongClickListener listener) {
        LogM.d(TAG, "setOnMapLongClickListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setOnMapLongClickListener(new OnMapLongClickLisHelper(listener));
    }

    @Override
    public void setOnMyLocationButtonClickListener(final IOnMyLocationButtonClickListener listener) {
        LogM.d(TAG, "setOnMyLocationButtonClickListener: ");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setOnMyLocationButtonClickListener(new OnMyLocationButLisHelper(listener));
    }

    @Override
    public void setOnMyLocationChangeListener(IOnMyLocationChangeListener myLocationChangeListener) {
        LogM.d(TAG, "setOnMyLocationChangeListener");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        OnMyLocationChangeListenerProxy onMyLocationChangeListenerProxy =
            new OnMyLocationChangeListenerProxy();
        onMyLocationChangeListenerProxy.setMyLocationChangeListener(myLocationChangeListener);
        this.hwMap.setOnMyLocationChangeListener(onMyLocationChangeListenerProxy);
    }

    @Override
    public void setOnMyLocationClickListener(IOnMyLocationClickListener onMyLocationClickListener) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        // The proxy keeps a weak reference to the context as it is at the time of this call.
        OnMyLocationClickListenerProxy locationClickListenerProxy = new OnMyLocationClickListenerProxy(context);
        locationClickListenerProxy.setMyLocationClickListener(onMyLocationClickListener);
        this.hwMap.setOnMyLocationClickListener(locationClickListenerProxy);
    }

    @Override
    public void setOnPoiClickListener(IOnPoiClickListener listener) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        PoiClickListenerProxy poiClickListenerProxy = new PoiClickListenerProxy(listener);
        this.hwMap.setOnPoiClickListener(poiClickListenerProxy);
    }

    @Override
    public void setOnPolygonClickListener(IOnPolygonClickListener listener) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        PolygonClickListenerProxy polygonClickListenerProxy = new PolygonClickListenerProxy(polygonDelegates);
        polygonClickListenerProxy.setOnPolygonClickListener(listener);
        this.hwMap.setOnPolygonClickListener(polygonClickListenerProxy);
    }

    @Override
    public void setOnPolylineClickListener(IOnPolylineClickListener listener) {

    }

    public void setOnTrafficDataListener(IOnTrafficDataListener listener) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setOnTrafficDataListener(new HuaweiTrafficDataListenerCallback(listener));
    }

    public void setOnTrafficPoiClickListener(IOnTrafficPoiClickListener listener) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setOnTrafficPoiClickListener(new HuaweiTrafficPoiClickListenerCallback(listener));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setPadding: left " + left + ", top" + top + ", right" + right + ", bottom" + bottom);
        this.hwMap.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPointToCenter(int x, int y) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        if (!this.uiSettings.getGestureScaleByMapCenter()) {
            LogM.e(TAG, "setPointToCenter failed, you should setGestureScaleByMapCenter enable first");
            return;
        }
        LogM.d(TAG, "setPint: x: " + x + ", y: " + y);
        this.hwMap.setZoomByFixedPoint(true, x, y);
    }

    @Override
    public void setPolygonClickListener(IOnPolygonClickListener onPolygonClickListener) {
        LogM.d(TAG, "setPolygonClickListener: success");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        PolygonClickListenerProxy clickListenerProxy = new PolygonClickListenerProxy(polygonDelegates);
        clickListenerProxy.setOnPolygonClickListener(onPolygonClickListener);
        this.hwMap.setOnPolygonClickListener(clickListenerProxy);
    }

    @Override
    public void setPolylineClickListener(IOnPolylineClickListener polylineClickListener) {
        LogM.d(TAG, "setPolylineClickListener: success");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        PolylineClickListenerProxy polylineClickListenerProxy = new PolylineClickListenerProxy(polylineDelegates);
        polylineClickListenerProxy.setOnPolylineClickListener(polylineClickListener);
        this.hwMap.setOnPolylineClickListener(polylineClickListenerProxy);
    }

    /**
     * The scale bar setters go through the engine's own UI settings object. Any exception is
     * caught and logged at debug level.
     */
    public void setScaleVisible(boolean enable) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.getUiSettings().c(enable);
        } catch (Exception e) {
            LogM.d(TAG, "setScaleVisible RemoteException: " + e.toString());
        }
    }

    public void setScaleLocation(int x, int y) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.getUiSettings().a(x, y);
        } catch (Exception e) {
            LogM.d(TAG, "setScaleLocation RemoteException: " + e.toString());
        }
    }

    public void setScaleGravity(int gravity) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.getUiSettings().a(gravity);
        } catch (Exception e) {
            LogM.d(TAG, "setScaleGravity RemoteException: " + e.toString());
        }
    }

    @Override
    public void setStyleId(String styleId) {
        LogM.d(TAG, "setStyleId styleId = " + styleId);
        mapStateManager.a(true);
        com.huawei.hms.maps.provider.util.bae.b().a(styleId, null);
    }

    public void setStyleDir(String styleDir) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setStyleDir(styleDir);
        } catch (Exception e) {
            LogM.d(TAG, "setStyleDir RemoteException: " + e.toString());
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setTrafficEnabled: " + enabled);
        this.hwMap.setTrafficEnabled(enabled);
    }

    @Override
    public void setWatermarkEnabled(boolean enabled) {
    }

    @Override
    public void snapshot(ISnapshotReadyCallback callback, IObjectWrapper bitmap) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        HuaweiSnapshotReadyCallback huaweiSnapshotReadyCallback = new HuaweiSnapshotReadyCallback();
        huaweiSnapshotReadyCallback.setCallback(callback);

        hwMap.snapshot(huaweiSnapshotReadyCallback, (Bitmap) ObjectWrapper.unwrap(bitmap));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void snapshotForTest(ISnapshotReadyCallback callback) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        HuaweiSnapshotReadyCallback huaweiSnapshotReadyCallback = new HuaweiSnapshotReadyCallback();
        huaweiSnapshotReadyCallback.setCallback(callback);

        hwMap.snapshot(huaweiSnapshotReadyCallback);
    }

    @Override
    public void stopAnimation() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        hwMap.stopAnimation();
    }

    @Override
    public boolean useViewLifecycleWhenInFragment() {
        return false;
    }

    /**
     * Flow: validate the ids, join them into one comma list, refuse a list the state manager
     * already reports through c(), require an engine map, then ask a bae command for the server
     * codes. The layer is built inside the asynchronous callback. The duplicate check runs before
     * the hwMap check, so a duplicate is reported through onFailure even with no map.
     */
    public void addCustomLayer(final int type, final CustomLayerOption option, final CustomLayerCallBack callback) {
        LogM.v(TAG, "addCustomLayer start:");
        String[] layerIds = option.getLayerIds();

        if (!isValidLayerIds(type, layerIds)) {
            return;
        }
        final String firstId = layerIds[0];
        final CustomLayerOption.CoverType coverType = option.getCoverType();
        // Example: ["w_tmp_a", "w_tmp_b"] builds ",w_tmp_a,w_tmp_b", and removing the first
        // character gives "w_tmp_a,w_tmp_b". Validation guarantees at least one id, so the builder
        // is never empty here.
        StringBuilder layerIdsBuilder = new StringBuilder();
        for (String layerId : layerIds) {
            layerIdsBuilder.append("," + layerId);
        }
        layerIdsBuilder.deleteCharAt(0);
        final String layerIdsStr = layerIdsBuilder.toString();
        if (mapStateManager.c(layerIdsStr)) {
            callback.onFailure(bac.j.a());
            LogM.w(TAG, "repeat addCustomLayer");
            return;
        }
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bae cmd = new bae();
        cmd.a(type, firstId, new bad.baa() {
            @Override
            public void addCustomLayer(String serverCode, final int tileServerCode) {
                bbg.baa position;
                // ON_OVERLAY selects the engine's on-overlay position; anything else, including a
                // null cover type, falls back to UNDER_OVERLAY.
                if (CustomLayerOption.CoverType.ON_OVERLAY.equals(coverType)) {
                    position = bbg.baa.ON_OVERLAY;
                } else {
                    position = bbg.baa.UNDER_OVERLAY;
                }
                // Copies the tier reuse array into a mutable list, or passes null when none is
                // set.
                List<Integer> tierList = option.getTierReuses() != null ? new ArrayList<>(Arrays.asList(option.getTierReuses())) : null;
                bbg param;
                if (option.getFrameFilter() != null) {
                    FrameFilter filter = option.getFrameFilter();
                    bcq.baa filterbuilder = new bcq.baa();
                    // Each filter entry is read as a Map with "con", "key" and "value" string
                    // entries, added to the builder in list order.
                    for (int i = 0; i < filter.getFilter().size(); i++) {
                        filterbuilder.a((String) ((Map) filter.getFilter().get(i)).get("con"),
                            (String) ((Map) filter.getFilter().get(i)).get("key"),
                            (String) ((Map) filter.getFilter().get(i)).get("value"));
                    }
                    param = new bbg(layerIdsStr, tierList, position, filterbuilder.a());
                } else {
                    param = new bbg(layerIdsStr, tierList, position);
                }
                param.e = com.huawei.hms.maps.provider.utils.bab.a(option.getRasterStyle());
                bcj customLayer = getHwMapOf(IHuaweiMapDelegate.this).addCustomLayer(param, serverCode);
                // A null engine layer is reported with the same failure code as a duplicate. Only
                // on success is the layer recorded in the state manager, first by first id, type
                // and codes and then by the joined id string; that second record is what the
                // duplicate check above consults.
                if (customLayer == null) {
                    callback.onFailure(bac.j.a());
                } else {
                    getMapStateManager(IHuaweiMapDelegate.this).a(firstId, type, tileServerCode, serverCode);
                    getMapStateManager(IHuaweiMapDelegate.this).a(layerIdsStr);
                    callback.onSuccess(new CustomLayer(customLayer, firstId, getMapStateManager(IHuaweiMapDelegate.this), layerIdsStr));
                }
            }

            @Override
            public void addCustomLayerErr(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
    }

    /**
     * The array must hold 1 to 37 ids. For type 1 every id must be non-empty and start with
     * "w_tmp_", and for type 2 with "w_rain_". Other types accept any non-empty array. Example:
     * type 2 with ["w_rain_a", "w_tmp_b"] fails on the second id; type 3 with [""] passes.
     */
    private boolean isValidLayerIds(int type, String[] layerIds) {
        String errLog = null;
        if (layerIds == null || layerIds.length == 0 || layerIds.length > 37) {
            errLog = "layer id is error";
        } else {
            if (type == 1) {
                for (String id : layerIds) {
                    if (TextUtils.isEmpty(id) || !id.startsWith("w_tmp_")) {
                        errLog = "The layer id is not for TMP";
                        break;
                    }
                }
            }
            if (type == 2) {
                for (String id : layerIds) {
                    if (TextUtils.isEmpty(id) || !id.startsWith("w_rain_")) {
                        errLog = "The layer id is not for RAIN";
                        break;
                    }
                }
            }
        }
        if (errLog != null) {
            LogM.e(TAG, errLog);
            return false;
        }
        return true;
    }

    /**
     * 瓦片地址需包含 {x}、{y}、{z} 占位符，且不能含有特殊字符、中文或换行
     */
    private boolean isValidTileUrl(String url) {
        // All three placeholders must appear, otherwise the URL is rejected at once; for example
        // "{z}/{x}.png" lacks {y}. A URL with all three is accepted only when the pattern finds no
        // match anywhere in it.
        if (url.contains("{z}") && url.contains("{y}") && url.contains("{x}")) {
            return !Pattern.compile("[ `~!#$%^*()+|';',\\[\\]<>~\uff01#\uffe5%\u2026\u2026*\uff08\uff09\u2014\u2014+|\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\u4e00-\u9fa5]|\n|\r|\t")
                .matcher(url).find();
        }
        return false;
    }

    public void clearGuideArrow(int arrowId) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        hwMap.clearGuideArrow(arrowId);
    }

    public void debugLog(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.printRenderDebugLog(enabled);
        } catch (Exception e) {
            LogM.d(TAG, "debugLog RemoteException: " + e.toString());
        }
    }

    public void delDatabase() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.delDataBase();
        } catch (Exception e) {
            LogM.d(TAG, "delDatabase RemoteException: " + e.toString());
        }
    }

    /**
     * Joins with a trailing comma and strips it, so ["1", "2"] becomes "1,2". The engine receives
     * one comma-separated string.
     */
    public void deleteTiles(String[] tiles) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        StringBuilder tilesBuilder = new StringBuilder();
        for (String tile : tiles) {
            tilesBuilder.append(tile);
            tilesBuilder.append(",");
        }
        String tileStr = tilesBuilder.substring(0, tilesBuilder.length() - 1);
        try {
            this.hwMap.deleteTiles(tileStr);
        } catch (Exception e) {
            LogM.d(TAG, "setNaviType RemoteException: " + e.toString());
        }
    }

    public void destroyHuaweiMapImpl() {
        LogM.i(TAG, "destroyHuaweiMapImpl");
        if (copyrightDelegate != null) {
            copyrightDelegate.b();
            copyrightDelegate = null;
        }
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
        } else {
            com.huawei.hms.maps.provider.cache.bad.b(hwMap);
            ban.b(hwMap);
            ban.a(false);
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        com.huawei.hms.maps.provider.util.bae.b().e();
        clusterManager = null;
        // Even if a recluster slipped through, clusterRunnable null-checks the manager, which was
        // cleared on the line above.
        handler.removeCallbacks(clusterRunnable);
        uiSettings = null;
        hwMap = null;
        context = null;
        locationListener = null;

        if (bam.b() != null) {
            bam.a(null);  // 清空 custom view 缓存
        }
    }

    /**
     * Each of the five optional icons is unwrapped and converted only when set, so unset
     * directions keep whatever the engine defaults to. Compass markers are not registered in any
     * map.
     */
    public ICompassMarkerDelegate addCompassMarker(CompassMarkerOption option) {
        ICompassMarkerDelegate compassMarkerDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            compassMarkerDelegate = new ICompassMarkerDelegate(null);
            return compassMarkerDelegate;
        }
        bcg compassOptions = new bcg().a(option.isFlat()).b(option.isVisible()).a(option.getZIndex())
            .a(option.getOffsetX(), option.getOffsetY());
        if (option.getIconCircle() != null) {
            compassOptions.a(bbx.b((Bitmap) ObjectWrapper.unwrap(option.getIconCircle().getObject())));
        }
        if (option.getIconEast() != null) {
            compassOptions.e(bbx.b((Bitmap) ObjectWrapper.unwrap(option.getIconEast().getObject())));
        }
        if (option.getIconWest() != null) {
            compassOptions.d(bbx.b((Bitmap) ObjectWrapper.unwrap(option.getIconWest().getObject())));
        }
        if (option.getIconNorth() != null) {
            compassOptions.b(bbx.b((Bitmap) ObjectWrapper.unwrap(option.getIconNorth().getObject())));
        }
        if (option.getIconSouth() != null) {
            compassOptions.c(bbx.b((Bitmap) ObjectWrapper.unwrap(option.getIconSouth().getObject())));
        }
        bcf compassMarker = hwMap.addCompassMarker(compassOptions);
        compassMarkerDelegate = new ICompassMarkerDelegate(compassMarker);
        return compassMarkerDelegate;
    }

    /**
     * Copies the style fields into the engine's lane guide options, converts the segments to an
     * array, and registers the result under laneG.a() so animateCameraWithMarkerBoundToLaneGuide
     * can find it by id.
     */
    public ILaneGuideDelegate addLaneGuide(LaneGuideOptions laneGuideOptions) {
        ILaneGuideDelegate iLaneGuideDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iLaneGuideDelegate = new ILaneGuideDelegate(null, this);
            return iLaneGuideDelegate;
        }
        com.huawei.map.mapapi.model.LaneGuideOptions laneGuideOptions1 = new com.huawei.map.mapapi.model.LaneGuideOptions()
            .fillColor(laneGuideOptions.getFillColor())
            .gradientEffect(laneGuideOptions.hasGradientEffect()).left(laneGuideOptions.isLeft())
            .strokeColor(laneGuideOptions.getStrokeColor()).strokeWidth(laneGuideOptions.getStrokeWidth())
            .visible(laneGuideOptions.isVisible());
        laneGuideOptions1.addLane(com.huawei.hms.maps.provider.utils.baa.d(laneGuideOptions.getLaneSegments())
            .toArray(new LaneSegment[0]));
        bcz laneG = hwMap.addLaneGuide(laneGuideOptions1);
        iLaneGuideDelegate = new ILaneGuideDelegate(laneG, this);
        laneGuideDelegates.put(laneG.a(), iLaneGuideDelegate);
        return iLaneGuideDelegate;
    }

    /**
     * Converts the fence points and the arrow position to engine coordinates and returns the
     * engine's boolean. The arrow is not registered; clearGuideArrow removes it by numeric id.
     * Returns false with no engine map.
     */
    public boolean addGuideArrow(GuideArrowOptions guideArrowOptions) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        bcw guideArrowOptions1 = new bcw();
        List<LatLng> liLatLng = guideArrowOptions.getFencePos();
        ArrayList<bda> convLatLng = new ArrayList<>();
        for (int i = 0; i < liLatLng.size(); i++) {
            convLatLng.add(new bda(liLatLng.get(i).latitude, liLatLng.get(i).longitude));
        }
        guideArrowOptions1.a(guideArrowOptions.getAngle()).a(guideArrowOptions.getArrowType())
            .c(guideArrowOptions.getFenceType()).b(guideArrowOptions.getFenceGap()).a(convLatLng)
            .b(guideArrowOptions.getHeight()).a(new bda(guideArrowOptions.getPos().latitude,
                guideArrowOptions.getPos().longitude));
        return hwMap.addGuideArrow(guideArrowOptions1);

    }

    /**
     * Rejects a negative width but, unlike addPolyline, passes the width unscaled. Points are
     * converted with the util baa helper, and the line is registered under routeLine.m().
     */
    public IRoutelineDelegate addRouteLine(RouteLineOptions options) {
        IRoutelineDelegate iRoutelineDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iRoutelineDelegate = new IRoutelineDelegate(null, this);
            return iRoutelineDelegate;
        }
        if (options.getWidth() < 0.0f) {
            throw new IllegalArgumentException("Polyline width value is illegal ,this value must be non-negative");
        }
        List<bda> points = com.huawei.hms.maps.provider.util.baa.d(options.getPoints());
        bdm routeLineOptions = new bdm().a(points).a(options.getColor()).b(options.getStrokeColor())
            .a(options.isClickable()).a(options.getWidth()).b(options.getStrokeWidth()).c(options.isVisible())
            .c(options.getZIndex()).c(options.getJointType()).b(options.isArrowRendered());
        bdl routeLine = hwMap.addNaviLine(routeLineOptions);
        iRoutelineDelegate = new IRoutelineDelegate(routeLine, this);
        routeLineDelegates.put(routeLine.m(), iRoutelineDelegate);
        return iRoutelineDelegate;
    }

    /**
     * Falls back to MAX_ZOOM_LEVEL with no engine map; otherwise it returns the engine's auto-zoom
     * maximum.
     */
    public float getAutoZoomMaxLevel() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return MAX_ZOOM_LEVEL;
        }
        LogM.d(TAG, "mHWMap.getAutoZoomMaxLevel() is: " + hwMap.getMaxZoomLevel());
        return hwMap.getAutoZoomMaxLevel();
    }

    public float getAutoZoomMinLevel() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return MIN_ZOOM_LEVEL;
        }
        LogM.d(TAG, "mHWMap.getAutoZoomMinLevel() is: " + hwMap.getMaxZoomLevel());
        return hwMap.getAutoZoomMinLevel();
    }

    public int getNaviStyle() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return 0;
        }
        int naviStyle = hwMap.getNaviStyle();
        LogM.d(TAG, "mHWMap.getNaviStyle() is: " + naviStyle);
        return naviStyle;
    }

    public int getNormalMapStyle() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return 0;
        }
        try {
            return hwMap.getNormalMapStyle();
        } catch (Exception e) {
            LogM.d(TAG, "getNormalMapStyle RemoteException: " + e.toString());
            return 0;
        }
    }

    public HashMap<String, IRoutelineDelegate> getRoutelineManager() {
        return routeLineDelegates;
    }

    /**
     * Queries the traffic-country client directly, without the engine map. Any exception turns
     * into a null result, which callers must tell apart from a Result carrying an error.
     */
    public Result<List<String>> getTrafficCountry() {
        try {
            return TrafficCountryClient.query();
        } catch (Exception e) {
            LogM.d(TAG, "getTrafficCountry RemoteException: " + e.toString());
            return null;
        }
    }

    public Result<IncidentDetail> getTrafficEventDetail(String eventId, String type) {
        try {
            return IncidentDetailClient.query(eventId, type);
        } catch (Exception e) {
            LogM.d(TAG, "getTrafficEventDetail RemoteException: " + e.toString());
            return null;
        }
    }

    public int[] getTrafficIncidentDisplay() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return null;
        }
        return hwMap.getTrafficIncidentDisplay();
    }

    public int[] getTrafficStateDisplay() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return null;
        }
        return hwMap.getTrafficStateDisplay();
    }

    public String getViewType() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return null;
        }
        String viewType = null;
        try {
            viewType = this.hwMap.getViewType();
        } catch (Exception e) {
            LogM.d(TAG, "getViewType RemoteException: " + e.toString());
        }
        return viewType;
    }

    /**
     * Both click setters build a new custom-POI proxy and replace the engine listener. Because the
     * proxy's listeners are static, setting one keeps the other in effect.
     */
    public void onBubbleClickListener(IOnBubbleClickListener listener) {
        LogM.d(TAG, "OnBubble trans start");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        CustomPoiClickListenerProxy customPoiClickListenerProxy = new CustomPoiClickListenerProxy(customPoiDelegates);
        customPoiClickListenerProxy.setBubbleClickListener(listener);
        this.hwMap.setOnCustomPoiClickListener(customPoiClickListenerProxy);
    }

    public void onPointAnnotationClickListener(IOnPointAnnotationClickListener listener) {
        LogM.d(TAG, "onPointAnnotation trans start");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        CustomPoiClickListenerProxy customPoiClickListenerProxy = new CustomPoiClickListenerProxy(customPoiDelegates);
        customPoiClickListenerProxy.setPointAnnotationClickListener(listener);
        this.hwMap.setOnCustomPoiClickListener(customPoiClickListenerProxy);
    }

    public void onUpdateMapStyle() {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.onUpdateMapStyle();
        } catch (Exception e) {
            LogM.d(TAG, "onUpdateMapStyle RemoteException: " + e.toString());
        }
    }

    public void offlineFileDelete(String fileName) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.offlineFileDelete(fileName);
        } catch (Exception e) {
            LogM.d(TAG, "offlineFileDelete RemoteException: " + e.toString());
        }
    }

    public void offlineFileReady(String fileName) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.offlineFileReady(fileName);
        } catch (Exception e) {
            LogM.d(TAG, "offlineFileReady RemoteException: " + e.toString());
        }
    }

    public void render3DTerrain(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        } else {
            this.hwMap.render3DTerrain(enabled);
        }
    }

    public void setAutoZoom(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoom: " + enabled);
        this.hwMap.setAutoZoom(enabled);
    }

    public void setAutoZoomCameraPosition(int x, int y) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomCameraPosition: x: " + x + " y " + y);
        this.hwMap.setAutoZoomMarkerScreenPosition(x, y);
    }

    public void setAutoZoomControlArea(int left, int top, int right, int bottom) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomControlArea: left " + left + " top " + top + " right " + right + " bottom " + bottom);
        this.hwMap.setAutoZoomControlArea(left, top, right, bottom);
    }

    public void setAutoZoomCrossingPointsWithType(int type, LatLng point, int value) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomCrossingPointsWithType: ");
        this.hwMap.setAutoZoomCrossingPointsWithType(type, com.huawei.hms.maps.provider.util.baa.a(point), value);
    }

    public void setAutoZoomLevel(float minLevel, float maxLevel) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomLevel: min: " + minLevel + " max: " + maxLevel);
        this.hwMap.setAutoZoomLevel(minLevel, maxLevel);
    }

    public void setAutoZoomMaxLevel(float maxLevel) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomMaxLevel: max: " + maxLevel);
        this.hwMap.setAutoZoomMaxLevel(maxLevel);
    }

    public void setAutoZoomMinLevel(float minLevel) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomMinLevel: min: " + minLevel);
        this.hwMap.setAutoZoomMinLevel(minLevel);
    }

    public void setAutoZoomSpeed(double speed) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomSpeed: speed: " + speed);
        this.hwMap.setAutoZoomSpeed(speed);
    }

    public void setAutoZoomTurningPoints(LatLng point) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setAutoZoomTurningPoints: ");
        this.hwMap.setAutoZoomTurningPoints(com.huawei.hms.maps.provider.util.baa.a(point));
    }

    public void setBubbleViewArea(int left, int top, int right, int bottom) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        } else {
            this.hwMap.setBubbleViewArea(left, top, right, bottom);
        }
    }

    public void setCommonDir(int type, String path) {
        // commonDirSet becomes true only if the engine call does not throw.
        // setHybricDatabaseEnabled depends on that flag.
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setCommonDir(type, path);
            commonDirSet = true;
        } catch (Exception e) {
            LogM.d(TAG, "setCommonDir RemoteException: " + e.toString());
        }
    }

    public void setCustomView(String customview) {
        try {
            bam.a(customview);
        } catch (Exception e) {
            LogM.d(TAG, "setCustomView RemoteException: " + e.toString());
        }
    }

    public boolean setDataReuse(int type, List<Integer> tiers) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        try {
            return this.hwMap.setDataReuse(type, tiers);
        } catch (Exception e) {
            LogM.d(TAG, "setDataReuse RemoteException: " + e.toString());
            return false;
        }
    }

    public void setDatabaseEnabled(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setDataBaseEnabled(enabled);
        } catch (Exception e) {
            LogM.d(TAG, "setDatabaseEnabled RemoteException: " + e.toString());
        }
    }

    public void setFeatureCompleteListener(IOnFeatureCompleteListener listener, int keepForeground, int timeout) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        hwMap.setFeatureCompleteListener(new HuaweiFeatureCompleteCallback(listener), keepForeground, timeout);
    }

    public void setFrameTime(int frameTime) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setFrameTime(frameTime);
    }

    /**
     * Does nothing but log until setCommonDir has succeeded at least once.
     */
    public void setHybricDatabaseEnabled(int type, boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            if (commonDirSet) {
                this.hwMap.setHybricDataBaseEnabled(type, enabled);
            } else {
                LogM.w(TAG, "CommonDir can not be empty");
            }
        } catch (Exception e) {
            LogM.d(TAG, "setHybricDatabaseEnabled RemoteException: " + e.toString());
        }

    }

    public void setHybricDatabaseVersion(int type, String version) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            hwMap.setHybricDbVersion(type, version);
            hybricDbVersion = version;
        } catch (Exception e) {
            LogM.d(TAG, "setHybricDatabaseVersion RemoteException: " + e.toString());
        }
    }

    public void setLaneEnabled(boolean enabled, int type) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setLaneEnabled: enabled: " + enabled + "type: " + type);
        this.hwMap.setLaneEnabled(enabled, type);
    }

    @Override
    public void setLocationSource(ILocationSourceDelegate locationSourceDelegate) {
        if (null != getLocationManager() && null != getLocationListener()) {
            getLocationManager().removeUpdates(getLocationListener());
        }
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        if (locationSourceDelegate == null) {
            hwMap.setLocationSource(null);
            return;
        }
        locationSourceSet = true;
        HuaweiLoactionSource locationSource = new HuaweiLoactionSource(locationSourceDelegate);
        this.hwMap.setLocationSource(locationSource);
    }

    public void setLogoPosition(int position) {
        if (null != copyrightDelegate) {
            copyrightDelegate.a(position);
        }
    }

    public boolean setLogoPadding(int left, int top, int right, int bottom) {
        if (null != copyrightDelegate) {//设置logo位置
            return copyrightDelegate.a(left, top, right, bottom);
        }
        return false;
    }

    /**
     * markerId and the route line's id must belong to objects created through this delegate.
     * Otherwise the registry lookup returns null and the chained getter throws.
     */
    public void setMarkerAndLineWithAnimateCamera(CameraUpdate update, long duration, String markerId, RouteLine routeLine, int mode) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bbe cameraUpdate = buildCameraUpdate(update.getCameraUpdate());
        bdf marker = markerDelegates.get(markerId).getMarker();
        bdl line = routeLineDelegates.get(routeLine.getId()).getmRouteLine();
        this.hwMap.setNaviLocationWithAnimateCamera(cameraUpdate, duration, marker, line, mode);
    }

    /**
     * The color is stored and applied. If clustering is on and no custom icon is set, clustering
     * is switched off and on again, with the color applied once more in between, so the restart
     * path runs with the new color.
     */
    public void setMarkerClusterColor(int mClusterColor) {
        if (null != clusterManager) {
            clusterColor = mClusterColor;
            clusterManager.a(mClusterColor);
            if (markersClustering && !clusterIconSet) {
                try {
                    this.setMarkersClustering(false);
                    // 重新设置
                    clusterManager.a(clusterColor);
                    this.setMarkersClustering(true);
                } catch (RemoteException e) {
                    LogM.d(TAG, "RemoteException: " + e.toString());
                }
            }
        }
    }

    /**
     * The off/on cycle matters: disabling clustering resets the manager's icon to null and clears
     * clusterIconSet. The text color and icon are therefore applied again before re-enabling, and
     * the flag is restored afterwards. A null bitmap also resets the text color to ERROR.
     */
    public void setMarkerClusterIcon(bbv bitmap) {
        if (null != clusterManager) {
            clusterIcon = bitmap;
            clusterManager.a(bitmap);
            // 如果传进来的bitmap不为空则设置进成功了；否则没有成功设置
            clusterIconSet = bitmap != null ? true : false;
            if (markersClustering) {
                try {
                    this.setMarkersClustering(false);
                    // 重新设置
                    clusterManager.b(clusterTextColor);
                    clusterManager.a(bitmap);
                    this.setMarkersClustering(true);
                    clusterIconSet = bitmap == null ? false : true;
                    clusterTextColor = bitmap == null ? ERROR : clusterTextColor;
                } catch (RemoteException e) {
                    LogM.d(TAG, "RemoteException: " + e.toString());
                }
            }
        }

    }

    /**
     * When clustering is on and a custom icon is set, the stored icon is reapplied so the new text
     * color goes through the same off/on cycle.
     */
    public void setMarkerClusterTextColor(int textClusterColor) {
        if (null != clusterManager) {
            clusterTextColor = textClusterColor;
            clusterManager.b(textClusterColor);
            if (markersClustering && clusterIconSet) {
                setMarkerClusterIcon(clusterIcon);
            }
        }
    }

    public boolean setNaviStyle(int styleId) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        LogM.d(TAG, "setNaviStyle: navistyle: " + styleId);
        return this.hwMap.setNaviStyle(styleId);
    }

    public void setNaviType(int naviTypeId) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setNaviType(naviTypeId);
        } catch (Exception e) {
            LogM.d(TAG, "setNaviType RemoteException: " + e.toString());
        }
    }

    public boolean setNormalMapStyle(int styleId) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        try {
            return this.hwMap.setNormalMapStyle(styleId);
        } catch (Exception e) {
            LogM.d(TAG, "setNormalMapStyle RemoteException: " + e.toString());
            return false;
        }
    }

    /**
     * Registers the offline directory as common dir type 3. This does not set commonDirSet.
     */
    public void setOfflineFileDir(String content) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setCommonDir(3, content);
        } catch (Exception e) {
            LogM.d(TAG, "setOfflineFileDir RemoteException: " + e.toString());
        }
    }

    public void setOfflineMapEnabled(boolean enable) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setOfflineMapEnabled(enable);
        } catch (Exception e) {
            LogM.d(TAG, "setOfflineMapEnabled RemoteException: " + e.toString());
        }
    }

    /**
     * Builds a route-line proxy over the live registry. The proxy's setter is named for polylines
     * but stores the route-line listener.
     */
    public void setRouteLineClickListener(IOnRouteLineClickListener listener) {
        LogM.d(TAG, "setRouteLineClickListener: success");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        RouteLineClickListenerProxy routeLineClickListenerProxy = new RouteLineClickListenerProxy(routeLineDelegates);
        routeLineClickListenerProxy.setOnPolylineClickListener(listener);
        this.hwMap.setOnNavilineClickListener(routeLineClickListenerProxy);
    }

    public void setSkyImage(String imagePath) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setSkyImage(imagePath);
    }

    public void setTiltUpdate(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "setTiltUpdate: " + enabled);
        this.hwMap.setTiltUpdate(enabled);
    }

    public void setTrafficIncidentDisplay(int[] incidents, boolean visible) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setTrafficIncidentDisplay(incidents, visible);
    }

    public void setTrafficIncidentDisplayByEventCode(int eventCode, int[] incidents, boolean visible) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setTrafficIncidentDisplayByEventCode(eventCode, incidents, visible);
    }

    public void setTrafficStateDisplay(int[] states, boolean visible) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setTrafficStateDisplay(states, visible);
    }

    public boolean setViewPoint(int viewPoint) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return false;
        }
        return this.hwMap.setViewPoint(viewPoint);
    }

    /**
     * ban.a(true) and bam.b(viewType) run only after the engine accepts the view type; an
     * exception skips both.
     */
    public void setViewType(String viewType) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        try {
            this.hwMap.setViewType(viewType);
            ban.a(true);
            bam.b(viewType);
        } catch (Exception e) {
            LogM.d(TAG, "getViewType RemoteException: " + e.toString());
        }
    }

    public void setZoomByFixedPoint(boolean enabled, int x, int y) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        this.hwMap.setZoomByFixedPoint(enabled, x, y);
    }

    /**
     * A null url throws inside isValidTileUrl, and the general catch logs it like any other
     * failure. A URL that fails validation is only logged.
     */
    public void setSatelliteUrl(String url) {
        try {
            if (isValidTileUrl(url)) {
                bah.a(url);
            } else {
                LogM.d(TAG, "url does not meet requirements,setSatelliteUrl fail");
            }
        } catch (Exception e) {
            LogM.d(TAG, "setSatelliteUrl RemoteException: " + e.toString());
        }
    }

    /**
     * Copies the ids into a mutable list and stores them through the static TileProviderManager
     * setter, so the setting is process-wide. A null array throws from Arrays.asList.
     */
    public void setShieldedTileIds(String[] tileIds) {
        List<String> list = new ArrayList<>(Arrays.asList(tileIds));
        TileProviderManager.setShieldedTileIds(list);
    }

    public void terrain3DScale(float zoomValue) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
        } else {
            hwMap.terrain3DScale(zoomValue);
        }
    }

    public void set3dBuildingEnabled(boolean enabled) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        hwMap.set3dBuildingEnabled(enabled);
    }

    /**
     * Unlike the other add methods, returns null rather than a placeholder when there is no engine
     * map. The arrow is not registered in any map.
     */
    public NavigateArrowImpl addNavigateArrow(NavigateArrowOptions navigateArrowOptions) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return null;
        }
        LogM.d(TAG, "addNavigateArrow");
        bdj navigateArrow = new bdj().a(toInternalPoints(navigateArrowOptions.getPoints()))
            .d(navigateArrowOptions.getZIndex()).b(navigateArrowOptions.isVisible())
            .a(navigateArrowOptions.getArrowIndex(), navigateArrowOptions.getEndArrowIndex())
            .c(navigateArrowOptions.getLength()).b(navigateArrowOptions.getPositionRatio())
            .a(navigateArrowOptions.getNaviLineId()).c(navigateArrowOptions.getSideColor())
            .a(navigateArrowOptions.getSideHeight()).b(navigateArrowOptions.getStrokeColor())
            .a(navigateArrowOptions.getTopColor()).a(navigateArrowOptions.getVision3D())
            .e(navigateArrowOptions.getWidth());

        return new NavigateArrowImpl(hwMap.addNaviArrow(navigateArrow));
    }

    /**
     * Inside the asynchronous callback, any earlier weather layer is removed before the new one is
     * added, so at most one is held. The fixed 15-entry zoom list is passed unchanged into the bbp
     * parameter.
     */
    public void addWeatherLayer(WeatherLayerCallback callback) {
        LogM.v(TAG, "addWeatherLayer start:");
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        com.huawei.hms.maps.provider.cache.bab cmd = new com.huawei.hms.maps.provider.cache.bab();
        cmd.a(new com.huawei.hms.maps.provider.cache.bab.bad() {
            @Override
            public void addHAGCustomLayer(String specialId) {
                List<Integer> serviceZooms = Arrays.asList(0, 1, 2, 3, 4, 5, 6,
                    7, 8, 9, 10, 10, 12, 12, 12);
                bbp param = new bbp("weather_layer", specialId, serviceZooms);
                if (null != getWeatherLayer(IHuaweiMapDelegate.this)) {
                    getWeatherLayer(IHuaweiMapDelegate.this).remove();
                    setWeatherLayer(IHuaweiMapDelegate.this, null);
                }
                bbo layer = getHwMapOf(IHuaweiMapDelegate.this).addPointLayer(param);
                setWeatherLayer(IHuaweiMapDelegate.this, new PointLayer(layer));
                callback.onSuccess(getWeatherLayer(IHuaweiMapDelegate.this));
            }

            @Override
            public void addHAGCustomLayerErr(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
    }

    /**
     * markerId and the lane guide's id must be registered through this delegate. The public camera
     * position is rebuilt as a bbz in target, zoom, tilt, bearing order.
     */
    public void animateCameraWithMarkerBoundToLaneGuide(CameraPosition cameraPosition, long duration, String markerId,
                                                        LaneGuide laneGuide) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bdf marker = markerDelegates.get(markerId).getMarker();
        bda target = new bda(cameraPosition.target.latitude, cameraPosition.target.longitude);
        bbz position = new bbz(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        bcz laneGuide2 = laneGuideDelegates.get(laneGuide.getId()).getmLaneGuide();
        hwMap.animateCameraWithMarkerBoundToLaneGuide(position, duration, marker, laneGuide2);
    }

    public void animateCameraWithMarker(CameraUpdate cameraUpdate, long duration, String markerId) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bdf marker = markerDelegates.get(markerId).getMarker();
        bbe cameraUpdateInternal = this.buildCameraUpdate(cameraUpdate.getCameraUpdate());
        this.hwMap.animateCameraWithMarker(cameraUpdateInternal, duration, marker);
    }

    /**
     * A null bounds reaches the engine as null. The center must not be null, because it is
     * converted without a check.
     */
    public void animateCameraWithBoundsCenter(LatLngBounds bounds, LatLng center, int duration) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bdb bdbLatLngBounds = null;
        bda southwest;
        bda northeast;
        if (null != bounds) {
            southwest = new bda(bounds.southwest.latitude, bounds.southwest.longitude);
            northeast = new bda(bounds.northeast.latitude, bounds.northeast.longitude);
            bdbLatLngBounds = new bdb(southwest, northeast);
        }
        bda targetPoint = new bda(center.latitude, center.longitude);
        this.hwMap.animateCameraWithBoundsCenter(bdbLatLngBounds, targetPoint, duration);
    }

    /**
     * Both fly overloads build the same bbz position and wrap the callback. This one also passes a
     * z-axis value, which the other leaves to the engine.
     */
    public void animateCameraByFly(CameraPosition cameraPosition, long duration, float zAxisValue, ICancelableCallback callback) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bda target = new bda(cameraPosition.target.latitude, cameraPosition.target.longitude);
        bbz position = new bbz(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        hwMap.animateCameraByFly(position, duration, zAxisValue, new HuaweiCameraCallback(callback));
    }

    public void animateCameraByFly(final CameraPosition cameraPosition, long durationMs, ICancelableCallback callback) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        bda target = new bda(cameraPosition.target.latitude, cameraPosition.target.longitude);
        bbz position = new bbz(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        hwMap.animateCameraByFly(position, durationMs, new HuaweiCameraCallback(callback));
    }

    /**
     * The up vector, eye location and target are converted first. A negative altitude then rejects
     * the move, while zero is allowed.
     */
    public void moveCamera(FreeCameraPosition freeCameraPosition) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return;
        }
        LogM.d(TAG, "moveCamera:");
        bcn up = new bcn();
        up.a = freeCameraPosition.getUp().getxValue();
        up.b = freeCameraPosition.getUp().getyValue();
        bda location = new bda(freeCameraPosition.location.latitude, freeCameraPosition.location.longitude);
        bda target = new bda(freeCameraPosition.getTarget().latitude, freeCameraPosition.getTarget().longitude);
        if (freeCameraPosition.getAltitude() < 0) {
            LogM.w(TAG, "moveCamera err,Altitude is null");
            return;
        }
        bcr position = new bcr(location, freeCameraPosition.getAltitude(), target, up);
        this.hwMap.moveCamera(position);
    }

    /**
     * Each remove method drops only the registry entry for that engine id. After that, click
     * proxies find nothing for the object and pass null, and id-based lookups fail.
     */
    public void removeCircle(bcc circle) {
        this.circleDelegates.remove(circle.b());
    }

    public void removeGroundOverlay(bct groundOverlay) {
        this.groundOverlayDelegates.remove(groundOverlay.d());
    }

    @Override
    public void removeMarker(bdf marker) {
        this.markerDelegates.remove(marker.b());
    }

    public void removePolygon(bds polygon) {
        this.polygonDelegates.remove(polygon.b());
    }

    public void removePolyline(bdv polyline) {
        this.polylineDelegates.remove(polyline.i());
    }

    public void removeRouteLine(bdl routeLine) {
        this.routeLineDelegates.remove(routeLine.m());
    }

    public void removeLaneGuide(bcz laneGuide2) {
        this.laneGuideDelegates.remove(laneGuide2.a());
    }

    /* 移除点聚合管理类中对应 marker */
    public void removeClusterMarker(bdf marker) {
        if (null != clusterManager && clusterManager.a(marker)) {
            clusterManager.c(marker);
            if (markersClustering) {
                handler.removeCallbacks(clusterRunnable);
                handler.postDelayed(clusterRunnable, 100);
            }
        }
        this.markerDelegates.remove(marker.b());
    }

    public void removeCustomPoi(bck customPoi) {
        this.customPoiDelegates.remove(customPoi.d());
    }

    /**
     * With no engine map, returns an unregistered bubble around null. Otherwise the bubble is
     * stored under its own getId() so CustomPoiClickListenerProxy can route clicks to it.
     */
    public BubbleImpl addBubble(BubbleOptions options) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return new BubbleImpl(null, this);
        }

        bcl poi = toInternalBubble(options);

        BubbleImpl bubbleImpl = new BubbleImpl(hwMap.addCustomPoi(poi), this);
        customPoiDelegates.put(bubbleImpl.getId(), bubbleImpl);
        return bubbleImpl;
    }

    /**
     * Part of the bal interface that this class implements; init hands this object to the bab
     * cluster manager. It adds the marker options as they are and registers a delegate so clicks
     * route. It does not add the marker to the cluster set. With no engine map it returns a fresh
     * bdf.
     */
    @Override
    public bdf addClusterMarker(bdg markerOptions) {
        bdf markerInternal;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            markerInternal = new bdf();
            return markerInternal;
        }
        markerInternal = hwMap.addMarker(markerOptions);
        IMarkerDelegate markerM = new IMarkerDelegate(markerInternal, this);
        markerDelegates.put(markerInternal.b(), markerM);
        return markerInternal;
    }

    /**
     * Same path as addBubble but through toInternalPointAnnotation, and stored in the same
     * customPoiDelegates map.
     */
    public PointAnnotationImpl addPointAnnotation(PointAnnotationOptions annotationOptions) {
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            return new PointAnnotationImpl(null, this);
        }

        bcl point = toInternalPointAnnotation(annotationOptions);
        PointAnnotationImpl pointM = new PointAnnotationImpl(hwMap.addCustomPoi(point), this);
        customPoiDelegates.put(pointM.getId(), pointM);
        return pointM;
    }

    /**
     * Both cap builders return null when the options leave that end unset, and the builder
     * receives that null as it is.
     */
    private bcb buildStartCap(PolylineOptions options) {
        Cap startCap = options.getStartCap();
        bcb liManStartCap = null;
        if (startCap != null) {
            LogM.d(TAG, "startCap is: " + startCap);
            liManStartCap = convertCap(startCap);
            LogM.d(TAG, "liManStartCap is: " + liManStartCap);
        }
        return liManStartCap;
    }

    private bcb buildEndCap(PolylineOptions options) {
        Cap endCap = options.getEndCap();
        bcb liManEndCap = null;
        if (endCap != null) {
            LogM.d(TAG, "endCap is: " + endCap);
            liManEndCap = convertCap(endCap);
            LogM.d(TAG, "liManEndCap is: " + liManEndCap);
        }
        return liManEndCap;
    }

    /**
     * Butt maps to bby and Round to bdz. Square and Custom are handled in
     * convertSquareOrCustomCap, and any other Cap subtype comes back null.
     */
    private bcb convertCap(Cap mCap) {
        if (mCap instanceof ButtCap) {
            LogM.d(TAG, "cap is Butt ");
            return new bby();
        } else if (mCap instanceof RoundCap) {
            // HW侧 RoundCap
            LogM.d(TAG, "cap is RoundCap ");
            return new bdz();
        } else {
            return convertSquareOrCustomCap(mCap);
        }
    }

    private bcb convertSquareOrCustomCap(Cap mCap) {
        if (mCap instanceof SquareCap) {
            LogM.d(TAG, "cap is SquareCap ");
            return new bea();
        } else if (mCap instanceof CustomCap) {
            LogM.d(TAG, "cap is Customer ");
            CustomCap customCap = (CustomCap) mCap;
            Bitmap mBitmap = (Bitmap) ObjectWrapper.unwrap(customCap.bitmapDescriptor.getObject());
            bbv mBit = new bbv(mBitmap);
            float refWidth = customCap.refWidth;
            LogM.d(TAG, "refWidth is " + refWidth);
            // A refWidth of 0 counts as unset, so the bci gets only the bitmap. Any other value,
            // even a negative one, is passed on.
            if (0 != refWidth) {
                LogM.d(TAG, "refWidth is set value" + refWidth);
                return new bci(mBit, refWidth);
            }
            LogM.d(TAG, "refWidth is not set");
            return new bci(mBit);
        } else {
            LogM.d(TAG, "cap is null ");
            return null;
        }
    }

    /**
     * The two entry points, from map load and from setMapType, share applySatelliteConfig.
     */
    private void onSatelliteResponse(SatelliteResponseDTO satelliteResponseDTO) {
        applySatelliteConfig(satelliteResponseDTO);
    }

    private void onSatelliteResponseForType(SatelliteResponseDTO satelliteResponseDTO) {
        applySatelliteConfig(satelliteResponseDTO);
    }

    private void applyPatternStyle(PolylineOptions options, List<bdo> list) {
        List<PatternItem> patternItems = options.getPattern();
        if (null != patternItems) {
            convertPatternItems(patternItems, list);
        }
    }

    /**
     * Type 0 becomes bco with the item length, type 1 becomes bcp, and type 2 becomes bcs with the
     * item length. Any other type is skipped. Example: [type 0 length 10, type 5, type 2 length 4]
     * produces [bco(10), bcs(4)].
     */
    private void convertPatternItems(List<PatternItem> patternItems, List<bdo> list) {
        bdo item;
        if (null != patternItems && patternItems.size() > 0) {
            for (PatternItem patternItem : patternItems) {
                int type = patternItem.type;
                if (type == 0) {
                    item = new bco(patternItem.length);
                } else if (1 == type) {
                    item = new bcp();
                } else if (2 == type) {
                    item = new bcs(patternItem.length);
                } else {
                    LogM.d(TAG, "Type is not support: ");
                    continue;
                }
                list.add(item);
            }
        }
    }

    /**
     * Provider 0 changes nothing. Any other provider switches the engine to satellite, registers
     * the cache directory as common dir type 2, enables hybrid database type 0, writes version
     * "1.0" only if no version was set earlier, and applies the response's tier reuse list for
     * type 2.
     */
    private void applySatelliteConfig(SatelliteResponseDTO satelliteResponseDTO) {
        if (satelliteResponseDTO.getProvider() != 0) {
            hwMap.setMapType(SATELLITE);
            hwMap.setCommonDir(2, this.context.getCacheDir().getPath() + File.separator);
            hwMap.setHybricDataBaseEnabled(0, true);
            if (TextUtils.isEmpty(hybricDbVersion)) {
                hwMap.setHybricDbVersion(0, "1.0");
            }
            hwMap.setDataReuse(2, satelliteResponseDTO.getTierReuses());
        }
    }

    /**
     * Scalar fields are set first. Icons, single positions and position groups are each converted
     * only when their list is non-empty, keeping list order; an empty list leaves the engine
     * default.
     */
    private bcl toInternalBubble(BubbleOptions options) {
        bcl poi = new bcl();
        poi.b(options.getAnchorU(), options.getAnchorV()).d(true).
            c(options.getIsCollision()).b(options.getMaxZoom()).a(options.getMinZoom())
            .a(options.getZIndex()).a(new bda(options.getPosition().latitude, options.getPosition().longitude))
            .c(options.getPriority()).e(options.getVisible());

        if (options.getIcon().size() > 0) {
            bbv[] icons = new bbv[options.getIcon().size()];
            int index = 0;
            for (BitmapDescriptor item : options.getIcon()) {
                bbv icon = bbx.b((Bitmap) ObjectWrapper.unwrap(item.getObject()));
                icons[index] = icon;
                index++;
            }
            poi.a(icons);
        }
        if (options.getPositions().size() > 0) {
            bda[] positions = new bda[options.getPositions().size()];
            int index = 0;
            for (LatLng latLng : options.getPositions()) {
                bda position = new bda(latLng.latitude, latLng.longitude);
                positions[index] = position;
                index++;
            }
            poi.a(positions);
        }
        if (options.getPositionGroups().size() > 0) {
            List<List<bda>> positionGroups = new ArrayList<>();
            for (List<LatLng> group : options.getPositionGroups()) {
                List<bda> groupPoints = new ArrayList<>();
                for (LatLng latLng : group) {
                    groupPoints.add(new bda(latLng.latitude, latLng.longitude));
                }
                positionGroups.add(groupPoints);
            }
            poi.a(positionGroups);
        }
        return poi;
    }

    /**
     * The integer collision flag becomes a boolean, with 1 giving true and any other value false.
     * The title is optional and copied field by field. Each subtitle becomes its own bcl carrying
     * the same field set, passed as a list.
     */
    private bcl toInternalPointAnnotation(PointAnnotationOptions options) {
        bcl poi = new bcl();
        poi.b(options.getAnchorU(), options.getAnchorV()).a(true).b(options.getIsCollision() == 1 ? true : false).a(options.getMinZoom(), options.getMaxZoom())
            .a(options.getZIndex()).a(new bda(options.getPosition().latitude, options.getPosition().longitude))
            .c(options.getPriority()).e(options.getVisible()).c(options.getForcedVisible()).f(options.getRepeatFlag());
        if (options.getTitle() != null) {
            poi.a(options.getTitle().getContent()).b(options.getTitle().getColor()).b(options.getTitle().getLangType())
                .c(options.getTitle().getSize()).e(options.getTitle().getStrokeColor()).f(options.getTitle().getStrokeWidth())
                .d(options.getTitle().getStyle());
        }
        if (null != options.getIcon()) {
            bbv icon = bbx.b((Bitmap) ObjectWrapper.unwrap(options.getIcon().getObject()));
            poi.a(icon);
        }
        if (options.getSubTitle().size() > 0) {
            List<bcl> bclList = new ArrayList<>();
            for (Title item : options.getSubTitle()) {
                bcl subTitle = new bcl().a(item.getContent()).b(item.getColor()).b(item.getLangType())
                    .c(item.getSize()).e(item.getStrokeColor()).f(item.getStrokeWidth()).d(item.getStyle());
                bclList.add(subTitle);
            }
            poi.b(bclList);
        }
        return poi;
    }

    /**
     * Bounds are used only when both corners exist. With a location, a height of exactly -1 sets
     * the width only, and a height of 0 or more sets both. Any other negative height, such as -2,
     * applies no location. Bounds and location can both be applied.
     */
    private bcu toInternalGroundOverlay(GroundOverlayOptions options) {
        bdb bounds = null;
        if (options.getBounds() != null && options.getBounds().northeast != null && options.getBounds().southwest != null) {
            bounds = new bdb(new bda(options.getBounds().southwest.latitude, options.getBounds().southwest.longitude),
                new bda(options.getBounds().northeast.latitude, options.getBounds().northeast.longitude));
        }

        Bitmap mBitmap = (Bitmap) ObjectWrapper.unwrap(options.getImage().getObject());
        bbv groundImage = new bbv(mBitmap);

        bda groundLocation = null;
        if (null != options.getLocation()) {
            groundLocation = new bda(options.getLocation().latitude, options.getLocation().longitude);
        }

        bcu groundOverlayOptions = new bcu().a(options.getAnchorU(), options.getAnchorV())
            .a(options.getBearing()).a(options.isClickable()).a(groundImage)
            .b(options.getTransparency()).b(options.isVisible()).c(options.getZIndex());

        if (bounds != null) {
            groundOverlayOptions.a(bounds);
        }

        if (groundLocation != null && options.getHeight() == -1.0f) {
            groundOverlayOptions.a(groundLocation, options.getWidth());
        }

        if (groundLocation != null && options.getHeight() >= 0.0f) {
            groundOverlayOptions.a(groundLocation, options.getWidth(), options.getHeight());
        }
        return groundOverlayOptions;
    }

    /**
     * Colors, data, resource id (when non-zero, using the app context) and opacity are copied only
     * when present. Intensity, radius and visibility are always set, and any unit other than METER
     * becomes PIXEL.
     */
    private bcy toInternalHeatMap(HeatMapOptions options) {
        bcy heatMapOptions = new bcy();
        if (options.getColor() != null && options.getColor().size() > 0) {
            heatMapOptions.d(options.getColor());
        }
        if (options.getHeatMapData() != null) {
            heatMapOptions.a(options.getHeatMapData());
        }
        if (options.getResourceId() != 0) {
            heatMapOptions.a(MapClientIdentify.getAppContext(), options.getResourceId());
        }
        heatMapOptions.b(options.getIntensity());
        if (options.getOpacity() != null && options.getOpacity().size() > 0) {
            heatMapOptions.a(options.getOpacity());
        }
        heatMapOptions.c(options.getRadius());
        heatMapOptions.a(options.getRadiusUnit().equals(HeatMapOptions.RadiusUnit.METER) ? bcy.baa.METER : bcy.baa.PIXEL);
        heatMapOptions.a(options.getVisible());
        return heatMapOptions;
    }

    /**
     * A negative radius or stroke width throws before conversion, so addCircle never reaches the
     * engine with either. Stroke patterns go through the util baa converter instead of
     * convertPatternItems.
     */
    private bcd toInternalCircle(CircleOptions options) {
        double radius = options.getRadius();
        if (radius < 0) {
            throw new IllegalArgumentException("Circle radius value is illegal ,this value must be non-negative");
        }
        float strokeWidth = options.getStrokeWidth();
        if (strokeWidth < 0) {
            throw new IllegalArgumentException("Circle strokeWidth value is illegal ,this value must be non-negative");
        }
        LatLng center = options.getCenter();
        bda equivalent = new bda(center.latitude, center.longitude);
        int fillColor = options.getFillColor();
        int strokeColor = options.getStrokeColor();
        List<PatternItem> strokePattern = options.getStrokePattern();
        List<bdo> liManStrokePattern = new ArrayList<>();
        if (null != strokePattern) {
            liManStrokePattern = com.huawei.hms.maps.provider.util.baa.b(strokePattern);
        }
        LogM.d(TAG, "liManStrokePattern is: " + liManStrokePattern);

        return new bcd().a(equivalent).a(radius).b(options.isClickable()).b(fillColor)
            .a(strokeColor).a(strokeWidth).a(liManStrokePattern)
            .a(options.isVisible()).b(options.getZIndex());
    }

    /**
     * The anchor defaults to 0.5, 0.5 unless the options use the newer anchor setting.
     */
    private bdg toInternalMarker(MarkerOptions options, boolean isMarkerEx) {
        bda coordinate = new bda(options.getPosition().latitude, options.getPosition().longitude);
        bdg markerOptions = new bdg().a(coordinate)
            .b(options.getAlpha()).b(options.getInfoWindowAnchorU(), options.getInfoWindowAnchorV())
            .a(options.isFlat())
            .a(options.getTitle()).b(options.getSnippet()).d(options.isVisible())
            .a(options.getZIndex());

        if (options.getIcon() != null) {
            bbv mBitmapDescriptor = bbx.b((Bitmap) ObjectWrapper.unwrap(options.getIcon().getObject()));
            markerOptions.a(mBitmapDescriptor);
        }
        if (options.isNewAnchorSetting()) {
            LogM.v(TAG, "setAnchor by new Interface");
            markerOptions.a(options.getMarkerAnchorU(), options.getMarkerAnchorV());
        } else {
            LogM.v(TAG, "setAnchor by old Interface");
            markerOptions.a(0.5f, 0.5f);
        }

        // For a clusterable marker created while clustering is on, this overrides the earlier
        // d(isVisible()) call with false. A second fixed condition below applies the same
        // override.
        if (options.ismClusterable() && markersClustering) {
            markerOptions.d(false);
        }

        if ("10414141".equals(com.huawei.hms.maps.foundation.cache.baa.a()) && "".equals(bap.a())) {
            markerOptions.d(false);
        }

        if (isMarkerEx) {
            MarkerOptionsEx markEx = (MarkerOptionsEx) options;
            markerOptions.b(markEx.isVehicleLogo());
            markerOptions.c(markEx.isIcon3D());
        }


        return markerOptions;
    }

    /**
     * The marker is added to the engine first. Visible clusterable markers then join the cluster
     * set and debounce a recluster when clustering is on. Rotation, draggable and clusterable are
     * set on the delegate after creation, and the delegate is registered under marker.b().
     * Invisible clusterable markers join later through markerVisibleClustering.
     */
    private IMarkerDelegate createMarker(MarkerOptions options, boolean isEx) {
        IMarkerDelegate iMarkerDelegate;
        if (hwMap == null) {
            LogM.w(TAG, "mHWMap is null");
            iMarkerDelegate = new IMarkerDelegate(null, this);
            return iMarkerDelegate;
        }
        bdg markerOptions = toInternalMarker(options, isEx);
        bdf marker = this.hwMap.addMarker(markerOptions);

        if (options.ismClusterable() && options.isVisible()) {
            if (null == clusterManager) {
                LogM.w(TAG, "mClusterManager is null");
            } else {
                clusterManager.b(marker);// 增加marker
                if (markersClustering) {
                    LogM.d(TAG, " add  clusterable Marker and  start  cluster");
                    handler.removeCallbacks(clusterRunnable);
                    handler.postDelayed(clusterRunnable, 100);
                }
            }
        }
        iMarkerDelegate = new IMarkerDelegate(marker, this);
        iMarkerDelegate.setRotation(options.getRotation());
        iMarkerDelegate.setDraggable(options.isDraggable());
        iMarkerDelegate.setClusterable(options.ismClusterable());
        markerDelegates.put(marker.b(), iMarkerDelegate);
        return iMarkerDelegate;
    }

    /**
     * Only clusterable markers are touched: each has its animation cleared and then restored. A
     * RemoteException on one marker is logged, and the loop continues with the rest.
     */
    private void restoreMarkerAnimations() {
        for (Map.Entry<String, IMarkerDelegate> entry : markerDelegates.entrySet()) {
            IMarkerDelegate markerDelegate = entry.getValue();
            try {
                if (markerDelegate.isClusterable()) {
                    markerDelegate.clearAnimation();
                    markerDelegate.restoreAnimation();
                }
            } catch (RemoteException e) {
                LogM.e(TAG, "RemoteException on Marker Animation clear");
            }
        }
    }

    /**
     * Registers the engine with the cache helper, the counterpart of the b(hwMap) call in
     * destroyHuaweiMapImpl. If the map is already satellite it requests the satellite config. The
     * app callback runs last, and only if present.
     */
    private void handleMapLoaded(IOnMapLoadedCallback callback) {
        if (hwMap != null) {
            com.huawei.hms.maps.provider.cache.bad.a(hwMap);
            if (hwMap.getMapType() == SATELLITE) {
                bah.a(response -> onSatelliteResponse((SatelliteResponseDTO) response));
            }
        }
        if (null == callback) {
            return;
        }
        try {
            callback.onMapLoaded();
        } catch (RemoteException e) {
            LogM.e(TAG, "RemoteException: " + e.toString());
        }
    }

    /**
     * Converts each LatLng to an engine coordinate in order. An empty list gives an empty list; a
     * null list throws.
     */
    private List<bda> toInternalPoints(List<LatLng> positions) {
        List<bda> liHwPoints = new ArrayList<>();
        if (positions.size() > 0) {
            for (LatLng mLatLng : positions) {
                liHwPoints.add(new bda(mLatLng.latitude, mLatLng.longitude));
            }
        }
        return liHwPoints;
    }

    /**
     * Runs only while clustering is on. It calls the manager's j() and then i(), the same pair the
     * restart block in setMarkersClustering ends with.
     */
    private void restartClustering() {
        if (null != clusterManager && markersClustering) {
            clusterManager.j();
            clusterManager.i();
        }
    }
}
