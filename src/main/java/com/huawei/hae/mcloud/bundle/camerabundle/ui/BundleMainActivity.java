/*
 * Takes a photo with the system camera, or hands off to the custom camera or video screen, and
 * reports the resulting file path. onCreate reads the extras, builds any watermark objects and
 * requests permissions with a code; permissionOk maps that code to one of the three flows. For
 * system capture, setSavePath reserves a timestamped file, go2SystemPhotoPage starts the capture
 * app, and onActivityResult decodes the photo, downsampling it if asked. Results pass through
 * mHandle: ADD_WATERMARK stamps the photo, then SUCCESS_CALLBACK or FAILURE_CALLBACK delivers to
 * the callback held by CameraServiceProvider and finishes. Subclasses override the two return
 * methods to deliver results elsewhere.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.security.watermark.WMText;
import com.huawei.cbg.phoenix.security.watermark.Watermark;
import com.huawei.cbg.phoenix.security.watermark.WatermarkCallback;
import com.huawei.cbg.phoenix.security.watermark.bean.Result;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkImage;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkPosition;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkText;
import com.huawei.cbg.phoenix.security.watermark.util.BitmapUtils;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.hae.mcloud.bundle.camerabundle.R;
import com.huawei.hae.mcloud.bundle.camerabundle.iface.ICameraCallBack;
import com.huawei.hae.mcloud.bundle.camerabundle.imp.CameraServiceProvider;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.CameraTool;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.WMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 主界面，拍照入口界面
 */
public class BundleMainActivity extends BaseActivity {
    /**
     * Folder under the external storage root that holds a relative caller savePath before Android
     * 10.
     */
    private static final String IMAGE_PATH_BEFORE_ANDROID_10 = "phoenixcamera";
    /**
     * MediaStore relative path used on Q and later; it also names the default folder under
     * external storage.
     */
    private static final String RELATIVE_PATH = "DCIM/Camera/";
    private static final String TAG = "phx:camera:BundleMainActivity";

    /**
     * Request code that lets onActivityResult tell the system capture app's result apart from the
     * video screen's result.
     */
    private static final int REQUEST_TAKE_PHOTO_CODE = 12;
    private static final int RECORD_SYSTEM_VIDEO = 13;

    /**
     * Message kinds that sendMsg posts and handleMessage dispatches.
     */
    private static final int ADD_WATERMARK = 0;
    private static final int SUCCESS_CALLBACK = 1;
    private static final int FAILURE_CALLBACK = 2;

    /**
     * Extras of the launching intent, captured in onCreate and forwarded to whichever flow
     * permissionOk picks.
     */
    protected Bundle paramsBundle;
    protected String savePath = "";
    /**
     * Raw "compressScale" extra. Empty or "null" means no downsampling, and getSelfIntentData
     * clears it when it does not parse, so an unset compressScale is never used.
     */
    protected String compress = "";
    protected int compressScale;
    /**
     * isSelf selects the custom camera and takes precedence over isVideo; isVideo also adds the
     * audio permission.
     */
    protected boolean isSelf = false, isVideo = false;
    /**
     * At most one of these two is built by getWatermarkParams, and text is preferred when both
     * specs are present.
     */
    protected WatermarkText watermarkText;
    protected WatermarkImage watermarkImage;
    /**
     * Target that the capture app writes to: a new MediaStore row on Q and later, a FileProvider
     * uri for imageFile before Q.
     */
    private Uri photoUri;
    /**
     * Empty placeholder created by setSavePath; onActivityResult deletes it when capture does not
     * succeed.
     */
    private File imageFile;
    private String saveName = "";
    /**
     * Path reported to the caller. On Q and later, queryPhotoPath replaces it with the captured
     * row's path.
     */
    private String filepath = "";
    private WMText wmText;
    private WMImage wmImage;

