/*
 * A facade that routes upload, download, cancel and image calls to implementation objects built in
 * its constructor. It also holds process-wide settings: the app id, an EDM base URL, an upload
 * token handler and an optional file cache pool. The singleton is created during class
 * initialization, so the implementations exist before init is called. init and the setters only
 * store values, which other code reads back through the getters. Each of those fields stays null
 * until its setter or init runs.
 */
package com.huawei.cbg.phoenix.edm3;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.edm.PhxEdmTag;
import com.huawei.cbg.phoenix.edm.PhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm.PhxEdmUploadImpl;
import com.huawei.cbg.phoenix.edm.DocumentManagerImpl;
import com.huawei.cbg.phoenix.edm.PhxEdmDownloadImpl;
import com.huawei.cbg.phoenix.edm.PhxEdmImageImpl;
import com.huawei.cbg.phoenix.edm3.download.IPhxEdmDownload;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxCacheConfig;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;
import com.huawei.cbg.phoenix.edm3.image.bean.PhxEdmImageRequestBean;
import com.huawei.cbg.phoenix.edm3.image.callback.IPhxEdmImageCallback;
import com.huawei.cbg.phoenix.edm3.manager.IPhxEdmManager;
import com.huawei.cbg.phoenix.edm3.manager.bean.PhxEdmManagerRequestBean;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmCopyCallback;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmDelAndDesCallback;
import com.huawei.cbg.phoenix.edm3.upload.IPhxEdmUpload;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;

import java.util.Map;

@Keep
public class PhxEdm {

    private static final String TAG = "phx:edm:PhxEdm";

    /**
     * Built during class initialization, so the implementations are created on first use of
     * PhxEdm, and an exception in the constructor would fail loading the class itself.
     */
    private static final PhxEdm INSTANCE = new PhxEdm();

    /**
     * Declared as PhxEdmTag but always holds a PhxEdmImageImpl, since only the constructor assigns
     * it; image() depends on that when it casts.
     */
    private PhxEdmTag edmImage;

    private IPhxEdmUpload edmUpload;

    private IPhxEdmDownload edmDownload;

    private IPhxEdmManager edmManager;

    /**
     * Null until setCachePool receives a non-null config; resetCachePool sets it back to null.
     */
    private PhxEdmFileCachePool cachePool;

    /**
     * Stored by setUploadTokenHandler and handed out by getUploadTokenHandler; null until set.
     */
    private PhxUploadTokenHandler tokenHandler;

    /**
     * Set only through setEdmBaseUrl and kept separate from the base URLs in PhxEdmCoreProperty.
     */
    private String edmBaseUrl;

    /**
     * Set by init; getAppId returns null before init runs.
     */
    private String appId;

    private PhxEdm() {

        // 读取静态状态以加载实现类
        Object uploadTasks = PhxEdmUploadImpl.multiFileTasks;
        PhX.getApplicationContext();
        // Each implementation field is assigned once here and has no setter, so these objects live
        // as long as the singleton.
        edmUpload = new PhxEdmUploadImpl();
        PhX.getApplicationContext();
        edmDownload = new PhxEdmDownloadImpl();
        Object managerTasks = DocumentManagerImpl.pendingTasks;
        PhX.getApplicationContext();
        edmManager = new DocumentManagerImpl();

        PhX.getApplicationContext();
        edmImage = new PhxEdmImageImpl();


    }

    public String getAppId(){
        return this.appId;
    }

    private void copy(PhxEdmManagerRequestBean phxEdmManagerRequestBean, IPhxEdmCopyCallback iPhxEdmCopyCallback) {
        edmManager.copy(phxEdmManagerRequestBean, iPhxEdmCopyCallback);
    }

    private void delete(PhxEdmManagerRequestBean phxEdmManagerRequestBean, IPhxEdmDelAndDesCallback iPhxEdmDelAndDesCallback) {
        edmManager.delete(phxEdmManagerRequestBean, iPhxEdmDelAndDesCallback);
    }

    private void destroy(PhxEdmManagerRequestBean phxEdmManagerRequestBean, IPhxEdmDelAndDesCallback iPhxEdmDelAndDesCallback) {
        edmManager.destroy(phxEdmManagerRequestBean, iPhxEdmDelAndDesCallback);
    }

    /**
     * 单例方法
     *
     * @return {@link PhxEdm}
     */
    public static PhxEdm getInstance() {
        return INSTANCE;
    }

    /**
     * Phoenix 初始化
     *
     * @param appId 应用的app id
     * @param oid 不再使用的参数
     */
    @Deprecated
    public void init(String appId,String oid) {
        // The oid argument is dropped; only appId is stored.
        this.init(appId);
    }

