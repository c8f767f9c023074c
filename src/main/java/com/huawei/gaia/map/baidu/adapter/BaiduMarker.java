/*
 * Adapts a Baidu marker to the shared Marker interface. Most calls pass straight through to the
 * wrapped marker, and each setter first counts an "updateMarker" event in Statistics. Title and
 * tag live in the marker's extra-info bundle. The tag is stored with a type name so getTag can
 * read it back with the matching getter. The owning BaiduMap supplies the info window adapter, the
 * context and the click listener that showInfoWindow uses.
 */
package com.huawei.gaia.map.baidu.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapcom.map.InfoWindow;
import com.baidu.mapcom.model.LatLng;
import com.huawei.gaia.map.baidu.BaiduMap;
import com.huawei.gaia.map.baidu.R;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.model.BitmapDescriptor;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.utils.Statistics;

import java.io.Serializable;

/**
 * Wraps a map marker. Hiding also moves it to (0, 0), and showing moves it back to the position
 * captured at construction or last set through setPosition.
 */
public class BaiduMarker implements Marker {
    /**
     * Static access to the owning map, used by the info window click listener.
     */
    public static BaiduMap getMap(BaiduMarker marker) {
        return marker.map;
    }

    private final com.baidu.mapcom.map.Marker marker;
    /**
     * 创建时或最近一次 setPosition 设置的 Marker 位置，重新显示时恢复
     */
    private LatLng position;
    /**
     * The owning map, which showInfoWindow relies on to hide other windows, build the view and
     * route clicks.
     */
    private final BaiduMap map;

    public BaiduMarker(BaiduMap map, com.baidu.mapcom.map.Marker marker) {
        this.marker = marker;
        this.map = map;
        // Captured before any hiding, so the real spot is kept even if the marker starts out
        // hidden.
        this.position = marker.getPosition();
        // A marker that arrives hidden is also parked at (0, 0), matching the hidden state that
        // setVisible produces.
        if (!marker.isVisible()) {
            hideMarker();
        }
    }

    private void showMarker() {
        // Restores the construction-time position, or the one set later through setPosition.
        marker.setPosition(position);
        marker.setVisible(true);
    }

    /**
     * The (0, 0) move is not written into position, so showMarker can still restore the real spot.
     */
    private void hideMarker() {
        marker.setVisible(false);
        marker.setPosition(new LatLng(0, 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaiduMarker)) {
            return false;
        }
        BaiduMarker that = (BaiduMarker) o;
        // Equality follows the wrapped marker, so separate wrappers for one marker are equal and
        // hash alike.
        return marker.equals(that.marker);
    }

    @Override
    public float getAlpha() {
        return marker.getAlpha();
    }

    @Override
    public String getId() {
        return marker.getId();
    }

    @Override
    public com.huawei.gaia.map.base.model.LatLng getPosition() {
        // Reads the live marker, so while the marker is hidden this returns (0, 0) rather than the
        // stored position.
        return BaiduConverter.toLatLng(marker.getPosition());
    }

    @Override
    public Object getTag() {
        // Returns null when there is no bundle, no type entry or an unknown type name. Type names
        // are compared ignoring case.
        final Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            String type = bundle.getString("type", null);
            if ("Serializable".equalsIgnoreCase(type)) {
                return bundle.getSerializable("tag");
            } else if ("Bundle".equalsIgnoreCase(type)) {
                return bundle.getBundle("tag");
            } else if ("Parcelable".equalsIgnoreCase(type)) {
                return bundle.getParcelable("tag");
            } else if ("Boolean".equalsIgnoreCase(type)) {
                return bundle.getBoolean("tag");
            } else if ("Integer".equalsIgnoreCase(type)) {
                return bundle.getInt("tag");
            } else if ("Double".equalsIgnoreCase(type)) {
                return bundle.getDouble("tag");
            } else if ("Float".equalsIgnoreCase(type)) {
                return bundle.getFloat("tag");
            } else if ("Byte".equalsIgnoreCase(type)) {
                return bundle.getByte("tag");
            } else if ("CharSequence".equalsIgnoreCase(type)) {
                return bundle.getCharSequence("tag");
            } else if ("Long".equalsIgnoreCase(type)) {
                return bundle.getLong("tag");
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        final Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            // Returns null when no title was set or no bundle exists.
            return bundle.getString("title");
        }
        return null;
    }

