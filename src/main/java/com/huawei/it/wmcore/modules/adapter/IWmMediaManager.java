package com.huawei.it.wmcore.modules.adapter;

import android.app.Activity;
import android.content.Context;

import com.huawei.it.wmcore.beans.WmChooseMediaParams;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmFilePickerParams;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.beans.WmImagePickerParams;
import com.huawei.it.wmcore.beans.WmOpenDocumentParams;
import com.huawei.it.wmcore.beans.WmPreviewMediaParams;
import com.huawei.it.wmcore.beans.WmRecordAudioParams;
import com.huawei.it.wmcore.beans.WmRecordVideoParams;
import com.huawei.it.wmcore.beans.WmRecordVideoResult;
import com.huawei.it.wmcore.callback.IWmBackgroundPlayerListener;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmRecordAudioCallback;
import com.huawei.it.wmcore.modulebus.IWmModule;

import java.io.File;
import java.util.List;

/**
 * Media module covering picking, capturing, playing, recording and previewing media and documents.
 * Most operations take an Activity and report through a callback. playMedia, playAudio and
 * previewMedia take no callback and return nothing. openDocument is the only method that returns a
 * result directly, a boolean. The backgroundAudio methods take no player handle or callback; only
 * initBackgroundAudioPlayer receives a listener. startRecordAudio also takes the File to record
 * into.
 */
public interface IWmMediaManager extends IWmModule {

  /**
   * 选择多媒体资源
   *
   * @param activity activity
   * @param imagePickerParams
   * @param imagePickerCallBack
   */
  void chooseMedia(
      Activity activity,
      WmImagePickerParams imagePickerParams,
      IWmCallBack<WmChooseMediaResult> imagePickerCallBack);

  /**
   * 零散拍照或摄像
   *
   * @param activity activity
   * @param chooseMediaParams WmChooseMediaParams
   * @param scanAppId
   * @param takePhotoOrVideoCallBack 选择照片/摄像后的回调
   */
  void takePhotoOrVideo(
      Activity activity,
      WmChooseMediaParams chooseMediaParams,
      String scanAppId,
      IWmCallBack<WmChooseMediaResult> takePhotoOrVideoCallBack);

  /**
   * 选择文件
   *
   * @param activity activity
   * @param filePickerParams 选择文件参数
   * @param scanAppId
   * @param filePickerCallBack 选择文件后的回调
   */
  void filePicker(
      Activity activity,
      WmFilePickerParams filePickerParams,
      String scanAppId,
      IWmCallBack<List<WmFilePickerResult>> filePickerCallBack);

  /**
   * 视频
   *
   * @param activity
   * @param url
   * @param title
   * @param scanAppId
   */
  void playMedia(Activity activity, String url, String title, String scanAppId);

  /**
   * 背景音频播放
   *
   * @param activity activity
   * @param url 播放音频的url
   * @param duration 播放位置
   * @param speed 播放倍速
   * @param backgroundAudioPlayerListener 播放监听
   */
  void initBackgroundAudioPlayer(
      Activity activity,
      String url,
      int duration,
      float speed,
      IWmBackgroundPlayerListener backgroundAudioPlayerListener);

  /** 背景音频暂停播放 */
  void backgroundAudioPause();

  /** 背景音频停止播放 */
  void backgroundAudioStop();

  /** 背景音频播放播放 */
  void backgroundAudioPlay();

  /**
   * 背景音频的播放倍速
   *
   * @param speed 播放倍速
   */
  void setBackgroundAudioSpeed(float speed);

  /**
   * 背景音频循环播放
   *
   * @param loop true：循环播放 false不循环播放
   */
  void setBackgroundAudioLoop(boolean loop);

  /**
   * The parameter is named duration, as in initBackgroundAudioPlayer, where it is the playback
   * position.
   */
  void backgroundAudioSeek(int duration);

  /**
   * 开始录音
   *
   * @param activity activity
   * @param recordAudioParams 录音参数
   * @param recordAudioCallBack 录音回调
   */
  void startRecordAudio(
      Activity activity,
      WmRecordAudioParams recordAudioParams,
      File recordFile,
      IWmRecordAudioCallback recordAudioCallBack);

  /** 结束录音 */
  void stopRecordAudio();

  /**
   * 开始录视频
   *
   * @param activity activity
   * @param recordVideoParams 录视频参数
   * @param recordVideoCallBack 录视频回调
   */
  void startRecordVideo(
      Activity activity,
      WmRecordVideoParams recordVideoParams,
      IWmCallBack<WmRecordVideoResult> recordVideoCallBack);

  /**
   * 多媒体打开
   *
   * @param context
   * @param filePath
   */
  boolean openDocument(Context context, WmOpenDocumentParams filePath);

  /**
   * 语音播放
   *
   * @param activity
   * @param src
   * @param scanAppId
   * @param title
   */
  void playAudio(Activity activity, String src, String scanAppId, String title);

  /**
   * 预览多媒体(图片/视频)
   *
   * @param activity
   * @param previewMedialParams
   */
  public void previewMedia(Activity activity, WmPreviewMediaParams previewMedialParams);
}