    /**
     * A later call replaces the stored app id; nothing else is reset.
     */
    public void init(String appId) {
        PhX.log().i(TAG, "init appId : " + appId);
        this.appId = appId;
    }

    private void putApplicationCache(String key, String value) {
        final String valueCache = PxApplicationCache.get(key);
        if (!TextUtils.isEmpty(valueCache) && !valueCache.equals(value)) {
            PhX.log().e(TAG, String.format("putApplicationCache %s difference %s to %s", key, valueCache, value));
        }
        PxApplicationCache.put(key, value);
    }

    /**
     * cancelLoad 取消上传和下载任务
     *
     * @param taskId 要取消的任务id，为空时不做处理
     */
    public void cancelLoad(String taskId) {
        // An empty or null id is logged and returned on, so neither implementation sees it.
        if (TextUtils.isEmpty(taskId)) {
            PhX.log().e(TAG, "taskId is null");
            return;
        }
        // The id goes to both upload and download without checking which one created it, so each
        // implementation has to accept ids it does not know.
        edmUpload.cancelLoad(taskId);
        edmDownload.cancelLoad(taskId);
    }

    /**
     * Edm 下载
     *
     * @param downloadParam 下载参数
     * @param edmDownloadCallback 下载回调
     * @return 任务id
     */
    public String download(PhxEdmDownloadParams downloadParam, IPhxEdmDownloadCallback edmDownloadCallback) {
        // Returns the task id produced by the download implementation; that id is what cancelLoad
        // accepts.
        return edmDownload.download(downloadParam, edmDownloadCallback);
    }

    /**
     * 获取缓存池
     *
     * @return 缓存池
     */
    public PhxEdmFileCachePool getCachePool() {
        PhX.log().i(TAG, "getCachePool : ");
        // Returns null before setCachePool has installed a pool, or after resetCachePool.
        return cachePool;
    }


    public String getEdmBaseUrl() {
        return this.edmBaseUrl;
    }

    public PhxUploadTokenHandler getUploadTokenHandler() {
        return this.tokenHandler;
    }

    /**
     * The cast succeeds because the constructor stores a PhxEdmImageImpl in edmImage.
     */
    public void image(PhxEdmImageRequestBean imageRequestBean, IPhxEdmImageCallback iPhxEdmImageCallback) {
        ((PhxEdmImageImpl) this.edmImage).requestImage(imageRequestBean, iPhxEdmImageCallback);
    }

    /**
     * 重新设置缓存池
     */
    public void resetCachePool() {
        // Only this reference is dropped; nothing else happens here, and a later setCachePool
        // reinitializes the same shared pool object.
        cachePool = null;
    }

    /**
     * 设置缓存池
     *
     * @param cacheConfig 缓存配置
     */
    public void setCachePool(PhxCacheConfig cacheConfig) {
        PhX.log().i(TAG, "setCachePool : ");

        // A null config is ignored, and so is any config while a pool is set, even a different
        // one; call resetCachePool first to apply new settings.
        if (cacheConfig == null || cachePool != null) {
            return;
        }

        // The pool is the holder's shared instance, not a new object, so each set after a reset
        // reconfigures that same pool.
        cachePool = PhxEdmFileCachePool.InstanceHolder.INSTANCE;
        // The four config values go straight to initCachePool in this order: size, cache size,
        // file type list, cache directory.
        cachePool.initCachePool(cacheConfig.getSize(), cacheConfig.getCacheSize(), cacheConfig.getFileTypeList(), cacheConfig.getCacheFileDir());
    }

    public void setEdmBaseUrl(String baseUrl) {
        PhX.log().i(TAG, "setEdmBaseUrl baseUrl : " + baseUrl);
        this.edmBaseUrl = baseUrl;
    }

    /**
     * Edm 上传
     *
     * @param uploadParams 上传参数
     * @param listener 上传回调
     * @return 任务id
     */
    public String upload(PhxEdmUploadParams uploadParams, IPhxEdmUploadCallback listener) {
        // Delegates to the upload implementation and returns its task id, which cancelLoad also
        // accepts.
        return edmUpload.upload(uploadParams, listener);
    }

    /**
     * Overload carrying an explicit token map and a PhxEdmUploadCallback; both upload paths use
     * the same implementation object.
     */
    public String upload(PhxEdmUploadParams uploadParams, Map<String, String> newEdmToken,PhxEdmUploadCallback listener) {
        return edmUpload.upload(uploadParams, newEdmToken,listener);
    }


    /**
     * The log records only whether a handler was given; passing null clears the stored handler.
     */
    public void setUploadTokenHandler(PhxUploadTokenHandler tokenHandler) {
        PhX.log().i(TAG, "setRefreshEdmTokenListener listener : " + (tokenHandler != null));
        this.tokenHandler = tokenHandler;
    }

}
