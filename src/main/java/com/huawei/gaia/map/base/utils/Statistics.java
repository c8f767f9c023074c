/*
 * Collects named counters in memory and reports them over the network at a fixed interval. Callers
 * use the single shared instance, and the first add starts a low-priority StatisticsThread whose
 * services map merges counts by name. A main-looper Handler ticks every waitTime ms, turning the
 * map into one log line, clearing it and queuing the line. The thread's run loop blocks on that
 * queue, sends each line through NetworkRequest, then flushes counts gathered since. stop quits
 * the thread and drops it, so the next add starts a fresh one; mapId and mapType are read each
 * time a line is built.
 */
package com.huawei.gaia.map.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.gaia.map.network.NetworkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 统计类
 */
public final class Statistics {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final Statistics instance = new Statistics();

    /**
     * Guards creating and discarding the thread, so concurrent first adds or a stop racing an add
     * never leave two threads running.
     */
    private final Object lock = new Object();

    /**
     * Null until the first add and again after stop.
     */
    private StatisticsThread thread;

    private String mapId;

    private String mapType;

    private NetworkRequest networkRequest;

    /**
     * Delay in ms between ticks. It is copied into each new StatisticsThread, so setWaitTime only
     * affects a thread created later, that is, before the first add or after stop.
     */
    private int waitTime = 30000; // 30秒发一次

    private boolean passUltron = true;

    private Statistics() {

    }

