package com.huawei.gaia.map.base.utils.boundary;

/**
 * Judges chain through setNext, and region checks take longitude before latitude.
 */
public interface BoundaryJudge {
    boolean isOutOfChina(double longitude, double latitude);

    boolean isChina(double longitude, double latitude);

    boolean isHk(double longitude, double latitude);

    boolean isMo(double longitude, double latitude);

    boolean isTw(double longitude, double latitude);

    void load();

    void fetch();

    boolean isLoad();

    void setNext(BoundaryJudge judge);
}
