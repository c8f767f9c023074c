package com.huawei.svn.sdk.mailbodyguard;

/**
 * Told when new mail policies have been stored.
 */
public interface PostNewPolicyListener {
    /**
     * @param isDebug whether the batch is a debug (rollback-marked) batch
     */
    void postEventBus(boolean isDebug);
}
