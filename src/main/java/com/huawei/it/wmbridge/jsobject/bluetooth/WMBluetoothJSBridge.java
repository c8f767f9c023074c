/*
 * Exposes seventeen Bluetooth operations to JavaScript running in an Android WebView, each marked
 * with @JavascriptInterface and taking an option string plus an IWmBridgeCallback. Every method
 * follows the same two steps. First, WMBase.parseJsbOption turns the string into the operation's
 * Option, using its Param class from WMBluetooth. Then callBack.onSuccess receives a new, empty
 * Result. No fields beyond the constant tag are kept, so calls share no state and may arrive in
 * any order. The methods named like listeners reply exactly once, immediately, in the same way as
 * the others.
 */
package com.huawei.it.wmbridge.jsobject.bluetooth;

import android.webkit.JavascriptInterface;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;

/**
 * The bridge object is built around a WmBridgeManager, which the base class receives, and every
 * operation here is stateless.
 */
public class WMBluetoothJSBridge extends WmBridgeBase {

    private static final String TAG = "wema:bridge:WMBluetoothJSBridge";

    /**
     * The manager goes straight to the WmBridgeBase constructor, and this class keeps no reference
     * of its own.
     */
    public WMBluetoothJSBridge(WmBridgeManager manager) {
        super(manager);
    }

