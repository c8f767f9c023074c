package com.huawei.hh.it.wmruntime;

/**
 * 资源id
 *
 */
public final class R {
    private R() {
        // empty constructor.
    }
}
