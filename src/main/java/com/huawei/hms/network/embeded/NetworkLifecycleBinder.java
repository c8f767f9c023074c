package com.huawei.hms.network.embeded;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.cbg.phoenix.face.network.IPxNetwork;

/**
 * Ties a network object to a LifecycleOwner. getId names the kind of binding.
 */
public interface NetworkLifecycleBinder {
    /**
     * 获取绑定类型
     *
     * @return 返回绑定类型
     */
    String getId();

    /**
     * 绑定生命周期监听器
     *
     * @param lifeOwner {@link LifecycleOwner}，用于监听生命周期
     * @param network   网络对象
     */
    void bind(LifecycleOwner lifeOwner, IPxNetwork network);
}
