/*
 * Wraps the HMS push SDK as the framework's push module. It fetches, caches and deletes the push
 * token, reads the app ID and AAID, keeps named message handlers, and switches message delivery on
 * and off. Token fetching runs on a PushThread. The initialized flag is set before that thread
 * starts and cleared when fetching fails or the token is deleted; it decides whether callers get
 * the cached token or trigger a fetch. Non-empty token changes go through setToken, which
 * publishes PhxNewPushTokenEvent, so lifecycle-bound observers registered in getToken also receive
 * tokens that arrive later through onNewToken.
 */
package com.huawei.cbg.phoenix.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.push.events.PhxNewPushTokenEvent;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * hms push
 *
 */
public final class PhxHuaweiPush implements IPhxHuaweiPush {

    private static final String TAG = "phx:push:PhxHuaweiPush";
    private static final String SCOPE = "HCM";
    private static final String PATH_CLIENT_APP_ID = "client/app_id";

    /**
     * An empty string means not yet loaded; getAppId and getAAId fill these lazily. PushThread
     * keeps its own copies, so a fetch never writes these fields.
     */
    private String mAppId = "";
    private String mAaId = "";
    private String mToken = "";
    /**
     * Keyed by handler name, and read by the message service while handlers may still be added,
     * hence the concurrent map.
     */
    private final ConcurrentHashMap<String, IPhxHmsMessageHandler> mHandlerMap = new ConcurrentHashMap<>();
    /**
     * Written from PushThread and the background delete task and read on caller threads, hence
     * volatile. true means a fetch has been started, not that a token is present.
     */
    private volatile boolean initialized;
    private final Context applicationContext;

    /**
     * delete token
     */
    @Override
    public void deleteToken() {
        deleteToken(null);
    }

    /**
     * 获取token
     *
     * @return current token
     */
    @Override
    public synchronized String getToken() {
        return mToken;
    }

    /**
     * init push sdk
     */
    @Override
    public void initPush(Context context) {
        initPush(context, null);
    }

    public PhxHuaweiPush(Context context) {
        this.applicationContext = context.getApplicationContext();
        initialized = false;
    }

