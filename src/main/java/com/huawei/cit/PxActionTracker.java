package com.huawei.cit;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how often each widget is put to use; widgets report their class name when created.
 */
public final class PxActionTracker {
    private static final String TAG = "PxActionTracker";
    private static final PxActionTracker INSTANCE = new PxActionTracker();

    private final Map<String, Integer> counts = new HashMap<>();

    private PxActionTracker() {
    }

    public static PxActionTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Records one use of the named widget.
     *
     * @param action the widget's class name
     */
    public synchronized void track(String action) {
        Integer count = counts.get(action);
        counts.put(action, count == null ? 1 : count + 1);
        Log.d(TAG, action + " used " + counts.get(action) + " time(s)");
    }
}
