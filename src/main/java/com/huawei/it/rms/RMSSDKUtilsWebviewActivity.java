/*
 * Decrypts a rights-protected office document named in the launching Intent and hands the plain
 * copy to a read-only viewer. onCreate reads the account, password and path extras, resets
 * per-user state, builds the service URL list and auth info, then calls decryptFile. decryptFile
 * runs a ProtectionFlow (AadrmsTask) that calls back into this activity both as token cache and as
 * credential provider. Failures and authentication results arrive as Messages at the Handler built
 * in onCreate, which retries once after a failed authentication, clears the cache on cancel, or
 * shows a no-permission dialog. Tokens, saved passwords and the last user all live in one
 * SharedPreferences file.
 */
package com.huawei.it.rms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.anyoffice.sdk.sandbox.EncryptTool;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;
import com.huawei.byod.sdk.fsm.IDeskOpenDocOption;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.exception.NoRMSAppFoundException;
import com.huawei.idesk.sdk.exception.NoRecommendedAppException;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileViewUtil;
import com.microsoft.aad.adal.ITokenCacheStore;
import com.microsoft.aad.adal.TokenCacheItem;
import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.rms.AadrmsTask;
import app.rms.AuthInfoProvider;
import app.rms.ProtectionFlow;
import app.rms.ResultCallback2;

import org.json.JSONException;
import org.json.JSONObject;

public class RMSSDKUtilsWebviewActivity extends Activity implements ITokenCacheStore, AuthInfoProvider {

	private static final String TAG = "RMSSDKUtils";
	/**
	 * Static, so it is shared by every instance; onCreate fills it and getServiceUrl returns it
	 * whatever URL is asked for.
	 */
	private static List<UrlDetails> urlDetails = new ArrayList<UrlDetails>();
	private static String ADRMSURL = RMSConfig.getADRMSURL();
	private static String authServerUrl = RMSConfig.getAuthServerUrl();
	private static AuthInfo authInfo = new AuthInfo();
	/**
	 * Account whose password was last saved; onCreate compares it with the new account to decide
	 * whether the database must be dropped.
	 */
	private static String LastUser =null;
	/**
	 * Counts retries after a FailedAuthenticationException; onCreate resets it to 0, so each
	 * launch allows at most one retry.
	 */
	private static int isFailedAuthenticationTimes = 0;
	private Gson mGson = new Gson();
	public static final String RMSPATH = "rmspath";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";

	private static String ADDOMAIN = RMSConfig.getADDOMAIN();
	private static String RMSSDKGroup = "BYODRMSSDKGroup";
	private static String ADUSERGROUP = "BYODRMSSDKGroupUser";

	private static String RMSDATABASENAME = "rmssdktestDB";
	public ProtectionFlow mia = null;
	/**
	 * Path from the RMSPATH extra, kept so the handler can run decryptFile again on retry.
	 */
	String rmsMDMPath = "";
	String mAccount;
	String mPassword;
	private SQLiteOpenHelper dbHelper;
	private WebView mWebView;
	private Handler handler;
	private Activity mActivity;
	private SharedPreferences sharedPreferences;
	/**
	 * Set just before protect starts; both callbacks subtract it to report elapsed milliseconds.
	 */
	private long startTime = 0l;

	private void hwaStatServiceData(int time, String daita) {
		String tag = AadRMSUtils.TAG;
	}

	/**
	 * Must run before onCreate builds the URL list and authInfo, since it replaces the static
	 * values they read.
	 */
	private void initUatData() {
		if (AadRMSUtils.isUatVersion) {
			ADRMSURL = "https://203.0.113.10";
			authServerUrl = "https://adfs.corp.example/adfs/oauth2/authorize";
			ADDOMAIN = "pmail\\";
		}
	}

