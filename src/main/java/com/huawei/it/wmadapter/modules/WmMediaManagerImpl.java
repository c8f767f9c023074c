/*
 * Adapts the core media interface to the platform's player, picker, camera, recorder and preview
 * libraries. Background audio lives in one shared HHWeMediaPlayer field plus a stored speed.
 * initBackgroundAudioPlayer creates the player, and every other background-audio call does nothing
 * while that field is null. Picking, photo capture and playback start bridge activities by intent.
 * Where a result is expected, the callback is parked in WmCallBackProvider before the activity
 * starts. Video recording goes through the router with a ResultCallback, audio recording through
 * the PhxAudioManager singleton, document opening through the security foundation, and preview
 * through PictureConfig.
 */
package com.huawei.it.wmadapter.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.audio.recorder.PhxAudioManager;
import com.huawei.cbg.phoenix.audio.recorder.listener.PhxAudioRecorderListener;
import com.huawei.cbg.phoenix.audio.recorder.record.PhxRecordConfig;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePickerConstants;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxFileConfiguration;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxTabNameAndType;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.his.imagepreview.core.PictureConfig;
import com.huawei.his.mcloud.router.ResultCallback;
import com.huawei.his.mcloud.router.Router;
import com.huawei.it.player.HHWeMediaPlayer;
import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.inter.HHIWeMediaPlayer;
import com.huawei.it.wmadapter.activity.WmAudioPlayerBridgeActivity;
import com.huawei.it.wmadapter.activity.WmChooseMediaBridgeActivity;
import com.huawei.it.wmadapter.activity.WmFilePickerBridgeActivity;
import com.huawei.it.wmadapter.activity.WmSecurityPhotoBridgeActivity;
import com.huawei.it.wmadapter.activity.WmVideoPlayerBridgeActivity;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmChooseMediaParams;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFilePickerParams;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.beans.WmImagePickerParams;
import com.huawei.it.wmcore.beans.WmOpenDocumentParams;
import com.huawei.it.wmcore.beans.WmPreviewMediaParams;
import com.huawei.it.wmcore.beans.WmRecordAudioParams;
import com.huawei.it.wmcore.beans.WmRecordAudioResult;
import com.huawei.it.wmcore.beans.WmRecordVideoParams;
import com.huawei.it.wmcore.beans.WmRecordVideoResult;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOpenDocOption;
import com.huawei.it.wmcore.beans.db.WmSecurityPhotoParams;
import com.huawei.it.wmcore.callback.IWmBackgroundPlayerListener;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmRecordAudioCallback;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modules.adapter.IWmMediaManager;
import com.huawei.it.wmcore.provider.WmCallBackProvider;
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmJsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 媒体模块
 */
public class WmMediaManagerImpl implements IWmMediaManager {
    /**
     * Log tag used by the WmLog calls in this class.
     */
    private static final String TAG = "wema:adapter:WmMediaManagerImpl";

    /**
     * The only background-audio player. It stays null until initBackgroundAudioPlayer runs and is
     * null again after backgroundAudioStop. The pause, play, seek, loop and speed methods check
     * for null, so calls outside that window do nothing.
     */
    private HHWeMediaPlayer mediaPlayer;

    /**
     * Rate reapplied by the listener each time the player reaches PLAYING. It is set by init, and
     * by setBackgroundAudioSpeed only while a player exists.
     */
    private float backgroundAudioSpeed;

    /**
     * Reports false unconditionally; destroy at the end of the class also has an empty body.
     */
    @Override
    public boolean canDestroy() {
        return false;
    }

