/*
 * Declares the operations on a placed map marker: reading and changing its position, icon, title,
 * opacity, anchor, rotation, flatness, z order, visibility and an attached tag, and showing or
 * hiding its info window.
 */
package com.huawei.gaia.map.base.model;

/**
 * 描述在地图上渲染的坐标标记(带有图标标记).
 */
public interface Marker extends DrawableComponent {
    float getAlpha();

    String getId();

    LatLng getPosition();

    Object getTag();

    String getTitle();

    int getZ();

    void hideInfoWindow();

    boolean isFlat();

    boolean isInfoWindowShown();

    boolean isVisible();

    void setAlpha(float alpha);

    void setAnchor(float anchorU, float anchorV);

    void setFlat(boolean flat);

    void setIcon(BitmapDescriptor icon);

    void setPosition(LatLng position);

    void setRotation(float rotation);

    void setTag(Object tag);

    void setTitle(String title);

    void setZ(int z);

    void showInfoWindow();
}
