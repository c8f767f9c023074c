package com.huawei.it.wmbridgeext;

public final class R {

    private R() {

    }
}
