/*
 * Holds one parsed border set in a volatile field. load reads the JSON kept in the map settings,
 * and fetch asks the server for a newer set, replacing the field only when the reply parses into a
 * complete set. Each region query reads the field once into a local, so the whole answer uses one
 * set. While no set is held, each query and isLoad defer to the next judge in the chain.
 */
package com.huawei.gaia.map;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.boundary.BaseBoundaryJudge;
import com.huawei.gaia.map.network.GaiaNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.util.Constants;
import com.huawei.gaia.map.util.SpUtils;

/**
 * Judges regions by the borders the Gaia server hands out, kept in the map settings between
 * runs. Until a complete set of borders is held, every question goes to the next judge.
 * Border points are [longitude, latitude] pairs in GCJ-02, like the built-in ones.
 */
public class GaiaBoundaryJudge extends BaseBoundaryJudge {
    /**
     * Settings key for the raw server JSON, which load parses again on each start.
     */
    private static final String KEY_BOUNDARY = "gaia_boundary";

    /**
     * Null until a complete set is parsed. Volatile, so a set written in fetch's callback is seen
     * by queries on other threads.
     */
    private volatile Boundary boundary;

    /**
     * The server's boundary/v1 result.
     */
    static class Boundary {
        /**
         * fetch sends this back as the version of the stored set; a set without it is sent as an
         * empty version.
         */
        String storeTime;
        double[][] china;
        double[][] hongKong;
        double[][] macau;
        double[][] taiwan;

        /**
         * China needs at least three points to enclose an area; the other outlines only need to be
         * present, with no length check.
         */
        boolean isComplete() {
            return china != null && china.length > 2 && hongKong != null && macau != null && taiwan != null;
        }
    }

    @Override
    public void load() {
        // A missing, malformed or incomplete stored value leaves the field null, so queries go to
        // the next judge.
        boundary = parse(SpUtils.getString(KEY_BOUNDARY, null));
        if (next != null) {
            next.load();
        }
    }

    /**
     * Asks for borders newer than the stored ones; an empty result means the stored ones are
     * current.
     */
    @Override
    public void fetch() {
        Boundary current = boundary;
        // Run load first, or the field is still null and the request goes out with an empty
        // version.
        String version = current != null && current.storeTime != null ? current.storeTime : "";
        GaiaNetworkRequest.getInstance().getBoundary(version, new NetworkRequest.Callback<String>() {
            @Override
            public void onResult(Throwable e, String result) {
                if (e != null) {
                    Logger.w(Constants.TAG, "getBoundary failed:" + e.getMessage());
                    return;
                }
                // An empty reply parses to null, so the stored set, its time and the field all
                // stay as they are; a failed call is only logged.
                Boundary fetched = parse(result);
                if (fetched != null) {
                    // The raw reply is stored rather than the parsed object, so load parses it the
                    // same way on the next start.
                    SpUtils.put(KEY_BOUNDARY, result);
                    SpUtils.put(Constants.KEY_LAST_GET_BOUNDARY_TIME, System.currentTimeMillis());
                    boundary = fetched;
                }
            }
        });
    }

    private static Boundary parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Boundary parsed = new Gson().fromJson(json, Boundary.class);
            // Incomplete sets are dropped here, so no query runs against a missing outline.
            return parsed != null && parsed.isComplete() ? parsed : null;
        } catch (JsonParseException e) {
            Logger.w(Constants.TAG, "bad boundary:" + e.getMessage());
            return null;
        }
    }

    @Override
    public boolean isLoad() {
        // True when this judge holds borders, or else when the next judge reports itself loaded.
        return boundary != null || next != null && next.isLoad();
    }

    @Override
    public boolean isOutOfChina(double lat, double lng) {
        Boundary b = boundary;
        if (b == null) {
            // With no borders and no next judge, a point counts as out of China, while the other
            // queries answer false in that case.
            return next == null || next.isOutOfChina(lat, lng);
        }
        // Longitude goes first to match the [longitude, latitude] pairs, the reverse of this
        // method's parameters.
        return !isInPoints(lng, lat, b.china);
    }

    @Override
    public boolean isChina(double lat, double lng) {
        Boundary b = boundary;
        if (b == null) {
            return next != null && next.isChina(lat, lng);
        }
        return isInPoints(lng, lat, b.china);
    }

    @Override
    public boolean isHk(double lat, double lng) {
        Boundary b = boundary;
        if (b == null) {
            return next != null && next.isHk(lat, lng);
        }
        // A point must lie inside the China outline as well as the Hong Kong one; Macau and Taiwan
        // below follow the same rule.
        return isInPoints(lng, lat, b.china) && isInPoints(lng, lat, b.hongKong);
    }

    @Override
    public boolean isMo(double lat, double lng) {
        Boundary b = boundary;
        if (b == null) {
            return next != null && next.isMo(lat, lng);
        }
        return isInPoints(lng, lat, b.china) && isInPoints(lng, lat, b.macau);
    }

    @Override
    public boolean isTw(double lat, double lng) {
        Boundary b = boundary;
        if (b == null) {
            return next != null && next.isTw(lat, lng);
        }
        return isInPoints(lng, lat, b.china) && isInPoints(lng, lat, b.taiwan);
    }
}
