/*
 * Decides, host by host, whether a request should go through WeAccess, using two tiers of regex
 * lists. The policy lists are static. They are built from a JSON document, which
 * savePolicyWhiteBlackList caches in shared preferences and initPolicyWhiteBlackList reloads, or
 * they are set directly. The app lists belong to the singleton and are filled by
 * setExceptionAddressList. isWeAccess uses the policy lists when at least one is set and they are
 * not both empty; otherwise it uses the app lists, and it falls back to defaultUseProxy when
 * nothing matches.
 */
package com.huawei.mobile.weaccess.policy;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.sdk.Weaccess;
import com.huawei.mobile.weaccess.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeAccessFilter
 */
public class WeaccessFilter {
    /**
     * Shared-preferences file that holds the cached policy JSON under the CONTENT key; save and
     * init both read and write these same names.
     */
    private static final String CACHE_FILE = "white_black_file";

    private static final String CONTENT = "content";

    /**
     * Host that isWeAccess always sends through WeAccess, compared case-insensitively, before any
     * list is checked.
     */
    private static final String GATEWAY_ALIAS = "strategy.weaccess.huawei.com";

    private static String TAG = "WeaccessFilter";

    /**
     * Answer isWeAccess gives when no list matches. It is shared by all instances, and this class
     * only ever assigns it false, once a whitelist pattern is installed.
     */
    private static boolean defaultUseProxy = true;

    private static WeaccessFilter instance;

    /**
     * Numeric list version from the policy JSON; -1 means no version has been read. It is kept
     * apart from the string version below.
     */
    private static int nPolicyBlackWhiteListVersion = -1;

    /**
     * Policy中配置的黑名单地址
     */
    private static List<Pattern> policyBlackAddressList;

    /**
     * Policy中配置的白名单地址
     */
    private static List<Pattern> policyWhiteAddressList;

    /**
     * 黑白名单版本
     */
    private static String policyBlackWhiteListVersion;

    /**
     * WeAccess不通过的地址列表
     */
    private List<Pattern> blackAddressList;

    /**
     * WeAccess通过的地址列表
     */
    private List<Pattern> whiteAddressList;

    private WeaccessFilter() {
        blackAddressList = new ArrayList<>();
        whiteAddressList = new ArrayList<>();
    }

    /**
     * 获取WeAccessFilter的实例
     *
     * @return WeAccessFilter实例
     */
    public static WeaccessFilter getInstance() {
        // Created lazily on the first call; the app lists live in this one instance.
        if (instance == null) {
            instance = new WeaccessFilter();
        }
        return instance;
    }

    /**
     * updateBlackWhiteListVersion str
     * 
     * @param version
     *            version
     */
    public static void updateBlackWhiteListVersion(String version) {
        policyBlackWhiteListVersion = version;
    }

    /**
     * updateBlackWhiteListVersion int
     * 
     * @param version
     *            version
     */
    public static void updateBlackWhiteListVersion(int version) {
        nPolicyBlackWhiteListVersion = version;
    }

    /**
     * get Black White List Version
     * @return nPolicyBlackWhiteListVersion
     */
    public static int getnBlackWhiteListVersion() {
        return nPolicyBlackWhiteListVersion;
    }

    /**
     * init policy White Black List.
     * 
     * @param context
     *            Context
     */
    public static void initPolicyWhiteBlackList(Context context) {
        if (context == null) {
            WeaccessLog.error(TAG, "initPolicyWhiteBlackList error: context is null.");
            return;
        }
        // Reads the JSON last stored by savePolicyWhiteBlackList. If nothing was saved, the null
        // content makes setWhiteBlackList log and return, leaving the policy lists unchanged.
        SharedPreferencesUtil.Preference perference = SharedPreferencesUtil.getInstance(context, CACHE_FILE);
        String contents = perference.getString(CONTENT, null);
        setWhiteBlackList(contents);
    }

