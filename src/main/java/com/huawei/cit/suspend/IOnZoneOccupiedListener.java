package com.huawei.cit.suspend;

/**
 * Told when a suspend view's zone overlaps a zone in use; it moves the zone, and the check repeats
 * until the zone is free.
 */
public interface IOnZoneOccupiedListener {
    void onZoneOccupied(PxSuspendZone zone);
}
