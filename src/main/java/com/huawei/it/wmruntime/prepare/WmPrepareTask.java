/*
 * Holds one lazily built WmSandbox under a key, plus a flag recording whether the task has been
 * released. start queues work for when the calling thread's message queue goes idle. That work
 * builds the sandbox from the application context and loads it with the options, unless the task
 * was released or a sandbox already exists. readySandbox instead builds the sandbox from a
 * caller's context, so whichever of the two runs first decides the base context. After a
 * successful release, readySandbox returns null and pending start work does nothing.
 */
package com.huawei.it.wmruntime.prepare;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmruntime.view.WmSandbox;

public class WmPrepareTask {

    private static final String TAG = "wema:runtime:WmPrepareTask";

    private String mKey;
    private WmSandbox mSandbox;
    private boolean mReleased = false;

    public WmPrepareTask(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public WmSandbox getSandbox() {
        return mSandbox;
    }

    /**
     * 0 stands for no sandbox yet, including after a successful release, which clears it.
     */
    public int getSandboxState() {
        return mSandbox == null ? 0 : mSandbox.getSandboxState();
    }

    public boolean isReleased() {
        return mReleased;
    }

    public WmSandbox readySandbox(Context activityContext) {
        if (mReleased) {
            WmLog.i(TAG, "readySandbox: " + mKey + ", already released");
            return null;
        }

        if (mSandbox == null) {
            WmLog.i(TAG, "readySandbox: " + mKey + ", " + activityContext.getClass().getName());
            // MutableContextWrapper lets its base context be replaced, so the sandbox is not tied
            // for good to this context.
            MutableContextWrapper sandboxContext = new MutableContextWrapper(activityContext);
            mSandbox = new WmSandbox(sandboxContext);
        }

        return mSandbox;
    }

    public boolean release() {

        if (mSandbox == null) {
            WmLog.i(TAG, "release success: " + mKey + ", mSandbox is not ready");
            // no sandbox yet, so the release counts as a success
            mReleased = true;
            return true;
        }

        // state 3: the sandbox is attached
        if (mSandbox.getSandboxState() == 3) {
            WmLog.e(TAG, "release fail: " + mKey + ", mSandbox is attached");
            // An attached sandbox is left intact and the task stays unreleased, so the caller may
            // try again later.
            return false;
        }

        WmLog.i(TAG, "release: " + mKey + ", mSandbox to destroy");
        mSandbox.destroy();
        mSandbox = null;
        mReleased = true;

        return true;
    }

    public void start(WmOptions options) {
        // Looper.myQueue() needs a Looper on the calling thread; the handler returns false on
        // every path, which removes it, so it runs once.
        Looper.myQueue().addIdleHandler(() -> {
            if (mReleased) {
                WmLog.i(TAG, "start: " + mKey + ", already released");
                return false;
            }
            if (mSandbox == null) {
                WmLog.i(TAG, "start: " + mKey);
                // mReleased is false here, so readySandbox cannot return null before loadWm is
                // called.
                readySandbox(WmCore.getApplicationContext());
                mSandbox.loadWm(options);
            }
            return false;
        });
    }
}
