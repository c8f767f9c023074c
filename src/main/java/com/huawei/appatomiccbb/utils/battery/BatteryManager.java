package com.huawei.appatomiccbb.utils.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Class for battery manager
 */
public final class BatteryManager {
    /**
     * Get battery level.
     *
     * @param context context
     * @return battery level
     */
    public static int getBatteryLevel(Context context) {
        // 电池管理器用于取得有关电池充电状态的信息，例如当充电的时候或者当电池电量低或者满的时候的状态。
        android.os.BatteryManager batteryManager =
            (android.os.BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // A reported capacity of 0 is taken as "not available" and sends the lookup to the battery
        // broadcast, so a truly empty battery is also looked up again.
        int batteryLevel = batteryManager.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // If the battery level cannot be obtained, obtain it based on the registration broadcast.
        if (batteryLevel == 0) {
            // 获取安卓系统的电池信息
            Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // With a null receiver nothing is registered; the call only returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null if none was sent, and then the level stays 0.
            if (intent != null) {
                // 使用 Intent 的额外数据 EXTRA_LEVEL 获取当前电池的电量
                batteryLevel = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0);
            }
        }
        return batteryLevel;
    }

    /**
     * is low power.
     *
     * @param context context
     * @return true：low battery，false：Sufficient battery
     */
    public static boolean isLowPower(Context context) {
        // The bound is exclusive: level 19 counts as low, 20 does not.
        return getBatteryLevel(context) < 20;
    }
}
