/*
 * Keeps a per-process singleton map of audit settings and refreshes it by polling a remote policy
 * service. loadWithTread is the entry point, and it acts only in the application's main process.
 * It first fills the map from the JSON copy stored per user, then starts a pool task that posts to
 * the service, saves and applies any response with a new policyVersion, and sleeps for the
 * configured number of minutes. Applying a policy parses its "auditPolicy" object into the map,
 * resets the polling period, and can raise the SDK log-option levels. Map reads and writes
 * synchronize on the instance.
 */
package com.huawei.anyoffice.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKLogOption;
import com.huawei.anyoffice.sdk.keyspace.KeySpace;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.net.HttpHelper;
import com.huawei.anyoffice.sdk.policy.Policy;
import com.huawei.anyoffice.sdk.threads.MDMThreadExecutor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class Config extends HttpHelper {
    private static final String TAG = Config.class.getSimpleName();
    /**
     * One minute in milliseconds; the polling sleep is updatePolicyPeriod times this, so a period
     * of 5 sleeps 300000 ms.
     */
    private static final int INTERVAL = 1000 * 60;
    private static final String X_POLICY_URL = "https://policy.example/xpolicy/edge/policy/services/updatePolicy";
    /**
     * Polling period in minutes, starting at 1; setPolicyPeriod replaces it each time a policy is
     * parsed.
     */
    private static int updatePolicyPeriod = 1;
    private static Config instance = new Config();
    /**
     * Marks that polling has started so loadWithTread does not start a second loop; it is set only
     * after the main-process check passes.
     */
    private static AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Holds the string values of the policy's "auditPolicy" object; updateLocalConfig replaces its
     * whole contents.
     */
    private Map<String, String> urlConfig = new HashMap<>();

    /**
     * 根据context获取进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    private static String getCurrentProcessName(Context context) {
        // Scans every running process for this pid; if the service or list is unavailable, or
        // nothing matches, the empty name makes isMainProcess return false.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        return processName;
    }

    /**
     * 获取实例
     *
     * @return config实例
     */
    public static Config getInstance() {
        return instance;
    }

    /**
     * 向服务器发送请求获取配置信息
     *
     * @return 最新配置信息
     */
    private String getXPolicy() {
        // Headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        // Body
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body names the application type and the current SDK user.
            jsonObject.put("applicationType", "MDM.Android.audit");
            jsonObject.put("domainAccount", SDKContext.getUserName());
        } catch (JSONException e) {
            Log.e(TAG, "json setting field: " + e.getMessage());
            // An empty string signals failure; loadConfigFromXPolicy passes it on and updateCache
            // skips parsing for it.
            return "";
        }

        try {
            // The endpoint itself comes from the map's xPolicyUrl key, so a loaded policy can
            // redirect later polls; the constant is used only when that key is absent.
            return post(getInstance().getConfig(ConfigKey.X_POLICY_URL.getName(), X_POLICY_URL), headers,
                    jsonObject.toString());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 判断本地和远端配置是否有区别
     *
     * @param content 获取到的远端配置内容
     * @return 内容是否不同
     */
    private boolean hasNewXPolicy(String content) {
        boolean hasSameContent = true;

        // The stored copy lives in the user's key-space group under "xPolicyConfig", the same item
        // loadConfigFromXPolicy writes.
        String localContent = KeySpace.getGroupItem(SDKContext.getUserName(), "xPolicyConfig");
        try {
            JSONObject remotePolicy = new JSONObject(content);
            String remoteVersion = remotePolicy.getString("policyVersion");
            Log.i(TAG, "policyVersion: " + remoteVersion);
            JSONObject locaPolicy = new JSONObject(localContent);
            // Only the policyVersion strings are compared, so local "3" and remote "4" count as
            // new, while other fields that changed under the same version do not.
            hasSameContent = locaPolicy.getString("policyVersion").equals(remoteVersion);
        } catch (Throwable e) {
            Log.e(TAG, "create local policy error: " + e.getMessage());
            // Any parse failure, such as an empty response, no stored copy or a missing
            // policyVersion, reports "not new" and skips the update.
            return false;
        }
        return !hasSameContent;
    }

    /**
     * 判断当前进程是否为主进程
     *
     * @param context 上下文
     * @return 是否主进程
     */
    private static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getCurrentProcessName(context);
        String mainProcess = context.getApplicationContext().getPackageName();
        if (mainProcess.equals(processName)) {
            Log.d(TAG, "[isMainProcess]:" + processName + " is main process");
            return true;
        }
        Log.d(TAG, "[isMainProcess]:" + processName + " is not main process");
        return false;
    }

    /**
     * 从x-policy中读取相关配置
     */
    private void loadConfigFromXPolicy() {
        Log.i(TAG, "load config from x policy");
        String content = getXPolicy();
        Log.d(TAG, "get xPolicy content: " + content);

        // !urlConfig.isEmpty()判断当前如果没有配置可以进行覆盖，如果有配置，则进行比较
        if (!urlConfig.isEmpty()) {
            if (!hasNewXPolicy(content)) {
                return;
            }
        }

        // 更新本地配置
        KeySpace.setGroupItem(SDKContext.getUserName(), "xPolicyConfig", content);

        // 更新至全局变量
        updateCache(content);
        Log.i(TAG, "load config from x policy end");
    }

    /**
     * 读取策略列表
     */
    private void loadLocalConfig() {
        Log.d(TAG, "load local policy");
        String localContent = KeySpace.getGroupItem(SDKContext.getUserName(), "xPolicyConfig");
        // With nothing stored, the map stays empty and the period keeps its current value.
        if (Objects.isNull(localContent) || localContent.isEmpty()) {
            Log.d(TAG, "local policy is empty");
            return;
        }

        updateLocalConfig(localContent);
        setPolicyPeriod(getConfig(ConfigKey.UPDATE_POLICY_PERIOD.getName(), "1"));
    }

    /**
     * 设置轮询period，如果period不能被转化成数字，则默认1分钟轮询
     *
     * @param localUpdatePolicyPeriod 轮询周期
     */
    private void setPolicyPeriod(String localUpdatePolicyPeriod) {
        Log.d(TAG, "get period: " + localUpdatePolicyPeriod);
        int period;
        try {
            // Non-numeric text falls back to 1: "10" gives 10, while "abc" gives 1.
            period = Integer.parseInt(localUpdatePolicyPeriod);
        } catch (Exception e) {
            Log.e(TAG, "policy period trans error: " + e.getMessage());
            period = 1;
        }
        Log.d(TAG, "set period to: " + period);
        Config.updatePolicyPeriod = period;
    }

    /**
     * 更新缓存中的urlConfig配置，logOption配置
     *
     * @param content 远端配置内容
     */
    private void updateCache(String content) {
        Log.i(TAG, "upload cache");
        // Empty content leaves the previous map and period in place; the log-option step below
        // still runs.
        if (!content.isEmpty()) {
            updateLocalConfig(content);
            // 更新轮询时间
            setPolicyPeriod(getInstance().getConfig(ConfigKey.UPDATE_POLICY_PERIOD.getName(), "1"));
        }

        // 更新log配置
        if (SDKContext.getInstance().getOption().getLogOption() == null) {
            SDKContext.getInstance().getOption().setLogOption(new SDKLogOption(SDKLogOption.MonStatus.CLOSE, SDKLogOption.ScreenShotStatus.CLOSE));
        }

        SDKLogOption logOption = SDKContext.getInstance().getOption().getLogOption();
        String monStatus = logOption.getMonStatus();
        // Absent keys default to "4" for monitoring and "0" for screenshots.
        String newMonStatus = getInstance().getConfig(ConfigKey.MON_STATUS.getName(), "4");
        String screenShotStatus = logOption.getScreenShotStatus();
        String newScreenShotStatus = getInstance().getConfig(ConfigKey.IS_SCREEN_SHOT_LOG.getName(), "0");

        // 当远端配置的级别高于当前配置时更新全局变量，同时更新用户策略
        if (Boolean.logicalOr(Integer.parseInt(newMonStatus) > Integer.parseInt(monStatus),
                Integer.parseInt(newScreenShotStatus) > Integer.parseInt(screenShotStatus))) {
            SDKContext.getInstance().getOption().getLogOption().setMonStatus(newMonStatus);
            SDKContext.getInstance().getOption().getLogOption().setScreenShotStatus(newScreenShotStatus);
            // Saves the updated log option as the user's policy so it takes effect beyond this
            // cache.
            Policy.getInstance().setUserPolicy(SDKContext.getInstance().getContext(), SDKContext.getUserName(), logOption.toPolicy());
        }
    }

    /**
     * 更新缓存中的urlConfig内容
     *
     * @param content 远端配置内容
     */
    private synchronized void updateLocalConfig(String content) {
        Log.i(TAG, "upload local config");
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject urlJsonObject = jsonObject.getJSONObject("auditPolicy");
            // The map is cleared only after "auditPolicy" is found, so a response without that
            // object leaves the old map intact.
            urlConfig.clear();
            Iterator<String> keys = urlJsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                urlConfig.put(key, urlJsonObject.getString(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取配置信息
     *
     * @param key          配置中对应key名称
     * @param defaultValue config定义的默认值
     * @return urlConfig中对应key的值
     */
    public synchronized String getConfig(String key, String defaultValue) {
        // The default is returned only when the key is absent; a stored empty string is returned
        // as-is.
        if (!urlConfig.containsKey(key)) {
            Log.i(TAG, key + " load default value: " + defaultValue);
            return defaultValue;
        }
        Log.d(TAG, "find " + key + " and return : " + urlConfig.get(key));
        return urlConfig.get(key);
    }

    /**
     * 读取本地配置并启动获取配置信息的线程
     */
    public void loadWithTread() {
        Log.i(TAG, "load with thread");
        if (isRunning.get()) {
            return;
        }

        // 进程隔离，只有主进程可以运行load
        if (!isMainProcess(SDKContext.getInstance().getContext())) {
            return;
        }

        isRunning.set(true);
        // 初始化时先读取缓存中的
        loadLocalConfig();

        // 子线程中启动 获取配置
        Log.i(TAG, "running load config thread");
        MDMThreadExecutor.THREAD_POOL_EXECUTOR.execute(() -> {
            // Each pass fetches first and then sleeps, reading updatePolicyPeriod anew each time,
            // so a new period applies from the next sleep.
            while (true) {
                try {
                    getInstance().loadConfigFromXPolicy();
                    // 按轮询周期（分钟）获取最新的config
                    Thread.sleep(updatePolicyPeriod * INTERVAL);
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                    break;
                }
            }
        });
    }
}
