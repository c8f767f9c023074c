package com.huawei.anyoffice.sdk;

import android.text.TextUtils;

import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.policy.Item;
import com.huawei.anyoffice.sdk.policy.XmlPullParserUtil;
import com.huawei.anyoffice.sdk.ui.SDKBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's security policy, as last set from the policy server's document. A rule the
 * document does not name is off.
 */
public class SDKPolicy {
    private static final SDKPolicy INSTANCE = new SDKPolicy();

    private final Map<String, String> items = new HashMap<>();

    private SDKPolicy() {
    }

    /**
     * The policy of the current user.
     *
     * @throws UserNotAuthenticatedException when the SDK is not initialised or knows no user
     */
    public static SDKPolicy getInstance() throws UserNotAuthenticatedException {
        if (!SDKContext.getInstance().isInitSuccess() || TextUtils.isEmpty(SDKContext.getUserName())) {
            throw new UserNotAuthenticatedException("user not authenticated");
        }
        return INSTANCE;
    }

    /**
     * Replaces the rules with those of a policy document ({@code <map><item><key/><value/>...}) and
     * applies the screenshot rule to the screen on top.
     */
    public synchronized void setPolicytoNative(String policy) throws UserNotAuthenticatedException {
        items.clear();
        List<Item> list = XmlPullParserUtil.pull2xml(policy);
        if (list != null) {
            for (Item item : list) {
                items.put(item.getKey(), item.getValue());
            }
        }
        SDKBaseActivity.refreshPolicy();
    }

    private synchronized int level(String key) {
        String value = items.get(key);
        if (value == null) {
            return 0;
        }
        if ("true".equalsIgnoreCase(value)) {
            return 1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean shouldDisableScreenShot() {
        return level("disableScreenShot") > 0;
    }

    public boolean trackerEnable() throws UserNotAuthenticatedException {
        return level("tracker") > 0;
    }

    public boolean secTrackerEnable() throws UserNotAuthenticatedException {
        return level("secTracker") > 0;
    }

    public boolean webappEnable() throws UserNotAuthenticatedException {
        return level("webapp") > 0;
    }

    public boolean clearCookie() throws UserNotAuthenticatedException {
        return level("clearCookie") > 0;
    }

    public boolean enableDataIsolation() {
        return level("dataIsolation") > 0;
    }

    public boolean screenShotLogEnable() throws UserNotAuthenticatedException {
        return level("isScreenShotLog") >= 1;
    }

    public boolean screenShotPicEnable() throws UserNotAuthenticatedException {
        return level("isScreenShotLog") >= 2;
    }
}
