/*
 * Checks whether the device is within a set distance of a target point by taking repeated location
 * fixes until one is close enough or a timeout fires. The constructor wires a
 * GaiaLocationProvider, whose output uses the target's coordinate type, to a
 * TimeoutLocationListener that forwards fixes and posts a delayed main-thread message after
 * options.getWaitTime() seconds. start must follow construction with a target; each fix is
 * measured by computeDistance, and success, timeout, distance and location failures all reach the
 * one OnPunchInListener. Only success and timeout stop locating; a fix that is too far is reported
 * and locating continues.
 */
package com.huawei.gaia.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.model.PunchInOptions;

/**
 * 打卡辅助类
 *
 */
public class GaiaPunchIn {
    /**
     * 打卡成功 {@link GaiaPunchIn.OnPunchInListener#onPunchIn(int, String)}
     */
    public static final int PUNCH_IN_SUCCESS = 0;
    /**
     * 打卡超时 {@link GaiaPunchIn.OnPunchInListener#onPunchIn(int, String)}
     */
    public static final int PUNCH_IN_TIME_OUT = 1;
    /**
     * 打卡距离出错 {@link GaiaPunchIn.OnPunchInListener#onPunchIn(int, String)}
     */
    public static final int PUNCH_IN_ERROR_DISTANCE = 2;

    /**
     * 定位失败 {@link GaiaPunchIn.OnPunchInListener#onPunchIn(int, String)}
     */
    public static final int PUNCH_IN_LOCATION_FAILED = 3;

    /**
     * Supplies the distance threshold read in handleLocation; when null, no provider is created.
     */
    private final PunchInOptions options;

    /**
     * 打卡回调
     *
     */
    public interface OnPunchInListener {
        /**
         * 打卡结果
         *
         * @param code 打卡结果码
         *             <ul>
         *             <li>{@link GaiaPunchIn#PUNCH_IN_SUCCESS if(code == PUNCH_IN_SUCCESS):成功}</li>
         *             <li>{@link GaiaPunchIn#PUNCH_IN_TIME_OUT if(code == PUNCH_IN_TIME_OUT):超时失败}</li>
         *             <li>{@link GaiaPunchIn#PUNCH_IN_ERROR_DISTANCE if(code == PUNCH_IN_ERROR_DISTANCE):距离不满足}</li>
         *             <li>{@link GaiaPunchIn#PUNCH_IN_LOCATION_FAILED if(code == PUNCH_IN_LOCATION_FAILED):定位失败}</li>
         *             </ul>
         * @param errorMsg 错误详情
         */
        void onPunchIn(int code, String errorMsg);
    }

    /**
     * 打卡辅助类
     *
     * @param context 上下文
     * @param options 打卡额外配置参数
     */
    public GaiaPunchIn(Context context, PunchInOptions options) {
        Logger.i("GaiaMap-sdk", "GaiaPunchIn:" + options);
        this.options = options;
        // Without options or a target nothing is set up, so start and stop do nothing and the
        // listener is never called.
        if (options != null && options.getTarget() != null) {
            target = options.getTarget();
            this.locationProvider = new GaiaLocationProvider(context, new LocationOptions().setInterval(1000)
                    .setOutCoordType(target.getCoordType()));
            // Failures with code 2, from the timer or from the provider, stop locating and report
            // PUNCH_IN_TIME_OUT; any other code reports PUNCH_IN_LOCATION_FAILED and leaves
            // locating running.
            this.timeoutListener = new TimeoutLocationListener(new LocationProvider.OnLocationListener() {
                @Override
                public void onReceiveLocation(GaiaLocation location) {
                    handleLocation(location);
                }

                @Override
                public void onLocationFailed(int mapKitCode, String errorMsg) {
                    // 2 为定位超时
                    if (mapKitCode == 2) {
                        if (locationProvider != null) {
                            locationProvider.stopLocation();
                            timeoutListener.stopTimer();
                        }
                        notifyFailed(PUNCH_IN_TIME_OUT, "timeout");
                    } else {
                        notifyFailed(PUNCH_IN_LOCATION_FAILED, "location failed");
                    }
                }
            }, options.getWaitTime());
        }
    }

    /**
     * Null when the constructor had no target; every method that uses it checks for that first.
     */
    private GaiaLocationProvider locationProvider;
    private TimeoutLocationListener timeoutListener;
    /**
     * Set only by start; results arriving while it is null are dropped.
     */
    private OnPunchInListener listener;
    private LatLng target;

