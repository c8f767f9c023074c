package com.huawei.svn.sdk.mailbodyguard.http;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.net.HttpHelper;
import com.huawei.anyoffice.sdk.utils.Config;
import com.huawei.anyoffice.sdk.utils.ConfigKey;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The mail guard's calls to its servers, at the addresses of the user's x-policy config: a token
 * for the user, the user's mail policies, and messages to the message queue. A call that fails
 * answers "" (or sends nothing).
 */
public class MailBodyGuardHttpHelper {
    private static final String TAG = "MailBodyGuardHttpHelper";
    private static final MailBodyGuardHttpHelper INSTANCE = new MailBodyGuardHttpHelper();

    private final HttpHelper http = new HttpHelper();

    private MailBodyGuardHttpHelper() {
    }

    public static MailBodyGuardHttpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The user's token ({@code {"token": ...}} from the token server), or "".
     */
    public String getToken() {
        try {
            JSONObject body = new JSONObject().put("w3Account", SDKContext.getUserName());
            String response = post(ConfigKey.TOKEN_URL, new HashMap<>(), body.toString());
            return response.isEmpty() ? "" : new JSONObject(response).optString("token");
        } catch (JSONException | IOException e) {
            Log.e(TAG, "getToken: " + e.getMessage());
            return "";
        }
    }

    /**
     * The user's mail policies ({@code {"data": [...]}}), or "".
     */
    public String getMailPolicy(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        try {
            JSONObject body = new JSONObject().put("w3Account", SDKContext.getUserName());
            return post(ConfigKey.MAIL_POLICY_URL, headers, body.toString());
        } catch (JSONException | IOException e) {
            Log.e(TAG, "getMailPolicy: " + e.getMessage());
            return "";
        }
    }

    /**
     * Sends a message to a topic of the message queue.
     */
    public void postToMQ(String content, String topic, String tags) {
        try {
            JSONObject body = new JSONObject().put("topic", topic).put("tags", tags).put("body", content);
            post(ConfigKey.MQS_URL, new HashMap<>(), body.toString());
        } catch (JSONException | IOException e) {
            Log.e(TAG, "postToMQ " + topic + ": " + e.getMessage());
        }
    }

    private String post(ConfigKey key, Map<String, String> headers, String body) throws IOException {
        String url = Config.getInstance().getConfig(key.getName(), "");
        if (url.isEmpty()) {
            throw new IOException("no " + key.getName() + " configured");
        }
        headers.put("Content-Type", "application/json");
        return http.post(url, headers, body);
    }
}