    @Override
    public int getZ() {
        return marker.getZIndex();
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isFlat() {
        return marker.isFlat();
    }

    @Override
    public boolean isInfoWindowShown() {
        // Reports the marker's info-window-enabled flag. showInfoWindow uses it to choose between
        // creating a window and moving an existing one.
        return marker.isInfoWindowEnabled();
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setAlpha(float alpha) {
        Statistics.getInstance().add("updateMarker");
        marker.setAlpha(alpha);
    }

    @Override
    public void setAnchor(float x, float y) {
        Statistics.getInstance().add("updateMarker");
        marker.setAnchor(x, y);
    }

    /**
     * 忽略传入的值，始终设置为非平贴
     *
     * @param flat 平贴
     */
    @Override
    public void setFlat(boolean flat) {
        Statistics.getInstance().add("updateMarker");
        marker.setFlat(false);
    }

    @Override
    public void setIcon(BitmapDescriptor icon) {
        Statistics.getInstance().add("updateMarker");
        marker.setIcon(GaiaBaiduConverter.toBaiduBitmapDescriptor(icon));
    }

    @Override
    public void setPosition(com.huawei.gaia.map.base.model.LatLng position) {
        Statistics.getInstance().add("updateMarker");
        // Updating this even while the marker is hidden means the next show puts the marker here.
        this.position = GaiaBaiduConverter.toBaiduLatLng(position);
        marker.setPosition(this.position);
    }

    @Override
    public void setRotation(float rotate) {
        Statistics.getInstance().add("updateMarker");
        // 百度地图的旋转方向与接口相反，取反
        marker.setRotate(-rotate);
    }

    @Override
    public void setTag(Object tag) {
        Statistics.getInstance().add("updateMarker");
        // A null tag changes nothing, and the old tag stays.
        if (tag != null) {
            // Reuses the existing bundle so the title and other entries survive.
            final Bundle bundle = marker.getExtraInfo() != null ? marker.getExtraInfo() : new Bundle();
            // Order matters here. A Bundle is tested before Parcelable because a Bundle is
            // Parcelable, and a String lands in the CharSequence branch before reaching
            // Serializable. Boolean and the boxed numbers get their own branches first. Other
            // Serializable values, such as a Byte, fall to the last branch and read back through
            // getSerializable.
            if (tag instanceof Bundle) {
                bundle.putBundle("tag", (Bundle) tag);
                bundle.putSerializable("type", "Bundle");
            } else if (tag instanceof Parcelable) {
                bundle.putParcelable("tag", (Parcelable) tag);
                bundle.putString("type", "Parcelable");
            } else if (tag instanceof Boolean) {
                bundle.putBoolean("tag", (Boolean) tag);
                bundle.putString("type", "Boolean");
            } else if (tag instanceof Integer) {
                bundle.putInt("tag", (Integer) tag);
                bundle.putString("type", "Integer");
            } else if (tag instanceof Double) {
                bundle.putDouble("tag", (Double) tag);
                bundle.putString("type", "Double");
            } else if (tag instanceof Float) {
                bundle.putFloat("tag", (Float) tag);
                bundle.putString("type", "Float");
            } else if (tag instanceof CharSequence) {
                bundle.putCharSequence("tag", (CharSequence) tag);
                bundle.putString("type", "CharSequence");
            } else if (tag instanceof Long) {
                bundle.putLong("tag", (Long) tag);
                bundle.putString("type", "Long");
            } else if (tag instanceof Serializable) {
                bundle.putSerializable("tag", (Serializable) tag);
                bundle.putSerializable("type", "Serializable");
            }
            // A value that matches no branch is not stored, but the bundle is still written back.
            marker.setExtraInfo(bundle);
        }
    }

    @Override
    public void setTitle(String title) {
        Statistics.getInstance().add("updateMarker");
        // Adds to the existing extra-info bundle rather than replacing it.
        final Bundle bundle = marker.getExtraInfo() != null ? marker.getExtraInfo() : new Bundle();
        bundle.putString("title", title);
        marker.setExtraInfo(bundle);
    }

    @Override
    public void setVisible(boolean visible) {
        Statistics.getInstance().add("updateMarker");
        // The statistic has already been counted even when the state matches and nothing changes.
        if (visible == marker.isVisible()) {
            return;
        }

        if (visible) {
            showMarker();
        } else {
            hideMarker();
        }
    }

    @Override
    public void setZ(int z) {
        Statistics.getInstance().add("updateMarker");
        marker.setZIndex(z);
    }

    /**
     * 显示infowindow
     * 显示前先移除其他marker的infowindow
     */
    @Override
    public void showInfoWindow() {
        // Counted on every call, including calls where no view is found.
        Statistics.getInstance().add("infoWindow");

        // 先移除其他marker的infowindow
        map.hideInfoWindow();

        // If the window is not shown yet, a view is built. If it is already shown, the window only
        // moves to the marker's current position.
        if (!isInfoWindowShown()) {
            // The view is chosen in this order: the adapter's getInfoWindow, then its
            // getInfoContents, then a plain TextView with the title. With no adapter view and an
            // empty title, nothing is shown.
            View view = null;
            if (map != null) {
                final GaiaMap.InfoWindowAdapter infoWindowAdapter = map.getInfoWindowAdapter();
                if (infoWindowAdapter != null) {
                    view = infoWindowAdapter.getInfoWindow(this);
                    if (view == null) {
                        view = infoWindowAdapter.getInfoContents(this);
                    }
                }
                if (view == null && !TextUtils.isEmpty(getTitle())) {
                    final TextView textView = new TextView(map.getContext());
                    textView.setText(getTitle());
                    view = textView;
                }
            }

            if (view != null) {
                // Lifts the window above the icon. The default is -112; otherwise it is minus the
                // icon bitmap height, so a 48-pixel-high icon gives -48.
                int yOffest = -112;
                com.baidu.mapcom.map.BitmapDescriptor temp = marker.getIcon();
                if (temp != null) {
                    Bitmap bitmap = temp.getBitmap();
                    if (bitmap != null) {
                        yOffest = -bitmap.getHeight();
                    }
                }
                // A default background is added only when the caller's view has none.
                if (view.getBackground() == null) {
                    view.setBackgroundResource(R.drawable.ic_infowindow_bg);
                }
                // The window is anchored at the marker's live position, which is (0, 0) if the
                // marker is hidden.
                final InfoWindow infoWindow = new InfoWindow(view, marker.getPosition(), yOffest);
                marker.showInfoWindow(infoWindow);

                // The listener reads the map's click listener at click time, so a listener set
                // after the window opens still receives the click.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GaiaMap.OnInfoWindowClickListener onInfoWindowClickListener =
                                BaiduMarker.getMap(BaiduMarker.this).getOnInfoWindowClickListener();
                        if (onInfoWindowClickListener != null) {
                            onInfoWindowClickListener.onInfoWindowClick(BaiduMarker.this);
                        }
                    }
                });
            }

        } else {
            // Reuses the existing window and just follows the marker, for example after
            // setPosition.
            marker.updateInfoWindowPosition(marker.getPosition());
        }

    }

    @Override
    public String toString() {
        return "BaiduMarker{"
                + "marker=" + marker
                + '}';
    }
}
