// Stand-in for HMS Push Kit's com.huawei.hms.push.HmsMessaging.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether push is on for this app, and the upstream messages sent (kept here: there is no push
 * server).
 */
public final class HmsMessaging {
    private static final List<RemoteMessage> OUTBOX = new ArrayList<>();

    private final SharedPreferences prefs;

    private HmsMessaging(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_messaging", Context.MODE_PRIVATE);
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void send(RemoteMessage message) {
        synchronized (OUTBOX) {
            OUTBOX.add(message);
        }
    }

    public Task<Void> turnOnPush() {
        prefs.edit().putBoolean("push_on", true).apply();
        return Task.forResult(null);
    }

    public Task<Void> turnOffPush() {
        prefs.edit().putBoolean("push_on", false).apply();
        return Task.forResult(null);
    }

    public boolean isPushOn() {
        return prefs.getBoolean("push_on", true);
    }

    /** The upstream messages sent so far. */
    public static List<RemoteMessage> getSentMessages() {
        synchronized (OUTBOX) {
            return new ArrayList<>(OUTBOX);
        }
    }
}
