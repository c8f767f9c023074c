/*
 * Exposes JavaScript-callable navigation and sharing for a mini program, reaching the host through
 * the user proxy on the UI thread. navigateToMiniProgram launches another program and attaches
 * this program's id and instance id as referrer info. When that launched program later calls
 * navigateBackMiniProgram, it stores its own id and extra data in the transfer manager under the
 * referrer's instance id, then closes. share checks the records one by one, sandbox paths
 * included. It then either shows a bottom menu so the user can pick one record, or passes all
 * records to the core share service. Every outcome is reported through the bridge callback, except
 * a menu tap on an out-of-range position.
 */
package com.huawei.it.wmbridge.jsobject.jump;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmLaunchReferrerInfo;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmReferrerInfo;
import com.huawei.it.wmcore.beans.WmShareParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmClickListener;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.manager.WmTransferManager;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmJsonUtil;
import com.huawei.it.wmcore.utils.WmThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WMJumpJSBridge extends WmBridgeBase {

    private static final String TAG = "wema:bridge:WMJumpJSBridge";

    public WMJumpJSBridge(WmBridgeManager bridgeManager) {
        super(bridgeManager);
    }

    @JavascriptInterface
    public void navigateBack(String params, IWmBridgeCallback bridgeCallback) {
        // The user proxy is read and called on the UI thread, so success or failure is reported
        // from there after onWmBack returns.
        WmThreadUtil.runOnUiThread(() -> {
            IWmUserProxy userProxy = getUserProxy();
            if (userProxy == null) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                        "navigateBack failed, userProxy is null."));
                return;
            }
            userProxy.onWmBack();
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        });
    }

    /**
     * Flattens the object's top-level JSON fields into a key=value string joined with "&". Values
     * come from JsonElement.toString, so strings keep their quotes: {"a":"x","b":1} becomes
     * a="x"&b=1, and nested objects appear as raw JSON text. A null param gives "", and a param
     * that does not serialize to a JSON object makes getAsJsonObject throw.
     */
    private String buildParams(Object param) {
        if (param == null) {
            return "";
        }
        String vJson = WmJsonUtil.toJson(param);
        JsonObject jsonObject = JsonParser.parseString(vJson).getAsJsonObject();
        StringBuilder builder = new StringBuilder();
        for (String key : jsonObject.keySet()) {
            String value = jsonObject.get(key).toString();
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(value);
        }
        return builder.toString();
    }

    /**
     * Prepares the data that the program which launched this one will receive. Without options or
     * referrer info it only logs and returns, and the caller still closes and reports success.
     */
    private void readyNavigateBackInfo(WMJump.NavigateBackMiniProgramOption param) {
        WmOptions wmOptions = getOptions();
        if (wmOptions == null) {
            WmLog.e(TAG, "readyNavigateBackInfo options is null");
            return;
        }
        WmReferrerInfo infoParam = wmOptions.getReferrerInfo();
        if (infoParam == null) {
            WmLog.i(TAG, "not started by other wm, so not need to ready back info");
            return;
        }
        WmLog.i(TAG, getWmId() + " back info to " + infoParam.getWmId());
        String toExtraDataString = buildParams(param.extraData);
        WmLaunchReferrerInfo info = new WmLaunchReferrerInfo(getWmId(), toExtraDataString);
        // The key is built from the referrer's instance id, not this program's, so the launching
        // instance can find the entry under "<its instance id>:referrerInfo".
        WmTransferManager.getInstance().put(infoParam.getInstanceId() + ":referrerInfo", info);
    }

    @JavascriptInterface
    public void navigateBackMiniProgram(String params, IWmBridgeCallback bridgeCallback) {
        WMJump.NavigateBackMiniProgramOption param = WMBase.parseJsbOption(params, WMJump.NavigateBackMiniProgramParam.class);
        WmThreadUtil.runOnUiThread(() -> {
            IWmUserProxy userProxy = getUserProxy();
            if (userProxy == null) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                        "navigateBack failed, userProxy is null."));
                return;
            }
            // The back info is stored before onWmClose so that it is already in place when this
            // program closes.
            readyNavigateBackInfo(param);
            userProxy.onWmClose(null, null);
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        });
    }

    @JavascriptInterface
    public void navigateToMiniProgram(String params, IWmBridgeCallback bridgeCallback) {
        WMJump.NavigateToMiniProgramOption option = WMBase.parseJsbOption(params, WMJump.NavigateToMiniProgramParam.class);
        // An empty wmId fails at once on the calling thread, before any options are built or the
        // UI thread is used.
        if (TextUtils.isEmpty(option.wmId)) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE,
                    "navigateToMiniProgram failed, wmId is null."));
            return;
        }
        WmOptions options = new WmOptions();
        options.setWmId(option.wmId);
        String toExtraDataString = buildParams(option.extraData);
        // Empty extra data or path leaves the options' params or page path unset instead of
        // setting an empty value.
        if (!TextUtils.isEmpty(toExtraDataString)) {
            options.setParams(toExtraDataString);
        }
        String pagePath = option.path;
        if (!TextUtils.isEmpty(pagePath)) {
            options.setPagePath(pagePath);
        }
        WmThreadUtil.runOnUiThread(() -> {
            IWmUserProxy userProxy = getUserProxy();
            if (userProxy == null) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                        "navigateToMiniProgram failed, userProxy is null."));
                return;
            }
            // Referrer info names this program and its instance. readyNavigateBackInfo in the
            // launched program uses that instance id to build its transfer key.
            options.setReferrerInfo(new WmReferrerInfo(getWmId(), getWmInstanceId()));
            // The host reports whether the start succeeded, and a false result is returned to JS
            // as an internal error.
            if (!userProxy.onWmStartWm(null, null, options)) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR,
                        "navigateToMiniProgram failed, userProxy onWmStartWm failed."));
                return;
            }
            bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
        });
    }

    @JavascriptInterface
    public void share(String params, IWmBridgeCallback bridgeCallback) {
        WMJump.ShareOption option = WMBase.parseJsbOption(params, WMJump.ShareParam.class);
        WmShareParams shareParams = new WmShareParams();
        shareParams.setShareData(option.shareData);
        shareParams.setSelectionMode(option.selectionMode);
        shareParams.setPreviewMode(option.previewMode);
        // Checks run in a fixed order: share data must be non-empty, the selection mode must be
        // "single" or "batch", the preview mode must be "thumbnail" or "detail", and then each
        // record is checked. The first failure reports "params invalid" and stops.
        if (shareParams.getShareData() == null || shareParams.getShareData().isEmpty()) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "params invalid"));
            return;
        }
        if (!shareParams.getSelectionMode().equals("single") && !shareParams.getSelectionMode().equals("batch")) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "params invalid"));
            return;
        }
        if (!shareParams.getPreviewMode().equals("thumbnail") && !shareParams.getPreviewMode().equals("detail")) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "params invalid"));
            return;
        }
        if (!checkParams(shareParams, bridgeCallback)) {
            return;
        }
        // Only single selection with more than one record asks the user to choose. Single
        // selection with one record, and every batch request, goes straight to the share service.
        if (shareParams.getSelectionMode().equals("single") && shareParams.getShareData().size() > 1) {
            showBottomMenu(shareParams, bridgeCallback);
        } else {
            shareImpl(shareParams, bridgeCallback);
        }
    }

    /**
     * Stops at the first bad record. Each record needs a non-empty utd and either a uri or
     * content. A uri must point inside this program's runtime sandbox and to an existing file, and
     * is checked in that order, so a path outside the sandbox fails as no-permission even if it
     * does not exist.
     */
    private boolean checkParams(WmShareParams shareParams, IWmBridgeCallback bridgeCallback) {
        for (WmShareParams.ShareRecord record : shareParams.getShareData()) {
            if (TextUtils.isEmpty(record.getUtd())) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "utd is null"));
                return false;
            }
            if (TextUtils.isEmpty(record.getUri()) && TextUtils.isEmpty(record.getContent())) {
                bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "first data is null"));
                return false;
            }
            if (!TextUtils.isEmpty(record.getUri())) {
                File file = new File(record.getUri());
                if (!WmPathManager.isRuntimeSandbox(getWmId(), file)) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH,
                            "share error, uri no permission"));
                    return false;
                }
                if (!WmFileUtil.isFile(file)) {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "share error, file not found."));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs the current activity. The core share result is forwarded unchanged to the bridge
     * callback.
     */
    private void shareImpl(WmShareParams shareParams, IWmBridgeCallback bridgeCallback) {
        Activity activity = getActivity();
        if (activity == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "share error, miss activity"));
            return;
        }
        WmCore.share().share(activity, shareParams, new IWmCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                bridgeCallback.onSuccess(WMBase.STATUS_SUCCESS);
            }

            @Override
            public void onFailure(WmError error) {
                bridgeCallback.onFailure(error);
            }
        });
    }

    /**
     * Builds one button per record, in order, so a tapped position is also the index of the record
     * to share.
     */
    private void showBottomMenu(WmShareParams shareParams, IWmBridgeCallback bridgeCallback) {
        WmBridgeManager bridgeManager = getBridgeManager();
        if (bridgeManager == null) {
            bridgeCallback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "showShareBottomMenu error, bridgeManager is null"));
            return;
        }
        List<String> buttons = new ArrayList<>();
        for (WmShareParams.ShareRecord record : shareParams.getShareData()) {
            // Label example: a record with a label uses it. Without one, a utd that maps to
            // text/plain gives "文本", a utd ending in ".image" gives "图片", and anything else gives
            // "未知".
            if (!TextUtils.isEmpty(record.getLabel())) {
                buttons.add(record.getLabel());
            } else if (isTextType(record)) {
                buttons.add("文本");
            } else if (isImageType(record)) {
                buttons.add("图片");
            } else {
                buttons.add("未知");
            }
        }
        bridgeManager.getWebProxy().showBottomMenu(buttons, new IWmClickListener() {
            @Override
            public void onClickItem(int position) {
                // A position outside the button list is ignored and no callback is sent.
                if (position >= buttons.size()) {
                    return;
                }
                WmShareParams.ShareRecord record = shareParams.getShareData().get(position);
                // A text record, or one with a uri, can be shared. Any other record fails with
                // "miss uri", even if it has content.
                if (isTextType(record) || !TextUtils.isEmpty(record.getUri())) {
                    // 仅分享被选中的一条记录，沿用原有的选择和预览模式
                    WmShareParams singleParams = new WmShareParams();
                    ArrayList<WmShareParams.ShareRecord> list = new ArrayList<>();
                    list.add(record);
                    singleParams.setShareData(list);
                    singleParams.setSelectionMode(shareParams.getSelectionMode());
                    singleParams.setPreviewMode(shareParams.getPreviewMode());
                    shareImpl(singleParams, bridgeCallback);
                } else {
                    bridgeCallback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "share error, miss uri"));
                }
            }
        }, null, false);
    }

    private boolean isTextType(WmShareParams.ShareRecord record) {
        // True only when the mime type derived from utd is exactly "text/plain"; a null mime type
        // counts as not text.
        String mimeType = WmFileUtil.getMimeType(record.getUtd());
        return (mimeType != null && mimeType.equals("text/plain"));
    }

    private boolean isImageType(WmShareParams.ShareRecord record) {
        String utd = record.getUtd();
        // 如果utd不包含"."，则直接返回false
        if (utd.lastIndexOf(".") < 0) {
            return false;
        }
        // Takes the part after the last dot and lowercases it: "a.b.IMAGE" gives "image" and
        // matches, while "a.image.png" gives "png" and does not.
        String type = utd.substring(utd.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        return "image".equals(type);
    }
}
