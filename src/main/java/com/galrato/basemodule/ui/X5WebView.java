/*
 * A WebView built on the Tencent X5 SDK classes. Every constructor passes its context through
 * createCompatContext, but only the constructor taking attributes also installs webViewClient,
 * applies configureSettings and makes the inner view clickable. webViewClient keeps every link
 * loading in this view, and onKeyDown turns the back key into history navigation.
 */
package com.galrato.basemodule.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {


    public X5WebView(Context context) {
        // Does not call configureSettings or set webViewClient, so views made this way use the SDK
        // defaults.
        super(createCompatContext(context));
    }


    public X5WebView(Context context, AttributeSet attributeSet) {
        // 处理 API 级别兼容性
        super(createCompatContext(context), attributeSet);
        // Field initializers run after super returns, so webViewClient is already assigned here.
        setWebViewClient(webViewClient);
        configureSettings();
        getView().setClickable(true);
    }


    /**
     * Like the one-argument constructor, this one skips settings and client setup.
     */
    public X5WebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // 处理 API 级别兼容性
        super(createCompatContext(context), attributeSet, defStyleAttr);
    }

    // 处理 API 级别兼容性
    public static Context createCompatContext(Context context) {
        // Below API 23 the context is replaced by one built from an empty Configuration; from API
        // 23 on it is returned as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        } else {
            return context;
        }
    }


    //配置 WebView 的设置
    public final void configureSettings() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // NARROW_COLUMNS lays text out to fit the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Overridden below, since the later setUseWideViewPort(false) replaces this value.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE passes no practical cap on the app cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(false);
        // Pages are loaded from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    // 所有链接都在当前 WebView 内打开
    public WebViewClient webViewClient = new WebViewClient() {
        // Runs for each link navigation inside this view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Loading the URL here and returning true marks the navigation as handled, so it stays
            // in this view.
            webView.loadUrl(s);
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when canGoBack() is true. Otherwise default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            //点返回键时网页返回上一页
            goBack();
            return true;
        }
        // Other keys, and back with no history, go to the default WebView handling.
        return super.onKeyDown(keyCode, event);
    }

}
