/*
 * Registers the built-in JavaScript API names into a container, grouped by the bridge object that
 * serves each group. addApis calls one helper per group in a fixed order. Each helper creates a
 * new bridge bound to the host and passes that same instance for all of its names. On a fresh
 * container this gives eleven bridges and a map of up to 128 names. The container decides what is
 * kept: names the bridge does not declare, and names already registered, are skipped with a log.
 */
package com.huawei.it.wmbridge.manager;

import com.huawei.it.wmbridge.jsobject.basic.WMBasicJSBridge;
import com.huawei.it.wmbridge.jsobject.bluetooth.WMBluetoothJSBridge;
import com.huawei.it.wmbridge.jsobject.cache.WMDataCacheJSBridge;
import com.huawei.it.wmbridge.jsobject.equipment.WMEquipmentJSBridge;
import com.huawei.it.wmbridge.jsobject.event.WMEventListenerJSBridge;
import com.huawei.it.wmbridge.jsobject.jump.WMJumpJSBridge;
import com.huawei.it.wmbridge.jsobject.media.WMMediaJSBridge;
import com.huawei.it.wmbridge.jsobject.network.WMNetworkJSBridge;
import com.huawei.it.wmbridge.jsobject.open.WMOpenInterfaceJSBridge;
import com.huawei.it.wmbridge.jsobject.position.WMPositionJSBridge;
import com.huawei.it.wmbridge.jsobject.ui.WMUIJSBridge;

public class WmBridgeApis {
    private static final String TAG = "wema:bridge:WmBridgeApis";

    /**
     * Call order matters twice: a name registered by an earlier group shadows the same name in a
     * later one, and the container destroys bridges in this order. The helpers are defined in a
     * different order; addBluetoothApis is written first but runs last.
     */
    public static void addApis(WmBridgeManager host, WmApiContainer container) {
        addBasicApis(host, container);
        addEventListenerApis(host, container);
        addMediaApis(host, container);
        addNetworkApis(host, container);
        addUIApis(host, container);
        addJumpApis(host, container);
        addEquipmentApis(host, container);
        addDataCacheApis(host, container);
        addPositionApis(host, container);
        addOpenInterfaceApis(host, container);
        addBluetoothApis(host, container);
    }


    private static void addBasicApis(WmBridgeManager host, WmApiContainer container) {
        // If none of the names below are accepted, this bridge never enters the container's bridge
        // set, and the container's destroy never reaches it.
        WMBasicJSBridge basicJsBridge = new WMBasicJSBridge(host);
        // Each of these 25 names must be declared by the bridge through hasApi, or addApi logs and
        // skips it; renaming a bridge method therefore drops the name here without failing the
        // build.
        container.addApi("openWebview", basicJsBridge);
        container.addApi("exitMiniProgram", basicJsBridge);
        container.addApi("getDeviceInfo", basicJsBridge);
        container.addApi("canIUse", basicJsBridge);
        container.addApi("getAppBaseInfo", basicJsBridge);
        container.addApi("getWindowInfo", basicJsBridge);
        container.addApi("onUpdateReady", basicJsBridge);
        container.addApi("onUpdateFailed", basicJsBridge);
        container.addApi("onCheckForUpdate", basicJsBridge);
        container.addApi("applyUpdate", basicJsBridge);
        container.addApi("setVisualEffectOnCapture", basicJsBridge);
        container.addApi("log", basicJsBridge);
        container.addApi("onPreload", basicJsBridge);
        container.addApi("onShow", basicJsBridge);
        container.addApi("onHide", basicJsBridge);
        container.addApi("getUsedWMs", basicJsBridge);
        container.addApi("openBrowser", basicJsBridge);
        container.addApi("getWMInfo", basicJsBridge);
        container.addApi("getDomain", basicJsBridge);
        container.addApi("getSystemSetting", basicJsBridge);
        container.addApi("getAppAuthorizeSetting", basicJsBridge);
        container.addApi("writeDebugLog", basicJsBridge);
        container.addApi("writeInfoLog", basicJsBridge);
        container.addApi("writeWarnLog", basicJsBridge);
        container.addApi("writeErrorLog", basicJsBridge);
    }

