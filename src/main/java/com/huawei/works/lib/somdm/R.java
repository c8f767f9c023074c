package com.huawei.works.lib.somdm;

public final class R {
    private R() {}
}
