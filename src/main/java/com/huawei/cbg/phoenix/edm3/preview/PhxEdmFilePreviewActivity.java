/*
 * Hosts the document preview. It reads the preview bean from the launching intent, registers a
 * bridge exposing it to page script, and loads a bundled HTML page chosen by environment. onCreate
 * must set the layout before initPreview, because initPreview looks up the web view, progress bar
 * and error text by ID. The bridge later reaches those public view fields through the inner
 * callback, which holds this activity instance. Back navigation walks the web view's history
 * before leaving the screen.
 */
package com.huawei.cbg.phoenix.edm3.preview;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm.PhxEdmMarker;
import com.huawei.cbg.phoenix.edm.R;
import com.huawei.cbg.phoenix.modules.IPhxEnvironment;
import com.huawei.cbg.phoenix.util.PhxIOUtils;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;

import java.io.IOException;
import java.io.Serializable;

/**
 * edm 文件的预览界面
 *
 */
public class PhxEdmFilePreviewActivity extends AppCompatActivity {

    /**
     * The public fields are read by the bridge through BridgeCallback.getActivity(); they are null
     * until initPreview runs.
     */
    public PhxEdmBridge bridge;

    public WebView webView;

    public HwProgressBar progressBar;

    public TextView errorText;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 初始化预览界面
     */
    public final void initPreview() {
        // If the extra is absent, the views are still bound below, but no bridge is created and no
        // page is loaded.
        Serializable serializable = PhxIntentUtils.getSerializable(getIntent().getExtras(), "edm_preview_data");
        webView = findViewById(R.id.phx_preview_webview);
        progressBar = findViewById(R.id.phx_preview_loading);
        errorText = findViewById(R.id.phx_preview_error);
        findViewById(R.id.phx_preview_back).setOnClickListener(this::onBackClick);
        if (serializable != null) {
            // Throws ClassCastException if the extra is some other Serializable type.
            PhxEdmPreviewBean phxEdmPreviewBean = (PhxEdmPreviewBean) serializable;
            bridge = new PhxEdmBridge(phxEdmPreviewBean, new BridgeCallback());
            // Registered before loading, because an added interface only becomes visible to script
            // on the next page load; the page reaches it as EdmBridge.
            webView.addJavascriptInterface(bridge, "EdmBridge");

            WebSettings webSettings = webView.getSettings();
            webSettings.setGeolocationEnabled(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            String html = null;
            try {
                IPhxEnvironment.DevEnvironment devEnvironment = PhX.environment().getDevEnvironment();
                // Only the PRO environment loads the production page; every other environment
                // loads the SIT page.
                if (IPhxEnvironment.DevEnvironment.PRO.equals(devEnvironment)) {
                    html = PhxIOUtils.streamToString(getAssets().open("phx_edm_preview_pro.html"));
                } else {
                    html = PhxIOUtils.streamToString(getAssets().open("phx_edm_preview_sit.html"));
                }
            } catch (IOException e) {
                // On a read failure only the message is logged and html stays null, so nothing is
                // loaded.
                PhX.log().e("phx:edm:PhxEdmFilePreviewActivity", e.getMessage());
            }
            if (html != null) {
                // The SDK domain as base URL makes the inline HTML act as if served from that
                // domain, so relative URLs in the page resolve against it.
                webView.loadDataWithBaseURL(bridge.getSdkDomain(), html, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // initPreview assigns webView even when there is no extra, so it is non-null here once
        // onCreate has run.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 取消状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initPreview();
    }

    /**
     * 交给通讯类的回调，用于访问本界面的控件
     */
    public class BridgeCallback implements PhxEdmMarker {

        /**
         * Package-private, so the bridge in this package can reach the activity and its view
         * fields.
         */
        PhxEdmFilePreviewActivity getActivity() {
            return PhxEdmFilePreviewActivity.this;
        }
    }
}
