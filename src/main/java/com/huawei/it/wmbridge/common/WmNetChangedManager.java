/*
 * Process-wide singleton that listens for connectivity-change broadcasts and passes a network type
 * string to registered observers. The instance is created on the first getInstance() through the
 * holder class, and its constructor registers the receiver with the application context. Each
 * broadcast becomes the lowercased network type when internet is available, or "unknow" when it is
 * not, and that string is handed to each observer in registration order. Observers are kept in a
 * copy-on-write list, so registering or unregistering during a notification does not disturb the
 * loop in progress.
 */
package com.huawei.it.wmbridge.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.it.wmbridge.constant.WmBridgeConstant;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmNetworkUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class WmNetChangedManager extends BroadcastReceiver {
    private static final String TAG = WmBridgeConstant.LOG_TAG + "WmNetChangedManager";

    private static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Copy-on-write so notifyObserver can iterate while other threads add or remove observers;
     * each change copies the backing array.
     */
    private final List<WmNetChangedObserver> mObserverList = new CopyOnWriteArrayList<>();

    private WmNetChangedManager() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ANDROID_NET_CHANGE_ACTION);
        // The null scheduler makes onReceive, and so every observer callback, run on the main
        // thread; only broadcasters holding the permission built from the process name plus
        // ".permission.wecode" can deliver to this receiver.
        WmCore.getApplicationContext().registerReceiver(this, intentFilter, WmCore.getApplicationContext().getApplicationInfo().processName + ".permission.wecode", null);
    }

    /**
     * The JVM initialises SingletonHolder once, on the first call here, so the receiver is
     * registered then and only once, without explicit locking.
     */
    public static WmNetChangedManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void notifyObserver(String netType) {
        WmLog.i(TAG, "notifyObserver and size is " + mObserverList.size());
        for (WmNetChangedObserver observer : mObserverList) {
            observer.onNetChanged(netType);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; the action is compared without regard to case.
        if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
            // Sent as is when hasInternet reports no connection.
            String state = "unknow";
            if (WmNetworkUtil.hasInternet(context)) {
                // Lowercased with the root locale, so the string observers get does not depend on
                // the device locale.
                state = WmNetworkUtil.getNetworkType().toLowerCase(Locale.ROOT);
                WmLog.i(TAG, "net state changed, connect success " + state);
            } else {
                WmLog.i(TAG, "net state changed, disconnect");
            }
            // Called on every matching broadcast, even when the type equals the one sent last
            // time.
            notifyObserver(state);
        }
    }

    /**
     * Null is logged and dropped, and an observer already present (by equals) is not added again.
     */
    public void registerObserver(WmNetChangedObserver observer) {
        if (null == observer) {
            WmLog.e(TAG, "observer is null");
            return;
        }

        if (mObserverList.contains(observer)) {
            WmLog.d(TAG, "observer already registed");
            return;
        }

        mObserverList.add(observer);
        WmLog.i(TAG, "add observer and size is " + mObserverList.size());
    }

    /**
     * Null and unregistered observers only log; removal matches by equals, so an equal but
     * distinct object removes the registered one.
     */
    public void unregisterObserver(WmNetChangedObserver observer) {
        if (null == observer) {
            WmLog.e(TAG, "observer is null");
            return;
        }

        if (!mObserverList.contains(observer)) {
            WmLog.d(TAG, "observer already unregisted");
            return;
        }

        mObserverList.remove(observer);
        WmLog.i(TAG, "remove observer and size is " + mObserverList.size());
    }

    public static class SingletonHolder {
        private static final WmNetChangedManager INSTANCE = new WmNetChangedManager();

        private SingletonHolder() {
        }
    }
}
