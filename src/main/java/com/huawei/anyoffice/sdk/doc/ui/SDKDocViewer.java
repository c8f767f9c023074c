package com.huawei.anyoffice.sdk.doc.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.doc.api.FileOperAPI;
import com.huawei.anyoffice.sdk.doc.impl.UIController;
import com.huawei.anyoffice.sdk.doc.util.FileOpenUtil;
import com.huawei.anyoffice.sdk.doc.util.UIHelper;
import com.huawei.anyoffice.sdk.doc.widget.DialogWidget;
import com.huawei.anyoffice.sdk.doc.widget.MyWebView;
import com.huawei.anyoffice.sdk.doc.widget.SDKDocTitleBar;
import com.huawei.anyoffice.sdk.exception.FileOpenFailedException;
import com.huawei.anyoffice.sdk.exception.SDCardUnmountedException;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.SDKBaseActivity;
import com.huawei.anyoffice.sdk.ui.SDKStrings;
import com.huawei.anyoffice.sdk.ui.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 文件查看页面
 *
 */
public class SDKDocViewer extends SDKBaseActivity implements SDKDocTitleBar.OnFlingListener {
    
    //页面加载中View相关控件ID定义
    private int LOADING_IMAGEVIEW_ID = 1;
    
    /**
     * These ids are used by RelativeLayout rules such as ALIGN_TOP, BELOW and ALIGN_BOTTOM to
     * place the loading views relative to each other, so they must stay distinct within the
     * loading layout.
     */
    private int LOADING_TEXTVIEW_ID = 2;
    
    private int LOADING_TEXTHINT_ID = 3;
    
    private int LOADING_SUBLAYOUT_ID = 4;
    
    /**
     * Passed to TextView.setTextSize(float), which treats the value as scaled pixels.
     */
    private float LOADING_TEXTVIEW_TEXTSIZE = 34;
    
    private float LOADING_TEXTHINT_TEXTSIZE = 18;
    
    /**
     * ARGB value with full alpha, giving an opaque grey hint text.
     */
    private int LOADING_TEXTHINT_TEXTCOLOR = 0xff999999;
    
    /**
     * Title text colour for the IT scene. It is static, so a value set through setTitleTextcolor
     * applies to every title bar created afterwards.
     */
    private static int titleTextcolor = 0xffffffff;
    
    /**
     * Title text colour used by createTitleBar when the IT-scene flag is false.
     */
    public static int titleTextColor_cloud = Color.parseColor("#333333");
    
    public static int titleBackgroundcolor = Color.parseColor("#343745");
    
    /**
     * Becomes true as soon as a show animation starts and false as soon as a hide animation
     * starts, not when either animation ends. It starts false to match titleLayout being made
     * INVISIBLE in initViews.
     */
    private boolean isTitleVisible = false;
    
    /**
     * Set in onAnimationStart and cleared on end or cancel. Both showTitleBar and hideTitleBar
     * return early while it is true, so a second animation cannot start on top of a running one.
     */
    private boolean isAnimatorExceuting = false;
    
    private Context context;
    
    private RelativeLayout parent;
    
    private LinearLayout titleLayout;
    
    private RelativeLayout loadingLayout;
    
    private SDKDocTitleBar titleBar;
    
    private ImageView pageLodingImg;
    
    /**
     * Stays null until loadFile runs, so it is null whenever a dialog ended the flow; onDestroy
     * checks for that.
     */
    private MyWebView webView;
    
    private GestureDetector gestureDect;
    
    /**
     * Fetched in onCreate from the UIController singleton. Every file query (name, type, size,
     * existence, response creation) goes through it.
     */
    private FileOperAPI fileOperProxy;
    
    private String fileType = "";
    
    private String fileName = "";
    
    private String filePath = "";
    
    private String fileUrl;
    
    private WebSettings webSettings;
    
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * constructing the activity, and hideTitleBar runs there.
     */
    private TitleBarHandler handler = new TitleBarHandler();
    
