/*
 * Exposes UI operations to JavaScript in a web view: navigation bar title, colours, back arrow and
 * buttons, a loading dialog, modals, toasts, and image or page watermarks. Each bridge method
 * turns its options string into a typed option with WMBase.parseJsbOption and validates it. On bad
 * input it answers the IWmBridgeCallback with onFailure; otherwise it posts the view work with
 * WmThreadUtil.runOnUiThread. Several methods call onSuccess right after posting, so the script
 * hears of success before the view has changed. The only mutable state is loadingDialog, which is
 * created and cleared only inside UI-thread code.
 */
package com.huawei.it.wmbridge.jsobject.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.huawei.it.wmbridge.R;
import com.huawei.it.wmbridge.callback.IWmBridgeCallback;
import com.huawei.it.wmbridge.constant.WmBridgeConstant;
import com.huawei.it.wmbridge.constant.WmBridgeError;
import com.huawei.it.wmbridge.jsobject.base.WMBase;
import com.huawei.it.wmbridge.jsobject.base.WmBridgeBase;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmbridge.view.WmCustomDialogModal;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmWatermarkParam;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmColorUtil;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmRegexUtil;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.it.wmcore.utils.WmToastUtil;
import com.huawei.it.wmcore.utils.WmWatermarkUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对外提供 JSBridge, 用于小程序, 关于UI 设置和获取方法
 */
public class WMUIJSBridge extends WmBridgeBase {

	private static final String TAG = "wema:bridge:WMUIJSBridge";
	/**
	 * Opaque black in ARGB, used by setImgWatermark when waterTextColor does not parse as a
	 * colour.
	 */
	private static final int IMG_WATERMARK_DEFAULT_COLOR = 0xFF000000;

	/**
	 * Holds the one loading dialog currently shown, or null. It is read and written only on the UI
	 * thread, from showLoadingImpl, hideLoading and the dialog's cancel listener.
	 */
	private Dialog loadingDialog;

	public WMUIJSBridge(WmBridgeManager manager) {
		super(manager);
	}

