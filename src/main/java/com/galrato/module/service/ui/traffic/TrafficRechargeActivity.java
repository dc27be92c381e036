/*
 * Opens a data-recharge web page, with no signature, for the SIM number from the "sim" extra. Load
 * progress drives the ProgressBar. TrafficRechargeSchemeClient passes links with three app schemes
 * on to other apps.
 */
package com.galrato.module.service.ui.traffic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.service.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 流量充值页面
 */
public class TrafficRechargeActivity extends BaseActivity {

    public WebView mWebView;
    public ProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_traffic_recharge));

        String phoneNumber = getIntent().getStringExtra("sim");
        String url = "https://wap.jx.10086.cn/hui/goods/lotRecharge/rechargeView?payPhoneNum=";
        // The number is appended unchanged as the value of the last query parameter.
        url += phoneNumber;

        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new TrafficRechargeSchemeClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Skipped while the activity is finishing; the bar hides once progress reaches
                // 100.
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

            // Empty body: titles from the page are ignored.
            @Override
            public void onReceivedTitle(WebView webView, String title) {

            }
        });
    }

    public class TrafficRechargeSchemeClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These three schemes go to other apps through a view intent, returning true. If
            // starting the activity throws, the error is printed and false is returned, so the
            // WebView handles the URL itself.
            if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqapi://")) {

                try {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return false;
        }
    }
}
