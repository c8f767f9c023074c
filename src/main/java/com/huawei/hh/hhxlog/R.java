package com.huawei.hh.hhxlog;

public final class R {
    private R() {
    }
}
