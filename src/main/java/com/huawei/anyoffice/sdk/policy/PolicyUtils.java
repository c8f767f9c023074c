/*
 * Returns one attribute of the saved policy. It reads the XML that Policy stored for the current
 * SDK user, or for LastName when no user is set, and returns the value of the first item whose key
 * matches, or an empty string.
 */
package com.huawei.anyoffice.sdk.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

import java.util.ArrayList;
import java.util.List;

public class PolicyUtils {

    private static final String TAG = "PolicyUtils";
    /*
     * request monitorstatus(5)
     */
    public static final String MONSTATUS = "5";
    /**
     * The method to get the policy attribute.
     * @param attr The policy attribute
     */
    public static String getPolicybyAttributes(String attr) {
        Log.i(TAG, "get policy attr: " + attr);
        String currentpropertyxml = "";
        String currentUserName = SDKContext.getUserName();
        Context context = SDKContext.getInstance().getContext();
        SharedPreferences pref = context.getSharedPreferences("MDMPOLICY",  Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(currentUserName)) {
            currentUserName = pref.getString("LastName", "");
            if (TextUtils.isEmpty(currentUserName)) {
                return "";
            }
        }
        currentpropertyxml = pref.getString(currentUserName, "");
        List<Item> items = null;
        String value = "";
        try {
            items = new ArrayList<Item>();
            items.clear();
            items = XmlPullParserUtil.pull2xml(currentpropertyxml);
            // Stops at the first match, so later items with the same key are ignored.
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                if (item.getKey().equals(attr)) {
                    value = item.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            // Reached when parsing yields a null list, for example from an empty stored string.
            // The method then returns an empty value.
            Log.e(TAG, e.getMessage());
        }
        Log.i(TAG, "get value: " + value);
        return value;
    }
}
