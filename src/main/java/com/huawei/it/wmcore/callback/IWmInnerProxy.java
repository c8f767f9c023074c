/*
 * Extends IWmProxy with the controls an inner component needs over a running mini app's page.
 * These cover the navigation bar title, colors and buttons, the watermark, the bottom menu,
 * history clearing, reload, and JavaScript calls and bridge objects. It also hands out the
 * Activity, Context, launch options, performance data, user proxy and bridge manager, and it
 * reports lifecycle and sandbox states as ints.
 */
package com.huawei.it.wmcore.callback;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;

import com.huawei.it.wmcore.beans.WmLaunchOptions;
import com.huawei.it.wmcore.beans.WmPerformance;
import com.huawei.it.wmcore.beans.WmWatermarkParam;

import java.util.List;
import java.util.Map;

public interface IWmInnerProxy extends IWmProxy {

    void setNavBarTitle( String title );

    void setNavigationBarButtons( List<String> buttons, Map<Integer, Integer> colors );

    Activity getActivity();

    Context getContext();

    WmLaunchOptions getLaunchOptions();

    int getLifecycleState();

    IWmUserProxy getUserProxy();

    IWmBridgeManager getBridgeManager();

    WmPerformance getPerformance();

    int getSandboxState();

    void setNavBarBgColor( String newBg );

    void setNavBarArrowBack( boolean newArrow, String newColor );

    void setNavBarTitleColor( String newColor );

    void setWatermark( WmWatermarkParam param );

    void clearHistory();

    /**
     * The script's result is handed back through the given ValueCallback.
     */
    void evaluateJavascript( String jsCode, ValueCallback<String> valueCallback );

    void addJavascriptInterface( Object object, String extObjectName );

    void removeJavascriptInterface( String extObjectName );

    void reloadWm();

    void showBottomMenu( List<String> menu, IWmClickListener callback, IWmSubMenu iWmSubMenu, boolean isAbout );
}
