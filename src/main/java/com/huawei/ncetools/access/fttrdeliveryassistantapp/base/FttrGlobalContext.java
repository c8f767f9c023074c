/*
 * Process-wide holder of the BaseApplication that, on first use, starts a background reload of
 * product configurations through ProductDataLoader. getInstance returns the single SingleInstance
 * object and calls init only while no application is stored. startUp calls init again and then
 * opens FttrMainActivity. The resource getters read from BaseApplication.getInstance() directly,
 * not from the stored field.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FttrMainActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;

/**
 * 系统上下文
 *
 */
public class FttrGlobalContext {
    /**
     * Written only by init; getInstance treats null here as not yet initialised.
     */
    public BaseApplication application;
    
    /**
     * FttrGlobalContext
     */
    public FttrGlobalContext() {
        SysLogger.get().info("FttrGlobalContext");
    }
    
    /**
     * 获取实例
     *
     * @return FttrGlobalContext
     */
    public static synchronized FttrGlobalContext getInstance() {
        // getInstance is synchronized on the class, so concurrent first callers trigger a single
        // init.
        FttrGlobalContext instance = SingleInstance.INSTANCE;
        if (instance.getGlobalContext() == null) {
            instance.init(BaseApplication.getInstance());
        }
        return instance;
    }

    public final void init(BaseApplication application) {
        this.application = application;
        // The reload runs on the application thread pool, so init returns before product configs
        // are loaded, and each init call queues another reload.
        BaseApplication.getInstance().getThreadPool().execute(() -> {
            ProductDataLoader.reloadProductConfigs(BaseApplication.getInstance(), false);
            ProductDataLoader.updateDefaultFlags();
        });
    }

    /**
     * get asset
     *
     * @return asset
     */
    public AssetManager getAssets() {
        return BaseApplication.getInstance().getAssets();
    }

    /**
     * 获取资源文件色值
     *
     * @param resId 资源文件id
     * @return color值
     */
    @ColorInt
    public int getColor(@ColorRes int resId) {
        return BaseApplication.getInstance().getColor(resId);
    }

    /**
     * global get
     *
     * @return global context
     */
    public BaseApplication getGlobalContext() {
        return this.application;
    }

    /**
     * get packet name
     *
     * @return packet name
     */
    public String getPackageName() {
        return BaseApplication.getInstance().getPackageName();
    }
    
    /**
     * get resource
     *
     * @return resource
     */
    public Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }
    
    /**
     * get string
     *
     * @param resId 字符资源id
     * @return 字符串
     */
    public String getString(@StringRes int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
    
    /**
     * 框架初始化:准备相关数据和跳转首页
     *
     * @param application 上下文
     * @param activity Activity
     */
    public void startUp(BaseApplication application, Activity activity) {
        /**
        启动所有的依赖任务
         */
        init(application);
        // Because the reload is asynchronous, FttrMainActivity may start before the product data
        // is ready.
        activity.startActivity(new Intent(activity, FttrMainActivity.class));
    }

    /**
     * The JVM initialises this nested class once, on first access, so INSTANCE is created lazily
     * and exactly once; the public constructor still allows other instances to be made.
     */
    public static class SingleInstance {
        public static final FttrGlobalContext INSTANCE = new FttrGlobalContext();
    }
}
