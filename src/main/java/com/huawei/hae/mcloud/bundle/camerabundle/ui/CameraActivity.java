/*
 * Runs a full-screen photo capture screen: it shows a live camera preview, takes a JPEG, shows it
 * for confirmation, saves it and reports the saved path. onCreate reads the launch extras (size
 * limits, storage choice, mask, location and watermark settings), builds the views and listeners,
 * and the surface callback opens the camera once the preview surface exists. A shutter tap sets
 * the capture rotation and calls takePicture; MyPictureCallback decodes and straightens the image,
 * then shows it. Confirming starts SavePicTask, optionally after a one-shot location lookup.
 * SavePicTask's result goes through mHandle, which adds a text or image watermark and then calls
 * the registered ICameraCallBack, finishing the screen or ending the progress ring.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.security.watermark.WMText;
import com.huawei.cbg.phoenix.security.watermark.Watermark;
import com.huawei.cbg.phoenix.security.watermark.WatermarkCallback;
import com.huawei.cbg.phoenix.security.watermark.bean.Result;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkImage;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkPosition;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkText;
import com.huawei.cbg.phoenix.security.watermark.util.BitmapUtils;
import com.huawei.cbg.phoenix.util.ClickUtils;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.hae.mcloud.bundle.camerabundle.R;
import com.huawei.hae.mcloud.bundle.camerabundle.camera.CameraHelper;
import com.huawei.hae.mcloud.bundle.camerabundle.flash.FlashPopupWindow;
import com.huawei.hae.mcloud.bundle.camerabundle.focus.FocusManager;
import com.huawei.hae.mcloud.bundle.camerabundle.focus.FocusView;
import com.huawei.hae.mcloud.bundle.camerabundle.iface.ICameraCallBack;
import com.huawei.hae.mcloud.bundle.camerabundle.imp.CameraServiceProvider;
import com.huawei.hae.mcloud.bundle.camerabundle.location.PhxCameraLocation;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.CameraTool;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.CameraUtils;
import com.huawei.hae.mcloud.bundle.camerabundle.utils.WMImage;
import com.huawei.hae.mcloud.bundle.camerabundle.video.MediaHelper;
import com.huawei.hae.mcloud.bundle.camerabundle.view.CircleProgress;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CameraActivity extends Activity {

    private static final String TAG = "phx:camera:CameraActivity";

    /**
     * Message codes handled by mHandle: ADD_WATERMARK runs the watermark step on a saved file, and
     * SUCCESS_CALLBACK and FAILURE_CALLBACK report to the registered callback and then close the
     * screen.
     */
    private static final int ADD_WATERMARK = 0;

    private static final int SUCCESS_CALLBACK = 1;

    private static final int FAILURE_CALLBACK = 2;

    private static final int MIN_PREVIEW_PIXELS = 480 * 320; // normal screen

    /**
     * Largest allowed gap between a size's short/long ratio and the screen's width/height ratio.
     * For a 1080 x 1920 screen (0.5625), a 4000 x 3000 size gives 0.75, a gap of 0.1875, and is
     * dropped; 3840 x 2160 gives 0.5625 and is kept.
     */
    private static final double MAX_ASPECT_DISTORTION = 0.15;

    /**
     * Folder under getFilesDir() used for private saves when no "saveDirPath" extra was given.
     */
    private static final String DEFAULT_FILE_DIR = "phx_photo_cache";

    /**
     * Fixed name for private saves; processSaveToFileDir deletes an earlier file of this name, so
     * each private save replaces the last one.
     */
    private static final String TAKE_PHOTO_FILE_NAME = "Phx_MC_Security_Picture.jpg";

    private ImageButton takePicture;

    private ImageButton backBtn;

    private ImageButton changeBtn;

    private ImageView flashBtn;

    private ImageView personMask;

    private ImageButton rePhoto;

    private SurfaceView surfaceView;

    /**
     * Confirm button; startSaveTask disables it as soon as a save starts.
     */
    private FrameLayout usePhoto;

    /**
     * Scaled copy of the capture shown in mImageView; it is recycled on retake or once the save
     * finishes.
     */
    private Bitmap mShowBitmap;

    /**
     * Full-size, rotation-corrected capture that SavePicTask writes; saveToSDCard recycles it
     * after writing.
     */
    private Bitmap imageBitmap;

    /**
     * Parameters last built in initCamera; initFlashBt reads the current flash mode from this
     * object, so it must be filled first.
     */
    private Camera.Parameters parameters = null;

    /**
     * The open camera, or null while none is open; set by setUpCamera and cleared by releaseCamera
     * and surfaceDestroyed.
     */
    private Camera mCamera = null;

    private CameraHelper mCameraHelper;

    private FocusManager focusManager;

    /**
     * Pixel size of the focus indicator, read from the focus_width dimension and passed to
     * FocusManager to place it around a tap.
     */
    private int focusViewWidth;

    private FlashPopupWindow flashPopupWindow;

    private View circleProgressBg;

    private CircleProgress circleProgress;

    private RelativeLayout picShowLayout;

    /**
     * Index of the camera to open, taken from the "cameraId" extra; switchCamera cycles it through
     * all cameras.
     */
    private int mCurrentCameraId = 0;

    private ImageView mImageView;

    /**
     * Last known device tilt in degrees, kept by IOrientationEventListener and read by
     * setCaptureRotation when a photo is taken.
     */
    private int deviceOrientation;

    /**
     * When true the photo is written as JPEG at quality 50 with no size limit; when false it is
     * compressed to picWidth x picHeight and limitSize.
     */
    private boolean original;

    /**
     * Target width and height for compressed saves; setData always puts the smaller side in
     * picWidth and defaults to 960 x 1280.
     */
    private int picWidth;

    private int picHeight;

    /**
     * Size cap in kilobytes as text; an empty value becomes "800" when saving and is multiplied by
     * 1024 into bytes.
     */
    private String limitSize;

    private FocusView focusView;

    /**
     * Shows the personMask overlay; a nonzero markResource shows it regardless.
     */
    private boolean personMark;

    /**
     * Drawable id for the overlay; when nonzero it replaces the mask image, clears its margins and
     * makes it visible.
     */
    private int markResource;

    /**
     * 是否使用系统存储空间 默认true：使用系统的公共存储空间 false：使用app内部存储空间
     */
    private boolean isSaveToSdcard = false;

    /**
     * The "saveDirPath" extra for private saves; getSaveDir overwrites it with the directory it
     * actually uses.
     */
    private String saveDir = "";

    /**
     * Location source, created when needLocation is set; its one-shot result becomes the text
     * watermark's address.
     */
    private PhxCameraLocation cameraLocation;

    /**
     * True while a captured photo is on screen; tap-to-focus is ignored in that state.
     */
    private boolean isPreviewPhotoStatus = false;

    /**
     * 是否需要获取地理位置，默认不需要为false
     */
    private boolean needLocation = false;

    /**
     * True while the progress ring is running; the result handlers clear it and end the ring
     * instead of finishing directly, so the ring's listener closes the screen.
     */
    private boolean isNeedLoading = false;

    /**
     * Watermark settings read from the extras; getWatermarkParams turns them into watermarkImage
     * or watermarkText, and only one of the two is ever built, text taking priority.
     */
    private WMImage wmImage;

    private WMText wmText;

    private WatermarkImage watermarkImage;

    private WatermarkText watermarkText;

    /**
     * Enabled when the preview surface is created and disabled when it is destroyed, so tilt is
     * tracked only while the preview exists.
     */
    private IOrientationEventListener orientationEventListener;

    /**
     * Handler bound to the looper of the thread that constructs the activity, which on Android is
     * the main thread. SavePicTask and the watermark callbacks post to it, so the watermark step,
     * the callback and finish all run there, one message at a time.
     */
    private final Handler mHandle = new Handler(Looper.myLooper()) {
        // msg.obj is the saved file path, split at the last '/': "/x/y/MC_1.jpg" gives savePath
        // "/x/y/" and saveFileName "MC_1.jpg". The watermark is written back to that same path, so
        // the path already set as the result still names the final file.
        private void addWM(Message msg) {
            final String msgData = String.valueOf(msg.obj);
            final String savePath = msgData.substring(0, msgData.lastIndexOf('/') + 1);
            final String saveFileName = msgData.substring(msgData.lastIndexOf('/') + 1);
            if (watermarkText != null) {
                watermarkText.setBackgroundBitmapPath(msgData).setSavePath(savePath).setSaveFileName(saveFileName)
                    .setWatermarkCallback(new WatermarkCallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            PhX.log().i(TAG, "watermarkText onFailure : " + message);
                            // Posting through sendMsg instead of calling returnFailureCallback
                            // directly makes the result run inside handleMessage on the handler's
                            // thread.
                            sendMsg(FAILURE_CALLBACK, message);
                        }

                        @Override
                        public void onSuccess(Result result) {
                            sendMsg(SUCCESS_CALLBACK, msgData);
                        }
                    });
                Watermark.createWatermarkText(watermarkText);
            } else if (watermarkImage != null) {

                watermarkImage.setBackgroundBitmapPath(msgData).setSavePath(savePath).setSaveFileName(saveFileName)
                    .setWatermarkCallback(new WatermarkCallback() {
                        @Override
                        public void onFailure(int code, String message) {
                            PhX.log().i(TAG, "watermarkImage onFailure : " + message);
                            sendMsg(FAILURE_CALLBACK, message);
                        }

                        @Override
                        public void onSuccess(Result result) {
                            sendMsg(SUCCESS_CALLBACK, msgData);
                        }
                    });
                Watermark.createWatermarkImage(watermarkImage);
            } else {
                // Reached when neither watermark object was built, for example when
                // getWatermarkParams failed on a bad colour; the unmarked file is reported as a
                // success.
                returnSuccessCallback(msgData);
            }
        }

        // Reports a failure with msg as the code text and msg1 as the message; the callback is
        // only invoked if one is registered with CameraServiceProvider.
        private void returnFailureCallback(String msg, String msg1) {
            ICameraCallBack iCameraCallBack = CameraServiceProvider.getInstance().getICameraCallBack();
            if (iCameraCallBack != null) {
                iCameraCallBack.onFailure(msg, msg1);
            }
            // While the loading ring is shown, closing is left to the ring's listener in
            // startSaveLoadingAnim, which finishes once progress reaches 100 after this result.
            if (isNeedLoading && circleProgress != null) {
                isNeedLoading = false;
                circleProgress.endAnim();
            } else {
                finish();
            }
        }

        // Reports the saved path to the registered callback, then closes by the same rule as the
        // failure path.
        private void returnSuccessCallback(String msg) {
            ICameraCallBack iCameraCallBack = CameraServiceProvider.getInstance().getICameraCallBack();
            if (iCameraCallBack != null) {
                iCameraCallBack.onSuccess(msg);
            }
            if (isNeedLoading && circleProgress != null) {
                isNeedLoading = false;
                circleProgress.endAnim();
            } else {
                finish();
            }
        }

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
                    returnFailureCallback(String.valueOf(msg.arg1), String.valueOf(msg.obj));
                    break;
                default:
                    PhX.log().w(TAG, "msg.what:" + msg.what);
            }
        }
    };

    /**
     * Binds every view of self_define_activity; everything in initView and initEvent uses these
     * fields, so this must run first.
     */
    private void findViewId() {
        takePicture = findViewById(R.id.take_a_picture);
        backBtn = findViewById(R.id.back);
        surfaceView = findViewById(R.id.surfaceView);
        flashBtn = findViewById(R.id.flashBtn);
        personMask = findViewById(R.id.personMask);
        changeBtn = findViewById(R.id.change);
        mImageView = findViewById(R.id.imagePicShow);
        rePhoto = findViewById(R.id.rePhoto);
        usePhoto = findViewById(R.id.usePhoto);
        circleProgressBg = findViewById(R.id.circle_progress_bg);
        circleProgress = findViewById(R.id.circle_progress);
        picShowLayout = findViewById(R.id.picShowLayout);
    }

    /**
     * The popup is built lazily around the camera open at that moment; releaseCamera and
     * surfaceDestroyed drop it, so the first tap after a switch builds one for the new camera.
     */
    private void flashEvent() {
        if (flashPopupWindow == null) {
            flashPopupWindow = new FlashPopupWindow(this, mCamera, flashBtn);
        }
        flashPopupWindow.showPopupWindow(flashBtn);
    }

    /**
     * Returns null when opening fails; the failure is logged and setUpCamera then skips all camera
     * setup.
     */
    private Camera getCameraInstance(int cameraId) {
        Camera camera = null;
        try {
            camera = mCameraHelper.openCamera(cameraId);
        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
        return camera;
    }

    /**
     * Straight-line distance between the first two pointers, for example (0,0) and (30,40) give
     * 50; it needs at least two pointers, which pointerCountIsOther guarantees.
     */
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private Camera.Size getCloselyPreSize(int surfaceWidth, int surfaceHeight, List<Camera.Size> previewSizes) {
        // 优先查找可用的分辨率，若没找到，则进行模糊查找
        for (Camera.Size previewSize : previewSizes) { // 优先查找可用的分辨率
            if (previewSize.width == surfaceWidth && previewSize.height == surfaceHeight) {
                return previewSize;
            }
        }
        float reqRatio = ((float) (surfaceWidth) / surfaceHeight);
        float curRatio;
        float deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size previewSize : previewSizes) { // 找不到设定的分辨率，进行模糊查找
            curRatio = ((float) previewSize.width) / previewSize.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = previewSize;
            }
        }
        return retSize;
    }

    /**
     * setData runs before the watermark extras are read, and getWatermarkParams must come last
     * because it builds from wmText and wmImage; with no extras both stay null and no watermark is
     * built.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                setData(extras);
            }
            if (extras != null) {
                wmImage = (WMImage) PhxIntentUtils.getSerializable(extras, "addBitmapWatermark");
                wmText = (WMText) PhxIntentUtils.getSerializable(extras, "addTextWatermark");
            }
            getWatermarkParams();
        }
    }

    /**
     * Returns {width, height} of the preview view; both are 0 until the view has been laid out.
     */
    private int[] getSurfaceViewSize() {
        int[] cameraSizeArray = new int[2];
        int previewVideoTypeId = R.id.surfaceView;
        cameraSizeArray[0] = findViewById(previewVideoTypeId).getWidth();
        cameraSizeArray[1] = findViewById(previewVideoTypeId).getHeight();
        PhX.log().w(TAG, "surface with = " + cameraSizeArray[0] + "height = " + cameraSizeArray[1]);
        return cameraSizeArray;
    }

    /**
     * Any exception, such as Color.parseColor rejecting a colour string, is logged and leaves the
     * watermark object null, so addWM later skips watermarking. The image watermark is decoded
     * from the file path given in its settings.
     */
    private void getWatermarkParams() {
        try {
            if (wmText != null) {
                watermarkText = new WatermarkText(wmText.getTextContent()).setContext(this)
                    .setTextAlpha(wmText.getAlpha()).setTextSize(wmText.getTextSize())
                    .setTextColor(Color.parseColor(wmText.getTextColor()))
                    .setTextShadow(wmText.getTextShadowBlurRadius(), wmText.getTextShadowXOffset(),
                        wmText.getTextShadowYOffset(), Color.parseColor(wmText.getTextShadowColor()))
                    .setBackgroundColor(Color.parseColor(wmText.getBackgroundColor()))
                    .setOrientation(wmText.getOrientation()).setPosition(
                        new WatermarkPosition(wmText.getPositionX(), wmText.getPositionY(), wmText.getRotation()));
            } else if (wmImage != null) {
                watermarkImage = new WatermarkImage(BitmapUtils.decodeFile(wmImage.getWatermarkBitmapPath()))
                    .setSize(wmImage.getBitmapSize()).setOrientation(wmImage.getOrientation())
                    .setPosition(new WatermarkPosition(wmImage.getPositionX(), wmImage.getPositionY(),
                        wmImage.getRotation())).setImageAlpha(wmImage.getAlpha());
            }

        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
    }

    /**
     * Moves the zoom one step per call, clamped to 0..maxZoom: at zoom 0 a zoom-out leaves it at
     * 0, yet the parameters are still written back.
     */
    private void handleZoom(boolean isZoomIn, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            int maxZoom = parameters.getMaxZoom();
            int zoom = parameters.getZoom();
            if (isZoomIn && zoom < maxZoom) {
                zoom++;
            } else if (!isZoomIn && zoom > 0) {
                zoom--;
            }
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        } else {
            PhX.log().i(TAG, "zoom not supported");
        }
    }

    /**
     * Sizes are chosen and applied before startPreview. Focus switches to continuous-picture when
     * the camera supports it. Portrait layouts turn the preview by 90.
     */
    private void initCamera() {
        parameters = mCamera.getParameters();
        parameters.setPictureFormat(PixelFormat.JPEG);
        // Each size is computed once per opened camera and cached; releaseCamera nulls both so a
        // switched camera gets its own sizes.
        setUpPicSize();
        setUpPreviewSize();
        if (adapterSize != null) {
            parameters.setPictureSize(adapterSize.width, adapterSize.height);
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // If continuous-picture is not listed, the camera keeps its own default focus mode.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (null != focusModes && !focusModes.isEmpty()) {
            for (String mode : focusModes) {
                if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(mode)) {
                    PhX.log().i(TAG, "setFocusMode FOCUS_MODE_CONTINUOUS_PICTURE");
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
            }
        }
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setDispaly(parameters, mCamera);
        }

        // A rejected parameter set is only logged, and the preview still starts.
        try {
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
        mCamera.startPreview();
        mCamera.cancelAutoFocus();
    }

    /**
     * Wires the buttons. The switch button is offered only when both a front and a back camera
     * exist; if the helper throws while checking, it is hidden.
     */
    private void initEvent() {
        takePicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                takePictureEvent();
            }
        });

        flashBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                flashEvent();
            }
        });

        boolean hasCamera = false;
        try {
            if (mCameraHelper.hasFrontCamera() && mCameraHelper.hasBackCamera()) {
                hasCamera = true;
            }
        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
        if (!hasCamera) {
            changeBtn.setVisibility(View.GONE);
        } else {
            changeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within 500 ms of the last are ignored so a burst of taps cannot reopen
                    // the camera repeatedly.
                    if (ClickUtils.isFastClick(500)) {
                        return;
                    }
                    switchCamera();
                }
            });
        }

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rePhotoEvent();
            }
        });
        usePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                userPhotoEvent();
            }
        });
    }

    /**
     * Hides the flash button when there is no camera or no supported flash modes. Otherwise the
     * icon follows the current mode in parameters, and any mode other than on, torch or off, such
     * as auto, shows the auto icon.
     */
    private void initFlashBt(Camera camera) {
        if (null == camera) {
            flashBtn.setVisibility(View.GONE);
        } else {
            List<String> flashModes = mCamera.getParameters().getSupportedFlashModes();
            if (null != flashModes && !flashModes.isEmpty()) {
                flashBtn.setVisibility(View.VISIBLE);
                String flashMode = parameters.getFlashMode();
                switch (flashMode) {
                    case Camera.Parameters.FLASH_MODE_ON:
                        flashBtn.setBackgroundResource(R.drawable.flash_on);
                        break;
                    case Camera.Parameters.FLASH_MODE_TORCH:
                        flashBtn.setBackgroundResource(R.drawable.flash_always_on);
                        break;
                    case Camera.Parameters.FLASH_MODE_OFF:
                        flashBtn.setBackgroundResource(R.drawable.flash_off);
                        break;
                    default:
                        flashBtn.setBackgroundResource(R.drawable.flash_auto);
                        break;
                }
            } else {
                flashBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the mask overlay, adds the focus indicator to the preview's parent so it draws over
     * the preview, and registers the surface callback that opens the camera.
     */
    private void initView() {
        findViewId();
        personMask.setVisibility(personMark ? View.VISIBLE : View.GONE);
        if (markResource != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personMask.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            personMask.setLayoutParams(layoutParams);
            personMask.setImageResource(markResource);
            personMask.setVisibility(View.VISIBLE);
        }
        if (focusView == null) {
            focusView = new FocusView(this);
        }
        focusManager = new FocusManager(focusView);
        focusViewWidth = (int) PxResourceUtil.getDimension(this, R.dimen.focus_width);
        ((ViewGroup) surfaceView.getParent()).addView(focusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SurfaceHolder mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the display awake for as long as the preview surface is shown.
        mSurfaceHolder.setKeepScreenOn(true);
        setSurfaceView();
    }

    /**
     * True when the confirmation layout and all of its parents are visible.
     */
    private boolean isPicShow() {
        return picShowLayout.isShown();
    }

    /**
     * A single finger going down focuses at the touch point; while a captured photo is shown the
     * tap does nothing.
     */
    private void pointerCountIsOne(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The focus
                if (isPreviewPhotoStatus) {
                    return;
                }
                focusManager.showFocusView(event, mCamera, focusViewWidth, surfaceView.getWidth(), surfaceView.getHeight());
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
        }
    }

    /**
     * With two or more fingers the focus indicator is hidden and a pinch zooms. Each move changes
     * zoom by at most one step, however far the fingers moved: spacing 100 then 120 gives one
     * zoom-in step and stores 120 as oldDist.
     */
    private void pointerCountIsOther(MotionEvent event) {
        focusManager.hideFocusView();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = getFingerSpacing(event);
                // When multiple fingers zoom in, oldDist must be set, otherwise
                // the previous value will be used
                break;
            case MotionEvent.ACTION_MOVE:
                float fingerSpacing = getFingerSpacing(event);
                if (fingerSpacing > oldDist) { // zoom in
                    handleZoom(true, mCamera);
                } else if (fingerSpacing < oldDist) { // Zoom out
                    handleZoom(false, mCamera);
                }
                oldDist = fingerSpacing;
                break;
        }
    }

    private Camera.Size processPreviewResolution(Iterator<Camera.Size> it, double previewRatio) {
        double ratioTolerance;
        double distortion;
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;

            // Check if resolution is reasonably big
            if (width * height < MIN_PREVIEW_PIXELS) {
                it.remove();
                continue;
            }
            boolean isCandidatePortrait = width < height;
            double unrotatedPortraitRatio = isCandidatePortrait ? (double) width / height : (double) height / width;
            ratioTolerance = unrotatedPortraitRatio;
            // Check if aspect ratio is reasonably close
            distortion = Math.abs(previewRatio - ratioTolerance);
            if (distortion > MAX_ASPECT_DISTORTION) {
                it.remove();
                continue;
            }
            int internalPreviewWidth = isCandidatePortrait ? width : height;
            int internalPreviewHeight = isCandidatePortrait ? height : width;
            // Check if available resolution is of sufficient size to display
            // full screen without scaling
            if (internalPreviewWidth == CameraUtils.getScreenWidth(this)
                && internalPreviewHeight == CameraUtils.getScreenHeight(this)) {
                return supportedPreviewResolution;
            }
        }
        return null;
    }

    /**
     * Returns to the live preview. onPictureTaken already restarted the preview, so hiding the
     * photo and re-enabling focus taps is enough to shoot again; nothing happens if no photo
     * bitmap is held.
     */
    private void rePhotoEvent() {
        if (mShowBitmap != null) {
            if (!mShowBitmap.isRecycled()) {
                mShowBitmap.recycle();
                mShowBitmap = null;
            }
            picShowLayout.setVisibility(View.INVISIBLE);
            isPreviewPhotoStatus = false;
        }
    }

    /**
     * Releases the camera and drops the flash popup tied to it, then clears the cached sizes so
     * the next camera recomputes them.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            if (flashPopupWindow != null && flashPopupWindow.isShowing()) {
                flashPopupWindow.dismiss();
            }
            flashPopupWindow = null;
        }
        adapterSize = null;
        previewSize = null;
    }

    /**
     * Every message carries arg1 210002, which only the failure path reads, and obj holds either
     * the file path or the error text.
     */
    private void sendMsg(int what, String path) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = 210002;
        msg.obj = path;
        mHandle.sendMessage(msg);
    }

    /**
     * Rounds the tilt to the nearest 90 degrees: 50 gives (95 / 90) * 90 = 90, 30 gives 0 and 350
     * gives 360. A back camera with sensor orientation 90 at 360 gets (90 + 360) % 360 = 90; a
     * front camera with 270 at 90 gets (270 - 90 + 360) % 360 = 180.
     */
    private void setCaptureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCurrentCameraId, info);
        int roundedOrientation = (deviceOrientation + 45) / 90 * 90;
        int rotation = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - roundedOrientation + 360) % 360;
        } else {
            rotation = (info.orientation + roundedOrientation) % 360;
        }
        if (null != mCamera) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(rotation);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Reads the launch extras; "isSaveToSdcard" defaults to true when absent. "thumbPixel" is
     * split on 'x' and the larger number goes to picHeight, so "1280x720" gives 720 x 1280. A
     * malformed value such as "720" throws inside the try, is logged and leaves both sizes as they
     * were, 0 on a fresh activity.
     */
    private void setData(Bundle extras) {
        original = PhxIntentUtils.getBoolean(extras, "original");
        personMark = PhxIntentUtils.getBoolean(extras, "personMark");
        markResource = PhxIntentUtils.getInt(extras, "markResource");
        String thumbPixel = PhxIntentUtils.getString(extras, "thumbPixel");
        limitSize = PhxIntentUtils.getString(extras, "limitSize");
        isSaveToSdcard = PhxIntentUtils.getBoolean(extras, "isSaveToSdcard", true);
        saveDir = PhxIntentUtils.getString(extras, "saveDirPath");
        needLocation = PhxIntentUtils.getBoolean(extras, "needLocation");
        mCurrentCameraId = PhxIntentUtils.getInt(extras, "cameraId");

        if (needLocation) {
            cameraLocation = new PhxCameraLocation();
        }
        try {
            if (!TextUtils.isEmpty(thumbPixel)) {
                String[] thumbPixelSize = thumbPixel.split("x");
                if (Integer.parseInt(thumbPixelSize[0]) > Integer.parseInt(thumbPixelSize[1])) {
                    picHeight = Integer.parseInt(thumbPixelSize[0]);
                    picWidth = Integer.parseInt(thumbPixelSize[1]);
                } else {
                    picWidth = Integer.parseInt(thumbPixelSize[0]);
                    picHeight = Integer.parseInt(thumbPixelSize[1]);
                }
            } else {
                picHeight = 1280;
                picWidth = 960;
            }
        } catch (Exception e) {
            PhX.log().w(TAG, "", e);
        }
    }

    /**
     * Always turns the preview 90 degrees; the parameters argument is not used.
     */
    private void setDispaly(Camera.Parameters parameters, Camera camera) {
        setDisplayOrientation(camera, 90);
    }

    /**
     * Calls setDisplayOrientation by reflection; if the lookup or call fails the error is logged
     * and the preview stays unrotated.
     */
    private void setDisplayOrientation(Camera camera, int angle) {
        try {
            Method downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", int.class);
            downPolymorphic.invoke(camera, angle);
        } catch (Exception e) {
            PhX.log().e(TAG, "图像出错 " + e.getMessage());
        }
    }

    /**
     * Returns RESULT_OK with an empty filePath and the error text in error_msg. It does not call
     * ICameraCallBack, and it closes by the same ring-or-finish rule as the handler.
     */
    private void setErrorResult(String msg) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", "");
        bundle.putString("error_msg", msg);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        if (isNeedLoading && circleProgress != null) {
            isNeedLoading = false;
            circleProgress.endAnim();
        } else {
            finish();
        }
    }

    /**
     * The touch listener returns true for every event so the later move and pointer events of a
     * gesture keep arriving here.
     */
    private void setSurfaceView() {
        surfaceView.setFocusable(true);
        surfaceView.setFocusableInTouchMode(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getPointerCount() == 1) {
                    // Handle touch focus
                    pointerCountIsOne(event);
                } else {
                    pointerCountIsOther(event);
                }
                return true;
            }
        });
    }

    /**
     * The surface is attached before initCamera because starting the preview needs a display. An
     * IOException from setPreviewDisplay is logged and skips initCamera and the flash setup.
     */
    private void setUpCamera(int id) {
        mCamera = getCameraInstance(id);
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(surfaceView.getHolder());
                initCamera();
                mCamera.startPreview();
                initFlashBt(mCamera);
            } catch (IOException ioe) {
                PhX.log().w(TAG, "", ioe);
            }
        }
    }

    /**
     * Re-arms itself on each animation end: the first run goes 0 to 90 in 500 ms, the next goes
     * from the current value to 100 in 5000 ms. finish() is called only when progress reads
     * exactly 100 and a result has cleared isNeedLoading; until then a full ring waits.
     */
    private void startSaveLoadingAnim() {
        if (null != circleProgress) {
            // The current progress is read before the new listener is set, and it decides which
            // leg of the animation runs next.
            final int progress = (int) circleProgress.getCurrentProgress();
            circleProgress.setAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if ((int) circleProgress.getCurrentProgress() != 100) {
                        startSaveLoadingAnim();
                    } else if (!isNeedLoading) {
                        finish();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            if (progress == 0) {
                circleProgress.startAnim(0, 90, 500);
            } else if (progress < 100) {
                circleProgress.startAnim(progress, 100, 5000);
            }
        }
    }

    /**
     * Saves imageBitmap on an AsyncTask worker thread.
     */
    private void startSaveTask() {
        SavePicTask savePicTask = new SavePicTask(imageBitmap);
        savePicTask.execute();
        // Disabling the confirm button keeps a second tap from starting another task on a bitmap
        // the first save recycles.
        usePhoto.setEnabled(false);
        // The result is set in onPostExecute, before the watermark and callback messages are sent.
    }

    /**
     * Cycles through all cameras: with two cameras the id goes 0, 1, 0. The old camera and its
     * flash popup are released before the next one is opened.
     */
    private void switchCamera() {
        mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
        releaseCamera();
        setUpCamera(mCurrentCameraId);
    }

    /**
     * The rotation is set just before capture so it matches how the device is held at the moment
     * of the tap. Any exception, including one from a camera that failed to open, is logged and no
     * photo is taken.
     */
    private void takePictureEvent() {
        if (ClickUtils.isFastClick(500)) {
            return;
        }
        try {
            setCaptureRotation();
            mCamera.takePicture(null, null, new MyPictureCallback());
        } catch (Exception e) {
            PhX.log().e(TAG, "", e);
        }
    }

    /**
     * The location path runs only when needLocation is set and a text watermark was built. It
     * shows the ring, fetches one location, stores the address on the watermark and then saves; if
     * the location fails, setErrorResult reports it without saving. Otherwise the photo is saved
     * at once with no ring.
     */
    private void userPhotoEvent() {
        if (needLocation && watermarkText != null) {
            if (null != circleProgress && null != circleProgressBg) {
                circleProgressBg.setVisibility(View.VISIBLE);
                circleProgress.setVisibility(View.VISIBLE);
            }
            isNeedLoading = true;
            startSaveLoadingAnim();
            if (cameraLocation == null) {
                cameraLocation = new PhxCameraLocation();
            }
            cameraLocation.onceLocation(new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                    watermarkText.setLocationAddress(data);
                    startSaveTask();
                }

                @Override
                public void onFailure(int code, String message) {
                    setErrorResult(message);
                }
            });
        } else {
            isNeedLoading = false;
            startSaveTask();
        }
    }

    /**
     * While a captured photo is shown, back returns to the live preview instead of closing, and it
     * also hides the progress ring.
     */
    @Override
    public void onBackPressed() {
        if (isPicShow()) {
            circleProgress.setVisibility(View.GONE);
            circleProgressBg.setVisibility(View.GONE);
            picShowLayout.setVisibility(View.INVISIBLE);
            isPreviewPhotoStatus = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finger spacing from the previous two-finger event; pinch zoom compares each new spacing
     * against it.
     */
    private float oldDist = 1f;

    /**
     * The fullscreen and no-title window settings come before setContentView because window
     * features must be requested before content is set. getIntentData runs before initView, which
     * reads personMark and markResource, and the helper and orientation listener are created
     * before the views that use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 无title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_define_activity);
        getIntentData();
        mCameraHelper = new CameraHelper(this);
        orientationEventListener = new IOrientationEventListener(this);
        initView();
        initEvent();
    }

    /**
     * Chosen picture size, cached until releaseCamera clears it.
     */
    private Camera.Size adapterSize = null;

    // 寻找最佳的照相分辨率
    private Camera.Size findBestPictureResolution() {
        // Picks the largest picture size whose short/long ratio is within MAX_ASPECT_DISTORTION of
        // the screen's width/height ratio, and falls back to the camera's current picture size
        // when none qualifies.
        Camera.Parameters cameraParameters = mCamera.getParameters();
        List<Camera.Size> supportedPicResolutions = cameraParameters.getSupportedPictureSizes(); // 至少会返回一个值
        StringBuilder picResolutionSb = new StringBuilder();
        for (Camera.Size supportedPicResolution : supportedPicResolutions) {
            picResolutionSb.append(supportedPicResolution.width);
            picResolutionSb.append('x');
            picResolutionSb.append(supportedPicResolution.height);
            picResolutionSb.append(" ");
        }
        PhX.log().d(TAG, "Supported picture resolutions: " + picResolutionSb);
        Camera.Size defaultPictureResolution = cameraParameters.getPictureSize();
        PhX.log().d(TAG, "default picture resolution " + defaultPictureResolution.width + "x"
            + defaultPictureResolution.height);
        // 排序
        List<Camera.Size> sortedSupportedPicResolutions = new ArrayList<>(supportedPicResolutions);
        // The copy is sorted largest area first, so after filtering, element 0 is the biggest
        // remaining size.
        Collections.sort(sortedSupportedPicResolutions, new SizeComparator());
        // 移除不符合条件的分辨率
        double screenAspectRatio = (double) CameraUtils.getScreenWidth(this) / CameraUtils.getScreenHeight(this);
        Iterator<Camera.Size> it = sortedSupportedPicResolutions.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewResolution = it.next();
            int width = supportedPreviewResolution.width;
            int height = supportedPreviewResolution.height;
            // remove resolutions whose aspect ratio differs from the screen
            // more than MAX_ASPECT_DISTORTION
            boolean isCandidateLandscape = width > height;
            int maybeFlippedWidth = isCandidateLandscape ? height : width;
            int maybeFlippedHeight = isCandidateLandscape ? width : height;
            // The ratio is always short side over long side, so 3000 x 4000 and 4000 x 3000 both
            // give 0.75.
            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenAspectRatio);
            if (distortion > MAX_ASPECT_DISTORTION) {
                it.remove();
            }
        }
        return sortedSupportedPicResolutions.isEmpty() ? defaultPictureResolution
            : sortedSupportedPicResolutions.get(0);
    }

    /**
     * Chosen preview size, cached until releaseCamera clears it.
     */
    private Camera.Size previewSize = null;

    /**
     * Passes the preview view's longer and shorter sides to MediaHelper to choose among the
     * supported sizes; without a size list or view it keeps the camera's current preview size.
     */
    private Camera.Size findBestPreviewResolution() {
        Camera.Parameters cameraParameters = mCamera.getParameters();
        Camera.Size defaultPreviewResolution = cameraParameters.getPreviewSize();

        List<Camera.Size> supportedPreviewResolutions = cameraParameters.getSupportedPreviewSizes();
        if (null == supportedPreviewResolutions || surfaceView == null) {
            return defaultPreviewResolution;
        }
        int surfaceWidth = surfaceView.getWidth();
        int surfaceHeight = surfaceView.getHeight();
        int maxSizeWith = Math.max(surfaceWidth, surfaceHeight);
        int minSizeWith = Math.min(surfaceWidth, surfaceHeight);
        return MediaHelper.getOptimalPreviewSize(supportedPreviewResolutions, maxSizeWith, minSizeWith);
    }

    private Camera.Size findLandSpaceBaseResolution(Camera.Size defaultPreviewResolution, List<Camera.Size> supportedPreviewResolutions) {
        int[] cameraSizeArray = getSurfaceViewSize();
        Camera.Size previewCaremaSize = getCloselyPreSize(cameraSizeArray[0], cameraSizeArray[1], supportedPreviewResolutions);
        if (previewCaremaSize == null) {
            return defaultPreviewResolution;
        } else {
            PhX.log().w(TAG, "previewCaremaSize width = " + previewCaremaSize.width + ":height = " + previewCaremaSize.height);
            return previewCaremaSize;
        }
    }

    /**
     * Computes the picture size only if none is cached for the current camera.
     */
    private void setUpPicSize() {
        if (adapterSize == null) {
            adapterSize = findBestPictureResolution();
        }
    }

    /**
     * Computes the preview size only if none is cached for the current camera.
     */
    private void setUpPreviewSize() {
        if (previewSize == null) {
            previewSize = findBestPreviewResolution();
        }
    }

    // 按面积降序排列
    public static class SizeComparator implements Comparator<Camera.Size>, Serializable {
        private static final long serialVersionUID = 2060100852525917614L;

        private SizeComparator() {
        }

        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            // Compares by pixel count, larger first: 4000 x 3000 = 12,000,000 sorts before 1920 x
            // 1080 = 2,073,600, and equal areas compare as 0.
            int aPixels = a.height * a.width;
            int bPixels = b.height * b.width;
            if (bPixels < aPixels) {
                return -1;
            }
            if (bPixels > aPixels) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Keeps the latest tilt in deviceOrientation; ORIENTATION_UNKNOWN, reported when the device
     * lies flat, is ignored so the last known tilt remains.
     */
    public class IOrientationEventListener extends OrientationEventListener {
        public IOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (ORIENTATION_UNKNOWN == orientation) {
                return;
            }
            deviceOrientation = orientation;
        }
    }

    /**
     * Receives the JPEG bytes from takePicture and turns them into the bitmaps used for display
     * and saving.
     */
    public class MyPictureCallback implements Camera.PictureCallback {
        private MyPictureCallback() {
        }

        /**
         * Reads the EXIF orientation from the same JPEG bytes and returns a new bitmap with that
         * orientation applied; normal, undefined and unknown values return the input unchanged.
         * For example, ORIENTATION_ROTATE_90 on a 4000 x 3000 image gives 3000 x 4000, and an EXIF
         * read failure returns the input as it is.
         */
        private Bitmap dealImageRotation(Bitmap mBitmap, byte[] data) {
            ExifInterface exifInterface = null;
            try (ByteArrayInputStream inputByte = new ByteArrayInputStream(data)) {
                exifInterface = new ExifInterface(inputByte);
            } catch (IOException e) {
                PhX.log().e(TAG, "deal Image Rotation exception!", e);
                return mBitmap;
            }
            // A missing tag reads as 0, which is ORIENTATION_UNDEFINED, so the image is left as it
            // is.
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            switch (ori) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return mBitmap;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    return mBitmap;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                default:
                    return mBitmap;
            }
            Bitmap newBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            return newBitmap;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (data != null && data.length > 0) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (OutOfMemoryError e) {
                    PhX.log().e(TAG, "onPictureTaken decodeByteArray failed: " + e.getMessage(), e);
                }
                if (bitmap != null) {
                    imageBitmap = dealImageRotation(bitmap, data);
                    // imageBitmap keeps full size for saving, while the scaled mShowBitmap is only
                    // for display.
                    mShowBitmap = CameraTool.scaleImage(imageBitmap, CameraActivity.this);
                    mImageView.setImageBitmap(mShowBitmap);
                    picShowLayout.setVisibility(View.VISIBLE);
                    isPreviewPhotoStatus = true;
                    focusManager.hideFocusView();
                } else {
                    Toast.makeText(CameraActivity.this, getString(R.string.camera_error_tip),
                        Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(CameraActivity.this, getString(R.string.camera_error_tip),
                    Toast.LENGTH_LONG).show();
            }
            // takePicture stops the preview, so it is restarted on every path; this is what lets
            // rePhotoEvent simply hide the photo.
            camera.startPreview();
        }
    }

    /**
     * Ties the camera's life to the preview surface. A camera is opened only when none is open,
     * and the cached sizes are not cleared on destroy, so reopening the same id reuses them.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mCamera == null) {
                setUpCamera(mCurrentCameraId);
            }
            orientationEventListener.enable();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * Stops and releases the camera when the surface goes away, for example when the screen is
         * left, and stops orientation tracking; errors while releasing are logged.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                    if (flashPopupWindow != null && flashPopupWindow.isShowing()) {
                        flashPopupWindow.dismiss();
                    }
                    flashPopupWindow = null;
                }
            } catch (Exception e) {
                PhX.log().w(TAG, "", e);
            }
            orientationEventListener.disable();
        }
    }

    /**
     * Writes the bitmap on a worker thread and, back on the main thread, sets the activity result
     * and posts the next step to mHandle.
     */
    public class SavePicTask extends AsyncTask<Void, Void, String> {
        private final Bitmap bitmapData;

        public SavePicTask(Bitmap bitmapData) {
            this.bitmapData = bitmapData;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                return saveToSDCard(bitmapData);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            // The display bitmap is no longer needed once the save is done, so it is detached from
            // the view before being recycled.
            if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
                mImageView.setImageBitmap(null);
                mShowBitmap.recycle();
                mShowBitmap = null;
            }
            // The path set as the result is the file the watermark later writes to.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            if (CameraUtils.isNotEmpty(path)) {
                // ADD_WATERMARK is chosen whenever either watermark extra arrived, even if
                // building it failed; addWM then reports a plain success.
                int whatFlag = ADD_WATERMARK;
                if (wmText == null && wmImage == null) {
                    whatFlag = SUCCESS_CALLBACK;
                }
                sendMsg(whatFlag, path);
            } else {
                // An empty path means the photo could not be saved. The failure callback then ends
                // the ring or closes the screen.
                sendMsg(FAILURE_CALLBACK, "Save picture failed.");
            }
        }

        /**
         * Public saves always use the system photo path. Private saves use saveDirPath if given,
         * otherwise files/phx_photo_cache, created when missing; if its canonical path cannot be
         * read, the system photo path is used.
         */
        private String getSaveDir() {
            if (isSaveToSdcard) {
                // 使用系统相册存储路径
                saveDir = CameraUtils.getSystemPhotoPath();
                return saveDir;
            }
            // 使用app内部存储路径
            if (!TextUtils.isEmpty(saveDir)) {
                return saveDir;
            }
            // 如果未设置存储路径或者拿不到，则使用默认路径
            File defaultDir = new File(getFilesDir(), DEFAULT_FILE_DIR);
            if (!defaultDir.exists() && !defaultDir.mkdir()) {
                PhX.log().e(TAG, "mkdir error");
            }
            try {
                saveDir = defaultDir.getCanonicalPath();
            } catch (IOException e) {
                saveDir = CameraUtils.getSystemPhotoPath();
            }
            return saveDir;
        }

        /**
         * Converts the cap to bytes, so "800" gives 819,200, and writes a compressed copy at
         * picWidth x picHeight. Any exception, such as a non-numeric limitSize, is logged and
         * returns false, which makes saveToFile return null.
         */
        private boolean processCompressImg(Bitmap bitmapData, File f) {
            try {
                if (TextUtils.isEmpty(limitSize)) {
                    limitSize = String.valueOf(800L);
                }
                long size = Long.parseLong(limitSize) * 1024L;
                CameraTool.transImage(bitmapData, f.getPath(), picWidth, picHeight, size);
            } catch (Exception e) {
                PhX.log().w(TAG, "", e);
                return false;
            }
            return true;
        }

        /**
         * Public saves get a new name from "MC_" plus a 14-digit timestamp, so earlier photos are
         * kept. Private saves reuse one fixed name, so each new photo replaces the last.
         */
        private File processSaveToFileDir(String tempDir) {
            File tempDirFile = new File(tempDir);
            if (!tempDirFile.exists()) {
                CameraUtils.mkDir(tempDirFile);
            }
            File f = null;
            if (isSaveToSdcard) {
                Date date = new Date();
                DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
                String filename = "MC_" + fmt.format(date) + ".jpg";
                f = new File(tempDirFile, filename);
            } else {
                f = new File(tempDirFile, TAKE_PHOTO_FILE_NAME);
                if (!f.exists() || !f.delete()) {
                    PhX.log().e(TAG, "delete file error:" + tempDir);
                }
            }
            return f;
        }

        /**
         * When saveDirNotEmptyFlag is true, tempDir is a directory and the file name is chosen
         * inside it; otherwise tempDir is the file path itself and its parent folder is created if
         * missing. Returns the written path, or null when compression failed.
         */
        private String saveToFile(String tempDir, boolean saveDirNotEmptyFlag, Bitmap bitmapData) throws IOException {
            File f;
            if (saveDirNotEmptyFlag) {
                f = processSaveToFileDir(tempDir);
            } else {
                f = new File(tempDir);
                if (!f.getParentFile().exists()) {
                    CameraUtils.mkDir(f.getParentFile());
                }
            }
            if (original) {
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    bitmapData.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                }
            } else {
                if (!processCompressImg(bitmapData, f)) {
                    return null;
                }
            }
            return f.getPath();
        }

        /**
         * Public saves go through MediaStore under DCIM/Camera, and the returned value is a path
         * built from the external storage root plus that folder and name, not the content Uri. A
         * failed insert or stream returns null; private saves go to saveToFile.
         */
        @RequiresApi(api = Build.VERSION_CODES.Q)
        private String saveToFileFroP(String tempDir, boolean saveDirNotEmptyFlag, Bitmap bitmapData) throws IOException {
            if (saveDirNotEmptyFlag && isSaveToSdcard) {
                Date date = new Date();
                DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
                String filename = "MC_" + fmt.format(date) + ".jpg";
                String imagePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + filename;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
                Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (imageUri == null) {
                    return null;
                }
                try (OutputStream os = getContentResolver().openOutputStream(imageUri)) {
                    if (os == null) {
                        return null;
                    }
                    if (original) {
                        bitmapData.compress(Bitmap.CompressFormat.JPEG, 50, os);
                    } else {
                        Bitmap imageResult;
                        // quality[0] starts at 100 and is what the final compress uses; it is
                        // passed as an array so compressImage is able to change it.
                        int[] quality = {100};
                        try {
                            if (TextUtils.isEmpty(limitSize)) {
                                limitSize = String.valueOf(800L);
                            }
                            long size = Long.parseLong(limitSize) * 1024L;
                            imageResult = CameraTool.compressImage(bitmapData, size, quality);
                            if (imageResult == null) {
                                // If compressImage returns no bitmap, the original is written at
                                // the quality held in quality[0].
                                imageResult = bitmapData;
                            }
                            imageResult.compress(Bitmap.CompressFormat.JPEG, quality[0], os);
                        } catch (Exception e) {
                            PhX.log().w(TAG, "", e);
                            return null;
                        }

                    }
                    os.flush();
                    return imagePath;
                }
            } else {
                return saveToFile(tempDir, saveDirNotEmptyFlag, bitmapData);
            }
        }

        /**
         * 保存照片到SD卡中
         */
        private String saveToSDCard(Bitmap bitmapData) throws IOException {
            String path = null;
            int targetVersion = getTargetVersion(PhX.getApplicationContext());
            if (targetVersion > 28 && Build.VERSION.SDK_INT > 28) {
                path = saveToFileFroP(getSaveDir(), true, bitmapData);
            } else {
                path = saveToFile(getSaveDir(), true, bitmapData);
            }
            // The full-size bitmap is recycled after the write, so imageBitmap cannot be saved
            // again after this point.
            if (bitmapData != null && !bitmapData.isRecycled()) {
                bitmapData.recycle();
            }
            // Public saves are registered with the media database so they appear in the gallery;
            // private saves are not.
            if (isSaveToSdcard && !TextUtils.isEmpty(path)) {
                File f = new File(path);
                CameraUtils.updateFileFromDatabase(CameraActivity.this, f);
            }
            return path;
        }

        /**
         * 获取目标版本
         */
        private int getTargetVersion(@NonNull Context context) {
            // Returns the targetSdkVersion from the app's manifest, which saveToSDCard compares
            // against 28.
            return context.getApplicationInfo().targetSdkVersion;
        }
    }
}
