/*
 * Shares files or text from an activity through the system chooser. A single record with no URI, a
 * text/plain type and content is shared as text; a single record with a URI, and any record count
 * other than one, takes the file path, which turns URIs into FileProvider content URIs; any other
 * single record fails. Both paths list the apps that accept a probe intent, build one explicit
 * intent per app, skipping packages whose name contains a filtered substring, and show them in a
 * chooser. Every failure reports error 6600000 with the same message.
 */
package com.huawei.it.wmadapter.modules;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmShareParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modules.adapter.IWmShare;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WmShareImpl implements IWmShare {
    private static final String TAG = "wema:core:WmShareImpl";
    private static final String SHARE_INTENT_TEXT_TYPE = "text/plain";
    private static final String SHARE_INTENT_STREAM_TYPE = "*/*";

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void share(Activity activity, WmShareParams shareParams, IWmCallBack<Void> callBack) {
        // Zero records also take the else branch; getFileUris then returns an empty list and the
        // file share fails.
        if (shareParams.getShareData().size() == 1) {
            WmShareParams.ShareRecord record = shareParams.getShareData().get(0);
            if (!TextUtils.isEmpty(record.getUri())) {
                doShareFileIntent(activity, shareParams, callBack);
            } else if (isTextType(record) && !TextUtils.isEmpty(record.getContent())) {
                doShareTextIntent(activity, shareParams, callBack);
            } else {
                callBack.onFailure(
                        WmError.create(6600000, "share via intent not supported"));
            }
        } else {
            doShareFileIntent(activity, shareParams, callBack);
        }
    }

    /**
     * Fails before any app query when no content URI could be built.
     */
    private void doShareFileIntent(Activity activity, WmShareParams shareParams, IWmCallBack<Void> callBack) {
        ArrayList<Uri> fileUris = getFileUris(activity, shareParams.getShareData());
        if (fileUris.isEmpty()) {
            callBack.onFailure(WmError.create(6600000, "share via intent not supported"));
            return;
        }
        List<Intent> existIntents = new ArrayList<>();
        Intent intentSend = new Intent();
        // This probe intent is only used to list the apps that can receive the share; it carries
        // no data.
        intentSend.setAction(fileUris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intentSend.setType(SHARE_INTENT_STREAM_TYPE);
        List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intentSend, 0);
        if (infos.isEmpty()) {
            callBack.onFailure(WmError.create(6600000, "share via intent not supported"));
            return;
        }
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            // The package name is lowercased before the substring check, so matching packages are
            // skipped in any letter case.
            if (!packageName.toLowerCase(Locale.ROOT).contains("welinknow")) {
                Intent intent = new Intent();
                // Each intent targets a single component and grants read access to the content
                // URIs, so the chosen app can open them.
                intent.setComponent(new ComponentName(packageName, activityName));
                intent.setPackage(packageName);
                intent.setAction(fileUris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
                intent.setType(SHARE_INTENT_STREAM_TYPE);
                if (fileUris.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, fileUris.get(0));
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                existIntents.add(intent);
            }
        }
        if (existIntents.isEmpty()) {
            callBack.onFailure(WmError.create(6600000, "share via intent not supported"));
            return;
        }
        // The first intent becomes the chooser's base and the rest go in as initial intents; e.g.
        // with three matching apps, one is the base and two are extras.
        Intent intent = existIntents.remove(0);
        Intent wrappedIntent = Intent.createChooser(intent, "choose app to share");
        wrappedIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, existIntents.toArray(new Parcelable[0]));
        activity.startActivity(wrappedIntent);
        // Success means the chooser was started, not that the user finished a share.
        callBack.onSuccess(null);
    }

    private void doShareTextIntent(Activity activity, WmShareParams shareParams, IWmCallBack<Void> callBack) {
        WmShareParams.ShareRecord record = shareParams.getShareData().get(0);
        List<Intent> existIntents = new ArrayList<>();
        Intent intentSend = new Intent();
        intentSend.setAction(Intent.ACTION_SEND);
        intentSend.setType(SHARE_INTENT_TEXT_TYPE);
        List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intentSend, 0);
        if (infos.isEmpty()) {
            callBack.onFailure(WmError.create(6600000, "share via intent not supported"));
            return;
        }
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            if (!packageName.toLowerCase(Locale.ROOT).contains("welinknow")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, activityName));
                intent.setPackage(packageName);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType(SHARE_INTENT_TEXT_TYPE);
                // The shared text is the title, a hyphen and the content, e.g. title "Report" and
                // content "Q3" give "Report-Q3".
                intent.putExtra(Intent.EXTRA_TEXT, record.getTitle() + "-" + record.getContent());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                existIntents.add(intent);
            }
        }
        if (existIntents.isEmpty()) {
            callBack.onFailure(WmError.create(6600000, "share via intent not supported"));
            return;
        }
        Intent intent = existIntents.remove(0);
        Intent wrappedIntent = Intent.createChooser(intent, "choose app to share");
        wrappedIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, existIntents.toArray(new Parcelable[0]));
        activity.startActivity(wrappedIntent);
        callBack.onSuccess(null);
    }

    /**
     * Records with an empty URI are skipped. The authority must match a FileProvider declared by
     * the app, and a file outside its configured paths makes getUriForFile throw; then no URI is
     * returned, so the share fails.
     */
    private ArrayList<Uri> getFileUris(Activity activity, ArrayList<WmShareParams.ShareRecord> records) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (WmShareParams.ShareRecord record : records) {
            if (!TextUtils.isEmpty(record.getUri())) {
                File trustedFile = PhxFileUtils.getFileByPath(record.getUri());
                try {
                    // The authority is the app's package name plus ".wecode.fileprovider", e.g.
                    // com.example.app.wecode.fileprovider.
                    uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".wecode.fileprovider", trustedFile));
                } catch (IllegalArgumentException e) {
                    return new ArrayList<>();
                }
            }
        }
        return uris;
    }

    private boolean isTextType(WmShareParams.ShareRecord record) {
        String mimeType = WmFileUtil.getMimeType(record.getUtd());
        // Only an exact text/plain match counts; a type that maps to null, or one such as
        // text/html, is not treated as text.
        return mimeType != null && mimeType.equals(SHARE_INTENT_TEXT_TYPE);
    }
}