    private static void addBluetoothApis(WmBridgeManager host, WmApiContainer container) {
        // Seventeen adapter, discovery, bonding, connection and data names share one bridge
        // instance, so all of those calls reach the same object.
        WMBluetoothJSBridge bluetoothJSBridge = new WMBluetoothJSBridge(host);
        // Names starting with on register like any other call; the container makes no distinction
        // between event names and request names.
        container.addApi("onBluetoothAdapterStateChange", bluetoothJSBridge);
        container.addApi("openBluetoothAdapter", bluetoothJSBridge);
        container.addApi("closeBluetoothAdapter", bluetoothJSBridge);
        container.addApi("getBluetoothAdapterState", bluetoothJSBridge);
        container.addApi("onBluetoothDeviceFound", bluetoothJSBridge);
        container.addApi("startBluetoothDevicesDiscovery", bluetoothJSBridge);
        container.addApi("stopBluetoothDevicesDiscovery", bluetoothJSBridge);
        container.addApi("getBluetoothDevices", bluetoothJSBridge);
        container.addApi("onBondStateChange", bluetoothJSBridge);
        container.addApi("createBond", bluetoothJSBridge);
        container.addApi("onBluetoothConnectionStateChange", bluetoothJSBridge);
        container.addApi("createBluetoothConnection", bluetoothJSBridge);
        container.addApi("closeBluetoothConnection", bluetoothJSBridge);
        container.addApi("getConnectedBluetoothDevices", bluetoothJSBridge);
        container.addApi("onBluetoothValueChange", bluetoothJSBridge);
        container.addApi("writeDataToBluetooth", bluetoothJSBridge);
        container.addApi("readBluetoothData", bluetoothJSBridge);
    }

    private static void addDataCacheApis(WmBridgeManager host, WmApiContainer container) {
        WMDataCacheJSBridge dataCacheJSBridge = new WMDataCacheJSBridge(host);
        // Four storage names; the media group's file calls are separate and go to another bridge.
        container.addApi("setStorage", dataCacheJSBridge);
        container.addApi("getStorage", dataCacheJSBridge);
        container.addApi("removeStorage", dataCacheJSBridge);
        container.addApi("clearStorage", dataCacheJSBridge);
    }

    private static void addEquipmentApis(WmBridgeManager host, WmApiContainer container) {
        WMEquipmentJSBridge equipmentJSBridge = new WMEquipmentJSBridge(host);
        // getNetworkType is served here by the equipment bridge, not by the network group, so
        // changes to it belong in that bridge.
        container.addApi("getNetworkType", equipmentJSBridge);
        container.addApi("makePhoneCall", equipmentJSBridge);
        container.addApi("scanCode", equipmentJSBridge);
        container.addApi("horizontalScreen", equipmentJSBridge);
        container.addApi("offHorizontalScreen", equipmentJSBridge);
        container.addApi("vibrateShort", equipmentJSBridge);
        container.addApi("vibrateLong", equipmentJSBridge);
        container.addApi("getTotalTxBytes", equipmentJSBridge);
        container.addApi("getTotalRxBytes", equipmentJSBridge);
        container.addApi("setKeyboardMode", equipmentJSBridge);
    }

    private static void addEventListenerApis(WmBridgeManager host, WmApiContainer container) {
        // Registered second, right after the basic group, so this bridge is the second one the
        // container destroys.
        WMEventListenerJSBridge eventListenerJSBridge = new WMEventListenerJSBridge(host);
        container.addApi("addEventListener", eventListenerJSBridge);
        container.addApi("removeEventListener", eventListenerJSBridge);
    }

    private static void addJumpApis(WmBridgeManager host, WmApiContainer container) {
        WMJumpJSBridge jumpJSBridge = new WMJumpJSBridge(host);
        // navigateBack and share sit with mini program navigation on the jump bridge.
        container.addApi("navigateToMiniProgram", jumpJSBridge);
        container.addApi("navigateBackMiniProgram", jumpJSBridge);
        container.addApi("navigateBack", jumpJSBridge);
        container.addApi("share", jumpJSBridge);
    }

