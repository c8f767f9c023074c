/*
 * Sends each log call to a tracker as an event instead of writing it locally, finding the tracker
 * by reflection on first use.
 */
package com.huawei.cbg.phoenix.log;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.modules.IPhxTrack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhxReportLog extends BasePhxLog {
    private static final String TAG = "phx:log:PhxReportLog";

    private static final String TRACK_CLASS_NAME = "com.huawei.cbg.phoenix.PhX";

    private static final String TRACK_METHOD_NAME = "tracker";

    private static final String TRACK_KEY_TAG = "tag";

    private static final String TRACK_KEY_LEVEL = "level";

    private static final String TRACK_KEY_MESSAGE = "message";

    private IPhxTrack track;

    public PhxReportLog(int logLevel) {
        super(logLevel);
    }

    public PhxReportLog(Context context) {
        // The context is not used; this overload only sets the level to Log.ERROR.
        this(Log.ERROR);
    }

    /**
     * Makes PhX's declared no-argument constructor accessible, builds a new instance and invokes
     * its tracker method on it; any reflection failure is logged and yields null.
     */
    @Nullable
    private IPhxTrack getTrack() {
        IPhxTrack track = null;
        try {
            // Loads and initializes the tracker class before its method is looked up
            Class.forName(TRACK_CLASS_NAME);

            Method method = PhX.class.getDeclaredMethod(TRACK_METHOD_NAME);
            Constructor<PhX> constructor = PhX.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object obj = method.invoke(constructor.newInstance());
            if (obj instanceof IPhxTrack) {
                track = (IPhxTrack) obj;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException
                | InvocationTargetException e) {
            Log.e(TAG, "get track by reflect error");
        }

        return track;
    }

    @Override
    public void log(int level, String tag, String msg, Throwable tr) {
        // A null result is not kept, so the reflection is retried on every call until a tracker is
        // found.
        if (track == null) {
            track = getTrack();
        }

        IPhxTrack iPhxTrack = track;
        if (iPhxTrack != null) {
            // The "_phx_log" event carries the tag, the level's name and the message, and
            // LinkedHashMap keeps them in that order.
            final Map<String, String> maps = new LinkedHashMap<>();
            maps.put(TRACK_KEY_TAG, tag);
            maps.put(TRACK_KEY_LEVEL, getLevelName(level));
            maps.put(TRACK_KEY_MESSAGE, msg);

            iPhxTrack.event("_phx_log", maps);
        }
    }
}
