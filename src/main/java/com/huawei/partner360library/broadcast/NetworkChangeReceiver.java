package com.huawei.partner360library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the connectivity and Wi-Fi state broadcasts it is registered for and tells its
 * listener that the network changed.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkChangeListener mNetworkChangeListener;

    public void setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
        this.mNetworkChangeListener = networkChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetworkChangeListener != null) {
            mNetworkChangeListener.networkChange();
        }
    }

    /**
     * Told on every network change broadcast.
     */
    public interface NetworkChangeListener {
        void networkChange();
    }
}
