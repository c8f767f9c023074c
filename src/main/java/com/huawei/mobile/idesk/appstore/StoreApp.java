/*
 * Holds one app's store entry parsed from JSON: size, status code, tips, MD5, new-version fields
 * and update URL. The status constants name the codes the service returns. isMustUpdate and
 * isShouldUpate classify status against these constants, and getSize returns the numeric form of
 * size.
 */
package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import org.json.JSONObject;

public class StoreApp {
	private static final String KEY_SIZE = "size";
	private static final String KEY_STATUS = "status";
	private static final String KEY_TIPZH = "tipZH";
	private static final String KEY_TIPEN = "tipEN";
	private static final String KEY_ISTIP = "isTip";
	private static final String KEY_MD5 = "md5";
	private static final String KEY_NEW_VER = "newVer";
	private static final String KEY_NEW_VER_NAME = "newVerName";
	private static final String KEY_UPDATE_URL = "updateUrl";
	
	/* app status */
	public static final String STATUS_APP_NO_PERMISSION = "0";			//无权限
	public static final String STATUS_APP_NO_UPDATE = "1";				//最新版本,可用
	public static final String STATUS_APP_NEED_UPDATE = "2";			//非最新版本,但可用
	public static final String STATUS_APP_NEED_UPDATE_NONE_PERMISSION = "3";	//非最新版本,无权限
	public static final String STATUS_APP_NEED_UPDATE_INVALID = "4";			//非最新版本,不可用
	public static final String STATUS_APP_NO_UPDATE_REGISTERED = "5";
	public static final String STATUS_APP_NEED_UPDATE_NOT_REGISTERED = "8";	//非最新版本,可用，需要注册
	public static final String STATUS_APP_NO_UPDATE_NOT_REGISTERED = "9";
	
	public static final String STATUS_APP_NOT_REGISTERED = "-2";	//未注册手机
	public static final String STATUS_APP_OFF_LINE = "-1";		//应用被下线
	
	private String size;
	private String status;

	private String tipZH;
	private String tipEN;
	private String isTip;

	private String md5;
	private String newVer;
	private String newVerName;
	private String updateUrl;

	/**
	 * Stays 0 when size is missing or not a whole number, because the parse error is caught. The
	 * download progress code treats 0 as an unknown size.
	 */
	private long sizeLong;
	
	/**
	 * Empty input returns null and malformed JSON throws. Every missing key becomes an empty
	 * string.
	 */
	public static StoreApp parse(String result) throws Exception {
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		JSONObject response = new JSONObject(result);
		StoreApp app = new StoreApp();
		app.size = response.optString(KEY_SIZE);
		// Kept as the raw string so it can be matched against the status constants with equals; a
		// missing status is "" and matches none of them.
		app.status = response.optString(KEY_STATUS);
		app.tipZH = response.optString(KEY_TIPZH);
		app.tipEN = response.optString(KEY_TIPEN);
		app.isTip = response.optString(KEY_ISTIP);
		app.md5 = response.optString(KEY_MD5);
		app.newVer = response.optString(KEY_NEW_VER);
		app.newVerName = response.optString(KEY_NEW_VER_NAME);
		app.updateUrl = response.optString(KEY_UPDATE_URL);
		try {
			app.sizeLong = Long.parseLong(app.size);
		} catch (Exception e) {
			e.getMessage();
		}
		return app;
	}

	public long getSize() {
		return sizeLong;
	}

	public String getTipEN() {
		return tipEN;
	}

	public String getTipZH() {
		return tipZH;
	}

	public String getUpateUrl() {
		return updateUrl;
	}

	public String getMd5() {
		return md5;
	}

	/**
	 * True for statuses "3", "4" and "8". isShouldUpate handles "2" separately, and every other
	 * status, including "1", gives false from both.
	 */
	public boolean isMustUpdate() {
		if (STATUS_APP_NEED_UPDATE_NONE_PERMISSION.equals(status)
				|| STATUS_APP_NEED_UPDATE_INVALID.equals(status)
				|| STATUS_APP_NEED_UPDATE_NOT_REGISTERED.equals(status))
			return true;
		return false;
	}

	public boolean isShouldUpate() {
		if (STATUS_APP_NEED_UPDATE.equals(status))
			return true;
		return false;
	}
}
