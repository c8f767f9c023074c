/*
 * Callback that signals completion only and carries no result.
 */
package com.huawei.hms.network.embeded;

public interface SimpleCallback {
    void onComplete();
}
