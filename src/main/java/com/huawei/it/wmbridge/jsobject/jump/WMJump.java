package com.huawei.it.wmbridge.jsobject.jump;

import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmcore.beans.WmShareParams;

import java.util.ArrayList;

/**
 * Jump模块JSBridge对象定义(DP)
 * 类名和属性名应与上层应用约定一致，字段含义由上层应用定义。
 */
public class WMJump {

    public static class NavigateToMiniProgramParam extends WMBase.Option<NavigateToMiniProgramOption> {
    }

    /**
     * The app to open, the page in it, and the data handed to it as URL parameters.
     */
    public static class NavigateToMiniProgramOption {
        public String wmId;

        public String path;

        public Object extraData;
    }

    public static class NavigateBackMiniProgramParam extends WMBase.Option<NavigateBackMiniProgramOption> {
    }

    /**
     * The data handed back to the app that opened this one.
     */
    public static class NavigateBackMiniProgramOption {
        public Object extraData;
    }

    public static class ShareParam extends WMBase.Option<ShareOption> {
    }

    /**
     * What to share; selectionMode single or batch, previewMode thumbnail or detail.
     */
    public static class ShareOption {
        public ArrayList<WmShareParams.ShareRecord> shareData;

        public String selectionMode;

        public String previewMode;
    }
}