    @Override
    public void deleteToken(PhxPushCallback callback) {
        // The HMS delete runs on a background thread. The callback receives the token held before
        // deletion. The cache is then cleared and an empty-token event is sent directly, because
        // setToken publishes only non-empty tokens. Resetting initialized makes the next getToken
        // or initPush fetch again.
        PxThreadUtils.postOnBackground(() -> {
            try {
                HmsInstanceId.getInstance(applicationContext).deleteToken(getAppId(), SCOPE);
                if (callback != null) {
                    result(callback, mToken);
                }
                setToken("");
                PhX.events().send(new PhxNewPushTokenEvent(""));
                initialized = false;
            } catch (ApiException e) {
                PhX.log().e(TAG, "deleteToken " + e.getMessage());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getToken(Context context, LifecycleOwner lifecycleOwner, PhxPushCallback callback) {
        if (callback == null) { return; }
        // Once initialized, a non-empty cached token is returned at once. An empty one means no
        // token has arrived yet, so the callback waits for the next token event, observed only
        // while lifecycleOwner allows.
        if (initialized) {
            if (!TextUtils.isEmpty(mToken)) {
                result(callback, mToken);
            } else {
                PhX.events().on(PhxNewPushTokenEvent.class).observe(lifecycleOwner,
                    (data) -> result(callback, (String) data.getData()));
            }
        } else {
            // The observer is registered before the fetch starts so its token event cannot be
            // missed. initPush's callback passes on only a failure, so the token is delivered only
            // once, through the event.
            PhX.events().on(PhxNewPushTokenEvent.class).observe(lifecycleOwner,
                (data) -> result(callback, (String) data.getData()));
            initPush(context, new PhxPushCallback() {
                @Override
                public void onFailure(Throwable t) {
                    callback.onFailure(t);
                }

                @Override
                public void onResponse(PhxPushResponse phxPushResponse) {
                }
            });
        }
    }

    @Override
    public void initPush(Context context, PhxPushCallback callback) {
        // A repeat call starts no new thread. It hands the callback to getToken, which returns the
        // cached token, still empty if the first fetch has not finished.
        if (initialized) {
            getToken(context, callback);
        } else {
            initialized = true;
            new PushThread(mAppId, context, mAaId, callback).start();
        }
    }

    @Override
    public void getToken(Context context, PhxPushCallback callback) {
        // A null callback returns without starting initialization. When not initialized, initPush
        // delivers the fetched token to this callback from PushThread.
        if (callback == null) {
            return;
        }

        if (initialized) {
            result(callback, mToken);
        } else {
            initPush(context, callback);
        }
    }

    /**
     * Wraps the token as the response data; the callback runs on whatever thread calls this.
     */
    private void result(PhxPushCallback callback, String token) {
        PhxPushResponse phxPushResponse = new PhxPushResponse();
        phxPushResponse.setData(token);
        callback.onResponse(phxPushResponse);
    }

    /**
     * Null becomes empty. An event fires only when the value changes to a non-empty one, so a
     * token arriving twice, from PushThread and from onNewToken, notifies observers once. Setting
     * it to empty sends nothing here.
     */
    private synchronized void setToken(String token) {
        if (token == null) {
            token = "";
        }
        if (!token.equals(mToken)) {
            mToken = token;
            if (!TextUtils.isEmpty(mToken)) {
                PhX.events().send(new PhxNewPushTokenEvent(mToken));
            }
        }
    }

    @Override
    public void addHmsMessageHandler(String key, IPhxHmsMessageHandler handler) {
        // An empty name or a null handler is ignored. Reusing a name replaces the earlier handler.
        if (TextUtils.isEmpty(key) || handler == null) {
            return;
        }
        PhX.log().i(TAG, "addHmsMessageHandler " + key + ", " + handler);
        mHandlerMap.put(key, handler);
    }

    @Override
    public String getAAId() {
        // Cached after the first non-empty read; an empty result is read again on the next call.
        if (TextUtils.isEmpty(mAaId)) {
            mAaId = HmsInstanceId.getInstance(applicationContext).getId();
        }
        return mAaId;
    }

    @Override
    public String getAppId() {
        // Read from the AGConnect config key client/app_id and cached the same way as the AAID.
        if (TextUtils.isEmpty(mAppId)) {
            mAppId = AGConnectServicesConfig.fromContext(applicationContext).getString(PATH_CLIENT_APP_ID);
        }
        return mAppId;
    }

    @Override
    public Map<String, IPhxHmsMessageHandler> getHmsMessageHandlerMap() {
        return mHandlerMap;
    }

    @Override
    public void onNewToken(String token) {
        PhX.log().i(TAG, "newToken has value : " + !TextUtils.isEmpty(token));
        // Empty tokens are ignored here, so only deleteToken can clear the cached token.
        if (!TextUtils.isEmpty(token)) {
            setToken(token);
        }
    }

    @Override
    public void send(RemoteMessage remoteMessage) {
        HmsMessaging.getInstance(applicationContext).send(remoteMessage);
    }

    @Override
    public void turnOffPush() {
        HmsMessaging.getInstance(applicationContext).turnOffPush();
    }

    @Override
    public void turnOnPush() {
        HmsMessaging.getInstance(applicationContext).turnOnPush();
    }

    /**
     * 线程获取token
     *
     */
    public class PushThread extends Thread {

        private final Context context;
        private String mAppId;
        private String mAaId;
        private final PhxPushCallback callback;

        /**
         * PushThread
         *
         * @param mAppId    mAppId
         * @param context    context
         * @param mAaId mAaId
         * @param callback   callback
         */
        public PushThread(String mAppId, Context context, String mAaId, PhxPushCallback callback) {
            this.mAppId = mAppId;
            this.context = context;
            this.mAaId = mAaId;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // These assignments update PushThread's own mAppId and mAaId, not the outer
                // fields, so getAppId and getAAId still load lazily.
                mAppId = AGConnectServicesConfig.fromContext(context).getString(PATH_CLIENT_APP_ID);
                PhX.log().i(TAG, "app_id = " + mAppId);
                mAaId = HmsInstanceId.getInstance(context).getId();
                PhX.log().i(TAG, "aaID = " + mAaId);
                // Fetches the token for the app ID with the HCM scope. An empty result is not
                // cached but is still passed to the callback.
                String token = HmsInstanceId.getInstance(context).getToken(mAppId, SCOPE);
                PhX.log().i(TAG, "token has value : " + !TextUtils.isEmpty(token));
                if (!TextUtils.isEmpty(token)) {
                    setToken(token);
                }
                if (callback != null) {
                    result(callback, token);
                }
            } catch (ApiException e) {
                PhX.log().e(TAG, "initPush " + e.getMessage());
                // Clearing the flag lets a later initPush or getToken start a new fetch.
                initialized = false;
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }
    }
}