    /**
     * Decoded photo. Reporting only happens when it is non-null, and it is recycled after
     * delivery. It is package-visible so subclasses can recycle it.
     */
    Bitmap resultBitmap = null;
    /**
     * Bound to the looper of the thread that builds the activity, so results posted by sendMsg
     * from any thread are handled there in order.
     */
    private final Handler mHandle = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_WATERMARK:
                    addWM(msg);
                    break;

                case SUCCESS_CALLBACK:
                    returnSuccessCallback(String.valueOf(msg.obj));
                    break;

                case FAILURE_CALLBACK:
                    // arg1 carries the fixed code that sendMsg sets, so every failure reports the
                    // same code.
                    returnFailureCallback(String.valueOf(msg.arg1), String.valueOf(msg.obj));
                    break;

                default:
                    PhX.log().w(TAG, "msg.what:" + msg.what);
                    break;
            }
        }

        // Splits the photo path at its last '/'. For example, "/a/b/x.jpg" gives dirPath "/a/b/"
        // and fileName "x.jpg". Because the save folder and name equal the source, the watermarked
        // image replaces the photo. A path with no '/' gives an empty dirPath and the whole string
        // as the name.
        private void addWM(@NonNull Message msg) {
            final String data = String.valueOf(msg.obj);
            final String dirPath = data.substring(0, data.lastIndexOf((int) '/') + 1);
            final String fileName = data.substring(data.lastIndexOf((int) '/') + 1);
            if (watermarkText != null) {
                // 打上文字水印
                watermarkText.setBackgroundBitmapPath(data).setSavePath(dirPath).setSaveFileName(fileName)
                        .setWatermarkCallback(new WatermarkCallback() {
                            @Override
                            public void onSuccess(Result result) {
                                // Reports the original path, which now holds the watermarked
                                // image.
                                sendMsg(SUCCESS_CALLBACK, data);
                            }

                            @Override
                            public void onFailure(int error, String msg) {
                                PhX.log().i(TAG, "watermarkText onFailure: " + msg);
                                // Only the message is forwarded; the library's error int is
                                // dropped.
                                sendMsg(FAILURE_CALLBACK, msg);
                            }
                        });
                Watermark.createWatermarkText(watermarkText);
            } else if (watermarkImage != null) {
                // 打上图片水印
                watermarkImage.setBackgroundBitmapPath(data).setSavePath(dirPath).setSaveFileName(fileName)
                        .setWatermarkCallback(new WatermarkCallback() {
                            @Override
                            public void onSuccess(Result result) {
                                sendMsg(SUCCESS_CALLBACK, data);
                            }

                            @Override
                            public void onFailure(int error, String msg) {
                                PhX.log().i(TAG, "watermarkImage onFailure: " + msg);
                                sendMsg(FAILURE_CALLBACK, msg);
                            }
                        });
                Watermark.createWatermarkImage(watermarkImage);
            } else {
                // Reached when specs were given but building them failed; the path is reported
                // straight away, not through the handler.
                returnSuccessCallback(data);
            }
        }
    };

    /**
     * Turns the serialized specs into library watermark objects. Color strings go through
     * Color.parseColor, which throws on an unknown format. Any exception is caught and leaves both
     * objects null, so the photo is then returned without a watermark. For an image watermark, the
     * bitmap is decoded from the spec's file path.
     */
    private void getWatermarkParams() {
        try {
            if (wmText != null) {
                // 文字水印处理
                watermarkText = new WatermarkText(wmText.getTextContent()).setContext(this)
                        .setTextSize(wmText.getTextSize()).setTextAlpha(wmText.getAlpha())
                        .setTextColor(Color.parseColor(wmText.getTextColor()))
                        .setTextShadow(wmText.getTextShadowBlurRadius(), wmText.getTextShadowXOffset(),
                                wmText.getTextShadowYOffset(), Color.parseColor(wmText.getTextShadowColor()))
                        .setOrientation(wmText.getOrientation())
                        .setBackgroundColor(Color.parseColor(wmText.getBackgroundColor())).setPosition(
                                new WatermarkPosition(wmText.getPositionX(), wmText.getPositionY(),
                                        wmText.getRotation()));
            } else if (wmImage != null) {
                // 图片水印处理
                watermarkImage = new WatermarkImage(BitmapUtils.decodeFile(wmImage.getWatermarkBitmapPath()))
                        .setBackgroundBitmap(BitmapUtils.decodeFile(wmImage.getWatermarkBitmapPath()))
                        .setSize(wmImage.getBitmapSize()).setOrientation(wmImage.getOrientation()).setPosition(
                                new WatermarkPosition(wmImage.getPositionX(), wmImage.getPositionY(),
                                        wmImage.getRotation())).setImageAlpha(wmImage.getAlpha());
            }
        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
    }

    /**
     * Finishes this activity and forwards all extras to CameraActivity; on this path this activity
     * reports no result itself.
     */
    private void custom(@Nullable Bundle bundle) {
        finish();
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Inserts a MediaStore image row named saveName under DCIM/Camera/ and returns its uri. It
     * must run after setSavePath has set saveName. The internal volume is used when external
     * storage is not mounted, and insert may return null.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri getUriForP() {
        final String state = Environment.getExternalStorageState();
        Uri contentUri;
        final ContentResolver resolver = getContentResolver();
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH);

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        return resolver.insert(contentUri, values);
    }

    /**
     * Before Q, the FileProvider authority is the package name plus ".phx.camera.fileprovider".
     * The write grant lets the capture app write to photoUri. Any exception, for example from a
     * missing imageFile, is only logged.
     */
    private void go2SystemPhotoPage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                photoUri = getUriForP();
            } else {
                photoUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".phx.camera.fileprovider",
                        imageFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_TAKE_PHOTO_CODE);
            }
        } catch (Exception e) {
            PhX.log().e(TAG, "", e);
        }
    }

    /**
     * arg1 is always set to the same code; only FAILURE_CALLBACK reads it.
     */
    private void sendMsg(int what, String data) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 210002;
        message.obj = data;
        mHandle.sendMessage(message);
    }

    private void setSavePath() {
        // Names follow "MC_yyyyMMdd_HHmmss.jpg", so shots taken within the same second share a
        // name.
        saveName = "MC_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // On Q and later the caller's path is ignored. Before Q, a path not under the storage root
        // is placed under the phoenixcamera folder; for example, "shots" becomes
        // "<root>/phoenixcamera/shots".
        if (TextUtils.isEmpty(savePath) || "null".equals(savePath) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePath = Environment.getExternalStorageDirectory() + File.separator + RELATIVE_PATH;
        } else if (!savePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            savePath = Environment.getExternalStorageDirectory() + File.separator + IMAGE_PATH_BEFORE_ANDROID_10 + File.separator
                    + savePath;
        }
        // On an invalid path it returns early, leaving imageFile and filepath as they were.
        File savePathFile = PhxFileUtils.getFileByPath(savePath);
        if (savePathFile == null) {
            PhX.log().w(TAG, "File path is invalid.");
            return;
        }
        // A failed mkdirs is only logged; a later createNewFile would then throw and finish the
        // activity.
        if (!savePathFile.exists()) {
            boolean result = savePathFile.mkdirs();
            PhX.log().w(TAG, "create file:" + result);
        }
        // With the default path this yields a double slash before the name; the last '/' still
        // precedes the file name, which addWM relies on. On Q and later the captured row's path
        // replaces it after capture.
        filepath = savePath + File.separator + saveName;
        File file = PhxFileUtils.getFileByPath(filepath);
        if (file == null) {
            PhX.log().w(TAG, "Image file path is invalid.");
            return;
        }
        // The empty file is created up front; if creation fails, the activity finishes.
        imageFile = file;
        if (!file.exists()) {
            try {
                boolean result = file.createNewFile();
                PhX.log().w(TAG, "create new file:" + result);
            } catch (IOException e) {
                PhX.log().w(TAG, "", e);

                finish();
            }
        }
    }

    /**
     * Uses the same compress test as getSelfIntentData. When decoding yields no bitmap, no message
     * is sent.
     */
    private void setTakePhotoResult() {
        boolean compressFlag = !TextUtils.isEmpty(compress) && !compress.equals("null");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTakePhotoResultAfterAndroidQ(compressFlag);
        } else {
            setTakePhotoResultBeforeAndroidQ(compressFlag);
        }
        if (resultBitmap != null) {
            // The choice rests on whether specs were present, not on whether watermark objects
            // were built; addWM handles the case where none were built.
            sendMsg(wmText != null || wmImage != null ? ADD_WATERMARK : SUCCESS_CALLBACK, filepath);
        }
    }

    /**
     * temp keeps the previous bitmap (null on first capture) and is restored when decoding fails.
     * With compression, the library decode is used and no failure is caught here.
     */
    private void setTakePhotoResultAfterAndroidQ(boolean compressFlag) {
        filepath = queryPhotoPath();
        Bitmap temp = resultBitmap;
        if (compressFlag) {
            resultBitmap = CameraTool.decodeSampledBitmapFromUri(photoUri, compressScale);
        } else {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream nis = getContentResolver().openInputStream(photoUri)) {
                resultBitmap = BitmapFactory.decodeStream(nis);
            } catch (FileNotFoundException e) {
                PhX.log().e(TAG, "set take photo result after android Q failed: file not found.");
                resultBitmap = temp;
            } catch (IOException e) {
                PhX.log().e(TAG, e.getMessage());
                resultBitmap = temp;
            } catch (OutOfMemoryError e) {
                PhX.log().e(TAG, "set take photo result after android Q failed: " + e.getMessage(), e);
                resultBitmap = temp;
            }
        }
    }

    /**
     * Reads the MediaStore DATA column of photoUri. It falls back to the current filepath when the
     * cursor is null, empty or blank, or when the query throws.
     */
    private String queryPhotoPath() {
        try (Cursor cursor = getContentResolver().query(photoUri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
        return filepath;
    }

    /**
     * Decodes from filepath; BitmapFactory.decodeFile returns null for an unreadable file. Only
     * OutOfMemoryError is caught, and it restores the previous bitmap.
     */
    private void setTakePhotoResultBeforeAndroidQ(boolean compressFlag) {
        Bitmap temp = resultBitmap;
        try {
            if (compressFlag) {
                resultBitmap = CameraTool.decodeSampledBitmapFromFile(filepath, compressScale);
            } else {
                resultBitmap = BitmapFactory.decodeFile(filepath);
            }
        } catch (OutOfMemoryError e) {
            PhX.log().e(TAG, "setTakePhotoResultBeforeAndroidQ failed: " + e.getMessage(), e);
            resultBitmap = temp;
        }
    }

    /**
     * The order matters: the extras set savePath and the compress values, setSavePath then fixes
     * saveName and imageFile, and only then can the capture target be built.
     */
    private void system(Bundle bundle) {
        getSelfIntentData(bundle);
        setSavePath();
        go2SystemPhotoPage();

    }

    /**
     * VideoActivity's result returns under RECORD_SYSTEM_VIDEO, and onActivityResult reads the
     * path from its "path" extra.
     */
    private void video(@Nullable Bundle bundle) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /**
     * Adds a copy of the file at path to MediaStore, titled with saveName, then broadcasts a media
     * scan of that file. insertImage throws FileNotFoundException when path cannot be read.
     */
    public void galleryAddPic(Context context, String path) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        File file = new File(path);
        MediaStore.Images.Media.insertImage(resolver, path, saveName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * The camera permission is always requested, audio only for video. Above P the read-only
     * storage set is used, otherwise the full storage set.
     */
    @Override
    public String[] getPermission() {

        final List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        if (isVideo) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Collections.addAll(permissionList, PhxPermissionUtils.getReadStoragePermission());
        } else {
            Collections.addAll(permissionList, PhxPermissionUtils.getStoragePermission());
        }
        final String[] permissions = permissionList.toArray(new String[0]);

        return permissions;
    }

    @Override
    public String getRationale() {
        if (isVideo) {
            return getString(R.string.rationale_vidoe);
        } else {
            return getString(R.string.rationale_camera);
        }
    }

    /**
     * Reads the system-capture options from the bundle; isSelf is read again here, overwriting the
     * value set in onCreate.
     */
    public void getSelfIntentData(Bundle mBundle) {
        savePath = PhxIntentUtils.getString(mBundle, "savePath");
        compress = PhxIntentUtils.getString(mBundle, "compressScale");
        isSelf = PhxIntentUtils.getBoolean(mBundle, "isSelf");
        if (!TextUtils.isEmpty(compress) && !compress.equals("null")) {
            try {
                compressScale = Integer.parseInt(compress);
            } catch (NumberFormatException e) {
                PhX.log().w(TAG, "", e);
                compress = "";
            }
        }
    }

    /**
     * A photo result decodes and reports the image; a video result reports the path from the
     * returned intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_PHOTO_CODE) {
            setTakePhotoResult();
        } else if (resultCode == RESULT_OK && requestCode == RECORD_SYSTEM_VIDEO) {
            sendMsg(SUCCESS_CALLBACK, PhxIntentUtils.getStringExtra(intent, "path"));
        } else {
            // Cancel or any other result deletes the placeholder file and is reported as a
            // failure, as a refused permission is.
            if (imageFile != null && imageFile.exists()) {
                boolean result = imageFile.delete();
                PhX.log().w(TAG, "image file delete:" + result);
            }
            // The message is handled after finish() has been requested, because it is only queued
            // here.
            sendMsg(FAILURE_CALLBACK, "Capture cancelled.");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this runs before the layout
        // is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_activity);
        if (getIntent() != null) {
            paramsBundle = getIntent().getExtras();
        }

        if (paramsBundle != null) {
            // The watermark specs are read before the mode flags, so watermark objects are ready
            // whichever flow runs.
            wmImage = (WMImage) PhxIntentUtils.getSerializable(paramsBundle, "addBitmapWatermark");
            wmText = (WMText) PhxIntentUtils.getSerializable(paramsBundle, "addTextWatermark");
            getWatermarkParams();
        }
        if (null != paramsBundle) {
            isSelf = paramsBundle.getBoolean("isSelf");
            isVideo = paramsBundle.getBoolean("isVideo");
        }
        // Codes passed to requestPermission: 1 is system photo, 2 is custom camera, 3 is video,
        // and permissionOk maps them back.
        if (!isSelf) {
            if (isVideo) {
                requestPermission(3);
            } else {
                requestPermission(1);
            }
        } else {
            requestPermission(2);
        }
    }

    /**
     * A refused permission is reported as a failure and ends the activity.
     */
    @Override
    public void onPermissionsDenied() {
        sendMsg(FAILURE_CALLBACK, "Request permission failed.");
        finish();
    }

    @Override
    public void permissionOk(Object value) {
        // value is the code that onCreate requested; any other value is only logged.
        switch ((int) value) {
            case 1:
                system(paramsBundle);
                break;
            case 2:
                custom(paramsBundle);
                break;
            case 3:
                video(paramsBundle);
                break;
            default:
                PhX.log().w(TAG, "permissionOk value:" + value);
                break;
        }
    }

    /**
     * Looks up the callback from the provider singleton. The bitmap is recycled only when a
     * callback is present, and the activity finishes either way.
     */
    public void returnFailureCallback(String errorCode, String msg) {
        final ICameraCallBack callBack = CameraServiceProvider.getInstance().getICameraCallBack();
        if (callBack != null) {
            callBack.onFailure(errorCode, msg);
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
        }
        finish();
    }

    /**
     * When no callback is registered, nothing is delivered and the activity is not finished here.
     */
    public void returnSuccessCallback(String result) {
        final ICameraCallBack callBack = CameraServiceProvider.getInstance().getICameraCallBack();
        if (callBack != null) {
            callBack.onSuccess(result);
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            finish();
        }
    }

}
