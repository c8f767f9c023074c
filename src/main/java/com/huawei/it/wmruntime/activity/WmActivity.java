/*
 * Hosts one WmComponent fragment in wm_activity_container and keeps the window full screen. On
 * first creation it builds the fragment and gives it the WmOptions taken from the launching
 * intent. After re-creation it reuses the fragment the FragmentManager restored and only attaches
 * the user proxy again. Back presses go to the fragment, and this class calls finish only from
 * onWmBackProcess.
 */
package com.huawei.it.wmruntime.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.callback.IWmBackProcess;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmAndroidBug5497Workaround;
import com.huawei.it.wmcore.utils.WmScreenUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.databinding.WmActivityBinding;
import com.huawei.it.wmruntime.fragment.WmComponent;
import com.huawei.it.wmruntime.model.WmUserProxyDefault;

public class WmActivity extends AppCompatActivity implements IWmBackProcess {
    private static final String TAG = "wema:runtime:WmActivity";

    /**
     * Assigned in onCreate on both the new and the restored path, so onBackPressed can rely on it
     * once creation has run.
     */
    private WmComponent mWmComponent;

    private WmActivityBinding mDataBinding;

    /**
     * Built with this activity when the instance is constructed, and given to the fragment on both
     * the new and the restored path.
     */
    private WmUserProxyDefault mWmUserProxy = new WmUserProxyDefault(this);

    /**
     * Returns null when the intent has no extra under this key. The value is handed to the
     * fragment unchanged, under the same key.
     */
    private WmOptions getWmOptions() {
        Intent intent = getIntent();
        return (WmOptions) intent.getSerializableExtra("KEY_WM_OPTIONS");
    }

    private void initWm() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mWmComponent = new WmComponent();
        mWmComponent.setUserProxy(mWmUserProxy);
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_WM_OPTIONS", getWmOptions());
        mWmComponent.setArguments(arguments);
        transaction.add(R.id.wm_activity_container, mWmComponent);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        WmLog.i(TAG, "onBackPressed");
        // The super implementation is not called, so a back press alone does not close the
        // activity. Closing happens in onWmBackProcess.
        mWmComponent.onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen is set again using the new orientation.
        WmScreenUtil.setFullScreen(this, newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WmLog.i(TAG, "onCreate");
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.wm_activity);
        WmAndroidBug5497Workaround.assistActivity(this);
        // After re-creation the FragmentManager has already put the previous fragment back, and
        // adding a new one would stack a second copy. The restored instance does not keep a proxy
        // that was set through the setter, so the proxy is set again.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.wm_activity_container);
        if (restored instanceof WmComponent) {
            mWmComponent = (WmComponent) restored;
            mWmComponent.setUserProxy(mWmUserProxy);
        } else {
            initWm();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full screen is set again each time the window gains focus.
            WmScreenUtil.setFullScreen(this);
        }
    }

    @Override
    public void onWmBackProcess() {
        WmLog.i(TAG, "onWmBackProcess");
        finish();
    }

}
