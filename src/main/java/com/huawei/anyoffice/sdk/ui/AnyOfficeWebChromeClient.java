package com.huawei.anyoffice.sdk.ui;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Customized WebChromeClient for the WebView
 * 
 */
public class AnyOfficeWebChromeClient extends WebChromeClient
{
    /**
     * Callback function when showing file upload window
     *
     * @param  webView      WebView object
     * @param  filePathCallback  file upload callback function
     * @param  fileChooserParams File upload parameters
     * @return file upload result
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams)
    {
        // Returning false tells the WebView the chooser request is not handled here, so
        // filePathCallback is never invoked. The openFileChooser overloads below are not part of
        // WebChromeClient's public API, carry no @Override, and do nothing with their callbacks.
        return false;
    }

    /**
     * Callback function when showing file upload window
     *
     * @param vCallback Callback function of file upload
     */
    public void openFileChooser(ValueCallback<Uri> vCallback)
    {
    }

    /**
     * Callback function when showing file upload window
     *
     * @param vCallback Callback function of file upload
     * @param acceptType Accepted type
     */
    public void openFileChooser(ValueCallback<Uri> vCallback, String acceptType)
    {
    }

    /**
     * Callback function when showing file upload window
     *
     * @param vCallback Callback function of file upload
     * @param acceptType accepted type
     * @param capture Capture or not
     */
    public void openFileChooser(ValueCallback<Uri> vCallback, String acceptType, String capture)
    {
    }
}
