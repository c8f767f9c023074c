/*
 * Exposes one JavaScript entry point per instance, routes page calls into an API container, and
 * carries results back to the page as script. The constructor fills a fresh container through
 * WmBridgeProvider for either the WM or the WMEXT global object. callNativeMethod numbers each
 * call, wraps it in a WmBridgeCallback and dispatches it by name. That callback later builds a
 * window.WM or window.WMEXT script call and runs it through the web proxy, which it holds weakly.
 * After destroy the container and host are gone, so calls are only logged and dropped.
 */
package com.huawei.it.wmbridge.manager;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmGlobalError;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmErrorManager;
import com.huawei.it.wmcore.utils.WmJsonUtil;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WmApiManager {
    private static final String TAG = "wema:bridge:WmApiManager";

    private WmBridgeManager mBridgeManager;

    /**
     * 是否为基础JSBridge
     */
    private boolean mIsBaseline;

    /**
     * JSBridge Api 容器
     */
    private WmApiContainer mApiContainer;

    /**
     *
     * @param host {@link WmBridgeManager}
     * @param isBaseLine 基础标识 true:原WM全局对象 false:拓展WMEXT全局对象
     */
    public WmApiManager(WmBridgeManager host, boolean isBaseLine) {
        mApiContainer = new WmApiContainer();
        mBridgeManager = host;
        mIsBaseline = isBaseLine;
        WmBridgeProvider.addApis(host, mApiContainer, isBaseLine);
        WmLog.i(TAG, getCallObj() + " api size: " + mApiContainer.apiSize());
    }

    /**
     * Name of the page's global object; it serves as the log label and is also the object that the
     * result scripts call, so it must match the object the page installs.
     */
    private String getCallObj() {
        return mIsBaseline ? "WM" : "WMEXT";
    }

    @JavascriptInterface
    public void callNativeMethod(String apiName, String params, String callbackId) {
        // destroy nulls both fields, so this guard turns late calls from the page into a log line.
        if (mBridgeManager == null || mApiContainer == null) {
            WmLog.e(TAG, "WmApiManager has been release " + apiName);
            return;
        }
        // The counter value only tags the log lines for this call and for its callback, so each
        // call can be matched with its result.
        int callCounter = mBridgeManager.tickCallCounter();
        WmLog.i(TAG, String.format(Locale.ROOT, "【%s】-->call : %s.%s, %s, %s", callCounter, getCallObj(), apiName, callbackId, WmCore.isDebug() ? params : ""));
        WmBridgeCallback wmBridgeCallback = new WmBridgeCallback(mBridgeManager.getWebProxy(), callCounter, getCallObj(), apiName, callbackId);
        mApiContainer.callApi(apiName, params, wmBridgeCallback);
    }

    public void destroy() {
        WmLog.i(TAG, "destroy " + this.getClass().getSimpleName() + ", mIsBaseline: " + mIsBaseline);
        mApiContainer.destroy();
        mApiContainer = null;

        mBridgeManager = null;
    }

    public boolean hasApi(String apiName) {
        return mApiContainer != null && mApiContainer.hasApi(apiName);
    }

    public static class WmBridgeCallback implements IWmBridgeCallback {
        /**
         * Weak, so a pending callback does not keep the web proxy reachable; once the proxy is
         * collected, results are logged and dropped.
         */
        private WeakReference<IWmInnerProxy> mWebProxyRef;

        private int mCallCounter;
        private String mCallObj;
        private String mApiName;
        private String mCallbackId;
        /**
         * Set when callNativeMethod builds the callback, so the elapsed milliseconds logged on
         * success and failure cover dispatch plus the API's own work.
         */
        private long mTimeBegin = System.currentTimeMillis();

        private IWmInnerProxy getWebProxy() {
            return mWebProxyRef.get();
        }

        /**
         * Backslashes are doubled before quotes are escaped; in the other order, the backslash
         * added before a quote would be doubled too and close the string. For a'b the stored id is
         * a\'b, and for a\b it is a\\b.
         */
        public WmBridgeCallback(IWmInnerProxy webProxy, int callCounter, String callObj, String apiName, String callbackId) {
            mWebProxyRef = new WeakReference<IWmInnerProxy>(webProxy);
            mCallCounter = callCounter;
            mCallObj = callObj;
            mApiName = apiName;
            // Escaped, as it goes into the page's script inside single quotes.
            mCallbackId = callbackId == null ? null : callbackId.replace("\\", "\\\\").replace("'", "\\'");
        }

        /**
         * Also reports the failure to the global error manager. A null message becomes an empty
         * string there, while the page's payload keeps the original message.
         */
        private void onError(WmError error) {
            WmGlobalError globalError = new WmGlobalError();
            globalError.setCode(error.getCode());
            globalError.setMessage(error.getMessage() == null ? "" : error.getMessage());
            globalError.setName("js api " + mApiName + " error");
            globalError.setModule("bridge");
            WmErrorManager.getInstance().error(globalError);
        }

        private void resultJs(String status, String data) {
            IWmInnerProxy webProxy = getWebProxy();
            if (webProxy == null) {
                WmLog.e(TAG, "WmApiManager has been release");
                return;
            }
            // For WM, id cb1 and status complete, this yields window.WM.callbackFromNative('cb1',
            // 'complete', J); where J is WmJsonUtil.toJson applied to the data string.
            String content = String.format(Locale.ROOT, "window.%s.callbackFromNative('%s', '%s', %s);",
                    mCallObj, mCallbackId, status, WmJsonUtil.toJson(data));
            webProxy.evaluateJavascript(content, null);
        }

        private boolean resultJsOnListener(String data, ValueCallback<String> callback) {
            IWmInnerProxy webProxy = getWebProxy();
            if (webProxy == null) {
                WmLog.e(TAG, "WmApiManager has been release");
                return false;
            }
            String content = String.format(Locale.ROOT, "window.%s.handleListenerMessageFromNative('%s', '%s', %s);",
                    mCallObj, mCallbackId, mApiName, WmJsonUtil.toJson(data));
            webProxy.evaluateJavascript(content, callback);
            // True means only that the script was queued; its evaluation result arrives later
            // through callback.
            return true;
        }

        @Override
        public boolean callbackListener(Object object, ValueCallback<String> callback) {
            // A null payload becomes an empty JSON object, so the listener script gets an object
            // rather than null.
            String resultJson = object == null ? "{}" : WmJsonUtil.toJson(object);
            WmLog.i(TAG, String.format(Locale.ROOT, "【%s】-->callListener : %s.%s, %s", mCallCounter, mCallObj, mApiName, WmCore.isDebug() ? resultJson : ""));
            return resultJsOnListener(resultJson, callback);
        }

        @Override
        public void onComplete() {
            resultJs("complete", "{}");
        }

        @Override
        public void onFailure(WmError error) {
            WmLog.e(TAG, String.format(Locale.ROOT, "【%s】✘-->callFailed【%s】 : %s.%s, %s, %s",
                    mCallCounter, System.currentTimeMillis() - mTimeBegin, mCallObj, mApiName, error.getCode(), error.getMessage()));
            // The page sees fail and then complete, and the global error report follows both.
            WMBase.ErrorResult errorResult = new WMBase.ErrorResult();
            errorResult.errorCode = error.getCode();
            errorResult.errorMessage = error.getMessage();
            String resultJson = WmJsonUtil.toJson(errorResult);
            resultJs("fail", resultJson);
            onComplete();
            onError(error);
        }

        @Override
        public void onProgress(int progress) {
            WmLog.i(TAG, String.format(Locale.ROOT, "【%s】-->callProgress : %s.%s, %s", mCallCounter, mCallObj, mApiName, progress));
            WMBase.ProgressResult progressResult = new WMBase.ProgressResult();
            progressResult.progress = progress;
            String resultJson = WmJsonUtil.toJson(progressResult);
            resultJs("progress", resultJson);
        }

        @Override
        public void onSuccess(Object object) {
            // Public success always sends complete afterwards; onSuccessWithoutComplete sends only
            // the success status.
            onSuccess(object, true);
        }

        private void onSuccess(Object object, boolean withComplete) {
            String resultJson = object == null ? "{}" : WmJsonUtil.toJson(object);
            WmLog.i(TAG, String.format(Locale.ROOT, "【%s】✔-->callSuccess【%s】 : %s.%s, %s, %s",
                    mCallCounter, System.currentTimeMillis() - mTimeBegin, mCallObj, mApiName, withComplete, WmCore.isDebug() ? resultJson : ""));
            resultJs("success", resultJson);
            if (withComplete) {
                onComplete();
            }
        }

        @Override
        public void onSuccessWithoutComplete(Object object) {
            onSuccess(object, false);
        }
    }
}