    /**
     * 关闭蓝牙模块接口，当前仅解析参数并返回空结果。
     *
     * @param optionString closeBluetoothAdapterParam
     * @param callBack closeBluetoothAdapterResult$onSuccess
     */
    @JavascriptInterface
    public void	closeBluetoothAdapter(String optionString, IWmBridgeCallback callBack) {
        // Parsing runs before the reply, so if parseJsbOption throws on a malformed string,
        // onSuccess is not reached.
        WMBluetooth.CloseBluetoothAdapterOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.CloseBluetoothAdapterParam.class);
        // WebView calls @JavascriptInterface methods on a background thread rather than the UI
        // thread, so this callback also runs there.
        callBack.onSuccess(new WMBluetooth.CloseBluetoothAdapterResult());

    }

    /**
     * 断开蓝牙设备连接接口，当前仅解析参数并返回空结果。
     *
     * @param optionString closeBluetoothConnectionParam
     * @param callBack closeBluetoothConnectionResult$onSuccess
     */
    @JavascriptInterface
    public void	closeBluetoothConnection(String optionString, IWmBridgeCallback callBack) {
        // Passing another operation's Param class here would yield a different Option type and
        // break this assignment at compile time.
        WMBluetooth.CloseBluetoothConnectionOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.CloseBluetoothConnectionParam.class);
        // A null callBack makes this line throw NullPointerException after the option has already
        // been parsed.
        callBack.onSuccess(new WMBluetooth.CloseBluetoothConnectionResult());

    }

    /**
     * 连接蓝牙设备接口，当前仅解析参数并返回空结果。
     *
     * @param optionString createBluetoothConnectionParam
     * @param callBack createBluetoothConnectionResult$onSuccess
     */
    @JavascriptInterface
    public void	createBluetoothConnection(String optionString, IWmBridgeCallback callBack) {
        // Whatever the option string describes, the result built below is the same empty object.
        WMBluetooth.CreateBluetoothConnectionOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.CreateBluetoothConnectionParam.class);
        // onSuccess is the only callback method invoked, and no path in this method reports
        // failure through callBack.
        callBack.onSuccess(new WMBluetooth.CreateBluetoothConnectionResult());

    }

    /**
     * 蓝牙设备配对接口，当前仅解析参数并返回空结果。
     *
     * @param optionString createBondParam
     * @param callBack createBondResult$onSuccess
     */
    @JavascriptInterface
    public void	createBond(String optionString, IWmBridgeCallback callBack) {
        // The Param class selects CreateBondOption as the parse target, matching the type
        // parameter declared in WMBluetooth.
        WMBluetooth.CreateBondOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.CreateBondParam.class);
        // A new result instance is created for each call, so callers never see a shared object.
        callBack.onSuccess(new WMBluetooth.CreateBondResult());

    }

    /**
     * 获取本机蓝牙模块状态接口，当前仅解析参数并返回空结果。
     *
     * @param optionString getBluetoothAdapterStateParam
     * @param callBack getBluetoothAdapterStateResult$onSuccess
     */
    @JavascriptInterface
    public void	getBluetoothAdapterState(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.GetBluetoothAdapterStateOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.GetBluetoothAdapterStateParam.class);
        // The reply does not depend on the parsed option and is always a new
        // GetBluetoothAdapterStateResult.
        callBack.onSuccess(new WMBluetooth.GetBluetoothAdapterStateResult());

    }

    /**
     * 获取已发现的蓝牙设备接口，当前仅解析参数并返回空结果。
     *
     * @param optionString getBluetoothDevicesParam
     * @param callBack getBluetoothDevicesResult$onSuccess
     */
    @JavascriptInterface
    public void	getBluetoothDevices(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.GetBluetoothDevicesOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.GetBluetoothDevicesParam.class);
        // Repeated calls are independent: each builds its own result and invokes its own callback
        // once.
        callBack.onSuccess(new WMBluetooth.GetBluetoothDevicesResult());

    }

    /**
     * 获取已连接的蓝牙设备接口，当前仅解析参数并返回空结果。
     *
     * @param optionString getConnectedBluetoothDevicesParam
     * @param callBack getConnectedBluetoothDevicesResult$onSuccess
     */
    @JavascriptInterface
    public void	getConnectedBluetoothDevices(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.GetConnectedBluetoothDevicesOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.GetConnectedBluetoothDevicesParam.class);
        // The result is handed over synchronously, so the callback has run before this method
        // returns.
        callBack.onSuccess(new WMBluetooth.GetConnectedBluetoothDevicesResult());

    }

    /**
     * 监听蓝牙适配器状态变化接口，当前仅解析参数并返回空结果。
     *
     * @param optionString onBluetoothAdapterStateChangeParam
     * @param callBack onBluetoothAdapterStateChangeResult$onSuccess
     */
    @JavascriptInterface
    public void	onBluetoothAdapterStateChange(String optionString, IWmBridgeCallback callBack) {
        // Although named like a listener, this method replies once, immediately, and keeps no
        // callback for later events.
        WMBluetooth.OnBluetoothAdapterStateChangeOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.OnBluetoothAdapterStateChangeParam.class);
        callBack.onSuccess(new WMBluetooth.OnBluetoothAdapterStateChangeResult());

    }

    /**
     * 监听蓝牙连接状态变化接口，当前仅解析参数并返回空结果。
     *
     * @param optionString onBluetoothConnectionStateChangeParam
     * @param callBack onBluetoothConnectionStateChangeResult$onSuccess
     */
    @JavascriptInterface
    public void	onBluetoothConnectionStateChange(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.OnBluetoothConnectionStateChangeOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.OnBluetoothConnectionStateChangeParam.class);
        // callBack is used only for this single onSuccess call and is not stored, so no later
        // state change can reach it.
        callBack.onSuccess(new WMBluetooth.OnBluetoothConnectionStateChangeResult());

    }

    /**
     * 监听发现新设备接口，当前仅解析参数并返回空结果。
     *
     * @param optionString onBluetoothDeviceFoundParam
     * @param callBack onBluetoothDeviceFoundResult$onSuccess
     */
    @JavascriptInterface
    public void	onBluetoothDeviceFound(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.OnBluetoothDeviceFoundOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.OnBluetoothDeviceFoundParam.class);
        callBack.onSuccess(new WMBluetooth.OnBluetoothDeviceFoundResult());

    }

    /**
     * 监听蓝牙特征值变化接口，当前仅解析参数并返回空结果。
     *
     * @param optionString onBluetoothValueChangeParam
     * @param callBack onBluetoothValueChangeResult$onSuccess
     */
    @JavascriptInterface
    public void	onBluetoothValueChange(String optionString, IWmBridgeCallback callBack) {
        // Any exception from parseJsbOption, for example on input it cannot parse, propagates out
        // of this method before the reply.
        WMBluetooth.OnBluetoothValueChangeOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.OnBluetoothValueChangeParam.class);
        callBack.onSuccess(new WMBluetooth.OnBluetoothValueChangeResult());

    }

    /**
     * 监听配对状态变化接口，当前仅解析参数并返回空结果。
     *
     * @param optionString onBondStateChangeParam
     * @param callBack onBondStateChangeResult$onSuccess
     */
    @JavascriptInterface
    public void	onBondStateChange(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.OnBondStateChangeOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.OnBondStateChangeParam.class);
        callBack.onSuccess(new WMBluetooth.OnBondStateChangeResult());

    }

    /**
     * 初始化蓝牙模块接口，当前仅解析参数并返回空结果。
     *
     * @param optionString openBluetoothAdapterParam
     * @param callBack openBluetoothAdapterResult$onSuccess
     */
    @JavascriptInterface
    public void	openBluetoothAdapter(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.OpenBluetoothAdapterOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.OpenBluetoothAdapterParam.class);
        // Opening the adapter reports success through the same empty-result path as
        // closeBluetoothAdapter uses for closing it.
        callBack.onSuccess(new WMBluetooth.OpenBluetoothAdapterResult());

    }

    /**
     * readBluetoothData，当前仅解析参数并返回空结果。
     *
     * @param optionString ReadBluetoothDataParam
     * @param callBack ReadBluetoothDataResult$onSuccess
     */
    @JavascriptInterface
    public void	readBluetoothData(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.ReadBluetoothDataOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.ReadBluetoothDataParam.class);
        // ReadBluetoothDataResult has no fields, so the success reply carries no data read.
        callBack.onSuccess(new WMBluetooth.ReadBluetoothDataResult());

    }

    /**
     * 开始搜寻蓝牙设备接口，当前仅解析参数并返回空结果。
     *
     * @param optionString startBluetoothDevicesDiscoveryParam
     * @param callBack WMBluetooth.startBluetoothDevicesDiscoveryResult$onSuccess
     */
    @JavascriptInterface
    public void	startBluetoothDevicesDiscovery(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.StartBluetoothDevicesDiscoveryOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.StartBluetoothDevicesDiscoveryParam.class);
        // Start and stop discovery are symmetric: each parses its own Param type and replies with
        // its own empty result.
        callBack.onSuccess(new WMBluetooth.StartBluetoothDevicesDiscoveryResult());

    }

    /**
     * 停止搜寻蓝牙设备接口，当前仅解析参数并返回空结果。
     *
     * @param optionString stopBluetoothDevicesDiscoveryParam
     * @param callBack stopBluetoothDevicesDiscoveryResult$onSuccess
     */
    @JavascriptInterface
    public void	stopBluetoothDevicesDiscovery(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.StopBluetoothDevicesDiscoveryOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.StopBluetoothDevicesDiscoveryParam.class);
        callBack.onSuccess(new WMBluetooth.StopBluetoothDevicesDiscoveryResult());

    }

    /**
     * writeDataToBluetooth，当前仅解析参数并返回空结果。
     *
     * @param optionString WriteDataToBluetoothParam
     * @param callBack WriteDataToBluetoothResult$onSuccess
     */
    @JavascriptInterface
    public void	writeDataToBluetooth(String optionString, IWmBridgeCallback callBack) {
        WMBluetooth.WriteDataToBluetoothOption option =
                WMBase.parseJsbOption(optionString, WMBluetooth.WriteDataToBluetoothParam.class);
        // The caller gets a success reply as soon as the option parses, independent of the
        // option's content.
        callBack.onSuccess(new WMBluetooth.WriteDataToBluetoothResult());

    }

}
