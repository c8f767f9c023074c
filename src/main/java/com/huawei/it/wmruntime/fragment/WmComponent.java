package com.huawei.it.wmruntime.fragment;

import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmBackProcess;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmruntime.WmRuntime;
import com.huawei.it.wmruntime.databinding.WmComponentBinding;
import com.huawei.it.wmruntime.prepare.IWmSandboxPool;
import com.huawei.it.wmruntime.prepare.WmPrepareTask;
import com.huawei.it.wmruntime.view.WmSandbox;

/**
 * The fragment that shows one mini-program: it takes the sandbox that was prepared for it (or
 * makes one), loads the options it gets under "KEY_WM_OPTIONS", and passes the host's lifecycle,
 * configuration and back presses to it.
 */
public class WmComponent extends Fragment {
    private static final String TAG = "wema:runtime:WmComponent";

    private static final String KEY_WM_OPTIONS = "KEY_WM_OPTIONS";

    private IWmUserProxy mUserProxy;

    private WmComponentBinding mDataBinding;

    private WmSandbox mSandbox;

    /**
     * Whether the sandbox came from the prepare pool; it then goes back there detached.
     */
    private boolean mPrepared;

    public void setUserProxy(IWmUserProxy proxy) {
        mUserProxy = proxy;
        if (mSandbox != null) {
            mSandbox.setUserProxy(proxy);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mDataBinding = WmComponentBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        WmOptions options = arguments == null ? null : (WmOptions) arguments.getSerializable(KEY_WM_OPTIONS);
        mSandbox = obtainSandbox(options);
        mSandbox.setUserProxy(mUserProxy);
        mDataBinding.wmComponentContainer.addView(mSandbox,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mDataBinding.getRoot();
    }

    /**
     * A prepared sandbox is attached to this activity and keeps what it loaded; any other is new
     * and loads the options.
     */
    private WmSandbox obtainSandbox(WmOptions options) {
        IWmSandboxPool pool = WmRuntime.sandboxPool();
        String key = (pool == null || options == null) ? null : pool.sandboxKey(options);
        WmPrepareTask task = key == null ? null : pool.getTask(key);
        WmSandbox sandbox = task == null ? null : task.readySandbox(requireActivity());
        if (sandbox != null) {
            WmLog.i(TAG, "use prepared sandbox " + key);
            mPrepared = true;
            if (sandbox.getParent() instanceof ViewGroup) {
                ((ViewGroup) sandbox.getParent()).removeView(sandbox);
            }
            sandbox.switchToAttached(requireActivity());
            if (sandbox.getLoadState().isSuccess()) {
                sandbox.updateOptions(options);
            } else if (!sandbox.getLoadState().isLoading()) {
                sandbox.loadWm(options);
            }
            return sandbox;
        }
        mPrepared = false;
        sandbox = new WmSandbox(new MutableContextWrapper(requireActivity()));
        sandbox.loadWm(options);
        return sandbox;
    }

    /**
     * The page may take the back press; otherwise the web history goes back, and when there is
     * none the host's handler closes the screen.
     */
    public void onBackPressed(IWmBackProcess backProcess) {
        if (mSandbox == null) {
            backProcess.onWmBackProcess();
            return;
        }
        mSandbox.onBackPressed(backProcess);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSandbox != null) {
            mSandbox.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSandbox != null) {
            mSandbox.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSandbox != null) {
            mSandbox.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSandbox == null) {
            return;
        }
        mDataBinding.wmComponentContainer.removeView(mSandbox);
        if (mPrepared) {
            mSandbox.switchToDetached();
        } else {
            mSandbox.destroy();
        }
        mSandbox = null;
    }
}
