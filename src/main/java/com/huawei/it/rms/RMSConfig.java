package com.huawei.it.rms;

/**
 * Where the rights-management server and its sign-in live, and the account domain prefix users
 * type. They point at 127.0.0.1, where no stand-in answers, so opening a protected file fails
 * there.
 */
public class RMSConfig {
	private static final String ADRMS_URL = "https://127.0.0.1:8363";

	private static final String AUTH_SERVER_URL = "https://127.0.0.1:8363/adfs/oauth2/authorize";

	/**
	 * The "domain\" prefix; the activity strips six characters, so it must stay that long.
	 */
	private static final String AD_DOMAIN = "pmail\\";

	public static String getADRMSURL() {
		return ADRMS_URL;
	}

	public static String getAuthServerUrl() {
		return AUTH_SERVER_URL;
	}

	public static String getADDOMAIN() {
		return AD_DOMAIN;
	}
}
