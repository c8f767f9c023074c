/*
 * Shows a configurable title bar with a back arrow, a title and a capsule of More and Close
 * buttons. The bar starts hidden, and setTitleBar decides from the app info whether to show it and
 * with which NavigationBar settings. flushNavSettings applies colours and wires the click
 * handlers. The handlers go through the IWmInnerProxy given to setInnerProxy, so the proxy must be
 * set before any click or showBottomMenu call. The background colour is mirrored to the status bar
 * and kept so resumeStatusBarColorIfNeed can apply it again; reset clears the proxy, the button
 * list and that colour.
 */
package com.huawei.it.wmruntime.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.callback.IWmBridgeManager;
import com.huawei.it.wmcore.callback.IWmClickListener;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.callback.IWmSubMenu;
import com.huawei.it.wmcore.callback.IWmUserProxy;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmColorUtil;
import com.huawei.it.wmcore.utils.WmThreadUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.activity.WmMiniAboutActivity;
import com.huawei.it.wmruntime.databinding.WmTitleBarBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：WeMaRT 应用导航条视图类
 */
public class WmTitleBar extends FrameLayout {
    private static final String TAG = "wema:runtime:WmTitleBar";
    private WmTitleBarBinding mDataBinding;//视图对象
    private IWmInnerProxy mWebProxy;//WebView 管理类
    /**
     * Filled only by setNavigationBarButtons and shown as the rows of the More dialog.
     */
    private List<String> mNavBarButtons = new ArrayList<>();//近期按钮
    /**
     * Maps a row index from the dialog to the index sent to the bridge manager; a row with no
     * entry, or a null map, drops the click.
     */
    private Map<Integer, Integer> mIndexMapping;//按钮排序映射
    /**
     * Only one dialog is kept; showBottomMenu dismisses and replaces it on each call.
     */
    private WmBottomMenuDialog mBottomMenuDialog;//更多按钮对话框
    /**
     * Stays null until setNavBarBgColor runs, which lets resumeStatusBarColorIfNeed skip views
     * that never had a colour applied.
     */
    private Integer mCurrNavBarBgColor;//导航条背景颜色

    public WmTitleBar(@NonNull Context context) {
        super(context);
        init();
    }

    public WmTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WmTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WmTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 刷新导航条样式
     */
    private void flushNavSettings(WmPluginJsonInfo.NavigationBar navigationBar) {
        // The background goes first because it also pushes the colour to the status bar through
        // the user proxy.
        setNavBarBgColor(navigationBar.getNavigationBarBgColor());
        setNavBarTitle(navigationBar.getNavigationBarText());
        setNavBarTitleColor(navigationBar.getNavigationBarTextColor());
        setNavBarMenuButtonBgColor(navigationBar.getMenuButtonBgColor());
        // Any value other than "black", null included, selects the light capsule tint.
        setNavBarMenuButtonColor("black".equals(navigationBar.getMenuButtonColor()));
        // The arrow is always hidden here and the title left-aligned; a caller must later call
        // setNavBarArrowBack(true, ...) to show it.
        setNavBarArrowBack(false, null);
        mDataBinding.wmNavBarArrowBack.setOnClickListener(view -> onClickArrowBack());
        mDataBinding.wmNavBarMore.setOnClickListener(view -> onClickMore());
        mDataBinding.wmNavBarClose.setOnClickListener(view -> onClickClose());
    }

    /**
     * 从色彩资源ID获取对应色彩
     * @param colorResId 色彩资源ID
     * @return 色彩
     */
    private int getColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    /**
     * 隐藏导航条视图
     */
    private void hideView() {
        mDataBinding.getRoot().setVisibility(GONE);
    }

    private void init() {
        WmLog.i(TAG, "init");
        // Inflated with attachToRoot true, so the layout becomes this view's child; it is hidden
        // until setTitleBar decides.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.wm_title_bar, this, true);
        hideView();
    }

    /**
     * 返回
     */
    private void onClickArrowBack() {
        WmLog.i(TAG, "onClickArrowBack");
        // Without a user proxy the click is only logged.
        IWmUserProxy userProxy = mWebProxy.getUserProxy();
        if (userProxy == null) {
            WmLog.e(TAG, "userProxy is null");
            return;
        }
        userProxy.onWmBack();
    }

