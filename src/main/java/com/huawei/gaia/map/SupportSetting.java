/*
 * Applies process-wide overrides for the SDK's logger, its network request layer and the
 * passUltron flag through one eager singleton. Each setter returns the same instance so calls can
 * be chained.
 */
package com.huawei.gaia.map;

import com.huawei.gaia.map.base.utils.ILogger;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.network.AbstractNetworkRequest;
import com.huawei.gaia.map.network.GaiaNetworkRequest;

/**
 * 特殊设置项
 *
 */
public class SupportSetting {
    private static final SupportSetting INSTANCE = new SupportSetting();

    private SupportSetting() { }

    public static SupportSetting getInstance() {
        return INSTANCE;
    }

    /**
     * 设置穿越的方案
     * @param use true表示使用穿越
     * @return 设置对象
     */
    public SupportSetting passUltron(boolean use) {
        // The flag goes to both GaiaNetworkRequest and Statistics so the two agree.
        GaiaNetworkRequest.getInstance().setPassUltron(use);
        Statistics.getInstance().setPassUltron(use);
        return this;
    }

    /**
     * 替换日志
     * @param logger 日志代理
     * @return 设置对象
     */
    public SupportSetting replaceLogger(ILogger logger) {
        // LocationInject.initGaiaMap also calls Logger.setLogger when phoenix or lark is
        // supported, so whichever call runs later wins.
        Logger.setLogger(logger);
        return this;
    }

    /**
     * 替换网络请求
     * @param networkRequest 网络请求层
     * @return 设置对象
     */
    public SupportSetting replaceNetworkRequest(AbstractNetworkRequest networkRequest) {
        // Updates both holders; without this call, initGaiaMap copies GaiaNetworkRequest's request
        // into Statistics.
        GaiaNetworkRequest.getInstance().setNetworkRequest(networkRequest);
        Statistics.getInstance().setNetworkRequest(networkRequest);
        return this;
    }
}