    /**
     * Returns true when the whole host matches any non-null pattern, because matches() is used
     * rather than find(). For example, the pattern for "a.com" does not match "x.a.com" unless a
     * '*' was given. A null list, meaning a policy list never set, counts as no match.
     */
    private boolean isMatchList(String host, List<Pattern> list, boolean isLowerCase, boolean isBlackList) {
        if (list == null) {
            WeaccessLog.error(TAG, "isMatchList list is null");
            return false;
        }

        for (Pattern tmp : list) {
            if (tmp == null) {
                WeaccessLog.error(TAG, "tmp is null");
                continue;
            }
            if (tmp.matcher(host).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * save policy White Black List.
     *
     * @param context
     *            Context
     * @param contents
     *            contents
     */
    public static void savePolicyWhiteBlackList(Context context, String contents) {
        // Empty content is rejected, so an existing cache is not overwritten with empty text.
        if (context == null || TextUtils.isEmpty(contents)) {
            WeaccessLog.error(TAG, "savePolicyWhiteBlackList error: context or content is null.");
            return;
        }
        SharedPreferencesUtil.Preference perference = SharedPreferencesUtil.getInstance(context, CACHE_FILE);
        if (perference.commitString(CONTENT, contents)) {
            WeaccessLog.info(TAG, "savePolicyWhiteBlackList success");
        }
    }

    private static void setWhiteBlackList(String contents) {
        if (contents == null) {
            WeaccessLog.error(TAG, "setWhiteBlackList error: content is null.");
            return;
        }
        try {
            // Expected shape is {"whitelist":[...],"blacklist":[...],"version":n}; text that is
            // not a JSON object throws and is caught below.
            JSONObject contentJsonObject = new JSONObject(contents);
            // optString returns the array's JSON text, or "" when the key is absent, and that text
            // is parsed again as a JSONArray below.
            String whiteList = contentJsonObject.optString("whitelist"); // 白名单的服务器地址（JSON数组）
            String blackList = contentJsonObject.optString("blacklist");
            int version = contentJsonObject.optInt("version", -1); // -1表示得到失败

            // A missing or empty whitelist skips the update, so the previous policy whitelist
            // stays in force. Entries are joined with ';'; for example ["a.com","*.b.com"] becomes
            // "a.com;*.b.com", the format updateWhiteListByPolicy expects.
            if (!TextUtils.isEmpty(whiteList)) {
                JSONArray jsonArr0 = new JSONArray(whiteList);
                if (jsonArr0.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < jsonArr0.length(); i++) {
                        builder.append(jsonArr0.getString(i));
                        if (i != jsonArr0.length() - 1) {
                            builder.append(";");
                        }
                    }
                    updateWhiteListByPolicy(builder.toString());
                }
            }

            // The blacklist is handled the same way. A JSONException here comes after the
            // whitelist was replaced, leaving the new whitelist with the old blacklist.
            if (!TextUtils.isEmpty(blackList)) {
                JSONArray jsonArr1 = new JSONArray(blackList);
                if (jsonArr1.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < jsonArr1.length(); i++) {
                        builder.append(jsonArr1.getString(i));
                        if (i != jsonArr1.length() - 1) {
                            builder.append(";");
                        }
                    }
                    updateBlackListByPolicy(builder.toString());
                }
            }
            // Only a version that is present overwrites the stored int; the string version is not
            // touched here.
            if (-1 != version) {
                updateBlackWhiteListVersion(version);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            WeaccessLog.error(TAG, "setWhiteBlackList exception:" + e.getMessage());
        }

    }

    /**
     * Polling update weaccess exception list dynamically.
     *
     * @param blackAddress
     *            exception address
     */
    public static void updateBlackListByPolicy(String blackAddress) {
        //是华为IT用户才打印
        if (Weaccess.isHuaweiIT()) {
            WeaccessLog.info(TAG, "isWeAccess: Policy BlackList=" + blackAddress);
        }
        // The list is replaced before the input is checked. A null or blank address, or one that
        // fails to compile, therefore leaves an empty policy blacklist rather than the old one.
        policyBlackAddressList = new ArrayList<>();
        if ((blackAddress == null) || blackAddress.trim().isEmpty()) {
            WeaccessLog.error(TAG, "isWeAccess: exceptionAddress is null");
            return;
        }
        // Conversion example: "*.a.com;b.com" becomes ".*\.a\.com|b\.com", one case-insensitive
        // pattern with two alternatives. Only ';', '.' and '*' are rewritten, so any other regex
        // characters in the input keep their regex meaning.
        String exceptionAddressTmp = blackAddress.replace(";", "|");
        String exceptionAddress = exceptionAddressTmp.replace(".", "\\.");
        // 进行地址模糊匹配处理.*匹配所有符号，将*替换成.*
        String templateDataReplace = exceptionAddress.replace("*", ".*");
        Pattern exceptionAddressPattern;
        try {
            exceptionAddressPattern = Pattern.compile(templateDataReplace, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
            WeaccessLog.error(TAG, "isWeAccess: exceptionAddressPattern compile Exception:" + e);
            return;
        }
        policyBlackAddressList.add(exceptionAddressPattern);
    }

    /**
     * Polling update weaccess exception list dynamically.
     *
     * @param whiteAddress
     *            exception address
     */
    public static void updateWhiteListByPolicy(String whiteAddress) {
        //是华为IT用户才打印
        if (Weaccess.isHuaweiIT()) {
            WeaccessLog.info(TAG, "isWeAccess: Policy WhiteList=" + whiteAddress);
        }
        // Same conversion and clearing behaviour as the blacklist update.
        policyWhiteAddressList = new ArrayList<>();
        if ((whiteAddress == null) || whiteAddress.trim().isEmpty()) {
            WeaccessLog.error(TAG, "isWeAccess: exceptionAddress is null");
            return;
        }
        String exceptionAddressTmp = whiteAddress.replace(";", "|");
        String exceptionAddress = exceptionAddressTmp.replace(".", "\\.");
        // 进行地址模糊匹配处理.*匹配所有符号，将*替换成.*
        String templateDataReplace = exceptionAddress.replace("*", ".*");
        Pattern exceptionAddressPattern;
        try {
            exceptionAddressPattern = Pattern.compile(templateDataReplace, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
            WeaccessLog.error(TAG, "isMAccess: exceptionAddressPattern compile Exception:" + e);
            return;
        }
        policyWhiteAddressList.add(exceptionAddressPattern);
        // Once a policy whitelist exists, hosts that match neither list default to not using
        // WeAccess. Clearing the whitelist later does not restore the default.
        if (!policyWhiteAddressList.isEmpty()) {
            defaultUseProxy = false;
        }
    }

    /**
     * 根据策略Filter返回是不是需要 WeAccess 的接口
     *
     * @param host
     *            host
     * @return 如果是需要WeAccess的请求返回true，否则返回false
     */
    public boolean isWeAccess(String host) {
        WeaccessLog.debug(TAG, "isWeAccess: host =" + host);

        // Empty, blank and "about:blank" hosts never use WeAccess.
        if ((host == null) || (host.trim().length() == 0) || "about:blank".equals(host)) {
            WeaccessLog.debug(TAG, "isWeAccess: host is null");
            return false;
        }
        if (host.equalsIgnoreCase(GATEWAY_ALIAS)) {
            return true;
        }

        // The policy lists are used whenever at least one has been set, unless both are set and
        // empty. For example, an empty blacklist with the whitelist never set still takes this
        // branch: the null whitelist matches nothing and the host falls to the default.
        if ((policyBlackAddressList != null || policyWhiteAddressList != null) && (policyBlackAddressList == null
                || !policyBlackAddressList.isEmpty() || policyWhiteAddressList == null || !policyWhiteAddressList.isEmpty())) {
            // 先判断策略黑名单
            if (isMatchList(host, policyBlackAddressList, false, true)) {
                WeaccessLog.debug(TAG, "isWeAccess: match policy blacklist, not use weaccess");
                return false;
            }
            // 再判断策略白名单
            if (isMatchList(host, policyWhiteAddressList, false, false)) {
                WeaccessLog.debug(TAG, "isWeAccess: match policy whitelist, use weaccess");
                return true;
            }

        } else {
            // 先判断app黑名单
            if (isMatchList(host, blackAddressList, true, true)) {
                WeaccessLog.debug(TAG, "isWeAccess: match app blacklist, not use weaccess");
                return false;
            }

            if (isMatchList(host, whiteAddressList, true, false)) {
                WeaccessLog.debug(TAG, "isWeAccess: match app whitelist, use weacess");
                return true;
            }
        }

        // Reached when no list matched: true until a whitelist is installed anywhere, false after
        // that.
        WeaccessLog.debug(TAG, "isWeAccess: use default " + defaultUseProxy);
        return defaultUseProxy;
    }

    /**
     * 初始化white black列表
     * 
     * @param useWeaccess
     *            useWeaccess
     * @param exceptionAddress
     *            地址
     * @return boolean
     */
    public boolean setExceptionAddressList(boolean useWeaccess, String exceptionAddress) {
        // Blank input is a no-op that reports success; false comes back only when the converted
        // pattern does not compile.
        if ((exceptionAddress == null) || exceptionAddress.trim().isEmpty()) {
            return true;
        }
        String exceptionAddressTmp = exceptionAddress.replace(";", "|");
        String exceptionAddressTmp1 = exceptionAddressTmp.replace(".", "\\.");
        // 进行地址模糊匹配处理.*匹配所有符号，将*替换成.*
        String templateDataReplace = exceptionAddressTmp1.replace("*", ".*");
        Pattern exceptionAddressPattern;
        try {
            exceptionAddressPattern = Pattern.compile(templateDataReplace, Pattern.CASE_INSENSITIVE);
        } catch (Exception e) {
            return false;
        }

        // Patterns are appended, so repeated calls add to the lists. useWeaccess=true adds to the
        // black list (hosts that skip WeAccess); false adds to the white list and sets the shared
        // default to false.
        if (useWeaccess) {
            blackAddressList.add(exceptionAddressPattern);
            WeaccessLog.debug(TAG, "init black list success");
            return true;
        } else {
            whiteAddressList.add(exceptionAddressPattern);
            WeaccessLog.debug(TAG, "init white list success");
            defaultUseProxy = useWeaccess;
            return true;
        }
    }

}
