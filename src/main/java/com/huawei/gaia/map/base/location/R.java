package com.huawei.gaia.map.base.location;

public final class R {

    private R() {
        // 空构造方法
    }
}