    /**
     * 关闭
     */
    private void onClickClose() {
        WmLog.i(TAG, "onClickClose");
        IWmUserProxy userProxy = mWebProxy.getUserProxy();
        if (userProxy == null) {
            WmLog.e(TAG, "userProxy is null");
            return;
        }
        userProxy.onWmClose(null, null);
    }

    /**
     * 更多
     */
    private void onClickMore() {
        WmLog.i(TAG, "onClickMore");
        // The About entry is always requested for the More menu.
        showBottomMenu(mNavBarButtons, index -> {
            IWmBridgeManager bridgeManager = mWebProxy.getBridgeManager();
            if (bridgeManager == null) {
                WmLog.e(TAG, "bridgeManager is null");
                return;
            }
            // For example, a mapping {0→2} makes a tap on the first row call onClickBottomMenu(2).
            Integer actualIndex = mIndexMapping != null ? mIndexMapping.get(index) : null;
            if (actualIndex == null) {
                WmLog.e(TAG, "actualIndex is null");
                return;
            }
            bridgeManager.onClickBottomMenu(actualIndex);
        }, null, true);
    }

    /**
     * @return 从HEX字符串解析成色彩,如失败则返回缺省色彩
     */
    private int parseColorOrDefault(String hexColor, int defaultResId) {
        // The fallback colour is resolved from the resource on every call, even when the hex
        // string parses.
        return WmColorUtil.parseColorOrDefault(hexColor, getColor(defaultResId));
    }

    /**
     * 设置导航按钮背景颜色
     * @param hexColor 颜色
     */
    private void setNavBarMenuButtonBgColor(String hexColor) {
        int color = parseColorOrDefault(hexColor, R.color.wm_runtime_bg_color_title_bar_capsule);
        WmLog.i(TAG, "setNavBarMenuButtonBgColor " + Integer.toHexString(color));
        // The capsule background is cast to GradientDrawable and only its fill colour is changed,
        // so its shape stays.
        GradientDrawable drawable = (GradientDrawable) mDataBinding.wmNavBarRightContainer.getBackground();
        drawable.setColor(color);
    }

    /**
     * 设置导航按钮字体颜色
     * @param isDark 是否使用深色
     */
    private void setNavBarMenuButtonColor(boolean isDark) {
        WmLog.i(TAG, "setNavBarMenuButtonColor " + isDark);
        int colorInt = getColor(isDark ?
                R.color.wm_runtime_button_color_title_bar_capsule_dark :
                R.color.wm_runtime_button_color_title_bar_capsule_light);
        // Both capsule icons always get the same tint.
        mDataBinding.wmNavBarMore.setColorFilter(colorInt);
        mDataBinding.wmNavBarClose.setColorFilter(colorInt);
    }

    /**
     * 设置顶层状态条颜色
     * @param statusBarColor 状态条颜色
     */
    private void setStatusBarColor(int statusBarColor) {
        IWmUserProxy userProxy = mWebProxy.getUserProxy();
        if (userProxy != null) {
            // The host's user proxy owns the status bar, so the colour is handed over rather than
            // set here.
            userProxy.onWmSetStatusBarColor(statusBarColor);
        } else {
            //提前进入准备池时，userProxy可能为null，改为延后设置statusBarColor
            WmLog.w(TAG, "setNavBarBgColor miss userProxy, possible in prepare pool");
        }
    }

    /**
     * 显示导航条视图
     */
    private void showView() {
        mDataBinding.getRoot().setVisibility(VISIBLE);
    }

    /**
     * 重置参数
     */
    public void reset() {
        WmLog.i(TAG, "reset " + getClass().getSimpleName());
        // After reset, setInnerProxy must be called again before any handler or showBottomMenu
        // runs, since they use mWebProxy.
        mWebProxy = null;
        mNavBarButtons.clear();
        mCurrNavBarBgColor = null;
    }

