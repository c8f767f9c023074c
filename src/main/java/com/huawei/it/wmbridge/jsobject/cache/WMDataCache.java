package com.huawei.it.wmbridge.jsobject.cache;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

/**
 * Storage模块JSBridge对象定义(DP)
 * 类名和属性名应与上层应用约定一致，字段含义由上层应用定义。
 */
public class WMDataCache {

    public static class GetStorageParam extends WMBase.Option<GetStorageOption> {
    }

    public static class GetStorageOption {
        public String key;
    }

    public static class GetStorageResult {
        public String data;
    }

    public static class SetStorageParam extends WMBase.Option<SetStorageOption> {
    }

    public static class SetStorageOption {
        public String key;

        public String data;
    }

    public static class RemoveStorageParam extends WMBase.Option<RemoveStorageOption> {
    }

    public static class RemoveStorageOption {
        public String key;
    }
}
