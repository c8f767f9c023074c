package com.huawei.it.wmcore.callback;

import androidx.fragment.app.Fragment;

import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmOptions;

/**
 * 业务侧根据不同的业务场景的需求，提供对应业务的能力
 *
 */
public interface IWmUserProxy {

    /**
     * 给应用侧加载小应用成功的结果
     *
     * @param wmProxy 加载成功的proxy类
     */
    void onWmLoadSuccess(IWmProxy wmProxy);

    /**
     * 给应用侧加载小应用失败的结果
     *
     * @param loadOptions 加载小应用的options
     * @param wmError     加载小应用失败的原因
     */
    void onWmLoadFailure(WmOptions loadOptions, WmError wmError);

    /**
     * 启动小应用后回调给业务侧结果
     *
     * @param wmFragment    被跳转的小应用
     * @param parentFragment 父fragment
     * @param wmOptions     打开小应用的配置项
     * @return true：业务侧处理小应用跳转逻辑了 false：业务侧不处理小应用跳转
     */
    boolean onWmStartWm(Fragment wmFragment, Fragment parentFragment, WmOptions wmOptions);

    /**
     * 小应用unload的时候通知业务侧，这里不代表fragment销毁
     *
     * @param proxy 小应用的代理类
     */
    void onWmUnload(IWmProxy proxy);

    /**
     * 小应用调back退出时回调
     */
    void onWmBack();

    /**
     * 两个小应用之间有跳转，需要传递给业务侧
     *
     * @param wmfragment    被关闭的小应用
     * @param fromFragment  跳转的小应用
     */
    void onWmClose(Fragment wmfragment, Fragment fromFragment);

    /**
     * 屏幕方向切换
     *
     * @param orientation 屏幕方向
     */
    void onWmSetScreenOrientation(int orientation);

    /**
     * 变更页面 statusBar 颜色
     *
     * @param color color色
     */
    void onWmSetStatusBarColor(int color);

    /**
     * 设置是否允许截屏
     *
     * @param enable 是否允许截屏
     * @return 是否成功
     */
    boolean onWmScreenshotPrevention(boolean enable);


    /**
     * 设置输入框的展示形式
     *
     * @param mode 输入框展示模式
     */
    void setSoftInputMode( int mode);
}