	@JavascriptInterface
	public void setNavigationBarTitle(String options, IWmBridgeCallback callback) {
		WMUI.SetNavigationBarTitleOption option = WMBase.parseJsbOption(options, WMUI.SetNavigationBarTitleParam.class);
		// Both colours are checked before anything changes, so a bad colour leaves the title
		// untouched as well.
		if (TextUtils.isEmpty(option.title)) {
			callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "setNavigationBarTitle failed, title is empty"));
			return;
		}
		if (!WmRegexUtil.checkColor(option.navBackgroundColor) || !WmRegexUtil.checkColor(option.navTitleColor)) {
			callback.onFailure(WmError.create(6604000, "Invalid color value."));
			return;
		}

		// Truncation here adds no ellipsis, unlike showLoading and showToast; a title longer than
		// the limit keeps only its first MAX_TITLE_LENGTH characters.
		String title = (option.title.length() > WmBridgeConstant.MAX_TITLE_LENGTH) ? option.title.substring(0, WmBridgeConstant.MAX_TITLE_LENGTH) : option.title;
		WmThreadUtil.runOnUiThread(() -> getWebProxy().setNavBarTitle(title));
		// The success reply comes from setNavigationBarColorImpl, so this method must not answer
		// the callback itself.
		setNavigationBarColorImpl(option.navBackgroundColor, option.navTitleColor, callback);
	}

	@JavascriptInterface
	public void setNavigationBarArrow(String options, IWmBridgeCallback callback) {
		IWmInnerProxy webProxy = getWebProxy();
		if (webProxy == null) {
			callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "webProxy is null"));
			return;
		}

		WMUI.SetNavigationBarArrowOption option = WMBase.parseJsbOption(options, WMUI.SetNavigationBarArrowParam.class);
		if (TextUtils.isEmpty(option.color)) {
			callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "miss params"));
			return;
		}
		// Uses a stricter check than checkColor: the arrow colour must pass check6DigitColor.
		if (!WmRegexUtil.check6DigitColor(option.color)) {
			callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "Invalid color value."));
			return;
		}

		// The webProxy checked above is the instance captured by the lambda, so the null check
		// covers the posted call.
		WmThreadUtil.runOnUiThread(() -> webProxy.setNavBarArrowBack(option.isShow, option.color));
		callback.onSuccess(WMBase.STATUS_SUCCESS);
	}

	@JavascriptInterface
	public void setNavigationBarColor(String option, IWmBridgeCallback callback) {
		WMUI.SetNavigationBarColorOption colorOption = WMBase.parseJsbOption(option, WMUI.SetNavigationBarColorParam.class);
		if (!WmRegexUtil.checkColor(colorOption.backgroundColor) || !WmRegexUtil.checkColor(colorOption.frontColor)) {
			callback.onFailure(WmError.create(6604000, "Invalid color value."));
			return;
		}
		setNavigationBarColorImpl(colorOption.backgroundColor, colorOption.frontColor, callback);
	}

	@JavascriptInterface
	public void setNavigationBarOptions(String option, IWmBridgeCallback callback) {
		IWmInnerProxy webProxy = getWebProxy();
		if (webProxy == null) {
			callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "webProxy is null"));
			return;
		}

		WMUI.SetNavigationBarOptionsOption options = WMBase.parseJsbOption(option, WMUI.SetNavigationBarOptionsParam.class);
		// The size limit counts every entry, including entries with empty text that are dropped
		// below.
		if (options.navigationBarOptionsList.size() > WmBridgeConstant.MAX_BUTTON_SIZE) {
			callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "navigationBarOptionsList size too long"));
			return;
		}
		List<String> bottomMenus = new ArrayList<>();
		// maps the position of each shown button to its index in the original list
		Map<Integer, Integer> menuIndexMap = new HashMap<>();
		// Entries with empty text are skipped, so on-screen positions can differ from list
		// indexes. For a list [A, "", C], bottomMenus is [A, C] and menuIndexMap is {0→0, 1→2},
		// which lets a click on the second button be reported as index 2.
		for (int i = 0; i < options.navigationBarOptionsList.size(); i++) {
			WMUI.NavigationBarOption opt = options.navigationBarOptionsList.get(i);
			if (!TextUtils.isEmpty(opt.text)) {
				bottomMenus.add(opt.text);
				menuIndexMap.put(bottomMenus.size() - 1, i);
			}
		}
		webProxy.setNavigationBarButtons(bottomMenus, menuIndexMap);
		// The same callback stays registered for later bottom-menu clicks. That is why the reply
		// goes through onSuccessWithoutComplete rather than onSuccess.
		getEventManager().setOnClickBottomMenuListener(callback);
		callback.onSuccessWithoutComplete(WMBase.STATUS_SUCCESS);
	}

	/**
	 * Shared by setNavigationBarTitle and setNavigationBarColor. It assumes both colours were
	 * already validated, and it reports success before the posted colour changes run.
	 */
	private void setNavigationBarColorImpl(String backgroundColor, String frontColor, IWmBridgeCallback callback) {
		WmThreadUtil.runOnUiThread(() -> {
			getWebProxy().setNavBarBgColor(backgroundColor);
			getWebProxy().setNavBarTitleColor(frontColor);
		});
		callback.onSuccess(WMBase.STATUS_SUCCESS);
	}

	@JavascriptInterface
	@SuppressLint("ClickableViewAccessibility")
	public void showLoading(String info, IWmBridgeCallback callback) {
		WMUI.ShowLoadingOption option = WMBase.parseJsbOption(info, WMUI.ShowLoadingParam.class);

		if (!TextUtils.isEmpty(option.title)) {
			// Long titles are cut to MAX_TITLE_LENGTH and then get "...", so the shown text can be
			// three characters longer than the limit. A missing title becomes "" so the TextView
			// is never given null.
			option.title = (option.title.length() <= WmBridgeConstant.MAX_TITLE_LENGTH) ? option.title : (option.title.substring(0, WmBridgeConstant.MAX_TITLE_LENGTH) + "...");
		} else {
			option.title = "";
		}
		WmThreadUtil.runOnUiThread(() -> {
			// The activity is looked up on the UI thread, so a failure here is reported from that
			// thread, after this method has returned.
			Activity activity = getActivity();
			if (activity == null) {
				callback.onFailure(WmError.create(WmBridgeError.API_NOT_SUPPORTED, "get activity failed"));
				return;
			}
			showLoadingImpl(activity, option.mask, option.title);
			// Success is reported even when showLoadingImpl skipped because a dialog was already
			// showing.
			callback.onSuccess(WMBase.STATUS_SUCCESS);
		});
	}

	@JavascriptInterface
	public void showNavBar(String option, IWmBridgeCallback callback) {
		WMUI.ShowNavBarOption showNavBarOption = WMBase.parseJsbOption(option, WMUI.ShowNavBarParam.class);
		WMUI.ShowNavBarResult result = new WMUI.ShowNavBarResult();
		callback.onSuccess(result);
	}

	@JavascriptInterface
	public void hideLoading(String options, IWmBridgeCallback callback) {
		WmThreadUtil.runOnUiThread(() -> {
			// Clearing the field lets the next showLoading build a new dialog. With no dialog
			// showing, the call still succeeds.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			callback.onSuccess(WMBase.STATUS_SUCCESS);
		});
	}

	@JavascriptInterface
	public void showModal(String options, IWmBridgeCallback callback) {
		WMUI.ShowModalOption showModalOption = WMBase.parseJsbOption(options, WMUI.ShowModalParam.class);
		Activity activity = getActivity();
		if (activity == null) {
			callback.onFailure(WmError.create(WmBridgeError.API_NOT_SUPPORTED, "get activity failed"));
			return;
		}
		WmThreadUtil.runOnUiThread(() -> {
			// The callback goes to the modal rather than being answered here, so the reply depends
			// on how the user closes the dialog.
			WmCustomDialogModal modal = new WmCustomDialogModal(activity, showModalOption, callback);
			modal.show();
		});
	}

	@JavascriptInterface
	public void showToast(String options, IWmBridgeCallback callback) {
		Activity activity = getActivity();
		if (activity == null) {
			callback.onFailure(WmError.create(WmBridgeError.API_NOT_SUPPORTED, "get activity failed"));
			return;
		}
		WMUI.ShowToastOption showToastOption = WMBase.parseJsbOption(options, WMUI.ShowToastParam.class);
		if (TextUtils.isEmpty(showToastOption.title)) {
			callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "showToast error, params invalid"));
			return;
		}

		// The duration is clamped from below to TOAST_DEFAULT_DISPLAY_DURATION and from above to
		// TOAST_MAX_DISPLAY_DURATION. Any value at or below the default, including zero or a
		// negative value, becomes the default.
		int duration = (showToastOption.duration <= WmBridgeConstant.TOAST_DEFAULT_DISPLAY_DURATION) ? WmBridgeConstant.TOAST_DEFAULT_DISPLAY_DURATION : (int) Math.min(showToastOption.duration, WmBridgeConstant.TOAST_MAX_DISPLAY_DURATION);
		String text = (showToastOption.title.length() <= WmBridgeConstant.MAX_TITLE_LENGTH) ? showToastOption.title : (showToastOption.title.substring(0, WmBridgeConstant.MAX_TITLE_LENGTH) + "...");

		// The toast is attached to the activity's decor view, and this call is made on the calling
		// thread, not posted.
		WmToastUtil.show(activity.getWindow().getDecorView(), text, duration);
		callback.onSuccess(WMBase.STATUS_SUCCESS);
	}

	@JavascriptInterface
	public void setImgWatermark(String options, IWmBridgeCallback callback) {

		WMUI.SetImgWatermarkOption option = WMBase.parseJsbOption(options, WMUI.SetImgWatermarkParam.class);
		if (TextUtils.isEmpty(option.src)) {
			callback.onFailure(WmError.create(WmBridgeError.PARAM_INVALID_ERROR_CODE, "setImgWatermark failed, miss image src."));
			return;
		}
		File srcFile;
		try {
			// A src that cannot be resolved fails with code -1 and the IOException message.
			srcFile = WmPathManager.parseAsFullPath(getWmId(), option.src);
		} catch (IOException e) {
			callback.onFailure(WmError.create(-1, e.getMessage()));
			return;
		}
		// The file must lie inside this app's runtime sandbox (the third argument is true). The
		// existence check comes only after this, so a path outside the sandbox is reported as a
		// permission failure even if it does not exist.
		if (!WmPathManager.isRuntimeSandbox(getWmId(), srcFile, true)) {
			callback.onFailure(WmError.create(WmBridgeError.NOT_SANDBOX_PATH, "setImgWatermark failed, image src has no permission."));
			return;
		}
		if (!WmFileUtil.isFile(srcFile)) {
			callback.onFailure(WmError.create(WmBridgeError.FILE_NOT_EXIST, "setImgWatermark failed, image is not exist."));
			return;
		}

		WmWatermarkUtil.WatermarkOption watermarkOption = new WmWatermarkUtil.WatermarkOption();
		Integer color = WmColorUtil.parseColorOrNull(option.waterTextColor);
		watermarkOption.waterTextColor = (color == null) ? IMG_WATERMARK_DEFAULT_COLOR : color;
		// Sizes outside 8..20 fall back to 14. For example, 25 becomes 14, while 8 and 20 are
		// kept.
		watermarkOption.waterTextSize = (option.waterTextSize < 8 || option.waterTextSize > 20) ? 14 : option.waterTextSize;
		watermarkOption.waterText = (!TextUtils.isEmpty(option.waterText)) ? option.waterText : WmWatermarkUtil.getWatermarkDefaultText();

		String prefix = WmFileUtil.getFileName(srcFile);
		// The output name is "<name>-<millis>.<suffix>", built from getFileName and getFileSuffix.
		// The timestamp keeps repeated calls on the same source from reusing one temp name.
		String fileName = prefix + '-' + System.currentTimeMillis() + '.' + WmFileUtil.getFileSuffix(srcFile);
		File dstFile = new File(WmPathManager.getRuntimeSandboxTempDir(getWmId()), fileName);
		// The watermark is drawn on the calling thread; the source file is read, and the result is
		// written as a new file in the sandbox temp directory.
		boolean success = WmWatermarkUtil.addImgWatermark(srcFile, watermarkOption, dstFile);
		if (success) {
			WMUI.SetImgWatermarkResult result = new WMUI.SetImgWatermarkResult();
			// The reply carries the canonical path of the new file, not the src the script passed
			// in.
			result.tempPath = WmFileUtil.getCanonicalPath(dstFile);
			callback.onSuccess(result);
		} else {
			callback.onFailure(WmError.create(WmBridgeError.SAVE_IMG_FAILED, "Failed to save the watermark image."));
		}
	}

	@JavascriptInterface
	public void setWatermark(String options, IWmBridgeCallback callback) {
		IWmInnerProxy webProxy = getWebProxy();
		if (webProxy == null) {
			callback.onFailure(WmError.create(WmBridgeError.INTERNAL_ERROR, "webProxy is null"));
			return;
		}

		WMUI.SetWatermarkOption option = WMBase.parseJsbOption(options, WMUI.SetWatermarkParam.class);
		// Defaults: watermark shown, the default text, size 14 and colour "#0c000000". Each field
		// below replaces a default only if its input passes its own check.
		WmWatermarkParam ps = new WmWatermarkParam(true, WmWatermarkUtil.getWatermarkDefaultText(), 14, "#0c000000");
		// A missing showWaterMark keeps true, so a call with no options turns the watermark on.
		if (option.showWaterMark != null) ps.showWaterMark = option.showWaterMark;
		// Text is cut to its first 100 characters.
		if (!TextUtils.isEmpty(option.waterText)) ps.waterText = (option.waterText.length() > 100) ? option.waterText.substring(0, 100) : option.waterText;
		if (!TextUtils.isEmpty(option.waterTextSize)) {
			try {
				// Here waterTextSize arrives as a string. A number outside 8..20 is ignored
				// silently; a non-number is logged, and in both cases the default 14 is kept.
				int size = Integer.parseInt(option.waterTextSize);
				if (size >= 8 && size <= 20) ps.waterTextSize = size;
			} catch (NumberFormatException e) {
				WmLog.w(TAG, "setWatermark invalid waterTextSize, use default");
			}
		}

		if (WmRegexUtil.checkColor(option.waterTextColor)) {
			ps.waterTextColor = option.waterTextColor;
		}

		WmThreadUtil.runOnUiThread(() -> webProxy.setWatermark(ps));
		WMUI.SetWatermarkResult result = new WMUI.SetWatermarkResult();
		// Unlike the other methods, this one reports a result object with status 1 instead of
		// STATUS_SUCCESS.
		result.status = 1;
		callback.onSuccess(result);
	}

	/**
	 * Must run on the UI thread, since it builds and shows a Dialog and touches loadingDialog.
	 * Only one dialog exists at a time; a repeat call is logged and ignored.
	 */
	private void showLoadingImpl(Activity activity, boolean mask, String title) {
		if (loadingDialog != null) {
			WmLog.w(TAG, "showDialog skip repeat");
			return;
		}
		WmLog.i(TAG, "showDialog");
		loadingDialog = new Dialog(activity, R.style.wm_loading_dialog);
		loadingDialog.setContentView(R.layout.wm_dialog_mini_loading);
		// mask only changes how much the area behind the dialog is dimmed: 0.3 with a mask, none
		// without.
		loadingDialog.getWindow().setDimAmount(mask ? 0.3f : 0.0f);
		// Touches outside do not dismiss the dialog. A cancel (for example the back key) clears
		// the field through the listener, so a later showLoading is not blocked by a dialog that
		// is gone.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener((dialog) -> loadingDialog = null);
		TextView textView = loadingDialog.findViewById(R.id.title);
		textView.setText(title);
		loadingDialog.show();
	}
}
