// Stand-in for the mcloud router SDK's result callback (not served).
package com.huawei.his.mcloud.router;

import android.content.Intent;

/**
 * Told of the result an opened route dispatches.
 */
public interface ResultCallback {
    void onResult(int resultCode, Intent result);
}
