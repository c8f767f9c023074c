/*
 * Builds the store check request for an app and sends it asynchronously with OkHttp, reporting the
 * outcome through CheckAppCallback on OkHttp's callback thread. Any empty parameter throws before
 * a request is made. A 200 body is parsed into a CheckResponse, and only a passing check yields
 * onSuccess. Every other outcome gives onFail with a message.
 */
package com.huawei.mobile.idesk.appstore;

import android.text.TextUtils;

import com.huawei.mobile.idesk.SDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppManager {
	/**
	 * Filled in as host, alias, os, device and version code. For example, alias "a", os "22",
	 * device "3" and code "7" give .../UnionStoreApi/a/22/3/7.
	 */
	private static final String APP_CHECK_URL_FORMAT = "https://%s/mcloud/mag/UnionStoreApi/%s/%s/%s/%s";


	public static void checkApp(String cookies, String appAlias,
			String appVCode, String os, String device, final CheckAppCallback callback)
			throws Exception {
		if (TextUtils.isEmpty(appAlias) || TextUtils.isEmpty(appVCode)
				|| TextUtils.isEmpty(os) || TextUtils.isEmpty(device)
				|| TextUtils.isEmpty(cookies)) {
			throw new Exception("param is empty!");
		}
		String appCheckUrl = String.format(APP_CHECK_URL_FORMAT,
				SDK.isProductionEvir() ? "portal.corp.example" : "portal-beta.corp.example",
				appAlias, os, device, appVCode);
		if (SDK.isUmagWps()) {
			// Swaps the first "mag" in the URL, which with the hosts above is the path segment,
			// giving /mcloud/umag/.
			appCheckUrl = appCheckUrl.replaceFirst("mag", "umag");
		}
		System.out.println("appCheckUrl : " + appCheckUrl);
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(appCheckUrl)
				.addHeader("reqStoreType", "3")
				.addHeader("aliasName", appAlias)
				.addHeader("appVCode", appVCode)
				.addHeader("os", os)
				.addHeader("device", device)
				.addHeader("Cookie", cookies)
				.addHeader("lang", "zh")
				.get()
				.build();
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				if (null != callback) {
					callback.onFail(e.getMessage());
				}
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				int code = response.code();
				if (code == 200) {
					String responseStr = response.body().string();
					System.out.println(responseStr);
					// Any body containing the text "errorCode" counts as a failure and is passed
					// whole as the message; JSON parsing is never tried.
					if (responseStr.contains("errorCode")) {
						if (null != callback) {
							callback.onFail(responseStr);
						}
					} else {
						CheckResponse checkResponse = null;
						try {
							checkResponse = CheckResponse.parse(responseStr);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A parse exception leaves checkResponse null, which falls through to
						// onFail with the raw body.
						if (null != checkResponse
								&& checkResponse.isCheckSuccess()) {
							if (null != callback) {
								callback.onSuccess(checkResponse.getApp());
							}
						} else if (null != callback) {
							callback.onFail("response is " + responseStr);
						}
					}
				} else {
					// Closed here because this path never reads the body.
					response.body().close();
					if (null != callback) {
						callback.onFail("response code is " + code);
					}
				}
			}

		});
	}
}
