/*
 * Parses the check service's JSON reply into a status, a message and the StoreApp found under
 * "result". The check passes only when status equals StoreApp.STATUS_APP_NO_UPDATE.
 */
package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import org.json.JSONObject;

public class CheckResponse {
	private static final String KEY_STATUS = "status";
	private static final String KEY_MSG = "msg";
	private static final String KEY_RESULT = "result";

	private String status;
	private String msg;
	private StoreApp app;

	/**
	 * Empty input returns null and malformed JSON throws. Missing keys become empty strings. A bad
	 * "result" is logged and leaves app null.
	 */
	public static CheckResponse parse(String responseStr) throws Exception {
		if (TextUtils.isEmpty(responseStr)) {
			return null;
		}

		JSONObject response = new JSONObject(responseStr);
		CheckResponse info = new CheckResponse();
		info.status = response.optString(KEY_STATUS);
		info.msg = response.optString(KEY_MSG);
		try {
			info.app = StoreApp.parse(response.optString(KEY_RESULT));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	public StoreApp getApp() {
		return app;
	}

	public String getMsg() {
		return msg;
	}

	public String getStatus() {
		return status;
	}

	public boolean isCheckSuccess() {
		if (StoreApp.STATUS_APP_NO_UPDATE.equals(status)) {
			return true;
		}
		return false;
	}

}
