/*
 * Downloads a URL to a file on an AsyncTask worker thread, sending the request with SSO or WebView
 * cookies. It reports through DownloadTaskListener on the UI thread: onPreStart before the work,
 * onProgressChanged with the byte total after each chunk, then finished or failed according to the
 * result code. As AsyncTask requires, start must be called on the UI thread. cancel sets a flag
 * that the copy loop checks after each chunk.
 */
package com.huawei.mobile.idesk.appstore;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.huawei.byod.util.IdeskSDKLog;
import com.huawei.mobile.idesk.SDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Integer, Integer> {
	private static final String ERR_NAME = "ERR";
	private static final int DOWNLOAD_FAILED = -1;
	private static final int DOWNLOAD_OK = 0;
	private String mUrl = null;
	private String mFullPath = null;
	private long mLenth = 0;
	private Context mContext = null;
	private static final String TAG = "DownloadTask";
	private DownloadTaskListener mListener = null;
	private long mDownloadedSize = 0;
	/**
	 * Written by cancel on the UI thread and read by the worker thread in the copy loop.
	 */
	private boolean mCanceled = false;
	private HttpURLConnection urlConnection = null;

	@Override
	public Integer doInBackground(Void[] params) {
		return startDownload();
	}

	@Override
	public void onPostExecute(Integer result) {
		if (mListener == null) {
			return;
		}
		if (result.intValue() == DOWNLOAD_OK) {
			mListener.onDownloadFinished(this);
		} else {
			mListener.onDownlodFailed(this);
		}
	}

	/**
	 * The published values are ignored; the listener receives mDownloadedSize, the latest byte
	 * total set by onProgressChange.
	 */
	@Override
	public void onProgressUpdate(Integer[] pos) {
		if (mListener != null) {
			mListener.onProgressChanged(mDownloadedSize);
		}
	}

	public DownloadTask(Context context, String url, long lenth,
			String fullpath, DownloadTaskListener listener) {
		IdeskSDKLog.i(TAG, "Download: task , lenth " + lenth);
		this.mUrl = url;
		this.mContext = context;
		this.mListener = listener;
		this.mLenth = lenth;
		this.mFullPath = fullpath;
	}

	/**
	 * Deletes any earlier file at the path before connecting. A non-200 response or an IOException
	 * returns DOWNLOAD_FAILED, and a cancel that breaks the loop also leaves the result failed.
	 * The finally block disconnects and closes both streams on every path.
	 */
	private int download(String url, String w3Cookies, String fullpath) {
		int ret = DOWNLOAD_FAILED;
		InputStream is = null;
		OutputStream out = null;
		urlConnection = null;
		try {
			try {
				File downFile = new File(fullpath);
				if (downFile.exists()) {
					downFile.delete();
				}
				URL ur = new URL(url);
				urlConnection = (HttpURLConnection) ur.openConnection();
				urlConnection.addRequestProperty("Cookie", w3Cookies);
				urlConnection.connect();

				if (urlConnection.getResponseCode() != 200) {
					IdeskSDKLog
							.i(TAG, "Download failure response code:"
									+ urlConnection.getResponseCode());
					return ret;
				}
				is = urlConnection.getInputStream();
				out = new FileOutputStream(fullpath);
				byte[] buf = new byte[2048];
				int len = -1;
				int totalSize = 0;
				while ((len = is.read(buf)) != -1) {
					out.write(buf, 0, len);
					totalSize += len;
					// A non-zero return means a cancel was requested; the loop stops after writing
					// the current chunk.
					if (onProgressChange(totalSize) != 0) {
						break;
					}
				}
				out.flush();
				IdeskSDKLog.i(TAG, "Download success");
				if (mCanceled == false) {
					IdeskSDKLog.i(TAG, "Download success");
					ret = DOWNLOAD_OK;
				}
			} catch (IOException e) {
				IdeskSDKLog.e(TAG, "Download error " + e.getMessage());
				e.printStackTrace();
			}

		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	/**
	 * Prefers the SSO callback's cookies and otherwise uses the WebView cookies stored for the
	 * download URL itself.
	 */
	private int startDownload() {
		String w3Cookies = SDK.getSsoCallback() == null ? null : SDK
				.getSsoCallback().getW3Cookies(true);
		if (TextUtils.isEmpty(w3Cookies)) {
			w3Cookies = CookieManager.getInstance().getCookie(mUrl);
		}
		return download(mUrl, w3Cookies, mFullPath);
	}

	@Override
	public void onPreExecute() {
		if (mListener != null) {
			mListener.onPreStart(this);
		}
	}

	/**
	 * cancel(true) also interrupts the worker, and AsyncTask then skips onPostExecute, so neither
	 * finished nor failed reaches the listener.
	 */
	public void cancel() {
		super.cancel(true);
		mCanceled = true;
	}

	/**
	 * Returns 1 to stop the copy and 0 to continue; publishProgress queues onProgressUpdate on the
	 * UI thread.
	 */
	public int onProgressChange(long pos) {
		mDownloadedSize = pos;
		publishProgress();
		if (mCanceled == true) {
			return 1;// stop download
		}
		return 0;
	}

	public void start() {
		execute();
	}

	public long getContentLent() {
		return mLenth;
	}

	public Context getContext() {
		return mContext;
	}
}
