package com.huawei.it.wmcore.modules.adapter;

import android.app.Activity;

import com.huawei.it.wmcore.beans.WmFileTransferBean;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * File transfer module. Every upload or download returns a task id, which is cancelled with the
 * matching method: uploadFile ids go to cancelUploadFileTask and downloadFile ids to
 * cancelDownloadFileTask. The EDM variants have their own cancel methods. Progress and results
 * arrive through the IWmProgressCallBack passed in. previewDocumentFromEDM takes no callback and
 * returns nothing.
 */
public interface IWmFileTransfer extends IWmModule {

  /**
   * 上传文件
   *
   * @param uploadFileOption 上传文件参数
   * @param uploadCallback 上传文件回调
   * @return 上传任务id
   */
  String uploadFile(
      WmFileTransferBean.UploadFileOption uploadFileOption,
      IWmProgressCallBack<WmFileTransferBean.UploadFileResult> uploadCallback);

  /**
   * 取消上传文件任务
   *
   * @param taskId 任务id
   */
  void cancelUploadFileTask(String taskId);

  /**
   * 下载文件
   *
   * @param downloadFileOption 下载文件参数
   * @param downloadCallback 下载文件回调
   * @return 下载任务id
   */
  String downloadFile(
      WmFileTransferBean.DownloadFileOption downloadFileOption,
      IWmProgressCallBack<WmFileTransferBean.DownloadFileResult> downloadCallback);

  /**
   * 取消下载文件任务
   *
   * @param taskId 任务id
   */
  void cancelDownloadFileTask(String taskId);
  /**
   * 上传文件到EDM
   *
   * @param uploadFileToEDMOption 上传文件参数
   * @param uploadToEDMCallback 上传EDM文件回调
   * @return 上传任务id
   */
  String uploadFileToEDM(
      WmFileTransferBean.UploadFileToEDMOption uploadFileToEDMOption,
      IWmProgressCallBack<WmFileTransferBean.UploadFileToEDMResult> uploadToEDMCallback);

  /**
   * 从EDM下载文件
   *
   * @param downloadFileFromEDMOption 下载文件参数
   * @param downloadFromEDMCallback 下载文件回调
   * @return 下载任务id
   */
  String downloadFileFromEDM(
      WmFileTransferBean.DownloadFileFromEDMOption downloadFileFromEDMOption,
      IWmProgressCallBack<WmFileTransferBean.DownloadFileFromEDMResult> downloadFromEDMCallback);

  /** 取消上传EDM文件任务 */
  void cancelUploadFileToEDMTask(String taskId);

  /** 取消下载EDM文件任务 */
  void cancelDownloadFileFromEDMTask(String taskId);

  /** EDM预览文档 */
  void previewDocumentFromEDM(Activity activity, String downloadUrl, String title);
}
