package com.huawei.gaia.map.model;

import com.huawei.gaia.map.base.model.LatLng;

/**
 * Punch-in settings: the target point, the largest distance to it in metres, and how long to wait
 * for a fix in milliseconds.
 */
public class PunchInOptions {
    private LatLng target;
    private double distance = 100;
    private int waitTime = 10000;

    public LatLng getTarget() {
        return target;
    }

    public PunchInOptions setTarget(LatLng target) {
        this.target = target;
        return this;
    }

    public double getDistance() {
        return distance;
    }

    public PunchInOptions setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public PunchInOptions setWaitTime(int waitTime) {
        this.waitTime = waitTime;
        return this;
    }

    @Override
    public String toString() {
        return "PunchInOptions{target=" + target + ", distance=" + distance + ", waitTime=" + waitTime + '}';
    }
}
