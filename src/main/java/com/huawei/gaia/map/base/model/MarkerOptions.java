/*
 * Collects the properties of a marker before it is placed, using chained setters that each store
 * one value and return this, while the getters read the values back. No value is validated, so
 * alpha or anchor values outside their ranges are kept as given. Unless set, alpha is 1, the
 * marker is visible, flat is false, rotation is 0, and position, icon and title are null.
 */
package com.huawei.gaia.map.base.model;

public class MarkerOptions {

    private float alpha = 1.0f;
    private LatLng position;
    private boolean visible = true;
    private BitmapDescriptor icon;
    private String title;
    /**
     * Starts at Integer.MIN_VALUE rather than 0, so an unset z differs from an explicit z(0).
     */
    private int z = Integer.MIN_VALUE;
    /**
     * Both anchor coordinates stay NaN until anchor() sets them; because NaN never equals itself,
     * test them with Float.isNaN rather than ==.
     */
    private float anchorU = Float.NaN;
    private float anchorV = Float.NaN;
    private boolean flat;
    private float rotate;

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 设置锚点
     *
     * @param anchorU 水平、设置Marker Anchor点的水平定位, 范围[0至1], 例如：调用 {@code anchor(.5f, 1)} 等效于锚点 bottom-center.
     * @param anchorV 垂直、设置Marker Anchor点的垂直定位，范围[0至1], 例如：调用 {@code anchor(.5f, 1)} 等效于锚点 bottom-center.
     */
    public MarkerOptions anchor(float anchorU, float anchorV) {
        // Both values are stored as given; the [0,1] range in the doc above is not enforced here.
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /**
     * 获取透明度.
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * 获取锚点水平定位.
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * 获取锚点垂直定位.
     */
    public float getAnchorV() {
        return anchorV;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * 获取位置.
     */
    public LatLng getPosition() {
        return position;
    }

    public float getRotate() {
        return rotate;
    }

    public String getTitle() {
        return title;
    }

    public int getZ() {
        return z;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "MarkerOptions{" +
                "alpha=" + alpha +
                ", position=" + position +
                ", visible=" + visible +
                ", icon=" + icon +
                ", title='" + title + '\'' +
                ", z=" + z +
                ", anchorU=" + anchorU +
                ", anchorV=" + anchorV +
                ", flat=" + flat +
                ", rotate=" + rotate +
                '}';
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions z(int z) {
        this.z = z;
        return this;
    }
}
