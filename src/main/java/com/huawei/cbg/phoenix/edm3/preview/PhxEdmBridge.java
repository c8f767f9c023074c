/*
 * Exposes one preview configuration bean to page JavaScript through WebView-callable methods, and
 * relays the page's finish and failure signals back to the hosting preview screen. Each getter
 * reads one value from the bean held since construction. Plain strings and booleans pass straight
 * through, while maps, arrays and style objects are turned into JSON text with the shared Gson
 * instance so the script can parse them. The two callbacks cast the marker to the preview
 * activity's callback type, then move to the UI thread before hiding the progress bar and, on
 * failure, showing the error text.
 */
package com.huawei.cbg.phoenix.edm3.preview;

import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.JsonParseException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm.PhxEdmMarker;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

/**
 * edm 预览的通讯类
 *
 */
@Keep
public class PhxEdmBridge {

    /**
     * Configuration read by every getter; set once in the constructor and never replaced.
     */
    private final PhxEdmPreviewBean phxPreviewBean;

    /**
     * When non-null, this must be a PhxEdmFilePreviewActivity.BridgeCallback, because onFail and
     * onFinish cast it to that type; when null, both callbacks do nothing.
     */
    private final PhxEdmMarker bridgeCall;

    public PhxEdmBridge(PhxEdmPreviewBean phxPreviewBean, PhxEdmMarker bridgeCall) {
        this.phxPreviewBean = phxPreviewBean;
        this.bridgeCall = bridgeCall;
    }

    @JavascriptInterface
    public String getAppId() {
        return phxPreviewBean.getAppId();
    }

    @JavascriptInterface
    public String getBaseUrl() {
        return phxPreviewBean.getBaseUrl();
    }

    @JavascriptInterface
    public String getDocId() {
        return phxPreviewBean.getDocId();
    }

    @JavascriptInterface
    public String getDocName() {
        return phxPreviewBean.getDocName();
    }

    @JavascriptInterface
    public String getDocVersion() {
        return phxPreviewBean.getDocVersion();
    }

    @JavascriptInterface
    public String getEndPoint() {
        return phxPreviewBean.getEndPoint();
    }

    @JavascriptInterface
    public String getJsLibHtml() {
        return phxPreviewBean.getJslibhtml();
    }

    @JavascriptInterface
    public String getLang() {
        return phxPreviewBean.getLang();
    }

    @JavascriptInterface
    public String getLayerWmStyle() {
        // Converted to JSON because the script receives text; a null style becomes the text
        // "null".
        return PhX.gson().toJson(phxPreviewBean.getLayerWmStyle());
    }

    @JavascriptInterface
    public String getNeWork() {
        return phxPreviewBean.getNetwork();
    }

    @JavascriptInterface
    public String getRequestMethod() {
        return phxPreviewBean.getTokenMethod();
    }

    @JavascriptInterface
    public String getSdkDomain() {
        return phxPreviewBean.getSdkDomain();
    }

    @JavascriptInterface
    public String getSdkDomainHeader() {
        // The header map is null in the bean unless set, so this then returns the text "null"; a
        // map with key a and value 1 becomes {"a":1}.
        return PhX.gson().toJson(phxPreviewBean.getSdkDomainHeader());
    }

    @JavascriptInterface
    public String getSdkDomainParam() {
        // Same JSON handling as the header map, including the "null" text when unset.
        return PhX.gson().toJson(phxPreviewBean.getSdkDomainParams());
    }

    @JavascriptInterface
    public Object getStyles() {
        return phxPreviewBean.getStyles();
    }

    @JavascriptInterface
    public String getText() {
        return phxPreviewBean.getText();
    }

    @JavascriptInterface
    public String getTextStyle() {
        return PhX.gson().toJson(phxPreviewBean.getTextStyle());
    }

    /**
     * With the bean's default array this returns ["title","download"].
     */
    @JavascriptInterface
    public String getToolBars() {
        return PhX.gson().toJson(phxPreviewBean.getToolBars());
    }

    @JavascriptInterface
    public String getUserId() {
        return phxPreviewBean.getUserId();
    }

    @JavascriptInterface
    public String getWMType() {
        return phxPreviewBean.getWmType();
    }

    /**
     * Returns a string, not a boolean; it is "N" unless set on the bean.
     */
    @JavascriptInterface
    public String isCheckCode() {
        return phxPreviewBean.getCheckCode();
    }

    @JavascriptInterface
    public boolean isHttps() {
        return phxPreviewBean.isHttps();
    }

    @JavascriptInterface
    public boolean isPagePreview() {
        return phxPreviewBean.isPagePreview();
    }

    /**
     * WebView calls interface methods on a background thread, so view changes are posted to the UI
     * thread.
     */
    @JavascriptInterface
    public void onFail(final String failMessage) {
        if (bridgeCall != null) {
            PxThreadUtils.runOnUiThread(() -> {
                ((PhxEdmFilePreviewActivity.BridgeCallback) bridgeCall).getActivity().progressBar.setVisibility(View.GONE);
                PhxEdmFailBean phxEdmFailBean = null;
                try {
                    // Gson returns null for empty input and throws a JsonParseException subtype on
                    // malformed text; both leave the raw message in use.
                    phxEdmFailBean = PhX.gson().fromJson(failMessage, PhxEdmFailBean.class);
                } catch (JsonParseException e) {
                    // Not JSON; the raw string is shown.
                }
                String errorMessage = failMessage;
                if (phxEdmFailBean != null && phxEdmFailBean.getMessage() != null) {
                    // Example: a reply whose status is 404 and message is "not found" is shown as
                    // "404: not found"; a parsed reply with no message falls back to the raw
                    // string.
                    errorMessage = phxEdmFailBean.getStatus() + ": " + phxEdmFailBean.getMessage();
                }
                ((PhxEdmFilePreviewActivity.BridgeCallback) bridgeCall).getActivity().errorText.setText(errorMessage);
                PhX.log().e("phx:edm:PhxEdmFilePreviewActivity", "onFail: " + errorMessage);
            });
        }
    }

    @JavascriptInterface
    public void onFinish(final String str) {
        if (bridgeCall != null) {
            PxThreadUtils.runOnUiThread(() -> {
                ((PhxEdmFilePreviewActivity.BridgeCallback) bridgeCall).getActivity().progressBar.setVisibility(View.GONE);
                PhX.log().w("phx:edm:PhxEdmFilePreviewActivity", "onFinish");
            });
        }
    }

    @JavascriptInterface
    public boolean showFlip() {
        return phxPreviewBean.isShowFlip();
    }
}