    /**
     * Replaces any current player with a new one built on the application context instead of the
     * activity. It plays a one-item list holding the given url and reports events to the listener.
     */
    @Override
    public void initBackgroundAudioPlayer(Activity activity,
        String url,
        int position,
        final float speed,
        final IWmBackgroundPlayerListener listener) {
        // Destroying the previous player first means a second init does not leave the earlier one
        // running with nothing referencing it.
        if (mediaPlayer != null) {
            mediaPlayer.destory();
        }
        mediaPlayer = new HHWeMediaPlayer(activity.getApplicationContext());
        // Stored before playback starts so that the first PLAYING event applies it.
        backgroundAudioSpeed = speed;
        HHMediaBean hhMediaBean = new HHMediaBean(url);
        mediaPlayer.setOnlyAudio(true);
        // A one-entry list, so index 0 passed to playByIndex is always this url.
        List<HHMediaBean> mediaList = new ArrayList<HHMediaBean>();
        mediaList.add(hhMediaBean);
        mediaPlayer.setMediaList(mediaList);
        // Starts entry 0 at the caller's position rather than at the beginning.
        mediaPlayer.playByIndex(0, position);
        mediaPlayer.setOnMediaPlayerListener(new HHIWeMediaPlayer.HHIWeMediaPlayerListener() {
            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onFail(int mpError, int mpErrorExtra) {
                // The player's extra error code is passed to the listener as a string message.
                listener.onFailed(mpError, String.valueOf(mpErrorExtra));
            }

            @Override
            public void onInfoListener(HHIWeMediaPlayer.HHWeMediaPlayerInfo info, int extra) {

            }

            @Override
            public void onPlayerStateChanged(HHIWeMediaPlayer.HHWeMediaPlayerState state) {
                // The listener callback runs first and the speed is reapplied after it.
                onMediaPlayerStateChanged(state, listener);
                // Every change to PLAYING reapplies the current speed: the one given at init, or
                // the latest rate set through setBackgroundAudioSpeed.
                if (state == HHIWeMediaPlayer.HHWeMediaPlayerState.PLAYING) {
                    mediaPlayer.setSpeed(backgroundAudioSpeed);
                }
            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onTimeUpdate(int curPosition, int duration) {
                // Logs every time update at info level before forwarding it.
                WmLog.i(TAG, "VideoPlayerTest initPlayer onTimeUpdate curPosition = " + curPosition
                    + ",duration = " + duration);
                listener.onTimeUpdate(curPosition, duration);
            }

            @Override
            public void onVideoSizeChange(int width, int height) {

            }

        });
    }

    /**
     * Maps four player states to listener callbacks: PLAYING, COMPLETED, STOPPED and PAUSED. Any
     * other state is only logged at debug level.
     */
    private void onMediaPlayerStateChanged(HHIWeMediaPlayer.HHWeMediaPlayerState state,
        IWmBackgroundPlayerListener listener) {
        switch (state) {
            case PLAYING:
                listener.onPlaying();
                break;
            case COMPLETED:
                listener.onComplete();
                break;
            case STOPPED:
                listener.onStopped();
                break;
            case PAUSED:
                listener.onPause();
                break;
            default:
                WmLog.d(TAG, "HHWeMediaPlayerState, state = " + state);
                break;
        }
    }

    @Override
    public void backgroundAudioStop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.destory();
            mediaPlayer = null;
        }
    }

    @Override
    public void backgroundAudioPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void backgroundAudioPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    @Override
    public void backgroundAudioSeek(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seek(position);
        }
    }

    @Override
    public void setBackgroundAudioLoop(boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLoop(loop);
        }
    }

    @Override
    public void setBackgroundAudioSpeed(float rate) {
        if (mediaPlayer != null) {
            backgroundAudioSpeed = rate;
            mediaPlayer.setSpeed(rate);
        }
    }

    @Override
    public void chooseMedia(Activity activity, WmImagePickerParams params, IWmCallBack<WmChooseMediaResult> back) {
        Intent intent = new Intent(activity, WmChooseMediaBridgeActivity.class);
        intent.putExtra("openChooseMediaParam", params);
        WmCallBackProvider.setChooseMediaCallBack(back);
        activity.startActivity(intent);
    }

    @Override
    public void takePhotoOrVideo(Activity activity, WmChooseMediaParams params, String type,
        IWmCallBack<WmChooseMediaResult> back) {
        if (type.equals("video")) {
            takeVideo(activity, params, back);
        } else {
            takePhoto(activity, params, back);
        }
    }

    /**
     * Copies the watermark settings into WmSecurityPhotoParams and hands them to the photo bridge
     * as "openSecurityPhotoParam", with the callback stored first. The orientation is cast from
     * int to short, so only values within short range keep their value; for example, 90 stays 90.
     */
    private void takePhoto(Activity activity, WmChooseMediaParams params, IWmCallBack<WmChooseMediaResult> back) {
        WmSecurityPhotoParams openParam = new WmSecurityPhotoParams();
        openParam.setNeedWaterMark(params.isNeedWaterMark());
        openParam.setTextColor(params.getTextColor());
        openParam.setOrientation((short) params.getOrientation());
        openParam.setTextContent(params.getTextContent());
        openParam.setRotation(params.getRotation());
        openParam.setTextSize(params.getTextSize());
        Intent intent = new Intent(activity, WmSecurityPhotoBridgeActivity.class);
        intent.putExtra("openSecurityPhotoParam", openParam);
        WmCallBackProvider.setSecurityPhotoCallBack(back);
        activity.startActivity(intent);
    }

    /**
     * Configures the shared ImagePicker singleton before capturing, so setShowModel and the take
     * extras stay on that instance after this call. The maximum duration goes in the standard
     * camera extra "android.intent.extra.durationLimit".
     */
    private void takeVideo(Activity activity, WmChooseMediaParams params, final IWmCallBack<WmChooseMediaResult> back) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowModel(1);
        Intent takeVideoExtra = new Intent();
        takeVideoExtra.putExtra("android.intent.extra.durationLimit", params.getMaxDuration());
        imagePicker.setTakeExtras(takeVideoExtra);
        imagePicker.takePhotoOrVideo(activity, new Callback<MediaItem>() {
            @Override
            public void onFailure(int code, String err) {
                back.onFailure(WmError.create(code, err));
            }

            @Override
            public void onSuccess(MediaItem data) {
                WmChooseMediaResult result = new WmChooseMediaResult();
                result.setType("video");
                ArrayList<WmChooseMediaResult.ChooseMediaTempFileInfo> tempFileInfos =
                    new ArrayList<WmChooseMediaResult.ChooseMediaTempFileInfo>();
                WmChooseMediaResult.ChooseMediaTempFileInfo fileInfo = new WmChooseMediaResult.ChooseMediaTempFileInfo();
                fileInfo.setTempFilePath(data.getPath());
                fileInfo.setSize(data.getSize());
                fileInfo.setDuration(data.getDuration());
                fileInfo.setHeight(data.getHeight());
                fileInfo.setWidth(data.getWidth());
                fileInfo.setThumbTempFilePath(data.getThumbnail() == null ? "" : data.getThumbnail());
                fileInfo.setFileType(data.getMimeType());
                fileInfo.setCompressPath(data.getCompressPath());
                tempFileInfos.add(fileInfo);
                result.setTempFiles(tempFileInfos);
                back.onSuccess(result);
            }
        });
    }

    @Override
    public void startRecordVideo(Activity activity, WmRecordVideoParams params, IWmCallBack<WmRecordVideoResult> back) {
        if (!WmFileUtil.createDirIfNotExists(new File(params.getSavePath()))) {
            back.onFailure(WmError.create(6600000, "startRecordVideo error, create dir error"));
            return;
        }
        Router router = Router.create();
        router.addParam("isVideo", "true");
        router.addParam("savePath", params.getSavePath());
        router.addParam("maxTime", String.valueOf(params.getMaxTime()));
        router.resultCallback(new RecordVideoResult(back))
            .open("mcloud://router/Camera_SystemCameraActivityRoute", activity.getApplicationContext());
    }

    /**
     * 拍摄回调
     */
    public static class RecordVideoResult implements ResultCallback {
        private final IWmCallBack<WmRecordVideoResult> callback;

        public RecordVideoResult(IWmCallBack<WmRecordVideoResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int resultCode, Intent result) {
            // A null result intent, or one the camera marks as not a success, is reported as a
            // failure, as the photo bridge does. Otherwise success carries the path read from the
            // "result" extra.
            if (callback == null) {
                return;
            }
            if (result == null || !PhxIntentUtils.getBooleanExtra(result, "isSuccess", false)) {
                callback.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT,
                    result == null ? "return data is null" : PhxIntentUtils.getStringExtra(result, "result")));
                return;
            }

            WmRecordVideoResult recordVideoResult = new WmRecordVideoResult();
            // The same "result" extra carries the error text on failure and the recorded file path
            // on success.
            recordVideoResult.setFilePath(PhxIntentUtils.getStringExtra(result, "result"));
            callback.onSuccess(recordVideoResult);
        }
    }

    @Override
    public void playAudio(Activity activity, String permissionId, String url, String title) {
        Intent intent = new Intent(activity.getApplicationContext(), WmAudioPlayerBridgeActivity.class);
        intent.putExtra("wmId", permissionId);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        activity.startActivity(intent);
    }

    @Override
    public void playMedia(Activity activity, String permissionId, String url, String title) {
        Intent intent = new Intent(activity.getApplicationContext(), WmVideoPlayerBridgeActivity.class);
        intent.putExtra("wmId", permissionId);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        activity.startActivity(intent);
    }

    @Override
    public void startRecordAudio(Activity activity, WmRecordAudioParams params, File file,
        final IWmRecordAudioCallback callBack) {
        PhxRecordConfig config = new PhxRecordConfig();
        // The recorder gets the file's canonical path rather than the File object.
        config.filePath(WmFileUtil.getCanonicalPath(file));
        config.audioBitRate(Integer.parseInt(params.getEncodeBitRate()));
        config.sampleRateInHz(Integer.parseInt(params.getSampleRate()));
        PhxAudioRecorderListener listener = new PhxAudioRecorderListener() {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            public void onRecording(int currentTime) {
            }

            @Override
            public void onFinish(File audioFile, long realTime) {
                // The success result takes its path from the file the recorder reports and its
                // duration from the measured realTime. The status is always "success".
                WmRecordAudioResult result = new WmRecordAudioResult();
                result.setFilePath(audioFile.getPath());
                result.setDuration(realTime);
                result.setStatus("success");
                callBack.onSuccess(result);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callBack.onFailure(WmError.create(errorCode, msg));
            }
        };
        // Recording runs on the PhxAudioManager singleton, which is also what stopRecordAudio
        // addresses.
        PhxAudioManager.getInstance().recordAudio(activity, config, listener);
    }

    @Override
    public void stopRecordAudio() {
        // Stops whatever recording that singleton is currently running; this class keeps no
        // recording state of its own.
        PhxAudioManager.getInstance().stopRecord();
    }

    @Override
    public boolean openDocument(Context context, WmOpenDocumentParams params) {
        if (!WmCore.securityFoundation().isInit()) {
            return false;
        }
        try {
            WmSecurityFoundationOpenDocOption option = new WmSecurityFoundationOpenDocOption();
            option.filePath = params.getFilePath();
            return WmCore.securityFoundation().openDocument(context, option);
        } catch (WmError e) {
            return false;
        }
    }

    @Override
    public void filePicker(Activity activity, WmFilePickerParams params, String type,
        IWmCallBack<List<WmFilePickerResult>> back) {
        Intent intent = new Intent(activity, WmFilePickerBridgeActivity.class);
        PhxFileConfiguration mCustomPhxFileConfiguration = new PhxFileConfiguration(1);
        List<PhxTabNameAndType> fileList = new ArrayList<PhxTabNameAndType>();
        // Chooses the file tabs by type. "audio" gives one tab of non-video other types, "media"
        // gives picture and video tabs, and "file" gives document and archive tabs. Any other
        // value gives all five.
        switch (type) {
            case "audio":
                fileList.add(new PhxTabNameAndType("phx_other", PhxFilePickerConstants.getOtherTypeNoVideo()));
                break;
            case "media":
                fileList.add(new PhxTabNameAndType("phx_picture", PhxFilePickerConstants.getPictureType()));
                fileList.add(new PhxTabNameAndType("phx_video", PhxFilePickerConstants.getVideoType()));
                break;
            case "file":
                fileList.add(new PhxTabNameAndType("phx_doc", PhxFilePickerConstants.getDocType()));
                fileList.add(new PhxTabNameAndType("phx_zip", PhxFilePickerConstants.getZipType()));
                break;
            default:
                fileList.add(new PhxTabNameAndType("phx_picture", PhxFilePickerConstants.getPictureType()));
                fileList.add(new PhxTabNameAndType("phx_video", PhxFilePickerConstants.getVideoType()));
                fileList.add(new PhxTabNameAndType("phx_doc", PhxFilePickerConstants.getDocType()));
                fileList.add(new PhxTabNameAndType("phx_zip", PhxFilePickerConstants.getZipType()));
                fileList.add(new PhxTabNameAndType("phx_other", PhxFilePickerConstants.getOtherTypeNoVideo()));
                break;
        }
        mCustomPhxFileConfiguration.setFileList(fileList);
        // The app-source tabs are the same fixed three for every type.
        List<PhxTabNameAndType> phxAppList = Arrays.asList(
            new PhxTabNameAndType("phx_all", PhxFilePickerConstants.getAllType()),
            new PhxTabNameAndType("phx_wechat", PhxFilePickerConstants.getWechatType()),
            new PhxTabNameAndType("phx_qq", PhxFilePickerConstants.getQqType()));
        mCustomPhxFileConfiguration.setAppFileList(phxAppList);
        // The whole configuration goes to the bridge as a JSON string under "file_types". The
        // selection limit goes under "PHX_SELECT_FILE_COUNT", and the callback is stored before
        // the activity starts.
        String fileTypes = WmJsonUtil.toJson(mCustomPhxFileConfiguration);
        intent.putExtra("file_types", fileTypes);
        intent.putExtra("PHX_SELECT_FILE_COUNT", params.getTotalNum());
        WmCallBackProvider.setFilePickerCallBack(back);
        activity.startActivity(intent);
    }

    @Override
    public void previewMedia(Activity activity, WmPreviewMediaParams wmPreviewMediaParams) {
        // Keeps only sources with a non-empty URL; for example, sources [a, "", c] give items [a,
        // c]. isShowmenu turns on the download option, the image counter is always shown, and
        // getCurrent is passed unchanged as the start position.
        ArrayList<String> items = new ArrayList<String>();
        WmPreviewMediaParams.PreviewMediaFileInfo[] sources = wmPreviewMediaParams.getSources();
        for (WmPreviewMediaParams.PreviewMediaFileInfo source : sources) {
            if (!TextUtils.isEmpty(source.getUrl())) {
                items.add(source.getUrl());
            }
        }

        PictureConfig pictureConfig = new PictureConfig.Builder().setListData(items)
            .needDownload(wmPreviewMediaParams.isShowmenu())
            .setIsShowNumber(true)
            .setPosition(wmPreviewMediaParams.getCurrent())
            .build();
        pictureConfig.gotoActivity(activity, pictureConfig);
    }

    @Override
    public void destroy() {

    }
}
