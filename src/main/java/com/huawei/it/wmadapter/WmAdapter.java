/*
 * Wires the adapter layer into the core with one static call. It first registers an implementation
 * class for each core interface with WmModuleLoader. It then accepts the maps SDK privacy
 * agreement and starts RomaNetworkKit. No registration reads another's result, and the two SDK
 * steps use none of the registrations. Both SDK steps read WmCore's application context, so init
 * is expected to run after the core holds one.
 */
package com.huawei.it.wmadapter;

import com.huawei.gaia.map.MapsInitializer;
import com.huawei.hms.network.NetworkKit;
import com.huawei.it.wmadapter.modules.WmAccountImpl;
import com.huawei.it.wmadapter.modules.WmFileTransferImpl;
import com.huawei.it.wmadapter.modules.WmLocationImpl;
import com.huawei.it.wmadapter.modules.WmLogManagerImpl;
import com.huawei.it.wmadapter.modules.WmMediaManagerImpl;
import com.huawei.it.wmadapter.modules.WmNetworkImpl;
import com.huawei.it.wmadapter.modules.WmPermissionImpl;
import com.huawei.it.wmadapter.modules.WmPushImpl;
import com.huawei.it.wmadapter.modules.WmScanCodeImpl;
import com.huawei.it.wmadapter.modules.WmShareImpl;
import com.huawei.it.wmadapter.modules.utils.WmAegisAesGcmImpl;
import com.huawei.it.wmadapter.modules.utils.WmDeviceUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmDisplayUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmFileUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmNetworkUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmSafeRandomImpl;
import com.huawei.it.wmadapter.modules.utils.WmSecurityFoundationImpl;
import com.huawei.it.wmadapter.modules.utils.WmSharedPreferencesImpl;
import com.huawei.it.wmadapter.modules.utils.WmThreadUtilImpl;
import com.huawei.it.wmadapter.modules.utils.WmTraceUtilImpl;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.eventbus.WmEventBusImpl;
import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.adapter.IWmAccount;
import com.huawei.it.wmcore.modules.adapter.IWmEventBus;
import com.huawei.it.wmcore.modules.adapter.IWmFileTransfer;
import com.huawei.it.wmcore.modules.adapter.IWmLocation;
import com.huawei.it.wmcore.modules.adapter.IWmLogManager;
import com.huawei.it.wmcore.modules.adapter.IWmMediaManager;
import com.huawei.it.wmcore.modules.adapter.IWmNetwork;
import com.huawei.it.wmcore.modules.adapter.IWmPermission;
import com.huawei.it.wmcore.modules.adapter.IWmPush;
import com.huawei.it.wmcore.modules.adapter.IWmScanCode;
import com.huawei.it.wmcore.modules.adapter.IWmShare;
import com.huawei.it.wmcore.modules.utils.IWmAegisAesGcm;
import com.huawei.it.wmcore.modules.utils.IWmDeviceUtil;
import com.huawei.it.wmcore.modules.utils.IWmDisplayUtil;
import com.huawei.it.wmcore.modules.utils.IWmFileUtil;
import com.huawei.it.wmcore.modules.utils.IWmNetworkUtil;
import com.huawei.it.wmcore.modules.utils.IWmSafeRandom;
import com.huawei.it.wmcore.modules.utils.IWmSecurityFoundation;
import com.huawei.it.wmcore.modules.utils.IWmSharedPreferences;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;
import com.huawei.it.wmcore.modules.utils.IWmTraceUtil;
import com.huawei.mag.romapi.RomaNetworkKit;

/**
 * Holds no instance state; all work happens in the static init method.
 */
public class WmAdapter {

    /**
     * Log tag used only for reporting the RomaNetworkKit start result.
     */
    private static final String TAG = "wema:adapter:WmAdapter";

    /**
     * Calling init again repeats every registration and both SDK initializations; what a repeated
     * registerModule does is decided by WmModuleLoader, not here.
     */
    public static void init(){
        // Each call passes an interface and the class that implements it. The twenty-one calls
        // cover ten utility modules, then the event bus, then ten feature modules.
        WmModuleLoader.getInstance().registerModule(IWmThreadUtil.class, WmThreadUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmFileUtil.class, WmFileUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmDeviceUtil.class, WmDeviceUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmDisplayUtil.class, WmDisplayUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmNetworkUtil.class, WmNetworkUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmTraceUtil.class, WmTraceUtilImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmSharedPreferences.class, WmSharedPreferencesImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmAegisAesGcm.class, WmAegisAesGcmImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmSecurityFoundation.class, WmSecurityFoundationImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmSafeRandom.class, WmSafeRandomImpl.class);
        // The event bus is the one pair whose implementation comes from the core's own package
        // rather than this adapter's modules package.
        WmModuleLoader.getInstance().registerModule(IWmEventBus.class, WmEventBusImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmPermission.class, WmPermissionImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmNetwork.class, WmNetworkImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmAccount.class, WmAccountImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmFileTransfer.class, WmFileTransferImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmMediaManager.class, WmMediaManagerImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmPush.class, WmPushImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmLocation.class, WmLocationImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmScanCode.class, WmScanCodeImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmShare.class, WmShareImpl.class);
        WmModuleLoader.getInstance().registerModule(IWmLogManager.class, WmLogManagerImpl.class);
        // 设置地图数据授权
        MapsInitializer.setAgreePrivacy(WmCore.getApplicationContext(), true);
        // roma初始化
        RomaNetworkKit.init(WmCore.getApplicationContext(),
                new NetworkKit.Callback() {
                    // The outcome is only logged, so a failed start neither stops init nor reaches
                    // any caller as an error.
                    @Override
                    public void onResult(boolean result) {
                        // Logs at debug level, for example "RomaNetworkKit init failed" when
                        // result is false.
                        WmLog.d(TAG, "RomaNetworkKit init " + (result ? "success" : "failed"));
                    }
                }
        );
    }

}
