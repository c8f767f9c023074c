/*
 * Counts tile requests per tile key in memory, periodically folds the counts into a
 * device-protected SharedPreferences store, and uploads stored keys in batches once at least 100
 * are pending. logTile increments the in-memory map. A main-looper handler, or reaching the
 * configured threshold, calls aggregateLog, which drains the map into saveAggregateLog, which in
 * turn calls pushImmediately3(true). Uploads are split into plain keys and type "5" keys, and each
 * successful upload callback deletes the matching preference keys.
 */
package com.huawei.hms.maps.provider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.foundation.cache.AppContextCache;
import com.huawei.hms.maps.foundation.cache.TileCacheConfig;
import com.huawei.hms.maps.foundation.utils.FeatureSwitch;
import com.huawei.hms.maps.provider.cache.TileIdsUploader;
import com.huawei.hms.maps.provider.client.tile.dto.GetTileRequestDTO;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tile Ids Cache
 */
public class TileIdsCache {

    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 3, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    /**
     * Per tile key request counts not yet written to preferences.
     */
    private final Map<String, Integer> logQueue = new ConcurrentHashMap<>();

    /**
     * Requests since the last aggregation, compared against TileCacheConfig.getThreshold().
     */
    private final AtomicInteger logCounter = new AtomicInteger(0);

    private SharedPreferences preferences;
    private Handler handler = null;
    private Runnable aggregateTask = null;

