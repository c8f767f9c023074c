/*
 * Reports whether the device has a saved Wi-Fi network whose SSID matches HUAWEI_EMPLOYEE_WIFI,
 * and decides whether to show a configuration tip. getWiFiConfigStatus first checks that Wi-Fi is
 * on and then scans the saved networks through checkConfiguredWiFi. needWiFiConfigTip maps that
 * status and, in the remaining cases, falls back to a loaded flag that setWiFiLoaded and
 * wifiLoaded keep in SharedPreferences. A null Context leaves the field null, and each public
 * method then returns without touching system services.
 */
package com.huawei.idesk.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.Iterator;

public class WiFiInfoMananger {
   public static final int WIFI_CONFIG_STATE_INSTALLED = 0;
   public static final int WIFI_CONFIG_STATE_UNINSTALLED = 1;
   public static final int WIFI_CONFIG_STATE_UPDATE = 2;
   public static final int WIFI_CONFIG_STATE_UNCONFIG = 3;
   public static final int WIFI_CONFIG_STATE_CERT_UNFOUND = 4;
   public static final int WIFI_CONFIG_STATE_INSTALLED_BY_OTHERS = 11;
   public static final int WIFI_CONFIG_WIFI_NOT_ENABLED = 13;
   public static final String HUAWEI_EMPLOYEE_WIFI = "\"Huawei-Employee\"";
   private static final String HUAWEI_WIFI_PREF_KEY = "com.huawei.it.wifi.preferences";
   private Context context = null;

   public WiFiInfoMananger(Context context) {
      if(null != context) {
         this.context = context;
      }

   }

   private boolean checkConfiguredWiFi() {
      if(this.context == null) {
         return false;
      } else {
         WifiManager wifiManager = (WifiManager)this.context.getSystemService("wifi");
         if(wifiManager != null) {
            Iterator iterator = wifiManager.getConfiguredNetworks().iterator();

            while(iterator.hasNext()) {
               WifiConfiguration config = (WifiConfiguration)iterator.next();
               // Android stores the SSIDs of saved networks wrapped in double quotes, so the
               // literal includes them; the comparison ignores case.
               if(config.SSID != null && config.SSID.equalsIgnoreCase("\"Huawei-Employee\"")) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Only 1, 11 and 13 are produced here. A null context gives 1; Wi-Fi off or no WifiManager
    * gives 13; Wi-Fi on with the network saved gives 11; Wi-Fi on without it gives 1.
    */
   public int getWiFiConfigStatus() {
      if(null == this.context) {
         return 1;
      } else {
         WifiManager wifi = (WifiManager)this.context.getSystemService("wifi");
         if(wifi != null && wifi.isWifiEnabled()) {
            boolean result = this.checkConfiguredWiFi();
            return result?11:1;
         } else {
            return 13;
         }
      }
   }

   public boolean needWiFiConfigTip() {
      boolean result = true;
      // Statuses 0, 11 and 13 suppress the tip. Any other status, in practice 1, shows it unless
      // the loaded flag is stored as true; for example, status 1 with the flag never set yields
      // true.
      switch(this.getWiFiConfigStatus()) {
      case 0:
      case 11:
      case 13:
         result = false;
         break;
      default:
         result = !this.wifiLoaded();
      }

      return result;
   }

   public boolean setWiFiLoaded(boolean loaded) {
      if(null == this.context) {
         return false;
      } else {
         // The preferences file name doubles as the boolean key, and mode 0 is MODE_PRIVATE;
         // commit writes synchronously before true is returned.
         SharedPreferences preferences = this.context.getSharedPreferences("com.huawei.it.wifi.preferences", 0);
         if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("com.huawei.it.wifi.preferences", loaded);
            editor.commit();
            return true;
         } else {
            return false;
         }
      }
   }

   public boolean wifiLoaded() {
      if(null == this.context) {
         return false;
      } else {
         boolean wifiLoaded = false;
         SharedPreferences preferences = this.context.getSharedPreferences("com.huawei.it.wifi.preferences", 0);
         if(preferences != null) {
            // The default is false, so a device where setWiFiLoaded was never called reports not
            // loaded.
            wifiLoaded = preferences.getBoolean("com.huawei.it.wifi.preferences", false);
         }

         return wifiLoaded;
      }
   }
}
