/*
 * Keeps one load state as a plain int that readers on any thread see as soon as it is set;
 * isLoading, isSuccess and isFailure each compare it with one constant.
 */
package com.huawei.it.wmruntime.constant;

/**
 * A sandbox's load state: 1 idle (after init or reset), 2 loading, 3 loaded, 4 failed.
 */
public class WmRuntimeLoadState {
    public static final int IDLE = 1;
    public static final int LOADING = 2;
    public static final int SUCCESS = 3;
    public static final int FAILURE = 4;

    /**
     * Starts at IDLE; volatile gives visibility only, not an atomic check-then-set.
     */
    private volatile int mState = IDLE;

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public boolean isLoading() {
        return mState == LOADING;
    }

    public boolean isSuccess() {
        return mState == SUCCESS;
    }

    public boolean isFailure() {
        return mState == FAILURE;
    }

    @Override
    public String toString() {
        return String.valueOf(mState);
    }
}
