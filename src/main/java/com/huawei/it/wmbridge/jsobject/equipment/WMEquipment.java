package com.huawei.it.wmbridge.jsobject.equipment;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

/**
 * Equipment模块JSBridge对象定义(DP)
 * 类名和属性名应与上层应用约定一致，字段含义由上层应用定义。
 */
public class WMEquipment {

    public static class MakePhoneCallParam extends WMBase.Option<MakePhoneCallOption> {
    }

    public static class MakePhoneCallOption {
        public String phoneNumber;
    }

    /**
     * A signal reading: a negative value is dBm (or RSSI); a non-negative one is an error code
     * that message explains.
     */
    public static class GetNetworkTypeDetails {
        public int signalStrength;

        public String message;

        public GetNetworkTypeDetails(int signalStrength, String message) {
            this.signalStrength = signalStrength;
            this.message = message;
        }
    }

    public static class GetNetworkTypeResult {
        public String networkType;

        public int signalStrength;

        public boolean hasSystemProxy;

        public GetNetworkTypeResult(String networkType, int signalStrength, boolean hasSystemProxy) {
            this.networkType = networkType;
            this.signalStrength = signalStrength;
            this.hasSystemProxy = hasSystemProxy;
        }
    }

    public static class GetTotalRxBytesResult {
        public long bytes;

        public GetTotalRxBytesResult(long bytes) {
            this.bytes = bytes;
        }
    }

    public static class GetTotalTxBytesResult {
        public long bytes;

        public GetTotalTxBytesResult(long bytes) {
            this.bytes = bytes;
        }
    }

    public static class SetKeyboardModeParam extends WMBase.Option<SetKeyboardModeOption> {
    }

    /**
     * mode: adjustPan or adjustResize.
     */
    public static class SetKeyboardModeOption {
        public String mode;
    }

    public static class ScanCodeParam extends WMBase.Option<ScanCodeOption> {
    }

    public static class ScanCodeOption {
        public boolean onlyFromCamera;

        public boolean enableMultiMode;
    }

    public static class ScanCodeResult {
        public String result;

        public String scanType;
    }
}
