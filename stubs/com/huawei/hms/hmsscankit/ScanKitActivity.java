// Stand-in for HMS Scan Kit's own scanning screen, which comes with Scan Kit (not served).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Scan Kit's scanning screen: the back camera's preview in a {@link RemoteView} over the whole
 * screen. The first code read goes back to the caller as {@link ScanUtil#RESULT} with RESULT_OK;
 * back leaves with RESULT_CANCELED.
 */
public class ScanKitActivity extends Activity {
    /** Every Scan Kit code type (flags 1 to 1 << 12). */
    private static final int ALL_SCAN_TYPES = (1 << 13) - 1;

    private RemoteView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteView = new RemoteView.Builder().setContext(this).setContinuouslyScan(false).setFormat(ALL_SCAN_TYPES).build();
        remoteView.setOnResultCallback(result -> {
            if (result != null && result.length > 0 && result[0] != null) {
                setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, result[0]));
                finish();
            }
        });
        remoteView.onCreate(savedInstanceState);
        setContentView(remoteView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }
}
