/*
 * Static helpers for the library: custom toasts, one shared preference store named "partner360",
 * and small formatting, URL, cookie, path and version utilities. The store holds the saved account
 * list, the login record, the privacy flag, tokens and per-user lists. Download keys combine the
 * in-memory application user's id and default tenant id, while tenant keys use the stored login
 * user's id. Those helpers therefore need the matching user to be set or saved first. The only
 * mutable static state is the toast-throttle timestamp and the cached version name.
 */
package com.huawei.partner360library.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PhxSharedPreference;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.R;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.bean.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final String TAG = CommonUtils.class.getName();

    /**
     * Time in ms of the last toast shown by the throttled showToast overload; it starts at 0, so
     * the first throttled call normally passes.
     */
    private static long mLastToastTime;

    /**
     * Version name cached by getVersionName under the class lock; it stays null if the lookup
     * fails, so a later call tries again.
     */
    private static String sVersionName;

    /**
     * Falls back to "" rather than null when the key is absent.
     */
    public static String getPreference(String key) {
        return getPreference(key, "");
    }

    /**
     * showToast
     *
     * @param context context
     * @param tips tips
     */
    public static void showToast(Context context, String tips) {
        // Uses a custom view from R.layout.toast instead of Toast.makeText, anchored to the bottom
        // with a 340 px vertical offset.
        Toast toast = new Toast(context);

        View v = View.inflate(context, R.layout.toast, null);
        TextView textView = v.findViewById(R.id.toast_text);
        textView.setText(tips);
        toast.setView(v);

        toast.setGravity(Gravity.BOTTOM, 0, 340);
        toast.show();
    }

    public static void updateDownLoadArray(ArrayList<PortalItemBean> downFileArray) {
        // Key is per user and tenant: prefix + user id + "_" + default tenant id, so user "u1"
        // with tenant "t2" ends in "u1_t2". It must match the key in getDownLoadArray and the
        // single-item overload, and it needs the application user to be set.
        String downKey =
                "partner_download_array"
                        + Partner360LibraryApplication.getUserInfoBean().getUserId()
                        + "_"
                        + Partner360LibraryApplication.getUserInfoBean()
                        .getDefaultTenantId();
        // Overwrites the whole stored list with the given one.
        updatePreference(downKey, GsonUtil.listToString(downFileArray));
    }

    public static void updatePreference(String key, String value) {
        // Every preference helper opens this same "partner360" store, so all keys share one
        // namespace.
        PhxSharedPreference sp = PhxSharedPreference.getInstance("partner360");
        sp.put(key, value);
    }

    public static String getPreference(String key, String defValue) {
        PhxSharedPreference sp = PhxSharedPreference.getInstance("partner360");
        return sp.getString(key, defValue);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * showToast
     *
     * @param context context
     * @param resId resId
     * @param showInterval showInterval
     */
    public static void showToast(Context context, int resId, long showInterval) {
        // Skips when the previous throttled toast is within showInterval ms. For example, with an
        // interval of 2000, last shown at 10000 and now 11500, the difference is 1500 ≤ 2000, so
        // nothing is shown. Only this overload updates mLastToastTime, so the other showToast
        // calls are neither throttled nor counted.
        if (System.currentTimeMillis() - mLastToastTime <= showInterval) {
            return;
        }
        showToast(context, context.getString(resId));
        mLastToastTime = System.currentTimeMillis();
    }

    /**
     * Divides by 1,048,576 and rounds up at two decimals: 1,572,864 bytes gives 1.50, and a single
     * byte gives 0.01.
     */
    public static float bytes2mb(long bytes) {
        BigDecimal fileSize = new BigDecimal(bytes);
        BigDecimal megaByte = new BigDecimal(1024 * 1024);
        return fileSize.divide(megaByte, 2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Collects only regular files directly inside the directory, without recursion; a missing path
     * or a plain file yields an empty list.
     */
    public static List<File> getFilesInDirectory(String directory) {
        List<File> mFileList = new ArrayList<>();
        StringBuilder builder = new StringBuilder(directory);
        if (!directory.endsWith(File.separator)) {
            builder.append(File.separator);
        }
        directory = builder.toString();
        File scannerFile = new File(directory);
        if (scannerFile.exists() && scannerFile.isDirectory()) {
            File[] allFileArrary = scannerFile.listFiles();

            for (File file : allFileArrary) {
                if (file.isFile()) {
                    mFileList.add(file);
                }
            }
        }

        return mFileList;
    }

    /**
     * True when the address matches any wildcard pattern; each array entry may hold several
     * comma-separated patterns, and patterns containing "#" are skipped.
     */
    public static boolean isOAEmail(String emailForTest) {
        // 公司邮箱、运营商邮箱
        String[] emailFormats = {
                "**@corp.example,**@partners-a.example,**@partners-b.example",
                "**@**carrier-one.example",
                "**@**carrier-two.example",
                "**@**carrier-three.example"
        };

        for (String format : emailFormats) {
            String[] formatString = format.split(",");
            for (String str : formatString) {
                // 有#为CODE，跳过
                if (str.contains("#")) {
                    continue;
                }

                // 由于"."是系统关键字，在使用split时会出问题，先统一全部替换为"#"
                String eTmp = emailForTest.replaceAll("\\.", "#");
                String fTmp = str.trim().replaceAll("\\.", "#");
                fTmp = fTmp.replaceAll("\\*\\*", ".`");
                fTmp = fTmp.replaceAll("\\*", ".");
                fTmp = fTmp.replaceAll("`", "*");

                Pattern pattern = Pattern.compile(fTmp);
                Matcher matcher = pattern.matcher(eTmp);
                // matches() requires the whole address to fit the pattern, and the comparison is
                // case-sensitive.
                if (matcher.matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns "" when the package lookup fails; unlike getVersionName it caches nothing and has no
     * default.
     */
    public static String getPackageVersion(Context context) {
        String returnValue = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            returnValue = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Searches the stored account list for the account, ignoring case, and the first entry with
     * that account decides. If the password is equal, that entry becomes the in-memory user and
     * the result is true. If the password differs, a password-error toast is shown. If no account
     * matches, the network-error string is shown instead.
     */
    public static boolean checkIsUser(Context context, String userAccount, String pwd) {
        String userStr = getPreference("PARTNER360_USER_LIST", "[]");
        ArrayList<UserInfoBean> tempList = GsonUtil.stringToList(userStr, UserInfoBean.class);
        for (int i = 0; i < tempList.size(); i++) {
            if (userAccount.equalsIgnoreCase(tempList.get(i).getUserAccount())
                    && pwd.equals(tempList.get(i).getPwd())) {
                setUserInfo(tempList.get(i));
                return true;
            } else if (userAccount.equalsIgnoreCase(tempList.get(i).getUserAccount())
                    && !pwd.equals(tempList.get(i).getPwd())) {
                showToast(context, R.string.app_pwd_error);
                return false;
            }
        }
        showToast(context, R.string.app_network_error);
        return false;
    }

    /**
     * Accepts only http, https and the video, product and productvideo schemes; the prefix check
     * is case-sensitive.
     */
    public static boolean checkAdUrl(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            PhX.log().e(TAG, "checkAdUrl: params error!");
            return false;
        }
        if (url.startsWith("https://")
                || url.startsWith("http://")
                || url.startsWith("video" + "://")
                || url.startsWith("product" + "://")
                || url.startsWith("productvideo" + "://")) {
            return true;
        }
        return false;
    }

    public static void setAgreePrivacy(boolean agree) {
        // Read back by hasAgreePrivacy, which defaults to false.
        getPhXShare().put("partner360Agree", agree);
    }

    /**
     * Turns XML entities back into characters, e.g. "&amp;" becomes "&".
     */
    public static String parseString(String text) {
        return org.apache.commons.lang3.StringEscapeUtils.unescapeXml(text);
    }

    public static String parseJsonString(String text) {
        return org.apache.commons.lang3.StringEscapeUtils.unescapeJson(text);
    }

    public static String escapeJson(String text) {
        // After JSON escaping, escaped double quotes are turned back into plain quotes, so only
        // other characters stay escaped. For example, a"b followed by a newline becomes a"b\n.
        return org.apache.commons.lang3.StringEscapeUtils.escapeJson(text).replace("\\\"", "\"");
    }

    public static PhxSharedPreference getPhXShare() {
        return PhxSharedPreference.getInstance("partner360");
    }

    /**
     * Upserts by user id into the stored list. When the id is already present, the stored password
     * is copied into the caller's mUserInfo object and that entry is replaced; otherwise the user
     * is appended. The loop does not break, so if several entries share the id, the last one is
     * replaced.
     */
    public static void updateUserList(UserInfoBean mUserInfo) {
        String userInfoStr =
                getPreference(
                        "PARTNER360_USER_LIST", "[]");
        ArrayList<UserInfoBean> userArray = new ArrayList<>();

        if (!com.huawei.partner360library.util.StringUtils.isEmpty(new String[]{userInfoStr})) {
            userArray.addAll(GsonUtil.stringToList(userInfoStr, UserInfoBean.class));
            int insertPosition = -1;
            for (int i = 0; i < userArray.size(); i++) {
                if (mUserInfo.getUserId().equals(userArray.get(i).getUserId())) {
                    mUserInfo.setPwd(userArray.get(i).getPwd());
                    insertPosition = i;
                }
            }
            if (insertPosition != -1) {
                userArray.set(insertPosition, mUserInfo);
            } else {
                userArray.add(mUserInfo);
            }
        }
        updatePreference(
                "PARTNER360_USER_LIST", GsonUtil.userListToString(userArray));
    }

    /**
     * Upserts by item id: the first entry with an equal id is replaced, otherwise the item is
     * appended, and the whole list is written back under the per-user, per-tenant key.
     */
    public static void updateDownLoadArray(PortalItemBean item) {
        ArrayList<PortalItemBean> downArray = getDownLoadArray();
        int insertPosition = -1;
        for (int i = 0; i < downArray.size(); i++) {
            if (downArray.get(i).getId().equals(item.getId())) {
                insertPosition = i;
                break;
            }
        }
        if (insertPosition != -1) {
            downArray.set(insertPosition, item);
        } else {
            downArray.add(item);
        }
        String downKey =
                "partner_download_array"
                        + Partner360LibraryApplication.getUserInfoBean().getUserId()
                        + "_"
                        + Partner360LibraryApplication.getUserInfoBean()
                        .getDefaultTenantId();
        updatePreference(downKey, GsonUtil.listToString(downArray));
    }

    public static ArrayList<PortalItemBean> getDownLoadArray() {
        String downKey =
                "partner_download_array"
                        + Partner360LibraryApplication.getUserInfoBean().getUserId()
                        + "_"
                        + Partner360LibraryApplication.getUserInfoBean()
                        .getDefaultTenantId();
        // The default "[]" makes a user with no saved downloads get an empty list.
        return GsonUtil.stringToList(getPreference(downKey, "[]"), PortalItemBean.class);
    }

    public static UserInfoBean getUserInfo() {
        String userInfoStr = getPhXShare().getString("partner_user_info");
        // An empty string, as written by clearUseInfo, means no login, so null is returned.
        if (!userInfoStr.isEmpty()) {
            return GsonUtil.stringToBean(userInfoStr, UserInfoBean.class);
        }
        return null;
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        // Sets only the in-memory application user; saveUserInfo is what persists it.
        Partner360LibraryApplication.setUserInfoBean(userInfo);
    }

    public static void saveUserInfo(UserInfoBean userInfo) {
        // A null user is ignored, so the previously stored login stays.
        if (userInfo != null) {
            String userJson = GsonUtil.beanToString(userInfo);
            getPhXShare().put("partner_user_info", userJson);
        }
    }

    public static void clearUseInfo() {
        // Writes "" instead of removing the key; getUserInfo treats that as logged out.
        getPhXShare().put("partner_user_info", "");
    }

    public static boolean hasLogin() {
        return getUserInfo() != null;
    }

    public static boolean hasAgreePrivacy() {
        return getPhXShare().getBoolean("partner360Agree", false);
    }

    /**
     * Joins the entries with "  |  ", e.g. ["a","b"] gives "a  |  b", then unescapes XML entities;
     * a null or empty list gives "".
     */
    public static String getKeyword(List<String> historyList) {
        StringBuilder keyword = new StringBuilder();
        if (historyList != null && historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (i == historyList.size() - 1) {
                    keyword.append(historyList.get(i));
                } else {
                    keyword.append(historyList.get(i)).append("  |  ");
                }
            }
        }
        return parseString(keyword.toString());
    }

    public static String getTenantString() {
        // Keyed by the stored login user's id, unlike downloads, which use the application user
        // and tenant. getUserInfo returns null when logged out, so call this only after login.
        return getPreference("partner_tenant_array" + getUserInfo().getUserId());
    }

    public static void updateTenantArray(String tenantArray) {
        updatePreference("partner_tenant_array" + getUserInfo().getUserId(), tenantArray);
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * if it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess :
                mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static String getCsrfToken() {
        // Written by setVariableToken.
        return getPreference("partner360_csrf_token");
    }

    public static String getVariableToken() {
        return getPreference("partner360_variable_token");
    }

    /**
     * setVariableToken
     *
     * @param cookie cookie
     */
    public static void setVariableToken(String cookie) {
        // Takes the first pair of a cookie header: "k=v; Path=/" gives cookieArray[0] "k=v", which
        // is stored as ";k=v". The value "v" is Base64-encoded with DEFAULT flags, which append a
        // line break, then passed through StringUtils.checkString and stored as the CSRF token. A
        // first pair without "=" stores nothing.
        if (StringUtils.isEmpty(cookie)) {
            return;
        }

        String[] cookieArray = cookie.split(";");
        String variableToken = ";" + cookieArray[0];
        if (StringUtils.isEmpty(new String[]{variableToken})) {
            return;
        }

        String[] tokenParts = variableToken.split("=", 2);
        if (tokenParts.length < 2) {
            return;
        }
        String tokenString = tokenParts[1];
        String tokenBase64 = Base64.encodeToString(tokenString.getBytes(), Base64.DEFAULT);
        String csrfToken = StringUtils.checkString(tokenBase64);
        updatePreference("partner360_variable_token", variableToken);
        updatePreference("partner360_csrf_token", csrfToken);
    }

    public static String trimInvalidChar(String str) {
        // A null or empty string is returned unchanged; otherwise every CR and LF is removed.
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        return str.replaceAll("\n|\r", "");
    }

    /**
     * checkToUmagUrl
     *
     * @param imgUrl imgUrl
     * @return imgUrl
     */
    public static String checkToUmagUrl(String imgUrl) {
        // Rewrites known image hosts according to the build environment. The production and UAT
        // builds each map a single host. Any other build maps three hosts onto one proxy path,
        // checking them in turn. getHttpUrl then adds "https:" to scheme-relative results, and a
        // null URL is returned as is.
        String url = imgUrl;
        if (url != null) {
            if (Partner360LibraryApplication.isIsPro()) {
                if (url.contains("//ext.expcloud.corp.example/")) {
                    url = url.replace("//ext.expcloud.corp.example/",
                            "//3cloud.corp.example/");
                }
            } else if (Partner360LibraryApplication.isIsUat()) {
                if (url.contains("//uat-expcloud.corp.example/")) {
                    url = url.replace("//uat-expcloud.corp.example/",
                            "//3cloud-uat.corp.example/");
                }
            } else {
                if (url.contains("//ext-beta.threecloud.corp.example/")) {
                    url = url.replace("//ext-beta.threecloud.corp.example/",
                            "//mcloud-uat.corp.example/mcloud/umag/ProxyForImage/ext_beta_exp/");
                }
                if (url.contains("//3cloud-uat.corp.example/")) {
                    url = url.replace("//3cloud-uat.corp.example/",
                            "//mcloud-uat.corp.example/mcloud/umag/ProxyForImage/ext_beta_exp/");
                }
                if (url.contains("//uat-expcloud.corp.example/")) {
                    url = url.replace("//uat-expcloud.corp.example/",
                            "//mcloud-uat.corp.example/mcloud/umag/ProxyForImage/ext_beta_exp/");
                }
            }
            url = getHttpUrl(url);
        }
        return url;
    }

    public static boolean validatePath(Context context, String targetFile) throws IOException {
        // Both paths are canonicalised, which resolves ".." and links. The target is accepted when
        // it is the environment directory itself or lies under it. Appending the separator stops a
        // sibling such as "/data/env2" from matching "/data/env".
        String envPath = new File(PortalConstant.getEnvPath(context)).getCanonicalPath();
        String targetPath = new File(targetFile).getCanonicalPath();
        return targetPath.equals(envPath) || targetPath.startsWith(envPath + File.separator);
    }

    /**
     * getCookieList
     *
     * @param cookie cookie
     * @param removeToken removeToken
     * @return List<String> List<String>
     */
    public static List<String> getCookieList(String cookie, boolean removeToken) {
        // Splits on ";" without trimming, so later parts keep their leading space, which is why
        // the filter looks for " ExpToken="; a token in first position has no space and is kept.
        // An empty or null cookie gives an empty list.
        List<String> cookieList = new ArrayList<>();
        if (!TextUtils.isEmpty(cookie)) {
            String[] cookies = cookie.split(";");
            for (int i = 0; i < cookies.length; i++) {
                if (removeToken) {
                    if (!cookies[i].startsWith(" ExpToken=")) {
                        cookieList.add(cookies[i]);
                    }
                } else {
                    cookieList.add(cookies[i]);
                }
            }
        }
        return cookieList;
    }

    public static String getUserAgent(Context context) {
        if (context == null) {
            PhX.log().e(TAG, "getUserAgent context is null");
            return "";
        }
        // Appends the app's user-agent suffix, the package version and "/" plus the device type
        // directly after the WebView default user agent.
        String userAgent = WebSettings.getDefaultUserAgent(context);
        userAgent += context.getString(R.string.user_agent) + getPackageVersion(context)
                + "/" + PhoneUtils.INSTANCE.getDeviceType();
        return userAgent;
    }

    public static String getHttpUrl(String url) {
        return !url.startsWith("http") ? "https:" + url : url;
    }

    /**
     * getCookie
     *
     * @return getCookie
     */
    public static String getCookie() {
        String userNo = "";
        if (CommonUtils.getUserInfo() != null) {
            // Uses ";userNo=" with no space, while CookieManager.getCookieWithUserNo uses ";
            // userNo=".
            userNo = ";userNo=" + CommonUtils.getUserInfo().getUserId();
        }
        return CookieManager.INSTANCE.getCookie() + userNo;
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Reads the manifest's debuggable flag; any exception is treated as a non-debug build.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getVersionName
     *
     * @param context context
     * @return versionName
     */
    public static String getVersionName(Context context) {
        // The class lock makes concurrent first calls do a single lookup. A null versionName falls
        // back to "1.0.0", while a failed lookup leaves the cache null and returns null.
        synchronized (CommonUtils.class) {
            if (sVersionName == null) {
                String defaultVersion = "1.0.0";
                try {
                    Context appContext = context.getApplicationContext();
                    PackageManager packageManager = appContext.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    sVersionName = packageInfo.versionName != null ? packageInfo.versionName : defaultVersion;
                } catch (PackageManager.NameNotFoundException e) {
                    PhX.log().d(TAG, e.getMessage());
                }
            }
            return sVersionName;
        }
    }

    public static int sp2px(Context context, float spVal) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15 sp at
        // scale 1.5 gives 22.5 + 0.5 = 23.
        return (int) (spVal * scale +  0.5f);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dp2px(Context context, float dipValue) {
        // The cast truncates instead of rounding, unlike sp2px: 10 dp at density 2.75 gives 27.5,
        // which becomes 27.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
                        .getDisplayMetrics());
    }
}