    /**
     * 恢复顶层状态条颜色到之前的状态,如果之前没有设置过,则什么也不做
     */
    public void resumeStatusBarColorIfNeed() {
        // Lets the host re-apply the last bar colour, e.g. after it was set while the user proxy
        // was still missing.
        if (mCurrNavBarBgColor != null) {
            WmLog.i(TAG, "resume statusBarColor " + Integer.toHexString(mCurrNavBarBgColor));
            setStatusBarColor(mCurrNavBarBgColor);
        }
    }

    /**
     * 设置 WebView 管理类
     * @param proxy WebView 管理类
     */
    public void setInnerProxy(IWmInnerProxy proxy) {
        mWebProxy = proxy;
    }

    /**
     * 设置小程序说明入口
     */
    public void setMiniAbout() {
        // Needs mBottomMenuDialog to be built already; showBottomMenu calls this right after
        // buildMenuList.
        View aboutView = mBottomMenuDialog.findViewById(R.id.wm_bottom_menu_about);
        aboutView.setVisibility(VISIBLE);
        aboutView.setOnClickListener(v -> {
            mBottomMenuDialog.dismiss();
            String mWmAppId = mWebProxy.getWmInfo().getAppId();
            WmAppDescInfo appDescInfo = WmCore.pkg().getWmAppInfoFromNet(mWmAppId);
            // With no description from the network, a placeholder is built from the app id alone.
            if (appDescInfo == null) {
                //新创建一个默认的appDescInfo
                appDescInfo = new WmAppDescInfo(mWmAppId);
                // Masks the middle of the id, e.g. "abcdefghijkl" becomes "abcd******ijkl"; both
                // names get the same value.
                appDescInfo.nameEn = appDescInfo.nameZh = mWmAppId.substring(0, 4)
                        + "******"
                        + mWmAppId.substring(mWmAppId.length() - 4);
                showMiniAbout(appDescInfo);
            } else if (appDescInfo.icon.startsWith("http")) {
                WmAppDescInfo finalAppDescInfo = appDescInfo;
                Map<String, Object> config = new HashMap<>();
                config.put("path", WmPathManager.getRuntimeSandboxCacheDir(mWmAppId));
                WmCore.network().download(appDescInfo.icon, config, new IWmProgressCallBack<File>() {
                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onSuccess(File result) {
                        // On success the URL is replaced by the downloaded file's path.
                        finalAppDescInfo.icon = result.getPath();
                        showMiniAbout(finalAppDescInfo);
                    }

                    @Override
                    public void onFailure(WmError error) {
                        // On failure the page still opens, with the icon left as the URL.
                        showMiniAbout(finalAppDescInfo);
                    }
                });
            } else {
                showMiniAbout(appDescInfo);
            }
        });
    }

    /**
     * 设置导航返回按钮
     * @param shown    是否显示
     * @param hexColor 颜色
     */
    public void setNavBarArrowBack(boolean shown, String hexColor) {
        WmLog.i(TAG, "setNavBarArrowBack " + shown);
        // With the arrow shown the title is centred; with it hidden the title is left-aligned in
        // the space it frees.
        if (shown) {
            mDataBinding.wmNavBarLeft.setVisibility(VISIBLE);
            int color = parseColorOrDefault(hexColor, R.color.wm_runtime_button_color);
            WmLog.i(TAG, "setNavBarArrowBack " + Integer.toHexString(color));
            mDataBinding.wmNavBarArrowBack.setColorFilter(color);
            mDataBinding.wmNavBarTitle.setGravity(Gravity.CENTER);
        } else {
            mDataBinding.wmNavBarLeft.setVisibility(GONE);
            mDataBinding.wmNavBarTitle.setGravity(Gravity.LEFT);
        }
    }

    /**
     * 设置导航条背景颜色
     * @param hexColor 颜色
     */
    public void setNavBarBgColor(String hexColor) {
        int color = parseColorOrDefault(hexColor, R.color.wm_runtime_bg_color_title_bar);
        WmLog.i(TAG, "setNavBarBgColor " + Integer.toHexString(color));
        mDataBinding.getRoot().setBackgroundColor(color);//设置导航条背景色
        setStatusBarColor(color);//设置顶层状态条背景色
        mCurrNavBarBgColor = color;//保存当前背景色
    }

