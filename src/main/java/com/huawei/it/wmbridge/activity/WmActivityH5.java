/*
 * Full-screen page that shows one web address in a WebView under a coloured title bar with a back
 * button. The launching intent must carry a Param under the "openParam" extra. onCreate reads it,
 * sets up the WebView, then applies the bar colour, title, address and screen-capture flag from
 * it. The back button walks the WebView's history before closing the page.
 */
package com.huawei.it.wmbridge.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.huawei.it.wmbridge.R;
import com.huawei.it.wmbridge.databinding.WmActivityH5Binding;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmColorUtil;

import java.io.Serializable;

public class WmActivityH5 extends AppCompatActivity {
  private static final String TAG = "wema:bridge:WmActivityH5";
  private WmActivityH5Binding mDataBinding;
  private Param mParam;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before initWebView and every later step, since they all reach views
    // through mDataBinding.
    mDataBinding = DataBindingUtil.setContentView(this, R.layout.wm_activity_h5);
    mParam = (Param) getIntent().getSerializableExtra("openParam");
    initWebView();

    // When parseColorOrNull returns null, the bar falls back to a fixed grey.
    Integer titleBarBgColor = WmColorUtil.parseColorOrNull(mParam.titleBarBgColor);
    if (titleBarBgColor != null) {
      mDataBinding.wmH5Bar.setBackgroundColor(titleBarBgColor);
    } else {
      mDataBinding.wmH5Bar.setBackgroundColor(Color.parseColor("#ff757575"));
    }
    mDataBinding.wmH5Title.setText(mParam.title);
    mDataBinding.webView.loadUrl(mParam.uri);

    // FLAG_SECURE blocks screenshots and showing on non-secure displays; it is cleared explicitly
    // otherwise, so the window state follows the parameter either way.
    if(mParam.isPrivacyMode) {
      getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
    } else {
      getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }


    mDataBinding.wmH5BackButton.setOnClickListener(v -> goBack());
  }

  /**
   * Back steps through page history first and finishes the activity only once the WebView has
   * nothing left to go back to.
   */
  private void goBack() {
    if (mDataBinding.webView != null && mDataBinding.webView.canGoBack()) {
      mDataBinding.webView.goBack();
    } else {
      finish();
    }
  }

  private void initWebView() {
    WmLog.i(TAG, "initWebView");
    WebSettings webSettings = mDataBinding.webView.getSettings();
    // 设置WebView可支持JavaScript
    webSettings.setJavaScriptEnabled(true);
    // 设置存储
    webSettings.setDomStorageEnabled(true);
    // The clients are attached after JavaScript and DOM storage are switched on, and before
    // onCreate loads the address.
    mDataBinding.webView.setWebChromeClient(new InnerWebChromeClient());
    mDataBinding.webView.setWebViewClient(new InnerWebViewClient());

  }

  /**
   * These overrides only call the default WebViewClient behaviour and add nothing to it.
   */
  public static class InnerWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
    }

  }

  public static class InnerWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }

  }

  /**
   * Serializable so it can travel in the launching intent. isPrivacyMode controls the
   * secure-window flag, and titleBarBgColor is a colour string parsed in onCreate.
   */
  public static class Param implements Serializable {
      public boolean isPrivacyMode;
      public String uri;
      public String title;
      public String titleBarBgColor;

  }
}
