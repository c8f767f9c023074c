package com.huawei.it.wmcore.modules.utils;

import android.app.Activity;
import android.content.Context;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFileInfo;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOpenDocOption;
import com.huawei.it.wmcore.beans.WmSecurityFoundationOption;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * WM具备安全相关的能力
 */
public interface IWmSecurityFoundation extends IWmModule {
    /**
     * 初始化
     * @param op {@link WmSecurityFoundationOption}
     * @param success 初始化成功成功回调true
     */
    void init(final WmSecurityFoundationOption op, final IWmCallBack<Boolean> success);
    /**
     * 是否初始化
     */
    boolean isInit();

    /**
     * 重置用户
     */
    boolean resetUser(final String userId);

    /**
     * 输入流
     * @param filename 文件路径
     */
    InputStream inputStream(final String filename);

    /**
     * 输入流
     * @param filename 文件
     */
    InputStream inputStream(final File filename);

    /**
     * 输出流
     * @param filename 文件路径
     * @param append 是否追加
     */
    OutputStream outputStream(final String filename, final boolean append);

    /**
     * 输出流
     * @param filename 文件路径
     */
    OutputStream outputStream(final String filename);

    /**
     * 输出流
     * @param filename 文件
     * @param append 是否追加
     */
    OutputStream outputStream(final File filename, final boolean append);

    /**
     * 输出流
     * @param filename 文件
     */
    OutputStream outputStream(final File filename);

    /**
     * 加密字符串
     * @param str 字符串
     */
    byte[] encryptString(final String str);

    /**
     * 解密字符串
     * @param str 加密后的数据
     */
    String decryptString(final byte[] str);

    /**
     * 判断该路径文件是否存在
     * @param path 文件
     */
    public boolean exist(final File path);

    /**
     * 获取文件信息
     * @param path 文件
     */
    public WmFileInfo getFileInfo(final File path);

    /**
     * 删除文件夹及文件下的所有文件
     * @param directory 文件
     */
    public boolean deleteFileRecursively(final File directory);

    /**
     * 复制文件
     * @param path 文件
     * @param newPath 文件
     */
    boolean copyFile(final File path, final File newPath);

    /**
     * 复制文件夹内容
     * @param srcDir 文件夹
     * @param destDir 文件夹
     */
    boolean copyDir(final File srcDir, final File destDir);

    /**
     * 判断文件是否是一个文件
     * @param path 文件
     */
    public boolean isFile(final File path);

    /**
     * 判断文件是否是一个文件夹
     * @param path 文件
     */
    public boolean isDirectory(final File path);

    /**
     * 显示目录下的所有文件
     * @param dirPath 文件夹
     */
    public File[] listFiles(final File dirPath);
    /**
     * 打开文档
     * @param context 上下文
     * @param option 打开文档的参数
     */
    public boolean openDocument(final Context context,final WmSecurityFoundationOpenDocOption option) throws WmError;

    /**
     * Activity禁止被截屏/录屏
     * @param activity Activity
     */
    boolean disableScreenShot(final Activity activity);

    /**
     * 判断是否是root手机
     * @return boolean false:没有root手机 true:已经root手机
     */
    boolean isDeviceRoot();

}