    /**
     * 开始打卡
     *
     * @param listener 打卡回调
     */
    public void start(OnPunchInListener listener) {
        if (locationProvider != null) {
            this.listener = listener;
            // Both location results and the timer go through timeoutListener, which forwards them
            // to the listener built in the constructor.
            locationProvider.getDeviceLocation(timeoutListener);
            // Calling start again queues another timer message; stop removes all of them.
            timeoutListener.startTimer();
        }
    }

    /**
     * 停止打卡
     * 停止定位
     * 请确保在合适的时机停止定位以避免不必要的资源浪费
     */
    public void stop() {
        if (locationProvider != null) {
            locationProvider.stopLocation();
            timeoutListener.stopTimer();
        }
    }


    private void handleLocation(GaiaLocation location) {
        double distance = computeDistance(location);
        Logger.i("GaiaMap-sdk", "onLocation distance:" + distance);
        // A null location measures as Double.MAX_VALUE, so it lands in the distance branch for any
        // finite threshold.
        if (distance <= options.getDistance()) {
            // The pending timeout message is removed before success is reported.
            if (locationProvider != null) {
                locationProvider.stopLocation();
                timeoutListener.stopTimer();
            }
            notifySuccess();
        } else {
            // 距离不满足
            notifyFailed(PUNCH_IN_ERROR_DISTANCE, "distance:" + distance);
        }
    }

    private void notifyFailed(int code, String errorMsg) {
        Logger.i("GaiaMap-sdk", "onFailed:" + code + "," + errorMsg);
        if (listener != null) {
            listener.onPunchIn(code, errorMsg);
        }
    }

    private void notifySuccess() {
        if (listener != null) {
            listener.onPunchIn(PUNCH_IN_SUCCESS, null);
        }
    }

    private double computeDistance(GaiaLocation location) {
        if (location != null) {
            double R = 6378137; //地球赤道半径
            double y1 = target.getLatitude() * Math.PI / 180.0;
            double y2 = location.getLatitude() * Math.PI / 180.0;
            double lon1 = target.getLongitude() * Math.PI / 180.0;
            double lon2 = location.getLongitude() * Math.PI / 180.0;
            double dstLon = lon1 - lon2;
            double dstLat = y1 - y2;
            // Haversine great-circle distance in metres. Example: target (0, 0) and fix (0,
            // 0.001): dstLon is 1.7453e-5 rad, the square-root term is sin(8.7266e-6), about
            // 8.7266e-6, and asin of that times 2R gives about 111.32 m.
            double calcLineDistance = Math.asin(Math.sqrt(Math.pow(Math.sin(dstLat / 2), 2)
                    + Math.cos(y1) * Math.cos(y2) * Math.pow(Math.sin(dstLon / 2), 2))) * 2 * R;
            // 保留4位小数
            return Math.round(calcLineDistance * 10000) / 10000f;
        }
        // Null fixes measure as Double.MAX_VALUE so they fail the distance check instead of
        // passing it.
        return Double.MAX_VALUE;
    }


    /**
     * Wraps a location listener with a main-looper timer: fixes and failures pass straight
     * through, and when the delayed message fires it reports failure code 2 to the wrapped
     * listener along the same path as a provider failure.
     */
    public static class TimeoutLocationListener implements LocationProvider.OnLocationListener {
        /**
         * Bound to the main looper, so the timeout callback runs on the main thread whichever
         * thread calls startTimer.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 2 为定位超时
                notifyFailed(2, "location timeout");
            }
        };
        private final LocationProvider.OnLocationListener listener;
        private final long wait;

        public TimeoutLocationListener(LocationProvider.OnLocationListener listener, int wait) {
            this.listener = listener;
            this.wait = wait;
        }

        public void startTimer() {
            // wait is in seconds; 1000 is only the message code that stopTimer removes. Example:
            // wait 15 posts the message 15000 ms later.
            handler.sendEmptyMessageDelayed(1000, wait * 1000L);
        }

        public void stopTimer() {
            handler.removeMessages(1000);
        }

        @Override
        public void onLocationFailed(int mapKitCode, String errorMsg) {
            notifyFailed(mapKitCode, errorMsg);
        }

        @Override
        public void onReceiveLocation(GaiaLocation location) {
            handleLocation(location);
        }

        /**
         * Both forwarding methods synchronize on this wrapper, so a fix and a failure, including
         * the timer's, are not delivered to the wrapped listener at the same time.
         */
        private synchronized void handleLocation(GaiaLocation location) {
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        }

        private synchronized void notifyFailed(int mapKitCode, String errorMsg) {
            if (listener != null) {
                listener.onLocationFailed(mapKitCode, errorMsg);
            }
        }
    }
}