    private TileIdsCache() {
        try {
            // If the app context is null the NullPointerException is caught and preferences stays
            // null.
            preferences = AppContextCache.getAppContext().createDeviceProtectedStorageContext()
                    .getSharedPreferences("com.huawei.hmsmap.tile_ids_cache", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            LogM.e("TileIdsCacheUtil", "init getSharedPreferences fail");
        }

        handler = new Handler(Looper.getMainLooper());
        aggregateTask = () -> {
            aggregateLog();
        };
        // Starts the periodic aggregation; aggregateLog re-posts itself, so this first post keeps
        // it running.
        handler.postDelayed(aggregateTask, TileCacheConfig.getAggregateDelay());
    }

    private static TileIdsCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public void aggregateLog() {
        LogM.d("TileIdsCacheUtil", "aggregateLogToSharePref()");
        // Removing the pending post first, then re-posting in finally, makes an early threshold
        // aggregation restart the delay instead of adding a second pending run; the early return
        // for an empty queue also reschedules.
        handler.removeCallbacks(aggregateTask);
        try {
            if (logQueue.isEmpty()) {
                LogM.d("TileIdsCacheUtil", "logQueueMap is empty.");
                return;
            }
            // Move each count out atomically, so counts logged during the save go into the map.
            ConcurrentHashMap<String, Integer> tempLogQueue = new ConcurrentHashMap<>();
            for (String k : logQueue.keySet()) {
                Integer v = logQueue.remove(k);
                if (v != null) {
                    tempLogQueue.put(k, v);
                }
            }
            // Reset after draining, so the threshold counts only requests logged since this
            // aggregation.
            logCounter.set(0);

            saveAggregateLog(tempLogQueue);
        } finally {
            handler.postDelayed(aggregateTask, TileCacheConfig.getAggregateDelay());
        }
    }

    public void logTileRequest(GetTileRequestDTO tileRequestDTO) {
        // The threshold check precedes the merge, so the request that reaches the threshold is
        // counted into the fresh map after the drain.
        int counter = logCounter.addAndGet(1);
        if (counter >= TileCacheConfig.getThreshold()) {
            LogM.d("TileIdsCacheUtil", "The number of cached logs reaches the threshold(" + TileCacheConfig.getThreshold() + "), make aggregation.");
            aggregateLog();
        }
        LogM.v("TileIdsCacheUtil", "logCounter is " + logCounter.get());
        String key = buildTileKey(tileRequestDTO);

        logQueue.merge(key, 1, Integer::sum);
    }

    public static void logTile(GetTileRequestDTO tileRequestDTO) {
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        getInstance().logTileRequest(tileRequestDTO);
    }

    private void reportSuccess(List<String> uploadList) {
        LogM.i("TileIdsCacheUtil", "Report success, update tileIds status.");
        removeUploaded(uploadList);
    }


    /**
     * Gated on the feature switch; with isForce true nothing is uploaded unless at least 100 ids
     * are collected.
     */
    public static void pushImmediately3(boolean isForce) {
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        LogM.d("TileIdsCacheUtil", "pushImmediately()");
        getInstance().pushPending(isForce);
    }

    public void pushPending(boolean isForce) {
        Map<String, ?> map = preferences.getAll();
        if (map == null || map.isEmpty()) {
            return;
        }
        List<String> uploadList = new ArrayList<>();
        List<String> uploadList5 = new ArrayList<>();
        Iterator<? extends Map.Entry<String, ?>> it = map.entrySet().iterator();
        Map.Entry<String, ?> entry;
        while (it.hasNext()) {
            entry = it.next();
            if (!(entry.getValue() instanceof Integer)) {
                continue;
            }
            // Each stored key is added once per logged request, e.g. "3_4_5" with count 3 adds
            // three copies; type "5" keys lose their "type=" suffix here.
            int len = (int) entry.getValue();
            String key = (String) entry.getKey();
            for (int i = 0; i < len; i++) {
                if (key.contains("type")) {
                    uploadList5.add(key.replace("type=", ""));
                } else {
                    uploadList.add((String) entry.getKey());
                }
            }
            // The check runs after a whole entry, so a list can exceed 100 when one key carries a
            // large count.
            if (uploadList.size() >= 100 || uploadList5.size() >= 100) {
                break;
            }
        }

        LogM.d("TileIdsCacheUtil", "pushImmediately needMax " + isForce);
        if (isForce && (uploadList.size() + uploadList5.size()) < 100) {
            LogM.d("TileIdsCacheUtil", "The qualified quantity is less than 100");
            return;
        }
        uploadTileIds(uploadList, "");
        // new Handler() binds to the calling thread's Looper; the type "5" batch is sent 50 ms
        // after the plain batch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadTileIds(uploadList5, "5");
            }
        }, 50L);
    }

    /**
     * Each key is removed outright, dropping its whole stored count; repeated copies in the list
     * are harmless.
     */
    private void removeUploaded(List<String> uploadedList) {
        SharedPreferences.Editor editor = preferences.edit();
        Iterator<String> it = uploadedList.iterator();
        while (it.hasNext()) {
            editor.remove(it.next());
        }
        editor.apply();
    }

    private String buildTileKey(GetTileRequestDTO tile) {
        // Keys look like "12_3_4" for z=12, x=3, y=4, with z cast to int; type "5" tiles become
        // "12_3_4type=".
        String key = String.valueOf((int) tile.getZ()) + "_" + tile.getX() + "_" + tile.getY();
        if (tile.getTileType().equals("5")) {
            key += "type=";
        }
        return key;
    }

    private void uploadTileIds(List<String> uploadList, String tileType) {
        if (uploadList.size() == 0) {
            return;
        }
        TileIdsUploader uploader = new TileIdsUploader();
        // The success callback re-appends "type=" for type "5" ids so the removal matches the
        // stored preference keys.
        uploader.setCallback(() -> {
            List<String> storedKeys = new ArrayList<>();
            for (String id : uploadList) {
                storedKeys.add("5".equals(tileType) ? id + "type=" : id);
            }
            reportSuccess(storedKeys);
        });
        uploader.upload(uploadList, tileType);
    }

    public void saveAggregateLog(Map<String, Integer> aggregateMap) {
        LogM.d("TileIdsCacheUtil", "saveAggregateLogToSharedPref()");
        Map<String, ?> cacheMap = preferences.getAll();
        if (cacheMap == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Integer> entry : aggregateMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            String tileKey = entry.getKey();
            int value = entry.getValue();
            // Counts add to an existing Integer value, e.g. stored 3 plus aggregated 2 writes 5; a
            // key holding a non-Integer value is skipped.
            if (cacheMap.containsKey(tileKey)) {
                Object obj = cacheMap.get(tileKey);
                if (!(obj instanceof Integer)) {
                    continue;
                }
                value = (int) obj + entry.getValue();
            }
            editor.putInt(tileKey, value);
        }
        editor.apply();
        // Forced push, so an upload happens only once 100 or more ids are pending.
        pushImmediately3(true);
    }

    public static class InstanceHolder {
        private static final TileIdsCache INSTANCE = new TileIdsCache();

        public static TileIdsCache getInstance() {
            return INSTANCE;
        }
    }
}