    private static void addMediaApis(WmBridgeManager host, WmApiContainer container) {
        // The largest group, with 36 names, covers media capture and playback, background audio
        // with its on events, and file and directory calls. A name added here must not already be
        // taken by the basic or event listener groups, which run earlier, or it is skipped.
        WMMediaJSBridge mediaJSBridge = new WMMediaJSBridge(host);
        container.addApi("playMedia", mediaJSBridge);
        container.addApi("playAudio", mediaJSBridge);
        container.addApi("recordAudio", mediaJSBridge);
        container.addApi("recordVideo", mediaJSBridge);
        container.addApi("getSavedFileList", mediaJSBridge);
        container.addApi("removeSavedFile", mediaJSBridge);
        container.addApi("chooseMedia", mediaJSBridge);
        container.addApi("previewMedia", mediaJSBridge);
        container.addApi("openDocument", mediaJSBridge);
        container.addApi("filePicker", mediaJSBridge);
        // Names are matched exactly and case-sensitively, since the container keys a HashMap on
        // the string; existInMDM and getMDMRootPath must be called with this exact spelling.
        container.addApi("existInMDM", mediaJSBridge);
        container.addApi("getMDMRootPath", mediaJSBridge);
        container.addApi("mkdir", mediaJSBridge);
        container.addApi("copyDir", mediaJSBridge);
        container.addApi("unzip", mediaJSBridge);
        container.addApi("initBackgroundAudio", mediaJSBridge);
        container.addApi("backgroundAudioPlay", mediaJSBridge);
        container.addApi("backgroundAudioStop", mediaJSBridge);
        container.addApi("backgroundAudioPause", mediaJSBridge);
        container.addApi("backgroundAudioSeek", mediaJSBridge);
        container.addApi("onBackgroundAudioPlay", mediaJSBridge);
        container.addApi("onBackgroundAudioPause", mediaJSBridge);
        container.addApi("onBackgroundAudioStop", mediaJSBridge);
        container.addApi("onBackgroundAudioEnded", mediaJSBridge);
        container.addApi("onBackgroundAudioError", mediaJSBridge);
        container.addApi("onBackgroundAudioTimeUpdate", mediaJSBridge);
        container.addApi("getTempDir", mediaJSBridge);
        container.addApi("getFilesDir", mediaJSBridge);
        container.addApi("getCacheDir", mediaJSBridge);
        container.addApi("isDirEmpty", mediaJSBridge);
        container.addApi("deleteDir", mediaJSBridge);
        container.addApi("deleteFile", mediaJSBridge);
        container.addApi("copyFile", mediaJSBridge);
        container.addApi("writeFile", mediaJSBridge);
        container.addApi("readFile", mediaJSBridge);
        container.addApi("getFileInfo", mediaJSBridge);
    }

    private static void addNetworkApis(WmBridgeManager host, WmApiContainer container) {
        WMNetworkJSBridge networkJSBridge = new WMNetworkJSBridge(host);
        // fetch and request are separate names that both reach this bridge, and the EDM upload and
        // download variants sit beside the plain ones; network type lookup is not in this group.
        container.addApi("fetch", networkJSBridge);
        container.addApi("request", networkJSBridge);
        container.addApi("uploadFile", networkJSBridge);
        container.addApi("uploadFileToEDM", networkJSBridge);
        container.addApi("downloadFile", networkJSBridge);
        container.addApi("downloadFileFromEDM", networkJSBridge);
        container.addApi("abortTask", networkJSBridge);
        container.addApi("getConnectedWifi", networkJSBridge);
    }

    private static void addOpenInterfaceApis(WmBridgeManager host, WmApiContainer container) {
        WMOpenInterfaceJSBridge openInterfaceJSBridge = new WMOpenInterfaceJSBridge(host);
        // Login, session, push token and performance names run late in the order, so an earlier
        // group that used any of these names would take it over.
        container.addApi("login", openInterfaceJSBridge);
        container.addApi("getUserInfo", openInterfaceJSBridge);
        container.addApi("authorizeForMiniProgram", openInterfaceJSBridge);
        container.addApi("logout", openInterfaceJSBridge);
        container.addApi("autoLogin", openInterfaceJSBridge);
        container.addApi("getPushToken", openInterfaceJSBridge);
        container.addApi("removePushToken", openInterfaceJSBridge);
        container.addApi("getWmPerformance", openInterfaceJSBridge);
    }

    private static void addPositionApis(WmBridgeManager host, WmApiContainer container) {
        WMPositionJSBridge positionJSBridge = new WMPositionJSBridge(host);
        // Three location names; like every helper, this one creates its bridge even when addApi
        // later rejects all of them.
        container.addApi("getLocation", positionJSBridge);
        container.addApi("chooseLocation", positionJSBridge);
        container.addApi("openNavigation", positionJSBridge);
    }

    private static void addUIApis(WmBridgeManager host, WmApiContainer container) {
        WMUIJSBridge uiJsBridge = new WMUIJSBridge(host);
        // Eleven navigation bar, toast, loading, modal and watermark names; setWatermark and
        // setImgWatermark are separate entries, and each needs its own method on the bridge.
        container.addApi("setNavigationBarColor", uiJsBridge);
        container.addApi("setNavigationBarTitle", uiJsBridge);
        container.addApi("showNavBar", uiJsBridge);
        container.addApi("showToast", uiJsBridge);
        container.addApi("showLoading", uiJsBridge);
        container.addApi("hideLoading", uiJsBridge);
        container.addApi("setWatermark", uiJsBridge);
        container.addApi("showModal", uiJsBridge);
        container.addApi("setNavigationBarOptions", uiJsBridge);
        container.addApi("setNavigationBarArrow", uiJsBridge);
        container.addApi("setImgWatermark", uiJsBridge);
    }
}
