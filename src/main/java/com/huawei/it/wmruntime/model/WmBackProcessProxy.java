package com.huawei.it.wmruntime.model;

import com.huawei.it.wmcore.callback.IWmBackProcess;

/**
 * Hands a back press that the page did not take on to the host's handler, once: the page's answer
 * and the fallback may both arrive.
 */
public class WmBackProcessProxy implements IWmBackProcess {
    private IWmBackProcess mBackProcess;

    public WmBackProcessProxy(IWmBackProcess backProcess) {
        this.mBackProcess = backProcess;
    }

    @Override
    public synchronized void onWmBackProcess() {
        IWmBackProcess backProcess = mBackProcess;
        mBackProcess = null;
        if (backProcess != null) {
            backProcess.onWmBackProcess();
        }
    }
}