    public static Statistics getInstance() {
        return instance;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * Maps the numeric code to the vendor label written as the last header field. For example, 3
     * gives "amap"; any other value, including 0, leaves that field empty.
     */
    public void setMapType(int mapType) {
        switch (mapType) {
            case 4:
                this.mapType = "mapkit";

                break;
            case 3:
                this.mapType = "amap";

                break;
            case 5:
                this.mapType = "amap2d";

                break;
            case 2:
                this.mapType = "google";

                break;
            case 1:
                this.mapType = "baidu";

                break;
            default:
                this.mapType = "";
                break;
        }

    }

    public void setNetworkRequest(NetworkRequest networkRequest) {
        this.networkRequest = networkRequest;
    }

    public void setPassUltron(boolean passUltron) {
        this.passUltron = passUltron;
    }

    /**
     * 设置统计的时间间隔。
     */
    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void add(String name) {
        add(name, 1);
    }


    /**
     * Double-checked start: the unlocked read is the fast path, and the recheck under the lock
     * lets only one caller create the thread. The local copy keeps add working on the thread that
     * was seen even if stop nulls the field meanwhile.
     */
    private void addInternal(String name, int count) {

        StatisticsThread statisticsThread = this.thread;
        if (statisticsThread == null) {
            synchronized (this.lock) {
                if (this.thread == null) {
                    this.thread = new StatisticsThread(waitTime);
                    this.thread.start();
                }
                statisticsThread = this.thread;
            }
        }
        statisticsThread.add(name, count);
    }

    /**
     * The count is added as given, so a negative value lowers an existing total.
     */
    public void add(String name, int count) {

        addInternal(name, count);
    }

    /**
     * The unlocked check skips locking when nothing runs. Nulling the field under the lock lets a
     * later add start a new thread.
     */
    public void stop() {

        if (this.thread != null) {

            synchronized (this.lock) {

                if (this.thread != null) {

                    this.thread.quit();

                }

                this.thread = null;

            }
        }

    }

    /**
     * 统计对象
     */
    public static final class Service {

        private final String name;

        private final String version;

        private final String code;

        private int count;

        /**
         * Defaults the version to "V1" and the code to "200". For example, new Service("zoom", 3)
         * prints as "zoom,V1,200,3".
         */
        public Service(String name, int count) {
            this(name, "V1", "200", count);
        }

        public Service(String name, String version, String code, int count) {
            this.name = name;
            this.version = version;
            this.code = code;
            this.count = count;
        }

        public void addCount(int count) {
            this.count += count;
        }

        @Override
        public String toString() {
            return this.name + "," + this.version + "," + this.code + "," + this.count;
        }
    }

    /**
     * 统计线程
     */
    public final class StatisticsThread extends Thread {

        /**
         * Keyed by counter name. Every change, and each build-then-clear, holds this map's
         * monitor, so a count added between building and clearing cannot be lost.
         */
        private final Map<String, Service> services = new ConcurrentHashMap<>(18);

        private final LinkedBlockingQueue<String> queue;

        private final int waitTime;

        /**
         * Runs on the main thread each tick, using the message code 1000 that quit removes. An
         * empty map yields null and nothing is queued.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    String log;
                    synchronized (services) {
                        log = buildLog();
                        services.clear();
                    }

                    if (!TextUtils.isEmpty(log)) {
                        queue.offer(log);
                    }
                } catch (Exception e) {
                    Logger.w("GaiaMap-Base", e);
                }

                // After quit, running is false, so the tick is not rescheduled.
                if (running) {

                    handler.sendEmptyMessageDelayed(1000, waitTime);
                }

            }

        };

        private boolean running;

        private final Map<String, String> params;

        /**
         * The first tick is scheduled here, before start. running stays false until start sets it.
         */
        public StatisticsThread(int waitTime) {
            this.waitTime = waitTime;
            this.running = false;
            this.queue = new LinkedBlockingQueue<>();
            this.setPriority(MIN_PRIORITY);
            // Fixed request parameters; send passes a copy of them with every request.
            this.params = new HashMap<>(2, 1.0f);
            this.params.put("tag", "statistics");
            this.params.put("needCookie", "true");

            handler.sendEmptyMessageDelayed(1000, waitTime);
        }

        /**
         * Returns null when there are no counters, otherwise a header plus one "|"-prefixed entry
         * per service. For example, mapId "m1", mapType "amap" and one service zoom=3 give
         * "V1,,androidsdk,1.21.6-SNAPSHOT,m1,amap|zoom,V1,200,3". A null mapId is appended as
         * "null".
         */
        private String buildLog() {

            if (services.isEmpty()) {
                return null;
            }

            StringBuffer log = new StringBuffer();
            log.append("V1");
            log.append(",");
            log.append("");
            log.append(",");
            log.append("androidsdk");
            log.append(",");
            log.append("1.21.6-SNAPSHOT"); // 版本号
            log.append(",");
            log.append(mapId); // 地图ID
            log.append(",");
            log.append(mapType); // 地图厂商

            for (Service service : this.services.values()) {
                log.append("|");
                log.append(service.toString());
            }

            return log.toString();
        }

        private String getUrl() {

            StringBuilder url = new StringBuilder();
            url.append(AppUtils.getHostUrl());
            url.append('/');
            url.append("ProxyForText/uoipGatewayMap/dispatch/secured/gaiambs/EN/");
            url.append("stastics/api-stastics/3");

            return url.toString();
        }

        /**
         * If encoding throws, the raw line is sent. With no NetworkRequest set, the line is
         * dropped.
         */
        private void send(String log) {
            Map<String, String> data = new HashMap<>(2, 1.0f);

            try {
                Logger.d("GaiaMap-Base", log);
                log = URLEncoder.encode(log, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.w("GaiaMap-Base", e);
            }

            data.put("log", log);

            if (networkRequest != null) {
                networkRequest.get(getUrl(), new HashMap<>(this.params), data, String.class, null);
            }

        }

        /**
         * The lookup and insert run together under the lock, so two callers adding the same new
         * name end up with one entry holding both counts.
         */
        public void add(String name, int count) {

            try {

                synchronized (this.services) {
                    Service service = this.services.get(name);

                    if (service == null) {
                        service = new Service(name, count);
                        this.services.put(name, service);
                    } else {
                        service.addCount(count);
                    }
                }

            } catch (Exception e) {
                Logger.w("GaiaMap-Base", e);
            }

        }

        /**
         * Removing message 1000 stops further ticks, and interrupt wakes run from a blocking take.
         */
        public void quit() {

            try {
                this.running = false;

                this.handler.removeMessages(1000);

                this.interrupt();
            } catch (Exception e) {
                Logger.w("GaiaMap-Base", e);
            }

        }

        @Override
        public void run() {

            while (this.running) { // running 为 false 时退出循环

                try {
                    String log = this.queue.take();
                    this.send(log);
                } catch (InterruptedException e) {
                    // An interrupt after quit restores the flag and the loop ends because running
                    // is false; one while still running just continues.
                    if (!this.running) {
                        Thread.currentThread().interrupt();
                    }
                } catch (Exception e) {
                    Logger.w("GaiaMap-Base", e);
                }

                // Sends counts gathered since the tick and discards any other queued lines, so
                // each loop pass sends at most two lines.
                try {
                    String log;
                    synchronized (this.services) {
                        log = buildLog();
                        this.services.clear();
                    }
                    this.queue.clear();

                    if (!TextUtils.isEmpty(log)) {
                        this.send(log);
                    }
                } catch (Exception e) {
                    Logger.w("GaiaMap-Base", e);
                }

            }

        }

        /**
         * running must be true before super.start, or run would leave its loop at once.
         */
        @Override
        public void start() {
            this.running = true;
            super.start();
        }
    }
}
