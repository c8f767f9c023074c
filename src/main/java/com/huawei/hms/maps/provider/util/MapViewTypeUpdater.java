/*
 * Pushes a political view type onto every registered HWMap. Each registration reapplies the value
 * cached in the "politicalView" preference, and the first registration also starts a 3000 ms
 * polling timer. On each tick, a disallowed region stops polling at once, and region code "0"
 * makes the tick reconcile the cache with ViewTypeSource and usually stop. An empty cache keeps
 * polling, and any tick value of 10 or more ends it. The map list, timer and flags are singleton
 * or static state shared by all callers, and setMapUpdating(true) suppresses every setViewType
 * call.
 */
package com.huawei.hms.maps.provider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.maps.foundation.cache.AppContextCache;
import com.huawei.hms.maps.foundation.consts.AllowedRegions;
import com.huawei.hms.maps.foundation.consts.RestrictedRegions;
import com.huawei.hms.maps.foundation.utils.RegionUtil;
import com.huawei.hms.maps.provider.authdata.ViewTypeSource;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import functions.BasePresenter;
import observables.ScreenRecordingBucketNames;
import schedulers.CameraBucketNames;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Applies the cached political view type to the registered maps and polls until it is confirmed.
 */
public class MapViewTypeUpdater {
    /**
     * Set when the timer starts and cleared only by the error handler, so after a normal stop
     * later registrations reapply the cache but do not start polling again.
     */
    private static boolean initialized = false;

    private SharedPreferences preferences = null;
    /**
     * Additions and removals lock on the class object; the list is cleared whenever polling stops,
     * dropping every registration made so far.
     */
    private volatile List<HWMap> maps = new ArrayList<>();
    private Disposable timerDisposable;
    private static boolean mapUpdating = false;
    /**
     * Set true once a non-empty cached value has been seen; nothing shown resets it.
     */
    private static boolean cacheExists = false;
    private static String cachedViewType;

    private MapViewTypeUpdater() {
    }

    private static MapViewTypeUpdater getInstance() {
        return MapViewTypeUpdater.InstanceHolder.getInstance();
    }

    /**
     * Duplicate registrations are ignored, but startInterval runs on every call, so each
     * registration reapplies the cached view type.
     */
    private void addMap(HWMap map) {
        synchronized (MapViewTypeUpdater.class) {
            if (!maps.contains(map)) {
                maps.add(map);
            }
        }
        startInterval();
    }

    private void startInterval() {
        LogM.i("RxjavaTimeUtils","startInterval, isInitialized:" + initialized);

        // Only the flag value read here decides whether a timer is created; the cache load below
        // runs either way.
        boolean outer = initialized;

        loadCachedViewType();

        if (outer) {
            return;
        }

        LogM.d("RxjavaTimeUtils","start p observer");
        disposeTimer();
        timerDisposable = ScreenRecordingBucketNames.interval(3000L, TimeUnit.MILLISECONDS)
                .observeOn(CameraBucketNames.mainThread())
                .subscribe(new TickObserver(),
                        new BasePresenter() {
                            // On a stream error, resets state so the next registration starts a
                            // fresh timer.
                            public void onError(Throwable e) {
                                LogM.e("RxjavaTimeUtils","observer exception, dispose");
                                initialized = false;
                                maps.clear();
                                disposeTimer();
                            }

                            @Override
                            public void accept(Object o) {
                                onError((Throwable) o);
                            }
                        });
        initialized = true;
    }

    public static void registerMap(HWMap map) {
        getInstance().addMap(map);
    }

    public static void unregisterMap(HWMap map) {
        getInstance().removeMap(map);
    }

    private void removeMap(HWMap map) {
        synchronized (MapViewTypeUpdater.class) {
            maps.remove(map);
        }
    }

    /**
     * Skipped entirely while mapUpdating is true; otherwise every non-null registered map receives
     * the given view type.
     */
    private void applyViewTypeToMaps(String viewType) {
        if (mapUpdating) {
            Log.d("RxjavaTimeUtils", "=====updateMap finish=====");
        } else {
            for (HWMap map : maps) {
                if (map != null) {
                    map.setViewType(viewType);
                    Log.d("RxjavaTimeUtils", "setViewType");
                }
            }
            Log.d("RxjavaTimeUtils", "=====setViewType finish=====");
        }
    }