    /**
     * 设置导航条标题
     * @param title 标题
     */
    public void setNavBarTitle(String title) {
        // A null or empty title clears the text.
        mDataBinding.wmNavBarTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * 设置导航条字体颜色
     * @param hexColor 颜色
     */
    public void setNavBarTitleColor(String hexColor) {
        int color = parseColorOrDefault(hexColor, R.color.wm_runtime_text_color);
        WmLog.i(TAG, "setNavBarTitleColor " + Integer.toHexString(color));
        mDataBinding.wmNavBarTitle.setTextColor(color);
    }

    /**
     * @param navBarButtons 近期按钮
     * @param indexMapping  按钮排序映射
     */
    public void setNavigationBarButtons(List<String> navBarButtons, Map<Integer, Integer> indexMapping) {
        // The elements are copied, so later changes to the caller's list don't affect the menu;
        // the map is kept by reference.
        mNavBarButtons.clear();
        mNavBarButtons.addAll(navBarButtons);
        mIndexMapping = indexMapping;
    }

    /**
     * @param appInfo 应用信息
     */
    public void setTitleBar(WmAppInfo appInfo) {
        if (appInfo == null) {
            WmLog.e(TAG, "appInfo is null");
            hideView();
        } else {
            // A navigation value of 2 turns off the default bar, but a "custom" navigation style
            // still shows it.
            boolean showNav = appInfo.getNavigation() != 2;
            WmLog.i(TAG, "showNav " + showNav);
            WmPluginJsonInfo.NavigationBar navigationBar = appInfo.getNavigationBar();
            boolean isCustom = navigationBar != null && "custom".equals(navigationBar.getNavigationStyle());
            WmLog.i(TAG, "isCustom " + isCustom);
            if (showNav || isCustom) {
                showView();
                if (!isCustom) {
                    // For a non-custom style a fresh NavigationBar is used, ignoring any values in
                    // the app info's bar.
                    navigationBar = new WmPluginJsonInfo.NavigationBar();
                }
                flushNavSettings(navigationBar);
            } else {
                hideView();
            }
        }
    }

    /**
     * 显示底部菜单栏
     * @param buttons       菜单按钮
     * @param clickListener 菜单按钮点击回调
     * @param subMenu       子菜单
     * @param showAbout     是否显示小程序说明入口
     */
    public void showBottomMenu(@NonNull List<String> buttons, @NonNull IWmClickListener clickListener,
                               @Nullable IWmSubMenu subMenu, boolean showAbout) {
        WmLog.i(TAG, "showBottomMenu");
        // The old dialog is dismissed before the activity check, so a call with no activity still
        // closes it.
        if (mBottomMenuDialog != null) {
            mBottomMenuDialog.dismiss();
            mBottomMenuDialog = null;
        }
        Activity activity = mWebProxy.getActivity();
        if (activity == null) {
            WmLog.e(TAG, "activity is null");
            return;
        }
        // The dialog is built and shown on the UI thread, so callers on other threads can use this
        // method.
        WmThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBottomMenuDialog = new WmBottomMenuDialog(activity);
                mBottomMenuDialog.buildMenuList(buttons, clickListener, subMenu, showAbout);
                if (showAbout) {
                    // setMiniAbout looks up the About entry inside the newly built dialog, so it
                    // must follow buildMenuList.
                    setMiniAbout();
                }
                mBottomMenuDialog.show();
            }
        });
    }

    /**
     * 跳转到小程序说明页面
     * @param appDescInfo 应用描述信息
     */
    public void showMiniAbout(WmAppDescInfo appDescInfo) {
        // Starts WmMiniAboutActivity from the view's own context, passing the description under
        // the extra key "KEY_WM_APP_DESC_INFO".
        Intent newIntent = new Intent(getContext(), WmMiniAboutActivity.class);
        Bundle newBundle = new Bundle();
        newBundle.putSerializable("KEY_WM_APP_DESC_INFO", appDescInfo);
        newIntent.putExtras(newBundle);
        getContext().startActivity(newIntent);
    }

}
