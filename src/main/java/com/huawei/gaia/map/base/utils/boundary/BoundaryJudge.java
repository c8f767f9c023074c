package com.huawei.gaia.map.base.utils.boundary;

/**
 * Judges chain through setNext, and region checks take latitude before longitude.
 */
public interface BoundaryJudge {
    boolean isOutOfChina(double latitude, double longitude);

    boolean isChina(double latitude, double longitude);

    boolean isHk(double latitude, double longitude);

    boolean isMo(double latitude, double longitude);

    boolean isTw(double latitude, double longitude);

    void load();

    void fetch();

    boolean isLoad();

    void setNext(BoundaryJudge judge);
}
