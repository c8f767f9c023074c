/*
 * Routes JavaScript requests to subscribe to or unsubscribe from page events, and handles network
 * changes itself by observing the shared network-change manager. Orientation, resize, back and
 * dark-mode callbacks go to the event manager. The network-status callback is kept in this class,
 * and onNetChanged sends it a NetStatusChangeInfo for each reported change. addEventListener
 * leaves the JS callback open so later events can arrive through it, while removeEventListener
 * clears the listener and completes its own request. destroy unregisters the observer and
 * completes any held network callback.
 */
package com.huawei.it.wmbridge.jsobject.event;

import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.common.WmNetChangedManager;
import com.huawei.it.wmbridge.common.WmNetChangedObserver;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmNetworkUtil;

public class WMEventListenerJSBridge extends WmBridgeBase implements WmNetChangedObserver {

    private static final String TAG = "wema:bridge:WMEventListenerJSBridge";

    private static final String EVENT_TYPE_ORIENTATION = "orientation";

    private static final String EVENT_TYPE_RESIZE = "resize";

    private static final String EVENT_TYPE_BACK = "back";

    private static final String EVENT_TYPE_NET_STATUS_CHANGE = "netStatusChange";

    private static final String EVENT_TYPE_DARK_MODE = "darkMode";


    public WMEventListenerJSBridge(WmBridgeManager bridgeManager) {
        super(bridgeManager);
    }

    /**
     * Holds at most one network-status callback. It is null until a netStatusChange subscription
     * arrives and again after removal or destroy, and onNetChanged drops events while it is null.
     */
    private IWmBridgeCallback onNetStatusChangeListener;

    /**
     * Sets the callback first, then registers this bridge with the shared network-change manager.
     * A second netStatusChange subscription replaces the earlier callback instead of adding
     * another.
     */
    private void addNetChangeListener(IWmBridgeCallback listener) {
        setOnNetStatusChangeListener(listener);
        WmNetChangedManager.getInstance().registerObserver(this);
    }

    private void removeNetChangeListener() {
        setOnNetStatusChangeListener(null);
        WmNetChangedManager.getInstance().unregisterObserver(this);
    }

    /**
     * Completes the previously held callback before overwriting it, so the JS side of a replaced
     * or removed subscription is closed rather than left waiting. Passing null ends the current
     * subscription.
     */
    private void setOnNetStatusChangeListener(IWmBridgeCallback listener) {
        if (onNetStatusChangeListener != null) {
            onNetStatusChangeListener.onComplete();
        }
        this.onNetStatusChangeListener = listener;
    }

    @JavascriptInterface
    public void addEventListener(String params, IWmBridgeCallback bridgeCallback) {
        WMEventListener.AddEventListenerOption optionParam = WMBase.parseJsbOption(params, WMEventListener.AddEventListenerParam.class);
        switch (optionParam.type) {
            case EVENT_TYPE_ORIENTATION:
                getEventManager().setOnOrientationListener(bridgeCallback);
                break;
            case EVENT_TYPE_RESIZE:
                getEventManager().setOnResizeListener(bridgeCallback);
                break;
            case EVENT_TYPE_BACK:
                getEventManager().setOnBackPressListener(bridgeCallback);
                break;
            case EVENT_TYPE_NET_STATUS_CHANGE:
                addNetChangeListener(bridgeCallback);
                break;
            case EVENT_TYPE_DARK_MODE:
                getEventManager().setOnUiModeListener(bridgeCallback);
                break;
            // An unrecognised type reports error 6604000 and returns before any success is sent,
            // so nothing is registered.
            default:
                WmLog.e(TAG, "type does not exist " + optionParam.type);
                bridgeCallback.onFailure(WmError.create(
                        6604000,
                        "addEventListener Failed: type does not exist"
                ));
                return;
        }
        // onSuccessWithoutComplete leaves the JS callback open, which lets the registered listener
        // keep delivering events through the same callback later.
        bridgeCallback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base teardown. It completes the held network callback and undoes the
        // registration made in addNetChangeListener.
        removeNetChangeListener();
    }

    /**
     * 网络状态改变回调接口
     */
    @Override
    public void onNetChanged(String netType) {
        WmLog.i(TAG, "onNetChanged netType is " + netType);
        if (onNetStatusChangeListener == null) {
            WmLog.e(TAG, "onNetStatusChangeListener is null");
            return;
        }
        // Mapping example: "wifi" gives the Wi-Fi name, "2g", "3g" and "4g" give the operator
        // name, and "unknow" keeps the literal "unknow". Any other type, such as "5g", leaves name
        // null, which matches the documented values of the name field.
        String name = "unknow";
        switch (netType) {
            case "wifi":
                name = WmNetworkUtil.getWifiName(getContext());
                break;
            case "2g":
            case "3g":
            case "4g":
                name = WmNetworkUtil.getOperatorName(getContext());
                break;
            case "unknow":
                break;
            default:
                name = null;
                break;
        }
        WMEventListener.NetStatusChangeInfo info = new WMEventListener.NetStatusChangeInfo();
        info.type = netType;
        info.name = name;
        // The IP address is looked up on every change, whatever the network type.
        info.ip = WmNetworkUtil.getIPAddress(getContext());
        onNetStatusChangeListener.callbackListener(info, null);
    }

    @JavascriptInterface
    public void removeEventListener(String params, IWmBridgeCallback bridgeCallback) {
        WMEventListener.RemoveEventListenerOption optionParam = WMBase.parseJsbOption(params, WMEventListener.RemoveEventListenerParam.class);
        switch (optionParam.type) {
            case EVENT_TYPE_ORIENTATION:
                getEventManager().setOnOrientationListener(null);
                break;
            case EVENT_TYPE_RESIZE:
                getEventManager().setOnResizeListener(null);
                break;
            case EVENT_TYPE_BACK:
                getEventManager().setOnBackPressListener(null);
                break;
            case EVENT_TYPE_NET_STATUS_CHANGE:
                removeNetChangeListener();
                break;
            case EVENT_TYPE_DARK_MODE:
                getEventManager().setOnUiModeListener(null);
                break;
            default:
                WmLog.e(TAG, "type does not exist " + optionParam.type);
                bridgeCallback.onFailure(WmError.create(
                        6604000,
                        "addEventListener Failed: type does not exist"
                ));
                return;
        }
        // Unlike addEventListener, a removal request completes its callback normally.
        bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
    }
}
