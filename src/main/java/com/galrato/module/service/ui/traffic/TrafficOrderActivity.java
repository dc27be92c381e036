/*
 * Opens a signed data-order web page for the SIM number passed in the "sim" extra. initData builds
 * the URL and loads it in the WebView, with load progress shown in the ProgressBar.
 * TrafficOrderSchemeClient sends links with three app schemes to other apps. The views come from
 * TrafficOrderActivity_ViewBinding.
 */
package com.galrato.module.service.ui.traffic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.EncryptUtils;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.service.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 流量订购页面
 */
public class TrafficOrderActivity extends BaseActivity {

    public WebView mWebView;
    public ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_traffic_order));

        // The same number goes into both the query string and the signed text, so the two always
        // match.
        String phoneNumber = getIntent().getStringExtra("sim");

        String url = "https://wap.jx.10086.cn/jkportal/simpleBusi/wulianNetIndex" +
                "?phone=" + phoneNumber + "&channelId=YOUR_CHANNEL_ID" + "&sign=";
        // 签名：小写的 MD5
        String signStr = "phone=" + phoneNumber + "_key=YOUR_SIGN_KEY";
        // The sign parameter is the MD5 of the phone-and-key string in lowercase hex, appended as
        // the last value of the URL.
        String phoneSign = EncryptUtils.encryptMD5ToString(signStr).toLowerCase();
        url += phoneSign;

        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new TrafficOrderSchemeClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress updates are ignored once the activity is finishing. Otherwise the bar
                // shows each percentage and hides at 100.
                if (!isFinishing()) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(i);
                        if (i == 100)
                            mProgressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }

            // Empty body: titles from the page are not applied anywhere.
            @Override
            public void onReceivedTitle(WebView webView, String title) {

            }
        });
    }

    public class TrafficOrderSchemeClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with these three schemes go to Android as a view intent, and returning true
            // stops the WebView from loading them. Every other URL returns false and loads in the
            // WebView.
            if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqapi://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);

                return true;
            }

            return false;
        }
    }
}
