// Stand-in for HMS Core's push registration (com.huawei.hms.aaid.HmsInstanceId).
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * This installation's anonymous id (AAID) and its push tokens, one per app id and scope, kept in
 * the app's private preferences; there is no push server, so tokens are made here.
 */
public final class HmsInstanceId {
    private static final String PREFS = "hms_instance_id";

    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The AAID, made on first use. */
    public synchronized String getId() {
        String id = prefs.getString("aaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("aaid", id).apply();
        }
        return id;
    }

    /** The token of the app id and scope, made on first use; an app id is required. */
    public synchronized String getToken(String appId, String scope) throws ApiException {
        String key = key(appId, scope);
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }

    public synchronized void deleteToken(String appId, String scope) throws ApiException {
        prefs.edit().remove(key(appId, scope)).apply();
    }

    private static String key(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException(907135000, "app id is empty");
        }
        return "token_" + appId + "_" + scope;
    }
}