    public static void setMapUpdating(boolean mapUpdating) {
        MapViewTypeUpdater.mapUpdating = mapUpdating;
    }

    public static boolean hasCache() {
        return cacheExists;
    }

    public static String getCachedViewType() {
        return cachedViewType;
    }

    /**
     * Preferences are opened lazily here, and the timer is only created after this runs, so onTick
     * can read them without a null check.
     */
    private void loadCachedViewType() {
        if (preferences == null) {
            preferences = AppContextCache.getAppContext().getSharedPreferences(
                    "com.huawei.hmsmap.lastProvider", Context.MODE_PRIVATE);
        }

        cachedViewType = preferences.getString("politicalView", "");
        LogM.d("RxjavaTimeUtils","start to get cache：" + cachedViewType);

        if (!TextUtils.isEmpty(cachedViewType)) {
            LogM.d("RxjavaTimeUtils","cache is not empty, start to update the view type");
            applyViewTypeToMaps(cachedViewType);
            cacheExists = true;
        }
    }

    /**
     * True for an allowed region, a restricted region or an empty region code; any other code
     * stops polling on the next tick.
     */
    private boolean isRegionAllowed() {
        String regionCode = RegionUtil.getRegionCode();
        return AllowedRegions.REGIONS.contains(regionCode) || "".equals(regionCode) ||
                RestrictedRegions.REGIONS.contains(regionCode);
    }

    private void disposeTimer() {
        // The handle is nulled only when it was still live, so repeated calls do nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
            Log.d("RxjavaTimeUtils", "dispose:");
        }
    }

    public static class InstanceHolder {
        private static final MapViewTypeUpdater INSTANCE = new MapViewTypeUpdater();

        public static MapViewTypeUpdater getInstance() {
            return INSTANCE;
        }
    }

    public class TickObserver implements BasePresenter {
        private TickObserver() {
        }

        public void onTick(Long t) {
            if (!isRegionAllowed()) {
                LogM.i("RxjavaTimeUtils", "allow failed:" + RegionUtil.getRegionCode());
                maps.clear();
                disposeTimer();
                return;
            }
            LogM.d("RxjavaTimeUtils","observe callback, time: " + (t + 1));
            // Only region code "0" triggers view type handling; other allowed codes just wait for
            // the tick limit.
            if ("0".equals(RegionUtil.getRegionCode())) {
                LogM.d("RxjavaTimeUtils", "start to handle view type");
                if (hasCache()) {
                    LogM.d("RxjavaTimeUtils","observe callback, time: " + (t + 1) + ", has cache case");
                    // With a cache, the live value from ViewTypeSource wins when it differs, e.g.
                    // cached "1" and source "2" applies "2", and polling then stops either way.
                    if (!getCachedViewType().equals(ViewTypeSource.getViewType())) {
                        LogM.d("RxjavaTimeUtils","view type not same, need to update");
                        applyViewTypeToMaps(ViewTypeSource.getViewType());
                    } else {
                        LogM.d("RxjavaTimeUtils", "view type equals, no need to update");
                    }
                    maps.clear();
                    disposeTimer();
                } else {
                    // Without a cache at startup the preference is reread on each tick, which
                    // picks up a value stored after the timer started.
                    String cachedViewType = preferences.getString("politicalView", "");
                    LogM.d("RxjavaTimeUtils", "observe callback, time: " + (t + 1) + "has no cache, CurrentView：" + cachedViewType);

                    if (TextUtils.isEmpty(cachedViewType)) {
                        LogM.v("RxjavaTimeUtils", "continue..");
                    } else {
                        // A stored "46" ends polling without being applied; any other non-empty
                        // value is applied first.
                        if (!cachedViewType.equals("46")) {
                            applyViewTypeToMaps(cachedViewType);
                        }
                        maps.clear();
                        disposeTimer();
                    }
                }
            }

            // Caps polling regardless of the region outcome, stopping once the tick value is 10 or
            // more.
            if (t >= 10) {
                maps.clear();
                disposeTimer();
            }
        }

        @Override
        public void accept(Object o) {
            onTick((Long) o);
        }
    }
}
