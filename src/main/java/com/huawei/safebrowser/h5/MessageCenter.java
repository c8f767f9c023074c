package com.huawei.safebrowser.h5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.hwa.CommonStat;
import com.huawei.safebrowser.log.Log;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter {
    private URI uriOpenScheme = URI.create("app://welink/openSchema");
    private URI uriOpenShare = URI.create("app://browser/share");
    private URI uriOpenCollection = URI.create("app://browser/collection");
    private URI uriOpenH5shareurl = URI.create("app://browser/shareUrl");
    //系统最大化浏览器消息通道
    private URI uriMaxBrowser = URI.create("app://browser/maxBrowser");
    private URI uriZone = URI.create("app://browser/zone");
    private URI uriWebviewBack = URI.create("app://browser/webviewBack");
    private URI uriWebviewClose = URI.create("app://browser/webviewClose");
    private URI uriSystemLang = URI.create("app://browser/systemLang");
    private URI uriWechatShare = URI.create("app://browser/wechatshareUrl");
    private URI uriOpenImgclick = URI.create("app://browser/imgClick");
    private URI uriShareInfo = URI.create("app://browser/shareinfo");
    /**
     * Keys are URI paths compared exactly, so "/share" and "/shareinfo" are separate entries.
     * Registering the same path twice would replace the earlier handler.
     */
    private Map<String, BaseMessageHandler> handles = new HashMap<>();
    private static MessageCenter instance;

    /**
     * One handler instance serves every web view. Handlers that store a pending request therefore
     * keep only the latest one.
     */
    private MessageCenter() {
        registHandler(uriOpenScheme.getPath(), new WelinkHandler());
        registHandler(uriOpenH5shareurl.getPath(), new H5ShareUrlHandler());
        //最大化浏览器消息处理
        registHandler(uriMaxBrowser.getPath(), new BrowserMaxSizeHandler());
        registHandler(uriOpenCollection.getPath(), new CollectionHandler());
        registHandler(uriOpenShare.getPath(), new ShareHandler());
        registHandler(uriZone.getPath(), new ZoneHandler());
        registHandler(uriWebviewBack.getPath(), new WebviewBackHandler());
        registHandler(uriWebviewClose.getPath(), new WebviewCloseHandler());
        registHandler(uriSystemLang.getPath(), new WebviewSystemLangHandler());
        registHandler(uriWechatShare.getPath(), new WechatShareHandler());
        registHandler(uriOpenImgclick.getPath(), new ImgClickHandler());
        registHandler(uriShareInfo.getPath(), new ShareInfoHandler());
    }

    private void clear() {
        if (handles != null) {
            handles.clear();
        }
    }

    private BaseMessageHandler getHandler(String data) {
        if (handles != null) {
            return handles.get(data);
        }

        return null;
    }

    private void dispatchMessage(WebView webview, JSONObject jsonObject, Context context) {
        BaseMessageHandler h = null;

        if (null == handles) {
            Log.i("MessageCenter", "MACCESS_LOG::callJava> dispatchMessage null handle");
            return;
        }

        // A missing "uri" gives "", which parses to an empty path. No handler has that key, so
        // only the log line and the statistics event run.
        String uri = jsonObject.optString("uri");
        URI urione;
        try {
            // URI.create wraps URISyntaxException in IllegalArgumentException. A malformed uri,
            // such as one containing a space, ends dispatch with a log line and no statistics
            // event.
            urione = URI.create(uri);
        } catch (IllegalArgumentException e) {
            Log.i("MessageCenter", "callJava> " + e.getMessage());
            return;
        }
        h = handles.get(urione.getPath());
        if (h != null) {
            h.handleMessage(context, webview, jsonObject);
        } else {
            Log.i("MessageCenter", "~ handler = null");
        }

        //H5 js调用JAVA的h5bridge的方法，上报hwa数据
        hwaBridgeMethod(uri, webview);
    }

    /**
     * getUrl is called inside the main-looper post, where WebView calls belong. The scheme is the
     * raw "uri" text, not just its path.
     */
    private void hwaBridgeMethod(String scheme, WebView webview) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String url = webview.getUrl();
            CommonStat mStat = new CommonStat();
            mStat.addEvent("safe_browser_js_bridge_method", "\u5b89\u5168\u6d4f\u89c8\u5668JSBridgeMethod");
            mStat.addEventDateItem("scheme", scheme);
            mStat.addEventDateItem("url", url);
            BrowserSDK.getHwaAPI().sendHwaData(mStat);
        });
    }

    private void registHandler(String name, BaseMessageHandler handler) {
        if (handles != null) {
            handles.put(name, handler);
        }
    }

    /**
     * Text that is not a JSON object is logged and dropped without reaching any handler.
     */
    public void onMessage(Context context, WebView webview, String scope) {
        try {
            JSONObject jsonObject = new JSONObject(scope);

            dispatchMessage(webview, jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("MessageCenter", "callJava> " + e.getMessage());
        }
    }

    public static MessageCenter getInstance() {
        if (null == instance) {
            instance = new MessageCenter();
        }

        return instance;
    }

    /**
     * Unlike getInstance, this never creates the instance, so it returns null until getInstance
     * has been called once.
     */
    public static MessageCenter getMessageCenterInstance() {
        return instance;
    }

}
