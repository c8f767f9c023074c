// Stand-in for HMS Push Kit's com.huawei.hms.push.HmsProfile.
package com.huawei.hms.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

/**
 * The push profiles (e.g. the signed-in account) this device is registered under.
 */
public final class HmsProfile {
    private final SharedPreferences prefs;

    private HmsProfile(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_profile", Context.MODE_PRIVATE);
    }

    public static HmsProfile getInstance(Context context) {
        return new HmsProfile(context);
    }

    /** Registers the profile id of the given type; an empty id fails. */
    public Task<Void> addProfile(int type, String profileId) {
        if (profileId == null || profileId.isEmpty()) {
            return Task.forException(new IllegalArgumentException("profile id is empty"));
        }
        prefs.edit().putInt(profileId, type).apply();
        return Task.forResult(null);
    }

    public Task<Void> deleteProfile(String profileId) {
        prefs.edit().remove(profileId).apply();
        return Task.forResult(null);
    }
}
