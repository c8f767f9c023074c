/*
 * Base frame layout for a map implementation. It leaves map retrieval and host lifecycle
 * forwarding to subclasses and itself owns an optional scale bar overlay. setupScaleView creates,
 * places, shows or hides that overlay. The updateScaleView overloads push the current latitude and
 * zoom into it once it exists.
 */
package com.huawei.gaia.map.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.RestrictTo;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.base.widget.MapScaleView;

/**
 * MapContainerView:地图容器基类。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class MapContainerView extends FrameLayout {
    /**
     * 比例尺控件。
     */
    protected MapScaleView scaleView;
    /**
     * Guards creation of scaleView so that concurrent setupScaleView calls build at most one scale
     * bar.
     */
    private final Object scaleViewLock = new Object();

    public MapContainerView(Context context) {
        super(context);
    }

    public MapContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取地图容器异步结果回调接口。
     */
    public abstract void getMapAsync(OnMapReadyCallback callback);

    /**
     * Lifecycle hooks are abstract, so each map implementation decides how to relay host events.
     * Nothing in this class calls them.
     */
    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onLowMemory();

    /**
     * 根据坐标更新比例尺边界
     *
     * @param latLng 经纬度
     * @param zoom   比例尺级别
     */
    public void updateScaleView(LatLng latLng, float zoom) {
        // scaleView exists only after setupScaleView ran with enabled true, so updates before then
        // are dropped.
        if (scaleView != null) {
            scaleView.update(latLng, zoom);
        }
    }

    /**
     * 根据坐标更新比例尺边界
     *
     * @param lat  经纬度坐标信息
     * @param zoom 放大级别
     */
    public void updateScaleView(double lat, float zoom) {
        if (scaleView != null) {
            scaleView.update(lat, zoom);
        }
    }

    /**
     * Default anchor is 5dp in from the left edge and 18dp up from the bottom edge, converted to
     * pixels by MapUtils.dp2px and measured against the current height.
     */
    public Point getDefaultScaleViewPosition() {
        return new Point(MapUtils.dp2px(getContext(), 5.0F), getHeight() - MapUtils.dp2px(getContext(), 18.0F));
    }

    /**
     * 显示或隐藏比例尺并更新其位置
     *
     * @param enabled  是否显示比例尺
     * @param location 比例尺位置，为空时使用默认位置
     * @param mapType  地图类型
     */
    public void setupScaleView(boolean enabled, Point location, int mapType) {
        if (enabled) {
            if (location == null) {
                location = getDefaultScaleViewPosition();
            }
            // mapType is applied only when the view is first built, so later calls with another
            // mapType leave it unchanged.
            if (scaleView == null) {
                synchronized (scaleViewLock) {
                    if (scaleView == null) {
                        scaleView = new MapScaleView(getContext());
                        scaleView.setMapType(mapType);
                    }
                }
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // An off-screen point still leaves the view created but unattached. A later call
                // with a valid point takes the else branch and adds it there, because its parent
                // is null.
                if (isPointOnScreen(location)) {
                    params.leftMargin = location.x;
                    params.topMargin = location.y;
                    addView(scaleView, params);
                }
            } else {
                if (isPointOnScreen(location)) {
                    scaleView.setVisibility(VISIBLE);
                    // Params are null when the view was created but never attached, so fresh
                    // wrap-content params are built.
                    LayoutParams params = (LayoutParams) scaleView.getLayoutParams();
                    if (params == null) {
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                    params.leftMargin = location.x;
                    params.topMargin = location.y;
                    if (scaleView.getParent() == null) {
                        addView(scaleView, params);
                    } else {
                        scaleView.setLayoutParams(params);
                    }
                }
            }
        } else {
            // Hiding uses GONE instead of removing the view, so a later enable only has to show it
            // again. An enabled call with an off-screen point leaves it GONE.
            if (scaleView != null) {
                scaleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Bounds are inclusive: with width 1080, x = 1080 passes and x = -1 fails. A null point fails.
     */
    private boolean isPointOnScreen(Point point) {
        return point != null
                && point.x >= 0 && point.y >= 0
                && point.x <= getWidth() && point.y <= getHeight();
    }

}