    /**
     * IT场景顶栏颜色
     */
    private String immerseColor = "#343745";
    /**
     * 其他场景顶栏颜色
     */
    private String immerseColor_cloud = "#F9F9F9";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("SecReader", "SDKDocViewer -> onCreate");
        // requestWindowFeature must run before any content view is set, so it comes before
        // super.onCreate and before initViews calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(isHuaweiIT){
        	setImmerseStatusBarColor(true,immerseColor);
        }else{
        	// The light status bar flag gives dark status icons, so they stay visible on the light
        	// status bar colour of the other scene.
        	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//status bar is simple.
        	setImmerseStatusBarColor(true,immerseColor_cloud);
        }
        
        super.onCreate(savedInstanceState);
        
        context = this;
        // Fetched before parameterInit because that method returns false when the proxy is null.
        this.fileOperProxy = UIController.getInstance().getFileOperManagerProxy();
        
        try {
            // Checks run in order: a failed init finishes at once, then type support, then size.
            // Only a supported, non-empty file within the size limit loads directly. An oversize
            // file shows a dialog that can still continue.
            boolean isInitSucceed = parameterInit(this.getIntent());
            if (!isInitSucceed) {
                Log.i("SecReader", "error happen when open file");
                this.finish();
            } else if (!this.fileOperProxy.canOpenWithSDK(fileType)) {
                showNoSupportDialog();
            } else {
                FileOperAPI.SizeLimit sizeLimt = this.fileOperProxy.getAllowSize(filePath, fileType, 0L);
                if (FileOpenUtil.isOverSize(sizeLimt)) {
                    showOverSizeDialog();
                } else if (FileOpenUtil.isEmptySize(sizeLimt)) {
                    showEmptySizeDialog();
                } else {
                    continueDocView();
                }
            }
        } catch (FileOpenFailedException e) {
            Log.i("SecReader", "error happen when open file " + e.getMessage());
            showSDCardUnmountedDialog();
        } catch (SDCardUnmountedException e) {
            Log.i("SecReader", "error happen when open file " + e.getMessage());
            showSDCardUnmountedDialog();
        }
    }
    
    @Override
    public void onDestroy() {
        Log.i("SecReader", "SDKDocViewer -> onDestroy");
        super.onDestroy();
        
        // webView is null when the flow stopped at a dialog or at a failed init, so teardown only
        // runs after loadFile. Loading is stopped before destroy, and the views are then detached
        // from parent.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            parent.removeAllViews();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is nothing to go back to
        // does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 参数初始化，解析出文件名、文件路径和文件类型
     *
     * @param intent 启动参数
     * @return 是否初始化成功
     * @throws SDCardUnmountedException SD卡卸载异常
     * @throws FileOpenFailedException 文件打开失败异常
     */
    private boolean parameterInit(Intent intent) throws SDCardUnmountedException, FileOpenFailedException {
        // Returns false, leaving the fields at their defaults, when the intent, its data URI or
        // the proxy is missing. The exceptions come from the proxy or FileOpenUtil calls and are
        // handled in onCreate.
        Log.i("SecReader", "SDKDocViewer -> parameterInit start");
        
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        
        // The dispatch hands over a content URI of the app's file provider.
        filePath = "content".equals(uri.getScheme()) ? FileOpenUtil.getFilePath(this, uri) : uri.getPath();
        if (this.fileOperProxy == null) {
            return false;
        }
        //文件名中如果有$，只保留最后一个$之后的部分
        fileName = this.fileOperProxy.getFileName(filePath);
        
        // Example: "abc$report.docx" becomes "report.docx", and "a$b$c.pdf" becomes "c.pdf",
        // because only the text after the last $ is kept.
        if (fileName.contains("$")) {
            int index = fileName.lastIndexOf("$");
            fileName = fileName.substring(index + 1, fileName.length());
        }
        fileType = this.fileOperProxy.getFileType(filePath);
        if ("*/*".equals(fileType)) {
            //类型未知时根据intent类型判断
            fileType = intent.getType();
        }
        
        Log.i("SecReader", "SDKDocViewer -> parameterInit end filePath:" + filePath + ", fileName:" + fileName
                + ", fileType:" + fileType);
        return true;
    }
    
    private MyWebView createWebView() {
        // Removes the three named JavaScript interfaces so none of them stays reachable from page
        // content.
        final MyWebView myWebView = new MyWebView(context);
        myWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        myWebView.removeJavascriptInterface("accessibility");
        myWebView.removeJavascriptInterface("accessibilityTraversal");
        // WebView timers are shared by all WebViews in the process, so this resumes them even if
        // another part of the app paused them.
        myWebView.resumeTimers();
        LinearLayout.LayoutParams webViewLayParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        myWebView.setLayoutParams(webViewLayParams);
        
        webSettings = myWebView.getSettings();
        
        // Caching, scripts, storage, file-to-file access, content URI access and geolocation are
        // all switched off, so the WebView only renders the content it is given.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSavePassword(false);
        // Passed as a percentage, so the page starts as far zoomed out as the WebView allows.
        myWebView.setInitialScale(1); //将图片调整到适合webview的大小
        myWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        
        //高像素密度屏幕放大字体
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int pixelDensity = metrics.densityDpi;
        Log.i("SecReader", "SDKDocViewer -> createWebView pixelDensity:" + pixelDensity);
        // 240 dpi is the high-density bucket. At that density or above, text is drawn at 200
        // percent: a 480 dpi screen gets doubled text, while a 160 dpi screen keeps the default
        // 100.
        if (pixelDensity >= 240) {
            webSettings.setTextZoom(200);
        }
        
        // Attaches the shared chrome and view clients defined as fields below.
        setWebView(myWebView);
        return myWebView;
    }
    
    @SuppressWarnings("deprecation")
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.i("SecReader", "SDKDocViewer -> message:" + message);
            return true;
        }
    };
    
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("SecReader", "SDKDocViewer -> onPageFinished");
            
            //onPageFinished中，不要隐藏原生页面加载控件
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("SecReader", "SDKDocViewer -> onPageStarted");
        }
        
        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            final Uri uri = Uri.parse(url);
            String inputUrl = url;
            Log.i("SecReader", "shouldInterceptRequest inputUrl:" + url);
            String scheme = uri.getScheme();
            if (!scheme.equals("file")) {
                return null;
            }
            
            inputUrl = inputUrl.replace("file://", "");
            Log.i("SecReader", "shouldInterceptRequest convertUrl:" + inputUrl);
            //文件不存在时回退到当前打开的文件
            
            if (!fileOperProxy.isFileExist(inputUrl)) {
                Log.i("SecReader", "shouldInterceptRequest File not Exist");
                inputUrl = fileUrl.replace("file://", "");
            }
            
            if (inputUrl.startsWith("/external/")) {
                inputUrl = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + inputUrl.substring("/external".length());
            }
            //用手机内置路径
            return fileOperProxy.createWebResourceResource(inputUrl, SDKDocViewer.this);
            
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating on any link, so the viewer stays on
            // the loaded document.
            return true;
        }
        
    };
    
    private void setWebView(final MyWebView myWebView) {
        myWebView.setWebChromeClient(webChromeClient);
        myWebView.setWebViewClient(webViewClient);
    }
    
    /**
     * Child order in parent sets drawing order: the WebView is added first, the watermark from
     * setBackView next, and titleLayout last, so the title bar draws over both. setBackView must
     * run after parent exists.
     */
    private void initViews() {
        parent = new RelativeLayout(context);
        
        webView = createWebView();
        // Passing true also clears cached files on disk, not only in memory.
        webView.clearCache(true);
        parent.addView(webView);
        
        titleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Aligned to the parent's top, the title layout overlays the top of the WebView rather
        // than pushing it down.
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        if(isHuaweiIT){
        	// The back icon name is set statically before createTitleBar builds the bar.
        	SDKDocTitleBar.setBackDrawbleName("back.png");
        	titleLayout.setBackgroundColor(Color.parseColor(immerseColor));
        }else{
        	SDKDocTitleBar.setBackDrawbleName("back_cloud.png");
        	titleLayout.setBackgroundColor(Color.parseColor(immerseColor_cloud));
        }

        
        titleBar = createTitleBar();
        titleBar.setOnFlingListener(this);
        titleLayout.addView(titleBar);
        
        View divideView = new View(context);
        // The divider is 1 dp high and is only added in the IT scene.
        LinearLayout.LayoutParams dividaParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.dip2px(context, 1));
        divideView.setBackgroundColor(Color.parseColor("#CCCCCC"));
        if(isHuaweiIT){
        	titleLayout.addView(divideView, dividaParams);
        }
        
        // The loading layout holds a centred sub-layout, with the animated image above the loading
        // text, plus a hint text near the bottom.
        loadingLayout = new RelativeLayout(context);
        RelativeLayout subLayout = new RelativeLayout(context);
        subLayout.setId(LOADING_SUBLAYOUT_ID);
        RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        
        subParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setBackView();
        addImageView(subLayout);
        createLoadView(subLayout);
        loadingLayout.addView(subLayout, subParams);
        
        creatLoadHintView();
        
        parent.addView(titleLayout);
        
        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(parent, parentParams);
        // Starts INVISIBLE to match isTitleVisible being false, so the first tap or matching fling
        // shows it.
        titleLayout.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Builds a single OK button that dismisses the dialog and finishes the activity. It is shared
     * by the unsupported, empty and open-failed dialogs.
     */
    private DialogWidget.MyDialogListener createDialogListener() {
        DialogWidget.MyDialogListener positiveDialogListener = new DialogWidget.MyDialogListener();
        positiveDialogListener.setButtonText(SDKStrings.getInstance().getAnyoffieDialogNomalOk());
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                SDKDocViewer.this.finish();
            }
        };
        positiveDialogListener.setButtonListener(okListener);
        return positiveDialogListener;
    }
    
    /**
     * The OK button still loads the oversize file through continueDocView, while Cancel dismisses
     * and finishes. The listener names do not match the button roles; the array order puts OK
     * first.
     */
    private void showOverSizeDialog() {
        Log.i("SecReader", "file is oversize");
        DialogWidget.MyDialogListener negativeDialogListener = new DialogWidget.MyDialogListener();
        negativeDialogListener.setButtonText(SDKStrings.getInstance().getAnyoffieDialogNomalOk());
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueDocView();
                DialogWidget.dismiss();
            }
        };
        negativeDialogListener.setButtonListener(okListener);
        
        DialogWidget.MyDialogListener positiveDialogListener = new DialogWidget.MyDialogListener();
        positiveDialogListener.setButtonText(SDKStrings.getInstance().getAnyoffieDialogNomalCancel());
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogWidget.dismiss();
                SDKDocViewer.this.finish();
            }
        };
        positiveDialogListener.setButtonListener(cancelListener);
        
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().getAnyofficeDocSizeInfo(),
                new DialogWidget.MyDialogListener[]{negativeDialogListener, positiveDialogListener});
    }
    
    private void showNoSupportDialog() {
        Log.i("SecReader", "not support open the file type:" + fileType);
        DialogWidget.MyDialogListener positiveDialogListener = createDialogListener();
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().getAnyofficeDocSupplyInfo(), positiveDialogListener);
    }
    
    private void showEmptySizeDialog() {
        Log.i("SecReader", "file is empty");
        DialogWidget.MyDialogListener positiveDialogListener = createDialogListener();
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().getAnyofficeDocNullInfo(), positiveDialogListener);
    }
    
    private void showSDCardUnmountedDialog() {
    	DialogWidget.MyDialogListener positiveDialogListener = createDialogListener();
        DialogWidget.showCustomDialog(context, SDKStrings.getInstance().getAnyofficeDocOpenFailed(), positiveDialogListener);
    }
    
    /**
     * The image is a 100 dp square aligned to the top of the sub-layout and centred horizontally.
     * Its id is what the loading text's BELOW rule refers to.
     */
    private void addImageView(RelativeLayout subLayout) {
        // 加载图片
        pageLodingImg = new ImageView(context);
        pageLodingImg.setImageDrawable(createLoadingDrawable());
        pageLodingImg.setId(LOADING_IMAGEVIEW_ID);
        RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(UIHelper.dp2px(context,100), UIHelper.dp2px(context,100));
        subParams.addRule(RelativeLayout.ALIGN_TOP, LOADING_SUBLAYOUT_ID);
        subParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        subLayout.addView(pageLodingImg, subParams);
    }
    
    /**
     * Twelve frames at 100 ms each give a 1.2 second cycle, which loops because one-shot is off.
     * loadFile starts it after initViews.
     */
    private AnimationDrawable createLoadingDrawable() {
        AnimationDrawable loadingDrawable = new AnimationDrawable();
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_1.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_2.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_3.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_4.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_5.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_6.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_7.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_8.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_9.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_10.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_11.png"), 100);
        loadingDrawable.addFrame(Utils.getDrawable(context, "doc_open_loading_12.png"), 100);
        loadingDrawable.setOneShot(false); // 是否只播放一次
        return loadingDrawable;
    }
    
    /**
     * The loading text sits below the image with a 22 dp gap and is centred horizontally.
     */
    private void createLoadView(RelativeLayout subLayout) {
        // 添加文字
        TextView textView = new TextView(context);
        textView.setId(LOADING_TEXTVIEW_ID);
        textView.setTextColor(0xff000000);
        textView.setTextSize(LOADING_TEXTVIEW_TEXTSIZE);
        textView.setText(SDKStrings.getInstance().getAnyofficeDocLoadingText());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.BELOW, LOADING_IMAGEVIEW_ID);
        textParams.addRule(RelativeLayout.ALIGN_BOTTOM, LOADING_SUBLAYOUT_ID);
        textParams.topMargin = UIHelper.dp2px(context, 22);
        subLayout.addView(textView, textParams);
    }
    
    /**
     * The hint sits 70 dp above the bottom of the loading layout. The layout's touch listener
     * feeds every event to gestureDect and returns true, so it consumes all touches.
     */
    private void creatLoadHintView() {
        // 初始化提示信息
        TextView hintTextView = new TextView(context);
        hintTextView.setId(LOADING_TEXTHINT_ID);
        hintTextView.setTextSize(LOADING_TEXTHINT_TEXTSIZE);
        hintTextView.setTextColor(LOADING_TEXTHINT_TEXTCOLOR);
        hintTextView.setText(SDKStrings.getInstance().getAnyofficeDocLoadingHint());
        RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        
        hintParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        hintParams.bottomMargin = UIHelper.dp2px(context, 70);
        hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        loadingLayout.addView(hintTextView, hintParams);
        
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingLayout.setLayoutParams(parentParams);
        
        loadingLayout.setBackgroundColor(0xffffffff);
        
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDect.onTouchEvent(event);
                return true;
            }
        });
        
    }
    
    /**
     * gestureDect is created before initViews because the loading layout's touch listener uses it.
     * initViews must run before the animation starts and before loadUrl, since it creates
     * pageLodingImg and webView.
     */
    private void loadFile(String filePath) {
        Log.i("SecReader", "loadFile start fileUrl:" + filePath);
        
        fileUrl = "file://" + filePath;
        Log.i("SecReader", "loadFile start new fileUrl:" + fileUrl);
        gestureDect = new GestureDetector(context, new MyGestureListener());
        
        initViews();
        
        ((AnimationDrawable) pageLodingImg.getDrawable()).start();
        
        Log.i("SecReader", "loadFile is not imgType");
        
        webView.loadUrl(fileUrl);
        webView.setGestureDetector(gestureDect);
        
    }
    
    /**
     * Reached from onCreate once all checks pass, or from the OK button of the oversize dialog.
     */
    private void continueDocView() {
        loadFile(filePath);
    }
    
    /**
     * The title shows fileName after the $ trimming in parameterInit. The back area gets a left
     * padding equal to getCutoutWidth when isLeftInMagicWinMode holds, otherwise 0, and tapping it
     * finishes the activity.
     */
    private SDKDocTitleBar createTitleBar() {
        SDKDocTitleBar titleBar = new SDKDocTitleBar(context);
        titleBar.findTitleView().setText(fileName);
        if(isHuaweiIT){
        	titleBar.findTitleView().setTextColor(titleTextcolor);
        }else{
        	titleBar.findTitleView().setTextColor(titleTextColor_cloud);
        }
        titleBar.findDivideView().setVisibility(View.INVISIBLE);
        titleBar.findBackLayout().setPadding(isLeftInMagicWinMode(getResources().getConfiguration()) ?
                getCutoutWidth(getResources()) : 0, 0, 0, 0);
        titleBar.findBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKDocViewer.this.finish();
            }
        });
        return titleBar;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The padding is recomputed because a configuration change can move the window in or out
        // of the mode checked by isLeftInMagicWinMode.
        titleBar.findBackLayout().setPadding(isLeftInMagicWinMode(getResources().getConfiguration()) ?
                getCutoutWidth(getResources()) : 0, 0, 0, 0);
    }

    /**
     * Returns 0 unless isMarx is true. Otherwise it uses the platform status_bar_height dimension
     * as the width: if that resolves to 72 px, 72 is returned. A missing resource makes
     * getDimensionPixelSize throw, which is caught, giving 0.
     */
    public static int getCutoutWidth(Resources resources) {
        if (!isMarx()) {
            return 0;
        }
        try {
            // 取状态栏高度作为宽度
            int resourceid = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            return resources.getDimensionPixelSize(resourceid);
        } catch (Exception e) {
            Log.e("SDKDOCVIEWER:", "", e);
        }
        return 0;
    }
    
    /**
     * Reads the hidden windowConfiguration field and calls its getBounds and getWindowingMode
     * methods through reflection. It returns true only when the windowing mode is 103 and the
     * window's left bound is 0. For example, bounds starting at x=540 give false. Any reflection
     * failure is logged and gives false.
     */
    public static boolean isLeftInMagicWinMode(Configuration configuration) {
        try {
            // windowConfiguration为隐藏字段，需要通过反射获取
            Field windowConfiguration = Class.forName("android.content" +
                ".res.Configuration").getField("windowConfiguration");
            AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                windowConfiguration.setAccessible(true);
                return null;
            });
            Object clsMultiWinCfg = windowConfiguration.get(configuration);


            // 获取窗口区域的getBounds接口
            Method getBounds = Class.forName("android.app.WindowConfiguration")
                .getMethod("getBounds");
            // 获取窗口的left信息
            Rect leftRect = (Rect) getBounds.invoke(clsMultiWinCfg);

            // 获取windowing mode
            Method getWindowingMode = Class.forName("android.app" +
                ".WindowConfiguration").getMethod("getWindowingMode");
            int wm = Integer.parseInt(getWindowingMode.invoke(clsMultiWinCfg).toString());

            // 窗口模式为103且窗口位于左侧
            if (wm == 103 && leftRect.left == 0) {
                return true;
            }
        } catch (Exception e) {
            Log.e("SDKDOCVIEWER:", "", e);
        }
        return false;
    }

    /**
     * Reads the system property ro.product.model through the hidden SystemProperties.get method
     * and checks whether it contains the text below. Any reflection failure gives false.
     */
    private static boolean isMarx() {
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class<?>[]{
                    String.class});
            Object ro = getMethod.invoke(null,"ro.product.model");
            return ro.toString().contains("MRX-");
        } catch (Exception e) {
            Log.e("SDKDOCVIEWER:", "", e);
        }
        return false;
    }
    
    /**
     * Toggles the bar based on isTitleVisible. The show or hide call may still do nothing while an
     * animation is running.
     */
    private void handleTitleBarShown() {
        Log.i("SecReader", "SDKDocViewer -> onSingleTapConfirmed start isTitleVisible:" + isTitleVisible);
        if (isTitleVisible) {
            hideTitleBar();
        } else {
            showTitleBar();
        }
    }
    
    /**
     * Taps and long presses toggle the bar. Flings decide on direction and on whether the page can
     * scroll further.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        
        @Override
        public void onLongPress(MotionEvent e) {
            handleTitleBarShown();
        }
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            handleTitleBarShown();
            return true;
        }
        
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i("SecReader", "onFling start");
            Log.i("SecReader", "canScrollVertically(1):" + SDKDocViewer.this.webView.canScrollVertically(1)
                    + ", webView.canScrollVertically(-1):"
                    + SDKDocViewer.this.webView.canScrollVertically(-1));
            // A negative velocityY means the finger moved up. At the bottom of the page, with the
            // bar visible and idle, the bar hides; any other upward fling calls showTitleBar. A
            // downward fling at the top, with the bar hidden and idle, shows it; otherwise it
            // hides. For example, swiping up in the middle of a page shows the bar.
            if (velocityY < 0) {
                if (!SDKDocViewer.this.webView.canScrollVertically(1) && !isAnimatorExceuting && isTitleVisible) {
                    hideTitleBar();
                    return true;
                }
                showTitleBar();
            } else {
                if (!SDKDocViewer.this.webView.canScrollVertically(-1) && !isAnimatorExceuting && !isTitleVisible) {
                    showTitleBar();
                    return true;
                }
                hideTitleBar();
            }
            return true;
        }
        
    }
    
    /**
     * The pending auto-hide message is removed before the animating check, so a call during an
     * animation still cancels the timer. The bar slides up by its own height while fading out over
     * 300 ms and becomes INVISIBLE only when the animation ends; a cancelled hide leaves it
     * visible.
     */
    private void hideTitleBar() {
        handler.removeMessages(0);
        if (isAnimatorExceuting) {
            return;
        }
        
        Log.i("SecReader", "SDKDocViewer -> hideTitleBar start isTitleVisible:" + isTitleVisible);
        if (isTitleVisible) {
            ObjectAnimator translateReverseAnimator = createTranslateReverseAnimator(titleLayout);
            ObjectAnimator alphaReverseAnimator = createAlphaReserveAnimator(titleLayout);
            
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateReverseAnimator, alphaReverseAnimator);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorExceuting = true;
                }
                
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    titleLayout.setVisibility(View.INVISIBLE);
                    isAnimatorExceuting = false;
                }
                
                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimatorExceuting = false;
                }
            });
            
            animatorSet.start();
            isTitleVisible = false;
        }
        
    }
    
    /**
     * When the bar is hidden, it is made VISIBLE before it slides down from its own height above
     * and fades in over 300 ms, and a hide is then scheduled 3000 ms after the animation ends.
     * When the bar is already visible, the 3 second timer restarts, which keeps the bar shown
     * longer. removeMessages first keeps at most one hide pending.
     */
    private void showTitleBar() {
        if (isAnimatorExceuting) {
            return;
        }
        
        handler.removeMessages(0);
        if (!isTitleVisible) {
            titleLayout.setVisibility(View.VISIBLE);
            ObjectAnimator translateAnimator = createTranslateAnimator(titleLayout);
            ObjectAnimator alphaAnimator = createAlphaAnimator(titleLayout);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateAnimator, alphaAnimator);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorExceuting = true;
                }
                
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimatorExceuting = false;
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
                
                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimatorExceuting = false;
                }
            });
            
            animatorSet.start();
            isTitleVisible = true;
        } else {
            handler.sendEmptyMessageDelayed(0, 3000);
        }
        
    }
    
    private ObjectAnimator createTranslateReverseAnimator(View view) {
        // getHeight is 0 before the view has been laid out, in which case only the alpha part of
        // the animation visibly changes anything.
        return ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
    }
    
    private ObjectAnimator createTranslateAnimator(View view) {
        return ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0);
    }
    
    private ObjectAnimator createAlphaReserveAnimator(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        return alphaAnimator;
    }
    
    private ObjectAnimator createAlphaAnimator(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        return alphaAnimator;
    }
    
    /**
     * Any message hides the bar. The class only sends what=0, with a 3000 ms delay.
     */
    public class TitleBarHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            hideTitleBar();
        }
    }
    
    /**
     * Watermark view from the SDK options. It is added above the WebView when it is at least
     * partly transparent.
     */
    private View backgrandView;
    
    /**
     * Adds the view only when its alpha is below 1: alpha 0.3 is added, while 1.0 is skipped. Any
     * exception, including one from adding a view that already has a parent, is printed and the
     * viewer continues without it.
     */
    private void setBackView() {
        try {
            backgrandView = SDKContext.getInstance().getOption().getWaterMaskView();
            if (backgrandView != null && Float.compare(backgrandView.getAlpha(), 1.0f) < 0) {
                LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                backgrandView.setLayoutParams(rlp);
                parent.addView(backgrandView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onUpFling() {
        Log.i("SecReader", "SDKDocViewer -> onUpFling");
        hideTitleBar();
    }
    
    /**
     * Static, so it affects title bars created after the call, and only when the IT-scene flag is
     * true.
     */
    public static void setTitleTextcolor(int titlecolor) {
        SDKDocViewer.titleTextcolor = titlecolor;
    }
    
    /**
     * Public static flag that picks the IT-scene colours, back icon and divider when true and the
     * other scene's styling when false. onCreate, initViews and createTitleBar read it, so it must
     * be set before the activity is created.
     */
    public static boolean isHuaweiIT;
    
}