	/**
	 * Text is chosen by language; pressing the button also finishes the activity, and the dialog
	 * is not shown once the activity is finishing.
	 */
	private void rmsNoRightShowDialog() {
		String tip = "zh".equals(AadRMSUtils.getLanguage()) ? "你没有权限查看加密文件"
				: "You have no right to open this rms file.";
		String ok = "zh".equals(AadRMSUtils.getLanguage()) ? "我知道了" : "OK";
		if (mActivity != null) {
			final AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage(tip)
					.setPositiveButton(ok, (DialogInterface dialog1, int which) -> {
				dialog1.dismiss();
				if (mActivity != null) {
					mActivity.finish();
				}
			}).create();
			if (!dialog.isShowing() && !isFinishing()) {
				dialog.show();
			}
		}
	}
	/**
	 * Keeps credentials typed during authentication, but only when the password has at least two
	 * characters and the lowercased name, without its prefix, equals the launching account; for
	 * mAccount "alice" and input "Alice", the encrypted password goes under "RMS:alice" and
	 * "alice" becomes the last user.
	 */
	private void saveADUserAndPasssword(String user,String passsword){
		Log.i(TAG,"mAccount:"+mAccount+" User:"+user);
		if(user != null && passsword != null && passsword.length()>1) {
			user = user.toLowerCase();
			// strip the "domain\" prefix
			if(user.startsWith(ADDOMAIN)){
				user= user.substring(6);
			}
			if (user.equals(mAccount)) {
				Log.i(TAG, "Save User and lastuser");
				if (sharedPreferences != null) {
					String encryptedPassword = EncryptTool.encryptAndEncode(passsword);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("RMS:" + user, encryptedPassword);
					editor.putString("LASTUSER:", user);
					editor.commit();
				}
				LastUser = user;
			}
		}

	}
	/**
	 * Builds a new WebView and AadrmsTask on each call, so the retry path starts from fresh flow
	 * state.
	 */
	public void decryptFile(String path) {
		Log.i(TAG, "decryptFile:" + path);
		mWebView = new WebView(mActivity);
		final WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mia = new AadrmsTask(mActivity, this, this, dbHelper);
		Log.i(TAG,"new AadrmsTask");
		// The folder lives in the app-specific external files directory and is created on first
		// use.
		String folderPath = getExternalFilesDir(null).getPath()
				+ File.separator + "RMSFile";
		File f = new File(folderPath);
		if (!f.exists()) {
			f.mkdir();
		}
		final ProgressDialog mSpinner = new ProgressDialog(mActivity);
		final String extensionName = RMSFileUtils.getFileSuffix(path);
		// Only office suffixes are decrypted; any other file gets a toast and the activity closes.
		if (RMSFileUtils.isOfficeFile(extensionName)) {
			// Fixed name per suffix, so a later decryption of the same type overwrites the earlier
			// output; a docx input is written to RMSFile/adrms_dec.docx.
			final String pathSave = folderPath + "/adrms_dec." + extensionName;

			IFile iFile = null;
			SvnFileInputStream inputStream = null;
			SvnFileOutputStream outputStream = null;
			try {
				iFile = IDeskService.iDeskFile(path);

				inputStream = new SvnFileInputStream(path);
				outputStream = new SvnFileOutputStream(pathSave);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}

			// Used only in the timing statistics built by the callbacks.
			long size = iFile.length();
			Log.i(TAG, "pathSave:" + pathSave);
			mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mSpinner.setTitle("Processing ");
			mSpinner.setMessage("Decrypt RMS document");
			if(mActivity != null && !mSpinner.isShowing()) {
				mSpinner.show();
			}
			Log.i(TAG, "Begin decryptPtxt");
			startTime = System.currentTimeMillis();
			// Streams the protected input to the plain output; the flow gets the
			// JavaScript-enabled WebView and the handler, and reports through the callback below.
			mia.protect(inputStream, outputStream, mWebView, handler,
					new ResultCallback2() {

						@Override
						public void onFailure(String code) {
							Log.e(TAG, code);
							long now = System.currentTimeMillis();
							JSONObject extra = new JSONObject();
							try {
								extra.put("times", now - startTime);
								extra.put("fileType", extensionName);
								extra.put("size", size);
								extra.put("code", code);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							hwaStatServiceData(2, extra.toString());
							// On cancel the activity finishes, but the code is still posted so the
							// handler clears the cache and database.
							if ("cancelled".equals(code)) {
								mActivity.finish();
							}
							// The handler decides between retry, cache clearing and the
							// no-permission dialog.
							postMessage(code);
							if (mSpinner.isShowing()) {
								mSpinner.dismiss();
							}
						}

						@Override
						public void onSuccess(String message) {
							Log.i(TAG, "onSuccess");
							long now = System.currentTimeMillis();
							JSONObject extra = new JSONObject();
							try {
								extra.put("times", now - startTime);
								extra.put("fileType", extensionName);
								extra.put("size", size);
								extra.put("code", "onSuccess");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							hwaStatServiceData(1, extra.toString());
							if (mSpinner != null && mSpinner.isShowing()) {
								mSpinner.dismiss();
							}
							String tag = AadRMSUtils.TAG;

							IFileViewUtil fileViewHelper = IDeskService.iDeskFileViewUtil();
							IDeskOpenDocOption options = new IDeskOpenDocOption();
							options.setContext(RMSSDKUtilsWebviewActivity.this);
							options.setFilePath(pathSave);
							options.setPackageName(RMSSDKUtilsWebviewActivity.this.getPackageName());
							options.setScreenshotForbid(false);
							// The viewer is asked to open read-only, clear the file afterwards and
							// hide share and send; the third-party package extra depends on
							// isUseCloudSDK.
							Bundle bundle = new Bundle();
							bundle.putString("OpenMode","ReadOnly");
							bundle.putBoolean("ClearFile",true);
							bundle.putBoolean("hw_show_share_and_send",false);
							if(AadRMSUtils.isUseCloudSDK){
								bundle.putString("ThirdPackage","com.huawei.cloudlinkpro");

							}else{
								bundle.putString("ThirdPackage","com.huawei.works");
							}
							options.setExtras(bundle);
							try {
								fileViewHelper.openDocWithSDK(options);
							} catch (NoRMSAppFoundException e) {
								e.printStackTrace();
							} catch (NoRecommendedAppException e) {
								e.printStackTrace();
							}
							// Runs whether or not the viewer opened, since both exceptions are
							// only printed.
							mActivity.finish();
						}
					});
		} else {
			if (mActivity != null) {
				Utils.showToast(getApplicationContext(), SDKStrings
						.getInstance().getAnyofficeDocSupplyInfo(),
						Toast.LENGTH_SHORT);
				mActivity.finish();
			}
		}
	}

	/**
	 * Sends no msgType key, so the handler treats msg as a failure code.
	 */
	public void postMessage(String msg) {
		Message message = new Message();
		Bundle messaeBundle = new Bundle();
		messaeBundle.putString("msg", msg);
		message.setData(messaeBundle);
		handler.sendMessage(message);
	}

	/**
	 * Delegates to getItem, so a key stored with an empty string counts as absent.
	 */
	@Override
	public boolean contains(String key) {
		Log.e(TAG, "contains:" + key);
		if (key == null) {
			throw new IllegalArgumentException("key");

		}

		return getItem(key) != null;
	}

	/**
	 * Reads the JSON string stored under the key; a missing or empty value, or a read error,
	 * yields null, otherwise Gson rebuilds the TokenCacheItem.
	 */
	@Override
	public TokenCacheItem getItem(String key) {
		Log.i(TAG, "getItem:" + key);
		String remark = "";
		if (key == null) {
			throw new IllegalArgumentException("key");

		}
		try {
			if (sharedPreferences != null) {
				remark = sharedPreferences.getString(key, "");
			}
		} catch (Exception e) {
			Log.e(TAG, "getItem from RMSSDKGroup error");
			remark = null;
		}
		if (TextUtils.isEmpty(remark)) {
			return null;
		} else {
			Log.i(TAG, "TokenCacheItem found");
			return mGson.fromJson(remark, TokenCacheItem.class);
		}
	}

	@Override
	public void removeAll() {
		Log.i(TAG,"removeAll");
		if(sharedPreferences != null) {
			sharedPreferences.edit().clear().commit();
		}
	}

	@Override
	public void removeItem(String key) {
		Log.i(TAG, "removeItem:" + key);

		if (key == null) {
			throw new IllegalArgumentException("key");

		}
		if(sharedPreferences != null) {
			sharedPreferences.edit().remove(key).commit();
		}
	}

	/**
	 * Stores the item as Gson JSON under the raw key; commit writes synchronously.
	 */
	@Override
	public void setItem(String key, TokenCacheItem item) {
		Log.i(TAG,"setItem:"+key);
		if (key == null) {
			throw new IllegalArgumentException("key");
		}

		if (item == null) {
			throw new IllegalArgumentException("item");
		}
		String s = mGson.toJson(item);
		if(sharedPreferences != null) {
			sharedPreferences.edit().putString(key, s).commit();
		}
		Log.e(RMSSDKGroup, (key));
	}

	@Override
	public String getUserName() {
		return ADDOMAIN + mAccount;
	}

	/**
	 * The default is the encrypted Intent password, so without a saved entry decoding gives back
	 * mPassword; a saved entry for the account wins, and an error or empty result also falls back
	 * to mPassword.
	 */
	@Override
	public String getPassword() {
		String remark = null;
		try {

			if(sharedPreferences != null){
				remark = sharedPreferences.getString("RMS:"+mAccount, EncryptTool.encryptAndEncode(mPassword));
				remark = EncryptTool.decodeAndDecrypt(remark);
			}
		} catch (Exception e) {
			Log.e(TAG,"ADPassword get error");
		}
		if(!TextUtils.isEmpty(remark)){
			return remark;
		}
		return mPassword;
	}

	@Override
	public List<UrlDetails> getServiceUrl(String urlString) {
		return urlDetails;
	}

	@Override
	public AuthInfo getAuthInfo(List<Domain> list) {
		return authInfo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs first because the static URL and domain values it may replace are read below.
		initUatData();
		mActivity = this;
		sharedPreferences = this.getSharedPreferences(RMSSDKGroup,
				Context.MODE_PRIVATE);
		isFailedAuthenticationTimes = 0;
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// The USERNAME extra is required; lowercasing keeps comparisons with LastUser and the
		// "RMS:" keys case-insensitive.
		mAccount = data.getString(USERNAME).toLowerCase();
		// strip the "domain\" prefix
		if(mAccount != null && mAccount.startsWith(ADDOMAIN)){
			mAccount= mAccount.substring(6);
		}
		mPassword = data.getString(PASSWORD);
		rmsMDMPath = data.getString(RMSPATH);
		Log.i(TAG, "new  RMSSDKUtils");

		try{
			if(sharedPreferences != null) {
				// Defaults to mAccount, so a first launch with no stored last user keeps the
				// database.
				LastUser = sharedPreferences.getString("LASTUSER:",mAccount);
			}
		}catch (Exception e){
			Log.e(TAG,"LASTUSER get error");
		}
		// A different account drops the database so the previous user's cached data is not reused.
		if(LastUser != null && !LastUser.equals(mAccount)){
			Log.i(TAG,"user changed,deltet database");
			deleteDatabase(RMSDATABASENAME);
		}
		// Version 1 with empty callbacks, so this helper creates no tables itself; it is only
		// passed to AadrmsTask.
		dbHelper = new SQLiteOpenHelper(this, RMSDATABASENAME, null, 1) {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
								  int newVersion) {
			}

			@Override
			public void onCreate(SQLiteDatabase db) {

			}
		};
		// Maps service names to endpoint paths under ADRMSURL; the flow reads them through
		// getServiceUrl.
		urlDetails.add(new UrlDetails("enduserlicenses", ADRMSURL
				+ "/my/v1/enduserlicenses"));
		urlDetails.add(new UrlDetails("templates", ADRMSURL + "/my/v1/templates"));
		urlDetails.add(new UrlDetails("publishinglicenses", ADRMSURL
				+ "/my/v1/publishinglicenses"));
		urlDetails.add(new UrlDetails("clientdebuglogs", ADRMSURL
				+ "/my/v1/clientlogs/debug"));
		urlDetails.add(new UrlDetails("clientperformancelogs", ADRMSURL
				+ "/my/v1/clientlogs/performance"));

		authInfo.setAuthServerUrl(authServerUrl);
		authInfo.setResource("api.rms.rest.com");
		authInfo.setScope("");

		// Created before decryptFile runs, because postMessage and the flow both send to it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle message = msg.getData();
				String msgType = message.getString("msgType");
				String msgHandler = "";
				if (msgType == null) {
					msgHandler = message.getString("msg");
					Log.e("RMSSDKUtils", "msgType Error:" + msgHandler);
					// retry once after a failed authentication with a cleared cache
					if (isFailedAuthenticationTimes == 0
							&& msgHandler
							.contains("exceptions.FailedAuthenticationException")) {
						// Counted before the retry so a second failure of this kind falls through
						// to the dialog.
						isFailedAuthenticationTimes++;
						removeAll();
						if(mActivity != null){
							mActivity.deleteDatabase(RMSDATABASENAME);
						}
						decryptFile(rmsMDMPath);
					} else if ("cancelled".equals(msgHandler)) {
						removeAll();
						if(mActivity != null){
							mActivity.deleteDatabase(RMSDATABASENAME);
						}
					} else {
						rmsNoRightShowDialog();
					}
				} else if ("AuthenticationActivity".equals(msgType)) {
					Log.i("RMSSDKUtils", "msgType:" + msgType);
					int requestCode = message.getInt("requestCode");
					int resultCode = message.getInt("resultCode");
					String ADUser = message.getString("ADUser");
					String ADPassword = message.getString("ADPassword");
                    saveADUserAndPasssword(ADUser,ADPassword);
					Intent resultData = message
							.getParcelable("resultData");
					mia.onActivityResult(requestCode,
							resultCode, resultData);

				}
			}
		};

		// Called last, once the handler, database helper and auth data exist.
		decryptFile(rmsMDMPath);
	}
}
