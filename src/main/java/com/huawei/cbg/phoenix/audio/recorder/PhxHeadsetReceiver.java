/*
 * Turns system headset broadcasts into calls to PhxAudioManager.onHeadsetChange: Bluetooth headset
 * connection changes pass isBluetooth true, and wired headset plugs pass false. Both pass a null
 * device type, and other actions are ignored.
 */
package com.huawei.cbg.phoenix.audio.recorder;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.cbg.phoenix.PhX;

/**
 * 监听耳机连接信号
 *
 */
public class PhxHeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                boolean isConnected = false;
                if (intent.hasExtra(BluetoothProfile.EXTRA_STATE)) {
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                            BluetoothProfile.STATE_DISCONNECTED);
                    // Only STATE_CONNECTED counts as connected; connecting, disconnecting or a
                    // missing extra all report false.
                    isConnected = state == BluetoothProfile.STATE_CONNECTED;
                }
                PhX.log().i("PhxAudioBroadcastReceiver", "BluetoothHeadset change: " + isConnected);
                PhxAudioManager.getInstance().onHeadsetChange(true, isConnected, null);
                break;
            case Intent.ACTION_HEADSET_PLUG:
                // The plug broadcast's "state" extra is 1 when plugged in; any other value, or no
                // extra, counts as unplugged.
                boolean isInsert = intent.hasExtra("state") && intent.getIntExtra("state", 0) == 1;
                PhX.log().i("PhxAudioBroadcastReceiver", "Headset change: " + isInsert);
                PhxAudioManager.getInstance().onHeadsetChange(false, isInsert, null);
                break;
            default:
                break;
        }
    }
}
