package com.huawei.hms.network.embeded;

import android.os.Build;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * Builds, once at class load, a static map from Android runtime permission names to their
 * permission groups, plus two static lists. Which entries exist depends on the device's API level.
 * Every member is static and public, so callers share, and can change, the same collections.
 */
public class PermissionGroupMap {
    public static ArrayMap<String, String> permissionGroups;
    public static ArrayList<String> sensitiveGroups;
    public static ArrayList<String> mediaLocationPermissions;

    public PermissionGroupMap() {
    }

    /**
     * Returns the shared map itself, not a copy, so changes made through it are seen by every
     * caller.
     */
    public static ArrayMap<String, String> getPermissionGroups() {
        return permissionGroups;
    }

    static {
        // The API level is read once; entries for permissions newer than the running platform are
        // simply absent, and looking them up returns null.
        int sdk = Build.VERSION.SDK_INT;
        permissionGroups = new ArrayMap<>();
        permissionGroups.put("android.permission.READ_CONTACTS", "android.permission-group.CONTACTS");
        permissionGroups.put("android.permission.WRITE_CONTACTS", "android.permission-group.CONTACTS");
        permissionGroups.put("android.permission.GET_ACCOUNTS", "android.permission-group.CONTACTS");
        permissionGroups.put("android.permission.READ_CALENDAR", "android.permission-group.CALENDAR");
        permissionGroups.put("android.permission.WRITE_CALENDAR", "android.permission-group.CALENDAR");
        // On API 27 and below, the call log permissions have no entry at all.
        if (sdk >= 28) {
            permissionGroups.put("android.permission.READ_CALL_LOG", "android.permission-group.CALL_LOG");
            permissionGroups.put("android.permission.WRITE_CALL_LOG", "android.permission-group.CALL_LOG");
            permissionGroups.put("android.permission.PROCESS_OUTGOING_CALLS", "android.permission-group.CALL_LOG");
        }

        permissionGroups.put("android.permission.CAMERA", "android.permission-group.CAMERA");
        // Lookups for ACTIVITY_RECOGNITION return null below API 29.
        if (sdk >= 29) {
            permissionGroups.put("android.permission.ACTIVITY_RECOGNITION", "android.permission-group.ACTIVITY_RECOGNITION");
        }

        permissionGroups.put("android.permission.BODY_SENSORS", "android.permission-group.SENSORS");
        // BODY_SENSORS is mapped at every level; the background variant only from API 33.
        if (sdk >= 33) {
            permissionGroups.put("android.permission.BODY_SENSORS_BACKGROUND", "android.permission-group.SENSORS");
        }

        permissionGroups.put("android.permission.ACCESS_FINE_LOCATION", "android.permission-group.LOCATION");
        permissionGroups.put("android.permission.ACCESS_COARSE_LOCATION", "android.permission-group.LOCATION");
        // On API 28, for example, only the fine and coarse location permissions map to LOCATION.
        if (sdk >= 29) {
            permissionGroups.put("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission-group.LOCATION");
        }

        permissionGroups.put("android.permission.RECORD_AUDIO", "android.permission-group.MICROPHONE");
        permissionGroups.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.CALL_PHONE", "android.permission-group.PHONE");
        permissionGroups.put("com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.USE_SIP", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.READ_PHONE_NUMBERS", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.ANSWER_PHONE_CALLS", "android.permission-group.PHONE");
        if (sdk >= 28) {
            permissionGroups.put("android.permission.ACCEPT_HANDOVER", "android.permission-group.PHONE");
        }

        permissionGroups.put("android.permission.SEND_SMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.RECEIVE_SMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.READ_SMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.RECEIVE_MMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.RECEIVE_WAP_PUSH", "android.permission-group.SMS");
        permissionGroups.put("android.permission.READ_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        permissionGroups.put("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        // Until API 33 this is the final value; on API 30, for example, ACCESS_MEDIA_LOCATION maps
        // to STORAGE.
        if (sdk >= 29) {
            permissionGroups.put("android.permission.ACCESS_MEDIA_LOCATION", "android.permission-group.STORAGE");
        }

        // From API 33, media reads are split between an audio group and a visual group rather than
        // STORAGE.
        if (sdk >= 33) {
            permissionGroups.put("android.permission.READ_MEDIA_AUDIO", "android.permission-group.READ_MEDIA_AURAL");
            permissionGroups.put("android.permission.READ_MEDIA_IMAGES", "android.permission-group.READ_MEDIA_VISUAL");
            permissionGroups.put("android.permission.READ_MEDIA_VIDEO", "android.permission-group.READ_MEDIA_VISUAL");
        }

        if (sdk >= 29 && sdk >= 33) {
            // ArrayMap.put replaces the existing value. On API 33 and above, ACCESS_MEDIA_LOCATION
            // therefore maps to READ_MEDIA_VISUAL instead of the STORAGE group set above, so the
            // order of these blocks decides the result.
            permissionGroups.put("android.permission.ACCESS_MEDIA_LOCATION", "android.permission-group.READ_MEDIA_VISUAL");
        }

        // Nearby-device permissions appear from API 31; NEARBY_WIFI_DEVICES joins that group only
        // from API 33.
        if (sdk >= 31) {
            permissionGroups.put("android.permission.BLUETOOTH_ADVERTISE", "android.permission-group.NEARBY_DEVICES");
            permissionGroups.put("android.permission.BLUETOOTH_CONNECT", "android.permission-group.NEARBY_DEVICES");
            permissionGroups.put("android.permission.BLUETOOTH_SCAN", "android.permission-group.NEARBY_DEVICES");
            permissionGroups.put("android.permission.UWB_RANGING", "android.permission-group.NEARBY_DEVICES");
        }

        if (sdk >= 33) {
            permissionGroups.put("android.permission.NEARBY_WIFI_DEVICES", "android.permission-group.NEARBY_DEVICES");
            permissionGroups.put("android.permission.POST_NOTIFICATIONS", "android.permission-group.NOTIFICATIONS");
        }

        // The same three groups at every API level.
        sensitiveGroups = new ArrayList<>();
        sensitiveGroups.add("android.permission-group.LOCATION");
        sensitiveGroups.add("android.permission-group.CAMERA");
        sensitiveGroups.add("android.permission-group.MICROPHONE");
        mediaLocationPermissions = new ArrayList<>();
        // Has one entry on API 29 and above and is empty otherwise.
        if (sdk >= 29) {
            mediaLocationPermissions.add("android.permission.ACCESS_MEDIA_LOCATION");
        }

    }
}
