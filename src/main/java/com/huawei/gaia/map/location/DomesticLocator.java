/*
 * Decides whether the device is currently domestic from three location sources (system location,
 * IP lookup and map provider) held by one eagerly created singleton. locate starts all three at
 * once through a fresh LocationChain. The chain delivers the first non-null answer, or null once
 * every source has answered or the timeout has passed, and then stops every source. isDomesticNow
 * asks the sources for last-known locations in the same order, without waiting.
 */
package com.huawei.gaia.map.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.huawei.gaia.map.base.utils.DomesticHelper;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.location.DomesticLocationSource.Callback;

import java.util.concurrent.atomic.AtomicInteger;

public class DomesticLocator {

    private final SystemLocationSource systemSource;
    private final IpLocationSource ipSource;
    private final ProviderLocationSource gaiaSource;

    private DomesticLocator() {
        systemSource = new SystemLocationSource();
        ipSource = new IpLocationSource();
        gaiaSource = new ProviderLocationSource();
    }

    private static final DomesticLocator INSTANCE = new DomesticLocator();

    public static DomesticLocator getInstance() {
        return INSTANCE;
    }

    public void locate(Callback<Boolean> callback, int timeoutMillis) {
        // Every call reuses the same three source objects, and each source is started right away
        // rather than one after another.
        LocationChain.startChain(new LocationChain(callback, timeoutMillis), new DomesticLocationSource[]{systemSource, ipSource, gaiaSource});
    }

    /**
     * Returns null, not false, when no source has a last-known location, so callers must handle
     * three states.
     */
    public Boolean isDomesticNow() {
        Location location = systemSource.getBestLocation();
        if (null == location) {
            location = ipSource.getBestLocation();
            if (null == location) {
                location = gaiaSource.getBestLocation();
            }
        }
        if (null != location) {
            return DomesticHelper.isDomestic(location);
        }
        return null;
    }

    /**
     * State for one request: it counts answers, lets only the first finish reach the caller, and
     * also serves as the timeout Runnable posted to the main thread.
     */
    public static class LocationChain implements Callback<Boolean>, Runnable {

        final Callback<Boolean> callback;

        final Handler handler = new Handler(Looper.getMainLooper());

        final AtomicInteger responseCount;

        boolean finished;
        DomesticLocationSource[] sources;

        public static void startChain(LocationChain chain, DomesticLocationSource[] sources) {
            chain.startSources(sources);
        }

        private void startSources(DomesticLocationSource... sources) {
            Logger.i("GaiaMap-sdk", "startLocation");
            // Assigned before any locate call because a source may answer synchronously inside
            // locate, and onResult reads sources.length.
            this.sources = sources;
            for (DomesticLocationSource ls : this.sources) {
                ls.locate(this);
            }

        }

        private void stopSources() {
            Logger.i("GaiaMap-sdk", "stopLocation");
            for (DomesticLocationSource ls : this.sources) {
                ls.stop();
            }
        }

        @Override
        public void onResult(Boolean result) {
            // With three sources, answers of null, null, null finish with null on the third
            // answer, while null then true finishes with true on the second; any later answers hit
            // the finished guard.
            if (responseCount.incrementAndGet() >= sources.length || result != null) {
                finish(result);
            }
        }

        public LocationChain(Callback<Boolean> callback, int timeoutMillis) {
            this.callback = callback;
            this.responseCount = new AtomicInteger(0);
            // A timeout of 0 or less posts nothing, so the chain then waits for every source to
            // answer.
            if (timeoutMillis > 0) {
                handler.postDelayed(this, timeoutMillis);
            }
        }

        /**
         * Synchronized together with the finished flag, so a result and the timeout racing on
         * different threads still produce one callback; finishing also cancels the pending timeout
         * and stops all sources.
         */
        private synchronized void finish(Boolean result) {
            if (!finished) {
                if (null != callback) {
                    this.callback.onResult(result);
                }
                finished = true;
                handler.removeCallbacks(this);
                stopSources();
            }
        }

        @Override
        public void run() {
            // Timeout path: reports null.
            finish(null);
        }
    }
}
