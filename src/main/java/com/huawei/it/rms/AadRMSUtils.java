package com.huawei.it.rms;

import java.util.Locale;

/**
 * Settings and helpers of the RMS decrypt screen.
 */
public class AadRMSUtils {
	public static final String TAG = "AadRMS";

	/**
	 * The test servers replace the production ones when set.
	 */
	public static boolean isUatVersion = false;

	/**
	 * Whether the decrypted file opens in the cloud client rather than the works client.
	 */
	public static boolean isUseCloudSDK = false;

	/**
	 * @return the device language, e.g. "zh" or "en"
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
