/*
 * Adds identification and signing headers to every outgoing HTTP request. The constructor calls
 * prepare() once, which serializes a header entity, an app/device payload and an optional second
 * payload to Base64 JSON and fills a map of plain legacy headers. intercept() then copies these
 * onto a fresh builder for each request. Only the X-M-Sign value changes over time: calcSign()
 * builds it from the current time, a random string, the package name, the app signature and a hash
 * over the prepared payloads, and reuses it for six hours. Apart from the two signature-cache
 * fields, nothing changes after construction.
 */
package com.huawei.mag.romapi.interceptor;

import android.text.TextUtils;

import com.huawei.hms.framework.common.SecurityBase64Utils;
import com.huawei.hms.framework.common.SecurityRandomHelper;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.mag.romapi.constant.Constant;
import com.huawei.mag.romapi.entity.AlgorithmType;
import com.huawei.mag.romapi.entity.AppInfo;
import com.huawei.mag.romapi.entity.MHeaderEntity;
import com.huawei.mag.romapi.entity.MPayloadEntity;
import com.huawei.mag.romapi.entity.SignatureType;
import com.huawei.mag.romapi.uitls.DeviceInfoUtils;
import com.huawei.mag.romapi.uitls.GsonUtils;
import com.huawei.mag.romapi.uitls.Sha256Util;
import com.huawei.mag.romapi.uitls.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class AppInfoInjectInterceptor extends Interceptor {
    private static final String TAG = "MagRequestInterceptor";
    private static final String SIGNATURE_TYP = String.valueOf(SignatureType.AJWT);
    public static final String ALG = String.valueOf(AlgorithmType.HS256);
    /**
     * 6 * 3600 * 1000 = 21,600,000 ms, which is six hours. This is how long calcSign keeps
     * returning the same signature.
     */
    private static final int EXPIRE_TIME = 6 * 3600 * 1000;

    private final AppInfo appInfo;

    /**
     * Filled once in prepare() and added to each request by getCompatibleHeader().
     */
    private final HashMap<String, String> legacyHeaders = new HashMap<>();
    private DeviceInfoUtils deviceInfoUtils;

    /**
     * The next three fields hold the Base64 JSON strings built in prepare(). wmPayload stays null
     * when appInfo has no WeCode entity.
     */
    private String header;
    private String mPayload;
    private String wmPayload;

    /**
     * A start value of -1 together with an empty signCache forces the first calcSign() call to
     * compute a signature.
     */
    private long lastUpdateTime = -1;
    private String signCache = "";

    /**
     * prepare() runs here, so a missing appId, appConfVersion or device id throws at construction
     * and not on a later request.
     */
    public AppInfoInjectInterceptor(AppInfo appInfo) {
        if (appInfo == null) {
            throw new IllegalArgumentException("appInfo == null");
        }
        this.appInfo = appInfo;
        this.deviceInfoUtils = new DeviceInfoUtils();
        // deviceInfoUtils must be assigned before prepare(), which reads it for both the payload
        // and the legacy headers.
        prepare();
    }

    /**
     * appId and appConfVersion are required: a null value throws NullPointerException with the
     * given message. The device id comes from getDeviceId().
     */
    private MPayloadEntity buildMPayloadEntity() {
        MPayloadEntity payload = new MPayloadEntity();
        payload.setmAppId(checkStringNotNull(this.appInfo.getAppId(), "appId == null"));
        payload.setAppVersion(this.deviceInfoUtils.getAppVersionName());
        payload.setDeviceId(this.getDeviceId());
        payload.setDeviceOS(this.deviceInfoUtils.getDeviceOS());
        payload.setDeviceName(this.deviceInfoUtils.getDeviceName());
        payload.setmAppConfVersion(checkStringNotNull(this.appInfo.getAppConfVersion(), "appConfVersion == null"));
        payload.setSdkVersion("1.0.0-beta.20250122172644");
        return payload;
    }

    /**
     * The cached value is reused while now < lastUpdateTime + 6 h. For example, a signature
     * computed at t = 1,000,000 ms is returned until t reaches 22,600,000. Otherwise a new value
     * "millis:random:package:signature:hash" is built and the timestamp is reset.
     */
    private String calcSign() {
        if (System.currentTimeMillis() < lastUpdateTime + EXPIRE_TIME && StringUtils.nonBlank(signCache)) {
            return signCache;
        }
        final String data = System.currentTimeMillis() + ":" + getRandom().toString() + ":" + deviceInfoUtils.getPackageName() + ":" + deviceInfoUtils.getSignature();
        // The hash covers data plus the payloads, so a change to the time or random part gives a
        // different hash.
        signCache = String.format(Locale.ROOT, "%s:%s", data, digest(data));
        lastUpdateTime = System.currentTimeMillis();
        return signCache;
    }

    private static String checkStringNotNull(String object, String message) {
        return Objects.requireNonNull(object, message);
    }


    /**
     * Appends ":" and mPayload, plus ":" and wmPayload when that is non-blank. It then hashes the
     * UTF-8 bytes with SHA-256 and returns Base64. The payloads go into the hash only; they travel
     * in their own headers.
     */
    private String digest(final String data) {
        final StringBuilder signData = new StringBuilder(data);
        signData.append(":").append(mPayload);
        if (StringUtils.nonBlank(wmPayload)) {
            signData.append(":").append(wmPayload);
        }

        return Sha256Util.getSHA256(signData.toString().getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Entries with a blank key or value are skipped, so a null device name or app version never
     * becomes a header.
     */
    private void getCompatibleHeader(Request.Builder builder) {
        for (Map.Entry<String, String> item : legacyHeaders.entrySet()) {
            if (StringUtils.nonBlank(item.getKey()) && StringUtils.nonBlank(item.getValue())) {
                builder.addHeader(item.getKey(), item.getValue());
            }
        }
    }

    /**
     * Prefers the device id from appInfo and falls back to the Android ID. If both are empty, it
     * throws IllegalArgumentException.
     */
    private String getDeviceId() {
        if (!TextUtils.isEmpty(this.appInfo.getDeviceId())) {
            return this.appInfo.getDeviceId();
        }
        if (TextUtils.isEmpty(this.deviceInfoUtils.getAndroidId())) {
            throw new IllegalArgumentException("deviceId == null");
        }
        return this.deviceInfoUtils.getAndroidId();
    }

    private String getRandom() {
        return SecurityRandomHelper.getInstance().generateSecureRandomStr(Constant.RANDOM_LEN);
    }


    /**
     * Serializes with GsonUtils and Base64-encodes the bytes. A null JSON result throws
     * NullPointerException.
     */
    private <T> String getStringFromEntity(final T entity) {
        final String data = GsonUtils.toString(entity);

        return SecurityBase64Utils.encodeToString(Objects.requireNonNull(data).getBytes(), 0);
    }

    /**
     * header, mPayload and wmPayload must be set before any calcSign() call, because digest()
     * reads mPayload and wmPayload.
     */
    private void prepare() {
        this.header = getStringFromEntity(new MHeaderEntity(SIGNATURE_TYP, ALG));
        this.mPayload = getStringFromEntity(buildMPayloadEntity());
        if (this.appInfo.getWeCodeAPPEntity() != null) {
            this.wmPayload = getStringFromEntity(this.appInfo.getWeCodeAPPEntity());
        }

        //region build legacy headers
        this.legacyHeaders.put("uuid",this.getDeviceId());
        this.legacyHeaders.put("buildCode",String.valueOf(this.deviceInfoUtils.getAppVersionCode()));
        this.legacyHeaders.put("appVersion",this.deviceInfoUtils.getAppVersionName());
        this.legacyHeaders.put("osTarget",String.valueOf(Constant.OS_TARGET_ANDROID));
        // osVersion, terminalBrand and appName are added only when non-empty. The other entries
        // are always put, and getCompatibleHeader later drops any blank ones.
        if (!TextUtils.isEmpty(this.deviceInfoUtils.getDeviceOSVersion())) {
            this.legacyHeaders.put("osVersion",this.deviceInfoUtils.getDeviceOSVersion());
        }
        if (!TextUtils.isEmpty(this.deviceInfoUtils.getDeviceTerminalBrand())) {
            this.legacyHeaders.put("terminalBrand",this.deviceInfoUtils.getDeviceTerminalBrand());
        }
        this.legacyHeaders.put("deviceName",this.deviceInfoUtils.getDeviceName());
        if (!TextUtils.isEmpty(this.appInfo.getAppName())) {
            this.legacyHeaders.put("appName", this.appInfo.getAppName());
        }
        //endregion header
    }

    /**
     * Works on a copy from newBuilder(). The fixed X-M headers come first, then X-M-Sign (possibly
     * cached), then the legacy headers, before passing the request down the chain.
     */
    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("X-M-Header", this.header);
        builder.addHeader("X-M-mPayload", this.mPayload);
        if (Objects.nonNull(wmPayload)) {
            builder.addHeader("X-M-wmPayload", this.wmPayload);
        }
        builder.addHeader("X-M-Sign", calcSign());

        getCompatibleHeader(builder);

        return chain.proceed(builder.build());
    }
}
