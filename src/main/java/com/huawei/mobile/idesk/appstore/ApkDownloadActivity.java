/*
 * Checks an app with the store service and, when the check passes, downloads its APK to the
 * external cache, verifies the MD5 and hands the file to the package installer. onCreate reads the
 * alias and version-code extras and runs the check on SDKExecutor. AppManager's callbacks arrive
 * off the UI thread and are relayed through mHandler. The handler either starts a DownloadTask or
 * shows a failure dialog. The activity finishes itself after install, after a cancel, or when OK
 * is pressed on either failure dialog.
 */
package com.huawei.mobile.idesk.appstore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.huawei.mobile.idesk.R;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.executor.SDKExecutor;
import com.huawei.mobile.idesk.utils.PackageUtils;
import com.huawei.mobile.idesk.view.SDKContentDialog;
import com.huawei.mobile.idesk.view.SDKHorizontalProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class ApkDownloadActivity extends Activity {
	private static final int MSG_CHECK_FAIL = 0;
	private static final int MSG_START_DOWNLOAD = 1;
	private SDKHorizontalProgressDialog progressDialog;
	private StoreApp app;
	private String appAlias;
	private String appVCode;
	private DownloadTask downloadTask;
	/**
	 * Created on the thread that builds the activity, so messages sent from the network and
	 * executor threads are handled on the UI thread, where dialogs can be shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_CHECK_FAIL: {
				showCheckFail();
				break;
			}
			case MSG_START_DOWNLOAD: {
				// Runs on the UI thread; app was stored by onSuccess before this message was sent.
				startDownload();
			}
			default:
				break;
			}
		}

	};

	/**
	 * Runs on an executor thread. Cookies come from the SSO callback when one is set, otherwise
	 * from the WebView cookie store. If the cookie is still empty, AppManager.checkApp throws, the
	 * catch handles it and a check failure is reported.
	 */
	private void checkAPP() {
		String cookie = null;
		// get cookies from SSO
		try {
			cookie = SDK.getSsoCallback() == null ? null : SDK
					.getSsoCallback().getW3Cookies(true);
			if (TextUtils.isEmpty(cookie)) {
				// get cookie from WV
				cookie = CookieManager.getInstance().getCookie("corp.example");
			}
			// "22" and "3" fill the os and device parameters, which AppManager places in the URL
			// path and in headers.
			AppManager.checkApp(cookie, appAlias, appVCode, "22", "3",
					new CheckAppCallback() {

						@Override
						public void onSuccess(StoreApp application) {
							// Stored before the message is sent so that startDownload, on the UI
							// thread, sees the checked app.
							app = application;
							mHandler.sendEmptyMessage(MSG_START_DOWNLOAD);
						}

						@Override
						public void onFail(String errorMsg) {
							Message msg = mHandler.obtainMessage(MSG_CHECK_FAIL);
							msg.getData().putString("error", errorMsg);
							mHandler.sendMessage(msg);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_CHECK_FAIL);
		}

	}

	private void checkAPPAsync() {

		SDKExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				checkAPP();
			}
		});
	}

	/**
	 * Failure dialog for the check step; pressing OK dismisses it and closes the activity.
	 */
	private void showCheckFail() {
		SDKContentDialog sdkContentDialog = new SDKContentDialog(this);
		sdkContentDialog.setBodyText(getText(R.string.idesk_app_check_fail));
		sdkContentDialog.setMiddleButton(
				getString(R.string.idesk_dialog_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		sdkContentDialog.show();
	}

	/**
	 * Called from DownloadTask.onPreExecute on the UI thread, so the dialog exists before any
	 * progress update arrives. Both the Cancel button and a back-press cancel the task, which
	 * stops the copy loop so that neither the finished nor the failed callback follows. Both then
	 * close the activity.
	 */
	private void showDownloadDialog() {
		progressDialog = new SDKHorizontalProgressDialog(this);
		progressDialog.setTitleText(getText(R.string.idesk_downloading_package));
		DialogInterface.OnClickListener middlebtnListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloadTask.cancel();
				finish();
			}
		};
		progressDialog.setMiddleButton(
				getString(R.string.idesk_apk_install_cancel),
				middlebtnListener);
		progressDialog.setSeparatorLineVisibility(View.VISIBLE);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				downloadTask.cancel();
				finish();
			}
		});
		if (!isFinishing() && progressDialog != null) {
			progressDialog.show();
		}
	}

	private void showDownloadFail() {
		SDKContentDialog sdkContentDialog = new SDKContentDialog(this);
		sdkContentDialog
				.setBodyText(getText(R.string.idesk_app_download_fail));
		sdkContentDialog.setMiddleButton(getString(R.string.idesk_dialog_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		sdkContentDialog.show();
	}

	private void startDownload() {
		// Downloads to a fixed temp.apk under the external cache dir. onDownloadFinished rebuilds
		// the same path, so the two must stay in step.
		downloadTask = new DownloadTask(ApkDownloadActivity.this, app.getUpateUrl(), app.getSize(), getApplicationContext().getExternalCacheDir()
				.getAbsolutePath()
				+ "/" + "temp.apk", new DownloadTaskListener() {
			@Override
			public void onPreStart(DownloadTask task) {
				showDownloadDialog();
			}

			@Override
			public void onProgressChanged(long pos) {
				// Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25 percent. A size
				// of 0 (missing or unparsable) skips the update, so the division never runs.
				if (app.getSize() > 0) {
					int percent = (int) ((pos * 100) / app.getSize());
					progressDialog.setProgress(percent);
				}
			}

			@Override
			public void onDownloadFinished(DownloadTask task) {
				String apkPath = getApplicationContext().getExternalCacheDir()
						.getAbsolutePath()
						+ "/"
						+ "temp.apk";
				// A file whose digest does not match is deleted before the failure dialog appears.
				// An empty MD5 from the server passes the check.
				if (!matchesMd5(apkPath, app.getMd5())) {
					new File(apkPath).delete();
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					showDownloadFail();
					return;
				}
				PackageUtils
						.installPackage(
								ApkDownloadActivity.this,
								apkPath);
				progressDialog.dismiss();
				progressDialog = null;
				finish();
			}

			@Override
			public void onDownlodFailed(DownloadTask task) {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				showDownloadFail();
			}

		});
		downloadTask.start();
	}

	/**
	 * Streams the file through MD5 in 8 KB blocks and compares the hex digest with the expected
	 * value, ignoring case and surrounding spaces. An empty expected value returns true without
	 * reading the file. A missing file or any other error returns false.
	 */
	private static boolean matchesMd5(String path, String expected) {
		if (TextUtils.isEmpty(expected)) {
			return true;
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(path);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				digest.update(buf, 0, len);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// Masking yields the unsigned value, so byte -1 becomes 255 and prints "ff"; %02x
				// pads 10 to "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString().equalsIgnoreCase(expected.trim());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		appAlias = intent.getStringExtra("alias");
		appVCode = intent.getStringExtra("code");
		// Both extras are required; without them the activity closes before any network work
		// starts.
		if (TextUtils.isEmpty(appAlias) || TextUtils.isEmpty(appVCode)) {
			finish();
			return;
		}
		checkAPPAsync();
	}

}
