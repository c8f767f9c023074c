/*
 * Stores each user's policy XML in a private preferences file and applies it to the native layer
 * through SDKPolicy. setUserPolicy and updatePolicy save a policy under the user name and record
 * that name as LastName. updatePolicy first fetches the XML from a configured web service.
 * loadPolicyAndSet reads the saved XML back for the given user, or else for LastName, and turns
 * its monStatus and isScreenShotLog items into the SDK log option before reapplying the policy.
 * PolicyUtils opens the same preferences file by its literal name, so TAG must stay equal to that
 * name.
 */
package com.huawei.anyoffice.sdk.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKLogOption;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.utils.Config;
import com.huawei.anyoffice.sdk.utils.ConfigKey;

import java.util.List;

public class Policy {
    private static final String TAG = "MDMPOLICY";
    
    private static Policy instance = new Policy();
    
    private static String request = "";
    
    private static Context sContext = null;
    
    private static String userName = "";
    
    public static Policy getInstance() {
        return instance;
    }
    
    /**
     * Keeps one entry per user name plus LastName, and commit writes both together. XML that
     * yields no items, a null or empty list, is stored as an empty string.
     */
    private static void savePolicy(Context context, String policy, String userName) {
        SharedPreferences pref = context.getSharedPreferences(TAG,  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        List<Item> items = XmlPullParserUtil.pull2xml(policy);
        if (items == null || items.size() == 0) {
            policy = "";
        }
        editor.putString(userName, policy);
        editor.putString("LastName", userName);
        editor.commit();
        Log.i(TAG, "savePolicy OK");
    }
    
    private static void setPolicy(String policy) {
        // An empty policy is only logged and is still passed to the native layer.
        if (TextUtils.isEmpty(policy)) {
            Log.e(TAG, "setPolicy: policy is empty");
        }
        try {
            SDKPolicy.getInstance().setPolicytoNative(policy);
        } catch (UserNotAuthenticatedException e) {
            Log.e(TAG, "UserNotAuthenticatedException error");
        }
    }
    
    public void loadPolicyAndSet(Context context, String currentUserName) {
        SharedPreferences pref = context.getSharedPreferences(TAG,  Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(currentUserName)) {
            Log.i(TAG, "loadPolicyAndSet policy ,username is empty");
            currentUserName = pref.getString("LastName", "");
            if (TextUtils.isEmpty(currentUserName)) {
                Log.i(TAG, "loadPolicyAndSet policy ,LastName is empty");
                return;
            }
        }
        String policy = pref.getString(currentUserName, "");
        if (TextUtils.isEmpty(policy)) {
            return;
        }
        // Stored XML without the text monStatus is not applied at all, so neither the log option
        // nor the native policy changes.
        if (!policy.contains("monStatus")) {
            return;
        }
        try {
            List<Item> items = XmlPullParserUtil.pull2xml(policy);
            
            // Both statuses default to CLOSE when their item is missing. If a key repeats, the
            // last one wins.
            SDKLogOption.MonStatus monStatus = SDKLogOption.MonStatus.CLOSE;
            SDKLogOption.ScreenShotStatus screenShotStatus = SDKLogOption.ScreenShotStatus.CLOSE;
            for (Item item : items) {
                if (item.getKey().equals("monStatus")) {
                    monStatus = SDKLogOption.MonStatus.getStatus(item.getValue());
                } else if (item.getKey().equals("isScreenShotLog")) {
                    screenShotStatus = SDKLogOption.ScreenShotStatus.getStatus(item.getValue());
                }
            }
            SDKLogOption option = new SDKLogOption(monStatus, screenShotStatus);
            SDKContext.getInstance().getOption().setLogOption(option);
        } catch (Exception e) {
            Log.e(TAG, "translate to xml error: " + e.getMessage());
        }
        setPolicy(policy);
    }
    
    public void setUserPolicy(Context context, String userName, String policy) {
        savePolicy(context, policy, userName);
        setPolicy(policy);
    }
    
    public void updatePolicy(Context context, String currentUserName) {
        Log.i(TAG, "upload policy");
        if (TextUtils.isEmpty(currentUserName)) {
            Log.i(TAG, "upload policy ,username is empty");
            return;
        }
        sContext = context;
        userName = currentUserName;
        // The request is two item fragments, deviceType and domainAccount, and the user name is
        // inserted as given.
        request = "<item><key>deviceType</key><value>2</value><type>string</type></item>";
        request += "<item><key>domainAccount</key><value>" + currentUserName
                + "</value><type>string</type></item>";
        String policyURL = Config.getInstance().getConfig(ConfigKey.IS_POLICY_URL.getName(),
                "http://policy.example:7080/policyplatform/getMonStatus");
        String response = WebserviceHelper.operation(policyURL,
                "getMonStatus", request);
        // Only a non-empty reply is saved and applied. An empty reply leaves the stored policy
        // unchanged.
        if (!TextUtils.isEmpty(response)) {
            savePolicy(sContext, response, userName);
            setPolicy(response);
        }
        Log.i(TAG, "upload policy end");
    }
}
