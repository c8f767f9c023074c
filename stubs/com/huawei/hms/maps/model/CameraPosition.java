// Stand-in for HMS Map Kit's CameraPosition.
package com.huawei.hms.maps.model;

/**
 * Camera target and zoom.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Builds a camera position; zoom defaults to 10 and the target to (0, 0).
     */
    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private float zoom = 10;

        public Builder target(LatLng target) {
            if (target != null) {
                this.target = target;
            }
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
