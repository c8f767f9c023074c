/*
 * Holds ten listener slots, one per host event. It turns each event forwarded by WmBridgeManager
 * into a callbackListener call with a payload built for that event. Each setter calls onComplete
 * on the listener it replaces, so a registered callback is completed when it is dropped. destroy
 * clears every slot through those setters and then drops the bridge manager reference. After that,
 * each event method finds an empty slot and does nothing.
 */
package com.huawei.it.wmbridge.manager;

import android.webkit.ValueCallback;

import com.google.gson.JsonObject;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.event.WMEventListener;
import com.huawei.it.wmcore.beans.WmCheckResult;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;

public class WmEventManager {

    private static final String TAG = "wema:bridge:WmEventManager";
    /**
     * Back-reference used only to reach the web proxy for onShow; destroy nulls it.
     */
    private WmBridgeManager mBridgeManager;
    private IWmBridgeCallback onBackPressListener;
    private IWmBridgeCallback onCheckForUpdateListener;
    private IWmBridgeCallback onClickBottomMenuListener;
    private IWmBridgeCallback onHideListener;
    private IWmBridgeCallback onOrientationListener;
    private IWmBridgeCallback onResizeListener;
    private IWmBridgeCallback onShowListener;
    private IWmBridgeCallback onUiModeListener;
    private IWmBridgeCallback onUpdateFailedListener;
    private IWmBridgeCallback onUpdateReadyListener;

    public WmEventManager(WmBridgeManager bridgeManager) {
        this.mBridgeManager = bridgeManager;
    }

    private IWmInnerProxy getWebProxy() {
        // Null once this manager was destroyed, or once the bridge manager released its own proxy.
        return this.mBridgeManager != null ? this.mBridgeManager.getWebProxy() : null;
    }

    public void destroy() {
        WmLog.i(TAG, "destroy " + getClass().getSimpleName());
        // Going through the setters rather than assigning null directly gives each current
        // listener its onComplete call before it is dropped.
        setOnShowListener(null);
        setOnHideListener(null);
        setOnBackPressListener(null);
        setOnUiModeListener(null);
        setOnOrientationListener(null);
        setOnResizeListener(null);
        setOnClickBottomMenuListener(null);
        setOnUpdateReadyListener(null);
        setOnUpdateFailedListener(null);
        setOnCheckForUpdateListener(null);
        this.mBridgeManager = null;
    }

    public boolean onBackPress(ValueCallback<String> valueCallback) {
        if (this.onBackPressListener == null) {
            // Without a listener this reports false; with one, the listener's boolean is returned
            // unchanged.
            return false;
        }
        WmLog.i(TAG, "onBackPress");
        // Back press is the only event that hands the caller's ValueCallback through; every other
        // event passes null as the second argument.
        return this.onBackPressListener.callbackListener(null, valueCallback);
    }

    public void onCheckForUpdate(WmCheckResult result) {
        if (this.onCheckForUpdateListener != null) {
            // The WmCheckResult from the host is passed through unchanged as the payload.
            this.onCheckForUpdateListener.callbackListener(result, null);
        }
    }

    public void onClickBottomMenu(int index) {
        if (this.onClickBottomMenuListener != null) {
            // The payload is a one-field JSON object; for example, index 2 yields {"index":2}.
            JsonObject input = new JsonObject();
            input.addProperty("index", index);
            this.onClickBottomMenuListener.callbackListener(input, null);
        }
    }

    public void onHide() {
        if (this.onHideListener != null) {
            WmLog.i(TAG, "onHide");
            // Hide, update-ready and update-failed carry no payload and pass null for both
            // arguments.
            this.onHideListener.callbackListener(null, null);
        }
    }

    public void onOrientation(boolean orientation) {
        if (this.onOrientationListener != null) {
            WmLog.i(TAG, "onOrientation " + orientation);
            // Orientation, resize and UI mode wrap their values in WMEventListener output objects.
            // For example, onResize(1080, 1920) builds a ResizeOutput from those two numbers.
            this.onOrientationListener.callbackListener(new WMEventListener.OrientationOutput(orientation), null);
        }
    }

    public void onResize(int width, int height) {
        if (this.onResizeListener != null) {
            WmLog.i(TAG, "onResize width: " + width + ", height: " + height);
            this.onResizeListener.callbackListener(new WMEventListener.ResizeOutput(width, height), null);
        }
    }

    public void onShow() {
        IWmInnerProxy webProxy = getWebProxy();
        // Both the listener and the web proxy are required, because the payload is the proxy's
        // launch options. Without a proxy, the event is dropped without a log line.
        if (this.onShowListener != null && webProxy != null) {
            WmLog.i(TAG, "onShow");
            this.onShowListener.callbackListener(webProxy.getLaunchOptions(), null);
        }
    }

    public void onUiMode(boolean darkMode) {
        if (this.onUiModeListener != null) {
            WmLog.i(TAG, "onUiMode " + darkMode);
            this.onUiModeListener.callbackListener(new WMEventListener.UiModeOutput(darkMode), null);
        }
    }

    public void onUpdateFailed() {
        if (this.onUpdateFailedListener != null) {
            this.onUpdateFailedListener.callbackListener(null, null);
        }
    }

    public void onUpdateReady() {
        if (this.onUpdateReadyListener != null) {
            this.onUpdateReadyListener.callbackListener(null, null);
        }
    }

    public void setOnBackPressListener(IWmBridgeCallback callback) {
        // The outgoing listener is completed before it is replaced, including when callback is
        // null. Each of the other nine setters follows the same pattern.
        if (this.onBackPressListener != null) {
            this.onBackPressListener.onComplete();
        }
        this.onBackPressListener = callback;
    }

    public void setOnCheckForUpdateListener(IWmBridgeCallback callback) {
        if (this.onCheckForUpdateListener != null) {
            this.onCheckForUpdateListener.onComplete();
        }
        this.onCheckForUpdateListener = callback;
    }

    public void setOnClickBottomMenuListener(IWmBridgeCallback callback) {
        if (this.onClickBottomMenuListener != null) {
            this.onClickBottomMenuListener.onComplete();
        }
        this.onClickBottomMenuListener = callback;
    }

    public void setOnHideListener(IWmBridgeCallback callback) {
        if (this.onHideListener != null) {
            this.onHideListener.onComplete();
        }
        this.onHideListener = callback;
    }

    public void setOnOrientationListener(IWmBridgeCallback callback) {
        if (this.onOrientationListener != null) {
            this.onOrientationListener.onComplete();
        }
        this.onOrientationListener = callback;
    }

    public void setOnResizeListener(IWmBridgeCallback callback) {
        if (this.onResizeListener != null) {
            this.onResizeListener.onComplete();
        }
        this.onResizeListener = callback;
    }

    public void setOnShowListener(IWmBridgeCallback callback) {
        if (this.onShowListener != null) {
            this.onShowListener.onComplete();
        }
        this.onShowListener = callback;
    }

    public void setOnUiModeListener(IWmBridgeCallback callback) {
        if (this.onUiModeListener != null) {
            this.onUiModeListener.onComplete();
        }
        this.onUiModeListener = callback;
    }

    public void setOnUpdateFailedListener(IWmBridgeCallback callback) {
        if (this.onUpdateFailedListener != null) {
            this.onUpdateFailedListener.onComplete();
        }
        this.onUpdateFailedListener = callback;
    }

    public void setOnUpdateReadyListener(IWmBridgeCallback callback) {
        if (this.onUpdateReadyListener != null) {
            this.onUpdateReadyListener.onComplete();
        }
        this.onUpdateReadyListener = callback;
    }
}
