package com.huawei.gaia.map.base;

import android.view.View;

import androidx.annotation.RestrictTo;

import com.huawei.gaia.map.base.location.LocationSource;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.Circle;
import com.huawei.gaia.map.base.model.CircleOptions;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.GaiaMapStyleOptions;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.base.model.Poi;
import com.huawei.gaia.map.base.model.Polygon;
import com.huawei.gaia.map.base.model.PolygonOptions;
import com.huawei.gaia.map.base.model.Polyline;
import com.huawei.gaia.map.base.model.PolylineOptions;
import com.huawei.gaia.map.base.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 地图对象的兼容接口，各个地图实现需要实现里面的方法（部分方法可能采用反射机制实现）
 */
public interface GaiaMap {

    /**
     * 获取地图Type
     *
     * @return 地图Type
     */
    int getType();

    /**
     * 设置Marker点击事件。
     *
     * @param listener 点击事件监听对象
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener);

    /**
     * 设置Marker拖拽事件。
     *
     * @param listener 拖拽事件监听函数
     */
    void setOnMarkerDragListener(OnMarkerDragListener listener);

    /**
     * 设置InfoWindow点击事件。
     *
     * @param listener 点击事件监听函数
     */
    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener);

    /**
     * 设置Polyline的点击事件。
     *
     * @param listener 点击事件监听函数
     */
    void setOnPolylineClickListener(OnPolylineClickListener listener);

    /**
     * 设置Poi点击事件。
     *
     * @param listener 点击事件监听函数
     */
    void setOnPoiClickListener(OnPoiClickListener listener);

    /**
     * 设置点击事件。
     *
     * @param listener 点击事件监听函数
     */
    void setOnMapClickListener(OnMapClickListener listener);

    /**
     * 设置长按事件。
     *
     * @param listener 长按事件监听函数
     */
    void setOnMapLongClickListener(OnMapLongClickListener listener);

    /**
     * 设置地图缩放变化事件。
     *
     * @param listener 地图缩放变化监听函数
     */
    void setOnCameraChangeListener(OnCameraChangeListener listener);

    /**
     * 设置地图载入完成的回调。
     *
     * @param callback 地图载入完成回调
     */
    void setOnMapLoadedCallback(OnMapLoadedCallback callback);

    /**
     * 获取GaiaMap地图的类型，地图类型有如下几种。
     */
    interface MapType {
        /**
         * These are the values setMapType takes and getMapType returns. Their numbers overlap
         * SupportMapType's (1 is both SATELLITE and BAIDU), so an int alone does not say which set
         * it came from.
         */
        int NORMAL = 0;
        int SATELLITE = 1;
    }

    /**
     * GaiaMap地图实现的类型。
     */
    @Deprecated
    interface SupportMapType {
        /**
         * 百度地图3D。
         */
        int BAIDU = 1;
        /**
         * GoogleMap。
         */
        int GOOGLE = 2;
        /**
         * 高德。
         */
        int AMAP = 3;
        /**
         * 华为地图。
         */
        int MAPKIT = 4;
    }

    /**
     * 坐标系类型。
     */
    @Deprecated
    interface CoordType {
        /**
         * 百度地图（bd09）。
         */
        String BD09 = "bd09";

        /**
         * 国测局偏移(gcj-02)。
         */
        String GCJ02 = "gcj02";

        /**
         * 原GPS坐标系(wgs84)。
         */
        String WGS84 = "wgs84";

    }

    /**
     * 获取地图缩放对象这个地图对象的默认缩放控制。
     *
     * @return 地图缩放设置对象
     */
    UiSettings getUiSettings();

    /**
     * 获取一个投影对象，这个地图对象的投影对象用来在屏幕点和真实经纬度位置之间的坐标转换。
     *
     * @return 投影对象
     */
    Projection getProjection();

    /**
     * 设置地图类型。
     *
     * @param mapType 地图类型
     */
    void setMapType(int mapType);

    /**
     * 获取这个地图的标准化的地图类型。
     *
     * @return 当前的地图类型（如 MapType.SATELLITE）
     */
    int getMapType();

    /**
     * 设置是否显示交通图层。
     *
     * @param enabled true 显示交通图层
     */
    void setTrafficEnabled(boolean enabled);

    /**
     * 返回交通图层是否显示。
     *
     * @return true 表示交通图层已显示
     */
    boolean isTrafficEnabled();

    /**
     * 设置自定义地图样式。
     *
     * @param options 地图样式
     * @return 是否设置成功
     */
    boolean setCustomMapStyle(GaiaMapStyleOptions options);

    /**
     * 移动镜头到指定的缩放状态。
     *
     * @param update 指定的相机位置信息
     */
    void moveCamera(CameraUpdate update);


    /**
     * 使用动画过度移动镜头，这种动画过度不会阻塞任何用户的输入。
     *
     * @param update   指定的相机位置信息
     * @param duration 动画过度时间
     * @param callback 动画回掉函数
     */
    void animateCamera(CameraUpdate update, int duration, CancelableCallback callback);

    /**
     * 使用动画缩放镜头，该缩放方式不会阻塞任何的用户输入。
     */
    void animateCamera(CameraUpdate update);

    /**
     * 使用动画缩放镜头，该缩放方式不会阻塞任何的用户输入。
     *
     * @param callback 动画回掉函数
     */
    void animateCamera(CameraUpdate update, CancelableCallback callback);

    /**
     * 向地图添加一个马克点。
     */
    Marker addMarker(MarkerOptions options);

    /**
     * 向地图添加一个覆盖圆。
     */
    Circle addCircle(CircleOptions options);

    /**
     * 向地图添加一条折线。
     */
    Polyline addPolyline(PolylineOptions options);

    /**
     * 向地图添加一个连续的多边形。
     */
    Polygon addPolygon(PolygonOptions options);

    /**
     * 删除地图上的所有标记和覆盖物。
     */
    void clear();

    /**
     * 设置信息窗口适配器。
     *
     * @param adapter 信息窗口适配器
     */
    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    /**
     * 设置定位图层自定义定位源。
     * 在使用过程中需要使用者自己去管理生命周期。
     */
    void setLocationSource(LocationSource locationSource);

    /**
     * 设置我的位置按钮点击事件。
     *
     * @param listener 点击事件监听函数
     */
    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener);
    /**
     * 启用或禁用图层。
     *
     * @param enabled true 启用图层
     */
    void setMyLocationEnabled(boolean enabled);

    /**
     * 设置地图定位图层展示的数据。如果您提供了定位源/locationSource/来决定地图如何定位，
     * 可以使用此方法来手动定位位置到特殊来源。
     *
     * @param location 位置
     */
    @Deprecated
    void setMyLocationData(GaiaLocation location);

    /**
     * 获取定位图层的当前位置。
     *
     * @return 当前位置
     */
    @Deprecated
    GaiaLocation getMyLocation();

    /**
     * 获取地图缩放状态对象（地图的中心位置，地图的缩放级别，地图的旋转角度等信息）。
     *
     * @return 地图缩放状态对象
     */
    CameraPosition getCameraPosition();

    /**
     * 地图载入完成的回调接口。
     *
     */
    interface OnMapLoadedCallback {
        /**
         * 地图载入结束的回调。
         */
        void onMapLoaded();
    }


    /**
     * 地图缩放时回调。
     */
    interface OnCameraChangeListener {

        /**
         * Camera开始移动事件。
         *
         * @param cameraPosition 地图缩放状态
         */
        void onCameraMoveStarted(CameraPosition cameraPosition, int reason);

        /**
         * 事实变化的地图缩放。
         *
         * @param cameraPosition 地图缩放状态
         */
        void onCameraMove(CameraPosition cameraPosition);

        /**
         * 移动Camera结束事件。
         *
         * @param cameraPosition 地图缩放状态
         */
        void onCameraIdle(CameraPosition cameraPosition);
    }

    /**
     * 我的位置按钮点击监听器。
     * 如果点击“我的位置”按钮时需要执行特定操作，
     * 请实现此接口并使用
     * GaiaMap #setOnMyLocationButtonClickListener（GaiaMap.OnMyLocationButtonClickListener）
     */
    interface OnMyLocationButtonClickListener {

        /**
         * 当点击“我的位置”按钮时调用此方法。
         *
         * @return 如果点击监听器覆盖默认行为，则返回 true（即返回地图）否则返回false以设置默认行为。
         */
        boolean onMyLocationButtonClick();
    }

    /**
     * 标记上的各种Marker事件的监听器。
     */
    interface OnMarkerClickListener {

        /**
         * 当Marker被点击时调用。
         *
         * @param marker 当前点击的Marker
         * @return 如果事件被使用，则为true，否则为false（允许一般处理发生）
         */
        boolean onMarkerClick(Marker marker);
    }

    /**
     * 标记上的Marker拖动事件的监听器。
     */
    interface OnMarkerDragListener {
        /**
         * 用户开始拖动标记时发生的回调。
         *
         * @param marker 开始拖动的标记
         */
        void onMarkerDragStart(Marker marker);

        /**
         * 用户从开始拖动标记的位置拖动标记时发生的回调。
         *
         * @param marker 拖动标记
         */
        void onMarkerDrag(Marker marker);

        /**
         * 用户停止拖动标记时发生的回调。
         *
         * @param marker 拖动标记
         */
        void onMarkerDragEnd(Marker marker);
    }

    /**
     * 窗口信息上的消息侦听器注册。
     */
    interface OnInfoWindowClickListener {

        /**
         * 当点击InfoWindow时调用此方法。
         *
         * @param marker 点击的信息窗口的标记
         */
        void onInfoWindowClick(Marker marker);
    }

    /**
     * 折线点击事件监听接口。
     */
    interface OnPolylineClickListener {
        /**
         * 点击事件- Polyline
         * @param polyline 当前点击的Polyline对象
         */
        void onPolylineClick(Polyline polyline);
    }

    /**
     * 定制信息窗口渲染的协议。
     */
    interface InfoWindowAdapter {

        /**
         * 提供了一种自定义InfoWindow框架的方法。
         *
         * @param marker : 要渲染的标记
         * @return 自定义的 view，或 返回 null
         */
        View getInfoWindow(Marker marker);

        /**
         * 提供了一种自定义InfoWindow内容的方法。
         *
         * @param marker 要渲染的标记
         * @return 自定义的 view，或 返回 null
         */
        View getInfoContents(Marker marker);
    }

    /**
     * 可以被取消的相机改变的回调。
     */
    interface CancelableCallback {

        /**
         * 当前动画完成时调用。
         */
        void onFinish();

        /**
         * 当相机改变被停止时调用。
         */
        void onCancel();
    }

    /**
     * Poi点击事件监听接口。
     */
    interface OnPoiClickListener {
        /**
         * 点击事件 - POI
         *
         * @param poi 当前点击的poi对象
         */
        void onPoiClick(Poi poi);
    }

    /**
     * 地图单击事件的监听接口。
     */
    interface OnMapClickListener {
        /**
         * 单击事件 - 地图
         *
         */
        void onMapClick(LatLng latLng);
    }

    /**
     * 地图长按事件的监听接口。
     */
    interface OnMapLongClickListener {
        /**
         * 长按事件 - 地图
         *
         */
        void onMapLongClick(LatLng latLng);
    }

    /**
     * 我的位置按钮将在地图上的位置。
     */
    interface MyLocationButtonPosition {
        /**
         * 顶部右侧。
         */
        int TOP_RIGHT = 1;
        /**
         * 底部左侧。
         */
        int BOTTOM_LEFT = 2;
    }

    /**
     * 集群类
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    class Cluster {
        /**
         * The class is looked up by name, so this module has no compile-time reference to it. When
         * the class is not on the classpath the field stays null, and every check below then
         * treats a listener as not a cluster.
         */
        static Class clusterManagerClass;

        static {
            try {
                // The name must match the class exactly. If the class is renamed or moved, the
                // lookup fails and the failure only shows as a warning.
                clusterManagerClass = Class.forName("com.huawei.gaia.map.util.clustering.ClusterManager");
            } catch (ClassNotFoundException e) {
                // A missing class is not an error here: the field stays null and clustering
                // support is quietly off.
                Logger.w("GaiaMap-Base", e);
            }
        }
        /**
         * Static helpers only; never instantiated.
         */
        private Cluster() {
        }

        /**
         * Returns false, and never throws, when the listener is null or the class was not found.
         * destroy relies on this to become a no-op.
         */
        public static boolean isCluster(OnCameraChangeListener listener) {
            return listener != null && clusterManagerClass != null
                    && clusterManagerClass.isAssignableFrom(listener.getClass());
        }

        public static void destroy(OnCameraChangeListener listener) {
            if (isCluster(listener)) {
                try {
                    // getMethod finds only a public no-argument "destroy", declared or inherited.
                    // Without one, NoSuchMethodException is logged and nothing happens.
                    Method method = clusterManagerClass.getMethod("destroy");
                    // The listener is the receiver. An exception thrown inside destroy arrives
                    // wrapped in InvocationTargetException and, like the other reflection
                    // failures, is only logged, so the caller never sees it.
                    method.invoke(listener);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    Logger.w("GaiaMap-Base", e);
                }
            }
        }
    }
}
